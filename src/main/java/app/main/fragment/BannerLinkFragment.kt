/*
 * Shows one linked banner image and forwards the banner's action type and parameter to the
 * activity's deep-link parser when tapped. Fields are set before the view is built; the click
 * listener reads bannerData when the tap happens, not when the view is created.
 */
package app.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import app.databinding.ImageUrlBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class BannerLinkFragment: Fragment() {
    var binding: ImageUrlBinding? = null
    var bannerData: APIMainBanner.BannerData? = null
    var description: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is normally set before the view is created; when the system recreates the
        // fragment it is inflated here.
        if (binding == null) binding = ImageUrlBinding.inflate(inflater)
        // Throws ClassCastException unless the image view sits in a FrameLayout.
        val layoutParams = binding?.imageView?.layoutParams as FrameLayout.LayoutParams
        val leftMargin = DPIUtil.shared.dp2px(20f).toInt()
        // On tablets the image fills a 320dp column after a 20dp left margin and the right margin
        // takes the rest of the screen width: 1600px at density 2 gives 920px. Phones get 20dp
        // each side.
        val rightMargin = when (Common.isTablet(requireContext())) {
            true -> (DPIUtil.shared.widthPixels - leftMargin - DPIUtil.shared.dp2px(320f)).toInt()
            else -> leftMargin
        }
        layoutParams.leftMargin = leftMargin
        layoutParams.rightMargin = rightMargin

        binding?.imageUrl = bannerData?.bestUrl

        binding?.imageView?.setOnClickListener {
            // A null bannerData sends empty strings for both arguments.
            val model = this.bannerData
            (requireActivity() as? WelaaaBaseActivity)?.parseDeepLink(model?.action_type ?: "", model?.action_param ?: "")
        }

        binding?.imageView?.contentDescription = description

        return binding?.root
    }

    override fun onDetach() {
        // Releases the displayed bitmap when the fragment is detached.
        binding?.imageView?.setImageBitmap(null)
        super.onDetach()
    }
}
