package kr.co.quasanex.youngkangapp.common

import android.content.Context
import android.text.format.DateUtils
import app.util.AppUtil
import java.util.Locale

/**
 * Helpers of the kr layer; those it shares with the app layer are AppUtil's.
 */
object Utils {
    /** [value]'s UTF-8 bytes in Base64 (one line). */
    fun toBase64(value: String): String =
        android.util.Base64.encodeToString(value.toByteArray(), android.util.Base64.NO_WRAP)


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

    /** A time in milliseconds as minutes and seconds, "mm:ss": 75000 gives "01:15". */
    @JvmStatic
    fun timeToString(millis: Double): String {
        val seconds = (millis / 1000).toLong()
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    @JvmStatic
    fun timeToString(millis: Long): String = timeToString(millis.toDouble())

    /** A play time in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun timeMilliSecondToString(millis: Int): String = DateUtils.formatElapsedTime(millis / 1000L)

    /** Seconds as "HH:mm:ss": 3725 gives "01:02:05". */
    @JvmStatic
    fun timeSecondToString(seconds: Int): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

    /** An "HH:mm:ss" time read out in Korean units, leaving out the zero ones: "01:02:05" gives "1시간 2분 5초". */
    @JvmStatic
    fun timeToStringHangulSecond(time: String): String {
        val parts = time.split(":").map { it.toIntOrNull() ?: 0 }
        val units = listOf("시간", "분", "초").takeLast(parts.size)
        return parts.zip(units).filter { it.first > 0 }.joinToString(" ") { "${it.first}${it.second}" }
    }

    /** A duration as the server writes it, "HH:mm:ss", in seconds; a malformed value gives 0. */
    @JvmStatic
    fun webTimeToSec(time: String): Long =
        time.split(":").fold(0L) { seconds, part -> seconds * 60 + (part.toLongOrNull() ?: return 0L) }
}
