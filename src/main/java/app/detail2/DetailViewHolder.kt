/*
 * Fills the detail section of one RecyclerView item from a DetailData record: teacher, voice
 * actors, publisher, open date, ebook format, open time for changeable ebooks, producer, paper
 * publication date, and ebook page, ISBN and viewer rows. Each row's container is shown or hidden
 * from its own field, because holders are recycled and must not keep a previous item's rows. Voice
 * actors become underlined link TextViews from createLinkView, and tapping one sends the name to
 * adapter.onClickSearch. startImageViewer loads a bitmap with Glide and then opens the zoom
 * dialog.
 */
package app.detail2

import kr.co.quasanex.youngkangapp.common.Utils
import android.app.Activity
import android.graphics.Paint
import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.MainContentBinding
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

/**
 * The adapter supplies the current context for strings, casts and Glide, and receives search
 * clicks.
 */
class DetailViewHolder(
    val adapter: ContentDetailAdapter,
    val binding: MainContentBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindDetail(content: MainContentBinding, data: APIDetailContent.DetailData) {
        val publisher = data.teacher

        // If the name is null or empty, the row is hidden but priceText keeps whatever text it had
        // before.
        content.linearLayoutTeacher.isVisible = !publisher?.name.isNullOrEmpty()
        publisher?.name?.let { name ->
            if (name.isNotEmpty()) {
                content.priceText.text = SpannableString(name)
                content.priceText.paintFlags =
                    content.priceText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }

        val authors = data.voice_actors
        // Clearing the flexbox first matters because a recycled holder would otherwise add the new
        // names after the old ones.
        val authorFlex = content.tagFlexbox.apply { removeAllViews() }
        content.linearLayoutVoiceActors.isVisible = authors.isNotEmpty()
        // Only the first name has no separator, so ["A", "B"] becomes the views "A" and ", B",
        // which read as "A, B".
        authors.forEachIndexed { index, publisher ->
            if (index == 0) {
                // The hard cast throws if currentContext() is not an Activity.
                authorFlex.addView(
                    createLinkView(adapter.currentContext() as Activity, publisher.name)
                )
            } else {
                authorFlex.addView(
                    createLinkView(adapter.currentContext() as Activity, ", " + publisher.name)
                )
            }
        }

        val publishers = data.publisher
        content.linearLayoutContentProviders.isVisible =
            !publishers?.name.isNullOrEmpty()
        publishers?.name?.let { name ->
            if (name.isNotEmpty()) {
                content.dateText.text = SpannableString(name)
                // Takes the flags of the teacher text view, not its own
                content.dateText.paintFlags =
                    content.priceText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }

        content.linearLayoutOpenDate.isVisible = data.open_date.isNotEmpty()
        // Every hyphen becomes a dot, so "1-2-3" is shown as "1.2.3".
        content.captionText.text = data.open_date.replace("-", ".")

        // Non-ebook types get null, which leaves the format label empty.
        content.nickText.text = when (data.bookType) {
            Common.BookType.EBOOK -> adapter.currentContext().getString(R.string.common_format_ebook)
            else -> null
        }

        // True only when the item is changeable and also an ebook.
        val isChangeableEBook =
            if (data.changeable) data.bookType == Common.BookType.EBOOK else false
        content.linearLayoutOpenAt.isVisible = isChangeableEBook
        if (isChangeableEBook) {
            // Uses the first connected content's open_at, and passes 0L when the list is null or
            // empty or that value is null.
            val sDate = Utils.formatUnixTime(
                data.connected_contents?.firstOrNull()?.open_at ?: 0L
            )
            content.tagText.text = sDate
        }

        // 작품정보
        content.layoutAudiobookProvider.isVisible = data.producer != null && data.bookType != Common.BookType.EBOOK
        // The producer name is set even when the row above is hidden for ebooks.
        content.subtitleText.text = data.producer?.name

        // 출간정보
        if (data.paper_book_published_at > 0) {
            // Only a positive timestamp counts as published, so zero hides the row.
            val sDate = Utils.formatUnixTime(data.paper_book_published_at)
            content.placeText.text = sDate
            content.linearLayoutPublicationDate.isVisible = true
        } else {
            // This branch hides the row; the branch above shows it again for recycled holders.
            content.linearLayoutPublicationDate.isVisible = false
        }

        // 이북 정보
        if (data.bookType == Common.BookType.EBOOK) {
            val totalPage = data.page_count
            // With page_count 0 the row is hidden, but the text is still set to "0P".
            content.linearLayoutPage.isVisible = totalPage > 0
            content.timeText.text = "${totalPage}P"

            val isbnNo = data.isbn
            // A null ISBN is treated the same as an empty one.
            content.linearLayoutIsbn.isVisible = isbnNo?.isNotEmpty() ?: false
            content.ratingText.text = isbnNo

            val format = data.viewerType
            content.linearLayoutViewerType.isVisible = format.isNotEmpty()
            content.moreText.text = format
        } else {
            // For non-ebooks, only visibility is reset, and the three texts keep their earlier
            // values.
            content.linearLayoutPage.isVisible = false
            content.linearLayoutIsbn.isVisible = false
            content.linearLayoutViewerType.isVisible = false
        }
    }

    fun createLinkView(activity: Activity, text: String?): TextView {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The themed wrapper applies LinkText when the view is built. setStyle applies it again,
        // and the explicit size, color and underline set after it take precedence.
        return TextView(ContextThemeWrapper(activity, R.style.LinkText)).also { view ->
            view.layoutParams = params
            BindingUtils.setStyle(view, R.style.LinkText)
            view.textSize = 15f
            view.setTextColor(ContextCompat.getColor(activity, R.color.textMain))
            view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            view.text = SpannableString(text)

            BindingUtils.setPressedAlpha(view, true)
            view.setOnClickListener {
                // Search runs with the name alone, without the ", " separator prefix.
                adapter.onClickSearch(text?.removePrefix(", "))
            }

            // The accessibility label uses the raw text, including any ", " prefix.
            AccessibilityHelper.initAccessibilityTypeButton(view, text)
        }
    }

    /** Opens the tapped detail image full screen in the zoom dialog once Glide has loaded it. */
    fun startImageViewer(images: List<kr.co.quasanex.youngkangapp.connection.model.ImageInfo>, position: Int) {
        // Returns without doing anything when the context is not a FragmentActivity, because the
        // dialog needs its supportFragmentManager.
        val activity = adapter.currentContext() as? androidx.fragment.app.FragmentActivity ?: return
        // getOrNull turns an out-of-range position into a null URL instead of an exception.
        com.bumptech.glide.Glide.with(activity).asBitmap().load(images.getOrNull(position)?.url)
            .into(object : com.bumptech.glide.request.target.CustomTarget<android.graphics.Bitmap>() {
                override fun onResourceReady(resource: android.graphics.Bitmap, transition: com.bumptech.glide.request.transition.Transition<in android.graphics.Bitmap>?) {
                    app.imagescale.ImageZoomDialog(app.imagescale.ImageScaleDialogState(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(resource)))
                        .show(activity.supportFragmentManager, "dialog_scale")
                }

                // This target keeps no reference to the bitmap, so there is nothing to release
                // when Glide clears it.
                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
            })
    }
}
