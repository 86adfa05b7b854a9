/*
 * Forwards each log string to UserAppLogDispatcher.Builder.dispatcher through pushTask.
 */
package free.vpn.x.secure.master.vpn.models

import free.vpn.x.secure.master.vpn.utils.logs.UserAppLogDispatcher

/**
 * 日志数据添加
 */
object ServerLog {

    fun addLog(log: String) {
        UserAppLogDispatcher.Builder.dispatcher.pushTask(log)
    }

}
