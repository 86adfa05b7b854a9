/*
 * Shows XToast windows through one shared instance, xToast. It offers a loading spinner that can
 * be shown or hidden, and a timed top notice after a purchase. showLoadingToast holds at most one
 * loading toast and cancels any earlier one before it builds the next.
 */
package free.vpn.x.secure.master.vpn.base

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.hjq.xtoast.XToast
import com.km.commonuilibs.utils.GlobalHandler

import free.vpn.x.secure.master.vpn.R

class XToastEmitter {

  companion object {
    val xToast: XToastEmitter = XToastEmitter()
  }

  /**
   * The loading toast from the latest showLoadingToast call, or null before the first call.
   */
  private var loadingToast: XToast<*>? = null

  fun showLoadingToast(activity: Activity, show: Boolean, outsideTouchable: Boolean) {
    if (loadingToast != null) {
      loadingToast?.cancel()
      loadingToast = null
    }
    // A new toast is built on every call, even when hiding, so loadingToast always refers to the
    // newest one.
    val builder = XToast<XToast<*>>(activity)
        .setContentView(R.layout.layout_custom_loading)
        .setOutsideTouchable(outsideTouchable)
        .setOnClickListener(R.id.iv_loading_view) { toast: XToast<*>, view: View? ->

        }
    loadingToast = builder
    if (show) {
      builder.show()
      val loadingView = loadingToast?.findViewById<ImageView>(R.id.iv_loading_view)
      // The spin starts 200 ms after show on the shared UI handler and uses a linear interpolator
      // so its speed stays even.
      GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
        val operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation)
        operatingAnim.interpolator = LinearInterpolator()
        loadingView?.startAnimation(operatingAnim)
      }, 200)

    } else {
      val loadingView = builder.findViewById<ImageView>(R.id.iv_loading_view)
      loadingToast?.cancel()
      loadingView?.clearAnimation()
    }
  }

  /**
   * Top notice after a subscription is bought (OVPNApplication shows it on the next resumed screen).
   */
  fun showSubsSuccessTip(activity: Activity) {
    // This toast is not stored, so nothing here can cancel it; it stays up for the 3000 ms given
    // to setDuration.
    XToast<XToast<*>>(activity)
        .setContentView(R.layout.toast_top_notice)
        .setDuration(3000)
        .setOutsideTouchable(true)
        .setImageDrawable(R.id.toastImgViewXToast, activity.getDrawable(R.drawable.ic_toast_vip_success))
        .setText(R.id.toastMessageXToast, activity.getString(R.string.purchase_success_tip))
        .show()
  }

}
