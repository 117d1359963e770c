/*
 * Saves the signed-in account's profile and membership as the local user, first wiping the
 * previous account's local data when the user id has changed.
 */
package kr.co.quasanex.youngkangapp.offline

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.offline.data.LocalUser

internal suspend fun OffLineManager.insertUserInfo() {
    // The reset runs once per account switch, because previousId is only updated after it
    // completes.
    if (Pref.welaaaUserId != Pref.previousId) {
        deleteLocalUser()
        updateLocalClipPlayHistoryList()
        Pref.previousId = Pref.welaaaUserId
    }

    val profile = Pref.welaaaAuth?.profile

    val membershipType = Common.membershipInfo?.membership_info?.type

    // Missing data falls back to an empty id, age -1, empty expiry and is_suspend true.
    val user = LocalUser(
        userId = profile?.id ?: "",
        age = profile?.age ?: -1,
        membership_expired_at = Common.membershipInfo?.membership_info?.expire_at ?: "",
        membership_type = membershipType,
        is_suspend = Common.membershipInfo?.is_suspended ?: true)

    totalLocalUseCase.insertLocalUserUseCase.invoke(user)
}
