/*
 * Checks whether the backend is reachable by calling the action named in the library's TCP test
 * URL. Any successful response reports true to the callback, and any error reports false, both on
 * the main thread.
 */
package free.vpn.x.secure.master.vpn.stabless

import com.github.shadowsocks.SSVPNManager
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.models.http.ApiResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class TCPAndUDPChecker {

    fun checkValid(callback: OnCommonCallback<Boolean>) {
        val myApp = GlobalApp.getApp() as OVPNApplication
        val url = SSVPNManager.getTcpWebsite()
        // Takes everything after "action=", so "...?action=Server.testTCP" gives "Server.testTCP".
        // A null URL gives null, and the default name below is used instead.
        val action = url?.substring(url.indexOf("action=") + 7)
        // When the app has no commonViewModel, no request is made and the callback is never
        // called.
        myApp.commonViewModel?.also {
            val netWorkCallback: (Boolean) -> Unit = { valid -> callback.getData(valid) }
            val paramsMap = it.newParamsMap(action ?: "Server.testTCP")
            val sub1 =
                it.serviceApi.commonDO(paramsMap).subscribeOn(it.io()).observeOn(
                    AndroidSchedulers.mainThread()
                )
            val sub2 = Consumer<ApiResponse<String>> {
                netWorkCallback(true)
            }
            val sub3 = Consumer<Throwable> {
                netWorkCallback(false)
            }
            val sub4 = sub1.subscribe(sub2, sub3)
            // The subscription is stored under the action name so that the view model can dispose
            // of it.
            it.addDispose(action ?: "Server.testTCP", sub4)
        }
    }
}
