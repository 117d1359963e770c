/*
 * Renders one highlight card with its quote, author and title, sizes it for phone or tablet, and
 * wires taps to a detail screen and a share callback. The quote uses a font loaded once per asset
 * path through a shared cache, and its line limit is computed after layout. Both taps log an
 * analytics event built from the highlight's content fields. Every field is read null-safely, so a
 * null Highlight yields empty texts.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.R
import app.databinding.CardGridBinding3 as FragmentHighlightPagerBinding

class HighlightPagerFragment(
    private val data: Highlight? = null,
    private val onShare: (Highlight) -> Unit = {}
) : Fragment() {
    // Process-wide cache keyed by asset path, so every card reuses one Typeface; getOrPut reads
    // the font file only on the first request for a path.
    object FontCache {
        private val cache = mutableMapOf<String, Typeface>()
        fun getTypeface(context: Context, path: String): Typeface {
            return cache.getOrPut(path) {
                Typeface.createFromAsset(context.assets, path)
            }
        }
    }

    private var _binding: FragmentHighlightPagerBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHighlightPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        bindUI()
        setupRootLayout()

        // Runs after setupRootLayout, so on tablets a width of 342dp replaces the 320dp set there,
        // and the right margin takes the remaining width: a 40px left margin and 684px width on a
        // 1200px-wide screen leave 476px.
        binding.cardViewRoot.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (Common.isTablet(requireContext())) {
                width = DPIUtil.shared.dp2px(342f).toInt()
                leftMargin = DPIUtil.shared.dp2px(20f).toInt()
                rightMargin = DPIUtil.shared.widthPixels - leftMargin - width
            } else {
                leftMargin = DPIUtil.shared.dp2px(20f).toInt()
                rightMargin = leftMargin
            }
        }

        // The card is announced as title, author, quote and a detail hint, with empty strings for
        // missing parts.
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.cardViewRoot,
            "${data?.content_title ?: ""}, ${data?.author_name ?: ""}, ${data?.highlight_info?.content ?: ""}, ${context?.getString(R.string.accessibility_view_detail) ?: ""}"
        )
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.cardViewShare,
            context?.getString(R.string.accessibility_share) ?: ""
        )
    }

    private fun bindUI() {

        // 선택된 폰트 설정
        binding.textViewHighlight.typeface =
            FontCache.getTypeface(requireContext(), "fonts/batang/KoPubWorld_Batang_Pro_Light.otf")
        binding.textViewHighlight.text = data?.highlight_info?.content

        // Fit the number of lines to the height of the text view
        binding.textViewHighlight.post {
            val fontMetrics = binding.textViewHighlight.paint.fontMetrics
            val maxLines = ((binding.textViewHighlight.height / (fontMetrics.bottom - fontMetrics.top)).toInt()).coerceAtLeast(1)
            binding.textViewHighlight.maxLines = maxLines
        }

        binding.textViewAuthor.text = data?.author_name
        binding.textViewTitle.text = data?.content_title

        BindingUtils.setOneClickListener(binding.cardViewRoot) {
            onDetail()
        }

        binding.cardViewShare.setOnClickListener {
            // With a null highlight, share does nothing; the analytics event is sent only when
            // highlight_info is present.
            data?.let {
                onShare.invoke(data)

                it.highlight_info?.let { info ->
                    val param = TrackingLogic.getContentsProperties(formatContentEventProperty())
                    param.put("text_index", info.percent)
                    // Longer text is logged as its first 50 characters.
                    param.put("text", if (info.content.length > 50) info.content.slice(0 until 50) else info.content)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Main_r_popular_highlight_share",
                        param
                    )
                }


            }
        }
    }

    // Builds the record the tracking helper reads, falling back to -1 and empty strings for null
    // fields; the author name is set only if the new ContentData already holds a teacher.
    private fun formatContentEventProperty(): ContentData {
        return ContentData().apply {
            id = data?.content_id ?: -1
            cid = data?.content_code ?: ""
            title = data?.content_title ?: ""
            category_codes = data?.category_codes
            con_class = 3
            teacher?.name = data?.author_name ?: ""
        }
    }

    // The return inside the constructor argument exits onDetail when data or content_id is null,
    // so nothing is logged; if the context is not a WelaaaBaseActivity, no screen is pushed but
    // the click is still logged.
    private fun onDetail() {
        (context as? WelaaaBaseActivity)?.let {
            it.pushFragment(DetailFragment((data?.content_id ?: return), Common.ContentType.eBook))
        }
        data?.let {
            it.highlight_info?.let { info ->
                val param = TrackingLogic.getContentsProperties(formatContentEventProperty())
                param.put("text_index", info.percent)
                // Same 50-character cap as the share event.
                param.put("text", if (info.content.length > 50) info.content.slice(0 until 50) else info.content)
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_r_popular_highlight_click",
                    param
                )
            }
        }

    }

    // Sets the card width before onViewCreated adjusts the margins: 320dp on tablets and the full
    // parent width on phones.
    private fun setupRootLayout() {
        binding.cardViewRoot.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = when(Common.isTablet(requireContext())) {
                true -> DPIUtil.shared.dp2px(320f).toInt()
                false -> LinearLayout.LayoutParams.MATCH_PARENT
            }
        }
    }
}
