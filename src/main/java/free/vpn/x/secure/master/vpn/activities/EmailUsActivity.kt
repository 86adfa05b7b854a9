/*
 * Runs a feedback form whose submit button is restyled as the email and issue fields change. The
 * email field's validity comes from the EmailLimit watcher. Both validity and "can submit" live on
 * the view model, so the text listeners and onEmailClick read the same state. Submitting shows a
 * spinning loader and hands email, subject and issue to the view model. Any emission on
 * emailResult closes the screen. The subject field's hint comes from the "email_type_name" extra
 * set by the help screen.
 */
package free.vpn.x.secure.master.vpn.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.animation.AnimationUtils

import com.km.commonuilibs.utils.EmailLimit

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityEmailUsBinding
import free.vpn.x.secure.master.vpn.vms.EmailUsViewModel

class EmailUsActivity : APPVmDbActivity<EmailUsViewModel, ActivityEmailUsBinding>() {
    /**
     * Recomputes the submit state. With isCheckEmail true, an email flagged invalid gets the error
     * border and disables the button, returning before the fill check. Otherwise the email field
     * gets the focused border. The button is then enabled only if both fields are non-empty, so a
     * valid email with an empty issue stays disabled. The issue watcher passes false, which skips
     * the email check; onEmailClick checks validity again.
     */
    private fun checkButEnable(isCheckEmail: Boolean) {
        val email = mDatabind.etEmailAddress.text.toString()
        if (isCheckEmail) {
            if (!mViewModel.isEmailValid) {
                mDatabind.etEmailAddress.setBackgroundResource(R.drawable.shape_round_border_bg_e5)
                mViewModel.isCanSubmit = false
                mDatabind.btSubmit.setTextColor(getResColor(R.color.white_20))
                mDatabind.btSubmit.setBackgroundResource(R.drawable.shape_round_gradient_btn_1d)
                return
            }
            mDatabind.etEmailAddress.setBackgroundResource(R.drawable.shape_round_border_bg_f6_focused)
        }
        val issue = mDatabind.etIssue.text.toString()
        if (email.isNotEmpty() && issue.isNotEmpty()) {
            mViewModel.isCanSubmit = true
            mDatabind.btSubmit.setTextColor(getResColor(R.color.white))
            mDatabind.btSubmit.setBackgroundResource(R.drawable.shape_round_gradient_btn)
        } else {
            mViewModel.isCanSubmit = false
            mDatabind.btSubmit.setTextColor(getResColor(R.color.white_20))
            mDatabind.btSubmit.setBackgroundResource(R.drawable.shape_round_gradient_btn_1d)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_email_us
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(this.mViewModel)
        mDatabind.includeBar.btvPageTitle.text = getResText(R.string.email_us)
        mDatabind.includeBar.ivBack.setOnClickListener { finish() }

        val emailTypeName = intent.getStringExtra("email_type_name")
        mViewModel.pageEmailUs.subjectHint.set(emailTypeName)

        // Starts with the email field as the tracked focused field; each focus listener below
        // updates it.
        currentFocusEditText = mDatabind.etEmailAddress
    }

    override fun createObserver() {
        mDatabind.etEmailAddress.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                currentFocusEditText = mDatabind.etEmailAddress
                // Losing focus with text present keeps whatever border checkButEnable set,
                // including the error style. Only an empty field falls back to the plain border.
                if (!hasFocus && mDatabind.etEmailAddress.text.toString().trim().isNotEmpty()) {
                    return@OnFocusChangeListener
                }
                mDatabind.etEmailAddress.setBackgroundResource(if (hasFocus) R.drawable.shape_round_border_bg_f6_focused else R.drawable.shape_round_border_bg_f6)
            }
        // EmailLimit reports validity through onLimitError and forwards text changes to
        // onTextChanged, where the button state is recomputed with the email check on.
        mDatabind.etEmailAddress.addTextChangedListener(EmailLimit(mDatabind.etEmailAddress,
            object : EmailLimit.OnLimitCheckListener {
                override fun onLimitError(isValid: Boolean) {
                    mViewModel.isEmailValid = isValid
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    checkButEnable(true)
                }
            }))

        mDatabind.etIssue.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                currentFocusEditText = mDatabind.etIssue
                if (!hasFocus && mDatabind.etIssue.text.toString().trim().isNotEmpty()) {
                    return@OnFocusChangeListener
                }
                mDatabind.etIssue.setBackgroundResource(if (hasFocus) R.drawable.shape_round_border_bg_f6_focused else R.drawable.shape_round_border_bg_f6)
            }
        mDatabind.etIssue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkButEnable(false)
            }
        })

        // The result value is not inspected; the screen closes on success and failure alike.
        mViewModel.emailResult.observe(this) { isSuccess: Boolean ->
            finish()
        }
    }

    fun onEmailClick(view: View) {
        // The disabled look is only styling and the button still receives clicks, so this flag
        // gates the send.
        if (!mViewModel.isCanSubmit) {
            return
        }

        // Validity may have changed since the button was enabled, for example when only the issue
        // field was edited, so it is checked again here.
        if (!mViewModel.isEmailValid) {
            mDatabind.etEmailAddress.setBackgroundResource(R.drawable.shape_round_border_bg_e5)
            mViewModel.isCanSubmit = false
            mDatabind.btSubmit.setTextColor(getResColor(R.color.white_20))
            mDatabind.btSubmit.setBackgroundResource(R.drawable.shape_round_gradient_btn_1d)
            return
        }

        mDatabind.ivLoading.visibility = View.VISIBLE
        // Clears the label so only the spinning loader shows inside the button.
        mDatabind.btSubmit.text = null
        val ani = AnimationUtils.loadAnimation(this, R.anim.anim_100r)
        mDatabind.ivLoading.startAnimation(ani)
        // The subject is read from etSubject. Its hint, not its text, holds the category name, so
        // an untouched subject field sends its empty text.
        mViewModel.requestFeedBack(
            mDatabind.etEmailAddress.text.toString(),
            mDatabind.etSubject.getText().toString(),
            mDatabind.etIssue.text.toString()
        )
    }
}
