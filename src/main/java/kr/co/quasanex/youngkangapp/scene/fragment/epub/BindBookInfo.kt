/*
 * Shows the view model's book info in the image-share preview: title, author, an accessibility
 * description and a cover thumbnail. Collection runs only while the view lifecycle is at least the
 * given state, and restarts each time it gets back there.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * 책 정보 바인딩
 */
private fun ShareByImageFragment.bindBookInfo(state: Lifecycle.State){
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(state) {
            launch {
                // collectLatest cancels an unfinished rebind when a newer book info value arrives.
                viewModel.bookInfo.collectLatest { data ->
                    bind {
                        // A null book gives empty title and author, so the description becomes the
                        // share text followed by two empty parts.
                        layoutSharePreview.contentDescription = "${shareText}, ${data?.title ?: ""}, ${data?.author_name ?: ""}"
                        textTitle.text = data?.title ?: ""
                        textAuthor.text = data?.author_name ?: ""
                        // 썸네일을 아래쪽으로 8dp 겹치도록 배치
                        imageViewPreviewBookThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            bottomMargin = DPIUtil.shared.dp2px(-8f).toInt()
                        }
                        // Uses the best image URL first and falls back to the cover image URL.
                        val url = data?.bestImageInfo?.url ?: data?.cover_image_url
                        Glide.with(requireContext()).load(url)
                            .into(imageViewPreviewBookThumbnail)

                        // Applies the pending binding changes now instead of waiting for the next
                        // frame.
                        executePendingBindings()
                    }
                }
            }
        }
    }
}
