// Stand-in for JetpackMvvm's BaseVmDbFragment (not served): onCreateView inflates layoutId() with
// DataBindingUtil and creates the view model of the subclass's VM type argument.
package me.hgj.jetpackmvvm.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public abstract class BaseVmDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {

    public VM mViewModel;
    public DB mDatabind;

    public abstract int layoutId();

    public abstract void showLoading(String message);

    public abstract void dismissLoading();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        mDatabind.setLifecycleOwner(this);
        mViewModel = new ViewModelProvider(this).get(BaseVmDbActivity.<VM>vmClass(getClass()));
        // No initView, createObserver or lazy loading follows here, unlike the library's fragment.
        return mDatabind.getRoot();
    }
}
