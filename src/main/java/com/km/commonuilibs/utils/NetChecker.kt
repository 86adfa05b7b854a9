/*
 * Reports network drops and recoveries to an OnNetCallback. The constructor registers
 * networkCallback for internet-capable, unrestricted networks. onLost sets isHaveLostNet and
 * reports the loss. onAvailable reports a return only while that flag is set and clears it, so
 * each loss yields at most one open event.
 */
package com.km.commonuilibs.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

class NetChecker {
    var context: Context? = null

    var netCallback: OnNetCallback?

    val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            netCallback?.let {
                // With a null netCallback the flag stays set, so a later available network still
                // reports the earlier loss once a listener exists.
                if(isHaveLostNet){
                    isHaveLostNet = false
                    it.onNetOpen()
                }

            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            isHaveLostNet = true
            netCallback?.let {
                it.onNetLost()
            }
        }
    }

    interface OnNetCallback {
        fun onNetOpen()
        fun onNetLost()
    }

    /**
     * Starts true when NetworkUtils.isConnect() is false, so the first network after starting
     * offline counts as a recovery.
     */
    var isHaveLostNet = !NetworkUtils.isConnect()

    constructor(context: Context?, netCallback: OnNetCallback?) {
        this.context = context
        this.netCallback = netCallback
        // A null context fails at the !! with an exception this catch does not handle.
        try {
            val connectivityManager =
                context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                connectivityManager.requestNetwork(request, networkCallback)
            } else {
                connectivityManager.registerNetworkCallback(request, networkCallback)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
}
