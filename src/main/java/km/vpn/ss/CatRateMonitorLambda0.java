/*
 * Adapts one wrapped object to several callback interfaces at once: each constructor stores its
 * argument in target with a distinct classId from 0 to 13, and each callback method casts target
 * back to the type its constructor took. Only accept() reads classId, sending RxJava values to the
 * PingListTask, the log dispatcher or one of six view models. The other callbacks forward directly
 * to event-store cleanup, a fragment-result function, a clip-item predicate, a dialog click, an
 * activity's keyboard handlers or a CatRateMonitor interval. Calling any callback other than the
 * one matching the constructor used makes its cast throw ClassCastException.
 */
package km.vpn.ss;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Predicate;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.xtoast.XToast;
import com.km.commonuilibs.utils.bus.RxBusMessage;

import free.vpn.x.secure.master.vpn.base.APPVmDbActivity;
import free.vpn.x.secure.master.vpn.base.MyAppDialog;
import free.vpn.x.secure.master.vpn.models.cping.PingListTask;
import free.vpn.x.secure.master.vpn.models.users.UserInfo;
import free.vpn.x.secure.master.vpn.utils.logs.UserAppLogDispatcher;
import free.vpn.x.secure.master.vpn.vms.AboutUsViewModel;
import free.vpn.x.secure.master.vpn.vms.EmailUsViewModel;
import free.vpn.x.secure.master.vpn.vms.MainViewModel;
import free.vpn.x.secure.master.vpn.vms.RegisterViewModel;
import free.vpn.x.secure.master.vpn.vms.SearchViewModel;
import free.vpn.x.secure.master.vpn.vms.VipPremiumViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function2;

public final class CatRateMonitorLambda0 implements QuickThread.OnIntervalListener, Predicate<Object>, FragmentResultListener, SynchronizationGuard.CriticalSection, OnKeyboardListener, XToast.OnClickListener, Consumer {
    // Selects which wrapped callback accept() dispatches to
    public final int classId;
    /**
     * Holds the constructor argument; its runtime type always matches the classId set beside it.
     */
    public final Object target;

    public CatRateMonitorLambda0(CatRateMonitor catRateMonitor) {
        this.classId = 0;
        this.target = catRateMonitor;
    }

    public CatRateMonitorLambda0(java.util.function.Predicate predicate) {
        this.classId = 1;
        this.target = predicate;
    }

    public CatRateMonitorLambda0(Function2 function) {
        this.classId = 2;
        this.target = function;
    }

    public CatRateMonitorLambda0(EventStore store) {
        this.classId = 3;
        this.target = store;
    }

    public CatRateMonitorLambda0(APPVmDbActivity activity) {
        this.classId = 4;
        this.target = activity;
    }

    public CatRateMonitorLambda0(MyAppDialog dialog) {
        this.classId = 5;
        this.target = dialog;
    }

    public CatRateMonitorLambda0(PingListTask task) {
        this.classId = 6;
        this.target = task;
    }

    public CatRateMonitorLambda0(UserAppLogDispatcher dispatcher) {
        this.classId = 7;
        this.target = dispatcher;
    }

    public CatRateMonitorLambda0(AboutUsViewModel model) {
        this.classId = 8;
        this.target = model;
    }

    public CatRateMonitorLambda0(EmailUsViewModel model) {
        this.classId = 9;
        this.target = model;
    }

    public CatRateMonitorLambda0(MainViewModel model) {
        this.classId = 10;
        this.target = model;
    }

    public CatRateMonitorLambda0(RegisterViewModel model) {
        this.classId = 11;
        this.target = model;
    }

    public CatRateMonitorLambda0(SearchViewModel model) {
        this.classId = 12;
        this.target = model;
    }

