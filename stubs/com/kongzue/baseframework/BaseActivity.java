// Stand-in for kongzue BaseFramework's BaseActivity (not served): the members the app's activities
// call. onCreate reads the class annotations (layout, bar themes, navigation bar colour), sets the
// layout, then calls initViews(), initDatas(JumpParameter), setEvents().
package com.kongzue.baseframework;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseframework.interfaces.DarkNavigationBarTheme;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorHex;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorInt;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorRes;
import com.kongzue.baseframework.util.JumpParameter;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity me;
    private int layoutResId;
    /** No setter is called by the app, so these stay "unset" (-1). */
    private int enterAnimResId = -1, enterHoldAnimResId = -1;

    public abstract void initViews();

    public abstract void initDatas(JumpParameter parameter);

    public abstract void setEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        Class<?> c = getClass();
        Layout layout = c.getAnnotation(Layout.class);
        if (layout != null) layoutResId = layout.value();
        Window window = getWindow();
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        DarkStatusBarTheme darkStatus = c.getAnnotation(DarkStatusBarTheme.class);
        if (darkStatus != null && darkStatus.value()) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        DarkNavigationBarTheme darkNav = c.getAnnotation(DarkNavigationBarTheme.class);
        if (darkNav != null && darkNav.value()) ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(ui);
        NavigationBarBackgroundColorInt colorInt = c.getAnnotation(NavigationBarBackgroundColorInt.class);
        NavigationBarBackgroundColorHex colorHex = c.getAnnotation(NavigationBarBackgroundColorHex.class);
        NavigationBarBackgroundColor argb = c.getAnnotation(NavigationBarBackgroundColor.class);
        NavigationBarBackgroundColorRes colorRes = c.getAnnotation(NavigationBarBackgroundColorRes.class);
        if (colorInt != null) window.setNavigationBarColor(colorInt.value());
        else if (colorHex != null) window.setNavigationBarColor(Color.parseColor(colorHex.value()));
        else if (argb != null) window.setNavigationBarColor(Color.argb(argb.a(), argb.r(), argb.g(), argb.b()));
        else if (colorRes != null) window.setNavigationBarColor(getColor(colorRes.value()));
        if (layoutResId != 0) setContentView(layoutResId);
        initViews();
        // This is always an empty JumpParameter, so values passed when jumping to the activity
        // never arrive here, unlike BaseFramework, which hands the jump's parameters to initDatas.
        initDatas(new JumpParameter());
        setEvents();
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getEnterAnimResId() {
        return enterAnimResId;
    }

    public int getEnterHoldAnimResId() {
        return enterHoldAnimResId;
    }

    public void jumpAnim(int enterAnim, int exitAnim) {
        overridePendingTransition(enterAnim, exitAnim);
    }
}
