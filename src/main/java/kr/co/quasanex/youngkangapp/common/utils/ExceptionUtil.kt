package kr.co.quasanex.youngkangapp.common.utils

import android.util.Log

/** Text of an exception for an error report: its class, message and stack trace. */
object ExceptionUtil {
    fun toErrorMessage(e: Throwable): String = Log.getStackTraceString(e)
}
