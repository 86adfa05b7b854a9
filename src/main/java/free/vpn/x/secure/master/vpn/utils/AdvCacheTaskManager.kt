/*
 * Downloads ad media into one folder per ad under the app cache and records in SharedPreferences
 * which files have finished, then picks cached ads to show. checkTaskList fetches the list through
 * CommonViewModel and passes it to checkDownload. checkDownload queues video and/or image tasks by
 * ad type, saves each ad's JSON under "<id>_json" and starts all tasks in parallel with this
 * object as the listener. taskEnd sets "<id>_image" or "<id>_video" on the private HandlerThread.
 * customTask and go choose only ads whose flag is set, and removeItem clears the keys and deletes
 * the files.
 */
package free.vpn.x.secure.master.vpn.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread

import androidx.core.util.Consumer
import com.km.commonuilibs.BaseApplication
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.DownloadManager
import com.km.commonuilibs.utils.GlobalHandler
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2

import android.webkit.WebView
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.MainActivityWebAdCallback
import free.vpn.x.secure.master.vpn.activities.SplashActivity
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.vms.CommonViewModel

import java.io.File

/**
 * 广告缓存工具类，
 */
class AdvCacheTaskManager : DownloadListener2() {

    companion object {
        var CACHE_DIR: String =
            GlobalApp.getApp().cacheDir.toString() + "/adv_list/" //广告缓存路径在应用程序私有目录下
        /**
         * Shared instance; creating it sets up the cache folder, the preferences and the
         * background thread.
         */
        val taskManager = AdvCacheTaskManager()
    }

    /**
     * Cleared and rebuilt on each checkDownload call.
     */
    var taskList = mutableListOf<DownloadTask>()
    /**
     * The latest fetched list, read by customTask and go; customTask refills it from the stored
     * JSON when it is empty.
     */
    var advList = arrayListOf<AdvInfo>()
    /**
     * The "adv_cache_list" file, which holds "<id>_json", "<id>_image" and "<id>_video" keys.
     */
    lateinit var sp: SharedPreferences

    var commonViewModel: CommonViewModel? = null

    var thread: HandlerThread? = null

    /**
     * Runs on the thread above; taskEnd posts its cache flags here so preference writes stay off
     * the download callbacks.
     */
    var handler: Handler? = null

    init {
        sp = GlobalApp.getApp()
            .getSharedPreferences(
                "adv_cache_list",
                Context.MODE_PRIVATE
            )
        val backDir = File(
            CACHE_DIR
        )
        if (!backDir.exists()) {
            backDir.mkdirs()
        }
        thread = HandlerThread("AdvCacheTaskManager").also { it.start() }
        thread?.let {
            handler = Handler(it.looper)
        }
    }

