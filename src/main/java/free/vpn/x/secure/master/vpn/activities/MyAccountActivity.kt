/*
 * Shows the account screen: user id, VIP status and, for device-account logins, the team's device
 * list with kick and logout actions. Data comes in through CommonViewModel's userInfo and
 * userProfile LiveData. A userInfo update requests the profile, and a profile update calls
 * checkShowUI, which posts a loginType from 0 to 3. The loginType observer then redraws every
 * section from the static UserInfo state. Clicks arrive as integer codes, from
 * mViewModel.clickViews or from the device adapter through accept, and onClick dispatches them.
 * Kicking a device goes through mViewModel.currentKickMember: a delete tap sets it, and
 * kickResult, signOutCallbacks or a cancelled dialog clear it.
 */
package free.vpn.x.secure.master.vpn.activities

import vip.VipStatus
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.TimeUtils
import com.km.commonuilibs.utils.ViewUtil
import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.PhoneDevListAdapter
import free.vpn.x.secure.master.vpn.adapters.base.ClickConsumer
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.databinding.ActivityMyAccountBinding
import free.vpn.x.secure.master.vpn.models.users.TeamMember
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.utils.ReChargeOperator
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import free.vpn.x.secure.master.vpn.vms.MyAccountViewModel

class MyAccountActivity :
    APPVmDbActivity<MyAccountViewModel, ActivityMyAccountBinding>(),
    ClickConsumer<TeamMember> {

    var isOnCreated = true
    /**
     * Assigned each time restore purchase (click code 7) runs, so a later run replaces the earlier
     * operator.
     */
    var reChargeOperator:ReChargeOperator? = null
    /**
     * Wait dialog shown during restore purchase; the ReChargeOperator callback cancels its xtoast
     * whatever the result.
     */
    var rechargeWaitDialog:MyAppDialog? = null
    /**
     * Set on pull-to-refresh and by the app's resume check (OVPNApplication.showKickDialog), and
     * cleared by the profile update that follows, so only that update skips the kick dialog.
     */
    var isFromAppRefreshReq = false

    override fun layoutId(): Int = R.layout.activity_my_account

    /**
     * Sets up static wiring only. Back closes the screen, pull-to-refresh asks for a fresh
     * profile, and load-more is turned off. The cached user id is shown straight away, before any
     * profile arrives.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.includeBar.ivBack.setOnClickListener {
            finish()
        }

        // The flag lets the profile update caused by this refresh skip the kick dialog. The
        // profile observer ends the spinner through finishRefresh.
        mDatabind.srlLayout.setOnRefreshListener{
            isFromAppRefreshReq = true
            mViewModel.commonViewModel?.getDeviceUserProfile()
        }

        mDatabind.srlLayout.setEnableLoadMore(false)

        // getUserCache may return null; the id fields then stay empty until the loginType observer
        // writes tvUserId.
        UserInfo.currentUserInfo.getUserCache()?.let {
            val uid = it.uid
            mViewModel.pageMyAccount.userIdValue.set(uid.toString())
            mDatabind.tvUserId.text = uid.toString()
        }
    }

    /**
     * Assigns commonViewModel, then registers the observers in the order data flows: userInfo,
     * then userProfile, then loginType. The click, sign-out and kick observers come after.
     */
    override fun createObserver() {
        mViewModel.commonViewModel = ViewModelProvider(this).get(CommonViewModel::class.java)
        // A new user info only triggers a profile fetch, so the screen redraws after the profile
        // arrives, not on the info itself.
        mUserinfoObserver = Observer {
            mViewModel.commonViewModel?.getDeviceUserProfile()
        }
        // Every profile update ends the refresh indicator and recomputes loginType. The kick
        // dialog is shown unless this update answers a refresh, and in that case the flag is reset
        // so the next update shows it again.
        mProfileObserver = Observer {
            mDatabind.srlLayout.finishRefresh()

            checkShowUI()

            if (!isFromAppRefreshReq){
                val app = GlobalApp.getApp() as OVPNApplication
                app.showKickDialog(this)
            } else {
                isFromAppRefreshReq = false
            }
        }

        // Both observers are lateinit fields assigned just above, so they must be set before these
        // observe calls.
        mViewModel.commonViewModel?.userInfo?.observe(this, mUserinfoObserver)
        mViewModel.commonViewModel?.userProfile?.observe(this, mProfileObserver)

        // With a device login the cached profile is drawn at once. Otherwise device user info is
        // requested, and its observer then asks for the profile.
        if (UserInfo.isDeviceAccountLogined()){
            checkShowUI()
        } else {
            mViewModel.commonViewModel?.getDeviceUserInfo(true, null)
        }

        // loginType comes from checkShowUI: 3 is VIP with a device account, 2 is VIP without one,
        // 1 is a device account without VIP, and 0 is neither. The header is drawn first, then the
        // VIP card by vipType, then the divider, the device list and the restore row.
        mViewModel.loginType.observe(this@MyAccountActivity, Observer {
            val spanDp8 = ViewUtil.dp2px(8f)
            val spanDp5 = ViewUtil.dp2px(5f)
            when(it) {

                // VIP with a device account: sign-out, the devices header with its count and VIP
                // icon, the top background and the rocket. The sign-in line shows the email name,
                // and the device name is blanked.
                3 -> {
                    mDatabind.clUserId.visibility = View.VISIBLE
                    mDatabind.clUserVip.visibility = View.VISIBLE
                    mDatabind.clSignOut.visibility = View.VISIBLE
                    mDatabind.clDevices.visibility = View.VISIBLE
                    // Every loginType branch hides the list. It is shown again only by click code
                    // 6 or by the redraw at the end of this observer, which follows
                    // isShowDevicesUI.
                    mDatabind.rvDevices.visibility = View.GONE
                    mDatabind.ivVipIcon.visibility = View.VISIBLE
                    mDatabind.tvDevicesNum.visibility = View.VISIBLE

                    mDatabind.tvSignIn.text = UserInfo.userProfile.getEmailName()

                    mDatabind.tvUserId.text = UserInfo.currentUserInfo.uid.toString()
                    mDatabind.sivBg.setBackgroundResource(R.mipmap.my_account_top_bg)
                    mDatabind.sivEarth.setBackgroundResource(R.mipmap.ic_my_account_earth_strailght)
                    mDatabind.sivProtect.visibility = View.VISIBLE
                    mDatabind.sivProtect.setBackgroundResource(R.mipmap.my_account_top_rocket)
                    mViewModel.pageMyAccount.deviceNameValue.set("")
                    setDeviceNumbers(true)
                }

                // Like case 3 but without the VIP icon, the device count, the top background or
                // the rocket. setDeviceNumbers(false) fills only the page-model count.
                1 -> {

                    mDatabind.clUserId.visibility = View.VISIBLE
                    mDatabind.clUserVip.visibility = View.VISIBLE
                    mDatabind.clSignOut.visibility = View.VISIBLE
                    mDatabind.clDevices.visibility = View.VISIBLE
                    mDatabind.rvDevices.visibility = View.GONE
                    mDatabind.ivVipIcon.visibility = View.GONE
                    mDatabind.tvDevicesNum.visibility = View.GONE

                    mDatabind.tvSignIn.text = UserInfo.userProfile.getEmailName()
                    mDatabind.tvUserId.text = UserInfo.currentUserInfo.uid.toString()
                    mDatabind.sivBg.background = null
                    mDatabind.sivEarth.setBackgroundResource(R.mipmap.ic_my_account_earth_strailght)
                    mDatabind.sivProtect.visibility = View.GONE
                    mDatabind.sivProtect.background = null
                    mViewModel.pageMyAccount.deviceNameValue.set("")

                    setDeviceNumbers(false)

                }

                // VIP without a device account: no sign-out or devices section. The sign-in line
                // takes the page model's signIn text, and the device name shows the current
                // device.
                2->{
                    mDatabind.clUserId.visibility = View.VISIBLE
                    mDatabind.clUserVip.visibility = View.VISIBLE
                    mDatabind.clSignOut.visibility = View.GONE
                    mDatabind.clDevices.visibility = View.GONE
                    mDatabind.rvDevices.visibility = View.GONE
                    mDatabind.ivVipIcon.visibility = View.GONE
                    mDatabind.tvDevicesNum.visibility = View.GONE
                    mDatabind.tvSignIn.text = mViewModel.pageMyAccount.signIn
                    mDatabind.tvUserId.text= UserInfo.currentUserInfo.uid.toString()
                    mDatabind.sivBg.setBackgroundResource(R.mipmap.my_account_top_bg)
                    mDatabind.sivEarth.setBackgroundResource(R.mipmap.ic_my_account_earth_strailght)
                    mDatabind.sivProtect.visibility = View.VISIBLE
                    mDatabind.sivProtect.setBackgroundResource(R.mipmap.my_account_top_rocket)
                    mViewModel.pageMyAccount.deviceNameValue.set(UserInfo.userProfile.teamInfo.currentDeviceName)
                    setDeviceNumbers(true)
                }

                // Neither VIP nor a device account: the plain header with the slanted earth image
                // and no rocket.
                0 -> {
                    mDatabind.clUserId.visibility = View.VISIBLE
                    mDatabind.clUserVip.visibility = View.VISIBLE
                    mDatabind.clSignOut.visibility = View.GONE
                    mDatabind.clDevices.visibility = View.GONE
                    mDatabind.rvDevices.visibility = View.GONE
                    mDatabind.ivVipIcon.visibility = View.GONE
                    mDatabind.tvDevicesNum.visibility = View.GONE
                    mDatabind.tvSignIn.text = mViewModel.pageMyAccount.signIn
                    mDatabind.tvUserId.text= UserInfo.currentUserInfo.uid.toString()
                    mDatabind.sivBg.background = null
                    mDatabind.sivEarth.setBackgroundResource(R.mipmap.ic_my_account_earth_slanted)
                    mDatabind.sivProtect.visibility = View.GONE
                    mDatabind.sivProtect.background = null
                    mViewModel.pageMyAccount.deviceNameValue.set(UserInfo.userProfile.teamInfo.currentDeviceName)
                    setDeviceNumbers(false)
                }

            }

            // Chosen by the profile's vipType, independently of loginType, so the header and the
            // VIP card can come from different cases.
            when(UserInfo.userProfile.vipType){

                3->{ //订阅
                    mDatabind.tvVipTitle.text = getResText(R.string.vip_status_subs)
                    mDatabind.tvTrialOutDate.visibility = View.GONE

                    mDatabind.llUpgrade.background = null
                    // The "#" in valid_till_date is replaced by vipEndTime, converted to Long and
                    // formatted by TimeUtils.getVipEndTime.
                    mDatabind.tvUpgrade.text = getResText(R.string.valid_till_date).replace("#", TimeUtils.getVipEndTime(
                        UserInfo.userProfile.vipEndTime.toLong()
                    ))
                    mDatabind.clBottom.visibility = View.GONE

                    mDatabind.tvUpgrade.setPadding(spanDp8,spanDp5,0,spanDp5)

                }

                4->{ //买断
                    mDatabind.tvVipTitle.text = getResText(R.string.vip_status_lifetime)
                    mDatabind.tvTrialOutDate.visibility = View.GONE

                    mDatabind.llUpgrade.background = null
                    mDatabind.tvUpgrade.text = getResText(R.string.valid_till_date).replace("#", TimeUtils.getVipEndTime(
                        UserInfo.userProfile.vipEndTime.toLong()
                    ))
                    mDatabind.clBottom.visibility = View.GONE
                    mDatabind.tvUpgrade.setPadding(spanDp8,spanDp5,0,spanDp5)

                }

                1->{//免费体验
                    // replace swaps every "3" character in trial_name for the free-day count from
                    // getFreeActivitySendDays.
                    mDatabind.tvVipTitle.text = getResText(R.string.trial_name).replace("3",UserInfo.userProfile.getFreeActivitySendDays())
                    mDatabind.tvTrialOutDate.visibility = View.VISIBLE
                    mDatabind.tvTrialOutDate.text = getResText(R.string.valid_till_date).replace("#", TimeUtils.getVipEndTime(
                        UserInfo.userProfile.vipEndTime.toLong()
                    ))

                    mDatabind.llUpgrade.setBackgroundResource(R.drawable.my_account_upgrade_btn_bg)
                    mDatabind.tvUpgrade.text = getResText(R.string.upgrade)
                    mDatabind.clBottom.visibility = View.VISIBLE
                    // Only the trial case pads tvUpgrade on the right as well, to match the button
                    // background set above. The other cases leave 0 on the right.
                    mDatabind.tvUpgrade.setPadding(spanDp8,spanDp5,spanDp8,spanDp5)

                }

                2->{
                    mDatabind.tvVipTitle.text = getResText(R.string.vip_title)
                    mDatabind.tvTrialOutDate.visibility = View.GONE

                    mDatabind.llUpgrade.background = null
                    mDatabind.tvUpgrade.text = getResText(R.string.valid_till_date).replace("#", TimeUtils.getVipEndTime(
                        UserInfo.userProfile.vipEndTime.toLong()
                    ))
                    mDatabind.clBottom.visibility = View.GONE
                    mDatabind.tvUpgrade.setPadding(spanDp8,spanDp5,0,spanDp5)

                }
                // Non-VIP card: upgrade prompt and bottom area visible, no end date.
                0->{
                    mDatabind.tvVipTitle.text = getResText(R.string.shadowsocks_vip)
                    mDatabind.tvTrialOutDate.visibility = View.GONE

                    mDatabind.llUpgrade.background = null
                    mDatabind.tvUpgrade.text = getResText(R.string.upgrade_now)
                    mDatabind.clBottom.visibility = View.VISIBLE
                    mDatabind.tvUpgrade.setPadding(spanDp8,spanDp5,0,spanDp5)
                }
            }

            // clRestorePurchase is read here before its visibility is updated at the end of this
            // observer, so this check sees the value from the previous render.
            if (!UserInfo.isDeviceAccountLogined() && mDatabind.clRestorePurchase.visibility != View.VISIBLE &&
                mDatabind.clDevices.visibility != View.VISIBLE){
                mDatabind.vLine2.visibility = View.GONE
            } else {
                mDatabind.vLine2.visibility = View.VISIBLE
            }

            // The first render creates the adapter and leaves the list hidden. Later renders reuse
            // it, swap in the current members and restore the list's visibility from
            // isShowDevicesUI.
            if (mDatabind.rvDevices.adapter == null){
                val actionListState = ArrayList<Int>().apply {
                    add(R.id.tv_device_name)
                    add(R.id.iv_del_device)
                }

                // tv_device_name and the row's delete icon are reported as click targets; accept
                // only acts on the delete icon.
                mViewModel.mDevAdapter = PhoneDevListAdapter(this@MyAccountActivity, UserInfo.userProfile.teamInfo.members, actionListState, true)
                // Row clicks come back to this activity through accept.
                mViewModel.mDevAdapter.onItemClickListener = this@MyAccountActivity

                mDatabind.rvDevices.layoutManager = LinearLayoutManager(this)
                mDatabind.rvDevices.adapter = mViewModel.mDevAdapter

            } else {
                mDatabind.rvDevices.visibility = if (mViewModel.isShowDevicesUI) View.VISIBLE else View.GONE
                mViewModel.mDevAdapter.mList = UserInfo.userProfile.teamInfo.members
                // The whole list is replaced, so every row is rebound.
                mViewModel.mDevAdapter.notifyDataSetChanged()
            }

            val isVip = VipStatus.isVip()

            // The restore-purchase row appears only for VIP users, and click code 7 runs only
            // while this row is visible.
            mDatabind.clRestorePurchase.visibility = if (isVip) View.VISIBLE else View.GONE

        })

        // clickViews carries integer codes that onClick dispatches. Code 3 also arrives from
        // accept.
        mViewModel.clickViews.observe(this@MyAccountActivity, Observer { type ->
            onClick(type)
        })

        // On a successful sign-out the profile is fetched again and any pending kick target is
        // dropped. A false result changes nothing.
        mViewModel.signOutCallbacks.observe(this@MyAccountActivity, Observer { result ->
            if (result){
                mViewModel.commonViewModel?.getDeviceUserProfile()

                if (mViewModel.currentKickMember != null){
                    mViewModel.currentKickMember = null
                }

            }
        })

        // On success the list is rebuilt without the member whose uid matches currentKickMember;
        // with no pending target every member is kept. The new list is written to both the adapter
        // and UserInfo's team, so later redraws keep it.
        mViewModel.kickResult.observe(this@MyAccountActivity, Observer {result->
            if (result){
                val newMembers = ArrayList<TeamMember>()
                mViewModel.mDevAdapter.mList?.let {members->
                    members.forEach { member->
                        val uid = member.uid
                        val kickMember = mViewModel.currentKickMember
                        if (kickMember == null || uid != kickMember.uid){
                            newMembers.add(member)
                        }
                    }
                }
                mViewModel.currentKickMember = null
                mViewModel.mDevAdapter.mList = newMembers
                UserInfo.userProfile.teamInfo.members = newMembers
                val isVip = VipStatus.isVip()
                // The device count labels are redrawn from the current VIP state.
                setDeviceNumbers(isVip)
                mViewModel.mDevAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Maps VIP and device-login state to loginType, for example VIP without a device login gives
     * 2. postValue delivers it later on the main thread, so the observer does not run inside this
     * call.
     */
    fun checkShowUI(){


        val loginType = if (VipStatus.isVip()){
            if (UserInfo.isDeviceAccountLogined()){
                3
            } else {
                2
            }
        } else {
            if (UserInfo.isDeviceAccountLogined()){
                1
            } else {
                0
            }
        }

        mViewModel.loginType.postValue(loginType)

    }

    /**
     * Does nothing without a device login. "#" becomes devicesNum and "*" becomes maxDevicesNum;
     * for example 2 and 5 replace those marks in each string. Only the VIP path also fills the
     * header's tvDevicesNum; both paths set the page model's deviceNumberValue.
     */
    fun setDeviceNumbers(isVip:Boolean){
        if (UserInfo.isDeviceAccountLogined()){
            if (isVip){
                mDatabind.tvDevicesNum.text = getResText(R.string.devices_number).replace("#",UserInfo.userProfile.teamInfo.devicesNum.toString())
                    .replace("*",UserInfo.userProfile.teamInfo.maxDevicesNum.toString())
                mViewModel.pageMyAccount.deviceNumberValue.set(getResText(R.string.number_of_devices).replace("#",UserInfo.userProfile.teamInfo.devicesNum.toString())
                    .replace("*",UserInfo.userProfile.teamInfo.maxDevicesNum.toString()))
            } else {
                mViewModel.pageMyAccount.deviceNumberValue.set(getResText(R.string.number_of_devices).replace("#",UserInfo.userProfile.teamInfo.devicesNum.toString())
                    .replace("*",UserInfo.userProfile.teamInfo.maxDevicesNum.toString()))
            }
        }
    }

    /**
     * Assigned in createObserver before being observed, so reading them before that throws.
     */
    lateinit var mUserinfoObserver:Observer<UserInfo>
    lateinit var mProfileObserver:Observer<UserProfile>

    /**
     * Only taps on the delete icon start the kick flow: the member becomes the pending target and type 3
     * opens its dialog.
     */
    override fun accept(view: View?, position: Int, t: TeamMember) {
        if (view?.id == R.id.iv_del_device){
            mViewModel.currentKickMember = t
            onClick(3)
        }
    }

    /**
     * Codes: 0 opens login, 1 asks to confirm logout, 2 and 5 open premium, 3 asks to confirm the
     * pending kick, 4 copies the user id, 6 toggles the device list and 7 restores purchases.
     */
    fun onClick(type:Int){
        when(type){
            0-> {
                Intent(this@MyAccountActivity,LoginActivity::class.java).apply {
                    // The extra tells LoginActivity that it was opened from this screen.
                    putExtra("register_from","login_my_account")
                    startActivity(this)
                }
            }
            // The warning and confirm texts depend on whether this device is the main device. The
            // button labels and 5 are passed straight to MyAppDialog.
            1-> {
                MyAppDialog(
                    this@MyAccountActivity,
                    if (UserInfo.isSelfMainDevice()){
                        getResText(R.string.logout_warning_master)
                    } else{
                        getResText(R.string.logout_warning)
                    },
                    if (UserInfo.isSelfMainDevice()){
                        getResText(R.string.logout_confirm_master)
                    } else{
                        getResText(R.string.disconnect_this_device_reason)
                    },
                    5,
                    getResText(R.string.cancel),
                    getResText(R.string.disconnect)
                ).apply {
                    onClickListener = object:MyAppDialog.OnViewsClickListener{
                        override fun onClick(view: View, position: Int) {
                            // Either button closes the dialog; only position 2 (btn_right,
                            // "Disconnect") triggers logout.
                            xtoast.cancel()
                            if (position == 2){
                                mViewModel.logout()
                            }
                        }
                    }
                }.show()
            }
            // For VIP users these codes do nothing. The premium screen is started in a new task.
            5, 2 -> {
                if (!VipStatus.isVip()){
                    Intent(this@MyAccountActivity, VipPremiumActivity::class.java).apply {
                        putExtra("from", 4)
                        putExtra("vip_premium_mini", false)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
                }
            }
            3 -> {
                // With no pending member nothing is shown, so code 3 only works after accept has
                // set a target.
                mViewModel.currentKickMember?.let { member->
                    MyAppDialog(
                        this@MyAccountActivity,
                        getResText(R.string.logout_member_warning)
                            .replace("#", member.deviceName)
                            .replace("*", member.uid.toString()),
                        getResText(if (member.isSelfDevice()) R.string.logout_member_confirm_master else R.string.not_the_purchaser),
                        5,
                        getResText(R.string.cancel),
                        getResText(if (member.isSelfDevice()) R.string.logout else R.string.kick_out)
                    ).apply {
                        onClickListener = object:MyAppDialog.OnViewsClickListener{
                            override fun onClick(view: View, position: Int) {
                                // Either button closes the dialog; position 2 is btn_right.
                                xtoast.cancel()
                                if (position == 2){
                                    // Logging out this device clears the pending target through
                                    // signOutCallbacks on success. Kicking another device lets
                                    // kickResult remove that uid from the list.
                                    if (member.isSelfDevice()){//自己点了登出
                                        mViewModel.logout()
                                    } else {
                                        mViewModel.kickMember(member.uid)
                                    }
                                } else {
                                    // Any position other than 2 clears the pending target, so a
                                    // later kickResult does not remove this member.
                                    mViewModel.currentKickMember = null
                                }
                            }
                        }
                    }.show()

                }
            }
            // Copies the current user id as plain text under the label "Label".
            4 -> {
                // 获取系统剪贴板
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                val clipData: ClipData =
                    ClipData.newPlainText(
                        "Label",
                        UserInfo.currentUserInfo.uid.toString()
                    )

                clipboard.setPrimaryClip(clipData)

                val toastTxt = getResText(R.string.profile_editor_android_4_saved)
                // The toast is made with null text and given its text afterwards. Any exception is
                // swallowed, so a toast failure cannot undo the copy already made.
                try {
                    val toast: Toast = Toast.makeText(GlobalApp.getApp(),
                        null, Toast.LENGTH_SHORT
                    )
                    //设置居中
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.setText(toastTxt)
                    toast.show()
                } catch (e: Exception){

                }
            }
            // The flag is flipped first. When opening, the list is shown before the arrow rotates;
            // when closing, the arrow rotates and the list hides at once.
            6 -> {
                mViewModel.isShowDevicesUI = !mViewModel.isShowDevicesUI
                if (mViewModel.isShowDevicesUI){
                    mDatabind.rvDevices.visibility = View.VISIBLE
                    // load the animation
                    val animationRotation = AnimationUtils.loadAnimation(this,
                        R.anim.anim_iv_arrow_rotation_up
                    )
                    // set animation listener
                    animationRotation.setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {

                            // The finished animation is cleared from the arrow in a posted task,
                            // which runs after this callback returns.
                            mDatabind.ivDevicesArrow.post(Runnable {
                                mDatabind.ivDevicesArrow.clearAnimation()
                            })
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }
                    })

                    mDatabind.ivDevicesArrow.startAnimation(animationRotation)

                } else {
                    // load the animation
                    val animationRotation = AnimationUtils.loadAnimation(this,
                        R.anim.anim_iv_arrow_rotation_down
                    )

                    // set animation listener

                    animationRotation.setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {

                            mDatabind.ivDevicesArrow.post(Runnable {
                                mDatabind.ivDevicesArrow.clearAnimation()
                            })
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }
                    })

                    mDatabind.ivDevicesArrow.startAnimation(animationRotation)

                    mDatabind.rvDevices.visibility = View.GONE
                }
            }
            7 -> {

                // Runs only while the restore row is visible, which means VIP as of the last
                // render.
                if (mDatabind.clRestorePurchase.visibility == View.VISIBLE){
                    rechargeWaitDialog = MyAppDialog(
                        this@MyAccountActivity,
                        getResText(R.string.recharge_wait_title),
                        getResText(R.string.recharge_wait_message),
                        3
                    ).also {
                        it.show()
                    }

                    // A result of 0 recomputes loginType so the screen redraws. Every result
                    // closes the wait dialog.
                    reChargeOperator = ReChargeOperator(this@MyAccountActivity,mViewModel.commonViewModel){ isSuccess->
                        if (isSuccess == 0){
                            checkShowUI()
                        }
                        rechargeWaitDialog?.xtoast?.cancel()
                    }
                }

            }
        }
    }

    /**
     * Device-account users get a fresh profile on each resume. The update it triggers shows the
     * kick dialog unless isFromAppRefreshReq is set.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfo.isDeviceAccountLogined()){
            mViewModel.commonViewModel?.getDeviceUserProfile()
        }
    }

}
