/*
 * Abstract holder for a row layout with a ConstraintLayout container, two ImageViews,
 * BearTextViews for a device name and a user id, a plain TextView and a bottom line View. It binds
 * no variables: a subclass resolves the views and passes them to the constructor, which stores
 * each one in a final field.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

public abstract class ItemPhoneDevBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView ivDelDevice;

    @NonNull
    public final ImageView ivPhoneIcon;

    @NonNull
    public final BearTextView tvDeviceName;

    @NonNull
    public final TextView tvMain;

    @NonNull
    public final BearTextView tvUserId;

    @NonNull
    public final View vBottomLine;

    /**
     * The argument order must match the subclass's casts; swapping the two BearTextViews would
     * compile but put the wrong view in each field.
     */
    public ItemPhoneDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clItem, ImageView ivDelDevice, ImageView ivPhoneIcon,
        BearTextView tvDeviceName, TextView tvMain, BearTextView tvUserId, View vBottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.ivDelDevice = ivDelDevice;
        this.ivPhoneIcon = ivPhoneIcon;
        this.tvDeviceName = tvDeviceName;
        this.tvMain = tvMain;
        this.tvUserId = tvUserId;
        this.vBottomLine = vBottomLine;
    }
}
