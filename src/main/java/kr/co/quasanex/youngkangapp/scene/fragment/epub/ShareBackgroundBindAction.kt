package kr.co.quasanex.youngkangapp.scene.fragment.epub

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import app.databinding.EpubViewerBinding as FragmentShareByImageBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundTypeUiState

class ShareBackgroundBindAction(
    private val background: ShareByImageBackgroundTypeUiState.Background
) : (FragmentShareByImageBinding) -> Unit {
    override fun invoke(bind: FragmentShareByImageBinding) {
        // Custom and Common load alike; only Blur adds a blur step.
        when (background) {
            is ShareByImageBackgroundTypeUiState.Background.Custom, is ShareByImageBackgroundTypeUiState.Background.Common -> {
                Glide
                    .with(bind.shareIcon)
                    .asDrawable()
                    .load(background.url)
                    .transform(CenterCrop())
                    .into(bind.shareIcon)
            }

            is ShareByImageBackgroundTypeUiState.Background.Blur -> {
                Glide
                    .with(bind.shareIcon)
                    .asDrawable()
                    .load(background.url)
                    .transform(CenterCrop())
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(40, 3)))
                    .into(bind.shareIcon)
            }
        }
        // Flushes pending data binding changes now rather than at the next frame.
        bind.executePendingBindings()
    }
}
