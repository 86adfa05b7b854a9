/*
 * Holds one subscription offer, filled from JSON by Gson and from Google Play billing product
 * details, and derives a per-week price string from its display price. Setting skuDetails
 * overwrites skuId and price, which getWeekAvgPrice then parses.
 */
package km.world.net.ovpn.paymodels

import com.android.billingclient.api.ProductDetails
import com.google.gson.annotations.SerializedName

import java.math.RoundingMode

class VipProduct {
    companion object {
        const val TYPE_MONTH = 1
        const val TYPE_YEAR = 2
    }

    var dis: Float = 0f

    /**
     * Gson reads this from the JSON key is_show.
     */
    @SerializedName("is_show")
    var isShow: Int = 0

    var skuId: String = ""

    /*
    谷歌内购平台的产品详情
     */
    var skuDetails: ProductDetails? = null
        set(value) {
            field = value
            // A null value keeps the previous skuId and price. The price is the recurring one
            // (last pricing phase of the first offer).
            if (value != null) {
                skuId = value.productId
                value.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.let { price = it.formattedPrice }
            }
        }

    var type: Int = 0

    var key: String = ""


    /**
     * 是  商品的价格..
     *
     */
    var price: String = "0"



    /**
     * 商品的标题
     */
    var name: String = ""

    /**
     * @param skuType TYPE_MONTH 按月包计算，TYPE_YEAR 按年包计算
     *
     */
    fun getWeekAvgPrice(skuType: Int): String {
        var cItemType = skuType
        // Any other type returns price unchanged; month divides by 4, year by 54.
        if (TYPE_MONTH != cItemType && TYPE_YEAR != cItemType) {
            return price
        }
        var Year_WEEKS = 4
        if (cItemType == TYPE_YEAR) {
            Year_WEEKS = 54
        }
        cItemType = -1
        //获取价格
        val sb = StringBuffer()
        val basePrice = price.replace(",", "")
        // Keeps digits and dots after removing commas, so "1,299.00" becomes "1299.00".
        for (char in basePrice) {
            if (char.toString().matches("[0123456789]+".toRegex()) || char.toString() == ".") {
                sb.append(char)
            }
        }

        //标记货币标识：数字前非数字字符的个数
        var nonDigitCount = 0
        // Scans the unstripped price, storing the running non-digit count at each digit, so it
        // ends as the count before the last digit: 2 for "$12.00" ('$' and '.').
        for (char in price) {
            if (char.toString().matches("[0123456789]+".toRegex())) {
                cItemType = nonDigitCount
                continue
            }
            nonDigitCount++
        }
        val word = sb.toString()
        // No parsable number, for example no digits at all, returns price as is.
        val total = word.toFloatOrNull() ?: return price
        // Rounds half-up to two places, but toFloat().toString() drops trailing zeros: "$12.00"
        // monthly gives 3.0.
        var newPrice: String = (total / Year_WEEKS).toBigDecimal().setScale(2, RoundingMode.HALF_UP)
            .toFloat().toString()

        if (cItemType != 0) {
            // Takes the first cItemType − 1 characters, "$" for "$12.00", giving "$3.0"; an
            // all-digit price keeps cItemType 0 and gets no prefix.
            val currency = price.substring(0, cItemType - 1)
            newPrice = currency.plus(newPrice)
        }
        return newPrice
    }


    override fun toString(): String {
        return "sku: " + skuId + " key: " + key + "  price: " + price
    }
}
