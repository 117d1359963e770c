package app.viewer

import android.view.View

fun hideViews(pdfViewerFragment: PdfViewerFragment) {
    // Does nothing if the binding is already gone, for example after the view is destroyed.
    with(pdfViewerFragment.binding ?: return) {
        // 상단바, 하단 영역, 컨트롤러, 공지, 다음 책 정보 숨김
        constraintLayoutTopBar.visibility = View.GONE
        linearLayoutBottom.visibility = View.GONE
        cardViewController.visibility = View.GONE
        constraintLayoutNoticeParent.visibility = View.GONE
        constraintLayoutNextBookInfo.visibility = View.GONE
    }
}
