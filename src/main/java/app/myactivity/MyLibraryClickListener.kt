/*
 * Handles clicks on the library screen's edit controls. The value of kind picks the action: 0
 * enters edit mode, 1 leaves it and clears the selection, and any other value starts a delete.
 * Each branch checks the fragment's entryPoint first, because the DOWNLOAD list is driven by
 * editAdapter and the other lists by listAdapter. A delete opens a CommonDialog that carries a
 * delete action built from the fragment. If nothing is marked in the download list, it instead
 * schedules MyLibraryFragmentAction kind 0.
 */
package app.myactivity

import android.view.View
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope

class MyLibraryClickListener(val fragment: MyLibraryFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(fragment) {
                viewModel.updateEditMode(true)
                when (entryPoint) {
                    Common.LorsaVioEntryPointType.DOWNLOAD -> {
                        editAdapter?.isDeleteMode = true
                        editAdapter?.notifyDataSetChanged()
                    }

                    else -> {
                        listAdapter?.editMode?.value = true
                        // Rebinds every row from position 0 so each one picks up the new editMode
                        // value; if the adapter or its items are null, the count falls back to 0.
                        listAdapter?.notifyItemRangeChanged(0, listAdapter?.items?.size ?: 0)
                    }
                }
            }

            1 -> {
                with(fragment) {
                    viewModel.updateEditMode(false)
                    when (entryPoint) {
                        Common.LorsaVioEntryPointType.DOWNLOAD -> {
                            editAdapter?.isDeleteMode = false
                            editAdapter?.notifyDataSetChanged()
                            editAdapter?.onAllSelected(false)
                        }

                        else -> {
                            listAdapter?.editMode?.value = false
                            listAdapter?.notifyItemRangeChanged(0, listAdapter?.items?.size ?: 0)
                            // Clearing selectedIds makes the next edit session start with nothing
                            // selected, so a later delete count cannot include ids from this one.
                            listAdapter?.selectedIds?.clear()
                        }
                    }
                }
            }

            else -> with(fragment) {
                when (entryPoint) {
                    Common.LorsaVioEntryPointType.DOWNLOAD -> {
                        // True when at least one download item has isDelete set; because null !=
                        // true, it is also true when editAdapter or its items are null, and then
                        // the count below shows 0.
                        if (editAdapter?.items?.none { it.isDelete } != true) {
                            val dialog = CommonDialog(
                                requireActivity()
                            )
                            // The message is filled with the number of marked items, so three
                            // items with isDelete set give "3"; the second button title is empty
                            // here.
                            dialog.showDetailedDialog(
                                Common.Mode.LightMode,
                                getString(R.string.cannot_be_restored),
                                getString(
                                    R.string.cannot_download,
                                    (editAdapter?.items?.count { it.isDelete } ?: 0).toString()
                                ),
                                getString(R.string.apply_title),
                                "", null, null, null, null,
                                DeleteDownloadsAction(fragment)
                            )
                            dialog.showDialog(
                                true
                            )
                        } else {
                            // With nothing marked, no delete prompt is shown;
                            // MyLibraryFragmentAction kind 0 is scheduled through
                            // WelaaaScope.onMainDelay with a 100 ms delay instead.
                            WelaaaScope.onMainDelay(
                                100L,
                                MyLibraryFragmentAction(
                                    fragment = fragment,
                                    kind = 0
                                )
                            )
                        }
                    }

                    else -> {
                        val ads = listAdapter?.selectedIds ?: return
                        // The text comes from the view model's entryPointType, not from
                        // entryPoint; for example, USING with 3 selected ids formats
                        // my_contents_used_delete_desc with "3". Any other type returns here and
                        // no dialog is shown.
                        val msg = when (fragment.viewModel.entryPointType.value) {
                            Common.LorsaVioEntryPointType.USING -> getString(
                                R.string.my_contents_used_delete_desc,
                                ads.size.toString()
                            )

                            Common.LorsaVioEntryPointType.ZZIM -> getString(
                                R.string.my_contents_zzim_delete_desc,
                                ads.size.toString()
                            )

                            Common.LorsaVioEntryPointType.COMPLETED -> getString(
                                R.string.my_contents_completed_delete_desc,
                                ads.size.toString()
                            )

                            else -> return
                        }
                        // The fragment's context must be a WelaaaBaseActivity, or this cast
                        // throws.
                        val dialog = CommonDialog(
                            fragment.context as WelaaaBaseActivity
                        )
                        // Unlike the download prompt, this one has a cancel title, and
                        // DeleteSelectedAction receives the same selectedIds set whose size the
                        // message shows.
                        dialog.showDetailedDialog(
                            Common.Mode.LightMode,
                            getString(R.string.cannot_be_restored),
                            msg,
                            getString(R.string.apply_title),
                            getString(R.string.cancel_title),
                            null, null, null, null,
                            DeleteSelectedAction(fragment, ads)
                        )
                        dialog.showDialog(
                            false
                        )
                    }
                }
            }
        }
    }
}
