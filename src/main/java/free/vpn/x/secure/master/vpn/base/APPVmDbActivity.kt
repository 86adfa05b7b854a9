/*
 * Base activity for MVVM with data binding that adds keyboard, resource and API-error helpers to
 * BaseVmDbActivity. initView sets up the immersive bar, routes keyboard show and hide events to
 * overridable hooks, then calls the subclass's initViews. The first window focus gain fires
 * onActivityShowInScreen once. The EditText last passed to showIME is remembered so finish can
 * hide its keyboard.
 */
package free.vpn.x.secure.master.vpn.base

import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.km.commonuilibs.utils.ImmersionBarUtils
import com.km.commonuilibs.utils.ValuesUtils
import free.vpn.x.secure.master.vpn.models.ErrorInfo
import free.vpn.x.secure.master.vpn.vms.ApiBaseViewModel
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 这个基类是MVVM + DataBinding 模式下的基类
 */
abstract class APPVmDbActivity<VM : BaseViewModel?, DB : ViewDataBinding?> : BaseVmDbActivity<VM, DB>() {
    var currentFocusEditText: EditText? = null
    /**
     * Cleared on the first focus gain so onActivityShowInScreen runs once per instance.
     */
    var onFirstCreated = true

    val TAG: String = "## " + this::class.java.canonicalName

    abstract fun initViews(savedInstanceState: Bundle?)
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window focus can be gained many times, for example after a dialog closes; the flag
        // limits the hook to the first gain.
        if (hasFocus && onFirstCreated) {
            onFirstCreated = false
            onActivityShowInScreen()
        }
    }

    open fun onActivityShowInScreen() {}
    open fun getResColor(resColor: Int): Int {
        // Ids of zero or below return 0 instead of reaching the resource lookup.
        if (resColor <= 0) return 0
        // Context.getColor exists from API 23; older devices use the deprecated Resources call.
        return if (Build.VERSION.SDK_INT >= 23) getColor(resColor) else resources.getColor(resColor)
    }

    open fun getResText(resText: Int): String {
        // Non-positive ids give an empty string; other text is read through the ValuesUtils
        // context, not this activity.
        return if (resText <= 0) "" else ValuesUtils.getInstance().context.resources.getString(resText)
    }

    /**
     * 打开或关闭软键盘
     *
     * @param mEditText 输入框
     */
    open fun showIME(flag: Boolean, mEditText: EditText?) {
        if (mEditText == null) return
        // Stored even when hiding, so finish later hides against this same view's window.
        currentFocusEditText = mEditText
        if (flag) {

            //请求获得焦点
            mEditText.requestFocus()
            //设置可获得焦点
            mEditText.isFocusableInTouchMode = true
            //调用系统输入法
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(mEditText, 0)
        } else {

            //调用系统输入法
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding needs the window token of the view holding input.
            inputManager.hideSoftInputFromWindow(mEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        ImmersionBarUtils.autoInit(this, false) { b, h ->
            if (b) {
                onKeyboardShow(h)
            } else {
                onKeyboardHide()
            }
        }
        //页面数据初始化方法
        initViews(savedInstanceState)
    }

    open fun onKeyboardShow(keyboardHeight: Int) {
    }

    open fun onKeyboardHide() {
    }

    override fun finish() {
        try {
            // Any exception is swallowed so hiding the keyboard cannot stop the activity from
            // finishing.
            if (currentFocusEditText != null) showIME(false, currentFocusEditText)
        } catch (e: Exception) {
        }
        super.finish()
    }

    /**
     * 监听结果
     *
     */
    fun setErrInfoByObserver(open: Boolean) {
        // Only an ApiBaseViewModel has onErrorInfoCallback; other view models are ignored. true
        // observes with this activity as lifecycle owner, false removes all of this activity's
        // observers on it.
        if (mViewModel is ApiBaseViewModel) {
            val vm = mViewModel as ApiBaseViewModel?
            if (open) vm!!.onErrorInfoCallback.observe(this, Observer { errInfo: ErrorInfo? -> onApiErrorInfo(errInfo!!) }) else vm!!.onErrorInfoCallback.removeObservers(this)
        }
    }

    open fun onApiErrorInfo(errInfo: ErrorInfo) {}
    /**
     * Both loading hooks are final and empty, so subclasses cannot show loading UI through them.
     */
    final override fun showLoading(message: String) {
    }

    final override fun dismissLoading() {
    }
}
