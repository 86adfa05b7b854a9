package km.vpn.ss

import android.content.Context
import android.os.Build

/**
 * Tells an emulator from a device by the build properties the emulator images carry.
 */
object EmulatorCheck {
    fun checkEmulator(context: Context): Boolean {
        val marks = listOf("generic", "emulator", "sdk_gphone", "goldfish", "ranchu", "vbox")
        val props = listOf(Build.FINGERPRINT, Build.MODEL, Build.HARDWARE, Build.PRODUCT, Build.DEVICE)
        return props.any { p -> p != null && marks.any { p.lowercase().contains(it) } }
    }
}
