/*
 * Dialog callback whose confirm button first reloads the fragment's review comments, then asks the
 * review view model for the current content's review.
 */
package app.detail;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;

import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewViewModel;
import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;

public final class ContentSaveRetryAction implements DialogCallback {
    public final DetailFragment host;

    public ContentSaveRetryAction(DetailFragment contentDetailFragment) {
        this.host = contentDetailFragment;
    }

    @Override
    public final void okClick() {
        DetailFragment contentDetailFragment = this.host;
        contentDetailFragment.loadReviewComments();
        DetailReviewViewModel reviewViewModel = contentDetailFragment.getReviewViewModel();
        ContentData contentData = contentDetailFragment.getContentData();
        // When getContentData returns null the request still goes out, with id -1.
        reviewViewModel.loadReview(contentData != null ? contentData.getId() : -1L);
    }

    /**
     * Cancel and the string variant of confirm are both no-ops.
     */
    @Override
    public final void cancelClick() {
    }

    @Override
    public final void okClick(String str) {
    }
}
