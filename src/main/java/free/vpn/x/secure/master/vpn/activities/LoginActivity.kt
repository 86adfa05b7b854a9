/*
 * Runs a login form: the email and password fields are watched on every edit, and the submit
 * button is enabled only while both are non-empty. On click, the input is checked locally before
 * mViewModel.register(email, password) is called and a spinner is started. Server errors come back
 * through onApiErrorInfo, which stores the code in pageLogin.currentErrorType; the text watchers
 * clear codes 11002 and 11003 as the user edits. Navigation to RegisterActivity always goes
 * through the onRegisterClick LiveData. The unregistered-account dialog also posts to it, so the
 * typed email can be handed over.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.EmailLimit
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.base.PageObserver
import free.vpn.x.secure.master.vpn.databinding.ActivityLoginBinding
import free.vpn.x.secure.master.vpn.models.ErrorInfo
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.vms.LoginViewModel
import free.vpn.x.secure.master.vpn.windows.TipErrorUI

class LoginActivity : APPVmDbActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * Recomputes the send flag from the raw field text, with no trimming, so a single space counts
     * as input. It then colours tvCreate orange with white text when enabled and gray when not.
     * Both text watchers call it, so the button follows every edit.
     */
    private fun checkCanSendLogin() {
        val email = mDatabind.etEmail.getText().toString()
        val pwd = mDatabind.etPassword.getText().toString()
        mViewModel.canSendLogin = email.length > 0 && pwd.length > 0
        if (mViewModel.canSendLogin) {
            mDatabind.tvCreate.setBackgroundResource(R.drawable.none_app_base_bg_orange)
            mDatabind.tvCreate.setTextColor(getResColor(R.color.white))
        } else {
            mDatabind.tvCreate.setBackgroundResource(R.drawable.none_app_base_bg_gray)
            mDatabind.tvCreate.setTextColor(getResColor(R.color.gray_fafafa))
        }
    }

    override fun createObserver() {
        // The observer builds the RegisterActivity intent from view-model state set elsewhere:
        // fromPageReq comes from initViews and isFromLoginUnregister from the 11002 dialog.
        mViewModel.onRegisterClick.observe(this) {
            val intent = Intent(this, RegisterActivity::class.java)
            // fromPageReq is null when the launching intent had no "register_from" extra; both
            // comparisons are then false and no extra is forwarded.
            if (mViewModel.fromPageReq == "login_menu_ui" ||
                mViewModel.fromPageReq == "login_free_vip"
            ) {
                intent.putExtra("register_from", 2)
            }
            // The flag is cleared before use, so only the register click posted by the dialog
            // carries the typed email; later clicks do not.
            if (mViewModel.isFromLoginUnregister) {
                mViewModel.isFromLoginUnregister = false
                intent.putExtra(
                    "login_unregister_email",
                    mDatabind.etEmail.getText().toString()
                )
            }
            startActivity(intent)
        }
        // Login responses are handled by PageObserver, not in this activity.
        mViewModel.loginResult.observe(this, PageObserver(this))
        setErrInfoByObserver(true)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 使用DataBinding 绑定ViewModel
        mDatabind.setViewModel(mViewModel)
        mDatabind.tvSignIn.setMovementMethod(LinkMovementMethod.getInstance())
        // Starts disabled until a text watcher calls checkCanSendLogin; the button's colours are
        // not set here.
        mViewModel.canSendLogin = false
        mDatabind.includeBar.ivBack.setOnClickListener { finish() }
        mViewModel.fromPageReq = intent.getStringExtra("register_from")
        // Focus changes reset the text to white and recolour the underline, orange while focused
        // and gray otherwise. This also clears any red error styling left by a failed submit.
        mDatabind.etEmail.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                mDatabind.etEmail.setTextColor(getResColor(R.color.white))
                if (hasFocus) {
                    mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.orange_fb3e05))
                } else {
                    mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.gray_4f4f4f))
                }
            }
        // EmailLimit reports validity separately from text changes; the result is stored and only
        // consulted when the button is clicked.
        mDatabind.etEmail.addTextChangedListener(
            EmailLimit(
                mDatabind.etEmail,
                object : EmailLimit.OnLimitCheckListener {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        mDatabind.etEmail.setTextColor(getResColor(R.color.white))
                        mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.gray_4f4f4f))
                        // Editing the email clears only error 11002, and also resets the password
                        // underline.
                        if (mViewModel.pageLogin.currentErrorType == 11002) {
                            mViewModel.pageLogin.currentErrorType = 0
                            mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.gray_4f4f4f))
                        }
                        checkCanSendLogin()
                    }

                    // The stored value is read by the click handler; until EmailLimit first
                    // reports, it keeps whatever the view model holds.
                    override fun onLimitError(isValid: Boolean) {
                        mViewModel.isEmailValid = isValid
                    }
                })
        )
        mDatabind.etPassword.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                mDatabind.etPassword.setTextColor(getResColor(R.color.white))
                if (hasFocus) {
                    mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.orange_fb3e05))
                } else {
                    mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.gray_4f4f4f))
                }
            }
        mDatabind.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mDatabind.etPassword.setTextColor(getResColor(R.color.white))
                mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.gray_4f4f4f))
                // Editing the password clears only error 11003; other stored codes stay until a
                // new error overwrites them.
                if (mViewModel.pageLogin.currentErrorType == 11003) {
                    mViewModel.pageLogin.currentErrorType = 0
                    mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.gray_4f4f4f))
                }
                checkCanSendLogin()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // This guard blocks clicks while either field is empty, matching the gray button state.
        mDatabind.tvCreate.setOnClickListener(View.OnClickListener {
            // The keyboard is hidden before any error tip is shown.
            if (!mViewModel.canSendLogin) return@OnClickListener
            showIME(false, mDatabind.etEmail)
            val email = mDatabind.etEmail.getText().toString()
            val password = mDatabind.etPassword.getText().toString()
            if (email.length == 0) {
                mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.gray_4f4f4f))
            } else {
                if (email.contains("@")) {
                    val account = email.substring(0, email.indexOf("@"))
                    if (account.length < 4 || account.length > 32) {
                        mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.red_f44336))
                        mDatabind.etEmail.setTextColor(getResColor(R.color.red_error_text))
                        showErrorUI(getResText(R.string.invalid_email_address) + "." + getResText(R.string.alreadyReg))
                        return@OnClickListener
                    }
                }
                // This branch covers text with no "@", or with an "@" and an account part of valid
                // length, that EmailLimit judged invalid. It is marked red but not returned from;
                // the else branch is simply skipped.
                if (!mViewModel.isEmailValid) {
                    mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.red_f44336))
                    showErrorUI(getResText(R.string.invalid_email_address))
                    mDatabind.etEmail.setTextColor(getResColor(R.color.red_error_text))
                } else {
                    mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.orange_fb3e05))
                    mDatabind.etEmail.setTextColor(getResColor(R.color.white))
                    if (password.length == 0) {
                        mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.gray_4f4f4f))
                    } else {
                        // The password needs at least 8 characters, so "1234567" (length 7) shows
                        // the too-short tip instead of sending.
                        if (password.length < 8) {
                            mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.red_f44336))
                            showErrorUI(getResText(R.string.password_too_short))
                            mDatabind.etPassword.setTextColor(getResColor(R.color.red_error_text))
                        } else {
                            mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.orange_fb3e05))
                            mDatabind.etPassword.setTextColor(getResColor(R.color.white))
                            if (mViewModel.canSendLogin) {
                                // The button text is cleared and a rotating spinner takes its
                                // place while the request runs.
                                mDatabind.tvCreate.setText(null)
                                mDatabind.ivLoading.visibility = View.VISIBLE
                                val animation =
                                    AnimationUtils.loadAnimation(this, R.anim.vpn_rotate)
                                mDatabind.ivLoading.startAnimation(animation)
                                mViewModel.register(email, password)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onActivityShowInScreen() {
        // After a 200 ms delay, the email field is prefilled from currentUserInfo, but only while
        // no device account is logged in.
        mDatabind.etEmail.postDelayed({
            if (!UserInfo.isDeviceAccountLogined()) {
                mDatabind.etEmail.setText(UserInfo.currentUserInfo.email)
            }
        }, 200)
    }

    override fun onApiErrorInfo(errorInfo: ErrorInfo) {
        // The code is stored before branching so the text watchers can later clear 11002 and
        // 11003. Codes not listed below are only stored.
        if (errorInfo.isError()) {
            mViewModel.pageLogin.currentErrorType = errorInfo.code
            when (errorInfo.code) {
                11002 -> {
                    val title = GlobalApp.getResText(R.string.tip_unregister)
                    val subtips = GlobalApp.getResText(R.string.tip_unregister_content)
                    val cancel = GlobalApp.getResText(R.string.later)
                    val ok = GlobalApp.getResText(R.string.tip_create)
                    val dialog = MyAppDialog(
                        this@LoginActivity,
                        title, subtips,
                        1, cancel, ok
                    )
                    // Only the dialog's OK text is recoloured.
                    dialog.xtoast.setTextColor(R.id.xtoast_tv_ok, getResColor(R.color.orange_dialog_text))
                    dialog.onClickListener = object : MyAppDialog.OnViewsClickListener {
                        override fun onClick(view: View, clickType: Int) {
                            // Either button closes the dialog; only clickType 2 (btn_right, "Create
                            // account") leads to registration.
                            dialog.xtoast.cancel()
                            if (clickType == 2) {
                                mViewModel.isFromLoginUnregister = true
                                mViewModel.onRegisterClick.postValue(1)
                            }
                        }
                    }
                    dialog.show()
                }

                11008, 11013, 11014 -> {
                    // Code 11013 means a one-device limit; 11008 and 11014 use five. The
                    // String.replace call swaps every "5" character in the resource text, so any
                    // other 5 in that string would change too.
                    val maxDevices = if (errorInfo.code == 11013) "1" else "5"
                    val tips = getResText(R.string.account_devices_limit_tip)
                        .replace("5", maxDevices)
                    MyAppDialog(
                        this@LoginActivity,
                        getResText(R.string.title_turn_on),
                        tips,
                        2, getResText(R.string.later)
                    ).show()
                }

                11003 -> {
                    // The password underline turns red, and the server's own message is shown
                    // rather than a local string.
                    mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.red_f44336))
                    showErrorUI(errorInfo.getErrorText())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Whenever this screen resumes while a device account is logged in, it closes itself.
        if (UserInfo.isDeviceAccountLogined()) {
            finish()
        }
    }

    /**
     * Only one TipErrorUI is kept, held in the view model. A visible one is hidden without
     * animation before a new one is created, so tips never stack.
     */
    fun showErrorUI(text: String) {
        if (mViewModel.errorUI != null) {
            val errorUI = mViewModel.errorUI!!.errorUI
            if (errorUI != null && errorUI.isShowing) {
                mViewModel.errorUI!!.hideNoAnimation()
            }
            mViewModel.errorUI = null
        }
        mViewModel.errorUI = TipErrorUI(this)
        mViewModel.errorUI?.showErrorUI(text)
    }

    /**
     * Supplies the layout that ActivityLoginBinding is generated from.
     */
    override fun layoutId(): Int {
        return R.layout.activity_login
    }
}