    fun checkDownload(advList: ArrayList<AdvInfo>) {
        // A null or empty list returns early and keeps the previous list and tasks.
        if (advList.isNullOrEmpty()) {
            return
        }
        taskList.clear()
        this.advList.clear()
        this.advList.addAll(advList)

        for (advInfo in advList) {

            // One folder per ad; for example, id 7 gives ".../adv_list/7/".
            val file = File(CACHE_DIR + advInfo.id + "/")
            if (!file.exists()) {
                file.mkdirs()
            }
            // Type 1 gets a video and an image, type 2 only a video, type 3 only an image. Any
            // other type gets no download, but its JSON is still saved.
            when (advInfo.type) {
                1 -> {
                    if (isFileNeedDownload(advInfo.id, false)) { //如果需要更新，那么就需要操作缓存状态
                        advInfo.isImage = false
                        taskList.add(
                            DownloadManager.createTask(
                                advInfo.videoUrl,
                                advInfo.id.toString() + ".mp4",
                                file.absolutePath,
                                GlobalApp.getApp().gson.toJson(advInfo)
                            )
                        )
                    }
                    // The image name keeps the URL's extension, so id 7 with ".../a.png" becomes
                    // "7.png".
                    if (isFileNeedDownload(advInfo.id, true)) {
                        // isImage is set before each toJson, so each task's tag records which kind
                        // of file it carries: the video tag has false and the image tag has true.
                        advInfo.isImage = true
                        taskList.add(
                            DownloadManager.createTask(
                                advInfo.imgUrl,
                                advInfo.id.toString() + getFileType(advInfo.imgUrl),
                                file.absolutePath,
                                GlobalApp.getApp().gson.toJson(advInfo)
                            )
                        )
                    }
                }
                2 -> {
                    if (isFileNeedDownload(advInfo.id, false)) { //如果需要更新，那么就需要操作缓存状态
                        advInfo.isImage = false
                        taskList.add(
                            DownloadManager.createTask(
                                advInfo.videoUrl,
                                advInfo.id.toString() + ".mp4",
                                file.absolutePath,
                                GlobalApp.getApp().gson.toJson(advInfo)
                            )
                        )
                    }
                }
                3 -> {
                    if (isFileNeedDownload(advInfo.id, true)) {
                        advInfo.isImage = true
                        taskList.add(
                            DownloadManager.createTask(
                                advInfo.imgUrl,
                                advInfo.id.toString() + getFileType(advInfo.imgUrl),
                                file.absolutePath,
                                GlobalApp.getApp().gson.toJson(advInfo)
                            )
                        )
                    }
                }
            }
            // The stored JSON lets customTask rebuild the list when advList is empty; a failed
            // write is ignored.
            try {
                sp.edit()
                    .putString(advInfo.id.toString() + "_json", GlobalApp.getApp().gson.toJson(advInfo))
                    .apply()
            } catch (e: Exception) {
            }

        }
        if (!taskList.isNullOrEmpty()) {
            val taskArray = taskList.toTypedArray()
            val builder = DownloadContext.QueueSet().setParentPathFile(File(CACHE_DIR)).commit()
            for (task in taskArray) {
                builder.bindSetTask(task)
            }
            // All tasks run at once, and taskEnd is called on this object for each one.
            builder.build().startOnParallel(this)
        }
    }

    fun checkTaskList() {
        // Created once when first needed and reused for later fetches.
        if (commonViewModel == null) {
            commonViewModel = CommonViewModel()
        }
        commonViewModel?.let {
            it.getAdvList { list -> checkDownload(list) }
        }
    }

    /**
     * Returns true until the download for that file has been marked; for example, id 7 with image
     * true checks the key "7_image".
     */
    fun isFileNeedDownload(advId: Int, image: Boolean): Boolean {
        val format = if (image) {
            "_image"
        }
        else {
            "_video"
        }
        return !getBoolean(advId.toString() + format, false)
    }

    /**
     * Returns the text from the last dot on, so "b.jpg" gives ".jpg"; a URL without a dot gives
     * "".
     */
    fun getFileType(url: String): String {
        if (url.contains(".")) {
            return url.substring(url.lastIndexOf("."))
        }
        return ""
    }

    /**
     * Builds the same paths that checkDownload uses when naming files: "<id>.mp4" for video and
     * "<id>" plus the URL extension for images.
     */
    fun getShowFilePath(advInfo: AdvInfo, video: Boolean): String {
        val showFilePath = CACHE_DIR + advInfo.id + "/"
        return if (video) {
            showFilePath + advInfo.id + ".mp4"
        }
        else {
            showFilePath + advInfo.id + getFileType(advInfo.imgUrl)
        }
    }


    override fun taskStart(task: DownloadTask) {
    }

    /**
     * Only COMPLETED sets a flag, so a failed or cancelled file still needs downloading and is
     * queued again by the next checkDownload.
     */
    override fun taskEnd(task: DownloadTask, cause: EndCause, e: java.lang.Exception?) {
        when (cause) {
            EndCause.COMPLETED -> try {
                handler?.post {
                    // mark the finished file as cached
                    val info = GlobalApp.getApp().gson.fromJson(task.tag.toString(), AdvInfo::class.java)
                    // The key comes from the task tag; a tag with id 7 and isImage true sets
                    // "7_image".
                    putBoolean(info.id.toString() + if (info.isImage) "_image" else "_video", true)
                }
            } catch (e1: Exception) {
            }
            else -> {}
        }
    }

