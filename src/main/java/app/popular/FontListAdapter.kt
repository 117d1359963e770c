/*
 * Shows font choices in a RecyclerView, where items flagged as default get a box cell and all
 * other fonts get a label cell drawn in their own typeface. getItemViewType maps isDefault to view
 * type 0 or 1. onCreateViewHolder inflates the matching layout, sizes it to itemWidth by
 * itemHeight, and hands the current listener to the holder. onBindViewHolder gives the holder its
 * item and fills its binding. ListAdapter diffs list updates through DIFF_CALLBACK.
 */
package app.popular

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.detail2.DiffCallback2
import app.ui.choice.FontBoxViewHolder
import app.ui.choice.FontLabelViewHolder
import epub.ui.state.EpubFontBoxUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont

class FontListAdapter : ListAdapter<EpubFontBoxUiState, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One comparison object is shared by every adapter instance as the ListAdapter item
         * callback.
         */
        val DIFF_CALLBACK = DiffCallback2(2) as DiffUtil.ItemCallback<EpubFontBoxUiState>
    }

    /**
     * This value is passed to each holder when the holder is created, so holders built before a
     * change keep the listener they were given.
     */
    var listener: FontListListener? = null
    /**
     * These sizes are converted from 72 dp and 58 dp once, when the adapter is built. They are
     * applied only in onCreateViewHolder, so changing them later affects only cells created
     * afterwards.
     */
    var itemWidth = DPIUtil.shared.dp2px(72f).toInt()
    var itemHeight = DPIUtil.shared.dp2px(58f).toInt()

    override fun getItemViewType(position: Int): Int {
        // Default items use type 0, which becomes a box cell, and all others use 1, a label cell.
        // onCreateViewHolder depends on these exact values.
        return when (getItem(position).isDefault) {
            true -> 0
            false -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holder types follow the view type chosen in onCreateViewHolder, and any other holder
        // type is left unbound.
        when (holder) {
            is FontBoxViewHolder -> {
                getItem(position).let {
                    holder.font = it
                    holder.binding.item = it
                    // executePendingBindings applies the new item immediately instead of on the
                    // next frame, so a recycled row does not briefly show the previous item.
                    holder.binding.executePendingBindings()
                }
            }

            is FontLabelViewHolder -> {
                getItem(position).let {
                    holder.font = it
                    holder.binding.also { binding ->
                        binding.setItem(it)

                        // The container's accessibility description is the label that
                        // changeFontFamilyToKoreanLabel derives from the font family, rather than
                        // the raw family name.
                        binding.container.contentDescription = EpubFont.changeFontFamilyToKoreanLabel(it.font.fontFamily)

                        // "default" uses the default typeface; remote fonts load from a file
                        // path and local fonts from assets, each with its URI scheme prefix
                        // removed.
                        val typeface = when (it.font.fontFamily) {
                            "default" -> Typeface.DEFAULT
                            "system_font" -> Typeface.SANS_SERIF
                            else -> when (val font = it.font) {
                                is EpubFont.RemoteFont -> Typeface.createFromFile(font.remoteFilePath.removePrefix("file://"))
                                is EpubFont.LocalFont -> Typeface.createFromAsset(
                                    holder.view.context.assets,
                                    font.filePath.removePrefix("file:///android_asset/")
                                )
                            }
                        }
                        // The typeface is always set, so a recycled holder does not keep the
                        // font of an earlier item.
                        holder.binding.title.setTypeface(typeface)

                        // The asterisk view is shown only for remote fonts; local fonts hide it,
                        // whatever their family.
                        binding.textViewAsterMark.visibility = if (it.font is EpubFont.RemoteFont) View.VISIBLE else View.GONE
                    }
                    // Pending bindings are flushed after the typeface and asterisk are set, so the
                    // row is drawn complete in one pass.
                    holder.binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 0 falls through to the label cell.
        return when (viewType) {
            0 -> FontBoxViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_font_default_box, parent, false)
                    .apply {
                        // inflate with a parent and attachToRoot false gives the view layout
                        // params from the parent. updateLayoutParams needs those params to be
                        // present.
                        updateLayoutParams<ViewGroup.LayoutParams> {
                            width = itemWidth
                            height = itemHeight
                        }
                    },
                listener
            )

            else -> FontLabelViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_font_box, parent, false)
                    .apply {
                        updateLayoutParams<ViewGroup.LayoutParams> {
                            width = itemWidth
                            height = itemHeight
                        }
                    },
                listener
            )
        }
    }
}
