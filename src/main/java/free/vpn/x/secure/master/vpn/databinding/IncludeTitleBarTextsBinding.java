/*
 * Abstract holder for a title bar with two BearTextView titles, a back ImageView and a right
 * ImageView, each set once in the constructor and never reassigned.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

public abstract class IncludeTitleBarTextsBinding extends ViewDataBinding {
    @NonNull
    public final BearTextView btvPageTitle;

    @NonNull
    public final BearTextView btvPageTitleLeft;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRightIcon;

    /**
     * The subclass passes the views already found and cast; the order of the arguments, not their
     * slot numbers, decides which field each view lands in.
     */
    public IncludeTitleBarTextsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, BearTextView btvPageTitle, BearTextView btvPageTitleLeft,
        ImageView ivBack, ImageView ivRightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btvPageTitle = btvPageTitle;
        this.btvPageTitleLeft = btvPageTitleLeft;
        this.ivBack = ivBack;
        this.ivRightIcon = ivRightIcon;
    }
}
