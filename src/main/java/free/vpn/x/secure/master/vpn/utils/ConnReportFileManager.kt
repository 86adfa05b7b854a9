/*
 * Collects connection report text into a cache log file on its own handler thread and hands the
 * collected text to registered listeners on request. Callers get the shared instance through
 * getInstance, which starts the thread and prepares the folder on first use, then post messages:
 * what 997 appends text, and what 996 reads the file, delivers it and replaces it with an empty
 * file and a new writer. Both operations run on that one thread, in the order the messages arrive.
 */
package free.vpn.x.secure.master.vpn.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class ConnReportFileManager : Handler.Callback {

    /**
     * Set by the first getInstance call so the thread, handler and file are prepared only once.
     */
    var isInit = false
    var handler: Handler? = null
    lateinit var cacheFile: File
    /**
     * Starts null, so 997 messages write nothing until a 996 message has opened a writer.
     */
    var fileWriter: FileOutputStream? = null
    var isRunning = false
    /**
     * Set while 996 replaces the file; 997 skips writing while it is set.
     */
    var pauseWrite = false
    /**
     * While true, 997 drops its text; 996 clears it once the new file is ready.
     */
    var isGetAll = false

    companion object {
        val connReportFileManager = ConnReportFileManager()

        @JvmStatic
        fun getInstance(): ConnReportFileManager {
            with(connReportFileManager) {
                if (!isInit) {
                    isInit = true
                    val handlerThread = HandlerThread("javaClass")
                    handlerThread.start()
                    handler = Handler(handlerThread.looper, this)
                    // Resolves to the app cache folder plus appReport/conn/speed_delay.log; mkdirs
                    // runs only when the folder is absent.
                    val file = GlobalApp.getApp().getCacheDir()
                        .toString() + "/appReport/conn/"
                    val dir = File(file)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    cacheFile = File(file + "speed_delay.log")
                }
                return this
            }
        }
    }

    /**
     * Each listener receives its own key followed by the file text, and listeners are called in
     * insertion order.
     */
    val listenerMap = LinkedHashMap<String, OnCommonCallback<String>>()

    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {
                // append a report line while the VPN is connected
                997 -> {
                    try {
                        if (!isGetAll) {
                            if (AppProfile.isVPNConnected()) {
                                val text = msg.obj.toString()
                                if (!pauseWrite) {
                                    if (text.isNotEmpty()) {
                                        fileWriter?.write(text.toByteArray())
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // hand the collected report to the listeners and start a fresh file
                996 -> {
                    // Reads the whole file into one buffer sized by available(); an exception
                    // here, such as a missing file, is caught below and skips the rest, so the
                    // current writer stays as it was.
                    val fis = FileInputStream(cacheFile)
                    val buffer = ByteArray(fis.available())
                    fis.read(buffer)
                    fis.close()
                    listenerMap.forEach {
                        it.value.getData(it.key + buffer.toString(Charsets.UTF_8))
                    }
                    // The writer is closed, then the file is deleted, recreated and reopened, in
                    // that order, so later 997 text lands in a fresh empty file.
                    pauseWrite = true
                    fileWriter?.close()
                    fileWriter = null
                    if (cacheFile.exists()) {
                        cacheFile.delete()
                    }
                    cacheFile.createNewFile()
                    fileWriter = FileOutputStream(cacheFile)
                    pauseWrite = false
                    isGetAll = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

}
