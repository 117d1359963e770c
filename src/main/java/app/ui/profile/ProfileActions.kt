/*
 * Runs one UI reaction for ProfileEditFragment, picked by the kind fixed at construction. Kinds 0
 * to 3 handle values from the view model's observers: the profile image, the save card's state, an
 * attention dialog and the nickname error text. Kind 4 sends a nickname update, and any other kind
 * opens the profile-change sheet. Each branch touches the owner's binding through !!, so it must
 * run only while that binding exists.
 */
package app.ui.profile

import android.view.View
import app.dialog.CommonDialog
import app.profile2.ProfileChangeFragment
import app.action.NoOpAction as DismissAction
import app.profile3.UserInfoCallback
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile

// Shared handler for the fragment's observers and click listeners; [kind] selects which one runs.
class ProfileActions(
    private val owner: ProfileEditFragment,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts p0 to the type its source emits, so a mismatched value throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val accessorGroup = p0 as Profile
                owner.binding!!.run {
                    with(BindingUtils) {
                        imageViewProfile.loadUrl(accessorGroup.thumbnail_image_url, null)
                    }
                }
                return Unit
            }

            1 -> {
                // Kind 1 reruns on every nickname change so the save card follows the user's
                // edits.
                owner.refreshNicknameCard()
                return Unit
            }

            2 -> {
                // Kind 2 shows a one-button attention dialog, then refreshes the save card and
                // drops focus from the search input.
                val res = p0 as APIUserInfo.Response
                val dialog = CommonDialog(owner.requireActivity())
                dialog.showGravityMessage(
                    mode = Common.Mode.LightMode,
                    title = owner.getString(R.string.dialog_title_attention),
                    message = owner.getString(R.string.dialog_msg_profile_email_agreement_fail_retry),
                    btnText = owner.getString(R.string.dialog_btn_confirm),
                    onDialogCallback = DismissAction(),
                )
                dialog.showDialog(true)
                owner.refreshNicknameCard()
                owner.binding!!.run {
                    searchInput.clearFocus()
                }
                return Unit
            }

            3 -> {
                // For example, ["too short", "has spaces"] hides the info text and shows "too
                // short\nhas spaces". An empty list shows the info text and blanks the error,
                // which is kept INVISIBLE so it still holds its layout space.
                val omitted = p0 as List<String>
                owner.binding!!.run {
                    textViewNicknameInfo.visibility = if (omitted.isNullOrEmpty()) View.VISIBLE else View.GONE
                    textViewNicknameError.visibility = if (omitted.isEmpty()) View.INVISIBLE else View.VISIBLE
                    if (omitted.isEmpty()) {
                        textViewNicknameError.visibility = View.INVISIBLE
                        textViewNicknameError.text = ""
                    } else {
                        textViewNicknameError.visibility = View.VISIBLE
                        textViewNicknameError.text = omitted.mapIndexed { idx, s ->
                            if (idx == omitted.size - 1) {
                                s
                            } else {
                                "$s\n"
                            }
                        }.joinToString("")
                    }
                }
                return Unit
            }

            4 -> {
                val host = p0 as View
                val cb = owner.viewModel
                // The update request carries only the view model's current nickname, with null for
                // the other field.
                val request = APIUpdateUserInfo.Request().apply {
                    userInfoRequest = APIUpdateUserInfo.UserInfoRequest(null, owner.viewModel.nickname.value)
                }
                request.send(cb, UserInfoCallback(cb))
                return Unit
            }

            else -> {
                val seed = p0 as View
                // Any other kind, used as 5 for the profile-change card, logs a click event and
                // then opens the bottom sheet.
                TrackingLogic.logAnalyticsLogEvent(
                    "Lorsavio_profile_image_click",
                    emptyMap(),
                    false
                )
                val detail = ProfileChangeFragment(
                    owner.context ?: owner.requireContext(),
                    owner
                )
                // The fragment is both the sheet's constructor argument and its listener, so the
                // sheet can call back into it.
                detail.listener = owner
                detail.show(
                    (owner.activity?.supportFragmentManager
                        ?: owner.requireActivity().supportFragmentManager),
                    "bottomSheetProfileChange"
                )
                owner.binding!!.run {
                    searchInput.clearFocus()
                }
                return Unit
            }
        }
    }

}
