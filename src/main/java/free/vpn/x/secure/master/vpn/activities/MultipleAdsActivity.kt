/*
 * Shows one full-screen ad described by the shared mAdvInfo: types 1 and 2 play in a WebView
 * handed over through fromWeb, and type 3 is a big image; each then shows an end card that opens
 * the advertised app. Callers fill the companion fields before starting the activity, because the
 * ad data and the preloaded WebView are not passed in the Intent. initViews resets PlayAdsInfo and
 * records the ad id and position, and onActivityShowInScreen builds the layout for the ad type.
 * webAdvListener, registered on AdvWebPreloadFactory, drives the countdown and the end card while
 * the web ad plays. quitAdv reports the collected PlayAdsInfo, and finish fires callback and
 * clears the shared state.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OnKeyboardListener
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.ImageUtils
import com.km.commonuilibs.utils.LocalUtil
import com.km.commonuilibs.utils.OnCommonCallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityMultipleAdsBinding
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.PlayAdsInfo
import free.vpn.x.secure.master.vpn.models.ReportTask
import free.vpn.x.secure.master.vpn.models.inf.OnWebAdvListener
import free.vpn.x.secure.master.vpn.utils.AdvCacheTaskManager
import free.vpn.x.secure.master.vpn.utils.AdvWebPreloadFactory
import free.vpn.x.secure.master.vpn.vms.MultipleAdsViewModel

import java.io.File

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * The back key is swallowed, so the user can only leave through tvSkip or ivClose, which both run
 * quitAdv. The activity also closes itself early from initViews.
 */
class MultipleAdsActivity : APPVmDbActivity<MultipleAdsViewModel, ActivityMultipleAdsBinding>() {

    /**
     * Holds the WebView that onActivityShowInScreen takes from fromWeb and attaches to flVideo;
     * finish sets it back to null.
     */
    var webView: WebView? = null

    /**
     * Shared state that the launcher sets before startActivity. finish resets callback, mAdvInfo
     * and fromWeb, but it leaves isCompleted, isFromHtmlAdv and fromConnectPlay unchanged for the
     * next launch.
     */
    companion object {
        var callback: OnCommonCallback<Boolean>? = null
        /**
         * Set to true when the ad counts as watched, either by the bigImage listener or by
         * webAdvListener.onCompleted. onStart and the type-3 setup reset it to false, and it stops
         * the image listener's end-of-ad work from running twice.
         */
        var isCompleted = false
        var mAdvInfo: AdvInfo? = null
        var fromWeb: WebView? = null
        /**
         * Marks an ad whose WebView comes through fromWeb. It selects PlayAdsInfo.position 2
         * instead of 1, and it stops onResume from calling jsCall.play.
         */
        var isFromHtmlAdv = false
        var fromConnectPlay = false
    }

    override fun layoutId(): Int = R.layout.activity_multiple_ads

    override fun createObserver() {
        // The keyboard listener ignores both of its arguments, so keyboard changes have no visible
        // effect here.
        val listener =
            OnKeyboardListener { isPopup: Boolean, keyboardHeight: Int ->
            }

        // Hides the status bar, turns off dark status-bar text and sets keyboardEnable so the
        // layout adjusts when a keyboard opens. init applies all of these at once.
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
            .apply {
                navigationBarEnable(false)
                keyboardEnable(true)
                statusBarDarkFont(false, 0.2f)
                hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                setOnKeyboardListener(listener)
            }
            .init()
    }

    /**
     * This is an empty override with no super call, so pressing back does nothing while the ad is
     * on screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Tears down in a fixed order: the callback is notified first, then the factory's preloaded
     * WebView is destroyed and the static references are cleared. Each step's exceptions are
     * swallowed, so super.finish is always reached.
     */
    override fun finish() {
        try {
            // The ad has ended: the callback (after a connect, MainActivityDataCallback 4) goes on to the speed page.
            callback?.getData(true)
            var preloadedWebView: WebView?
            try {
                preloadedWebView = AdvWebPreloadFactory.factory.webView;
                if (preloadedWebView != null) {
                    preloadedWebView.destroy()
                }
                // The identity check removes the listener only if it is still this activity's own
                // instance. A listener registered by another instance is left in place.
                if (AdvWebPreloadFactory.factory.webAdvListener === webAdvListener) {
                    AdvWebPreloadFactory.factory.webAdvListener = null
                }
            } catch (e: Exception) {
            }
            webView = null
            callback = null
            mAdvInfo = null
            fromWeb = null
            // System.gc only requests a collection; nothing later depends on one actually running.
            System.gc()
        } catch (e: Exception) {
        }
        super.finish()
    }

