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

    /** A duration as the server writes it, "HH:mm:ss", in seconds; a malformed value gives 0. */
    @JvmStatic
    fun webTimeToSec(time: String): Long =
        time.split(":").fold(0L) { seconds, part -> seconds * 60 + (part.toLongOrNull() ?: return 0L) }
}
