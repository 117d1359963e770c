/*
 * Handles the main content detail response and fans it out into follow-up requests that all report
 * back into the same ContentDetailViewModel. On success it posts the payload and its download
 * status. Inside the view model it then restarts the detail loading job, requests zzim and
 * launches a state loader. It also sends the epub permission, similar content, clip list and
 * reading summary requests, each with its own result callback. On failure it hides the loading
 * indicator and returns true only for 404.
 */
package app.detail4

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common.BookType
import kr.co.quasanex.youngkangapp.common.Common.ButtonType
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.MainType
import kr.co.quasanex.youngkangapp.common.Common.OrderType
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.APIDownloadAbleClipCodeList
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingSummary
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubPermissions

class ContentDetailResult(
    private val viewModel: ContentDetailViewModel,
    val context: Context,
    private val contentType: ContentType
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        // A null payload stops here, so none of the follow-up requests below are sent.
        data as APIDetailContent.DetailData? ?: return

        viewModel.detailLiveData.postValue(data)
        viewModel.downloadLiveData.postValue(data.download_all_status)
        // The downloadable clip code list is fetched only when the whole content is downloadable
        // or the book type is EBOOK; DownloadClipCodeResult posts its clips to highlightLiveData.
        if (data.download_all_status == ButtonType.ALL || data.bookType == BookType.EBOOK) {
            APIDownloadAbleClipCodeList.Request().apply {
                // Uses the id from the payload itself, since postValue is asynchronous.
                contentId = data.id
            }.send(viewModel, DownloadClipCodeResult(viewModel))
        }

        val detailCode = data.code

        viewModel.run {
            // Cancelling the previous job before storing the new one keeps one ContentDetailLoader
            // running per view model when detail responses arrive more than once.
            job?.cancel()
            job = viewModelScope.launch {
                ContentDetailLoader(
                    contentType,
                    viewModel,
                    detailCode,
                    context
                ).load()
            }
            requestZzim()

            // This launch is not stored in job, so a later detail response does not cancel it.
            viewModelScope.launch {
                ContentDetailStateLoader(viewModel).invoke()
            }

            APIEpubPermissions.Request().apply {
                // The code, id and category below come from the payload itself, since postValue is
                // asynchronous.
                this.code = data.code
                showLoading = false
            }.send(viewModel, EpubPermissionResult(viewModel))

            // Web novels ask for similar content under the audiobook type. For example, webNovel
            // sends item_type "audiobook", while eBook sends "ebook".
            val tmpContentType = if (contentType == ContentType.webNovel) ContentType.audiobook else contentType
            APIContentsRecommendSimilar.Request().apply {
                item_type = tmpContentType.name.lowercase()
                item_id = data.id.toString()
            }.send(viewModel, RecommendSimilarCallback(viewModel))

            APIContentsClip.Request().apply {
                content_id = data.id
                // Web novel clips are requested newest first, and every other main category asks
                // for the oldest first.
                order = when (data.main_category) {
                    MainType.WEBNOVEL -> OrderType.newer
                    else -> OrderType.older
                }
                showLoading = false
            }.send(viewModel, ContentClipResult(viewModel))

            // The reading summary request takes the content id converted with toLong rather than
            // the raw payload id.
            APIReadingSummary.Request().send(
                data.id.toLong(),
                viewModel,
                ReadingSummaryCallback(viewModel)
            )
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        // The loading indicator is hidden before the code check, so it is cleared for every
        // failure, not only for 404.
        APIClient.hideLoading()
        // 404 컨텐츠 노출 안됨
        return when (code) {
            404 -> {
                WelaaaSnackBar.make(R.string.toast_no_content)?.show()
                true
            }

            else -> {
                false
            }
        }
    }
}
