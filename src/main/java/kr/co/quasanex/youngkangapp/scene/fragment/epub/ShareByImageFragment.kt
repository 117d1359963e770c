/*
 * A fragment that shows highlighted book text as a shareable image card, holding the text, chapter
 * title, percent, content item and referrer that its secondary constructors set. While the view
 * lifecycle is active, it watches the view model's horizontal and vertical alignment flows. For
 * each value, it clicks the matching alignment control and writes the value into the body style of
 * the preview WebView through JavaScript. Destroying the fragment runs the onBackPressed callback.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import app.databinding.EpubViewerBinding as ShareByImageBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.util.repeatOnViewLifecycle
import android.webkit.WebView
import androidx.fragment.app.viewModels
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubFontAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.ShareByImageFragmentViewModel

/**
 * The no-argument constructor leaves every field at its default: empty strings, 0, null content
 * and a no-op callback.
 */
class ShareByImageFragment() : BaseFragment<ShareByImageBinding, ShareByImageFragmentViewModel>() {

    /** The highlighted text, the chapter it is in, how far into the book, the book, where sharing started. */
    var shareText: String = ""
    var contentTitle: String = ""
    var percentText: Int = 0
    var contentItem: ContentData? = null
    var referrer: String = ""
    private var onBackPressed: () -> Unit = {}

    constructor(
        shareText: String,
        contentTitle: String,
        percentText: Int,
        contentItem: ContentData?,
        referrer: String,
        onBackPressed: () -> Unit = {},
    ) : this() {
        this.shareText = shareText
        this.contentTitle = contentTitle
        this.percentText = percentText
        this.contentItem = contentItem
        this.referrer = referrer
        this.onBackPressed = onBackPressed
    }

    /** Where sharing started ("main_recommend" from the main screen), kept beside the log type (referrer). */
    var which: String = ""

    /**
     * Delegates content as shareText, chapterTitle as contentTitle, totalPercent as percentText
     * and logType as referrer, leaving onBackPressed a no-op, then stores which.
     */
    constructor(content: String, which: String, chapterTitle: String, totalPercent: Int, contentItem: ContentData?, logType: String) :
        this(content, chapterTitle, totalPercent, contentItem, logType) {
        this.which = which
    }

    override val layoutId: Int = R.layout.fragment_share_by_image

    /**
     * The factory receives this fragment, so the view model is built from it.
     */
    override val viewModel: ShareByImageFragmentViewModel by viewModels { ShareByImageViewModelFactory(this) }

    val fontAdapter = EpubFontAdapter()
    val shareBackgroundAdapter = ShareByImageBackgroundAdapter()

    /** The card's preview page, while one is shown. */
    var _webView: WebView? = null

    /**
     * Runs binder with the receiver of the bind block as its argument.
     */
    fun bind(binder: RatioBindAction) = bind { binder(this) }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown whenever the fragment is destroyed, not only on a back
        // press.
        onBackPressed()
    }

    override fun bindAlign() {

        repeatOnViewLifecycle {

            launch {

                // collectLatest drops unfinished work for an older value once a newer alignment
                // arrives.
                viewModel.align.collectLatest {

                    bind {

                        // A value other than the three listed clicks no control but still reaches
                        // the WebView script below.
                        when(it) {

                            "left" -> textAlignLeft.callOnClick()

                            "center" -> textAlignCenter.callOnClick()

                            "justify" -> textAlignJustify.callOnClick()
                        }

                        /** Apply the text alignment to the WebView body **/
                        _webView?.loadUrl("javascript:document.body.style.setProperty(\"text-align\", \"$it\");")
                    }

                }

            }

        }

        repeatOnViewLifecycle {

            launch {

                viewModel.verticalAlign.collectLatest {

                    bind {

                        when(it) {

                            "start" -> alignItemsStart.callOnClick()

                            "center" -> alignItemsCenter.callOnClick()
                        }

                        // Skipped while _webView is null; for "center" this sets align-items:
                        // center on the page body.
                        _webView?.loadUrl("javascript:document.body.style.setProperty('align-items', \"$it\");")

                    }

                }

            }

        }

    }

}
