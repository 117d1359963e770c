/*
 * Turns an integer kind, fixed at construction, into one detail-screen action that runs each time
 * this object is invoked as a no-argument function. Kinds 0, 1 and 3 build an object wired to the
 * fragment and return it. Every other kind acts on the fragment for its side effect and then
 * returns Unit. All branches work through the DetailFragment passed in, and several call
 * requireContext or requireActivity, so the fragment must be attached when invoked.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import app.detail2.BadgeListAdapter
import app.detail4.ReviewResponseHandler
import app.dialog.CommonDialog
import app.action.NoOpAction
import app.review.callback.SpoilerFilterCallback
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewCommentPaging
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 *
 * 기작성된 상세 정보에 대한 Callback 연결 클래스
 */
class ActionInvoker(private val fragment: DetailFragment, private val kind: Int) : () -> Any {

    /**
     * Takes a review but keeps only the fragment, fixing kind to 11 so that invoking shows the
     * message dialog.
     */
    constructor(fragment: DetailFragment, review: ReviewListType.Review) : this(fragment, 11)

    /**
     * Only kinds 0, 1 and 3 return early with a value; the rest fall through to the final Unit, so
     * a caller that needs an object must use one of those three.
     */
    override fun invoke(): Any {
        when(kind){
            0->{
                return ContentViewModelFactory(fragment)
            }
            1->{
                val adapter = BadgeListAdapter()
                // The fragment becomes the adapter's listener, so the adapter's callbacks reach
                // the detail screen.
                adapter.listener = fragment
                return adapter
            }
            2->{
                val viewModel = fragment.reviewViewModel
                // Requests page 1 of 20 comments in hot order with no filters, using 0 when the
                // content id is missing. Nothing comes back here; the reply reaches the view model
                // only through the ReviewResponseHandler wrapped in the callback.
                APIReviewCommentPaging.Request().send(id =  fragment.contentData?.id?.toLong()?:0L ,
                    limit = 20,
                    order = Common.ReviewOrderType.hot, page = 1, filters = null,
                    sender = viewModel, callback = SpoilerFilterCallback(
                        successHandler = ReviewResponseHandler(viewModel, 0)
                    )
                )
            }
            3->{
                return ActivityResultManager(fragment.requireContext())
            }
            4->{
                // Kinds 4, 5, 8 and 9 all run this same toggle.
                fragment.toggleZzim()
            }
            5->{
                fragment.toggleZzim()
            }
            6->{
                val message = fragment.getString(2131887950)
                // Looks the sheet up by tag in the parent fragment manager; null means no fragment
                // with that tag is currently added.
                val privaDex = fragment.parentFragmentManager.findFragmentByTag("bottomSheetPrivaDex")
                // 독서 기록 바텀시트가 보이지 않을 때만 스낵바 표시
                if(privaDex == null || !privaDex.isVisible){
                    WelaaaSnackBar.make(message).show()
                }
            }
            7->{
                // Kinds 7 and 10 reload both the comment list and the review, falling back to -1
                // as the id when content data is absent.
                fragment.loadReviewComments()
                fragment.reviewViewModel.loadReview(fragment.contentData?.id ?: -1L)
            }
            8->{
                fragment.toggleZzim()
            }
            9->{
                fragment.toggleZzim()
            }
            10->{
                fragment.loadReviewComments()
                fragment.reviewViewModel.loadReview(fragment.contentData?.id ?: -1L)
            }
            11->{
                // Built from requireActivity, which throws if the fragment is detached; the dialog
                // is configured first and only then shown.
                val methodDialog = CommonDialog(fragment.requireActivity())
                methodDialog.showGravityMessage(
                    mode = Common.Mode.LightMode,
                    title = fragment.getString(2131886400),
                    message = fragment.getString(2131887955),
                    btnText = fragment.getString(2131886888),
                    onDialogCallback = NoOpAction(11)
                )
                methodDialog.showDialog(true)
            }
            12->{
                fragment.notFoundErrorDialog()
            }
            else->{
                // Every kind not listed above, including negative ones and any above 12, lands
                // here and shows the preparing message without the mode and button text that kind
                // 11 passes.
                val methodDialog = CommonDialog(fragment.activity)
                methodDialog.showGravityMessage(
                    title = fragment.getString(R.string.subscribe_preparing_title),
                    message = fragment.getString(R.string.subscribe_preparing_message),
                    onDialogCallback = NoOpAction(12)
                )
                methodDialog.showDialog(true)
            }
        }
        return Unit
    }
}
