/*
 * Callback that the server-list popup hands to loaders, with classId picking the reaction. 0 takes
 * a user profile and brings the popup in line with the user's VIP state. Any other value ends a
 * ping refresh: it stops the icon animation and makes the icon clickable again, undoing what the
 * refresh click did before starting.
 */
package free.vpn.x.secure.master.vpn.activities

import androidx.core.view.isVisible
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.ServerListConfig
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile

class ServerListPopupCallback<T>(
    popup: ServerListPopup,
    private val classId:Int
) :
    OnCommonCallback<T> {

    private val popup = popup

    override fun getData(data: T?) {
        when(classId){
            0-> {
                // With classId 0, T must be UserProfile or this cast throws. A null profile
                // changes nothing.
                val info = data as UserProfile?
                if (info != null) {
                    popup.mDatabind.clBottom.isVisible =
                        !UserInfo.isChargedVipUser()
                    val vipNow: Boolean = UserInfo.isVipUser()
                    // Redraw only when the VIP state differs from the last one seen, or once after
                    // a recharge asked for it. For example, beforeVipTag false and vipNow true
                    // sets the tag to true and GLOBAL_SHOW_ALL to false before setFreeOrVip runs.
                    if (vipNow != popup.beforeVipTag || AMConstants.globalFromRechargeRefreshUI) {
                        AMConstants.globalFromRechargeRefreshUI = false
                        popup.beforeVipTag = vipNow
                        ServerListConfig.GLOBAL_SHOW_ALL = !vipNow
                        popup.globalView.setFreeOrVip()
                    }
                }
            }
            else->{
                popup.refreshAnim(false)
                popup.mDatabind.includeBar.ivRightIcon.isClickable = true
            }
        }

    }


}
