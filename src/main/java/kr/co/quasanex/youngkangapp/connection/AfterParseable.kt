/*
 * Declares a hook that hands okhttp3 Headers to an implementing object.
 */
package kr.co.quasanex.youngkangapp.connection

import okhttp3.Headers

interface AfterParseable {
    fun afterParse(headers: Headers)
}
