/*
 * Declares the view fields and the page variable for the privacy screen layout. A subclass maps
 * the inflated views into these fields and implements setPage so that a new page schedules a text
 * refresh.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.models.pages.PagePrivacy;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {

    @NonNull
    public final BearTextView bearTextView;

    @NonNull
    public final BearTextView btvAppName;

    @NonNull
    public final BearTextView btvContinue;

    @NonNull
    public final BearTextView btvPolicy;

    @NonNull
    public final BearTextView btvTy;

    @NonNull
    public final ImageView cbPrivacy;

    @NonNull
    public final BearTextView content;

    @NonNull
    public final TextView tvPrivacy;

    /**
     * Assigned by the subclass's setPage, which also schedules a rebind; getPage returns it as is.
     */
    @Bindable
    public PagePrivacy mPage;

    /**
     * _localFieldCount is handed to the base class as the number of observable registration slots.
     * The subclass passes the views already cast, in this fixed order.
     */
    public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BearTextView bearTextView, BearTextView btvAppName, BearTextView btvContinue,
        BearTextView btvPolicy, BearTextView btvTy, ImageView cbPrivacy,
        BearTextView content, View toolBar, TextView tvPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bearTextView = bearTextView;
        this.btvAppName = btvAppName;
        this.btvContinue = btvContinue;
        this.btvPolicy = btvPolicy;
        this.btvTy = btvTy;
        this.cbPrivacy = cbPrivacy;
        this.content = content;
        this.tvPrivacy = tvPrivacy;
    }

    public abstract void setPage(@Nullable PagePrivacy page);

    @Nullable
    public PagePrivacy getPage() { return mPage; }

}
