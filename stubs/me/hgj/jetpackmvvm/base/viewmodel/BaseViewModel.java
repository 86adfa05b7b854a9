// Stand-in for JetpackMvvm's BaseViewModel (not served): the ViewModel base class of the app's
// view models.
package me.hgj.jetpackmvvm.base.viewmodel;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
