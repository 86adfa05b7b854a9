/*
 * Tells an optional listener about visibility changes of a ConstraintLayout by overriding
 * setVisibility; the listener hears every call, including repeats of the current value.
 */
package com.km.commonuilibs.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class VisibleChangeLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    var visibleChangeListener: OnVisibleChangeListener? = null

    fun interface OnVisibleChangeListener {
        fun onChange(visible: Boolean)
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // INVISIBLE and GONE both report false.
        visibleChangeListener?.onChange(visible = visibility == View.VISIBLE)
    }


}
