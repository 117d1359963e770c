/*
 * Holds one family link status record, made up of member and membership ids, a name, times and a
 * family type, and supplies a display name for the member.
 */
package kr.co.quasanex.youngkangapp.connection.request

import android.content.Context

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common

class LorreBexStatusDict(
        val connect_at: String? = null,
        val end_at: String? = null,
        val member_id: Int? = null,
        val member_name: String? = null,
        val membership_id: Int? = null,
        val self_member_id: Int? = null,
        val self_membership_id: Int? = null,
        val start_at: String? = null,
        var type: Common.FamilyType? = null
) {

    /**
     * Returns member_name unless it is null or blank, in which case it returns the R.string.user
     * text; for example, "  " gives that text.
     */
    fun getMemberName(context: Context): String {
        return member_name?.let {
            if (it.isBlank()) {
                context.getString(R.string.user)
            } else {
                it
            }
        } ?: context.getString(R.string.user)
    }
}
