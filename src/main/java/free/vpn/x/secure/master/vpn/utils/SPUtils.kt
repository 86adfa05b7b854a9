package free.vpn.x.secure.master.vpn.utils

import android.content.Context
import android.content.SharedPreferences
import com.km.commonuilibs.GlobalApp

/**
 * Single key-value settings of the app (token, uid, caches, flags) in one SharedPreferences file.
 */
object SPUtils {

    private const val SP_NAME = "app_single_sp"

    private val sp: SharedPreferences
        get() = GlobalApp.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * "" when the key was never set.
     */
    @JvmStatic
    fun getSingle(key: String): String = sp.getString(key, "") ?: ""

    /**
     * 0 when the key was never set.
     */
    @JvmStatic
    fun getSingleInt(key: String): Int = sp.getInt(key, 0)

    @JvmStatic
    fun setSingle(key: String, value: String?) {
        sp.edit().putString(key, value ?: "").apply()
    }

    @JvmStatic
    fun setSingle(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }
}
