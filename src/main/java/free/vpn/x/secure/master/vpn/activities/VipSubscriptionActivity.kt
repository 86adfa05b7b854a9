/*
 * Shows the VIP subscription screen and gives its "enjoy" panel a frosted look by drawing the
 * background layout into a bitmap, cutting out the panel's area, blurring it and setting it as
 * that panel's rounded background. On observer setup it attaches a CommonViewModel to the page's
 * view model and requests the device user profile. Both the close icon and the enjoy-now button
 * leave through finish, which raises a global refresh flag before closing.
 */
package free.vpn.x.secure.master.vpn.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.ImageUtils

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityVipSubscriptionBinding
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import free.vpn.x.secure.master.vpn.vms.VipSubscriptionViewModel

import com.km.commonuilibs.utils.doBlur
import kotlinx.coroutines.launch

class VipSubscriptionActivity : APPVmDbActivity<VipSubscriptionViewModel, ActivityVipSubscriptionBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_vip_subscription
    }

    override fun createObserver() {
        // The CommonViewModel is scoped to this activity and stored on the page view model before
        // the profile request, so the request runs on the instance the page view model holds.
        mViewModel.commonViewModel =
            ViewModelProvider(this).get(CommonViewModel::class.java)
        mViewModel.commonViewModel?.getDeviceUserProfile()
    }

    override fun finish() {
        // Set on every exit, since both buttons route through finish, so other screens can see
        // that their UI should refresh after this page closes.
        AMConstants.globalFromRechargeRefreshUI = true
        super.finish()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // The shared title bar is reduced to a single close icon on the right.
        mDatabind.includeBar.ivBack.visibility = View.GONE
        mDatabind.includeBar.btvPageTitle.visibility = View.GONE
        mDatabind.includeBar.ivRightIcon.visibility = View.VISIBLE
        mDatabind.includeBar.ivRightIcon.setBackgroundResource(R.drawable.iv_close)
        mDatabind.includeBar.ivRightIcon.setOnClickListener { finish() }
        mDatabind.tvEnjoyNow.setOnClickListener {
            finish()
        }
    }

    override fun onActivityShowInScreen() {
        ImageUtils.ClipRatioViewBgImage(
            mDatabind.clBg,
            R.drawable.vip_subscription_page_mask_bg,
            0
        )
        mViewModel.viewModelScope.launch {
            // Needs clBg and clEnjoyBlur already measured, since a zero width or height would make
            // createBitmap throw. The panel's window coordinates are used directly as the crop
            // offsets into clBg's bitmap.
            val loc = intArrayOf(0, 0)
            mDatabind.clEnjoyBlur.getLocationInWindow(loc)//获取在当前窗口内的绝对坐标
            val bitmap = Bitmap.createBitmap(
                mDatabind.clBg.measuredWidth,
                mDatabind.clBg.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            mDatabind.clBg.draw(canvas)
            // 这里是需要适配模糊视图
            val target = Bitmap.createBitmap(
                bitmap,
                loc[0],
                loc[1],
                mDatabind.clEnjoyBlur.measuredWidth,
                mDatabind.clEnjoyBlur.measuredHeight
            )
            // Only the cropped panel area is blurred; Glide then rounds its corners by 8 pixels
            // and delivers the result asynchronously.
            val blurImage: Bitmap = doBlur(target, 1F, 50)
            val request =
                Glide.with(GlobalApp.getApp()).load(blurImage)
                    .transform(
                        MultiTransformation(
                            RoundedCorners(8)
                        )
                    )

            request.into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Posting queues the background assignment on the panel's UI thread.
                    mDatabind.clEnjoyBlur.post {
                        mDatabind.clEnjoyBlur.background = resource
                    }
                }
            })
            // Only the full-size capture is released here; the blurred result stays with Glide and
            // the panel background.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
}
