/*
 * Produces a value or performs a UI action for the home tab, chosen by a fixed kind. Kind 0
 * returns an ActivityResultManager built on the fragment's context. Every other kind returns Unit:
 * kind 1 pushes a configured VerificationSheet, and the rest open the personalize dialog, whose
 * result goes back through MainResultHandler.
 */
package app.home2

import app.epub.highlight.AchievedCountBinder
import app.personalize.PersonalizeDialogFragment
import app.webview.VerificationSheet
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class MainSupplier(
        private val fragment: HomeTabFragment,
        private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                fragment.requireContext().let { context ->
                    ActivityResultManager(context)
                }
            }

            1 -> {
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                VerificationSheet().apply {
                    backButtonVisible = true
                    extraPath = "Main_r_popular_gender_age"
                    title = fragment.getString(R.string.verification_please_select_favorite)
                    path = "?" + Common.VERIFICATION_FOREGN_PARAM
                    // Inside apply, this is the sheet itself, so the close handler receives both
                    // the fragment and the sheet it belongs to.
                    onCloseRequest = AchievedCountBinder(14, fragment, this)
                }.run {
                    fragment.navigator.pushFragment(this)
                }
                Unit
            }

            else -> {
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // No dialog is shown when mediaRouteAdapter, its stored value or that value's
                // personalize is null, and a stored value that is not a ContentsResponse makes the
                // cast throw; the dialog reports to MainResultHandler kind 21 and opens on the
                // activity's supportFragmentManager.
                fragment.requireContext().let { context ->
                    fragment.mediaRouteAdapter?.f?.let { base ->
                        (base as ContentsResponse).personalize
                    }?.let { personalize ->
                        PersonalizeDialogFragment(context, personalize,
                                MainResultHandler(fragment, 21)
                        ).apply {
                            show(fragment.requireActivity().supportFragmentManager, "bottomSheet")
                        }
                    }
                }
                Unit
            }
        }
    }
}
