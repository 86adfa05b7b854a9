/*
 * Holds an account page's labels, fetched once through getResText at construction, and
 * ObservableField values for per-user data that a bound view can follow. Companion constants give
 * fixed codes for click actions and for login and VIP states.
 */
package free.vpn.x.secure.master.vpn.models.pages

import androidx.databinding.ObservableField

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.models.BaseModel

class PageMyAccount : BaseModel() {

    var signIn: String
    var userId: String
    var deviceName: String

    var baseAccount: String
    var upgrade: String
    var restorePurchase: String
    var signOut: String
    var upgradeTip: String
    var upgradePremium: String

    /**
     * Starts empty, so userIdValue, vipEndValue and deviceNameValue hold null until they are set.
     * These fields are declared above init so that deviceNumberValue already exists when init
     * fills it.
     */
    var userIdValue: ObservableField<String> = ObservableField()
    var vipEndValue: ObservableField<String> = ObservableField()
    var deviceNumberValue: ObservableField<String> = ObservableField()
    var deviceNameValue: ObservableField<String> = ObservableField()

    companion object {
        const val CLICK_SIGN_IN = 0
        const val CLICK_SIGN_OUT = 1
        const val CLICK_UPGRADE = 2
        const val CLICK_KICK = 3
        const val CLICK_COPY_ID = 4
        const val CLICK_PREMIUM = 5
        const val CLICK_DEVICES_TOGGLE = 6
        const val CLICK_RESTORE_PURCHASE = 7

        // 1 marks logged in and 2 marks VIP, so a logged-in VIP gives 3.
        const val TYPE_NOT_VIP_NOT_LOGIN = 0
        const val TYPE_NOT_VIP_LOGIN = 1
        const val TYPE_VIP_NOT_LOGIN = 2
        const val TYPE_VIP_LOGIN = 3
    }

    init {
        signIn =  getResText(R.string.sign_in)
        userId = getResText(R.string.user_id)
        baseAccount = getResText(R.string.base_account)
        upgrade = getResText(R.string.upgrade_to_premium)
        restorePurchase = getResText(R.string.restore_purchase)
        signOut = getResText(R.string.sign_out)
        upgradeTip = getResText(R.string.upgrade_tip)
        upgradePremium = getResText(R.string.upgrade_premium)
        deviceName = getResText(R.string.device_name)
        // The template's '#' becomes 1 and '*' becomes 5.
        deviceNumberValue.set(getResText(R.string.x_of_y_device_connected).replace("#", "1").replace("*", "5"))
    }


}
