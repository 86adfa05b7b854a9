package free.vpn.x.secure.master.vpn.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.getMD5
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class LocalServerFileUtils {
    val md5Array = arrayListOf("f620ac606b9128092e7206fd80b878b9", "87f3055362a02bc2a94644f0f0768989")
    var dirPath = GlobalApp.getApp().cacheDir.toString() + "/" + "local_server_files" + "/"
    var globalFilePath = "${dirPath}globalServer.txt"
    var streamFilePath = "${dirPath}streamServer.txt"
    var globalMd5 = ""
    var isGlobalReading = false
        set(value) {
            field = value
        }
    var isStreamReading = false
        set(value) {
            field = value
        }
    var streamMd5 = ""

    /**
     * Creates the cache directory up front so FileOutputStream in copyFile can create files inside
     * it.
     */
    init {
        val dirFile = File(dirPath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
    }

    fun copyFile(filePath: String, assetsPath: String) {
        val file = File(filePath)
        if (file.exists()) {
            //md5校验
            var fis: FileInputStream? = null
            var copyFilemd5: String? = null
            try {
                fis = FileInputStream(file)
                val buffer = ByteArray(fis.available())
                fis.read(buffer)
                copyFilemd5 = getMD5(buffer)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // The bundled asset is copied only when the cached file is missing or unreadable, or
            // when its MD5 is one of md5Array (an earlier bundled copy). A list that
            // saveLocalFileCache wrote has another MD5 and is kept as is.
            if (copyFilemd5 != null && !md5Array.contains(copyFilemd5)) {
                return
            }
        }

        val assetStream = GlobalApp.getApp().resources.assets.open(assetsPath)
        val fos = FileOutputStream(file)
        val buffer = ByteArray(1024)
        while (true) {
            val read = assetStream.read(buffer)
            if (read == -1) {
                break
            }
            fos.write(buffer, 0, read)
        }

        fos.flush()
        fos.close()
        assetStream.close()
    }

    fun getLocalFileCacheResponse(type: Int, callback: OnCommonCallback<ApiResponse<ArrayList<ServerInfo>>?>) {
        try {
            // Type 1 selects the global list and type 2 the stream list. Any other type gets a
            // null callback on the caller's thread.
            if (type == 1 || type == 2) {
                val readThread = Thread {
                    var response: ApiResponse<ArrayList<ServerInfo>>? = null
                    try {
                        val filePath = if (type == 1) globalFilePath else streamFilePath
                        copyFile(filePath, if (type == 1) "globalServer.txt" else "streamServer.txt")
                        val bytes = File(filePath).readBytes()
                        if (type == 1) {
                            // The stored digest is taken from the exact bytes that are then
                            // parsed.
                            globalMd5 = getMD5(bytes) ?: ""
                        } else {
                            streamMd5 = getMD5(bytes) ?: ""
                        }
                        val classType = object : TypeToken<ApiResponse<ArrayList<ServerInfo>>>() {}.type
                        response = Gson().fromJson(String(bytes), classType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The reading flag for this type is cleared even when an IOException
                        // interrupts the read.
                        readStatus(type, false)
                    }
                    // Runs on the worker thread. After a read or parse failure the response is null.
                    callback.getData(response)
                }
                readThread.start()
            } else {
                readStatus(type, false)
                callback.getData(null)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Puts the bundled global and stream lists in the cache (copyFile keeps a saved list); cb gets
     * false if an asset cannot be copied.
     */
    fun loadLocalServerFile(cb: OnCommonCallback<Boolean>) {
        try {
            copyFile(globalFilePath, "globalServer.txt")
            copyFile(streamFilePath, "streamServer.txt")
            cb.getData(true)
        } catch (e: IOException) {
            cb.getData(false)
        }
    }

    /**
     * Writes a list response's JSON over the cached file of type 1 (global) or 2 (stream).
     */
    fun saveLocalFileCache(json: String, type: Int = 1) {
        File(if (type == 1) globalFilePath else streamFilePath).writeText(json)
    }

    /**
     * Only types 1 and 2 have flags, so other values change nothing.
     */
    fun readStatus(type: Int, isReading: Boolean) {
        when (type) {
            1 -> isGlobalReading = isReading
            2 -> isStreamReading = isReading
        }
    }

}
