/*
 * One Observer class reacts to LiveData changes for several screens. Each public constructor
 * records a class id along with the target activity, and onChanged switches on that id to run that
 * screen's logic. Id 0 forwards an ErrorInfo to an APPVmDbActivity, 2 finishes login, 3 handles
 * register actions, and 4 falls to the else branch for VIP products. The casts rely on the emitted
 * value's type matching the screen the observer was built for.
 */
package free.vpn.x.secure.master.vpn.base

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import de.blinkt.openvpn.R
import free.vpn.x.secure.master.vpn.activities.LoginActivity
import free.vpn.x.secure.master.vpn.activities.MyAccountActivity
import free.vpn.x.secure.master.vpn.activities.RegisterActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.activities.WebActivity
import free.vpn.x.secure.master.vpn.models.ErrorInfo
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import km.world.net.ovpn.paymodels.VipProductList

/**
 * The primary constructor is private so a class id is only ever paired with its matching activity
 * type.
 */
class PageObserver private constructor(private val classId: Int, private val target: Any) : Observer<Any?> {

    constructor(activity: LoginActivity) : this(2, activity)

    constructor(activity: RegisterActivity) : this(3, activity)

    constructor(activity: VipPremiumActivity) : this(4, activity)

    constructor(activity: APPVmDbActivity<*, *>) : this(0, activity)

    override fun onChanged(obj: Any?) {
        when (classId) {
            0 -> (target as APPVmDbActivity<*, *>).onApiErrorInfo(obj as ErrorInfo)
            2 -> {
                val loginActivity = target as LoginActivity
                // Any login result stops the spinner and restores the button text, whatever value
                // was emitted.
                loginActivity.mDatabind.ivLoading.clearAnimation()
                loginActivity.mDatabind.ivLoading.visibility = View.GONE
                loginActivity.mDatabind.tvCreate.text = loginActivity.mViewModel.pageLogin.signInTitle
                // When a device account is logged in, login closes; MyAccountActivity opens first
                // unless the request came from "login_my_account".
                if (UserInfo.isDeviceAccountLogined()) {
                    if ("login_my_account" != loginActivity.mViewModel.fromPageReq) {
                        loginActivity.startActivity(Intent(loginActivity, MyAccountActivity::class.java))
                    }
                    loginActivity.finish()
                }
            }
            3 -> {
                val registerActivity = target as RegisterActivity
                // The value is an action code: 1 opens the terms page and 2 the privacy page in
                // WebActivity, 3 leaves registration; null or other values do nothing.
                when (obj as Int?) {
                    1 -> {
                        val resText = registerActivity.getResText(R.string.title_terms_of_service)
                        val intent = Intent(registerActivity, WebActivity::class.java)
                        intent.putExtra("title", resText)
                        intent.putExtra("url", "https://www.app-site.example/tos.html")
                        intent.putExtra("inner_app", true)
                        registerActivity.startActivity(intent)
                    }
                    2 -> {
                        val resText2 = registerActivity.getResText(R.string.privacy_policy)
                        val intent2 = Intent(registerActivity, WebActivity::class.java)
                        intent2.putExtra("title", resText2)
                        intent2.putExtra("url", "https://www.app-site.example/privacy.html")
                        intent2.putExtra("inner_app", true)
                        registerActivity.startActivity(intent2)
                    }
                    3 -> {
                        // Registration started from source 1 returns to LoginActivity tagged
                        // "login_free_vip"; every case 3 then finishes this screen.
                        if (registerActivity.mViewModel.registerFrom == 1) {
                            val intent3 = Intent(registerActivity, LoginActivity::class.java)
                            intent3.putExtra("register_from", "login_free_vip")
                            registerActivity.startActivity(intent3)
                        }
                        registerActivity.finish()
                    }
                }
            }
            else -> {
                val vipPremiumActivity = target as VipPremiumActivity
                // A null list leaves the current products untouched.
                val vipProductList = obj as VipProductList?
                if (vipProductList != null) {
                    // The activity's list is cleared and refilled in place, each product's key
                    // copied from its name.
                    vipPremiumActivity.getVipProductList().clear()
                    for (product in vipProductList.getVipProductList()) {
                        product.key = product.name
                        vipPremiumActivity.getVipProductList().add(product)
                    }
                    val paymentKit = vipPremiumActivity.paymentKit
                    // After refilling, product details are requested only when paymentKit exists.
                    paymentKit?.getShopProductDetails(null)
                }
            }
        }
    }
}
