/*
 * Runs the app's slide-in main menu window: it caches the menu's views, fills a recycler list with
 * six entries, animates the panel in and out, and sends taps to other screens. The window first
 * calls onViewCreated, which finds the views, builds the list and adapter, and wires the click
 * handlers. On each showing, onShow blurs the window's captured bitmap into the background and
 * slides the panel in. Both steps call checkLoginStatus to refresh the header. The adapter,
 * context and hide logic all belong to MainMenuWindow, so this listener only drives them.
 */
package free.vpn.x.secure.master.vpn.windows

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.km.commonuilibs.utils.FastBlurUtil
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

import com.km.commonuilibs.utils.ShareUtil

class MainMenuUiListener(private val menuWindow: MainMenuWindow) : FullTranslateWindow.OnHandleListener {

    /**
     * Filled only by appending in onViewCreated and never cleared here, so the list holds whatever
     * that method has added.
     */
    private val menuItemList = arrayListOf<MenuItem>()
    private var menuLayout: ConstraintLayout? = null
    private var rvNavView: RecyclerView? = null
    private var tvName: BearTextView? = null
    private var tvTip: BearTextView? = null
    private var bgCover: ConstraintLayout? = null
    private var topCover: ConstraintLayout? = null
    private var itemsCover: ConstraintLayout? = null
    /**
     * Looked up in onShow rather than onViewCreated, so the header background set by
     * checkLoginStatus during onViewCreated has no effect until the first onShow.
     */
    private var topBgView: SVGAImageView? = null
    private var bgLayout: LinearLayout? = null

    /**
     * Picks one of three header states. A VIP who is logged in sees the profile email in the login
     * colour. A VIP who is not logged in sees a prompt to view the profile. Anyone else sees the
     * become-VIP prompt. All updates use safe calls, so views not found yet are skipped.
     */
    fun checkLoginStatus() {
        if (UserInfo.isVipUser()) {
            if (UserInfo.isDeviceAccountLogined()) {
                tvName?.text = UserInfo.userProfile.getEmailName()
                tvName?.setTextColor(menuWindow.getColor(R.color.login_text_color))
            } else {
                tvName?.text = menuWindow.getResText(R.string.label_menu_view_your_profile)
                tvName?.setTextColor(menuWindow.getColor(R.color.app_text_cv))
            }
            topBgView?.setBackgroundResource(R.drawable.icon_profile_vip_bg)
        } else {
            topBgView?.setBackgroundResource(R.drawable.icon_profile_default_bg)
            tvName?.text = menuWindow.getResText(R.string.btn_become_vip_now)
            tvName?.setTextColor(menuWindow.getColor(R.color.app_text_cv))
            topBgView?.setBackgroundResource(R.drawable.icon_profile_default_bg)
        }
    }

    override fun onShow() {
        val rooView = menuWindow.menuUI?.mView
        topBgView = rooView?.findViewById(R.id.top_bg_view)
        bgLayout = rooView?.findViewById(R.id.bgLayout)

        // Requires menuWindow.bmp to be set before the menu is shown, or the !! throws; the blur
        // helper's width is set from that bitmap just before blurring it.
        FastBlurUtil.screenWidth = menuWindow.bmp!!.width
        val bitmap = FastBlurUtil.doBlur(menuWindow.bmp, 0.4f, 60)
        // The blurred copy becomes the dimmed background, which then fades in with the delayed
        // alpha animation below.
        bgLayout?.background = BitmapDrawable(menuWindow.mBgView.resources, bitmap)
        //// fade bg
        bgLayout?.startAnimation(
            AnimationUtils.loadAnimation(
                rooView?.context,
                R.anim.alpha_shown_delay_500
            )
        )

        // translate in
        menuLayout?.startAnimation(
            if (AppProfile.isRTL) AnimationUtils.loadAnimation(
                rooView?.context,
                R.anim.rtl_main_menu_translate_in
            ) else AnimationUtils.loadAnimation(rooView?.context, R.anim.main_menu_translate_in)
        )
        // Runs again here because topBgView only exists from this point, and the VIP or login
        // state may have changed since the view was created.
        checkLoginStatus()
    }

