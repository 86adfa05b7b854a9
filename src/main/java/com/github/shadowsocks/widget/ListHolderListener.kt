/*
 * Lets the activity's content draw edge to edge, padding the content view by the status-bar inset
 * and removing that inset from what reaches nested views.
 */
package com.github.shadowsocks.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object ListHolderListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inset0 = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // For a status bar reported as 24 px at the top, the padding becomes 24 at the top and 0
        // on the other sides.
        view.setPadding(inset0.left, inset0.top, inset0.right, inset0.bottom)

        // The status bar inset is consumed here as padding
        val builder = WindowInsetsCompat.Builder(insets)
        builder.setInsets(WindowInsetsCompat.Type.statusBars(), Insets.NONE)
        return builder.build()
    }


    fun setup(activity: AppCompatActivity) {
        ViewCompat.setOnApplyWindowInsetsListener(
            activity.findViewById(
                android.R.id.content
            ), this
        )
        // Without this call, the system keeps the content clear of the bars itself.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
