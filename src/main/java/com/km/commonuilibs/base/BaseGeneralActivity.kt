/*
 * Base activity that sets its system-bar look through the base framework's annotations, then runs
 * an immersion setup in initViews. The first time its window gains focus, onWindowFocusChanged
 * clears onFirstCreated and calls onActivityShowInScreen.
 */
package com.km.commonuilibs.base

import androidx.annotation.StringRes
import com.km.commonuilibs.utils.ValuesUtils
import com.kongzue.baseframework.BaseActivity
import com.kongzue.baseframework.interfaces.DarkNavigationBarTheme
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorHex
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorInt
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColorRes

import com.km.commonuilibs.utils.ImmersionBarUtils

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(true)
@NavigationBarBackgroundColor(a = 255, b = 255, g = 255, r = 255)
@NavigationBarBackgroundColorHex("#FFFFFF")
@NavigationBarBackgroundColorInt(0xff000000.toInt())
@NavigationBarBackgroundColorRes(3552321)
abstract class BaseGeneralActivity : BaseActivity() {
    /**
     * Starts true and is cleared on the first focus gain, so the hook runs once per instance.
     * Setting it back to true re-arms it.
     */
    @JvmField
    var onFirstCreated = true
    override fun initViews() {
        ImmersionBarUtils.autoInit(this, false) { _, _ ->
        }
    }
    /**
     * Empty by default. Subclasses override it to act once the window first has focus, rather than
     * in the create or resume callbacks.
     */
    open fun onActivityShowInScreen() {
    }

    fun getResText(@StringRes id: Int): String? {
        // Resolves the string through the context held by ValuesUtils rather than through this
        // activity.
        return ValuesUtils.getInstance().context.resources.getString(id)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (onFirstCreated && hasFocus) {
            // Cleared before the hook runs, so a focus change raised during the hook cannot call
            // it again.
            onFirstCreated = false
            onActivityShowInScreen()
        }
    }
}
