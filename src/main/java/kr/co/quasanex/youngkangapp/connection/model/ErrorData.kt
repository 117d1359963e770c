/*
 * Carries an error code and message, each starting as an empty string.
 */
package kr.co.quasanex.youngkangapp.connection.model

class ErrorData {
    val code: String = ""
    val msg: String = ""
}
