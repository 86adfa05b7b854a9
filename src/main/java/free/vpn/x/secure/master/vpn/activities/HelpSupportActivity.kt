/*
 * Shows the help screen, a list of six FAQ topics, each opening WebActivity at an address built
 * from the topic's id. A second panel lists email categories. Tapping one opens EmailUsActivity
 * with a numeric type and the row's label. The view model's isShowFaqDetails flag tracks which
 * panel is visible; back presses and incoming events both consult or reset it. A bus event of type
 * 200 returns to the main panel and shows a success or failure toast chosen by the event's boolean
 * message.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.bus.RxBusMessage
import com.km.commonuilibs.views.BearTextView

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.ItemAdapter
import free.vpn.x.secure.master.vpn.adapters.base.ClickConsumer
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityHelpSupportBinding
import free.vpn.x.secure.master.vpn.models.MenuItem
import free.vpn.x.secure.master.vpn.vms.HelpSupportViewModel
import free.vpn.x.secure.master.vpn.vms.OnEventMessageLister

class HelpSupportActivity : APPVmDbActivity<HelpSupportViewModel, ActivityHelpSupportBinding>(),
    ClickConsumer<MenuItem> {
    lateinit var mAdapter: ItemAdapter<MenuItem>
    val mList: ArrayList<MenuItem> = arrayListOf()

    override fun createObserver() {
        // Registers the view model for bus events, then installs the callback it forwards them to.
        mViewModel.registerEvents()
        mViewModel.onEventMessageLister = object : OnEventMessageLister {
            override fun onEventMessage(e: RxBusMessage) {
                // 200: result of the feedback mail, message holds the success flag
                if (e.type == 200) {
                    mViewModel.isShowFaqDetails = false
                    mDatabind.clHelpMain.visibility = View.VISIBLE
                    mDatabind.clFaqDetails.visibility = View.GONE

                    // The message must be a Boolean for this event type; any other object makes
                    // the cast throw.
                    val success = e.message as Boolean
                    if (success) {
                        // Success uses the toast_copy layout with an image, failure uses
                        // toast_result. Both last 2000 ms and cancel early when their text is
                        // tapped.
                        XToast<XToast<*>>(this@HelpSupportActivity).setContentView(R.layout.toast_copy)
                            .setDuration(2000).setOutsideTouchable(true)
                            .setImageDrawable(
                                R.id.iv_class,
                                getDrawable(R.mipmap.img_select_server)
                            )
                            .setText(R.id.text_show, GlobalApp.getResText(R.string.send_toast))
                            .setOnClickListener(R.id.text_show) { toast: XToast<*>, _: View? ->
                                toast.cancel()
                            }
                            .show()
                    } else {
                        XToast<XToast<*>>(this@HelpSupportActivity).setContentView(R.layout.toast_result)
                            .setDuration(2000).setOutsideTouchable(true)
                            .setText(R.id.text_show, GlobalApp.getResText(R.string.copy_toast))
                            .setOnClickListener(R.id.text_show) { toast: XToast<*>, _: View? ->
                                toast.cancel()
                            }
                            .show()
                    }
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.includeBar.btvPageTitle.setText(getResText(R.string.help_support))
        mDatabind.includeBar.ivBack.setOnClickListener {
            finish()
        }

        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        mDatabind.rvFaq?.layoutManager = layoutManager

        // The third argument is the item id placed at the end of the FAQ address in accept, so the
        // subscription entry (id 10) opens the page anchored at 10.
        mList.add(MenuItem(R.mipmap.img_kaitai_title, getResText(R.string.using_app), 2))
        mList.add(MenuItem(R.mipmap.img_kaitai_title, getResText(R.string.selected_network), 5))
        mList.add(MenuItem(R.mipmap.img_kaitai_title, getResText(R.string.vip_benefits), 9))
        mList.add(MenuItem(R.mipmap.img_kaitai_title, getResText(R.string.subscription), 10))
        mList.add(MenuItem(R.mipmap.img_kaitai_title, getResText(R.string.trial_period), 12))
        mList.add(MenuItem(R.mipmap.img_kaitai_title, getResText(R.string.vpn_connection), 15))

        // Clicks on views with id cl_menu_item are reported to this activity through accept.
        mAdapter = ItemAdapter(this, mList, arrayListOf(R.id.cl_menu_item), false, true)
        mAdapter.onItemClickListener = this

        mDatabind.rvFaq?.adapter = mAdapter
    }

    override fun onBackPressed() {
        // Back first closes the email-category panel and restores the main panel; only a second
        // press leaves the screen.
        if (mViewModel.isShowFaqDetails) {
            mViewModel.isShowFaqDetails = false
            mDatabind.clHelpMain.visibility = View.VISIBLE
            mDatabind.clFaqDetails.visibility = View.GONE
            return
        }

        super.onBackPressed()
    }

    override fun layoutId(): Int {
        return R.layout.activity_help_support
    }

    override fun accept(view: View?, pos: Int, obj: MenuItem) {
        val item = obj as MenuItem
        val itemTitle = getResText(R.string.faq_detailed_title)
        // The id appended after "#/" selects the FAQ section to show.
        val itemUrl = "https://www.helpcenter.example/faq/index.html#/${item.id}"
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("title", itemTitle);
        intent.putExtra("url", itemUrl);
        intent.putExtra("inner_app", true);
        startActivity(intent)
    }

    fun onClick(view: View) {
        // Only the view with id item switches panels; any other id routed here is ignored.
        if (view.id == R.id.item) {
            mDatabind.clHelpMain.visibility = View.GONE
            mDatabind.clFaqDetails.visibility = View.VISIBLE
            mViewModel.isShowFaqDetails = true
        }
    }

    fun onFaqDetailsClick(view: View) {
        // Maps each category row to a type: login email 2, subscription purchase 4, VPN 3, others
        // 1. Any other view id sends 0.
        var emailType = 0
        when (view.id) {
            R.id.item_login_email -> {
                emailType = 2
            }
            R.id.item_subscription_purchase -> {
                emailType = 4
            }
            R.id.item_vpn -> {
                emailType = 3
            }
            R.id.item_others -> {
                emailType = 1
            }
        }

        val intent = Intent(this, EmailUsActivity::class.java)
        intent.putExtra("email_type", emailType);
        // Assumes the tapped row is a ConstraintLayout whose child at index 1 is a BearTextView;
        // any other layout makes a cast fail. Its text becomes the subject hint in
        // EmailUsActivity.
        val constraintLayout = view as ConstraintLayout
        val textView = constraintLayout.getChildAt(1);
        intent.putExtra("email_type_name", (textView as BearTextView).text.toString());
        startActivity(intent)
    }
}
