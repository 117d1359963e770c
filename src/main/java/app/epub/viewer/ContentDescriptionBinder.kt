/*
 * Fills the viewer header from the content data: an accessibility description for the middle
 * panel, title and author as text, a thumbnail pulled up by a negative margin, and a cover loaded
 * through Glide.
 */
package app.epub.viewer

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.EpubViewerBinding as EpubViewerBaseBinding
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData

/**
 * 뷰어 콘텐츠 설명 바인딩
 */
class ContentDescriptionBinder(
    private val fragment: ViewerFragment,
    private val contentData: ContentData?
) : (EpubViewerBaseBinding) -> Unit {

    override fun invoke(binding: EpubViewerBaseBinding) {
        // Share content description
        val title = contentData?.title ?: ""
        val author = contentData?.author_name ?: ""
        // With null content data this still yields the share text followed by two empty fields
        // separated by commas.
        val contentDescription = "${fragment.shareText}, $title, $author"
        binding.middlePanel.contentDescription = contentDescription

        // Progress text
        binding.progressText.text = contentData?.title ?: ""

        // Page text
        binding.pageText.text = contentData?.author_name ?: ""

        // Thumbnail image
        val topImageView = binding.imageViewPreviewBookThumbnail
        // The cast throws unless the thumbnail sits in a ConstraintLayout; the params are assigned
        // back so the view lays out again.
        val searchMarginParams = topImageView.layoutParams as ConstraintLayout.LayoutParams
        val bottomMargin = DPIUtil.shared.dp2px(-8f)
        searchMarginParams.bottomMargin = bottomMargin.toInt()
        topImageView.layoutParams = searchMarginParams

        // Glide 이미지 로딩 로직
        val imageUrl = contentData?.bestImageInfo?.url ?: contentData?.cover_image_url
        // The best image URL wins over the cover URL; when both are null, Glide is given a null
        // model.
        Glide.with(fragment.requireContext())
            .load(imageUrl)
            .into(topImageView)

        // Applies pending binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }
}
