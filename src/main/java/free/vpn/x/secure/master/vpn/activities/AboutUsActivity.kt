/*
 * Shows an About screen as a list of five menu entries and sends each tap, by its list position,
 * to the store listing, one of two in-app web pages, or one of two social profiles. initViews
 * builds the fixed list and registers this activity as the adapter's click consumer, so taps
 * arrive in accept. createObserver starts a config request whose result goes into the view model's
 * LiveData, and the observer copies it into the thirdCustomInfo field. Until that request succeeds
 * the field stays null, and every branch of accept falls back to the built-in package name and
 * ids.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.vms.RDBViewModel
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.km.commonuilibs.utils.AppUtils

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.adapters.ItemAdapter
import free.vpn.x.secure.master.vpn.adapters.base.ClickConsumer
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityAboutUsBinding
import free.vpn.x.secure.master.vpn.models.MenuItem
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.vms.AboutUsViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

class AboutUsActivity : APPVmDbActivity<AboutUsViewModel, ActivityAboutUsBinding>(),
    ClickConsumer<MenuItem> {
    override fun layoutId(): Int {
        return R.layout.activity_about_us
    }

    /**
     * The order of the adds fixes the positions that accept switches on: 0 rate, 1 privacy, 2
     * terms, 3 Facebook, 4 Instagram. Inserting or reordering entries here must be matched in the
     * when block.
     */
    val mList: ArrayList<MenuItem> = ArrayList()
    lateinit var mAdapter: ItemAdapter<MenuItem>

    override fun initViews(bundle: Bundle?) {
        mDatabind.setViewModel(mViewModel)

        mDatabind.includeBar.btvPageTitle.text = getResText(R.string.txt_about_item)
        mDatabind.includeBar.ivBack.setOnClickListener { finish() }

        mDatabind.rvItems.layoutManager = LinearLayoutManager(this@AboutUsActivity)
        mList.add(
            MenuItem(
                R.mipmap.ic_about_rate_us,
                getResText(R.string.txt_rate_us)
            )
        )

        mList.add(
            MenuItem(
                R.mipmap.ic_about_privacy,
                getResText(R.string.privacy_policy)
            )
        )

        mList.add(
            MenuItem(
                R.mipmap.ic_about_terms,
                getResText(R.string.txt_terms_of_service)
            )
        )

        mList.add(
            MenuItem(
                R.mipmap.ic_about_facebook,
                getResText(R.string.follow_facebook)
            )
        )

        mList.add(
            MenuItem(
                R.mipmap.ic_about_instagram,
                getResText(R.string.follow_instagram)
            )
        )

        val clickViewIds: ArrayList<Int> = ArrayList()
        clickViewIds.add(R.id.cl_menu_item)

        mAdapter = ItemAdapter(this, mList, clickViewIds, true, true)

        mAdapter.apply {
            onItemClickListener = this@AboutUsActivity
        }

        mDatabind.rvItems.adapter = mAdapter
    }

    override fun createObserver() {
        // Copies the LiveData into a plain field that accept can read synchronously.
        mViewModel.thirdCustomInfo.observe(this) { thirdCustomInfo = it }
        val map = mViewModel.newParamsMap("Configure.getConfig")
        // The subscription is handed to the view model under the method name. The request runs on
        // io(), and the result is applied on the main thread. Errors are only printed, so
        // thirdCustomInfo keeps its previous value (null at first) and taps use the defaults.
        mViewModel.addDispose(
            "Configure.getConfig",
            mViewModel.serviceApi.getThirdCustomInfo(map).subscribeOn(mViewModel.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mViewModel.thirdCustomInfo.value = RDBViewModel.configOf(it) }, { it.printStackTrace() })
        )
    }

    var thirdCustomInfo: ThirdCustomInfo? = null
    override fun accept(view: View?, position: Int, item: MenuItem) {
        item as MenuItem

        when (position) {
            0 -> {
                // The store target is the configured appIdentity only when a config exists and
                // that id is non-empty. A null config or an empty appIdentity both open the
                // listing for this app's own packageName.
                if (thirdCustomInfo == null) {
                    AppUtils.goToGooglePlayApp(this@AboutUsActivity, packageName)
                } else {
                    if (thirdCustomInfo!!.appIdentity.isEmpty()) {
                        AppUtils.goToGooglePlayApp(this@AboutUsActivity, packageName)
                    } else {
                        AppUtils.goToGooglePlayApp(this@AboutUsActivity, thirdCustomInfo!!.appIdentity)
                    }
                }
            }
            1 -> {
                val resText = getResText(R.string.privacy_policy)
                startActivity(
                    Intent(
                        this,
                        WebActivity::class.java
                    ).apply {
                        putExtra("title", resText)
                        putExtra(
                            "url",
                            "https://www.exampleapp.example/privacy.html"
                        )
                        putExtra("inner_app", true)
                    })
            }
            2 -> {
                val termsOfServiceText = getResText(R.string.txt_terms_of_service)
                startActivity(
                    Intent(
                        this,
                        WebActivity::class.java
                    ).apply {
                        putExtra("title", termsOfServiceText)
                        putExtra(
                            "url",
                            "https://www.exampleapp.example/tos.html"
                        )
                        putExtra("inner_app", true)
                    })
            }
            3 -> {
                val urlXSecure = "https://www.facebook.com/Example-App-100000000000000"
                val idXSecure = "100000000000000"
                // The default page URL contains the default id, so replace swaps in the configured
                // facebookId. With no config the id is replaced by itself and the URL stays
                // unchanged.
                var urlString = urlXSecure.replace(
                    idXSecure,
                    if (thirdCustomInfo != null) thirdCustomInfo!!.facebookId else idXSecure
                )
                val id = if (thirdCustomInfo != null) thirdCustomInfo!!.facebookId else idXSecure
                val intent = Intent(Intent.ACTION_VIEW)
                val packageManager: PackageManager = this.packageManager
                // If the Facebook app is installed, the URL is rewritten to an fb: scheme chosen
                // by its versionCode. At or above the threshold the web URL is wrapped as an href,
                // and below it only the page id is used.
                try {
                    val versionCode: Int = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
                    urlString = if (versionCode >= 3002850) { //newer versions of fb app
                        "fb://facewebmodal/f?href=$urlString"
                    } else { //older versions of fb app
                        "fb://page/$id"
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // app not installed: keep the web url
                }
                intent.data = Uri.parse(urlString)
                // If no activity can handle the intent, the exception is swallowed and the tap has
                // no visible effect.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
            4 -> {
                val url = "https://www.instagram.com/exampleapp/"
                val id = "exampleapp"
                // Uses the same id substitution as the Facebook branch, with instagramId taking
                // the place of the default handle.
                val replaceUrl = url.replace(
                    id,
                    if (thirdCustomInfo != null) thirdCustomInfo!!.instagramId else id
                )
                val instId = if (thirdCustomInfo != null) thirdCustomInfo!!.instagramId else id
                val instagramIntent = Intent(Intent.ACTION_VIEW, Uri.parse(replaceUrl));
                // First forces the Instagram app with setPackage. If starting it throws, the code
                // falls back to a plain http profile URL built from instId, which a browser can
                // open. That fallback startActivity has no guard of its own.
                try {
                    instagramIntent.setPackage("com.instagram.android");
                    instagramIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                    startActivity(instagramIntent);
                } catch (e: Exception) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/$instId")
                        )
                    )
                }
            }
        }
    }
}
