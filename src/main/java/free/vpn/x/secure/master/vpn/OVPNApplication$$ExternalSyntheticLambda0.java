/*
 * Receives results and click events from several screens and services through one
 * OnCommonCallback, and acts on each for the object it was built with. Each constructor stores a
 * branch tag and a target, and getData switches on that tag to decide how to cast the target and
 * the incoming value. Branches update shared state: application background flags, the search
 * screen's server lists and adapters, the favorites view, ShadowService connection status, cached
 * ad lists and the recharge product list. Some work is posted to a UI or worker Handler rather
 * than run in place.
 */
package free.vpn.x.secure.master.vpn;

import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.widget.Toolbar$$ExternalSyntheticLambda0;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastImpl$1$$ExternalSyntheticLambda0;
import com.hjq.xtoast.XToast;
import com.km.commonuilibs.utils.GlobalHandler;
import com.km.commonuilibs.utils.OnCommonCallback;
import com.km.cpinglib.models.CPingResult;

import de.blinkt.openvpn.core.ConnectionStatus;

import free.vpn.x.secure.master.vpn.activities.SearchActivity;
import free.vpn.x.secure.master.vpn.base.XToastEmitter;
import free.vpn.x.secure.master.vpn.databinding.ActivitySearchBinding;
import free.vpn.x.secure.master.vpn.fragments.views.FavoriteListView;
import free.vpn.x.secure.master.vpn.fragments.views.FavoriteListView$$ExternalSyntheticLambda0;
import free.vpn.x.secure.master.vpn.models.ServerInfo;
import free.vpn.x.secure.master.vpn.models.cping.PingCache;
import free.vpn.x.secure.master.vpn.models.http.ApiResponse;
import free.vpn.x.secure.master.vpn.models.pages.PageMainConnect;
import free.vpn.x.secure.master.vpn.models.pages.PageRegister;
import free.vpn.x.secure.master.vpn.models.pages.PageVipPremium;
import free.vpn.x.secure.master.vpn.stabless.ShadowService;
import free.vpn.x.secure.master.vpn.stabless.ShadowService$mCallback$1;
import free.vpn.x.secure.master.vpn.utils.AdvCacheTaskManager;
import free.vpn.x.secure.master.vpn.utils.AppBackGroundUtils;
import free.vpn.x.secure.master.vpn.utils.DiversePingSort;
import free.vpn.x.secure.master.vpn.utils.ReChargeOperator;

import java.util.ArrayList;

