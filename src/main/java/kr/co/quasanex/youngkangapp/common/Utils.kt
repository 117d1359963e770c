package kr.co.quasanex.youngkangapp.common

import android.content.Context
import android.text.format.DateUtils
import app.util.AppUtil
import java.util.Locale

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
    fun longToDateString(time: Long, pattern: String): String = AppUtil.formatWithPattern(time, pattern)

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
    fun timeSecondToString(seconds: Int): String = AppUtil.formatSecondsHms(seconds)

    /** An "HH:mm:ss" time read out in Korean units, leaving out the zero ones: "01:02:05" gives "1시간 2분 5초". */
    @JvmStatic
    fun timeToStringHangulSecond(time: String): String = AppUtil.formatHmsToKorean(time)

    /** A duration as the server writes it, "HH:mm:ss", in seconds; a malformed value gives 0. */
    @JvmStatic
    fun webTimeToSec(time: String): Long =
        time.split(":").fold(0L) { seconds, part -> seconds * 60 + (part.toLongOrNull() ?: return 0L) }

    /** [first] when [selectFirst] holds, otherwise [second]; both "#RRGGBB" or "#AARRGGBB". */
    @JvmStatic
    fun getColor(first: String, second: String, selectFirst: () -> Boolean): Int =
        android.graphics.Color.parseColor(if (selectFirst()) first else second)

    /** The resource [first] when [selectFirst] holds, otherwise [second]. */
    @JvmStatic
    fun getResourceId(first: Int, second: Int, selectFirst: () -> Boolean): Int =
        if (selectFirst()) first else second

    /** [value] as text, or [over]'s label once it passes [limit]: 1500 with 999 gives "999+". */
    @JvmStatic
    fun formatLimitOver(value: Int, limit: Int, over: () -> String): String =
        if (value > limit) over() else value.toString()

    /** The UTF-8 bytes of [text] in Base64, on one line. */
    @JvmStatic
    fun toBase64(text: String): String = AppUtil.encodeBase64(text)

    /** The SHA-256 digest of [text] in hex (used to make file names that do not repeat). */
    @JvmStatic
    fun encrypt(text: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** A unix time in seconds as a date, "yyyy.MM.dd". */
    @JvmStatic
    fun formatUnixTime(seconds: Long): String =
        java.text.SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(java.util.Date(seconds * 1000))

    /** A server date written in [pattern] (local time), or null when it does not parse. */
    @JvmStatic
    fun getDate(text: String?, pattern: String = "yyyy-MM-dd'T'HH:mm:ss"): java.util.Date? = AppUtil.parseWithPattern(text, pattern)

    /** A server date "yyyy-MM-dd'T'HH:mm:ss" read as UTC, or null when it does not parse. */
    @JvmStatic
    fun stringToUTC(text: String?): java.util.Date? =
        try {
            java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.parse(text ?: "")
        } catch (e: java.text.ParseException) { null }

    @JvmStatic
    fun flipAnimation(context: Context, to: android.view.View, from: android.view.View, toLeft: Boolean) =
        AppUtil.flipViews(context, to, from, toLeft)

    /** Whether Google Play services can be used on this device. */
    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context): Boolean =
        com.google.android.gms.common.GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == com.google.android.gms.common.ConnectionResult.SUCCESS

    /** Seconds as hours and minutes in Korean units: 3900 gives "1시간 5분". */
    @JvmStatic
    fun secondToHourMinute(seconds: Int): String = AppUtil.formatSecondsHoursMinutes(seconds)

    @JvmStatic
    fun timeSecondToHourMinute(seconds: Int): String = AppUtil.formatSecondsHoursMinutes(seconds)

    @JvmStatic
    fun secondToStringHourMinute(seconds: Int): String = AppUtil.formatSecondsHoursMinutes(seconds)

    /** A play time in milliseconds in Korean units, leaving out the zero ones: 3725000 gives "1시간 2분 5초". */
    @JvmStatic
    fun milliSecondToStringHangul(millis: Int): String = AppUtil.formatHmsToKorean(AppUtil.formatSecondsHms(millis / 1000))

    /** Milliseconds as minutes and seconds in Korean units: 125000 gives "2분 5초". */
    @JvmStatic
    fun milliSecondToMinuteSecondHangul(millis: Int): String = AppUtil.formatMinutesSecondsKorean(millis)

    /** A server time ("yyyy-MM-dd'T'HH:mm:ss") written with [pattern]; "" when it does not read. */
    @JvmStatic
    fun formatDate(time: String, pattern: String): String =
        AppUtil.getParseDateWithPattern(time, "yyyy-MM-dd'T'HH:mm:ss")?.let {
            java.text.SimpleDateFormat(pattern, Locale.getDefault()).format(it)
        } ?: ""

    /** A count with thousands separators, as the play-count labels show it (12345 gives "12,345"). */
    fun formatNumberCount(count: Int): String = AppUtil.formatCount(count)

    /** The dp width that [contentWidth] dp of a [baseWidth] dp wide design takes on this screen (320 of 717 on a 1434px screen gives 640px in dp). */
    fun calculateRatioContent(baseWidth: Float, contentWidth: Float): Float =
        kr.co.quasanex.youngkangapp.common.utils.DPIUtil.shared.px2dp(contentWidth / baseWidth * kr.co.quasanex.youngkangapp.common.utils.DPIUtil.shared.widthPixels)
}