    fun remove(key: String) {
        try {
            sp.edit().remove(key).apply()
        } catch (e: Exception) {
        }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return try {
            sp.getBoolean(key, defValue)
        } catch (e: Exception) {
            // A read failure counts as not cached, so isFileNeedDownload returns true.
            false
        }
    }

    @Suppress("SameParameterValue")
    fun putBoolean(key: String, value: Boolean) {
        try {
            sp.edit().putBoolean(key, value).apply()
        } catch (e: Exception) {
        }
    }

    fun setBoolean(key: String, value: Boolean) {
        try {
            sp.edit().putBoolean(key, value).apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Start ad (position = AdvInfo position, 1 = at start): the first ad of that position with its
     * file cached plays from the splash screen (KMRoomUtilsCallback id 3); with none, callback gets
     * false. On a cold start the fetched list has not come yet: the ads cached under "<id>_json" are
     * taken.
     */
    fun customTask(position: Int, callback: Consumer<Boolean>) {
        if (advList.isEmpty()) sp.all.filterKeys { it.endsWith("_json") }.values
            .mapTo(advList) { GlobalApp.getApp().gson.fromJson(it as String, AdvInfo::class.java) }
        // Type 3 ads are image-only, so they check the image flag; every other type checks the
        // video flag.
        val info = advList.firstOrNull { it.position == position && !isFileNeedDownload(it.id, it.type == 3) }
        // Takes the most recently added SplashActivity from BaseApplication.activityList; without
        // one, the callback gets false.
        val splash = BaseApplication.activityList.lastOrNull { it is SplashActivity } as SplashActivity?
        if (info == null || splash == null) callback.accept(false) else KMRoomUtilsCallback(splash).getData(info)
    }

    /**
     * Connected ad (position 2): the first cached one plays through MainActivityWebAdCallback, whose
     * MainActivityDataCallback(4) opens the speed page when the ad reports true; with none, next runs.
     */
    fun go(next: () -> Unit) {
        // Uses the same cached-file test as customTask, which checks the image flag only for type
        // 3.
        val info = advList.firstOrNull { it.position == AdvInfo.PLAY_AT_CONNECTED && !isFileNeedDownload(it.id, it.type == 3) }
        val main = BaseApplication.activityList.lastOrNull { it is MainActivity } as MainActivity?
        if (info == null || main == null) next() else AdvWebPreloadFactory.factory.createAdvWebView(info) { MainActivityWebAdCallback<WebView>(main, info).getData(it) }
    }

    /**
     * The ad with this id keeps its files when removeItem runs, because fileDelete skips them.
     */
    var currentPlayId = 0
    /**
     * Removes the given key and the cache flags matching the ad's type, then deletes the ad's
     * files unless it is the current one.
     */
    fun removeItem(key: String, info: AdvInfo){
        val current = currentPlayId==info.id
        remove(key)
        when (info.type) {
            1 -> {
                remove(info.id.toString() + "_image")
                remove(info.id.toString() + "_video")
                fileDelete(getShowFilePath(info, false), current)
                fileDelete(getShowFilePath(info, true), current)
            }
            2 -> {
                remove(info.id.toString() + "_video")
                fileDelete(getShowFilePath(info, true), current)
            }
            3 -> {
                remove(info.id.toString() + "_image")
                fileDelete(getShowFilePath(info, false), current)
            }
        }

    }

    fun fileDelete(filePath: String, current: Boolean) {
        if (current) {
            return
        }
        // The delete runs on GlobalHandler's thread handler, so the caller does not wait on file
        // I/O.
        GlobalHandler.Holder.globalHandler.threadHandler.post {
            File(filePath).delete()
        }
    }

}
