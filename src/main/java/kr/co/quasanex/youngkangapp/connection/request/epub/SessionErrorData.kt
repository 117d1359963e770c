/*
 * Wraps a nullable list of other sessions, each held as an OtherSessionData record.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

data class SessionErrorData(
    val other_sessions: List<OtherSessionData>?
)
