/*
 * Abstract binding for a layout that exposes no views or variables beyond the root.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemEmptyBinding extends ViewDataBinding {
    public ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
