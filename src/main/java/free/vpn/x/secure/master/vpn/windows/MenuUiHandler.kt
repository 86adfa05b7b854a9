/*
 * Builds and drives the menu window's contents for a MainMenuWindow. When the view is created, it
 * looks up the child views, fills a six-entry list and installs click handling. Each time the
 * window shows, it blurs the snapshot into the backdrop, plays entry animations and refreshes the
 * header from the VIP and login flags. A tap on the backdrop plays exit animations and hides the
 * window when the fade ends. Other clicks routed here open an account, login or premium screen.
 * Views sit in nullable fields, so any call made before they are looked up does nothing to them.
 */
package free.vpn.x.secure.master.vpn.windows

import vip.VipStatus

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.km.commonuilibs.utils.ShareUtil
import com.km.commonuilibs.utils.doBlur
import com.km.commonuilibs.utils.screenWidth
import com.km.commonuilibs.views.BearTextView
import com.km.commonuilibs.windows.FullTranslateWindow
import com.opensource.svgaplayer.SVGAImageView

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.activities.AboutUsActivity
import free.vpn.x.secure.master.vpn.activities.HelpSupportActivity
import free.vpn.x.secure.master.vpn.activities.LoginActivity
import free.vpn.x.secure.master.vpn.activities.MyAccountActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.activities.WebActivity
import free.vpn.x.secure.master.vpn.adapters.MainMenuAdapter
import free.vpn.x.secure.master.vpn.adapters.base.ClickConsumer
import free.vpn.x.secure.master.vpn.models.MenuItem
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo

class MenuUiHandler(val window: MainMenuWindow) : FullTranslateWindow.OnHandleListener {

    /**
     * Backing list handed to the adapter. Its positions match the click branches in onViewCreated.
     */
    val menuItemList = ArrayList<MenuItem>()
    var topBgView: SVGAImageView? = null
    var bgCover: ConstraintLayout? = null
    var menuLayout: ConstraintLayout? = null
    var rvNavView: RecyclerView? = null
    var tvName: BearTextView? = null
    var tvTip: BearTextView? = null
    var itemsCover: ConstraintLayout? = null
    var topCover: ConstraintLayout? = null
    var bgLayout: LinearLayout? = null

    /**
     * Picks one of three headers. A logged-in VIP user sees their email name in green. A VIP user
     * who is not logged in sees the login prompt in white. A non-VIP user sees the upgrade prompt
     * in white over the red background. It runs in onViewCreated and again on every onShow, so the
     * header follows state changes between shows.
     */
    fun checkLoginStatus() {
        if(VipStatus.isVip()){
            if(UserInfo.isDeviceAccountLogined()){
                tvName?.text = UserInfo.userProfile.getEmailName()
                tvName?.setTextColor(window.getColor(R.color.theme_green_color))
            }else{
                tvName?.text = window.getResText(R.string.login)
                tvName?.setTextColor(window.getColor(R.color.text_white_color))
            }
            topBgView?.setBackgroundResource(R.drawable.menu_bg)
        }else{
            topBgView?.setBackgroundResource(R.drawable.menu_logo_red_bg)
            tvName?.text = window.getResText(R.string.upgrade_to_premium)
            tvName?.setTextColor(window.getColor(R.color.text_white_color))
            topBgView?.setBackgroundResource(R.drawable.menu_logo_red_bg)
        }
    }

    /**
     * topBgView and bgLayout are looked up here on each show; the other views come from
     * onViewCreated.
     */
    override fun onShow() {
        val view = window.menuUI?.mView
        topBgView = view?.findViewById<SVGAImageView>(R.id.top_bg_svga)
        bgLayout = view?.findViewById(R.id.bg_layout)
        // showUI sets bmp just before show, which keeps this assertion from throwing on that path.
        // The snapshot width is written into the library-level screenWidth before blurring.
        screenWidth = window.bmp!!.width
        val bitmap = doBlur(window.bmp, 0.4f, 60)
        bgLayout?.setBackground(BitmapDrawable(window.mBgView.resources, bitmap))
        bgLayout?.startAnimation(
            android.view.animation.AnimationUtils.loadAnimation(
                view?.context,
                R.anim.alpha_1
            )
        )
        // The panel's slide direction depends on AppProfile.isRTL, while the backdrop fades in at
        // the same time.
        menuLayout?.startAnimation(
            AnimationUtils.loadAnimation(
                view?.context,
                if (AppProfile.isRTL) R.anim.anim_left_slide_in_rtl else R.anim.anim_right_slide_in
            )
        )
        checkLoginStatus()
    }

    override fun onDismissed() {
    }

