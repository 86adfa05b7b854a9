/*
 * Abstract holder for a title bar variant that keeps a BearTextView title and a back ImageView as
 * final fields.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

public abstract class IncludeTitleBarTextsColor1Binding extends ViewDataBinding {
    @NonNull
    public final BearTextView btvPageTitle;

    @NonNull
    public final ImageView ivBack;

    /**
     * Views arrive already resolved from the layout, so the stored fields are non-null for the
     * binding's whole lifetime.
     */
    public IncludeTitleBarTextsColor1Binding(Object _bindingComponent, View _root,
        int _localFieldCount, BearTextView btvPageTitle, ImageView ivBack, ImageView ivRightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btvPageTitle = btvPageTitle;
        this.ivBack = ivBack;
    }
}
