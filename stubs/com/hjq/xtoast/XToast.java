// Stand-in for hjq XToast (not served): a toast-like window. Its content view sits in mDecorView,
// which show() adds to the activity's window (WindowManager.addView) and cancel() removes; a
// duration > 0 cancels it after that many ms, and like the library's it goes with its activity.
// X is the builder's own type, returned by the setters.
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }

    public interface OnToastListener {
        void onShow(XToast<?> toast);

        void onDismiss(XToast<?> toast);
    }

    public final FrameLayout mDecorView;
    private final Activity mActivity;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancel = this::cancel;
    private int mDuration;
    private boolean mShowing;
    private OnToastListener mListener;
    /** Cancels the window once its activity is destroyed (registered while it shows). */
    private final Application.ActivityLifecycleCallbacks mLifecycle = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity a, Bundle b) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) { if (a == mActivity) cancel(); }
    };

    public XToast(Activity activity) {
        mActivity = activity;
        mDecorView = new FrameLayout(activity);
        mParams.width = mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.CENTER;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public X setContentView(int layoutId) {
        mDecorView.removeAllViews();
        LayoutInflater.from(mActivity).inflate(layoutId, mDecorView, true);
        return (X) this;
    }

    /** Milliseconds until cancel(); 0 keeps it until cancel() is called. */
    public X setDuration(int duration) {
        mDuration = duration;
        return (X) this;
    }

    /** true lets touches outside the toast reach the activity; false makes the toast modal. */
    public X setOutsideTouchable(boolean touchable) {
        if (touchable) mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        else mParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        return (X) this;
    }

    public X setAnimStyle(int style) {
        mParams.windowAnimations = style;
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
        return (X) this;
    }

    public X setTextColor(int viewId, int color) {
        ((TextView) findViewById(viewId)).setTextColor(color);
        return (X) this;
    }

    public X setBackground(int viewId, Drawable drawable) {
        findViewById(viewId).setBackground(drawable);
        return (X) this;
    }

    public X setVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
        return (X) this;
    }

    public X setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) findViewById(viewId)).setImageDrawable(drawable);
        return (X) this;
    }

    public X setOnClickListener(int viewId, OnClickListener<? extends View> listener) {
        findViewById(viewId).setOnClickListener(v -> ((OnClickListener<View>) listener).onClick(this, v));
        return (X) this;
    }

    public X setOnToastListener(OnToastListener listener) {
        mListener = listener;
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return (V) mDecorView.findViewById(id);
    }

    public Context getContext() {
        return mActivity;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (!mShowing) {
            mActivity.getWindowManager().addView(mDecorView, mParams);
            mActivity.getApplication().registerActivityLifecycleCallbacks(mLifecycle);
            mShowing = true;
            if (mListener != null) mListener.onShow(this);
        }
        mHandler.removeCallbacks(mCancel);
        if (mDuration > 0) mHandler.postDelayed(mCancel, mDuration);
    }

    public void cancel() {
        mHandler.removeCallbacks(mCancel);
        if (!mShowing) return;
        mActivity.getWindowManager().removeViewImmediate(mDecorView);
        mActivity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycle);
        mShowing = false;
        if (mListener != null) mListener.onDismiss(this);
    }
}