import km.vpn.framework.VPNManager;
import km.vpn.framework.VPNManager$1$$ExternalSyntheticLambda0;
import km.world.net.ovpn.KMGPaymentKit;
import km.world.net.ovpn.paymodels.VipProduct;
import km.world.net.ovpn.paymodels.VipProductList;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class OVPNApplication$$ExternalSyntheticLambda0 implements OnCommonCallback {
    /**
     * Set once by the constructor and never changed, so every getData call on one object takes the
     * same branch; tag 8 has no case of its own and is handled by the default branch.
     */
    public final int switching_field;
    /**
     * Held as Object and cast in getData to the type its constructor accepted, so the cast always
     * matches the tag.
     */
    public final Object target;

    /**
     * Each constructor pairs exactly one receiver type with one tag, from 0 to 8, with no tag
     * shared between two types.
     */
    public OVPNApplication$$ExternalSyntheticLambda0(PageVipPremium pageVipPremium) {
        this.switching_field = 5;
        this.target = pageVipPremium;
    }

    public OVPNApplication$$ExternalSyntheticLambda0(SearchActivity searchActivity) {
        this.switching_field = 1;
        this.target = searchActivity;
    }

    public OVPNApplication$$ExternalSyntheticLambda0(OVPNApplication application) {
        this.switching_field = 0;
        this.target = application;
    }

    public OVPNApplication$$ExternalSyntheticLambda0(FavoriteListView favoriteListView) {
        this.switching_field = 2;
        this.target = favoriteListView;
    }

    public OVPNApplication$$ExternalSyntheticLambda0(ReChargeOperator reChargeOperator) {
        this.switching_field = 8;
        this.target = reChargeOperator;
    }

    public OVPNApplication$$ExternalSyntheticLambda0(PageMainConnect pageMainConnect) {
        this.switching_field = 3;
        this.target = pageMainConnect;
    }

    public OVPNApplication$$ExternalSyntheticLambda0(PageRegister pageRegister) {
        this.switching_field = 4;
        this.target = pageRegister;
    }

    public OVPNApplication$$ExternalSyntheticLambda0(ShadowService$mCallback$1 shadowServiceCallback) {
        this.switching_field = 6;
        this.target = shadowServiceCallback;
    }

    public OVPNApplication$$ExternalSyntheticLambda0(AdvCacheTaskManager advCacheTaskManager) {
        this.switching_field = 7;
        this.target = advCacheTaskManager;
    }

    @Override
    public final void getData(Object obj) {
        // The value's type depends on the tag: a Boolean for 0 and 6, an ArrayList for 1 and 7, an
        // ApiResponse for 2, a View for 3 to 5, and a VipProductList for the default; another type
        // throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                OVPNApplication application = (OVPNApplication) this.target;
                // A null value here throws NullPointerException when unboxed.
                boolean background = ((Boolean) obj).booleanValue();
                Timber.e("----> %s", "onAppActivity Test App is backgraound : " + background + "  ");
                // Only the switch to background is recorded; a false value returns without
                // resetting onAppBackground.
                if (background) {
                    application.onAppBackground = true;
                    AppBackGroundUtils.sendAppForeBackGroundInfoToLog(false);
                    return;
                }
                return;
            case 1:
                SearchActivity searchActivity = (SearchActivity) this.target;
                ArrayList arrayList = (ArrayList) obj;
                // The expression is true only when the list is non-empty, so an empty country list
                // skips all this sorting.
                if (searchActivity.countryList.isEmpty() ^ true) {
                    for (ServerInfo serverInfo : searchActivity.countryList) {
                        // Countries with no nodes keep their own ping and flags, which also keeps
                        // get(0) below from running on an empty list.
                        if (!serverInfo.getNodeServerList().isEmpty()) {
                            for (ServerInfo node : serverInfo.getNodeServerList()) {
                                // Every node's last flag is cleared first, so after the loop
                                // exactly one node per country, the final one, is marked.
                                node.setLastNode(false);
                                // A cache miss keeps the node's previous ping value.
                                CPingResult cacheInfo = PingCache.INSTANCE.getPing(node.getIp());
                                if (cacheInfo != null) {
                                    node.setPingCurrentValue(cacheInfo.getRtt());
                                }
                            }
                            searchActivity.bubbleSort(serverInfo.getNodeServerList());
                            // The node bubbleSort puts first supplies the country row's VIP flag
                            // and ping, so the country row mirrors its first-ranked node.
                            ServerInfo serverInfo2 = serverInfo.getNodeServerList().get(0);
                            serverInfo.setVip(serverInfo2.isVip());
                            serverInfo.setPingCurrentValue(serverInfo2.getPingCurrentValue());
                            ServerInfo last = CollectionsKt.last(serverInfo.getNodeServerList());
                            if (last != null) {
                                last.setLastNode(true);
                            }
                        }
                    }
                    // Countries are sorted only after their pings were copied from their nodes, so
                    // this order follows each country's first-ranked node.
                    searchActivity.bubbleSort(searchActivity.countryList);
                    ServerInfo last2 = CollectionsKt.last(searchActivity.countryList);
                    if (last2 != null) {
                        last2.setLastNode(true);
                    }
                }
                if (searchActivity.regionalList.isEmpty() ^ true) {
                    for (ServerInfo serverInfo3 : searchActivity.regionalList) {
                        // Regional rows get the same treatment as nodes: clear the last flag,
                        // refresh the ping from cache, sort, then mark the new last row.
                        serverInfo3.setLastNode(false);
                        CPingResult cacheInfo2 = PingCache.INSTANCE.getPing(serverInfo3.getIp());
                        if (cacheInfo2 != null) {
                            serverInfo3.setPingCurrentValue(cacheInfo2.getRtt());
                        }
                    }
                    searchActivity.bubbleSort(searchActivity.regionalList);
                    ServerInfo last3 = CollectionsKt.last(searchActivity.regionalList);
                    if (last3 != null) {
                        last3.setLastNode(true);
                    }
                }
                // Visibility 0 is View.VISIBLE; each section appears only when its flag allows it.
                if (searchActivity.canShowCountry) {
                    ((ActivitySearchBinding) searchActivity.getMDatabind()).llCountryLayout.setVisibility(0);
                }
                if (searchActivity.canShowCityStream) {
                    ((ActivitySearchBinding) searchActivity.getMDatabind()).llCityStreamLayout.setVisibility(0);
                }
                // Adapters may still be null if the lists were never set up; otherwise they redraw
                // from the lists just re-sorted.
                RecyclerView.Adapter nationalAdapter = searchActivity.nationalAdapter;
                if (nationalAdapter != null) {
                    nationalAdapter.notifyDataSetChanged();
                }
                RecyclerView.Adapter regionalAdapter = searchActivity.regionalAdapter;
                if (regionalAdapter != null) {
                    regionalAdapter.notifyDataSetChanged();
                }
                ((ActivitySearchBinding) searchActivity.getMDatabind()).nscView.scrollTo(0, 0);
                // The shared loading toast is cancelled and its reference cleared, so a later
                // branch does not cancel it again.
                XToastEmitter xToastEmitter = XToastEmitter.xToast;
                XToast loadingToast = xToastEmitter.loadingToast;
                if (loadingToast != null) {
                    loadingToast.cancel();
                    xToastEmitter.loadingToast = null;
                    return;
                }
                return;
            case 2:
                FavoriteListView favoriteListView = (FavoriteListView) this.target;
                ApiResponse apiResponse = (ApiResponse) obj;
                // A null response, or a response with null data, leaves the view unchanged.
                if (apiResponse != null) {
                    // Visibility 8 is View.GONE: the no-data and network-error layouts are hidden
                    // and the list is shown.
                    favoriteListView.mDatabind.includeNoData.setVisibility(8);
                    favoriteListView.mDatabind.includeNetError.getRoot().setVisibility(8);
                    favoriteListView.mDatabind.rvCommon.setVisibility(0);
                    ArrayList arrayList2 = (ArrayList) apiResponse.getResponseData();
                    if (arrayList2 != null) {
                        // Only the first server in the response is used, and its node list becomes
                        // the favorites.
                        ServerInfo serverInfo4 = arrayList2.isEmpty() ? null : (ServerInfo) arrayList2.get(0);
                        if (serverInfo4 != null && !serverInfo4.getNodeServerList().isEmpty()) {
                            // Clearing before addAll keeps repeated responses from piling up
                            // duplicate favorites.
                            favoriteListView.favoriteList.clear();
                            favoriteListView.favoriteList.addAll(((ServerInfo) arrayList2.get(0)).getNodeServerList());
                            // The favorites are sorted by DiversePingSort in mode 0, and it
                            // reports back to the view through a callback with tag 1.
                            new DiversePingSort(0, favoriteListView.favoriteList, new FavoriteListView$$ExternalSyntheticLambda0(favoriteListView, 1)).sort();
                            return;
                        }
                        // An empty list or node list shows the error UI, and a follow-up runs on the view
                        // 1 s later.
                        favoriteListView.showErrorUI(false);
                        GlobalHandler.Holder.globalHandler.uiHandler.postDelayed(new ToastImpl$1$$ExternalSyntheticLambda0(favoriteListView), 1000L);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // A View click is passed on to the page's own handler with the page as receiver.
                PageMainConnect.$r8$lambda$EwXl6hPNdlBDLb9wKV_M6Jad7Bg((PageMainConnect) this.target, (View) obj);
                return;
            case 4:
                PageRegister.$r8$lambda$kSBYkd6YwQPTcxXP2scj140zcFo((PageRegister) this.target, (View) obj);
                return;
            case 5:
                PageVipPremium.$r8$lambda$ATDTlfgVz_SZxucVHEXUNV93z2A((PageVipPremium) this.target, (View) obj);
                return;
            case 6:
                boolean isValidServer = ((Boolean) obj).booleanValue();
                // Results that arrive while no connection attempt is in progress are ignored.
                if (ShadowService.isConnecting) {
                    Timber.e("----> onConnectServerValid  isValidServer " + isValidServer);
                    ShadowService.isShadowServiceAlive = isValidServer;
                    // An invalid server is reported as DISCONNECTED with code 5 through the VPN
                    // status listener, and a RemoteException from that remote call is only
                    // printed.
                    if (!isValidServer) {
                        VPNManager vpnManager = VPNManager.Holder.vpnManager;
                        try {
                            vpnManager.ssStatusListener.onStatusChange("DISCONNECTED", 5);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    Handler handler = GlobalHandler.Holder.globalHandler.uiHandler;
                    // In this path isValidServer is true, so LEVEL_CONNECTED is what gets posted
                    // to the UI handler.
                    ConnectionStatus connectionStatus = isValidServer ? ConnectionStatus.LEVEL_CONNECTED : ConnectionStatus.LEVEL_NOTCONNECTED;
                    handler.post(new Toolbar$$ExternalSyntheticLambda0(connectionStatus));
                    return;
                }
                return;
            case 7:
                AdvCacheTaskManager advCacheTaskManager = (AdvCacheTaskManager) this.target;
                ArrayList finalList = (ArrayList) obj;
                Handler cacheHandler = advCacheTaskManager.handler;
                // With no handler the list is dropped; otherwise it is passed to the manager on
                // the handler's thread.
                if (cacheHandler != null) {
                    cacheHandler.post(new VPNManager$1$$ExternalSyntheticLambda0(finalList, advCacheTaskManager));
                    return;
                }
                return;
            default:
                ReChargeOperator reChargeOperator = (ReChargeOperator) this.target;
                VipProductList vipProductList = (VipProductList) obj;
                // Nothing changes when the activity is finishing or the list is null, so the old
                // products stay in place.
                if (!reChargeOperator.mActivity.isFinishing() && vipProductList != null) {
                    reChargeOperator.vipProductList.clear();
                    for (VipProduct vipProduct : vipProductList.getVipProductList()) {
                        // Each product's key is set to its name before it is stored.
                        vipProduct.setKey(vipProduct.getName());
                        reChargeOperator.vipProductList.add(vipProduct);
                    }
                    KMGPaymentKit kMGPaymentKit = reChargeOperator.paymentKit;
                    if (kMGPaymentKit != null) {
                        // The store details request is made only after the list is rebuilt, so it
                        // works on the new products.
                        kMGPaymentKit.getShopProductDetails(null);
                    }
                    return;
                }
                return;
        }
    }
}
