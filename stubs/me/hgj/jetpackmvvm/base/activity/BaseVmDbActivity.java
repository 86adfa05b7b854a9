// Stand-in for JetpackMvvm's BaseVmDbActivity (not served): onCreate binds layoutId() with
// DataBindingUtil, creates the view model of the subclass's VM type argument, then calls
// initView(savedInstanceState) and createObserver().
package me.hgj.jetpackmvvm.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public abstract class BaseVmDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {

    public VM mViewModel;
    public DB mDatabind;

    public abstract int layoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void createObserver();

    public abstract void showLoading(String message);

    public abstract void dismissLoading();

    public VM getMViewModel() {
        return mViewModel;
    }

    public DB getMDatabind() {
        return mDatabind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabind = DataBindingUtil.setContentView(this, layoutId());
        mDatabind.setLifecycleOwner(this);
        mViewModel = new ViewModelProvider(this).get(BaseVmDbActivity.<VM>vmClass(getClass()));
        initView(savedInstanceState);
        // Nothing here calls showLoading or dismissLoading, which the library drives from the view
        // model's loading events.
        createObserver();
    }

    /** The first BaseViewModel class among the type arguments of c's generic superclasses. */
    @SuppressWarnings("unchecked")
    public static <VM> Class<VM> vmClass(Class<?> c) {
        // Searches every superclass for a BaseViewModel argument; the library takes the direct
        // superclass's first argument.
        for (; ; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                    if (a instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) a)) return (Class<VM>) a;
                }
            }
        }
    }
}
