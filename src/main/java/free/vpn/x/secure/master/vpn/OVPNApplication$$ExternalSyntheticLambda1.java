/*
 * Handles data and click callbacks for several app parts through one OnCommonCallback, choosing
 * behaviour from a tag set at construction. Results come in as notices, server lists, API
 * responses, connection results, order details or View clicks, and each branch updates its target:
 * it logs the user out on a kicked notice, splits servers into VIP and free, caches stream server
 * data and reloads it when its hash changes, or moves connection retries on. Slow or UI-bound work
 * is handed to another thread, a Handler or the activity's UI thread.
 */
package free.vpn.x.secure.master.vpn;

import android.os.Handler;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.github.shadowsocks.bg.TileService$$ExternalSyntheticLambda0;
import com.km.commonuilibs.GlobalApp;
import com.km.commonuilibs.utils.GlobalHandler;
import com.km.commonuilibs.utils.MD5Utils;
import com.km.commonuilibs.utils.OnCommonCallback;

import de.blinkt.openvpn.core.OpenVPNService$$ExternalSyntheticLambda2;
import de.blinkt.openvpn.fragments.LogPopup$$ExternalSyntheticLambda1;

import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity;
import free.vpn.x.secure.master.vpn.fragments.views.GlobalListView;
import free.vpn.x.secure.master.vpn.fragments.views.StreamListView;
import free.vpn.x.secure.master.vpn.models.NotifyInfo;
import free.vpn.x.secure.master.vpn.models.ServerInfo;
import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList;
import free.vpn.x.secure.master.vpn.models.http.ApiResponse;
import free.vpn.x.secure.master.vpn.models.pages.PagePrivacy;
import free.vpn.x.secure.master.vpn.models.pages.PageRegister;
import free.vpn.x.secure.master.vpn.models.pages.PageVipPremium;
import free.vpn.x.secure.master.vpn.utils.AdvCacheTaskManager;
import free.vpn.x.secure.master.vpn.utils.ConnServerListManager;
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils;
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils$$ExternalSyntheticLambda0;
import free.vpn.x.secure.master.vpn.utils.LocalServerFileUtils;
import free.vpn.x.secure.master.vpn.utils.ReChargeOperator;
import free.vpn.x.secure.master.vpn.vms.CommonViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import km.vpn.ss.VpnTunnelService$1$$ExternalSyntheticLambda0;
import km.world.net.ovpn.paymodels.OrderInfo;
import km.world.net.ovpn.paymodels.VipProduct;

public final class OVPNApplication$$ExternalSyntheticLambda1 implements OnCommonCallback {
    /**
     * Fixed per object by its constructor; values 0 to 9 have cases, and 10, set only for
     * ReChargeOperator, falls to the default branch.
     */
    public final int switching_field;
    public final Object target;

