/*
 * Carries one ping target and its result. PingNet.ping writes its log lines into resultBuffer and
 * sets pingTime and isResult, leaving pingTime null when no reply time was parsed.
 */
package free.vpn.x.secure.master.vpn.models

/**
 * 平均ping 结果
 */
class PingNetEntity constructor(ip: String, resultBuffer: StringBuffer,serverName:String? = null) {
    var ip: String
    //isResult 为true 平均ping 有效
    var isResult = false
    var serverName: String? = null
    var resultBuffer: StringBuffer
    var pingTime: String? = null

    init {
        this.ip = ip
        this.resultBuffer = resultBuffer
        this.serverName = serverName
    }
}
