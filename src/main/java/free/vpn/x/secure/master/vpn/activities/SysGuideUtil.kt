package free.vpn.x.secure.master.vpn.activities

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Guides the user to a system settings page.
 */
object SysGuideUtil {
    /** Opens this app's notification settings, where posting notifications can be allowed. */
    fun openNotifyGuide(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
