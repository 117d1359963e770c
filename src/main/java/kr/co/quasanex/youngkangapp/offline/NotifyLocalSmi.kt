/*
 * Gives the callback a new ArrayList copy, so the receiver does not hold the reader's own list.
 */
package kr.co.quasanex.youngkangapp.offline

import kr.co.quasanex.youngkangapp.connection.request.APIContentsSmi

internal suspend fun notifyLocalSmi(
    action: (MutableList<APIContentsSmi.Response>) -> Unit,
    list: MutableList<APIContentsSmi.Response>
) {
    action(ArrayList(list))
}
