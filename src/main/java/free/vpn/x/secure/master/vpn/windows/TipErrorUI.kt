/*
 * Shows a short-lived error banner in a full-screen window that is built on first use and then
 * reused. The first call creates the window with a listener that fills tvError from errorInfo once
 * the view exists. Later calls write the new text straight into tvError. Each show schedules a
 * hide five seconds later.
 */
package free.vpn.x.secure.master.vpn.windows

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.km.commonuilibs.views.BearTextView
import com.km.commonuilibs.windows.FullTranslateWindow

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.models.BaseModel

class TipErrorUI(val mContext: Context) : BaseModel() {

    var errorUI: FullTranslateWindow? = null
    var errorInfo: String? = null
    var mViewLayout: LinearLayout? = null
    var tvError: BearTextView? = null

    /**
     * Does nothing unless the window reports showing. It notifies the listener, marks the window
     * not showing and detaches mView from mLayoutView directly, skipping hide.
     */
    fun hideNoAnimation() {
        if (errorUI?.isShowing == true) {
            errorUI?.mListener?.onDismissed()
            if (errorUI?.mView != null) {
                errorUI?.isShowing = false
                errorUI?.mLayoutView?.removeView(errorUI?.mView)
            }
        }
    }

    fun showErrorUI(errorInfo: String?) {
        this.errorInfo = errorInfo
        if (errorUI == null) {
            errorUI = FullTranslateWindow(
                mContext,
                R.layout.connect_error_layout,
                object : FullTranslateWindow.OnHandleListener {
                    override fun onViewClick(viewId: Int) {

                    }

                    override fun onShow() {
                        // The outer delay waits 5000 ms, then a further post runs hide. Every show
                        // schedules its own hide.
                        mViewLayout?.postDelayed({
                            mViewLayout?.post { errorUI?.hide() }
                        }, 5000)
                    }

                    override fun onDismissed() {

                    }

                    override fun onViewCreated(view: View) {
                        mViewLayout = view?.findViewById(R.id.connect_error_layout)
                        tvError = view?.findViewById(R.id.tv_error)
                        tvError?.text = this@TipErrorUI.errorInfo
                    }

                })
            errorUI?.setClickResId(
                R.id.cover_bg_view_top,
                R.id.iv_error_icon,
                R.id.iv_right_toggle,
                R.id.tv_name,
                R.id.tv_tip
            )
            errorUI?.setBgTransparent(true)
            errorUI?.enterAnimId = R.anim.anim_top_slide_in
            errorUI?.outAnimId = R.anim.anim_top_slide_out
        } else {
            tvError?.text = errorInfo
        }
        errorUI?.show()
    }
}
