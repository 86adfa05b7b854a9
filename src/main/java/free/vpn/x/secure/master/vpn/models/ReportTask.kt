/*
 * Wraps a report's key-value payload with a type code and a counter, and serializes the whole
 * object with the app's Gson instance. getTaskName maps each of the three type codes to a label
 * and any other value to an empty string.
 */
package free.vpn.x.secure.master.vpn.models

import com.km.commonuilibs.GlobalApp

class ReportTask(map: LinkedHashMap<String, Any>) {

    var taskMap: LinkedHashMap<String, Any> = map
    var taskTYpe = 0
    var count = 0

    fun getTaskName(): String {
        return when (taskTYpe) {
            TYPE_CONNECT -> "连接上报"
            TYPE_ADS -> "广告上报"
            TYPE_CONN_QUALITY -> "连接质量上报"
            else -> ""
        }
    }

    fun toJson(): String {
        return GlobalApp.getApp().gson.toJson(this)
    }

    fun setMyTaskType(type: Int) {
        taskTYpe = type
    }

    fun getConnTaskResult(): String {
        if (taskTYpe != TYPE_CONNECT) {
            return ""
        }
        val toInt = taskMap["connectResult"].toString().toInt()
        return ""
    }

    companion object {
        const val TYPE_CONNECT = 0
        const val TYPE_ADS = 1
        const val TYPE_CONN_QUALITY = 2
    }
}
