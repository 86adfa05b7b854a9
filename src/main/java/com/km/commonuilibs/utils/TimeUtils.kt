package com.km.commonuilibs.utils

import android.text.format.DateFormat

object TimeUtils {
    @JvmStatic
    fun getVipEndTime(day: Long): String {
        val timeStamp = System.currentTimeMillis() // current time millis

        // The argument is multiplied by 1000, so it is in seconds: 86400 gives tomorrow's local
        // date.
        val timeInMillis = timeStamp + day * 1000
// the format of your date
        val end = DateFormat.format("yyyy-MM-dd", timeInMillis).toString()
        return end

    }

    /**
     * 单位数格式化
     *
     * @param unit 单位数
     * @return 格式化后的单位
     */
    @JvmStatic
    fun unitFormat(unit: Int): String {
        var retStr = ""
        // Pads only 0..9: 5 gives "05"; 12 stays "12", -3 stays "-3".
        retStr = if (unit >= 0 && unit < 10) "0" + unit.toString() else unit.toString() + ""
        return retStr
    }
}
