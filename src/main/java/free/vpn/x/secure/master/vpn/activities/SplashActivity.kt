/*
 * Chooses the first screen at launch. Only when this activity is the task root does it record
 * whether the app was opened from a notification or with a VPN running. That path also posts the
 * load of the cached server config and a fresh config request, checks the ad task list, and then
 * goes to the privacy screen until consent is stored, or to checkAdvPlay once it is. A launch that
 * is not the task root writes "0" and closes, and an exception jumps straight to MainActivity.
 * jump sets firstStartTime on the application before each start.
 */
package free.vpn.x.secure.master.vpn.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.stabless.ShadowService
import free.vpn.x.secure.master.vpn.utils.AdvCacheTaskManager
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.KMRoomUtilsCallback
import free.vpn.x.secure.master.vpn.utils.LocalServerFileUtils
import free.vpn.x.secure.master.vpn.utils.SPUtils
import km.vpn.framework.VPNManager
import vip.VipStatus

/**
 * 启动页
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Stays true unless the root path completes; the do-while(false) lets that path break out
		// to the final check below.
		var isFinish = true
		try {
			do {
				if (this@SplashActivity.isTaskRoot) {

					val intent = intent
					if (intent != null) {
						val page = intent.getStringExtra("PAGE")
						if ("graph" == page) {
							// "1" is stored when the intent carries PAGE "graph" or when any of
							// the three VPN checks reports alive.
							SPUtils.setSingle("vpn_notify_open_app", "1")
						}
					}
					val vpnManager = VPNManager.Holder.vpnManager
					if (vpnManager.isVPNAlive ||
						vpnManager.isSSVPNAlive() ||
						ShadowService.isShadowServiceAlive) {
						SPUtils.setSingle("vpn_notify_open_app", "1")
					}

					run {
						// Posted so it runs after onCreate returns. Cached server_config_cache JSON
						// fills PingConfigValues before the fresh config request, and parse
						// failures are skipped; the fresh request runs either way.
						GlobalHandler.Holder.globalHandler
							.uiHandler
							.post(
								Runnable {

									// Runs on the UI handler after onCreate returns; the room
									// cache's DAO and local file helper are prepared before they
									// are used.
									var vpnKPDao = KMRoomUtils.appRoomCache
									vpnKPDao.initKPDao()
									if (vpnKPDao.localServerFileUtils == null) {
										vpnKPDao.localServerFileUtils = LocalServerFileUtils()
									}
									try {

										val kv = vpnKPDao.getKV("server_config_cache")
										if (!kv.isNullOrEmpty()) {
											var configDataModel = GlobalApp.getApp()
												.gson
												.fromJson<ThirdCustomInfo>(
													kv,
													ThirdCustomInfo::class.java
												)
											vpnKPDao.thirdCustomInfo = configDataModel
											if (null != configDataModel) {
												var pingConfigValues = PingConfigValues
												pingConfigValues.whatsapp = configDataModel.whatsapp
												pingConfigValues.count = configDataModel.pingConfig.cnt
												pingConfigValues.intervalStr = pingConfigValues.getInterval(configDataModel.pingConfig.interval)
												pingConfigValues.timeout = configDataModel.pingConfig.timeout
												pingConfigValues.interval = configDataModel.pingConfig.interval
												pingConfigValues.type = configDataModel.pingConfig.type
												pingConfigValues.defQuickUISelect = configDataModel.defaultSelection
											}
										}
									} catch (e: Exception) {
									}
									//开启数据请求
									vpnKPDao.viewModel.getThirdCustomConfig(KMRoomUtilsCallback(vpnKPDao))
									// 在后台线程处理本地服务器文件
									vpnKPDao.localServerFileUtils?.let { local ->
										Thread {
											// The local server file is read on a separate thread,
											// and its result goes to the shared routesCallback.
											local.loadLocalServerFile(KMRoomUtils.routesCallback)
										}.start()
									}
								})
					}
					val taskManager = AdvCacheTaskManager.taskManager
					taskManager.checkTaskList()

					// Until privacy_sign holds "1", the splash opens PrivacyActivity and closes
					// instead of continuing.
					if ("1" == SPUtils.getSingle("privacy_sign")) {
						checkAdvPlay()
					} else {
						jump(PrivacyActivity::class.java)
						this@SplashActivity.finish()
					}
					isFinish = false

					break
				}

				// The early return skips the isFinish check, but the finally block still writes
				// app_start.
				SPUtils.setSingle("vpn_notify_open_app", "0")
				this@SplashActivity.finish()
				return

			} while (false)

		} catch (n: Exception) {
			// After an exception the splash still finishes, since isFinish is still true.
			this@SplashActivity.jump(MainActivity::class.java)
		} finally {

			SPUtils.setSingle("app_start", 1)
		}

		if (isFinish) {
			this@SplashActivity.finish()
		}
	}

	fun checkAdvPlay() {

		// VIP users skip the ad task. Other users wait for customTask(1) to call back, and a true
		// result sets firstLoaded before MainActivity opens.
		if (VipStatus.isVip()) {
			jump(MainActivity::class.java)
			finish()
			return
		}

		val taskCall = Consumer<Boolean> {

			if (it) {
				(applicationContext as OVPNApplication).firstLoaded = true
			}

			jump(MainActivity::class.java)
			finish()
		}

		val taskManager = AdvCacheTaskManager.taskManager

		taskManager.customTask(1, taskCall)

	}

	fun <T> jump(c: Class<T>) {
		val app = applicationContext as OVPNApplication
		app.firstStartTime = System.currentTimeMillis()
		startActivity(Intent(this, c))
		// A zero animation here and in onPause removes the transition between screens.
		overridePendingTransition(0, 0)
	}

	override fun onPause() {
		super.onPause()
		overridePendingTransition(0, 0)
	}
}
