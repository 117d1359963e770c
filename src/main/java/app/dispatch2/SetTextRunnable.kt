/*
 * Bundles a deferred UI action into a Runnable whose kind code picks the branch in run, and that
 * branch casts payload and both arguments to the types it expects. Three kinds act: a script call
 * into an EPUB web view, a cover image load through Glide, and deferred text on a line-limited
 * text view. Any other kind does nothing.
 */
package app.dispatch2

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import epub.ui.EpubWebView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.MoreTextViewByLine
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

// Runs one of several deferred actions; [kind] selects which one and how the three arguments are read.
class SetTextRunnable(
    val payload: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            8 -> {
                // The typeof guard makes the script do nothing on pages without ssReader; the
                // highlight type's enum name and the id string are spliced in between single
                // quotes.
                val url = "javascript:if(typeof ssReader !== \"undefined\"){ssReader.highlightSelectionByElementId('" +
                    (firstArg as EpubHighlightType).name +
                    "', '" +
                    (secondArg as String) +
                    "');}"
                (payload as EpubWebView).loadUrl(url)
            }

            11 -> {
                val contentData = secondArg as ContentData
                val imageInfo = contentData.cover_image_info
                // Cover info that is missing gives a null URL, which is still passed on to load.
                val imageUrl = imageInfo?.url
                val imageView = firstArg as ImageView
                val request = com.bumptech.glide.Glide.with(imageView)
                    .load(imageUrl)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DPIUtil.shared.dp2px(4f).toInt()),
                    )
                // A cross-fade is added on top of the center crop and the 4 dp corner rounding, so
                // the image fades in once it is ready.
                val imageColors = DrawableTransitionOptions()
                imageColors.transition(DrawableCrossFadeFactory.Builder().build())
                request.transition(imageColors).into(imageView)
            }

            26 -> {
                val text = firstArg as CharSequence
                // Here payload is the target view, firstArg the text and secondArg its buffer
                // type.
                MoreTextViewByLine.setTextDeferred(
                    payload as MoreTextViewByLine,
                    text,
                    secondArg as TextView.BufferType,
                )
            }
        }
    }
}
