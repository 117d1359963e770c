/*
 * Loads one image URL with 12dp rounded corners into a view centred in a 320dp column on tablets,
 * bypassing Glide's memory and disk caches. The image is cleared when the fragment detaches.
 */
package app.main.fragment

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.databinding.ImageUrlBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class RoundedImageFragment: Fragment() {
    var binding: ImageUrlBinding? = null
    var imageUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Like the banner fragments, binding is normally set before the view is created; when the
        // system recreates the fragment it is inflated here.
        if (binding == null) binding = ImageUrlBinding.inflate(inflater)
        val layoutParams = binding?.imageView?.layoutParams as FrameLayout.LayoutParams
        // Tablet margins are half of what is left after 320dp, so the image is centred: 1600px
        // width at density 2 gives 800 - 320 = 480px each side. Phones use 20dp.
        val margin = when (Common.isTablet(requireContext())) {
            true -> DPIUtil.shared.widthPixels / 2f - DPIUtil.shared.dp2px(320f) / 2
            else -> DPIUtil.shared.dp2px(20f)
        }.toInt()
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin

        // With both caches off, each view creation downloads and decodes the image again.
        Glide.with(requireContext())
            .load(imageUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()))
            .into(binding?.imageView ?: ImageView(requireContext()))

        return binding?.root
    }

    override fun onDetach() {
        // Drops the bitmap reference so the detached view does not hold the image.
        binding?.imageView?.setImageBitmap(null)
        super.onDetach()
    }
}
