/*
 * Fills a layout of several images from a list of main banners. The first two banners load into
 * the upper images, and the first also sets the container's tint and its tap target. The banner at
 * index 3 on tablets, or index 2 on phones, loads into the lab image, which opens
 * LaboratoryFragment when tapped. Every lookup uses getOrNull, so a null or short list just leaves
 * images unloaded and tints cleared. Both click handlers act only when baseActivity is a
 * WelaaaBaseActivity, and each tap logs its own analytics event.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import app.databinding.FourIconBinding as LabBannerBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.laboratory.LaboratoryFragment

/**
 * baseActivity may be null or another activity type, in which case both taps only log their
 * events.
 */
class LabBannerView(context: Context, contentType: Common.ContentType?, private val baseActivity: FragmentActivity?) :
    MainTypeBaseView(context, contentType = contentType, mainType = MainType.TYPE_NOTI_BANNER) {

    private val binding: LabBannerBinding = LabBannerBinding.inflate(LayoutInflater.from(context))


    init {
        // Full width and content height, so the banner spans the list row.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    private fun bindBanner(bannerList: ArrayList<APIMainBanner.BannerData>?) {
        val firstBanner = bannerList?.getOrNull(0)

        // Glide gets a null model when the banner or its URL is missing, so no image is shown.
        Glide.with(context)
            .load(firstBanner?.bestUrl)
            .into(binding.imageViewFirst)

        Glide.with(context)
            .load(bannerList?.getOrNull(1)?.bestUrl)
            .into(binding.imageViewSecond)

        // bg_color must be six hex digits; prefixing "ff" makes it opaque. A missing banner or
        // colour leaves the tint cleared.
        binding.container.backgroundTintList =
            firstBanner?.bg_color?.takeIf { it.isNotEmpty() }?.let {
                ColorStateList.valueOf(Color.parseColor("#ff$it"))
            }

        // The listener captures firstBanner from this bind, and missing action fields reach
        // parseDeepLink as empty strings.
        binding.container.setOnClickListener {
            TrackingLogic.logAnalyticsLogEvent("Main_r_band_banner_update_click", emptyMap())

            (baseActivity as? WelaaaBaseActivity)?.apply {
                parseDeepLink(firstBanner?.action_type ?: "", firstBanner?.action_param ?: "")
            }

        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun bindLabBanner(bannerList: ArrayList<APIMainBanner.BannerData>?) {
        // 태블릿은 네 번째, 폰은 세 번째 배너를 연구소 배너로 사용
        val labBanner = bannerList?.getOrNull(when (Common.isTablet(context)) {
            // Index 3 on tablets and 2 on phones; a shorter list loads no image and leaves the
            // tint cleared.
            true -> 3
            false -> 2
        })
        Glide.with(context)
            .load(labBanner?.bestUrl)
            .into(binding.imageViewLab)
        // Tapping the lab image opens LaboratoryFragment whichever banner supplied the picture,
        // and even when no banner exists at that index.
        binding.imageViewLab.setOnClickListener {
            TrackingLogic.logAnalyticsLogEvent("Main_r_banner_lab_click", emptyMap())
            (baseActivity as? WelaaaBaseActivity)?.pushFragment(LaboratoryFragment())
        }
        // Follows the same six-digit colour rule as the container's tint above.
        binding.imageViewLab.backgroundTintList =
            labBanner?.bg_color?.takeIf { it.isNotEmpty() }?.let { ColorStateList.valueOf(Color.parseColor("#ff$it")) }
    }


    override fun setData(data: SectionInfo) {
        super.setData(data)

        if (data.sectionData == null) return

        // A safe cast, so data that is not a banner list becomes null and both binders show
        // nothing.
        val bannerList = data.sectionData as? ArrayList<APIMainBanner.BannerData>
        bindBanner(bannerList)
        bindLabBanner(bannerList)
    }


}
