/*
 * Collects log lines in memory, appends them to a cache file on a background thread and starts an
 * upload through LogUploadSource on demand. pushTask timestamps each line into taskMap, and a
 * handler loop flushes taskMap to the file every three seconds while no upload runs. executeUpload
 * waits until pending lines have reached the file before it subscribes. uploadComplete deletes the
 * file and resets the counters and flags, so the next round starts empty, and writingFile is the
 * hand-off between the handler's thread and the writer thread.
 */
package free.vpn.x.secure.master.vpn.utils.logs

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.km.commonuilibs.GlobalApp

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.vms.ApiBaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executors

import km.vpn.framework.LogUploadSource
import km.vpn.ss.UploadResultConsumer

class UserAppLogDispatcher private constructor() {
    /**
     * A single worker thread makes file appends run one at a time, in the order checkWrite hands
     * them over.
     */
    val executors = Executors.newSingleThreadExecutor()

    //是否正在写文件中
    @Volatile
    var writingFile = false

    //是否正在上传中
    var uploading = false

    /**
     * Holds pending lines keyed by the decimal taskId in insertion order, so the file keeps push
     * order. It is emptied on each flush.
     */
    val taskMap = LinkedHashMap<String, String>()
    val handler: Handler

    object Builder {
        /**
         * This is created on first access to Builder, so the first caller's thread needs a Looper
         * or the !! in init throws.
         */
        val dispatcher = UserAppLogDispatcher()
    }

    init {
        // Bound to the constructing thread's Looper. Message 100 is the periodic flush and message
        // 101 retries a deferred upload.
        handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                try {
                    when (msg.what) {
                        100 -> {
                            if (!uploading) {
                                checkWrite()
                            }
                            // Reposts itself, so the flush check repeats every 3 s for as long as
                            // the handler lives.
                            sendEmptyMessageDelayed(100, 3000)
                        }
                        101 -> {
                            if (writingFile) {
                                // Polls every 100 ms until the writer thread finishes, then forces
                                // the upload past the uploading guard.
                                sendEmptyMessageDelayed(101, 100)
                            } else {
                                executeUpload(true)
                            }
                        }
                    }
                } catch (e: ConcurrentModificationException) {
                    e.printStackTrace()
                }
            }
        }
        // The first flush check runs 5 s after creation.
        handler.sendEmptyMessageDelayed(100, 5000)
    }

    var taskId: Long = 0
    var hasUserAgent = false
    /**
     * Hands all pending lines to the writer and empties taskMap. It returns true when taskMap was
     * non-empty and no write was running, otherwise false. Example: entries 0 and 1 holding lines
     * a and b are removed from the map and appended as a, newline, b, newline.
     */
    fun checkWrite(): Boolean {
        try {
            if (taskMap.size > 0 && !writingFile) {
                val entries = taskMap.entries
                val lines = ArrayList<String>()

                for (entry in entries) {
                    val value: String = entry.value
                    if ("1" != value) {
                        lines.add(value)
                        taskMap.put(entry.key, "1")
                    }
                }
                taskMap.clear()

                if (
                    executors != null &&
                    lines.isNotEmpty()
                    && !writingFile
                ) {
                    // This is set before the task is queued, so the handler and executeUpload
                    // treat the write as running until the lines are on disk. The task clears it
                    // even when the append fails.
                    writingFile = true
                    executors.execute {
                        // append the collected lines to the log file
                        try {
                            File(getLogFilePath()).appendText(lines.joinToString("\n", postfix = "\n"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        writingFile = false
                    }
                }
                return true
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Creates the logs directory under the app cache dir if it is missing and returns the path of
     * logs.log inside it. The file itself is not created here.
     */
    fun getLogFilePath(): String {
        val appCacheDir = GlobalApp.getApp().getCacheDir().getAbsolutePath()
        val logDirPath = appCacheDir + "/user/app/logs/"
        val file = File(logDirPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        return logDirPath + "logs.log"
    }

    var disposable: Disposable? = null

    /**
     * needWrite true lets a deferred retry through even though uploading is already set. A plain
     * call during an upload does nothing.
     */
    fun executeUpload(needWrite: Boolean) {
        if (!uploading || needWrite) {
            // This is set first so pushTask and the periodic flush stop changing pending lines
            // while the upload is prepared.
            uploading = true
            //上传日志文件
            if (writingFile) {
                handler.sendEmptyMessageDelayed(101, 100)
                return
            }
            val write = checkWrite()
            // Pending lines went to the writer, so the upload is postponed. The 101 retry comes
            // back here once writingFile clears, and because taskMap is empty by then, the
            // subscribe below is reached.
            if (write) {
                if (writingFile) {
                    handler.sendEmptyMessageDelayed(101, 100)
                }
                return
            }
            this.disposable = Observable.create(LogUploadSource(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UploadResultConsumer(this), { uploadComplete() })
        }
    }

    fun pushTask(task: String) {
        if (task.isEmpty()) return
        try {
            val ovpnApplication: OVPNApplication = GlobalApp.getApp() as OVPNApplication
            val commonViewModel: ApiBaseViewModel? = ovpnApplication.commonViewModel
            // Once per round, a line with the user id and the user agent is pushed ahead of the
            // first line. hasUserAgent is set before the recursive call so that line is added only
            // once, and it takes the lower taskId.
            if (commonViewModel != null && !hasUserAgent) {
                hasUserAgent = true
                val userAgent: String = commonViewModel.userAgent
                pushTask(UserInfo.currentUserInfo.uid.toString() + " __ " + userAgent)
            }
        } catch (e: NullPointerException) {

        }
        try {
            // Lines pushed during an upload are dropped, not queued. Example: with taskId 4 the
            // line is stored under key "4" as timestamp, " :: ", task, and taskId becomes 5.
            if (!uploading) {
                taskMap[java.lang.String.valueOf(taskId)] =
                    (SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        Date(System.currentTimeMillis())
                    ) + " :: " + task)
                taskId++
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }

    /**
     * Ends an upload round by deleting the log file, emptying pending lines and resetting the id
     * and the user-agent flag. The next round then starts at key 0 with a fresh user-agent line.
     */
    fun uploadComplete() {
        try {
            hasUserAgent = false
            disposable?.let {
                disposable?.dispose()
                disposable = null
            }
            val logFilePath = getLogFilePath()
            val logFile = File(logFilePath)
            if (logFile.exists()) {
                logFile.delete()
            }
            taskMap.clear()
            uploading = false
            taskId = 0
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }

}
