/*
 * Clickable text span that paints its text in a fixed color, optionally underlined, and passes the
 * clicked View to a callback.
 */
package free.vpn.x.secure.master.vpn.models

import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.km.commonuilibs.utils.OnCommonCallback

class ColorClickSpan(
    private val mColor: Int,
    private val underLine: Boolean,
    clickListener: OnCommonCallback<View>
): ClickableSpan() {

    private val listener: OnCommonCallback<View> = clickListener

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = mColor
        // TextPaint.underlineColor exists only from API 29, so older versions skip that line.
        if (Build.VERSION.SDK_INT >= 29) {
            ds.underlineColor = ds.color
        }
        ds.isUnderlineText = underLine
    }

    override fun onClick(widget: View) {
        listener.getData(widget)
    }
}
