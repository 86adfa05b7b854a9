/*
 * Declares the web screen's view handles: the included title bar, a loading ProgressBar and a
 * WebView, each assigned once from the constructor's arguments. It also declares an abstract
 * setViewModel that subclasses implement to take a WebViewModel.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import free.vpn.x.secure.master.vpn.vms.WebViewModel;

public abstract class ActivityWebBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes to ViewDataBinding and counts the fields it observes.
   */
  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBarTextsColor1Binding includeBar, ProgressBar pbLoading, WebView wvWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBar = includeBar;
    this.pbLoading = pbLoading;
    this.wvWeb = wvWeb;
  }

  @NonNull
  public final IncludeTitleBarTextsColor1Binding includeBar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final WebView wvWeb;

  public abstract void setViewModel(@Nullable WebViewModel viewModel);
}
