package logging

import android.util.Log

/**
 * The app's log: every line goes to logcat under one tag.
 */
object AppLogger {
    private const val TAG = "WelaaaLog"

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message ?: "null")
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message ?: "null")
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    @JvmStatic
    fun e(message: String?) = error(message)

    @JvmStatic
    fun loge(message: String?) = error(message)

    @JvmStatic
    fun d(message: String?) = debug(message)

    @JvmStatic
    fun welaaaLog(message: String?) = debug(message)

    @JvmStatic
    fun exception(throwable: Throwable?) {
        Log.e(TAG, throwable?.message ?: "null", throwable)
    }
}

/** Imported as Logger by other files: the same log. */
typealias Logger = AppLogger
