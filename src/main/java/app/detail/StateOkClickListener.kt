package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment as ContentDetailFragment

import app.dialog.DialogCallback
import epub.ui.EpubHotHighlightChildRecordUiState

class StateOkClickListener(
    private val fragment: ContentDetailFragment,
    private val state: EpubHotHighlightChildRecordUiState,
) :
    DialogCallback {
    override fun okClick(code: String) {
    }

    /**
     * Requests the loan; success opens the bookshelf lend tab, failure shows a connection message
     * dialog.
     */
    override fun okClick() {
        fragment.getDetailViewModel().requestLoanBook(
            state,
            {
                (fragment.activity as MainActivity).showBookshelf(BookshelfActivity.BookshelfLendTab())
            },
            {
                fragment.showMessageDialog(
                    title = "",
                    message = "서버와의 연결이 원활하지 않습니다.",
                    handler = {
                        when (it) {
                            // Only handler code 203 shows the offline error, whose confirm closes
                            // the fragment; other codes do nothing.
                            203 -> {
                                fragment.showErrorDialog(
                                    "오프라인 실행 중입니다.", {
                                        fragment.safeFinish()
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
