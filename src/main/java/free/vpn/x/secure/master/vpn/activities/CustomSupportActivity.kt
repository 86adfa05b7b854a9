/*
 * Runs the help and support screen: a FAQ list whose rows open FAQ pages in WebActivity, a FAQ
 * details panel that swaps with the main panel, and feedback rows that send a prefilled message to
 * WhatsApp. The view model's isShowFaqDetails flag follows the visible panel: onClick sets it, and
 * a type 200 event from the view model clears it and shows a toast. Feedback taps go through
 * onFaqDetailsClick. It may first fetch the WhatsApp contact into PingConfigValues before calling
 * jumpWhatsApp, and it reports the tapped feedback type without waiting for that fetch.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.bus.RxBusMessage
import com.km.commonuilibs.views.BearTextView
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.ItemAdapter
import free.vpn.x.secure.master.vpn.adapters.base.ClickConsumer
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityHelpSupportBinding
import free.vpn.x.secure.master.vpn.models.MenuItem
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.vms.HelpSupportViewModel
import free.vpn.x.secure.master.vpn.vms.OnEventMessageLister
import java.net.URLEncoder
import java.util.ArrayList

class CustomSupportActivity :
    APPVmDbActivity<HelpSupportViewModel, ActivityHelpSupportBinding>(),
    ClickConsumer<MenuItem> {

    val mList: ArrayList<MenuItem> = ArrayList<MenuItem>()
    lateinit var mAdapter: ItemAdapter<MenuItem>
    /**
     * Tap lock for onFaqDetailsClick: while it is true, further taps are ignored, and a delayed
     * post clears it 500 ms after a tap.
     */
    var clickedToChat = false

    override fun accept(view: View?, index: Int, data: MenuItem) {
        val item = data
        // The item's id becomes the page fragment, so an item with id 7 opens
        // .../faq/index.html#/7.
        val faqUrl = "https://www.vpn-app.example/faq/index.html#/" + item.id
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra(
            "title",
            getResText(R.string.faq_details)
        )
        intent.putExtra("url", faqUrl)
        intent.putExtra("inner_app", true)
        startActivity(intent)
    }

    override fun createObserver() {
        mViewModel.registerEvents()
        mViewModel.onEventMessageLister = object : OnEventMessageLister { override fun onEventMessage(msg: RxBusMessage) {
            // Only type 200 is handled, and its message must be a Boolean: true means helpful and
            // false means not helpful.
            if (msg.type == 200) {
                mViewModel.isShowFaqDetails = false
                mDatabind.clHelpMain.visibility = View.VISIBLE
                mDatabind.clFaqDetails.visibility = View.GONE
                val isSuccess = msg.message as Boolean
                if (isSuccess) {
                    // Both toasts last 2000 ms and close when their text is tapped; only the
                    // success layout gets its image set here.
                    val xToast = XToast<XToast<*>>(this@CustomSupportActivity)
                    xToast.setContentView(R.layout.my_toast_layout)
                    xToast.setDuration(2000)
                    xToast.setOutsideTouchable(true)
                    val newDrawable = xToast.context.getDrawable(R.mipmap.ic_toast_help_success)
                    val image = xToast.findViewById<ImageView>(R.id.toast_img)
                    image.setImageDrawable(newDrawable)
                    xToast.setText(R.id.toast_tv, GlobalApp.getResText(R.string.faq_helpful))
                    xToast.setOnClickListener(R.id.toast_tv, XToast.OnClickListener<View> { toast, _ ->
                        toast.cancel()
                    })
                    xToast.show()
                } else {
                    val xToast = XToast<XToast<*>>(this@CustomSupportActivity)
                    xToast.setContentView(R.layout.my_toast_layout2)
                    xToast.setDuration(2000)
                    xToast.setOutsideTouchable(true)
                    xToast.setText(R.id.toast_tv, GlobalApp.getResText(R.string.faq_not_helpful))
                    xToast.setOnClickListener(R.id.toast_tv, XToast.OnClickListener<View> { toast, _ ->
                        toast.cancel()
                    })
                    xToast.show()
                }
            }
        } }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.includeBar.btvPageTitle.text = getResText(R.string.help_and_support)
        mDatabind.includeBar.ivBack.setOnClickListener { finish() }
        mDatabind.clEmail.performClick()

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        mDatabind.rvFaq?.layoutManager = layoutManager

        val ids = ArrayList<Int>()
        ids.add(R.id.cl_faq_details)
        mAdapter = ItemAdapter<MenuItem>(this, mList, ids, false, true)
        mAdapter.onItemClickListener = this
        mDatabind.rvFaq?.adapter = mAdapter
    }

    override fun layoutId() = R.layout.activity_help_support

    /**
     * First tries url in the WhatsApp app by pinning the intent to its package. If starting that
     * throws, for example when no app matches, it ignores url and opens a wa.me link built from
     * PingConfigValues.whatsapp and msg. URLEncoder turns spaces into plus signs, so msg "Hi
     * there" becomes text=Hi+there, and a null msg is sent as empty text. With no contact
     * configured, the fallback does nothing.
     */
    fun jumpWhatsApp(msg: String?, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage("com.whatsapp")
            intent.setData(Uri.parse(url))
            startActivity(intent)
        } catch (exc: Exception) {
            // WhatsApp app not available: fall back to the web link
            val whatsapp = PingConfigValues.whatsapp
            if (whatsapp != null) {
                val whatsappId = whatsapp.id
                runOnUiThread {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(
                        Uri.parse(
                            ("https://wa.me/" + whatsappId
                                + "?text=" + URLEncoder.encode(msg ?: "", "UTF-8"))
                        )
                    )
                    startActivity(intent)
                }
            }
        }
    }

    fun onClick(view: View) {
        val clickedId = view.id
        // Only cv_earn_details is handled: it swaps to the FAQ details panel and records that in
        // the view model.
        if (clickedId == R.id.cv_earn_details) {
            mDatabind.clHelpMain.visibility = View.GONE
            mDatabind.clFaqDetails.visibility = View.VISIBLE
            mViewModel.isShowFaqDetails = true
        }
    }

    fun onFaqDetailsClick(view: View) {
        // click lock
        if (!clickedToChat) {
            clickedToChat = true

            // the text view's tag holds the feedback type to report
            var qType: Int? = null
            val clCv = view as ConstraintLayout
            // Expects the tapped view to be a ConstraintLayout whose second child is the
            // BearTextView holding the question text; a tag that does not parse as an Int makes
            // toInt throw.
            val textView = clCv.getChildAt(1) as BearTextView
            val tag = textView.tag
            if (tag != null) {
                qType = tag.toString().toInt()
            }

            val textStr = textView.text.toString()
            // Every # in the template becomes the user's uid and every = becomes the tapped text.
            // Because # is replaced first, a # inside the question text survives. For the template
            // "ID # asks =", uid 42 and text Refund, the message is "ID 42 asks Refund".
            val msg = getResText(R.string.whatsapp_msg)
                .replace("#", UserInfo.currentUserInfo.uid.toString())
                .replace("=", textStr)

            var url = ""
            // With no cached contact, the ping config is fetched first. The callback stores the
            // contact, the ping settings and a persisted ping_type, then opens WhatsApp only if
            // the reply carries a contact.
            if (PingConfigValues.whatsapp == null) {
                mViewModel.reqPingconfig(OnCommonCallback {
                    val entity = it as ThirdCustomInfo?
                    PingConfigValues.whatsapp = entity?.whatsapp
                    entity?.pingConfig?.let { config ->
                        PingConfigValues.count = config.cnt
                        PingConfigValues.intervalStr =
                            PingConfigValues.getInterval(config.interval)
                        PingConfigValues.timeout = config.timeout
                        PingConfigValues.interval = config.interval
                        PingConfigValues.type = config.type
                        KMRoomUtils.appRoomCache.addKV("ping_type", PingConfigValues.type.toString())
                    }

                    entity?.whatsapp?.let { whatsapp ->
                        url =
                            ("https://wa.me/" + whatsapp.id + "?text=" + URLEncoder
                                .encode(msg, "UTF-8"))

                        jumpWhatsApp(msg, url)
                    }
                })
            } else {
                url =
                    ("https://wa.me/" + PingConfigValues.whatsapp?.id + "?text=" + URLEncoder
                        .encode(msg, "UTF-8"))
                jumpWhatsApp(msg, url)
            }

            // The feedback type is reported right away, not after the chat opens, and only when
            // the text view had a tag.
            qType?.let {
                mViewModel.reqReportFeedback(it, OnCommonCallback { })
            }
        }

        // click unlock
        GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
            clickedToChat = false
        }, 500L)
    }
}
