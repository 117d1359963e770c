package kr.co.quasanex.youngkangapp.common

import android.content.Context
import app.util.AppUtil

/**
 * Helpers of the kr layer; those it shares with the app layer are AppUtil's.
 */
object Utils {

    @JvmStatic
    fun isOffLineMode(): Boolean = AppUtil.isOfflineMode()

    @JvmStatic
    fun getNetworkType(context: Context): NetworkCheckReceiver.Type = AppUtil.getNetworkType(context)

    @JvmStatic
    fun formatNumberComma(value: Int): String = AppUtil.formatThousands(value)

    @JvmStatic
    fun formatNumberCountKoreanUnit(count: Int): String = AppUtil.formatKoreanCount(count)

    @JvmStatic
    fun formatFileSize(bytes: Int): String = AppUtil.formatFileSize(bytes)

    /** The text on one line: line breaks become spaces. */
    @JvmStatic
    fun toRemoveNewLine(text: String): String = text.replace("\r\n", " ").replace("\n", " ")

    @JvmStatic
    fun currentDayOfWeek(): Common.Week = AppUtil.getTodayWeek()

    @JvmStatic
    fun checkInstalled(context: Context, packageName: String): Boolean = AppUtil.isPackageInstalled(context, packageName)

    @JvmStatic
    val versionNumber: String
        get() = AppUtil.versionName

    /** [time] (epoch milliseconds) written with the SimpleDateFormat [pattern]. */
    @JvmStatic
    fun longToDateString(time: Long, pattern: String): String = java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(java.util.Date(time))
}
