/*
 * Holds process-wide UI and connection flags together with fixed strings and integers used as
 * request action names, event-bus codes, login-source tags and cache or sign keys. Because a
 * Kotlin object has one instance per process, every screen that reads or writes the var flags sees
 * the same values. Nothing in this object resets them, so whoever sets a flag is the only one who
 * can clear it. The const values are compiled into each caller, so a changed value only takes
 * effect once those callers are rebuilt.
 */
package free.vpn.x.secure.master.vpn.models

/**
 * common flag
 */
object AMConstants {
    /**
     * Global mutable flag with no synchronization; stays true until some caller sets it back to
     * false.
     */
    var reStartAppConnFlag = false

    /**
     * 是否可以跳转选择页面
     */
    var isCanGoServerList = false

    /**
     * Like the other flags here, it starts false on each process start and is not persisted.
     */
    var hasFavoriteDeleted = false

    /**
     * 快速列表需要重新请求
     */
    var forceFreshServerQuickList = false

    /**
     * 是否选择的是 VIP 服务器
     */
    var isSelectVipServer = false

    /**
     * Plain var in a singleton, so writes from one thread are not guaranteed visible to another
     * without outside ordering.
     */
    var isAdvFinishToNetActivityThenBack = false

    /**
     * 全局页的充值需要更新UI
     */
    var globalFromRechargeRefreshUI = false

    /**
     * 当前的连接请求的tid
     */
    var currentConnReqTid = ""

    /**
     * Action names follow a Module.method pattern; the string itself is the value, so renaming a
     * constant is harmless but editing its text changes what it names.
     */
    const val ACTION_ACTIVITY_LIST = "Activity.getActiveInfo"

    const val ACTION_QUICK_START = "Server.getQuickStartList"
    /**
     * Separate action string from ACTION_QUICK_START; both coexist and callers choose one.
     */
    const val ACTION_QUICK_START_V2 = "Server.getQuickStartListV2"

    const val ACTION_AUTH_ONCE = "Auth.getAppNonce"
    /**
     * Case matters in these strings, as in Team.Register below versus Team.login.
     */
    const val ACTION_AUTH_CHECK = "Auth.decryptIntegrityToken"
    const val ACTION_REPORT_ADV = "Ads.uploadAdsResult"
    const val ACTION_UPLOAD_SEARCH_RESULT = "User.uploadSearchStatus"
    const val ACTION_CONN_STATUS = "User.uploadConnectionStatus"
    const val ACTION_REPORT_CONN_PROCESS = "User.uploadProcessStatus"
    const val ACTION_TCP_TEST = "Server.testTCP"
    const val ACTION_CONNECT_TIME = "Report.stopConnection"
    const val ACTION_CONNECT_HEART_BEAT = "Report.connectionStatus"
    const val ACTION_REPORT_PING_LIST = "Report.reportPingDetail"
    const val ACTION_NOTIFICATIONS_REPORT = "Notification.uploadNotificationStatus"

    const val ACTION_SERVER_LIST = "Server.getList"

    const val ACTION_GET_NOTIFICATIONS = "Notification.getNotificationInfo"
    const val ACTION_REPORT_CUSTOM_CHOOSE = "Report.reportFeed"
    const val ACTION_FEEDBACK = "Feedback.submit"
    const val ACTION_CERTIFICATE = "Server.getCertificate"
    const val ACTION_COLLECT = "Server.collect"
    const val ACTION_UN_COLLECT = "Server.unCollect"
    const val ACTION_SERVER_EXTRA = "Server.getExtraInfo"

    const val ACTON_KICK = "Team.kickUser"
    const val ACTION_LOGIN = "Team.login"
    const val ACTION_LOGOUT = "Team.logout"
    const val ACTION_REGISTER = "Team.Register"

    const val ACTION_PAY_ORDER = "GooglePay.getOrder"
    const val ACTION_PAY_RECEIPT = "GooglePay.getReceipt"
    const val ACTION_PAY_PRODUCT_LIST = "GooglePay.getProductList"

    const val ACTION_ADV_LIST = "Ads.getBootList"
    const val ACTION_THIRD_CONFIG = "Configure.getConfig"

    const val ACTION_USER_PROFILE = "User.getProfile"
    const val ACTION_DEVICE_LOGIN = "User.Login"

    /**
     * EventBus
     */
    const val EVENT_QUICK_FROM_GLOBAL = 201
    /**
     * Event codes are compared as plain Ints, so every EVENT_ value must stay distinct; they are
     * grouped by hundreds and the order of declaration does not matter.
     */
    const val EVENT_SET_CONNECT_SERVER = 200
    const val EVENT_SET_DISCONNECT_SERVER = 203
    const val EVENT_SERVER_COLLECT = 403
    const val EVENT_SERVER_UN_COLLECT = 404
    const val EVENT_LIST_SHOW_LOADING = 500
    const val EVENT_LIST_HIDE_LOADING = 501
    const val EVENT_FAVORITE_EMPTY = 502
    const val EVENT_UPDATE_CONNECTED_SERVER = 504
    const val EVENT_UPDATE_DEFAULT_SERVER = 503
    const val EVENT_UPDATE_FAIL_SERVER = 505
    /**
     * EVENT_TOAST is 1, far below the other codes, so it cannot clash with them.
     */
    const val EVENT_TOAST = 1
    const val EVENT_PING_RESULT = 606
    const val EVENT_PING_CODE_FAIL = 607
    const val EVENT_CHECK_INTEGRITY = 609
    const val EVENT_SYSTEM_PING_RESULT = 608

    /**
     * 注册来源
     */
    const val REGISTER_FROM = "register_from"
    /**
     * Holds the same string as REGISTER_FROM, so either constant reads and writes one and the same
     * key.
     */
    const val LOGIN_FROM = "register_from"
    const val LOGIN_PAGE_MENU = "login_menu_ui"
    const val LOGIN_PAGE_MY_ACCOUNT = "login_my_account"
    const val LOGIN_PAGE_FREE_VIP = "login_free_vip"
    const val LOGIN_UNREGISTER_EMAIL = "login_unregister_email"

    const val NOTIFY_OPEN_APP = "vpn_notify_open_app"
    const val NOTIFY_TIPS_13 = "notify_tips_13"

    const val PRIVACY_SIGN = "privacy_sign"
    const val PRIVACY_CACHE = "privacy_cache"
    const val APP_START = "app_start"
    const val COMMON_SIGN = "common_sign"
    const val FREE_VIP_POPUP = "free_vip_popup"
    const val VIP_PREMIUM_MINI = "vip_premium_mini"
    const val LAST_CONN_SUCCESS_SERVER: String = "last_conn_success_server"
    const val VIP_SERVER_RATIO = 0.8f

    /**
     * These two Int codes differ only in value (1 and 2), so any new code must avoid both.
     */
    const val REGISTER_FREE_DIALOG = 1
    const val REGISTER_GO_MY_ACCOUNT = 2
}
