/*
 * Serves two dismiss roles chosen by constructor. For the main activity it refreshes the VIP guide
 * and restarts the wave animation. For a server list popup it clears showing and forwards the
 * event to the popup's own dismissListener, if one is set.
 */
package free.vpn.x.secure.master.vpn.activities

import android.widget.PopupWindow

class MainActivityDismissListener private constructor(
    private val kind: Int,
    private val target: Any
) : PopupWindow.OnDismissListener {

    constructor(activity: MainActivity) : this(0, activity)

    constructor(popup: ServerListPopup) : this(1, popup)

    override fun onDismiss() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                activity.refreshVipGuide()
                activity.waveAnim(true)
            }
            else -> {
                val popup = target as ServerListPopup
                popup.showing = false
                popup.dismissListener?.onDismiss()
            }
        }
    }
}
