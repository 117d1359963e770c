/*
 * Reacts to switches in the highlight share editor and in the reader settings. The mode value
 * chooses which switch this listener serves, and first/second hold the objects that mode needs;
 * they are cast on each event. Mode 0 shows or hides the date in the share preview, mode 1
 * re-renders the preview WebView with or without line breaks, mode 2 hides the book cover and
 * shrinks the caption and logo, and any other mode sets paragraph indent. Every mode also
 * refreshes the switch's content description for accessibility, and a mismatch between the
 * arguments and the mode ends in a ClassCastException.
 */
package app.epub.viewer

import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.badge.EpubSettingsFragment
import app.databinding.EpubSettingsBaseBinding
import app.databinding.EpubViewerBinding as EpubViewerBaseBinding
import app.playback.EpubFontSettings
import app.playback.ShareSettingsStoreProvider
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * The expected order of first and second depends on mode. Modes 0 to 2 take the viewer binding
 * first and the ViewerFragment second. Other modes take the settings fragment first and its
 * binding second.
 */
class OptionToggleListener(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : CompoundButton.OnCheckedChangeListener {

    /**
     * This convenience constructor always builds mode 1, the line-break switch, and swaps its
     * arguments into binding-first order.
     */
    constructor(fragment: ViewerFragment, binding: EpubViewerBaseBinding) : this(1, binding, fragment)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val binding = first as EpubViewerBaseBinding
                val fragment = second as ViewerFragment
                binding.apply {

                    val shareImageData = fragment.viewModel.shareImageState.value

                    nightModeSwitch.contentDescription = "${fragment.getString(kr.co.quasanex.youngkangapp.R.string.night_mode)}, ${
                        fragment.getToggleDescription(
                            isChecked
                        )
                    }"

                    // The preview description is rebuilt only when share image data exists;
                    // otherwise the previous description stays as it was.
                    if(shareImageData != null) {
                        val title = shareImageData.title
                        val author_name = shareImageData.author_name
                        val formattedDate = if (isChecked) {
                            // The date text must have at least three dot-separated parts. Each of
                            // the first three parts gets a Korean year, month or day suffix, so
                            // "a.b.c" becomes "a년b월c일".
                            val dateText = textViewPreviewDate.text.split(".")
                            dateText[0] + "년" + dateText[1] + "월" + dateText[2]+ "일"
                        } else {
                            ""
                        }

                        middlePanel.contentDescription = "${fragment.shareText}, $title, $author_name$formattedDate"
                    }

                    textViewPreviewDate.visibility = if (isChecked) View.VISIBLE else View.GONE
                    // The switch state is also stored in EpubFontSettings.scrollState, in addition
                    // to setting the date's visibility.
                    EpubFontSettings.scrollState.value = isChecked
                }
            }

            1 -> {
                val fragment = second as ViewerFragment
                // 체크 시 줄바꿈을 제거한 미리보기 텍스트 사용
                val previewText = if (isChecked) {
                    // Only "\n" characters are removed; any "\r" is left in the text.
                    fragment.shareText.replace("\n", "")
                } else {
                    fragment.shareText
                }
                (first as EpubViewerBaseBinding).lineBreakSwitch.contentDescription =
                    "${fragment.getString(kr.co.quasanex.youngkangapp.R.string.remove_line_break)}, ${fragment.getToggleDescription(isChecked)}"

                val webView = fragment.webView
                if (webView != null) {
                    val viewModel = fragment.viewModel
                    // The font family comes from the selected font entry. It falls back to
                    // "batang" when nothing is selected or the selected entry has no font.
                    val fontFamily = viewModel.fontListState.value.firstOrNull { it.isSelected }?.font?.fontFamily
                        ?: "batang"
                    // The whole HTML page is rebuilt on each toggle. The format fills these slots
                    // in order: text color, text-align, align-items, font family, the font size as
                    // whole pixels, and the trimmed preview text. Each %% produces a literal
                    // percent sign in the CSS.
                    webView.loadDataWithBaseURL(
                        "file:///android_asset/",
                        String.format(
                            "<html>\n<style>\n @font-face {\n    font-family: 'KoPubWorld_Batang_Pro_Light';\n    src: url('file:///android_asset/fonts/batang/KoPubWorld_Batang_Pro_Light.otf');\n }\n  \n @font-face {\n    font-family : 'KoPubWorld_Batang_Pro_Bold' ;\n    src: url('file:///android_asset/fonts/batang/KoPubWorld_Batang_Pro_Bold.otf');\n }\n  \n @font-face {\n   font-family: 'MaruBuri-Bold';\n   src: url('file:///android_asset/fonts/maru/MaruBuri-Bold.otf');\n }\n  \n @font-face {\n   font-family: 'Katuri';\n   src: url('file:///android_asset/fonts/katuri/Katuri.otf');\n }\n  \n @font-face {\n   font-family : 'KoPubWorld_Dotum_Pro_Light';\n   src: url('file:///android_asset/fonts/dotum/KoPubWorld_Dotum_Pro_Light.otf');\n }\n  \n @font-face {\n   font-family : 'KoPubWorld_Dotum_Pro_Bold';\n   src: url('file:///android_asset/fonts/dotum/KoPubWorld_Dotum_Pro_Bold.otf');\n }\n\n @font-face {\n   font-family : 'LINESeedKR-Bd';\n   src: url('file:///android_asset/fonts/line/LINESeedKR-Bd.otf');\n }\n  \n body {\n   color : %s;\n   text-align : %s;\n   align-items : %s;\n   font-family: '%s', sans-serif !important;\n   margin: 0px; \n   padding: 0px;\n   display: flex;\n }\n                   \n .overflowText{\n   width: 100%%;\n   height : auto;\n   line-height: 155%%;\n   margin: 0px;\n   padding: 0px;\n   font-size: %dpx;\n   word-break: break-all;\n   overflow: hidden;\n   white-space: pre-wrap;\n   text-overflow: clip;\n }\n  \n</style>\n<body>\n    <div class='overflowText'>%s</div>\n</body>\n</html>",
                            ShareSettingsStoreProvider.selectedColor.value?.second,
                            viewModel.alignmentState.value,
                            viewModel.selectedFrameStyle.value,
                            fontFamily,
                            viewModel.fontSizeState.value.toInt(),
                            previewText.trim()
                        ),
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }

            2 -> {
                val binding = first as EpubViewerBaseBinding
                val fragment = second as ViewerFragment
                binding.imageViewPreviewBookThumbnail.visibility = if (isChecked) View.GONE else View.VISIBLE
                binding.imageViewBand.visibility = if (isChecked) View.GONE else View.VISIBLE
                binding.hideCoverSwitch.contentDescription =
                    "${fragment.getString(kr.co.quasanex.youngkangapp.R.string.hide_book_cover)}, ${fragment.getToggleDescription(isChecked)}"

                // The ratio scales caption and logo sizes. It is 1.0 for the "1:1" aspect and 0.75
                // for any other value. For example, with 0.75 the hidden-cover title is 8 × 0.75 =
                // 6 dp.
                val ratio = if (fragment.viewModel.ratioState.value == "1:1") 1.0f else 0.75f
                val logo = binding.brandLogo
                val previewAuthor = binding.authorText
                val previewTitle = binding.titleText
                // With the cover hidden, the title and author drop to 8 × ratio dp and turn
                // semi-transparent. The logo shrinks to 24 × 12 dp scaled by ratio, with fixed 20
                // dp and 16 dp margins.
                if (isChecked) {
                    previewTitle.alpha = 0.8f
                    previewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f * ratio)
                    previewAuthor.alpha = 0.6f
                    previewAuthor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f * ratio)
                    val params = logo.layoutParams as ConstraintLayout.LayoutParams
                    params.marginEnd = DPIUtil.shared.dp2px(20.0f).toInt()
                    params.bottomMargin = DPIUtil.shared.dp2px(16.0f).toInt()
                    params.width = DPIUtil.shared.dp2px(24.0f * ratio).toInt()
                    params.height = DPIUtil.shared.dp2px(ratio * 12.0f).toInt()
                    // Assigning layoutParams back is what makes the view apply the changed margins
                    // and size.
                    logo.layoutParams = params
                    logo.alpha = 0.45f
                } else {
                    previewTitle.alpha = 1.0f
                    previewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f * ratio)
                    previewAuthor.alpha = 1.0f
                    previewAuthor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f * ratio)
                    val params = logo.layoutParams as ConstraintLayout.LayoutParams
                    params.marginEnd = DPIUtil.shared.dp2px(28.0f).toInt()
                    params.bottomMargin = DPIUtil.shared.dp2px(23.0f).toInt()
                    params.width = DPIUtil.shared.dp2px(38.0f * ratio).toInt()
                    params.height = DPIUtil.shared.dp2px(19.0f * ratio).toInt()
                    // This ratio-scaled value is the bottom margin that takes effect, replacing
                    // the one set above. For example, with ratio 0.75 it is 23 × 0.75 = 17.25 dp,
                    // truncated to whole pixels after conversion.
                    params.bottomMargin = DPIUtil.shared.dp2px(ratio * 23.0f).toInt()
                    logo.layoutParams = params
                    logo.alpha = 1.0f
                }
            }

            else -> {
                // In settings mode, first is the settings fragment and second is its binding.
                val settingsFragment = first as EpubSettingsFragment
                val description = if (isChecked) {
                    settingsFragment.getString(kr.co.quasanex.youngkangapp.R.string.indent_on)
                } else {
                    settingsFragment.getString(kr.co.quasanex.youngkangapp.R.string.indent_off)
                }
                (second as EpubSettingsBaseBinding).toggle.contentDescription = description
                // Switching indent on passes 40 to the setting manager and switching it off passes
                // 0.
                val indent = if (isChecked) 40 else 0
                settingsFragment.viewModel.settingManager.setIndent(indent)
            }
        }
    }
}
