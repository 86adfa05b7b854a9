/*
 * Holds state for the server list screen, such as tab models, the selected tab, page views and its
 * page model, without making requests of its own.
 */
package free.vpn.x.secure.master.vpn.vms

import android.view.View

import com.km.commonuilibs.views.TitleLayoutModel

import free.vpn.x.secure.master.vpn.models.pages.PageServerList

import java.util.ArrayList

class ServerListViewModel : ApiBaseViewModel() {

    var commonViewModel: CommonViewModel? = null

    var mIndex = 0

    var mTabsMsgModels: ArrayList<TitleLayoutModel>? = null
    var mCurrMsgTabId: Int = 0
    val mViews: ArrayList<View> = arrayListOf()

    val pageServerList: PageServerList = PageServerList()
}