    /**
     * Only iv_back and bgLayout close the menu with animations. Every other id, including the
     * bgCover id passed from onViewCreated, takes the profile-navigation branch.
     */
    override fun onViewClick(viewId: Int) {
        if (viewId == R.id.iv_back || viewId == R.id.bgLayout) {
            menuLayout?.startAnimation(
                if (AppProfile.isRTL) AnimationUtils.loadAnimation(
                    menuLayout?.context,
                    R.anim.rtl_main_menu_translate_out
                ) else AnimationUtils.loadAnimation(
                    menuLayout?.context,
                    R.anim.main_menu_translate_out
                )
            )

            // The window is hidden only when this fade-out finishes, so the panel slide-out and
            // background fade can play before the view goes away.
            val animationDim =
                AnimationUtils.loadAnimation(bgLayout?.context, R.anim.alpha_hide_ofset_500)
            animationDim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // Posted rather than called directly so hide runs after the animation callback
                    // has returned.
                    bgLayout?.post(menuWindow::hide)
                }
            })
            bgLayout?.startAnimation(animationDim)
        } else {
            // vip user click me
            if (UserInfo.isVipUser()) {
                if (UserInfo.isDeviceAccountLogined()) {
                    menuWindow.mContext?.startActivity(
                        Intent(
                            menuWindow.mContext,
                            MyAccountActivity::class.java
                        )
                    )
                } else {
                    menuWindow.mContext.startActivity(
                        Intent(menuWindow.mContext, LoginActivity::class.java)
                            .putExtra("register_from", "login_menu_ui")
                    )
                }
            } else {
                // become a vip user
                menuWindow.mContext.startActivity(
                    Intent(menuWindow.mContext, VipPremiumActivity::class.java)
                        .putExtra("from", 3).putExtra("vip_premium_mini", false)
                )
            }
            // Closes at once, with no exit animation, right after starting the chosen activity.
            menuWindow.hide()
        }
    }

    /**
     * Nothing is released on dismissal; the cached view references and menuItemList stay as they
     * are.
     */
    override fun onDismissed() {
    }

    /**
     * Caches view references, fills the menu list, and attaches the adapter and click handlers.
     * rv_nav_view must exist in the layout, or the !! calls below throw.
     */
    override fun onViewCreated(mView: View) {
        this.menuLayout = mView.findViewById(R.id.right_layout)
        this.rvNavView = mView.findViewById(R.id.rv_nav_view)
        this.tvName = mView.findViewById(R.id.tv_name)
        this.tvTip = mView.findViewById(R.id.tv_tip)
        this.bgCover = mView.findViewById(R.id.bgCover)
        this.topCover = mView.findViewById(R.id.topCover)
        this.itemsCover = mView.findViewById(R.id.items_cover)

        tvTip?.text = menuWindow.getResText(R.string.saved_payment)
        checkLoginStatus()

        rvNavView?.layoutManager = LinearLayoutManager(rvNavView!!.context)

        // Each title takes the icon at the same index in the inner list, for example index 2 gives
        // help_guide with icon_help_m. A title list longer than the icon list would throw
        // IndexOutOfBounds.
        listOf(
            menuWindow.getResText(R.string.invite_code_title),
            menuWindow.getResText(R.string.device_manager),
            menuWindow.getResText(R.string.help_guide),
            menuWindow.getResText(R.string.privacy_policy),
            menuWindow.getResText(R.string.share_vpn_tools),
            menuWindow.getResText(R.string.about_us)
        ).forEachIndexed { index, name ->
            menuItemList.add(
                MenuItem(
                    listOf(
                        R.drawable.icon_gift_hat_m,
                        R.drawable.icon_message_m,
                        R.drawable.icon_help_m,
                        R.drawable.icon_about_us_m,
                        R.drawable.icon_share_app_m,
                        R.drawable.icon_privacy_m
                    )[index], name
                )
            )
        }

        // Stored on the window rather than here, so the window can reach the same adapter that
        // this listener attaches below.
        menuWindow.adapter = MainMenuAdapter(
            rvNavView!!.context,
            menuItemList,
            R.layout.items_main_menu,
            arrayListOf<Int>(R.id.iv_arrow, R.id.iv_menu_icon)
        )

        // vid is compared with 0 to 5. Any other value starts nothing, but it still reaches the
        // delayed hide at the end.
        menuWindow.adapter?.onItemClickListener = ClickConsumer { _, vid, _ ->
            when (vid) {
                0 -> {
                    menuWindow.mContext?.startActivity(
                        Intent(
                            menuWindow.mContext,
                            MyAccountActivity::class.java
                        )
                    )
                }

                1 -> {
                    // Turns off the window's default animations before hiding, then hands control
                    // to the window's server-list callback with an empty argument.
                    menuWindow.menuUI?.useDefAnimations = false
                    menuWindow.hide()
                    menuWindow.clickServerListListener?.getData("")
                }

                2 -> {
                    menuWindow.mContext?.startActivity(
                        Intent(
                            menuWindow.mContext,
                            HelpSupportActivity::class.java
                        )
                    )
                }

                // Opens the in-app web screen with the privacy title, a fixed page address and the
                // inner_app flag.
                3 -> menuWindow.mContext.startActivity(
                    Intent(menuWindow.mContext, WebActivity::class.java)
                        .putExtra("title", menuWindow.getResText(R.string.privacy_policy))
                        .putExtra("url", "https://www.app-site.example/privacy.html")
                        .putExtra("inner_app", true)
                )

                4 -> {
                    // The shared text is the invite share title, then a tab and newline, then the
                    // profile's share link; the last argument is empty.
                    ShareUtil.shareText(
                        menuWindow.mContext,
                        menuWindow.getResText(R.string.invite_code_share_title) + "\t\n" +
                                UserInfo.userProfile.shareUrl,
                        ""
                    )
                }

                5 -> {
                    menuWindow.mContext?.startActivity(
                        Intent(
                            menuWindow.mContext,
                            AboutUsActivity::class.java
                        )
                    )
                }
            }

            // Every case other than 1 and 4 closes the menu after 500 ms, giving the new activity
            // time to start first. Case 1 has already hidden the window, and case 4 leaves the
            // menu open behind the share sheet.
            if (vid != 4 && vid != 1) rvNavView?.postDelayed(
                menuWindow::hide,
                500L
            )
        }

        // Attached only after the click listener is set, so the list never shows rows without a
        // handler.
        rvNavView?.adapter = menuWindow.adapter

        bgCover?.setOnClickListener {
            onViewClick(R.id.bgCover)
        }

        // swallow clicks on the item area so they do not reach the cover below
        itemsCover?.setOnClickListener { }
        // Matches the navigation branch of onViewClick, except that the VIP-premium intent here
        // leaves out the vip_premium_mini extra.
        topCover?.setOnClickListener {
            // vip user click me
            if (UserInfo.isVipUser()) {
                if (UserInfo.isDeviceAccountLogined()) {
                    menuWindow.mContext?.startActivity(
                        Intent(
                            menuWindow.mContext,
                            MyAccountActivity::class.java
                        )
                    )
                } else {
                    menuWindow.mContext.startActivity(
                        Intent(menuWindow.mContext, LoginActivity::class.java)
                            .putExtra("register_from", "login_menu_ui")
                    )
                }
            } else {
                // become a vip user
                menuWindow.mContext.startActivity(
                    Intent(menuWindow.mContext, VipPremiumActivity::class.java).putExtra("from", 3)
                )
            }
            menuWindow.hide()
        }
    }

}
