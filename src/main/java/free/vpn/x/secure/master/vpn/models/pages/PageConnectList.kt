/*
 * Page model for the connection list, with observable tip and valid-server-count text and a cancel
 * label read once at construction.
 */
package free.vpn.x.secure.master.vpn.models.pages

import androidx.databinding.ObservableField

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel

class PageConnectList : BaseModel() {
    var connTip = ObservableField<String?>()
    var validServerNum = ObservableField<String>()
    var cancelTxt: String = ""

    fun setValidServerNum(num: Int) {
        // Every "1" in the valid_num text is replaced with num, so a text such as "1 valid"
        // becomes "5 valid" for num 5.
        validServerNum.set(getResText(R.string.valid_num).replace("1", "" + num))
    }

    init {
        cancelTxt = getResText(R.string.cancel)
        setValidServerNum(1)
    }
}
