/*
 * Base activity that styles the status and navigation bars through class annotations and sets up
 * immersive bars in initViews. On the first window focus gain, onWindowFocusChanged uses the
 * onFirstCreated flag to call the onActivityShowInScreen hook once.
 */
package com.km.commonuilibs.base;

import com.gyf.immersionbar.OnKeyboardListener;
import com.km.commonuilibs.utils.ImmersionBarUtils;
import com.km.commonuilibs.utils.ValuesUtils;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.DarkNavigationBarTheme;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorHex;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorInt;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorRes;

/**
 * Four of these annotations each give a navigation bar background color, so the base framework
 * decides which one takes effect.
 */
@NavigationBarBackgroundColorRes(3552321)
@NavigationBarBackgroundColor(r = 255, g = 255, b = 255, a = 255)
@NavigationBarBackgroundColorHex("#FFFFFF")
@NavigationBarBackgroundColorInt(0xFF000000)
@DarkNavigationBarTheme(true)
@DarkStatusBarTheme(true)
public abstract class BaseGeneralActivity extends BaseActivity {

    /**
     * The flag belongs to each instance, so a recreated activity runs the hook again.
     */
    public boolean onFirstCreated = true;

    /**
     * Unlike GlobalApp.getResText, there is no check on the id, so zero or an unknown id throws
     * Resources.NotFoundException.
     */
    public String getResText(int id) {
        return ValuesUtils.getInstance().context.getResources().getString(id);
    }

    /**
     * An override that skips super also skips the ImmersionBarUtils.autoInit bar setup.
     */
    @Override
    public void initViews() {
        //沉浸式状态栏/底部导航栏设置
        ImmersionBarUtils.autoInit(this, false, new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup) {
                } else {
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (onFirstCreated) {
                // The flag is cleared before the hook runs, so later focus gains, such as after a
                // dialog closes, do not call it again.
                onFirstCreated = false;
                onActivityShowInScreen();
            }
        }
    }

    /**
     * Activity第一次出现到屏幕时回调。
     */
    public void onActivityShowInScreen() {

    }
}
