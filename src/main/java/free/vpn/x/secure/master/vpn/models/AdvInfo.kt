/*
 * Gson-mapped ad record carrying media links, placement, expiry and a nested popup item; every
 * field has a default, so absent JSON keys keep those values.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName

class AdvInfo {

    /**
     * 广告内容
     */
    var type = 0

    /**
     * 广告目标地址 可选
     */
    @SerializedName("jump_url")
    var jumpUrl: String = ""

    /**
     * 媒体链接
     */
    @SerializedName("video_url")
    var videoUrl: String = ""

    /**
     * 视频md5
     */
    @SerializedName("video_md5")
    var videoMd5: String = ""

    /**
     * 广告中（第一帧预览图）视频预览图链接
     */
    @SerializedName("first_frame_url")
    var firstFrameUrl: String = ""

    /**
     * 图片地址
     */
    @SerializedName("img_url")
    var imgUrl = ""

    /**
     * 是否为图片广告
     */
    var isImage = false

    /**
     * 广告位置
     */
    var position = 0

    /**
     * 广告id
     */
    var id = -1;

    /**
     * 结束时间
     */
    @SerializedName("end_time")
    var endTime: Long = 0

    var status = 0

    /**
     * 弹窗展示内容
     */
    @SerializedName("pop_item")
    var advPopItem: AdvPopItem = AdvPopItem()

    /**
     * id starts at -1, so a record whose JSON lacked an id, or was never filled, reports invalid.
     */
    fun isInvalid(): Boolean {
        return -1 == id
    }

    companion object {
        /**
         * Play-timing codes 0 to 2; they are plain Ints with no check tying them to any field.
         */
        const val PLAY_ANY_WHERE = 0
        const val PLAY_AT_START = 1
        const val PLAY_AT_CONNECTED = 2
    }
}
