/*
 * Shows one rolling banner image from imageUrl as a view pager page, with Glide skipping both its
 * memory and disk caches so every load fetches the URL again. The binding is inflated once, when
 * the fragment is constructed from the given Context. onCreateView sets the side margins and
 * starts the load, and onDetach clears the image. imageUrl is read only in onCreateView, so it
 * must be set before the pager creates the view.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import app.databinding.BannerPagerBinding3 as RollingBannerBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy

class RollingBannerNoCachePagerFragment @SuppressLint("ValidFragment") constructor(private val baseContext : Context) : Fragment() {

    /**
     * Inflated at construction rather than in onCreateView, so every onCreateView call returns
     * this same root view.
     */
    private var binding = RollingBannerBinding.inflate(LayoutInflater.from(baseContext))
    var imageUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (binding?.imageViewBanner?.layoutParams as FrameLayout.LayoutParams).also {
            // on tablets the 320dp wide banner is centered horizontally
            val margin = when(Common.isTablet(requireContext())) {
                // The margin is half the screen minus half the banner width. For example, with
                // widthPixels 1200 and 320dp at 640px, each side gets 600 - 320 = 280px.
                true -> ((DPIUtil.shared.widthPixels / 2.0f) - ((DPIUtil.shared.dp2px(320f)) / 2.0f)).toInt()
                false -> DPIUtil.shared.dp2px(20f).toInt()
            }

            it.leftMargin = margin
            it.rightMargin = margin
        }

        // The source is reloaded every time the view is created, because no cached copy is kept.
        Glide.with(requireContext())
            .load(imageUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()))
            .into(binding?.imageViewBanner ?: ImageView(requireContext()))

        return binding?.root
    }

    override fun onDetach() {
        // Drops the displayed bitmap so the detached page stops holding it.
        binding?.imageViewBanner?.setImageBitmap(null)
        super.onDetach()
    }

}
