/*
 * Inflates a layout and shows it as a full-size overlay inside the first BgConstraintLayout found
 * in the hosting Activity's window. show adds the view, optionally plays an enter animation, and
 * then calls initAttrs, which attaches tap-outside dismissal and click forwarding; hide plays an
 * exit animation before removing the view. The isShowing, isStartShowAnimation and
 * isStartHideAnimation flags make repeated show or hide calls do nothing while a state or an
 * animation is already in progress. OnHandleListener receives the creation, show, click and
 * dismiss events.
 */
package com.km.commonuilibs.windows

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.km.commonuilibs.R
import com.km.commonuilibs.views.BgConstraintLayout

class FullTranslateWindow(
    val mContext: Context,
    layoutId: Int,
    var mListener: OnHandleListener
) : View.OnClickListener {

    /**
     * onViewCreated is called once from init, onShow after the enter animation (or at once without
     * animations), onViewClick with the clicked view's id, and onDismissed when hiding.
     */
    interface OnHandleListener {
        fun onViewCreated(mView: View)
        fun onShow()
        fun onViewClick(id: Int)
        fun onDismissed()
    }

    var mActivity: Activity? = null
    var mView: View? = null
    /**
     * The value -1 turns tap-outside dismissal off; any other value is the id of the view whose
     * bounds count as inside.
     */
    var outerHideResId = -1
    var isStartHideAnimation = false
    var isStartShowAnimation = false
    var isShowing = false
    var mLayoutView: BgConstraintLayout? = null
    /**
     * Ids whose clicks are forwarded to onViewClick; they are attached in initAttrs, so they must
     * be added before show completes.
     */
    var clickResId = arrayListOf<Int>()
    /**
     * When false, show and hide skip the animations and act immediately.
     */
    var useDefAnimations: Boolean = true
    /**
     * A value of 0 selects the library's fade_in or fade_out animation.
     */
    var enterAnimId = 0
    var outAnimId = 0

    init {
        // The cast throws ClassCastException if the Context is not an Activity.
        mActivity = mContext as Activity
        mView = LayoutInflater.from(mContext).inflate(layoutId, null)
        // If the window has no BgConstraintLayout, this is null, and the addView and removeView
        // calls below are skipped.
        mLayoutView = getBgConstraintLayout(mActivity?.window?.decorView!!)
        val r = mActivity?.window?.navigationBarColor!!
        mListener.onViewCreated(mView!!)
    }

    /**
     * Depth-first pre-order search that returns the view itself when it matches, otherwise the
     * first match among its descendants in child order.
     */
    fun getBgConstraintLayout(v: View): BgConstraintLayout? {
        if (v is ViewGroup) {
            if (v is BgConstraintLayout) {
                return v
            }
            var i = 0
            val childCount = v.childCount
            while (i < childCount) {
                val child = getBgConstraintLayout(v.getChildAt(i))
                i++
                if (child != null) {
                    return child
                }
            }
        }
        return null
    }

    fun setBgTransparent(flag: Boolean) {
        if (flag)
            // ColorDrawable(0) is fully transparent; 0x4D000000 is black with alpha 0x4D (77 of
            // 255, about 30 percent).
            mView?.background = ColorDrawable(0)
        else
            mView?.background = ColorDrawable(0x4D000000)
    }

    /**
     * Appends ids without removing duplicates and returns this so calls can be chained after the
     * constructor.
     */
    fun setClickResId(vararg vs: Int): FullTranslateWindow {
        vs.forEach {
            clickResId.add(it)
        }
        return this
    }

    fun hide() {
        if (!isShowing) return
        if (useDefAnimations) {
            // A second hide during the exit animation is ignored.
            if (!isStartHideAnimation) {
                isStartHideAnimation = true
                mView?.clearAnimation()
                val anim = AnimationUtils.loadAnimation(mContext, if (outAnimId == 0) R.anim.fade_out else outAnimId)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {

                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        // The work is posted so the view is removed after the animation callback
                        // returns rather than inside it.
                        mView?.post {
                            mListener.onDismissed()
                            isShowing = false
                            isStartHideAnimation = false
                            mLayoutView?.removeView(mView)
                        }
                    }

                    override fun onAnimationRepeat(p0: Animation?) {

                    }
                })
                mView?.startAnimation(anim)
            }
        } else {
            mListener.onDismissed()
            mView?.let {
                isShowing = false
                mLayoutView?.removeView(it)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initAttrs() {
        // The bounds of the inside view are measured once here, after the enter animation, not on
        // every touch.
        if (-1 != outerHideResId) {
            val lv = mView?.findViewById<View>(outerHideResId)
            val location = intArrayOf(0, 0)
            lv?.getLocationInWindow(location)
            mView?.setOnTouchListener { v, event ->
                if (null != event && event.action == MotionEvent.ACTION_DOWN) {
                    val x = event.rawX
                    val y = event.rawY
                    val w = lv?.measuredWidth
                    val h = lv?.measuredHeight
                    // A press outside the rectangle from location to location plus width and
                    // height hides the window; e.g. a view at (100, 200) sized 300×400 spans x
                    // 100..400, so a press at x 50 calls hide.
                    if (!(x >= location[0].toFloat() && x <= location[0] + w!!.toFloat()) || !(y >= location[1].toFloat() && y <= location[1] + h!!.toFloat())) {
                        hide()
                    }
                }
                // Returning false leaves the touch unconsumed, so it still reaches other handlers.
                return@setOnTouchListener false
            }
        }
        mListener.onShow()
        if (clickResId.size > 0) {
            for (id in clickResId) {
                // Ids not present in the inflated layout are skipped.
                val v = mView?.findViewById<View>(id) ?: continue
                v.setOnClickListener(this)
            }
        }
    }

    fun show() {
        if (isShowing) return
        // isShowing is set before the animation starts, so a second show during fade-in is
        // ignored.
        isShowing = true
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        mLayoutView?.addView(mView, params)
        if (useDefAnimations) {
            if (!isStartShowAnimation) {
                isStartShowAnimation = true
                val anim = AnimationUtils.loadAnimation(mContext, if (enterAnimId == 0) R.anim.fade_in else enterAnimId)
                mView?.clearAnimation()
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {

                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        isStartShowAnimation = false
                        // Touch and click handlers are attached only once the enter animation
                        // ends.
                        initAttrs()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {

                    }
                })
                mView?.startAnimation(anim)
            }
        } else {
            initAttrs()
        }
    }

    override fun onClick(v: View?) {
        // A null view is reported as id 0.
        mListener.onViewClick(v?.id ?: 0)
    }

}
