/*
 * Declares the splash screen binding, which exposes no views and no variables beyond the base
 * class.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
