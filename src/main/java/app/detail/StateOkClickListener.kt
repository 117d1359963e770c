/*
 * Dialog callback that, on confirmation, asks the detail view model to insert the given highlight
 * state with separate success and failure callbacks. Only the no-argument okClick acts;
 * okClick(code) and cancelClick do nothing.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import app.dialog.DialogCallback
import app.myactivity.MyLibraryFragment
import epub.ui.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity

class StateOkClickListener(
    private val fragment: DetailFragment,
    private val state: EpubHotHighlightChildRecordUiState,
) :
    DialogCallback {
    override fun okClick(code: String) {
    }

    /**
     * Saves the popular highlight of the row; success opens My Library's in-use list, failure shows
     * a connection message dialog.
     */
    override fun okClick() {
        fragment.detailViewModel.insertHighlight(
            state,
            {
                (fragment.activity as MainActivity).pushFragment(MyLibraryFragment(Common.LorsaVioEntryPointType.USING))
            },
            {
                // The message dialog's handler receives a code. Only 203 leads further, to an
                // offline error dialog; other codes do nothing more here.
                fragment.showMessageDialog(
                    title = "",
                    message = "서버와의 연결이 원활하지 않습니다.",
                    handler = {
                        when (it) {
                            203 -> {
                                fragment.showErrorDialog(
                                    "오프라인 실행 중입니다.", {
                                        // Closing the offline error dialog returns the fragment to
                                        // the previous screen.
                                        fragment.navigateBack()
                                    }
                                )
                            }
                        }
                    }
                )

            }
        )
    }

    override fun cancelClick() {
    }

}
