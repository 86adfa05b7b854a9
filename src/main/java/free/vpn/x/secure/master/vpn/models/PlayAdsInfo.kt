/*
 * Holds the state of one ad playback in a shared instance returned by getInstance. reset restores
 * the defaults, and toReportTask copies five fields into a ReportTask.
 */
package free.vpn.x.secure.master.vpn.models

class PlayAdsInfo {
    var adsId = -1
    var result = 1
    var watchTime = 0
    var downloadClickTime = 0
    var position = 0
    var startTime = 0 // 广告开始时间

    fun reset() {
        adsId = -1
        result = 1
        watchTime = 0
        downloadClickTime = 0
        position = 0
        startTime = 0
    }

    /**
     * startTime is left out of the map. The linked map keeps its keys in insertion order, and the
     * task type is set to 1.
     */
    fun toReportTask(): ReportTask {
        val map = linkedMapOf<String, Any>()
        map["adsId"] = adsId
        map["result"] = result
        map["watchTime"] = watchTime
        map["downloadClickTime"] = downloadClickTime
        map["position"] = position
        return ReportTask(map).apply { this.taskTYpe = 1  }
    }

    companion object {
        private val playAdsInfo = PlayAdsInfo()
        fun getInstance() : PlayAdsInfo{
            return playAdsInfo
        }
    }

}
