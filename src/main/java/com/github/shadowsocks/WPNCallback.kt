/*
 * Reports whether binding to the service succeeded, as one boolean callback.
 */
package com.github.shadowsocks

interface WPNCallback {
    /**
     * 绑定服务是否成功
     */
    fun onWPNServiceConn(isConnected: Boolean)
}
