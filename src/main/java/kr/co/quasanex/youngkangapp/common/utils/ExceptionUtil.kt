package kr.co.quasanex.youngkangapp.common.utils

import java.io.PrintWriter
import java.io.StringWriter

/** Text of an exception for an error report: its class, message and stack trace. */
object ExceptionUtil {
    fun toErrorMessage(e: Throwable): String =
        StringWriter().also { sw -> PrintWriter(sw).use { e.printStackTrace(it) } }.toString()
}
