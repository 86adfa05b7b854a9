/*
 * Receives the WebView of an HTML ad and stores it in MultipleAdsActivity's static fields,
 * together with the ad info and a MainActivityDataCallback with id 4. These fields are set before
 * startActivity launches that screen.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.webkit.WebView
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.AdvInfo

class MainActivityWebAdCallback<T>(private val activity: MainActivity, private val info: AdvInfo) : OnCommonCallback<T> {
    override fun getData(o: T?) {
        val callback = MainActivityDataCallback<Boolean>(activity, 4)
        // The cast throws if the payload is a non-null value that is not a WebView.
        MultipleAdsActivity.fromWeb = o as WebView?
        MultipleAdsActivity.fromConnectPlay = true
        MultipleAdsActivity.mAdvInfo = info
        MultipleAdsActivity.callback = callback
        MultipleAdsActivity.isFromHtmlAdv = true
        activity.startActivity(Intent(activity, MultipleAdsActivity::class.java))
    }
}
