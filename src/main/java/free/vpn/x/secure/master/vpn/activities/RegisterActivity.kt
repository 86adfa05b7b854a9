/*
 * Registration form with email, password and confirmation fields. Every text watcher re-checks
 * that all three fields are filled, stores the result in isCanSendRegister and restyles the Create
 * button; the email watcher also reports format validity into isEmailValid. Pressing Create
 * checks, in order, that the fields are filled, the email, the password length and the match, and
 * only then calls doRegister; a true registerResult closes the screen. Errors mark the field red
 * and show a TipErrorUI, of which the view model holds at most one at a time. API error 11001
 * marks the email.
 */
package free.vpn.x.secure.master.vpn.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.TextView

import com.km.commonuilibs.utils.EmailLimit

import de.blinkt.openvpn.R
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.base.PageObserver
import free.vpn.x.secure.master.vpn.databinding.ActivityRegisterBinding
import free.vpn.x.secure.master.vpn.models.ErrorInfo
import free.vpn.x.secure.master.vpn.vms.RegisterViewModel
import free.vpn.x.secure.master.vpn.windows.TipErrorUI

class RegisterActivity : APPVmDbActivity<RegisterViewModel, ActivityRegisterBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_register
    }

    override fun createObserver() {
        // Sign-in link clicks from the view model are handed to a PageObserver bound to this
        // activity.
        mViewModel.onSignInClick.observe(this, PageObserver(this))
        // Only a true result closes the form; false leaves the fields as typed.
        mViewModel.registerResult.observe(this) { result ->
            if (result) {
                finish()
            }
        }
        this.setErrInfoByObserver(true)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        val linkMovementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvSignIn.movementMethod = linkMovementMethod
        mDatabind.tvPolicyTerms.movementMethod = linkMovementMethod
        // Starts false, so Create does nothing until a watcher sees all three fields filled.
        mViewModel.isCanSendRegister = false
        mDatabind.includeBar.ivBack.setOnClickListener { finish() }
        mDatabind.tvCreate.setOnClickListener {
            // Example: a valid email, password "abc12345" (8 characters) and confirmation
            // "abc1234" pass the first checks and stop at the mismatch, marking only the
            // confirmation field.
            val password = mDatabind.etPassword.text.toString()
            // Nothing is sent while a field is empty; a field that fails its check is marked in
            // the colours its watcher resets.
            if (!mViewModel.isCanSendRegister) return@setOnClickListener
            if (!mViewModel.isEmailValid) {
                // The email check comes first, so an invalid address is reported even if the
                // passwords also fail.
                markError(mDatabind.etEmail, mDatabind.vEmailLine)
                showErrorUI(mViewModel.pageRegister.invalidEmail)
            } else if (password.length < 8) {
                // The login refuses shorter passwords, so no such account is made.
                markError(mDatabind.etPassword, mDatabind.vPasswordLine)
                showErrorUI(getResText(R.string.password_too_short))
            } else if (password != mDatabind.etPasswordConfirm.text.toString()) {
                // A mismatch gets the red mark but no error message, unlike the email and length
                // checks.
                markError(mDatabind.etPasswordConfirm, mDatabind.vPasswordConfirmLine)
            } else {
                // Values are read from the fields at click time, after all checks pass.
                mViewModel.doRegister(mDatabind.etEmail.text.toString(), password)
            }
        }
        //注册来源
        mViewModel.registerFrom = intent.getIntExtra("register_from", 0)
        //之前已有未注册的用户
        mViewModel.unregisterEmail = intent.getStringExtra("login_unregister_email") ?: ""

        mDatabind.etEmail.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The underline uses one colour while the field is focused and another after,
                    // and the keyboard is shown or hidden to match.
                    mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.tab_unselected_line))
                    showIME(true, mDatabind.etEmail)
                } else {
                    mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.text_subTitle))
                    showIME(false, mDatabind.etEmail)
                }
            }
        mDatabind.etEmail.addTextChangedListener(EmailLimit(mDatabind.etEmail, object : EmailLimit.OnLimitCheckListener {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit resets this field's red mark from markError or onApiErrorInfo before
                // the button state is recomputed.
                mDatabind.etEmail.setTextColor(getResColor(R.color.white))
                mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.text_subTitle))
                val email = mDatabind.etEmail.text.toString()
                val pwd1 = mDatabind.etPassword.text.toString()
                val pwd2 = mDatabind.etPasswordConfirm.text.toString()
                // The same rule runs in all three watchers, so the button reflects the latest
                // state of every field, whichever one changed.
                mViewModel.isCanSendRegister = email.isNotEmpty() && pwd1.isNotEmpty() && pwd2.isNotEmpty()
                if (mViewModel.isCanSendRegister) {
                    mDatabind.tvCreate.setBackgroundResource(R.drawable.shape_main_gradient_bg)
                    mDatabind.tvCreate.setTextColor(getResColor(R.color.white))
                } else {
                    mDatabind.tvCreate.setBackgroundResource(R.drawable.shape_gray_bg)
                    mDatabind.tvCreate.setTextColor(getResColor(R.color.color_btn_12))
                }

            }

            override fun onLimitError(success: Boolean) {
                // isEmailValid changes only here, from EmailLimit's check; Create reads it before
                // sending.
                mViewModel.isEmailValid = success
            }
        }))
        //密码输入焦点监听
        mDatabind.etPassword.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Password focus handling matches the email field: the underline colour and
                    // the keyboard follow focus.
                    mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.tab_unselected_line))
                    showIME(true, mDatabind.etPassword)
                } else {
                    mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.text_subTitle))
                    showIME(false, mDatabind.etPassword)
                }
            }
        //密码输入内容监听
        mDatabind.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mDatabind.etPassword.setTextColor(getResColor(R.color.white))
                mDatabind.vPasswordLine.setBackgroundColor(getResColor(R.color.text_subTitle))
                val email = mDatabind.etEmail.text.toString()
                val pwd1 = mDatabind.etPassword.text.toString()
                val pwd2 = mDatabind.etPasswordConfirm.text.toString()
                mViewModel.isCanSendRegister = email.isNotEmpty() && pwd1.isNotEmpty() && pwd2.isNotEmpty()
                if (mViewModel.isCanSendRegister) {
                    mDatabind.tvCreate.setBackgroundResource(R.drawable.shape_main_gradient_bg)
                    mDatabind.tvCreate.setTextColor(getResColor(R.color.white))
                } else {
                    mDatabind.tvCreate.setBackgroundResource(R.drawable.shape_gray_bg)
                    mDatabind.tvCreate.setTextColor(getResColor(R.color.color_btn_12))
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        })
        //确认密码输入焦点监听
        mDatabind.etPasswordConfirm.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                mDatabind.etPasswordConfirm.setTextColor(getResColor(R.color.white))
                if (hasFocus) {
                    mDatabind.vPasswordConfirmLine.setBackgroundColor(getResColor(R.color.tab_unselected_line))
                } else {
                    mDatabind.vPasswordConfirmLine.setBackgroundColor(getResColor(R.color.text_subTitle))
                }
            }
        //确认密码输入内容监听
        mDatabind.etPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mDatabind.etPasswordConfirm.setTextColor(getResColor(R.color.white))
                mDatabind.vPasswordConfirmLine.setBackgroundColor(getResColor(R.color.text_subTitle))
                val email = mDatabind.etEmail.text.toString()
                val pwd1 = mDatabind.etPassword.text.toString()
                val pwd2 = mDatabind.etPasswordConfirm.text.toString()
                mViewModel.isCanSendRegister = email.isNotEmpty() && pwd1.isNotEmpty() && pwd2.isNotEmpty()
                if (mViewModel.isCanSendRegister) {
                    mDatabind.tvCreate.setBackgroundResource(R.drawable.shape_main_gradient_bg)
                    mDatabind.tvCreate.setTextColor(getResColor(R.color.white))
                } else {
                    mDatabind.tvCreate.setBackgroundResource(R.drawable.shape_gray_bg)
                    mDatabind.tvCreate.setTextColor(getResColor(R.color.color_btn_12))
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    override fun onActivityShowInScreen() {
        // Focus is requested 200 ms after the screen shows, rather than at once.
        mDatabind.etEmail.postDelayed({
            mDatabind.etEmail.requestFocus()
        }, 200)
    }

    override fun onApiErrorInfo(ett: ErrorInfo) {
        if (ett.isError()) {
            // Every API error code is kept on the page, but only 11001 marks the email underline
            // and shows its text; the email's text colour is left as it was.
            mViewModel.pageRegister.currentErrorType = ett.code
            if (ett.code == 11001) {
                mDatabind.vEmailLine.setBackgroundColor(getResColor(R.color.error_text))
                showErrorUI(ett.getErrorText())
            }
        }
    }

    //键盘显示回调
    override fun onKeyboardShow(keyboardHeight: Int) {
        // The policy and sign-in links are hidden while the keyboard is up and shown again when it
        // hides.
        mDatabind.tvPolicyTerms.visibility = View.GONE
        mDatabind.tvSignIn.visibility = View.GONE
    }

    //键盘隐藏回调
    override fun onKeyboardHide() {
        mDatabind.tvPolicyTerms.visibility = View.VISIBLE
        mDatabind.tvSignIn.visibility = View.VISIBLE
    }


    private fun markError(field: TextView, line: View) {
        // The field's text and underline turn the error colour; that field's watcher undoes it on
        // the next edit.
        field.setTextColor(getResColor(R.color.error_text))
        line.setBackgroundColor(getResColor(R.color.error_text))
    }

    fun showErrorUI(text: String?) {
        // Any popup still showing is hidden without animation and dropped before a new one is
        // made, so messages never stack.
        if (null != mViewModel.errorUI) {
            val errorUI = mViewModel.errorUI!!
            if (null != errorUI.errorUI &&errorUI.errorUI!!.isShowing) {
                errorUI.hideNoAnimation()
            }
            mViewModel.errorUI = null
        }
        // A fresh popup is built for every message, with this activity as its host.
        mViewModel.errorUI = TipErrorUI(this)
        mViewModel.errorUI?.showErrorUI(text)
    }


}
