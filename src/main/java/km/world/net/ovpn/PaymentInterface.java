/*
 * Defines callbacks for a payment flow, with purchases passed as Google Play Billing Purchase
 * objects. The callbacks cover connection start, product list loading or failure, billing flow
 * opening, charged orders, failed orders and cancellation.
 */
package km.world.net.ovpn;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import km.world.net.ovpn.paymodels.VipProduct;

public interface PaymentInterface {
    void onConnectStart();

    void onVipProductLoaded(ArrayList<VipProduct> productList, boolean productLoadFailed, String errorMessage);

    /**
     * 接收支付列表
     *
     * @return 支付列表
     */
    ArrayList<VipProduct> getVipProductList();

    void onChargeOrder(Purchase purchase, String payChannel, int orderId, boolean fromOther);

    void onOrderFailed(VipProduct vipProduct);

    void cancelPay();

    void onBillingFlow(int orderId, boolean opened);
}
