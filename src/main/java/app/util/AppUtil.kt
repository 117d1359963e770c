package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import util.parseTimeToMillis

/**
 * App-wide helpers: the offline/online state, the network type and number formats.
 */
object AppUtil {

    /** Date and time as the server writes them. */
    @JvmField
    val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)

    /** True while the user has switched the app to offline mode (downloaded content only). */
    @JvmStatic
    fun isOfflineMode(): Boolean = Pref.currentMode == Common.OnOffMode.OffLine

    /** True when the device has no network. */
    @JvmStatic
    fun isOffline(): Boolean = getCurrentNetworkType() == NetworkCheckReceiver.Type.disable

    @JvmStatic
    fun isOnline(context: Context): Boolean = getNetworkType(context) != NetworkCheckReceiver.Type.disable

    /** The network the device is on: wifi, mobile, or disable when there is none. */
    @JvmStatic
    fun getNetworkType(context: Context): NetworkCheckReceiver.Type {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            ?: return NetworkCheckReceiver.Type.disable
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkCheckReceiver.Type.wifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkCheckReceiver.Type.mobile
            else -> NetworkCheckReceiver.Type.disable
        }
    }

    @JvmStatic
    fun getCurrentNetworkType(): NetworkCheckReceiver.Type = getNetworkType(WelaaaApplication.appContext)

    /** [date] read with [pattern]; null when there is no date or it does not match. */
    @JvmStatic
    fun getParseDateWithPattern(date: String?, pattern: String): Date? = try {
        date?.let { SimpleDateFormat(pattern, Locale.getDefault()).parse(it) }
    } catch (e: ParseException) {
        null
    }

    /** Whether the app [packageName] is installed on the device. */
    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }

    /** The app's version name (as the web pages are told it). */
    @JvmStatic
    val versionName: String
        get() = WelaaaApplication.appContext.run { packageManager.getPackageInfo(packageName, 0).versionName } ?: ""

    /** Today's weekday (the web-novel serial day). */
    @JvmStatic
    fun getTodayWeek(): Common.Week = Common.Week.values()[java.time.LocalDate.now().dayOfWeek.ordinal]

    /** 1234567 -> "1,234,567". */
    @JvmStatic
    fun formatThousands(value: Int): String = DecimalFormat("#,###").format(value)

    /**
     * A count in Korean units: below 10,000 with thousands grouping ("9,999"), from 10,000 in
     * 만 with one decimal dropped when zero ("1.2만", "3만").
     */
    @JvmStatic
    fun formatKoreanCount(count: Int): String {
        if (count < 10000) return formatThousands(count)
        return DecimalFormat("#.#").format(count / 10000.0) + "만"
    }

    /** A size in bytes as "12.3MB" (KB below 1 MB, GB from 1 GB). */
    @JvmStatic
    fun formatFileSize(bytes: Int): String {
        val size = bytes.toDouble()
        val format = DecimalFormat("#.#")
        return when {
            size >= 1024.0 * 1024 * 1024 -> format.format(size / (1024.0 * 1024 * 1024)) + "GB"
            size >= 1024.0 * 1024 -> format.format(size / (1024.0 * 1024)) + "MB"
            else -> format.format(size / 1024.0) + "KB"
        }
    }

    /** The device model (Build.MODEL), as the server's device and popup requests take it. */
    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    /** True while USB debugging is on and the device is charging over USB. */
    @JvmStatic
    fun isAdbDebugCharging(context: Context): Boolean {
        val adb = Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        val battery = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        return adb && battery?.isCharging == true
    }

    /** The device id (Settings.Secure.ANDROID_ID) the DRM requests carry; null until loaded. */
    @JvmStatic
    var udid: String? = null

    @JvmStatic
    fun loadUdid(context: Context) {
        udid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /** Minutes in Korean units, the hours only when there are any: 66 gives "1시간 6분", 6 gives "6분". */
    @JvmStatic
    fun formatMinutesKorean(minutes: Int): String =
        if (minutes >= 60) "${minutes / 60}시간 ${minutes % 60}분" else "${minutes}분"

    /** Seconds as hours and minutes in Korean units: 3900 gives "1시간 5분". */
    @JvmStatic
    fun formatSecondsHoursMinutes(seconds: Int): String = formatMinutesKorean(seconds / 60)

    /** A clip's play time in milliseconds as the player lists show it: 75000 gives "01:15". */
    @JvmStatic
    fun formatMillisHms(millis: Int): String = kr.co.quasanex.youngkangapp.common.Utils.timeMilliSecondToString(millis)

    /** Milliseconds in a "HH:mm:ss" time, e.g. "01:02:05" gives 3725000. */
    @JvmStatic
    fun timeToMillis(time: String): Long = time.parseTimeToMillis()

    /** The same as [timeToMillis], under the name the offline savers call. */
    @JvmStatic
    fun parseTimeToMillis(time: String): Long = time.parseTimeToMillis()

    /** The start (local midnight) of the day of [millis], plus 31 days: when a download made then expires. */
    @JvmStatic
    fun getDayStartPlusThirtyOne(millis: Long): Long {
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
        calendar.set(java.util.Calendar.MINUTE, 0)
        calendar.set(java.util.Calendar.SECOND, 0)
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        calendar.add(java.util.Calendar.DAY_OF_MONTH, 31)
        return calendar.timeInMillis
    }

    /**
     * Turns a card over: [from] (the face shown) rotates away about the vertical axis, then [to]
     * takes its place rotating in; [toLeft] turns it leftwards, otherwise rightwards.
     */
    @JvmStatic
    fun flipViews(context: Context, to: android.view.View, from: android.view.View, toLeft: Boolean) {
        val angle = if (toLeft) -90f else 90f
        val distance = 8000 * context.resources.displayMetrics.density
        from.cameraDistance = distance
        to.cameraDistance = distance
        from.animate().rotationY(angle).setDuration(150L).withEndAction {
            from.visibility = android.view.View.GONE
            from.rotationY = 0f
            to.rotationY = -angle
            to.visibility = android.view.View.VISIBLE
            to.animate().rotationY(0f).setDuration(150L).start()
        }.start()
    }

    /** Seconds as "HH:mm:ss": 3725 gives "01:02:05". */
    @JvmStatic
    fun formatSecondsHms(seconds: Int): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

    /** An "HH:mm:ss" time read out in Korean units, leaving out the zero ones: "01:02:05" gives "1시간 2분 5초". */
    @JvmStatic
    fun formatHmsToKorean(time: String): String {
        val parts = time.split(":").map { it.toIntOrNull() ?: 0 }
        val units = listOf("시간", "분", "초").takeLast(parts.size)
        return parts.zip(units).filter { it.first > 0 }.joinToString(" ") { "${it.first}${it.second}" }
    }

    /** A remaining time in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun formatElapsedMillis(millis: Number): String = android.text.format.DateUtils.formatElapsedTime(millis.toLong() / 1000)

    /** The UTF-8 bytes of [text] in Base64, on one line (settings are compared in this form). */
    @JvmStatic
    fun encodeBase64(text: String): String =
        android.util.Base64.encodeToString(text.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)

    @JvmStatic
    fun base64Encode(text: String): String = encodeBase64(text)

    /** A count with thousands separators, as the reading summary shows hours and days: 1234 gives "1,234". */
    @JvmStatic
    fun getDateFormatter(value: Int): String = formatThousands(value)

    /** A count with thousands separators: 1234 gives "1,234". */
    @JvmStatic
    fun formatCount(count: Int): String = formatThousands(count)

    /** The device id ([udid]), read from the device first when it is not loaded yet. */
    @JvmStatic
    fun getDeviceUuid(context: Context): String? {
        if (udid == null) loadUdid(context)
        return udid
    }

    /** The device id once [getDeviceUuid] or [loadUdid] has read it, else null. */
    @JvmStatic
    fun getDeviceId(): String? = udid

    /** Milliseconds as minutes and seconds in Korean units: 125000 gives "2분 5초", 5000 "5초". */
    @JvmStatic
    fun formatMinutesSecondsKorean(millis: Int): String {
        val seconds = millis / 1000
        return if (seconds >= 60) "${seconds / 60}분 ${seconds % 60}초" else "${seconds}초"
    }

    /** [millis] (epoch milliseconds) written with the SimpleDateFormat [pattern]. */
    @JvmStatic
    fun formatWithPattern(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    @JvmStatic
    fun getDate(millis: Long, pattern: String): String = formatWithPattern(millis, pattern)

    /** [text] read with the SimpleDateFormat [pattern], or null when it is missing or does not parse. */
    @JvmStatic
    fun parseWithPattern(text: String?, pattern: String): Date? {
        if (text == null) return null
        return try { SimpleDateFormat(pattern, Locale.US).parse(text) } catch (e: ParseException) { null }
    }

    @JvmStatic
    fun parseDateWithPattern(text: String?, pattern: String): Date? = parseWithPattern(text, pattern)

    /** A server date "yyyy-MM-dd'T'HH:mm:ss" (UTC) in epoch milliseconds; 0 when it does not parse. */
    @JvmStatic
    fun parseDateMillis(text: String?): Long = kr.co.quasanex.youngkangapp.common.Utils.stringToUTC(text)?.time ?: 0L

    @JvmStatic
    fun parseIsoDateToMillis(text: String?): Long = parseDateMillis(text)
    /** [text]'s MD5 digest in Base64 (URL-safe, one line), as the share and save screens name their image files. */
    @JvmStatic
    fun md5Base64(text: String): String = android.util.Base64.encodeToString(
        java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()),
        android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP
    )

    /**
     * The SHA-256 of the app's signing certificate in Base64 (one line): the prefix of the keys
     * that decrypt downloaded resources and captions. Empty when the package shows no signer.
     */
    @JvmStatic
    fun getSignatureHash(context: Context): String {
        val pm = context.packageManager
        val signers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures
        }
        val signer = signers?.firstOrNull() ?: return ""
        return android.util.Base64.encodeToString(
            java.security.MessageDigest.getInstance("SHA-256").digest(signer.toByteArray()),
            android.util.Base64.NO_WRAP
        )
    }

    /** A play count as the content lists show it ("9,999", "1.2만"); no count reads as 0. */
    @JvmStatic
    fun viewCount(count: Int?): String = formatKoreanCount(count ?: 0)

    /** Opens the detail page of the e-book [chapterId] (a content id) on the current screen, as the viewer's contents header does. */
    @JvmStatic
    fun gotoViewerActivity(activity: android.app.Activity, chapterId: Int) {
        (kr.co.quasanex.youngkangapp.common.ActivityManager.shared.currentActivity as? kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity)?.pushFragment(
            kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment(chapterId, Common.ContentType.eBook, null)
        )
    }

    /** Requests that need the server are dropped while the app is in offline mode. */
    fun shouldSkipRequest(): Boolean = isOfflineMode()

    /** Whether e-books open in the new viewer (checked access, then [DownloadRepository.openEpubViewer]); off unless set. */
    var newViewerEnabled: Boolean = false

    fun isNewViewerEnabled(): Boolean = newViewerEnabled
}
