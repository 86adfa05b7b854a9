/*
 * Consent screen shown before the main screen. The checkbox drives privacyAgreed and the state of
 * the page's next button. getData takes integer actions: 1 and 2 open the terms and privacy pages
 * in WebActivity, and 3 continues. Continuing needs consent, then either opens MainActivity at
 * once when the current user already has a token, or asks the shared view model to fetch the
 * device user with a KMRoomUtilsCallback. Without consent, a centred toast asks for it.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.Toast

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback
import com.kongzue.baseframework.interfaces.Layout
import com.kongzue.baseframework.util.JumpParameter

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.base.AppActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityPrivacyBinding
import free.vpn.x.secure.master.vpn.models.pages.PagePrivacy
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.SPUtils
import free.vpn.x.secure.master.vpn.utils.KMRoomUtilsCallback

import timber.log.Timber

@Layout(R.layout.activity_privacy)
class PrivacyActivity : AppActivity<ActivityPrivacyBinding>(), OnCommonCallback<Int> {
    /**
     * Mirrors the checkbox's selected state; it starts false, so continuing shows the consent
     * toast until the box is ticked.
     */
    var privacyAgreed = false
    override fun setEvents() {}
    override fun initViews() {
        super.initViews()
        binding.page = PagePrivacy(this)
        binding.btvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.btvPolicy.highlightColor =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(R.color.transparent) else this.resources.getColor(
                R.color.transparent
            )
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.cbPrivacy.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            privacyAgreed = v.isSelected
            // page is set at the start of initViews, so it is non-null here.
            binding.page!!.info2nextEnabled = privacyAgreed
        }
        val viewModel = (applicationContext as OVPNApplication).commonViewModel
        // Fetches the device user up front, with no callback attached.
        viewModel?.getDeviceUserInfo(false)
    }

    override fun initDatas(intentValues: JumpParameter) {}

    override fun onActivityShowInScreen() {}
    override fun getData(obj: Int) {
        when (obj) {
            1 -> {
                startWebView(getResText(R.string.no_message_login), "https://www.app-site.example/tos.html")
            }
            2 -> {
                startWebView(getResText(R.string.privacy_policy), "https://www.app-site.example/privacy.html")
            }
            3 -> {
                if (privacyAgreed) {
                    val token = UserInfo.currentUserInfo.token
                    Timber.e("====> First token is empty = ${token.isNullOrEmpty()}")
                    if (token!!.isNotEmpty()) {
                        goMain()
                    } else {
                        val vm = (applicationContext as OVPNApplication).commonViewModel
                        if (vm != null) {
                            // true goes on to MainActivity, false asks to check the network
                            vm.getDeviceUserInfo(false, KMRoomUtilsCallback(this))
                        }
                    }
                } else {
                    val tips = getResText(R.string.message_need_privacy)
                    try {
                        // The toast is made with no text and filled in by setText; any exception
                        // while showing it is dropped and the screen stays open.
                        val toast = Toast.makeText(GlobalApp.getApp(), null, Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.setText(tips)
                        toast.show()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun startWebView(title: String, url: String) {
        //启动内置浏览器
        val web = Intent(this, WebActivity::class.java)
        web.putExtra("title", title)
        web.putExtra("url", url)
        web.putExtra("inner_app", true)
        startActivity(web)
    }

    fun goMain() {
        // The flag is saved before the jump, and finish runs even if starting MainActivity throws.
        SPUtils.setSingle("privacy_sign", "1")
        try {
            startActivity(Intent(me, MainActivity::class.java))
            // -1 marks an unset animation, so the transition runs only when both ids are set.
            if (enterAnimResId != -1 && enterHoldAnimResId != -1) {
                jumpAnim(enterAnimResId, enterHoldAnimResId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

}
