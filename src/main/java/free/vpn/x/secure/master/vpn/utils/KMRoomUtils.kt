/*
 * Wraps a Room key-value table behind one shared instance, appRoomCache, whose construction
 * fetches the PairKVDao from AppRoomDB using the application from GlobalApp. addKV writes a PairKV
 * pair and getKV reads a value back by key.
 */
package free.vpn.x.secure.master.vpn.utils

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.roomdb.AppRoomDB
import com.km.roomdb.models.PairKV
import com.km.roomdb.models.PairKVDao
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.vms.RDBViewModel
import timber.log.Timber

class KMRoomUtils {

    companion object {
        @JvmField
        val appRoomCache = KMRoomUtils()

        /** Result of LocalServerFileUtils.loadLocalServerFile at start, logged. */
        val routesCallback = OnCommonCallback<Boolean> { Timber.e("----> local server files ready = $it") }
    }

    var kpDao: PairKVDao? = null
    val viewModel = RDBViewModel()

    var localServerFileUtils: LocalServerFileUtils? = null
    var thirdCustomInfo: ThirdCustomInfo? = null

    init {
        initKPDao()
    }

    fun initKPDao() {
        // Fetches the DAO once; later calls keep the first one.
        if (kpDao == null) {
            kpDao = AppRoomDB.getInstance(GlobalApp.getApp()).pairKVDao()
        }
    }

    fun addKV(key: String, value: String) {
        kpDao?.addKV(PairKV(key, value))
    }

    /**
     * Returns null when the DAO is missing, the key has no row, or the read throws a
     * RuntimeException, which is swallowed.
     */
    fun getKV(key: String): String? {
        var v: String? = null
        try {
            v = kpDao?.getKV(key)?.value
        } catch (e: RuntimeException) {
        }
        return v
    }
}