    public CatRateMonitorLambda0(VipPremiumViewModel model) {
        this.classId = 13;
        this.target = model;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Valid only for instances built from an EventStore (classId 3); whatever cleanUp()
        // returns becomes the critical section's result.
        return ((EventStore) this.target).cleanUp();
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        ((Function2) this.target).invoke(requestKey, bundle);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // Narrows the untyped androidx test to the wrapped java.util.function.Predicate by casting
        // the argument to ClipData.Item, so a non-item argument throws ClassCastException.
        return ((java.util.function.Predicate) this.target).test((ClipData.Item) obj);
    }

    @Override // com.hjq.xtoast.XToast.OnClickListener
    public final void onClick(XToast xToast, View view) {
        MyAppDialog dialog = (MyAppDialog) this.target;
        // With a listener set, the click is reported with the fixed code 2; without one, nothing
        // is reported but the toast is still cancelled below.
        MyAppDialog.OnViewsClickListener onClickListener = dialog.onClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view, 2);
        }
        // Runs after the listener, whether or not one was set.
        xToast.cancel();
    }

    @Override // com.gyf.immersionbar.OnKeyboardListener
    public final void onKeyboardChange(boolean z, int i) {
        APPVmDbActivity activity = (APPVmDbActivity) this.target;
        // True calls onKeyboardShow with i, false calls onKeyboardHide and drops i.
        if (z) {
            activity.onKeyboardShow(i);
        } else {
            activity.onKeyboardHide();
        }
    }

    @Override // QuickThread.OnIntervalListener
    public final void onUIThread(int i) {
        ((CatRateMonitor) this.target).onInterval(i);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Cases 6 and 7 take ordinary values, case 8 ignores its value, and cases 9 to 12 plus the
        // default (classId 13) read obj as a Throwable; String.valueOf turns a null message into
        // the text "null", and every error path passes it to errorExceptionInfo with -1 and true.
        switch (this.classId) {
            case 6:
                // Passes the task and the bus message to a static helper on PingListTask.
                PingListTask.$r8$lambda$99n_RNScn1VN2T4Wu5i3Wi0KaPM((PingListTask) this.target, (RxBusMessage) obj);
                return;
            case 7:
                UserAppLogDispatcher dispatcher = (UserAppLogDispatcher) this.target;
                // The received value is ignored; its arrival alone triggers uploadComplete.
                dispatcher.uploadComplete();
                return;
            case 8:
                ((AboutUsViewModel) this.target).thirdCustomInfo.postValue(null);
                return;
            case 9:
                EmailUsViewModel emailModel = (EmailUsViewModel) this.target;
                // Observers of emailResult receive false before the error is reported.
                emailModel.emailResult.postValue(false);
                emailModel.errorExceptionInfo(String.valueOf(((Throwable) obj).getMessage()), -1, true);
                return;
            case 10:
                MainViewModel mainModel = (MainViewModel) this.target;
                mainModel.errorExceptionInfo(String.valueOf(((Throwable) obj).getMessage()), -1, true);
                // The flag is set only after the error has been reported.
                mainModel.isQuickFail = true;
                return;
            case 11:
                RegisterViewModel registerModel = (RegisterViewModel) this.target;
                // Clears the current user's email, then posts getUserProfile() as the register
                // result before reporting the error.
                UserInfo.Companion.getCurrentUserInfo().setEmail("");
                registerModel.registerResult.postValue(UserInfo.Companion.getUserProfile());
                registerModel.errorExceptionInfo(String.valueOf(((Throwable) obj).getMessage()), -1, true);
                return;
            case 12:
                ((SearchViewModel) this.target).errorExceptionInfo(String.valueOf(((Throwable) obj).getMessage()), -1, true);
                return;
            default:
                VipPremiumViewModel vipModel = (VipPremiumViewModel) this.target;
                // Posts null as the pay result before reporting the error.
                vipModel.payResult.postValue(null);
                vipModel.errorExceptionInfo(String.valueOf(((Throwable) obj).getMessage()), -1, true);
                return;
        }
    }
}
