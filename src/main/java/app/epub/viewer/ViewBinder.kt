/*
 * Sets up one part of the viewer base layout, chosen by viewId: menu click listeners, the
 * brightness icon's description and margin, the horizontal chapter and page lists, a web view and
 * the HTML it shows, theme circle listeners, and a value controller. The binder works on whatever
 * binding it is given, so a caller runs it once per part. Branch 6 creates the web view and stores
 * it on the fragment, and branch 3 renders into fragment.webView. Branch 3 therefore draws no HTML
 * unless branch 6 ran first. Any viewId outside 0 to 6 sets up the page list.
 */
package app.epub.viewer

import app.epub.viewer.SeekBarChangeListener as SeekBarHandler

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.EpubViewerBaseBinding
import app.decoration.DpItemSpacingDecoration
import app.holder.DialogActionListener
import util.StringUtils
import app.util.AppUtil
import app.playback.ShareSettingsStoreProvider
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class ViewBinder(
    private val fragment: ViewerFragment,
    private val viewId: Int,
) : (EpubViewerBaseBinding) -> Unit {
    override fun invoke(binding: EpubViewerBaseBinding) {
        when (viewId) {
            // Each menu icon gets its own listener, told apart by the number passed in (2 to 6).
            // Every listener also holds the binding.
            0 -> {
                binding.shareIcon.setOnClickListener(ViewerMenuClickListener(fragment, binding, 2))
                binding.leftIcon.setOnClickListener(ViewerMenuClickListener(fragment, binding, 3))
                binding.rightIcon.setOnClickListener(ViewerMenuClickListener(fragment, binding, 4))
                binding.settingsIcon.setOnClickListener(ViewerMenuClickListener(fragment, binding, 5))
                binding.bookmarkIcon.setOnClickListener(ViewerMenuClickListener(fragment, binding, 6))
            }

            1 -> {
                val brightnessIcon = binding.brightnessIcon
                // The spoken description joins two strings with ", " between them.
                val contentDescription = StringUtils.join(
                    fragment.getString(R.string.desc_back),
                    ", ",
                    fragment.getString(R.string.tts_button),
                )
                brightnessIcon.contentDescription = contentDescription
                // The cast requires the icon to sit in a ConstraintLayout. Any other parent's
                // params throw here.
                val marginParams = brightnessIcon.layoutParams as ConstraintLayout.LayoutParams
                // The status bar height is added to the margin already held in the params. Running
                // this branch again on the same binding pushes the icon down by that height once
                // more.
                val topMargin = marginParams.topMargin + fragment.statusBarHeight
                marginParams.topMargin = topMargin
                // Assigning the params back makes the view lay out again with the new margin.
                brightnessIcon.layoutParams = marginParams
                brightnessIcon.setOnClickListener(ImageSaveShareClickListener(fragment, 1))
            }

            2 -> {
                val linearLayoutManager =
                    LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.chapterList.apply {
                    layoutManager = linearLayoutManager
                    // The adapter comes from the fragment's fontAdapterLazy, and the fragment
                    // receives the adapter's callbacks.
                    adapter = fragment.fontAdapterLazy.value.apply {
                        listener = fragment
                    }
                    // addItemDecoration appends rather than replaces, so running this branch again
                    // on the same list adds a second set of 8dp spacing.
                    addItemDecoration(DpItemSpacingDecoration(dpFirstLeft = 8f, dpFirstRight = 8f, dpLastRight = 8f, dpRight = 8f))
                    stateListAnimator = null
                    // With no item animator, adapter changes show at once instead of animating.
                    itemAnimator = null
                }
            }

            3 -> {
                // The middle panel's content is clipped to its outline, which also clips the web
                // view added to it in branch 6.
                binding.middlePanel.clipToOutline = true
                // With no web view, no HTML is loaded, but the date below is still set.
                fragment.webView
                    ?.apply {
                        // This is the second value of the selected colour pair as text. With no
                        // selection, the null becomes the text "null".
                        val textColor =
                            ShareSettingsStoreProvider.selectedColor.value?.second.toString()
                        // The state values are inserted as their toString text, straight into the
                        // CSS text-align and align-items properties.
                        val textAlign =
                            fragment.viewModel.alignmentState.value.toString()
                        val alignItems =
                            fragment.viewModel.selectedFrameStyle.value.toString()
                        // This takes the first font marked selected. It falls back to "batang"
                        // when no font is selected or the selected one has no font or family.
                        val selectedFont =
                            fragment.viewModel.fontListState.value.firstOrNull { it.isSelected }
                                ?.let { it.font?.fontFamily } ?: "batang"
                        // Placeholders fill in order: colour, text-align, align-items and font
                        // family (%s), then font size (%d), then the text (%s). %% yields a
                        // literal percent sign, so 100%% becomes 100%. The size is truncated
                        // toward zero by toInt, so 15.7 gives 15px.
                        val htmlData = String.format(
                            "<html>\n" +
                                    "<style>\n" +
                                    " @font-face {\n" +
                                    "    font-family: 'KoPubWorld_Batang_Pro_Light';\n" +
                                    "    src: url('file:///android_asset/fonts/batang/KoPubWorld_Batang_Pro_Light.otf');\n" +
                                    " }\n" +
                                    "  \n" +
                                    " @font-face {\n" +
                                    "    font-family : 'KoPubWorld_Batang_Pro_Bold' ;\n" +
                                    "    src: url('file:///android_asset/fonts/batang/KoPubWorld_Batang_Pro_Bold.otf');\n" +
                                    " }\n" +
                                    "  \n" +
                                    " @font-face {\n" +
                                    "   font-family: 'MaruBuri-Bold';\n" +
                                    "   src: url('file:///android_asset/fonts/maru/MaruBuri-Bold.otf');\n" +
                                    " }\n" +
                                    "  \n" +
                                    " @font-face {\n" +
                                    "   font-family: 'Katuri';\n" +
                                    "   src: url('file:///android_asset/fonts/katuri/Katuri.otf');\n" +
                                    " }\n" +
                                    "  \n" +
                                    " @font-face {\n" +
                                    "   font-family : 'KoPubWorld_Dotum_Pro_Light';\n" +
                                    "   src: url('file:///android_asset/fonts/dotum/KoPubWorld_Dotum_Pro_Light.otf');\n" +
                                    " }\n" +
                                    "  \n" +
                                    " @font-face {\n" +
                                    "   font-family : 'KoPubWorld_Dotum_Pro_Bold';\n" +
                                    "   src: url('file:///android_asset/fonts/dotum/KoPubWorld_Dotum_Pro_Bold.otf');\n" +
                                    " }\n" +
                                    "\n" +
                                    " @font-face {\n" +
                                    "   font-family : 'LINESeedKR-Bd';\n" +
                                    "   src: url('file:///android_asset/fonts/line/LINESeedKR-Bd.otf');\n" +
                                    " }\n" +
                                    "  \n" +
                                    " body {\n" +
                                    "   color : %s;\n" +
                                    "   text-align : %s;\n" +
                                    "   align-items : %s;\n" +
                                    "   font-family: '%s', sans-serif !important;\n" +
                                    "   margin: 0px; \n" +
                                    "   padding: 0px;\n" +
                                    "   display: flex;\n" +
                                    " }\n" +
                                    "                   \n" +
                                    " .overflowText{\n" +
                                    "   width: 100%%;\n" +
                                    "   height : auto;\n" +
                                    "   line-height: 155%%;\n" +
                                    "   margin: 0px;\n" +
                                    "   padding: 0px;\n" +
                                    "   font-size: %dpx;\n" +
                                    "   word-break: break-all;\n" +
                                    "   overflow: hidden;\n" +
                                    "   white-space: pre-wrap;\n" +
                                    "   text-overflow: clip;\n" +
                                    " }\n" +
                                    "  \n" +
                                    "</style>\n" +
                                    "<body>\n" +
                                    "    <div class='overflowText'>%s</div>\n" +
                                    "</body>\n" +
                                    "</html>",
                            textColor,
                            textAlign,
                            alignItems,
                            selectedFont,
                            fragment.viewModel.fontSizeState.value.toFloat().toInt(),
                            // The shared text is shown as plain text, not markup
                            TextUtils.htmlEncode(fragment.shareText.trim()),
                        )
                        // The page loads with the asset folder as its base URL, the same origin as
                        // the font URLs in its style. It uses text/html, UTF-8 and no history URL.
                        loadDataWithBaseURL(
                            "file:///android_asset/",
                            htmlData,
                            "text/html",
                            "UTF-8",
                            null,
                        )
                    }
                val systemTime = System.currentTimeMillis()
                // The current time, in the "yyyy. MM. dd" pattern, goes into chapterText. Branch 6
                // anchors the web view's bottom to that view's top.
                val formattedTime = AppUtil.formatWithPattern(systemTime, "yyyy. MM. dd")
                binding.chapterText.setText(formattedTime)
            }

            4 -> {
                // The five circles each get a ThemeColorSelectListener indexed 0 to 4. The indexes
                // follow the order right, top, bottom, middle, left, not their places on screen.
                binding.rightCircle.setOnViewerCircleViewListener(ThemeColorSelectListener(fragment, binding, 0))
                binding.topCircle.setOnViewerCircleViewListener(ThemeColorSelectListener(fragment, binding, 1))
                binding.bottomCircle.setOnViewerCircleViewListener(ThemeColorSelectListener(fragment, binding, 2))
                binding.middleCircle.setOnViewerCircleViewListener(ThemeColorSelectListener(fragment, binding, 3))
                binding.leftCircle.setOnViewerCircleViewListener(ThemeColorSelectListener(fragment, binding, 4))
            }

            5 -> {
                val valueController = binding.valueController
                valueController.apply {
                    // The controller spans 0 to 12 and starts at 4. Both the minus and plus
                    // circles start unchecked.
                    setMin(0)
                    setMax(12)
                    setProgress(4)
                    setState(
                        EpubValueControllerUiState(
                            minusUiState = ViewerCircleUiState(
                                isChecked = false,
                                drawableRes = R.drawable.ic_viewer_dec_value,
                            ),
                            plusUiState = ViewerCircleUiState(
                                isChecked = false,
                                drawableRes = R.drawable.ic_viewer_add_value,
                            ),
                            seekBarBackground = R.drawable.seekbar_progress,
                        )
                    )
                    // Seek bar moves go to SeekBarChangeListener with mode 1.
                    setOnSeekBarChangeListener(
                        SeekBarHandler(fragment, 1),
                    )
                    // The controller's own minus and plus events go to DialogActionListener with
                    // code 7. That listener is also handed the controller itself.
                    setOnEpubValueControllerListener(
                        DialogActionListener(7, fragment, valueController),
                    )
                }
            }

            6 -> {
                val context = fragment.requireContext()
                WebView(context).apply {
                    // The view is kept out of the accessibility tree.
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    // A plain WebViewClient keeps page loads inside this view instead of handing
                    // URLs to another app.
                    webViewClient = WebViewClient()
                    webChromeClient = WebChromeClient()
                    setHapticFeedbackEnabled(false)
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    isNestedScrollingEnabled = false
                    settings.apply {
                        javaScriptEnabled = true
                        // WebSettings has no such methods, so these two calls resolve to the outer
                        // WebView receiver. They turn off long press and focus on the view itself.
                        setLongClickable(false)
                        setFocusable(false)
                        allowFileAccess = true
                        allowFileAccessFromFileURLs = true
                    }
                    // A size of 0 by 0 means match constraints: width runs from parent start to
                    // end, and height runs from parent top to the top of chapter_text.
                    layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                        // Dp values are converted to pixels and truncated: 18dp horizontally and
                        // 16dp vertically.
                        val marginHorizontal = DPIUtil.shared.dp2px(18f).toInt()
                        val marginVertical = DPIUtil.shared.dp2px(16f).toInt()
                        setMargins(
                            marginHorizontal,
                            marginVertical,
                            marginHorizontal,
                            marginVertical,
                        )
                        // 0 is the parent id for these constraints.
                        startToStart = 0
                        endToEnd = 0
                        topToTop = 0
                        bottomToTop = R.id.chapter_text
                        // The 68dp bottom margin applies only while chapter_text is GONE.
                        goneBottomMargin = DPIUtil.shared.dp2px(68f).toInt()
                    }
                    // A transparent background lets the panel behind show through the page.
                    setBackgroundColor(Color.TRANSPARENT)
                    // Storing the view here is what lets branch 3 load HTML into it.
                    fragment.webView = this
                    // The view is inserted at child index 1, so it draws above child 0 and below
                    // any later children. The panel needs at least one child already, or addView
                    // throws.
                    binding.middlePanel.addView(this, 1)
                }
            }

            else -> {
                binding.pageList.apply {
                    // Fixed size tells the list that adapter changes never change its own size, so
                    // item updates skip a full relayout.
                    setHasFixedSize(true)
                    layoutManager =
                        LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    // Unlike the chapter list, this adapter gets no listener here.
                    adapter = fragment.backgroundAdapterLazy.value
                    // The first item has 16dp on its left, the last has 16dp on its right, and
                    // items are separated by 10dp.
                    addItemDecoration(DpItemSpacingDecoration(dpFirstLeft = 16f, dpFirstRight = 10f, dpLastRight = 16f, dpRight = 10f))
                    stateListAnimator = null
                    itemAnimator = null
                }
            }
        }
    }
}