    /**
     * Records only the first click: downloadClickTime becomes the seconds between startTime and
     * this call, and result becomes 2. For example, startTime 1000 and a click at 1012 s stores
     * 12. Later calls keep those values but still open the app. With a null mAdvInfo, only the
     * stats change.
     */
    fun goAdvApp() {
        PlayAdsInfo.getInstance().apply {
            if (downloadClickTime == 0) {
                downloadClickTime =
                    ((System.currentTimeMillis() / 1000) - startTime).toInt()
                result = 2
            }
        }
        mAdvInfo?.let {
            // The lowercase copy is used only for the prefix test, so both http and https match
            // whatever their case. The unchanged jumpUrl is what gets opened.
            val jumpUrl = it.jumpUrl.lowercase()
            if (jumpUrl.startsWith("http")) {
                startActivity(Intent(Intent.ACTION_VIEW, it.jumpUrl.toUri()))
            } else {
                AppUtils.goToGooglePlayApp(this, it.jumpUrl);
            }
        }
    }

    /**
     * Binds the view model, then checks isAdvFinishToNetActivityThenBack. When that flag is set,
     * it is cleared and the activity finishes at once. That path still runs the callback and
     * cleanup in finish, but shows and records nothing.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        if (AMConstants.isAdvFinishToNetActivityThenBack) {
            AMConstants.isAdvFinishToNetActivityThenBack = false
            finish()
            return
        }

        // Clears the stats left over from the previous ad before filling in this ad's id and
        // position.
        PlayAdsInfo.getInstance().reset()
        if (mAdvInfo != null) {
            PlayAdsInfo.getInstance().apply {
                adsId = mAdvInfo!!.id
                position = if (isFromHtmlAdv) 2 else 1
            }
        }

        // Pads vBar by the system status-bar height, looked up by name among the platform's own
        // resources. This keeps the content below the area where the status bar would be.
        mDatabind.vBar.setPadding(
            0,
            Resources.getSystem().let {
                it.getDimensionPixelSize(
                    it.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    )
                )
            },
            0, 0
        )

        mDatabind.tvSkip.setOnClickListener {
            quitAdv()
        }

        mDatabind.ivClose.setOnClickListener {
            quitAdv()
        }

        // The tap state lives in locals captured by the listener, so the DOWN and UP of one
        // gesture share them.
        var downTime = 0L
        var downX = 0f
        var downY = 0f

        // A short tap without much movement on the cover opens the advertised app
        mDatabind.coverView.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    downX = event.rawX
                    downY = event.rawY
                }

                MotionEvent.ACTION_UP -> {
                    // A tap counts only if it lasts at most 350 ms and moves at most 16 px in a
                    // straight line. For example, 9 px across and 12 px down gives sqrt(81 + 144)
                    // = 15 px and opens the app. 12 px by 12 px gives about 17 px and is ignored.
                    val time = abs(System.currentTimeMillis() - downTime)
                    val shotTotalX = abs(event.rawX - downX)
                    val shotTotalY = abs(event.rawY - downY)
                    val shotTotal =
                        sqrt((shotTotalX * shotTotalX + shotTotalY * shotTotalY).toDouble()).toFloat()
                    if (time <= 350 && shotTotal <= 16) {
                        goAdvApp()
                    }
                }
            }
            // Returning true consumes every event, so views under the cover get no touches while
            // it is visible.
            true
        }
    }

    /**
     * Loads the bitmap through the application context, so the request is not tied to this
     * activity's request manager. submit() passes no target, which leaves the listener as the only
     * consumer of the result. A failed load hides the view. A successful load posts the bitmap to
     * the view, and returning true marks the result as handled. A null imageView still triggers
     * the load but shows nothing.
     */
    fun loadImage(imageView: ImageView?, url: String?) {
        try {
            if (isFinishing) {
                return
            }
            Glide.with(GlobalApp.getApp())
                .asBitmap()
                .load(url)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageView?.post {
                            imageView.visibility = View.GONE
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageView?.post {
                            imageView.setImageBitmap(resource)
                        }
                        return true
                    }

                }).submit()
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Returns without doing anything when the activity is finishing or mAdvInfo is null. For a
     * web-supplied ad, the WebView is moved in and the listener registered before the
     * type-specific layout runs.
     */
    override fun onActivityShowInScreen() {
        if (isFinishing) {
            return
        }

        if (mAdvInfo != null) {
            if (isFromHtmlAdv) {
                mDatabind.flVideo.removeAllViews()
                mDatabind.flVideo.removeAllViewsInLayout()

                webView = fromWeb
                if (webView != null) {
                    // A View can have only one parent, so the WebView's previous parent is emptied
                    // before addView. Otherwise addView would throw IllegalStateException.
                    val parent = webView!!.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeAllViews()
                        parent.removeAllViewsInLayout()
                    }
                }
                // -1 is MATCH_PARENT for both width and height. An image ad comes without a WebView.
                webView?.let { mDatabind.flVideo.addView(it, ViewGroup.LayoutParams(-1, -1)) }
                // From now on, the factory's playback events arrive at this activity's listener
                // until finish removes it.
                AdvWebPreloadFactory.factory.webAdvListener = webAdvListener
            }
            when (mAdvInfo!!.type) {
                // For the playing types, the countdown, the video frame and the tip strip are
                // shown, and every end card stays hidden until webAdvListener.onCompleted. The tip
                // uses the _ar image when LocalUtil.isArLang is true.
                1, 2 -> {
                    mDatabind.coverView.visibility = View.GONE
                    mDatabind.ivClose.visibility = View.GONE
                    mDatabind.llTime.visibility = View.VISIBLE
                    mDatabind.bigImage.visibility = View.GONE
                    mDatabind.includeImageEnd.clLayout.visibility = View.GONE
                    mDatabind.includeVideoEnd1.clLayout.visibility = View.GONE
                    mDatabind.includeVideoEnd2.clLayout.visibility = View.GONE
                    mDatabind.flVideo.visibility = View.VISIBLE
                    mDatabind.llVideoType1Layout.visibility = View.VISIBLE
                    mDatabind.llVideoType1Layout.setBackgroundResource(if (LocalUtil.isArLang(this)) R.mipmap.ic_ads_tip_ar else R.mipmap.ic_ads_tip)
                    mDatabind.clDownload.setOnClickListener {
                        goAdvApp()
                    }
                    loadImage(mDatabind.ivAdvLogo, mAdvInfo!!.advPopItem.iconUrl)
                    // play is requested only when the path returned for true names an existing
                    // file. An empty or missing file starts nothing here.
                    val filePath: String? =
                        AdvCacheTaskManager.taskManager
                            .getShowFilePath(mAdvInfo!!, true)
                    if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
                        AdvWebPreloadFactory.factory.jsCall?.play()
                    }
                }

                // The image ad shows the big image, the close button and the image end card
                // straight away. Timing starts here because no player callback sets startTime for
                // this type.
                3 -> {
                    mDatabind.coverView.visibility = View.GONE
                    mDatabind.llTime.visibility = View.GONE
                    mDatabind.bigImage.visibility = View.VISIBLE
                    mDatabind.ivClose.visibility = View.VISIBLE
                    mDatabind.includeImageEnd.clLayout.visibility = View.VISIBLE
                    mDatabind.includeVideoEnd1.clLayout.visibility = View.GONE
                    mDatabind.includeVideoEnd2.clLayout.visibility = View.GONE
                    mDatabind.flVideo.visibility = View.GONE
                    mDatabind.llVideoType1Layout.visibility = View.GONE
                    if (LocalUtil.isArLang(this)) {
                        mDatabind.includeImageEnd.tvAdsTitle.setBackgroundResource(R.mipmap.ic_ads_tip1_ar)
                    } else {
                        mDatabind.includeImageEnd.tvAdsTitle.setBackgroundResource(R.mipmap.ic_ads_tip1)
                    }
                    mDatabind.includeImageEnd.tvAdsTitle.setText(getResText(R.string.common_main_10))
                    mDatabind.includeImageEnd.clDownload.setOnClickListener {
                        goAdvApp()
                    }

                    val advItem = mAdvInfo!!.advPopItem
                    mDatabind.includeImageEnd.tvTitle.text = advItem.title
                    mDatabind.includeImageEnd.tvTip.text = advItem.detail
                    loadImage(mDatabind.includeImageEnd.ivAppLogo, advItem.iconUrl)

                    // startTime is in whole seconds since the epoch; watchTime and
                    // downloadClickTime are both measured from it.
                    PlayAdsInfo.getInstance().startTime = (System.currentTimeMillis() / 1000).toInt()
                    isCompleted = false

                    // Runs when bigImage reports the image as done, and isCompleted lets only the
                    // first report count. It stores the watched seconds and result 1, then reveals
                    // the cover and the close button.
                    mDatabind.bigImage.setListener {
                        if (isCompleted) {
                            return@setListener
                        }
                        isCompleted = true
                        PlayAdsInfo.getInstance().watchTime =
                            ((System.currentTimeMillis() / 1000) - PlayAdsInfo.getInstance().startTime).toInt()
                        PlayAdsInfo.getInstance().result = 1

                        mDatabind.coverView.visibility = View.VISIBLE
                        mDatabind.ivClose.visibility = View.VISIBLE
                        mDatabind.llTime.visibility = View.GONE
                        mDatabind.llVideoType1Layout.visibility = View.GONE
                        if (mAdvInfo!!.type == 1) {
                            mDatabind.includeVideoEnd1.clLayout.visibility = View.VISIBLE
                            mDatabind.includeVideoEnd1.clDownload.setOnClickListener {
                                goAdvApp()
                            }
                            val sivDownload =
                                mDatabind.includeVideoEnd1.sivDownload
                            val tvAnimBg = mDatabind.includeVideoEnd1.tvAnimBg
                            val brand: String? = Build.BRAND
                            if (brand?.lowercase()?.startsWith("moto") != true) {
                                tvAnimBg.visibility = View.GONE
                                ImageUtils.playSVGA("adv_bg.svga",
                                    object : SVGAParser.ParseCompletion {
                                        override fun onComplete(videoItem: SVGAVideoEntity) {
                                            if (!isFinishing) {
                                                sivDownload.stopAnimation(true)
                                                val drawable =
                                                    SVGADrawable(
                                                        videoItem,
                                                        SVGADynamicEntity()
                                                    )
                                                sivDownload.setImageDrawable(drawable)
                                                sivDownload.startAnimation()
                                            }
                                        }

                                        override fun onError() {}
                                    })
                            }

                            val advItem = mAdvInfo!!.advPopItem
                            loadImage(mDatabind.includeVideoEnd1.ivAppLogo, advItem.iconUrl)
                            mDatabind.includeVideoEnd1.tvTitle.text = advItem.title
                            mDatabind.includeVideoEnd1.tvContent.text = advItem.detail
                            val cacheTaskManager: AdvCacheTaskManager =
                                AdvCacheTaskManager.taskManager
                            val imgPath =
                                cacheTaskManager.getShowFilePath(mAdvInfo!!, false)
                            var imageUrl = imgPath;
                            if (cacheTaskManager.isFileNeedDownload(mAdvInfo!!.id, true)) {
                                imageUrl = mAdvInfo!!.imgUrl;
                            }

                            Glide.with(this@MultipleAdsActivity as Context)
                                .load(imageUrl)
                                .placeholder(R.mipmap.ic_default_logo)
                                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                                .into(mDatabind.includeVideoEnd1.ivVideoCover)
                        } else if (mAdvInfo!!.type == 2) {
                            mDatabind.includeVideoEnd2.clLayout.visibility = View.VISIBLE
                            mDatabind.includeVideoEnd2.clDownload.setOnClickListener {
                                goAdvApp()
                            }
                            val sivDownload =
                                mDatabind.includeVideoEnd2.sivDownload
                            val tvAnimBg = mDatabind.includeVideoEnd2.tvAnimBg
                            val brand: String? = Build.BRAND
                            if (brand?.lowercase()?.startsWith("moto") != true) {
                                tvAnimBg.visibility = View.GONE
                                ImageUtils.playSVGA(
                                    "adv_bg.svga",
                                    object : SVGAParser.ParseCompletion {
                                        override fun onComplete(videoItem: SVGAVideoEntity) {
                                            if (!isFinishing) {
                                                sivDownload.stopAnimation(
                                                    true
                                                )
                                                val drawable =
                                                    SVGADrawable(
                                                        videoItem,
                                                        SVGADynamicEntity()
                                                    )
                                                sivDownload.setImageDrawable(drawable)
                                                sivDownload.startAnimation()
                                            }
                                        }

                                        override fun onError() {}
                                    })
                            }

                            val advItem = mAdvInfo!!.advPopItem

                            loadImage(mDatabind.includeVideoEnd2.ivAppLogo, advItem.iconUrl)

                            mDatabind.includeVideoEnd2.tvTitle.text = advItem.title
                        }
                    }

                    // The listener is attached before setImage hands the image path (the one given
                    // for false) to bigImage.
                    val imgPath: String? =
                        AdvCacheTaskManager.taskManager
                            .getShowFilePath(mAdvInfo!!, false)
                    mDatabind.bigImage.setImage(imgPath)
                }
            }
        }
    }

    /**
     * Receives playback events from AdvWebPreloadFactory after onActivityShowInScreen registers
     * it. onPrepare, onPause and onLog are empty; the other callbacks return early once the
     * activity is finishing.
     */
    val webAdvListener: OnWebAdvListener = object : OnWebAdvListener {
        override fun onPrepare() {}

        // A new playback resets completion and restarts the clock that quitAdv uses to work out
        // watchTime.
        override fun onStart() {
            isCompleted = false
            PlayAdsInfo.getInstance().startTime = (System.currentTimeMillis() / 1000).toInt()
        }

        override fun onPlayChange(curr: Long, duration: Long) {
            if (isFinishing) return
            // Shows what remains, truncated by toInt; for example, duration 30 and curr 12 display
            // "18s".
            mDatabind.tvAdsTime.text = "${(duration - curr).toInt()}s"
        }

        // Sets isCompleted, then switches type 1 or type 2 to its end card, showing the cover and
        // close button and hiding the countdown and tip. Type 3 and a null mAdvInfo change only
        // the flag. Only IllegalArgumentException is caught here.
        override fun onCompleted() {
            if (isFinishing) return
            try {
                isCompleted = true
                if (mAdvInfo != null) {
                    when (mAdvInfo!!.type) {
                        1 -> {
                            mDatabind.coverView.visibility = View.VISIBLE
                            mDatabind.ivClose.visibility = View.VISIBLE
                            mDatabind.llTime.visibility = View.GONE
                            mDatabind.llVideoType1Layout.visibility = View.GONE
                            mDatabind.includeVideoEnd1.clLayout.visibility = View.VISIBLE
                            mDatabind.includeVideoEnd1.clDownload.setOnClickListener {
                                goAdvApp()
                            }
                            val sivDownload =
                                mDatabind.includeVideoEnd1.sivDownload
                            val tvAnimBg = mDatabind.includeVideoEnd1.tvAnimBg
                            // If Build.BRAND, lowercased, starts with moto, the static tvAnimBg is
                            // kept and no animation is loaded. Otherwise tvAnimBg is hidden and
                            // adv_bg.svga plays on sivDownload. A null brand counts as not
                            // matching, so it gets the animation.
                            val brand: String? = Build.BRAND
                            if (brand?.lowercase()?.startsWith("moto") != true) {
                                tvAnimBg.visibility = View.GONE
                                ImageUtils.playSVGA("adv_bg.svga",
                                    object : SVGAParser.ParseCompletion {
                                        // Parsing finishes later, so isFinishing is checked again
                                        // here. stopAnimation(true) clears any earlier animation
                                        // before the new drawable starts.
                                        override fun onComplete(videoItem: SVGAVideoEntity) {
                                            if (!isFinishing) {
                                                sivDownload.stopAnimation(true)
                                                val drawable =
                                                    SVGADrawable(
                                                        videoItem,
                                                        SVGADynamicEntity()
                                                    )
                                                sivDownload.setImageDrawable(drawable)
                                                sivDownload.startAnimation()
                                            }
                                        }

                                        override fun onError() {}
                                    })
                            }
                            loadImage(
                                mDatabind.includeVideoEnd1.ivAppLogo,
                                mAdvInfo!!.advPopItem.iconUrl
                            )
                            mDatabind.includeVideoEnd1.tvTitle.text =
                                mAdvInfo!!.advPopItem.title
                            mDatabind.includeVideoEnd1.tvContent.text =
                                mAdvInfo!!.advPopItem.detail
                            // Uses the cached path for false, unless isFileNeedDownload reports
                            // that this ad id's file is still needed; in that case it loads the
                            // remote imgUrl instead. ic_default_logo shows while loading, and the
                            // image is center-cropped.
                            val cacheTaskManager: AdvCacheTaskManager =
                                AdvCacheTaskManager.taskManager
                            var imageUrl =
                                cacheTaskManager.getShowFilePath(mAdvInfo!!, false)
                            if (cacheTaskManager.isFileNeedDownload(mAdvInfo!!.id, true)) {
                                imageUrl = mAdvInfo!!.imgUrl;
                            }

                            Glide.with(this@MultipleAdsActivity as Context)
                                .load(imageUrl)
                                .placeholder(R.mipmap.ic_default_logo)
                                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                                .into(mDatabind.includeVideoEnd1.ivVideoCover)
                        }

                        // Type 2's end card gets only the logo and title, with no cover image and
                        // no detail text.
                        2 -> {
                            mDatabind.coverView.visibility = View.VISIBLE
                            mDatabind.ivClose.visibility = View.VISIBLE
                            mDatabind.llTime.visibility = View.GONE
                            mDatabind.llVideoType1Layout.visibility = View.GONE
                            mDatabind.includeVideoEnd2.clLayout.visibility = View.VISIBLE
                            mDatabind.includeVideoEnd2.clDownload.setOnClickListener {
                                goAdvApp()
                            }
                            val sivDownload =
                                mDatabind.includeVideoEnd2.sivDownload
                            val tvAnimBg = mDatabind.includeVideoEnd2.tvAnimBg
                            val brand: String? = Build.BRAND
                            if (brand?.lowercase()?.startsWith("moto") != true) {
                                tvAnimBg.visibility = View.GONE
                                ImageUtils.playSVGA(
                                    "adv_bg.svga",
                                    object : SVGAParser.ParseCompletion {
                                        override fun onComplete(videoItem: SVGAVideoEntity) {
                                            if (!isFinishing) {
                                                sivDownload.stopAnimation(
                                                    true
                                                )
                                                val drawable =
                                                    SVGADrawable(
                                                        videoItem,
                                                        SVGADynamicEntity()
                                                    )
                                                sivDownload.setImageDrawable(drawable)
                                                sivDownload.startAnimation()
                                            }
                                        }

                                        override fun onError() {}
                                    })
                            }

                            loadImage(
                                mDatabind.includeVideoEnd2.ivAppLogo,
                                mAdvInfo!!.advPopItem.iconUrl
                            )
                            mDatabind.includeVideoEnd2.tvTitle.text =
                                mAdvInfo!!.advPopItem.title
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        override fun onPause() {

        }

        override fun onLog(log: String) {

        }
    }

    /**
     * Pauses this activity's Glide requests and, for types other than 3, the factory's player.
     * Requests made in loadImage go through the application context and are not affected by this
     * pause.
     */
    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
        if (mAdvInfo != null) {
            if (3 != mAdvInfo!!.type) {
                AdvWebPreloadFactory.factory.jsCall?.pause();
            }
        }
    }

    /**
     * Resumes Glide, and resumes the player only for a non-image ad that did not come through
     * fromWeb. A web-supplied ad is not restarted from here.
     */
    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
        if (mAdvInfo != null) {
            if (3 != mAdvInfo!!.type) {
                if (!isFromHtmlAdv) {
                    AdvWebPreloadFactory.factory.jsCall?.play();
                }
            }
        }
    }

    /**
     * Overwrites watchTime with the seconds since startTime, even when the completion listener
     * already stored a value. For example, startTime 1000 and quitting at 1025 gives 25. The
     * report is sent through the application's commonViewModel and skipped when that is null; then
     * MainActivity is opened.
     */
    fun quitAdv() {
        PlayAdsInfo.getInstance().watchTime =
            ((System.currentTimeMillis() / 1000) - PlayAdsInfo.getInstance().startTime).toInt()
        val task: ReportTask =
            PlayAdsInfo.getInstance().toReportTask()
        (applicationContext as OVPNApplication).commonViewModel?.retryReportAdvResult(task.taskMap)
        startActivity(Intent(this, MainActivity::class.java))
        // finish() also fires the callback and clears the shared ad state.
        finish()
    }
}
