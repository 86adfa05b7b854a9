/*
 * Gson fills this from the response. vipProductList starts as an empty list, so a response without
 * "list" gives an empty list, not null.
 */
package km.world.net.ovpn.paymodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The products of GooglePay.getProductList: response_data {"list": [VipProduct, ...]}.
 */
public class VipProductList {

    @SerializedName("list")
    private ArrayList<VipProduct> vipProductList = new ArrayList<>();

    public ArrayList<VipProduct> getVipProductList() {
        return vipProductList;
    }
}