    /**
     * Receives clicks from the window and from the listeners set at the end of onViewCreated.
     */
    override fun onViewClick(viewId: Int) {
        when (viewId) {
            // Closing happens in two parts. The panel slides out at once, and the window is hidden
            // only when bgLayout's fade-out ends.
            R.id.bg_layout, R.id.cover_bg_view_top -> {
                menuLayout?.startAnimation(
                    AnimationUtils.loadAnimation(
                        menuLayout?.context,
                        if (AppProfile.isRTL) R.anim.anim_right_slide_in_rtl else R.anim.anim_right_slide_out
                    )
                )
                val bgAnimation =
                    AnimationUtils.loadAnimation(bgLayout?.context, R.anim.alpha_2)
                bgAnimation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // The hide is posted to bgLayout's queue, so it runs after this animation
                        // callback returns rather than inside it.
                        bgLayout?.post { window.hide() }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })
                bgLayout?.startAnimation(bgAnimation)
            }
            else -> {
                // Any other id, including top_layout from the header listener, uses the same two
                // flags as checkLoginStatus. A logged-in VIP user goes to the account screen, a
                // VIP user who is not logged in goes to login, and everyone else goes to premium.
                // Only the premium intent sets FLAG_ACTIVITY_NEW_TASK.
                if (VipStatus.isVip()) {
                    if (UserInfo.isDeviceAccountLogined()) {
                        window.mContext.startActivity(
                            Intent(
                                window.mContext,
                                MyAccountActivity::class.java
                            )
                        )
                    } else {
                        window.mContext.startActivity(
                            Intent(
                                window.mContext,
                                LoginActivity::class.java
                            ).also {
                                it.putExtra("register_from", "login_menu_ui")
                            })
                    }
                } else {
                    window.mContext.startActivity(Intent(window.mContext, VipPremiumActivity::class.java).also {
                        it.putExtra("from", 3)
                        it.putExtra("vip_premium_mini", false)
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
                // The window hides at once here, without the slide and fade used for backdrop
                // taps.
                window.hide()
            }
        }
    }

    override fun onViewCreated(view: View) {
        menuLayout = view.findViewById(R.id.navigation_view)
        rvNavView = view.findViewById(R.id.rv_nav_view)
        tvName = view.findViewById(R.id.tv_name)
        tvTip = view.findViewById(R.id.tv_tip)
        bgCover = view.findViewById(R.id.cover_bg_view)
        topCover = view.findViewById(R.id.top_layout)
        itemsCover = view.findViewById(R.id.cover_menu_list)
        tvTip?.text = window.getResText(R.string.menu_header_tip)
        checkLoginStatus()
        val rvContext = rvNavView?.context
        rvNavView?.layoutManager = LinearLayoutManager(rvContext)
        val adapterContext = rvNavView?.context
        // Titles and icons are paired by index below, so both lists must keep the same length.
        // Adapter position i then maps to branch i of the click handler.
        val mainMenus = listOf(
            window.getResText(R.string.my_account),
            window.getResText(R.string.select_server),
            window.getResText(R.string.help_support),
            window.getResText(R.string.privacy_policy),
            window.getResText(R.string.share_app),
            window.getResText(R.string.about_us)
        )
        var mainRes = listOf<Int>(
            R.mipmap.ic_main_menu_my,
            R.mipmap.ic_main_menu_select,
            R.mipmap.ic_main_menu_about,
            R.mipmap.ic_main_menu_help,
            R.mipmap.ic_main_menu_share,
            R.mipmap.ic_main_menu_version
        )
        mainMenus.forEachIndexed { i, it ->
            menuItemList.add(MenuItem(mainRes[i], it))
        }
        // Only these two child ids are passed to the adapter as clickable.
        val clickResIds = arrayListOf(R.id.im_icon, R.id.tv_text)
        window.adapter = MainMenuAdapter(adapterContext!!, menuItemList, R.layout.item_menu, clickResIds)
        // Positions 0 to 5 follow the order of mainMenus. The second when decides whether the menu
        // closes. Share leaves it open, the server entry has already hidden it, and every other
        // position hides it 500 ms later through rvNavView's queue.
        window.adapter?.onItemClickListener = ClickConsumer { v, pos, bean ->
            when (pos) {
                0 -> {
                    window.mContext.startActivity(
                        Intent(
                            window.mContext,
                            MyAccountActivity::class.java
                        )
                    )
                }
                1 -> {
                    // Default animations are turned off before hiding, so this close skips them.
                    // The listener is then called with an empty string.
                    window.menuUI?.useDefAnimations = false
                    window.hide()
                    window.clickServerListListener?.getData("")
                }
                2 -> {
                    window.mContext.startActivity(
                        Intent(
                            window.mContext,
                            HelpSupportActivity::class.java
                        )
                    )
                }
                3 -> {
                    val title = window.getResText(R.string.privacy_policy)
                    val intent = Intent(window.mContext, WebActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", "https://www.appvendor.example/privacy.html")
                    intent.putExtra("inner_app", true)
                    window.mContext.startActivity(intent)
                }
                4 -> {
                    // The share text is the localized message, a tab and a newline, then the
                    // profile's share URL.
                    val shareContent =
                        "${window.getResText(R.string.share_app_text)}\t\n${UserInfo.userProfile.shareUrl}"
                    ShareUtil.shareText(window.mContext, shareContent, "")
                }
                5 -> {
                    window.mContext.startActivity(
                        Intent(
                            window.mContext,
                            AboutUsActivity::class.java
                        )
                    )
                }
            }
            when {
                pos == 4 -> {
                    // menu stays open
                }
                pos == 1 -> {
                    // already hidden above
                }
                else -> {
                    rvNavView?.postDelayed({ window.hide() }, 500)
                }
            }
        }
        rvNavView?.adapter = window.adapter
        // A tap on bgCover takes the backdrop path. A tap on topCover falls to the else branch,
        // because top_layout is not matched by the first case.
        bgCover?.setOnClickListener { onViewClick(R.id.bg_layout) }
        // The empty listener makes the list cover clickable, so it consumes taps instead of
        // passing them to views beneath it.
        itemsCover?.setOnClickListener { }
        topCover?.setOnClickListener { onViewClick(R.id.top_layout) }
    }
}
