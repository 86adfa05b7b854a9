/*
 * Loads servers of one type and reports search outcomes. getServerList posts the reply's list to
 * serverList, keyed "1" when isFree and "0" otherwise. A successful reply with no list gives an
 * empty map, and any failure gives null. reportSearchRet sends the keyword and result count and
 * ignores the outcome.
 */
package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.pages.PageSearch

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.HashMap

class SearchViewModel : ApiBaseViewModel() {

    @JvmField val pageSearch: PageSearch = PageSearch()

    var isSearchFromVipChange = false//因为VIP清空列表
    var beforeIsVip = false
    val serverList = MutableLiveData<Map<String, ArrayList<ServerInfo>>>()

    var commonViewModel: CommonViewModel? = null

    fun getServerList(type: Int, isFree: Boolean) {
        val map = newParamsMap("Server.getList")
        map["type"] = type
        // For example, getServerList(t, true) posts a map whose only key is "1", so the reader
        // must look up the same key.
        val freeKey = if (isFree) 1 else 0
        val disposable = serviceApi.getServerList(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null reply posts nothing at all.
                    it?.run {
                        error(responseStatus.code)
                        if (isSucces) {
                            // A new map is built on every call, so a list stored under the other
                            // key by an earlier call is not carried over.
                            val newMaps: MutableMap<String, ArrayList<ServerInfo>> = HashMap()
                            val list = responseData as ArrayList<ServerInfo>?
                            if (list != null)
                                newMaps[freeKey.toString()] = list
                            serverList.postValue(newMaps)
                        } else {
                            errorExceptionInfo(responseStatus.error, responseStatus.code, false)
                            serverList.postValue(null)
                        }
                    }
                }, {
                    serverList.postValue(null)
                })
        addDispose("Server.getList", disposable)
    }

    fun reportSearchRet(keyword: String, count: Int) {
        val map = newParamsMap("User.uploadSearchStatus")
        map["keyword"] = keyword
        map["serverNum"] = count
        // Both handlers are empty, so neither success nor failure of the report reaches the UI.
        val disposeable = serviceApi.reportSearchResult(map).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread()).subscribe({

        }, {

        })
        addDispose("User.uploadSearchStatus", disposeable)
    }
}
