/*
 * Builds a pressable gradient background for a view. setMainColorButton makes a fresh
 * StateListDrawable and calls addStateDrawable twice, for pressed and not pressed. Each call adds
 * a linear gradient with the same two theme colours. The result is installed on mView, which must
 * be assigned first or the lateinit access throws.
 */
package com.km.commonuilibs.utils

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import com.km.commonuilibs.Constants
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.R
import java.util.ArrayList

class BGUtil  {
    lateinit var backgroundDrawables: StateListDrawable

    lateinit var mView: View

    private var  mData = ArrayList<Int>()

    /**
     * 添加不同状态的背景
     *
     * @param rgbContent             背景颜色
     * @param rgbContent_gradient    边框颜色
     * @param gradientDrawableState  状态
     */
    fun addStateDrawable(
        rgbContent: IntArray, orientation: GradientDrawable.Orientation?, rgbContent_stroke: Int,
        cornerRadius: Float, strokeWidth: Int, rgbContent_gradient: Int, gradientDrawableState: Int
    ): BGUtil {
        var orientation = orientation
        // Writes into the shared drawable, so every call adds another state entry to the same
        // background.
        val mStateListDrawable: StateListDrawable = backgroundDrawables


        val mGradientDrawable = GradientDrawable()
        // 从右到左布局时镜像渐变方向
        if (orientation != null && Constants.isRTL()) {
            // Only horizontal and diagonal directions flip; TOP_BOTTOM and BOTTOM_TOP fall to else
            // and stay as given.
            orientation = when (orientation) {
                GradientDrawable.Orientation.LEFT_RIGHT -> GradientDrawable.Orientation.RIGHT_LEFT
                GradientDrawable.Orientation.RIGHT_LEFT -> GradientDrawable.Orientation.LEFT_RIGHT
                GradientDrawable.Orientation.BL_TR -> GradientDrawable.Orientation.BR_TL
                GradientDrawable.Orientation.BR_TL -> GradientDrawable.Orientation.BL_TR
                GradientDrawable.Orientation.TR_BL -> GradientDrawable.Orientation.TL_BR
                GradientDrawable.Orientation.TL_BR -> GradientDrawable.Orientation.TR_BL
                else -> orientation
            }
        }
        mGradientDrawable.orientation = orientation
        mGradientDrawable.colors = rgbContent
        mGradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        mGradientDrawable.cornerRadius = cornerRadius
        // Width comes first and colour second, so rgbContent_gradient sets the border colour, not
        // a gradient colour.
        mGradientDrawable.setStroke(strokeWidth, rgbContent_gradient)
        mStateListDrawable.addState(intArrayOf(gradientDrawableState), mGradientDrawable)
        return this
    }

    fun setMainColorButton( cornerRadius: Float): BGUtil {
        backgroundDrawables = StateListDrawable()
        // The radius is scaled by screen density plus 0.5; for 8 at density 2.0 that gives 16.5
        // px.
        addStateDrawable(
            intArrayOf(
                GlobalApp.getColorById(R.color.zhuti_jianbian_start),
                GlobalApp.getColorById(R.color.zhuti_jianbian_end)
            ),
            GradientDrawable.Orientation.TR_BL,
            0,
            cornerRadius * GlobalApp.getApp().getResources().getDisplayMetrics().density + 0.5f,
            0,
            0,
            android.R.attr.state_pressed
        )
        // The minus sign on state_pressed means not pressed, so this entry covers the resting
        // button, with its gradient on the opposite diagonal.
        addStateDrawable(
            intArrayOf(
                GlobalApp.getColorById(R.color.zhuti_jianbian_start),
                GlobalApp.getColorById(R.color.zhuti_jianbian_end)
            ),
            GradientDrawable.Orientation.BL_TR,
            0,
            cornerRadius * GlobalApp.getApp().getResources().getDisplayMetrics().density + 0.5f,
            0,
            0,
            -android.R.attr.state_pressed
        )
        mView.setBackground(backgroundDrawables)
        return this
    }


}
