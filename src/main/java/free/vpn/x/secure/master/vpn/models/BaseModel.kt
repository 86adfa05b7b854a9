/*
 * Open base giving models helpers that turn resource ids into text or colors.
 */
package free.vpn.x.secure.master.vpn.models

import android.os.Build
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.ValuesUtils

open class BaseModel {

    fun getResText(resId: Int): String {
        // Ids of zero or below return an empty string instead of throwing; the text comes from the
        // ValuesUtils context, not from GlobalApp.
        if (resId <= 0) return ""

        val text: String = ValuesUtils.getInstance().context.resources.getString(resId)

        return text
    }

    fun getColor(resId: Int): Int {
        if (resId <= 0) return 0
        // Below API 23 this falls back to the deprecated Resources.getColor, which takes no theme.
        val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            GlobalApp.getApp().getColor(resId)
        }else {
            GlobalApp.getApp().resources.getColor(resId)
        }
        return color
    }
}
