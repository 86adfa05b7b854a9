/*
 * Runnable that switches one of the server-list popup's loading indicators on or off, with classId
 * choosing which one. 0 drives the refresh icon in the title bar, and any other value drives the
 * shared loading toast from XToastEmitter.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.animation.AnimationUtils
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.XToastEmitter

class ServerListPopupAnimRunnable(
    popup: ServerListPopup,
    private val visibility:Boolean,
    private val classId:Int
    ): Runnable {
    private val popup = popup

    override fun run() {
        when(classId){
            0->{
                // Clearing first keeps a new rotation from stacking on a running one. Hiding puts
                // the static refresh image back on the icon.
                popup.mDatabind.includeBar.ivRightIcon.clearAnimation()
                if (visibility) {
                    val loadAnim = AnimationUtils.loadAnimation(
                        popup.mainActivity,
                        R.anim.loading_rotate_anim
                    )
                    popup.mDatabind.includeBar.ivRightIcon.startAnimation(loadAnim)
                } else {
                    popup.mDatabind.includeBar.ivRightIcon.clearAnimation()
                    popup.mDatabind.includeBar.ivRightIcon.setBackgroundResource(R.mipmap.ic_refresh)
                }
            }
            else->{
                val xToast = XToastEmitter.xToast
                xToast.showLoadingToast(popup.mainActivity, visibility, true)
            }
        }

    }

}
