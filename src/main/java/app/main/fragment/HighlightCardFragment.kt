/*
 * Shows a quoted book highlight as a card, with share, and turns the highlight into a ContentData
 * for other code to use. onViewCreated sets the quote text in a Batang font, with the author and
 * book title. It queues a line check and wires the card body and share button to their handlers
 * and spoken labels. It then sizes the card by device type in two passes, where the second pass
 * overrides the first's tablet width. Every field read from highlight is null-safe, so a fragment
 * built with no highlight shows empty text.
 */
package app.main.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.BaseCardTripleBinding
import app.badge.ViewClickHandler
import app.dispatch2.DispatchTask
import app.profile3.ActionLambda
import app.ui.callbacks.DispatchingFunction
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight

class HighlightCardFragment(
    val highlight: Highlight? = null,
    val listener: ActionLambda? = null,
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseCardTripleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    var binding: BaseCardTripleBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner

        binding!!.run {
            // The font file is read from assets again each time the view is created.
            val mediumFont = Typeface.createFromAsset(requireContext().assets, "fonts/batang/KoPubWorld_Batang_Pro_Light.otf")
            this.subtitleView.apply {
                typeface = mediumFont
                this.setText(highlight?.highlight_info?.content)
                // post queues the line check on the view's message queue, so it runs after
                // onViewCreated returns instead of before the new text is laid out.
                post { DispatchTask.checkTextLines(this@run) }  // 비동기로 실행
            }
            this.titleView.text = highlight?.author_name

            this.footerView.text = highlight?.content_title

            // The card body goes through setOneClickListener, while the share button gets a plain
            // click listener.
            this.cardViewRoot.setOneClickListener (action = DispatchingFunction(this@HighlightCardFragment, 19))

            this.cardViewShare.setOnClickListener(ViewClickHandler(this@HighlightCardFragment, 15))
        }

        // This first pass gives tablets a 320dp width and phones MATCH_PARENT. The next block
        // replaces the tablet width with 342dp, so only the phone width set here survives.
        binding!!.cardViewRoot.apply {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            val paramValue = params.apply {
                width = when {
                    Common.isTablet(requireContext()) -> DPIUtil.shared.dp2px(320F).toInt()
                    else -> ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            this.setLayoutParams(paramValue)
        }

        binding!!.cardViewRoot.apply {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            val dpiUtil = DPIUtil.shared

            val paramValue = params.apply {
                if(Common.isTablet(requireContext())) {
                    this.width = dpiUtil.dp2px(342F).toInt()
                    this.leftMargin = dpiUtil.dp2px(20F).toInt()
                    // The right margin is whatever remains of the screen after the left margin and
                    // fixed width, which pins the card to the left. With a 1600 px screen and 2 px
                    // per dp, 1600 − 40 − 684 leaves 876 px.
                    this.rightMargin = dpiUtil.widthPixels - this.leftMargin - this.width
                }else {
                    this.leftMargin = dpiUtil.dp2px(20F).toInt()
                    this.rightMargin = dpiUtil.dp2px(20F).toInt()
                }
            }

            this.setLayoutParams(paramValue)
        }

        // The spoken label joins title, author, highlight text and a hint; null fields are left
        // empty.
        AccessibilityHelper.initAccessibilityTypeButton(binding!!.cardViewRoot,
            "${highlight?.content_title ?: ""}, ${highlight?.author_name ?: ""}, ${highlight?.highlight_info?.content ?: ""}, ${getContext()?.getString(
                R.string.screen_read9) ?: ""}"
        )
        // The share button gets its own spoken label, apart from the card's combined one.
        AccessibilityHelper.initAccessibilityTypeButton(binding!!.cardViewShare, getContext()?.getString(R.string.screen_read13)?:"")
    }

    /**
     * run returns the built object. Without a highlight the id is -1 and the code and title are
     * empty strings.
     */
    fun toMainContentsData(): ContentData {

        return ContentData().run {
            id = highlight?.content_id ?: -1
            cid = highlight?.content_code ?:""
            title = highlight?.content_title?:""
            category_codes = highlight?.category_codes
            con_class = 3

            // The name is written only when a new ContentData already holds a teacher; otherwise
            // the author is dropped.
            this.teacher?.name = highlight?.author_name?:""

            this
        }
    }

    /** The highlight's book as the tracking events describe it (class 3, an e-book). */
    fun toContentData(): ContentData =
        ContentData().apply {
            // Builds the same fields and defaults as toMainContentsData, with apply in place of
            // run.
            id = highlight?.content_id ?: -1
            cid = highlight?.content_code ?: ""
            title = highlight?.content_title ?: ""
            category_codes = highlight?.category_codes
            con_class = 3
            teacher?.name = highlight?.author_name ?: ""
        }
}
