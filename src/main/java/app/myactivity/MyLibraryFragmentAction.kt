/*
 * Runs deferred actions for the library fragment. Kind 0 shows a notice to select an item, kind 1
 * loads downloads from a stored filter result, kind 2 opens the sort sheet, and any other kind
 * returns a view model factory. The sort sheet is given MyLibraryEventHandler kind 5, which is how
 * the chosen option comes back to update the adapter and view model and reload page 1.
 */
package app.myactivity

import android.view.Gravity
import app.action.NoOpAction as DismissAction
import app.dialog.CommonDialog
import app.offline.OfflineLibraryViewModelFactory
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.LorsaVioSortBottomDialog as SortOptionDialog

/**
 * kind picks the action; the branches return Unit except the fallback, which returns the
 * factory of the fragment's download-library view model.
 */
class MyLibraryFragmentAction(val fragment: MyLibraryFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> with(fragment) {
                val dialog = CommonDialog(
                    requireActivity() as WelaaaBaseActivity
                )
                // This notice is what MyLibraryClickListener schedules when a delete is asked for
                // with no download item marked; its only action is DismissAction(5).
                dialog.showGravityMessage(
                    Common.Mode.LightMode,
                    Gravity.NO_GRAVITY,
                    getString(R.string.cannot_be_restored),
                    getString(R.string.select_delete_item),
                    "",
                    DismissAction(5)
                )
                dialog.showDialog(
                    true
                )
            }

            1 -> with(fragment) {
                // pendingResult is cast unchecked to a list of content types, so a wrong element
                // type only fails where an element is read.
                getLibraryViewModel().downloadContents(
                    requireContext(),
                    getLibraryViewModel().pendingResult as List<Common.ContentType>
                )
            }

            2 -> with(fragment) {
                // Entry points other than USING, RECENT, ZZIM and COMPLETED get an empty option list and
                // no preselection.
                val sortOptions = when (entryPoint) {
                    Common.LorsaVioEntryPointType.USING, Common.LorsaVioEntryPointType.RECENT -> Common.UsingSortType.values().toList()
                    Common.LorsaVioEntryPointType.ZZIM -> Common.ZzimSortType.values().toList()
                    Common.LorsaVioEntryPointType.COMPLETED -> Common.CompletedSortType.values().toList()
                    else -> emptyList()
                }
                // selected holds the current sort for the same entry point so the sheet can mark
                // it; other entry points pass null.
                val selected = when (entryPoint) {
                    Common.LorsaVioEntryPointType.USING, Common.LorsaVioEntryPointType.RECENT -> viewModel.usingSortType.value
                    Common.LorsaVioEntryPointType.ZZIM -> viewModel.zzimSortType.value
                    Common.LorsaVioEntryPointType.COMPLETED -> viewModel.completedSortType.value
                    else -> null
                }
                val dia = SortOptionDialog(
                    sortOptions, selected,
                    MyLibraryEventHandler(
                        this, 5
                    )
                )
                dia.show(requireActivity().supportFragmentManager, "bottomSheet")
                // Opening the sheet is logged as its own event, apart from the option-click event
                // logged when an option is chosen.
                TrackingLogic.logAnalyticsLogEvent(
                    "Mylibrary_contents_alignment_click",
                    mapOf("open" to entryPoint.getEventName(requireContext()))
                )
            }

            else -> return OfflineLibraryViewModelFactory(fragment.requireContext())
        }
        // Kinds 0 to 2 all end here, so their callers get Unit.
        return Unit
    }
}
