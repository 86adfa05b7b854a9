/*
 * Routes observer callbacks from several screens through one androidx Observer class. Each public
 * constructor pairs its activity type with a fixed classId, and onChanged switches on that id to
 * cast both the stored target and the emitted value. Depending on the id, it forwards an API
 * error, stores third-party info, opens a follow-up screen, or refills the premium product list
 * and asks the payment helper for product details. Every cast assumes the observer is registered
 * only for data of the type its branch expects; any other type throws ClassCastException.
 */
package free.vpn.x.secure.master.vpn.base

import android.content.Intent

import androidx.lifecycle.Observer

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.activities.AboutUsActivity
import free.vpn.x.secure.master.vpn.activities.LoginActivity
import free.vpn.x.secure.master.vpn.activities.RegisterActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.activities.WebActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityLoginBinding
import free.vpn.x.secure.master.vpn.models.ErrorInfo
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.vms.LoginViewModel
import free.vpn.x.secure.master.vpn.vms.RegisterViewModel

import km.world.net.ovpn.paymodels.VipProductList

/**
 * Observer shared by several screens; [classId] selects the handler for [target].
 */
class APPVmDbActivityExternalSyntheticLambda0 private constructor(
    val classId: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * The public constructors only ever produce ids 0, 2, 3, 4 and 5, so no observer built outside
     * this class has id 1.
     */
    constructor(activity: AboutUsActivity) : this(2, activity)

    constructor(activity: LoginActivity) : this(3, activity)

    constructor(activity: RegisterActivity) : this(4, activity)

    constructor(activity: VipPremiumActivity) : this(5, activity)

    constructor(activity: APPVmDbActivity<*, *>) : this(0, activity)

    override fun onChanged(value: Any?) {
        // Any id without its own branch falls to the else branch, so id 5 and any unlisted id are
        // treated as VipPremiumActivity.
        when (classId) {
            0 -> {
                val activity = target as APPVmDbActivity<*, *>
                activity.onApiErrorInfo(value as ErrorInfo)
            }
            2 -> {
                val activity = target as AboutUsActivity
                activity.thirdCustomInfo = value as ThirdCustomInfo?
            }
            // The emitted value is ignored here, so every emission opens the registration screen.
            3 -> {
                val activity = target as LoginActivity
                val viewModel = activity.mViewModel as LoginViewModel
                val intent = Intent(activity, RegisterActivity::class.java)
                // Either of these two source tags adds register_from with the integer 2; any other
                // tag sends no register_from extra.
                if (viewModel.fromPageReq == "login_menu_ui" || viewModel.fromPageReq == "login_free_vip") {
                    intent.putExtra("register_from", 2)
                }
                // The flag is cleared before the intent is sent, so a later emission does not pass
                // the typed email again.
                if (viewModel.isFromLoginUnregister) {
                    viewModel.isFromLoginUnregister = false
                    intent.putExtra(
                        "login_unregister_email",
                        (activity.mDatabind as ActivityLoginBinding).etEmail.text.toString()
                    )
                }
                activity.startActivity(intent)
            }
            4 -> {
                val activity = target as RegisterActivity
                // Code 1 opens terms of service, code 2 opens the privacy policy and code 3 closes
                // this screen; null or any other value does nothing.
                val integer = value as Int?
                if (integer == 2) {
                    val resText = activity.getResText(R.string.privacy_policy)
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("title", resText)
                    intent.putExtra("url", "https://www.sampleapp.example/privacy.html")
                    intent.putExtra("inner_app", true)
                    activity.startActivity(intent)
                } else if (integer == 1) {
                    val resText = activity.getResText(R.string.title_terms_of_service)
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("title", resText)
                    intent.putExtra("url", "https://www.sampleapp.example/tos.html")
                    intent.putExtra("inner_app", true)
                    activity.startActivity(intent)
                } else if (integer == 3) {
                    // Login is reopened before finishing only when registration came from origin
                    // 1; otherwise the screen just closes.
                    if ((activity.mViewModel as RegisterViewModel).registerFrom == 1) {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("register_from", "login_free_vip")
                        activity.startActivity(intent)
                    }
                    activity.finish()
                }
            }
            else -> {
                val activity = target as VipPremiumActivity
                val list = value as VipProductList?
                if (list != null) {
                    // Clearing first makes each emission replace the shown products instead of
                    // appending to them.
                    activity.vipProductList.clear()
                    for (product in list.vipProductList) {
                        // Each product's key is set to its name before the details lookup.
                        product.key = product.name
                        activity.vipProductList.add(product)
                    }
                    // The lookup is skipped when paymentKit is null, and it runs only for a
                    // non-null list.
                    activity.paymentKit?.getShopProductDetails(null)
                }
            }
        }
    }
}
