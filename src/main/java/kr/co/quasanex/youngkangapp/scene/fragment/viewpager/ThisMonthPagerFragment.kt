/*
 * Builds one page of the monthly pager, showing two content cards, A and B, each with a cover, an
 * icon, a title and a tap target. setMonthData must be called before the view is created, because
 * onCreateView binds that data to the layout and reads it for every card. Card widths depend on
 * whether the device is a tablet. Icon shape and the loadUrl visibility argument depend on the
 * content type. Tapping a card opens its detail screen and logs an analytics event whose name also
 * depends on the type.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.databinding.ProductDetailBinding2

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsAuiobooksBotm.MonthData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

/**
 * contentType picks the icon handling and the event name, and is passed on to every DetailFragment
 * opened from this page.
 */
class ThisMonthPagerFragment @SuppressLint("ValidFragment") constructor(private val contentType: Common.ContentType) : Fragment() {
    private lateinit var binding: ProductDetailBinding2
    private var monthData: MonthData? = null

    fun setMonthData(monthData: MonthData?) {
        this.monthData = monthData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductDetailBinding2.inflate(inflater)
        // Passes the data to the layout binding so its bound expressions can fill the cards. A
        // null monthData is passed through unchanged.
        binding.R(monthData)

        val layoutCoverA: LinearLayout.LayoutParams = binding.G.layoutParams as LinearLayout.LayoutParams
        val layoutCoverB: LinearLayout.LayoutParams = binding.B.layoutParams as LinearLayout.LayoutParams

        // Both covers get this one width so the two cards line up on tablets. On phones they fill
        // their parent instead.
        val ratioWidth = Utils.calculateRatioContent(717f, 320f)
        layoutCoverA.width = if (Common.isTablet(requireContext())) {
            // The dp value is converted to pixels and truncated to an int, because layout widths
            // are whole pixels.
            DPIUtil.shared.dp2px(ratioWidth).toInt()
        } else {
            LinearLayout.LayoutParams.MATCH_PARENT
        }

        layoutCoverB.width = if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(ratioWidth).toInt()
        } else {
            LinearLayout.LayoutParams.MATCH_PARENT
        }


        // Web novels get square icons and pass VISIBLE to loadUrl. Every other type keeps the
        // layout's ratio and passes GONE.
        if (contentType == Common.ContentType.webNovel) {
            binding.C.let {
                val layout = it.layoutParams as ConstraintLayout.LayoutParams
                layout.dimensionRatio = "H, 156:156"
                // Assigning layoutParams back makes the view lay itself out again, so the new
                // ratio takes effect.
                it.layoutParams = layout

            }
            binding.D.let {
                val layout = it.layoutParams as ConstraintLayout.LayoutParams
                layout.dimensionRatio = "H, 156:156"
                it.layoutParams = layout
            }

            // A missing content or cover URL reaches loadUrl as null.
            BindingUtils.loadUrl(binding.C, monthData?.content_a?.cover_image_url, View.VISIBLE)
            BindingUtils.loadUrl(binding.D, monthData?.content_b?.cover_image_url, View.VISIBLE)
        } else {
            BindingUtils.loadUrl(binding.C, monthData?.content_a?.cover_image_url, View.GONE)
            BindingUtils.loadUrl(binding.D, monthData?.content_b?.cover_image_url, View.GONE)
        }

        // Both cards log under this one event name, so the logged title is what tells A from B.
        val trackingType = if (contentType == Common.ContentType.webNovel) "Main_w_month_click" else "Main_a_month_click"

        // The cast requires the current activity to be a WelaaaBaseActivity and throws otherwise.
        // A card with no content opens DetailFragment with id 0.
        binding.E.setOnClickListener {
            (ActivityManager.shared.currentActivity as WelaaaBaseActivity)
                .pushFragment(DetailFragment(monthData?.content_a?.content_id ?: 0, contentType))

            // Without content A, the properties come from an empty ContentData, and the title is
            // logged as an empty string.
            val property = TrackingLogic.getContentsProperties(monthData?.content_a ?: ContentData())
            property.put("title", monthData?.content_a?.content_title ?: "")
            TrackingLogic.logAnalyticsLogEvent(trackingType, property)
        }

        // Mirrors the left panel, but for content B.
        binding.F.setOnClickListener {
            (ActivityManager.shared.currentActivity as WelaaaBaseActivity)
                    .pushFragment(DetailFragment(monthData?.content_b?.content_id ?: 0, contentType))

            val property = TrackingLogic.getContentsProperties(monthData?.content_b ?: ContentData())
            property.put("title", monthData?.content_b?.content_title ?: "")
            TrackingLogic.logAnalyticsLogEvent(trackingType, property)
        }

        // When monthData or its content is missing, the title is set to null, and the text view
        // shows nothing.
        binding.M.text = monthData?.content_a?.titleWithImage(context ?: requireContext())
        binding.N.text = monthData?.content_b?.titleWithImage(context ?: requireContext())

        return binding.root
    }
}

// The binding's views and variable under the names this screen reads them by.
private val ProductDetailBinding2.B get() = layoutCoverB
private val ProductDetailBinding2.C get() = leftIcon
private val ProductDetailBinding2.D get() = rightIcon
private val ProductDetailBinding2.E get() = leftPanel
private val ProductDetailBinding2.F get() = rightPanel
private val ProductDetailBinding2.G get() = layoutCoverA
private val ProductDetailBinding2.M get() = titleA
private val ProductDetailBinding2.N get() = titleB
private fun ProductDetailBinding2.R(monthData: MonthData?) = setMonthData(monthData)