    public OVPNApplication$$ExternalSyntheticLambda1(PageVipPremium pageVipPremium) {
        this.switching_field = 7;
        this.target = pageVipPremium;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(GlobalListView globalListView) {
        this.switching_field = 2;
        this.target = globalListView;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(PageRegister pageRegister) {
        this.switching_field = 6;
        this.target = pageRegister;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(PagePrivacy pagePrivacy) {
        this.switching_field = 5;
        this.target = pagePrivacy;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(AdvCacheTaskManager advCacheTaskManager) {
        this.switching_field = 8;
        this.target = advCacheTaskManager;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(ConnServerListManager connServerListManager) {
        this.switching_field = 9;
        this.target = connServerListManager;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(ExplosivePingList explosivePingList) {
        this.switching_field = 4;
        this.target = explosivePingList;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(ReChargeOperator reChargeOperator) {
        this.switching_field = 10;
        this.target = reChargeOperator;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(OVPNApplication application) {
        this.switching_field = 0;
        this.target = application;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(VipPremiumActivity vipPremiumActivity) {
        this.switching_field = 1;
        this.target = vipPremiumActivity;
    }

    public OVPNApplication$$ExternalSyntheticLambda1(StreamListView streamListView) {
        this.switching_field = 3;
        this.target = streamListView;
    }

    @Override
    public final void getData(Object obj) {
        // A value whose type does not match the tag's branch throws ClassCastException at the
        // cast.
        switch (this.switching_field) {
            case 0:
                OVPNApplication application = (OVPNApplication) this.target;
                NotifyInfo notifyInfo = (NotifyInfo) obj;
                // Only a notice that says the user was kicked is acted on; null or other notices
                // return at once.
                if (notifyInfo == null || !notifyInfo.isBeKicked()) {
                    return;
                }
                CommonViewModel commonViewModel = application.commonViewModel;
                if (commonViewModel != null) {
                    // The notice is reported as read with type 1 before the delayed action runs.
                    commonViewModel.reportNotifyRead(1, OVPNApplication$$ExternalSyntheticLambda2.INSTANCE);
                }
                // The application's follow-up action runs on the UI handler after a 100 ms delay.
                GlobalHandler.Holder.globalHandler.uiHandler.postDelayed(new TileService$$ExternalSyntheticLambda0(application), 100L);
                return;
            case 1:
                // The VipPremiumActivity tag accepts the value and does nothing with it.
                return;
            case 2:
                GlobalListView globalListView = (GlobalListView) this.target;
                ArrayList serverInfoList = (ArrayList) obj;
                // Both lists are cleared before partitioning, so they reflect only the latest
                // input; for example three servers with one VIP give one VIP entry and two free
                // entries.
                globalListView.freeList.clear();
                globalListView.vipList.clear();
                Iterator it = serverInfoList.iterator();
                while (it.hasNext()) {
                    ServerInfo serverInfo = (ServerInfo) it.next();
                    if (serverInfo.isVipServer()) {
                        globalListView.vipList.add(serverInfo);
                    } else {
                        globalListView.freeList.add(serverInfo);
                    }
                }
                globalListView.refreshUI();
                return;
            case 3:
                StreamListView streamListView = (StreamListView) this.target;
                ApiResponse apiResponse = (ApiResponse) obj;
                if (apiResponse != null) {
                    // The whole response is turned into JSON, which is both saved and hashed
                    // below.
                    String json = GlobalApp.getApp().gson.toJson(apiResponse);
                    KMRoomUtils appRoomCache = KMRoomUtils.appRoomCache;
                    LocalServerFileUtils localServerFileUtils = appRoomCache.localServerFileUtils;
                    if (localServerFileUtils != null) {
                        // The JSON is written to the local server file on a new thread so the
                        // caller is not blocked.
                        new Thread(new OpenVPNService$$ExternalSyntheticLambda2(localServerFileUtils, 2, json)).start();
                    }
                    boolean z = false;
                    streamListView.newMD5 = MD5Utils.getMD5(json);
                    LocalServerFileUtils localServerFileUtils2 = appRoomCache.localServerFileUtils;
                    // needNetRefreshDefUI becomes true only when the previous local hash is one
                    // the file utils already know.
                    if (localServerFileUtils2 != null && localServerFileUtils2.md5Array.contains(streamListView.localMD5)) {
                        z = true;
                    }
                    streamListView.needNetRefreshDefUI = z;
                    // The list is rebuilt only when the new hash differs from the local one;
                    // Objects.equals also treats two null hashes as equal.
                    if (!Objects.equals(streamListView.localMD5, streamListView.newMD5)) {
                        streamListView.initServerList(apiResponse, new KMRoomUtils$$ExternalSyntheticLambda0(streamListView));
                    }
                    return;
                }
                return;
            case 4:
                // The Boolean result is passed on to the ping list's own handler.
                ExplosivePingList.$r8$lambda$h8WZqOFfHX6kxuTAmTlNx4KO7EU((ExplosivePingList) this.target, (Boolean) obj);
                return;
            case 5:
                PagePrivacy.$r8$lambda$BinSGbAdhsV_Avkp6OC5iYQ88ZY((PagePrivacy) this.target, (View) obj);
                return;
            case 6:
                PageRegister.$r8$lambda$J3u9l_qhezK9UAZ8ZWgOLpls54w((PageRegister) this.target, (View) obj);
                return;
            case 7:
                PageVipPremium.$r8$lambda$A_Mgs2mivdF3CwY7LeqdzbvoHTc((PageVipPremium) this.target, (View) obj);
                return;
            case 8:
                AdvCacheTaskManager advCacheTaskManager = (AdvCacheTaskManager) this.target;
                ArrayList finalList = (ArrayList) obj;
                Handler handler = advCacheTaskManager.handler;
                // With no handler the list is dropped; otherwise it is handed to the manager on
                // the handler's thread.
                if (handler != null) {
                    handler.post(new VpnTunnelService$1$$ExternalSyntheticLambda0(finalList, advCacheTaskManager));
                    return;
                }
                return;
            case 9:
                ConnServerListManager connServerListManager = (ConnServerListManager) this.target;
                Boolean connSuccess = (Boolean) obj;
                // A failed connection sets connCount to checkTimeOut and marks the move as forced,
                // so checkMsg treats the attempt as timed out; a success leaves both fields alone.
                if (!connSuccess.booleanValue()) {
                    connServerListManager.connCount = connServerListManager.checkTimeOut;
                    connServerListManager.isFromForceNext = true;
                }
                connServerListManager.checkMsg();
                return;
            default:
                ReChargeOperator reChargeOperator = (ReChargeOperator) this.target;
                OrderInfo orderInfo = (OrderInfo) obj;
                // The order is ignored when the activity is finishing, the order is null, or no
                // product with SKU details is selected.
                if (!reChargeOperator.mActivity.isFinishing() && orderInfo != null) {
                    VipProduct selectVipProduct = reChargeOperator.selectVipProduct;
                    if (selectVipProduct != null) {
                        SkuDetails skuDetails = selectVipProduct.getSkuDetails();
                        if (skuDetails != null) {
                            // The SKU details and order are passed to the recharge operator on the
                            // activity's UI thread.
                            reChargeOperator.mActivity.runOnUiThread(new LogPopup$$ExternalSyntheticLambda1(reChargeOperator, skuDetails, orderInfo));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
