/*
 * Holds typed references to the search screen's views and its view model. Subclasses resolve the
 * views, pass them to the constructor, and implement setViewModel to push a SearchViewModel whose
 * page texts fill the search hint and the cancel label. Only some constructor arguments are kept
 * as fields; the others are accepted and not stored.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;

import free.vpn.x.secure.master.vpn.vms.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * This is nullable because one layout variant passes null here, so code that touches the
   * background must check for null first.
   */
  @Nullable
  public final BgConstraintLayout clBg;

  @NonNull
  public final EditText etSearch;

  /**
   * This is the binding of the included network error layout, which subclasses track as a
   * contained binding so its rebinds run with this one.
   */
  @NonNull
  public final EmptyNetworkErrorBinding includeNetError;

  /**
   * This is a plain View rather than a binding: subclasses locate it by id only, and no expression
   * is bound to it.
   */
  @NonNull
  public final View includeSearchEmpty;

  @NonNull
  public final LinearLayout llCityStreamLayout;

  @NonNull
  public final LinearLayout llCountryLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final NestedScrollView nscView;

  @NonNull
  public final RecyclerView rvCityStream;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final BearTextView tvCancel;

  /**
   * Holds the last model passed to setViewModel; it may be null, and then the bound texts are set
   * to null.
   */
  @Bindable
  public SearchViewModel mViewModel;

  /**
   * Parameter order must match the casts in subclasses; btnSearch, clCityStreamTip, clCountryTip
   * and ivDelete are received but not stored.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView btnSearch, BgConstraintLayout clBg, ConstraintLayout clCityStreamTip,
      ConstraintLayout clCountryTip, EditText etSearch, EmptyNetworkErrorBinding includeNetError,
      View includeSearchEmpty, ImageView ivDelete, LinearLayout llCityStreamLayout,
      LinearLayout llCountryLayout, LinearLayout llSearch, NestedScrollView nscView,
      RecyclerView rvCityStream, RecyclerView rvCountry, BearTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.etSearch = etSearch;
    this.includeNetError = includeNetError;
    this.includeSearchEmpty = includeSearchEmpty;
    this.llCityStreamLayout = llCityStreamLayout;
    this.llCountryLayout = llCountryLayout;
    this.llSearch = llSearch;
    this.nscView = nscView;
    this.rvCityStream = rvCityStream;
    this.rvCountry = rvCountry;
    this.tvCancel = tvCancel;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
