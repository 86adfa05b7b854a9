/*
 * Fixed string keys for PairKV rows, so each setting is written and read under the same key in the
 * pkv table. These cover ping type, upgrade time, server caches and connection results, weekly,
 * monthly and yearly goods and prices, a system record and two MD5 values.
 */
package com.km.roomdb.models

object KeyStorage {
    const val PING_TYPE = "ping_type"
    const val APP_UPGRADE_NORMAL_TIME = "upgrade_normal_time"
    const val QUICK_SERVER_CACHE = "quick_server_cache"
    const val LAST_CONN_SERVER_DATA = "last_conn_server_data"
    const val CONNECT_SUCCESS_SERVER = "connect_server_success"
    const val CONNECT_VIP_SERVER = "connect_server_vip"
    const val CONNECT_FREE_SERVER = "connect_server_free"
    const val CONNECT_FAIL_SERVER = "connect_server_fail"
    const val SERVER_CONFIG_CACHE = "server_config_cache"
    const val GOODS_WEEK_PO = "goods_week_po"
    const val GOODS_WEEK_PRICE = "goods_week_price"
    const val GOODS_MONTH_PO = "goods_month_po"
    const val GOODS_MONTH_PRICE = "goods_month_price"
    const val GOODS_YEAR_PO = "goods_year_po"
    const val GOODS_YEAR_PRICE = "goods_year_price"
    const val SYSTEM_LOCAL_RECORD = "system_local_record"
    const val GLOBAL_LAST_MD5 = "global_last_md5"
    const val STREAM_LAST_MD5 = "stream_last_md5"
}
