package kr.co.quasanex.youngkangapp.scene.fragment.epub

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import app.databinding.EpubViewerBinding as FragmentShareByImageBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import app.popular.ShareByImageBackgroundTypeUiState
import app.popular.Blur
import app.popular.Common
import app.popular.CustomBackground
import app.popular.ShareBackground
import app.popular.ShareImage

/** Draws the chosen background (the share card editor's, ReaderStateCollector) on the card. */
class ShareBackgroundBindAction(
    private val background: ShareByImageBackgroundTypeUiState.Background
) : (FragmentShareByImageBinding) -> Unit {
    override fun invoke(bind: FragmentShareByImageBinding) {
        // Custom and Common load alike; only Blur (and the book's cover, which the list shows blurred) adds a blur step.
        when (background) {
            is CustomBackground, is Common, is ShareImage -> {
                Glide
                    .with(bind.imageViewShareBackground)
                    .asDrawable()
                    .load(background.url)
                    .transform(CenterCrop())
                    .into(bind.imageViewShareBackground)
            }

            is Blur, is ShareBackground -> {
                Glide
                    .with(bind.imageViewShareBackground)
                    .asDrawable()
                    .load(background.url)
                    .transform(CenterCrop(), BlurTransformation(40, 3))
                    .into(bind.imageViewShareBackground)
            }
        }
        // Flushes pending data binding changes now rather than at the next frame.
        bind.executePendingBindings()
    }
}
