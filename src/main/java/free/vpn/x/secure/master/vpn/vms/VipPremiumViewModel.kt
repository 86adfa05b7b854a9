package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import free.vpn.x.secure.master.vpn.models.pages.PageVipPremium

import km.world.net.ovpn.paymodels.OrderInfo
import km.world.net.ovpn.paymodels.PayResult
import km.world.net.ovpn.paymodels.VipProductList

class VipPremiumViewModel : ApiBaseViewModel() {

    val pageVipPremium: PageVipPremium = PageVipPremium()

    val vipProductKeys = MutableLiveData<VipProductList>()
    val orderInfo = MutableLiveData<OrderInfo>()
    val payResult = MutableLiveData<PayResult>()


}
