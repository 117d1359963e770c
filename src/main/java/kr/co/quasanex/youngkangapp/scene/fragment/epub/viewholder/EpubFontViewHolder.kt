/*
 * Renders one font choice row and previews the font in its title. bind stores the state for the
 * shared click listener, sets the data-bound item and a Korean accessibility label, and then picks
 * the title typeface. For the "default" family the typeface is the layout's own title font, and
 * for "system_font" it is the platform sans-serif. Otherwise a remote font loads from a file on
 * disk and a local font loads from the app's assets. Remote fonts also show an extra mark.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpubFontItemBinding as EpubFontBinding
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubFontAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState

/**
 * 개별 Font 선택 박스의 뷰를 가진 클래스
 *
 * 기본 글꼴, 시스템 글꼴들, RemoteFont, LocalFont 선택 박스를 포함
 */
class EpubFontViewHolder(
    private val view: View,
    private val listener: EpubFontAdapter.OnEpubFontAdapterListener?
) : RecyclerView.ViewHolder(view) {

    private val binding: EpubFontBinding = EpubFontBinding.bind(view)
    /**
     * Captured at construction, before any bind changes the title, so the default row can restore
     * the layout's original typeface after this holder was used for another font.
     */
    private val defaultTypeface: Typeface? = binding.title.typeface
    private lateinit var _item: EpubFontBoxUiState

    init {
        binding.root.setOnClickListener {
            listener?.onClick(_item)
        }
    }

    /**
     * Restores the layout's original preview typeface for the default font.
     */
    private fun bindFontStyle(state: EpubFontBoxUiState) {
        if (state.font.fontFamily == "default") {
            binding.title.setTypeface(defaultTypeface)
            return
        }

        val typeFace = when {
            (state.font.fontFamily == "system_font") -> Typeface.SANS_SERIF
            else -> when (state.font) {
                is EpubFont.RemoteFont -> Typeface.createFromFile(
                    (state.font as EpubFont.RemoteFont).remoteFilePath.removePrefix("file://")
                )
                is EpubFont.LocalFont -> Typeface.createFromAsset(
                    view.context.assets,
                    state.font.filePath.removePrefix("file:///android_asset/")
                )
            }
        }

        binding.title.setTypeface(typeFace)
    }

    fun bind(item: EpubFontBoxUiState) {
        _item = item
        binding.run {
            setItem(item)
            container.contentDescription = EpubFont.changeFontFamilyToKoreanLabel(item.font.fontFamily)
            bindFontStyle(item)

            // GONE rather than INVISIBLE, so rows for other fonts reserve no space for the mark.
            textViewAsterMark.visibility = if(item.font is EpubFont.RemoteFont) View.VISIBLE else View.GONE
            executePendingBindings()
        }
    }
}
