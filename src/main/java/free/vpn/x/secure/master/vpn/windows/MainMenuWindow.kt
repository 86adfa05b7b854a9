/*
 * Holds the state of a full-screen slide-in menu: the window, built lazily and then reused, the
 * screen snapshot used as its blurred backdrop, the list adapter, and a callback fired when the
 * server entry is picked. MenuUiHandler reads these fields while the window builds and shows.
 * showUI must set bmp before calling show, because onShow dereferences it.
 */
package free.vpn.x.secure.master.vpn.windows

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.windows.FullTranslateWindow

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.MainMenuAdapter
import free.vpn.x.secure.master.vpn.models.BaseModel
import free.vpn.x.secure.master.vpn.models.MenuItem

class MainMenuWindow(val mContext: Context, val mBgView: View) : BaseModel() {

    var bmp: Bitmap? = null
    var adapter: MainMenuAdapter<MenuItem>? = null
    var clickServerListListener: OnCommonCallback<String>? = null
    var menuUI: FullTranslateWindow? = null

    fun hide() {
        menuUI?.hide()
    }

    /**
     * True only while a window exists and reports showing, so it is false before the first showUI.
     */
    val isShow: Boolean
        get() = menuUI?.isShowing == true

    /**
     * The first show builds the window (MenuUiHandler binds it); every show blurs a fresh snapshot
     * of the screen behind it.
     */
    fun showUI() {
        val window = menuUI ?: FullTranslateWindow(mContext, R.layout.main_menu_window, MenuUiHandler(this)).also { menuUI = it }
        bmp = mBgView.drawToBitmap()
        window.show()
    }

    fun hideUI() = hide()
}
