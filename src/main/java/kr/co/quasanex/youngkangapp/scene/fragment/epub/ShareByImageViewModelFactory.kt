/*
 * Builds the share-by-image view model for a ViewModelProvider, wiring it to the given fragment.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kr.co.quasanex.youngkangapp.common.utils.FileManager
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.ShareByImageFragmentViewModel
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.ShareRepository

/**
 * 이미지 공유 뷰모델 팩토리
 * */
class ShareByImageViewModelFactory(
    private val fragment: ShareByImageFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // For any modelClass, this constructs the same view model from ShareRepository,
        // FileManager and the fragment's contentItem as read at creation time, then casts it to T.
        return ShareByImageFragmentViewModel(
            ShareRepository,
            fragment.contentItem,
            FileManager
        ) as T
    }
}
