/*
 * Builds an XToast popup from the expired_dialog layout and fills its text views from string
 * resources. It also wires three buttons: two close the popup and call OnExpiredClickListener, and
 * the third only closes it. The constructor only builds the popup, so the caller must show it
 * through mDialog.
 */
package free.vpn.x.secure.master.vpn.windows

import android.app.Activity
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import free.vpn.x.secure.master.vpn.R

class VipExpiredDialog(var mActivity: Activity) {
    /**
     * Stays null only if the XToast construction in init throws, so callers should still use safe
     * calls.
     */
    var mDialog: XToast<XToast<*>>? = null
    /**
     * This is read when the renew button is clicked, not at construction, so it can be set after
     * the dialog is built.
     */
    var isChargedUserType = false
    var clickListener: OnExpiredClickListener? = null

    init {

        mDialog = XToast<XToast<*>>(mActivity).apply {
            setContentView(R.layout.expired_dialog)
            this.setAnimStyle(android.R.style.Animation_Translucent)
            this.setOutsideTouchable(true)

            setText(R.id.spacecoil, GlobalApp.getResText(R.string.sugarfever))
            setText(R.id.patientstage, GlobalApp.getResText(R.string.fearsearch))
            setText(R.id.walkthrough, GlobalApp.getResText(R.string.nameharmonica))
            setText(R.id.emersonestate, GlobalApp.getResText(R.string.kneesalt))
            setText(R.id.prevalentchange, GlobalApp.getResText(R.string.routinewillpower))
            setText(R.id.sheeppaper, GlobalApp.getResText(R.string.bigcoolacquaintance))
            setText(R.id.attribute, GlobalApp.getResText(R.string.valentineevening))
            setText(R.id.connectfax, GlobalApp.getResText(R.string.kneespread))
            // Each choice closes the dialog, then the listener acts on it.
            setOnClickListener(
                R.id.walkthrough,
                XToast.OnClickListener { toast, _ ->
                    toast.cancel()
                    clickListener?.onFreeRoute()
                }
            )
            // Renew: the listener picks the premium screen or the renewal of a charged user.
            setOnClickListener(
                R.id.emersonestate, XToast.OnClickListener { toast, _ ->
                    toast.cancel()
                    clickListener?.onPurchase(isChargedUserType)
                }
            )

            // This button only dismisses the popup and tells no listener, so the caller gets no
            // callback for this choice.
            setOnClickListener(
                R.id.grandcuisine,
                XToast.OnClickListener { toast, view -> toast.cancel() })
        }
    }

    /**
     * Both callbacks run after the popup has already been cancelled.
     */
    interface OnExpiredClickListener {
        fun onFreeRoute()
        fun onPurchase(isChargedUserType: Boolean)
    }
}
