/*
 * A fragment that fills a container with one remote image per entry of getUrls(). The container is
 * sized to the screen width, or half of it on tablets. onCreateView inflates the layout, passes it
 * to setupView and stores the binding, then adds an ImageView for each URL. Each image is loaded
 * through Glide with caching off into an ImageLoadTarget, which reads the binding back to size the
 * view. URLs containing "button" also get a MembershipCancelClickListener.
 */
package app.payment

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.databinding.LinearContainerBinding
import app.membership2.MembershipCancelClickListener
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems

open class PaymentItemsFragment(val fromType: String,
                                val paymentData: APIPaymentItems.PaymentData): BaseFragment() {
    /**
     * Stays null until onCreateView runs. Until then, ImageLoadTarget sees a width of 0.
     */
    var binding: LinearContainerBinding? = null
    @JvmField var urls: List<String> = listOf()

    /**
     * Open so that subclasses can supply the list. The base version returns urls, which is empty
     * by default.
     */
    open fun getUrls(): List<String> = urls

    override fun initViews() {}

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val activity = requireActivity() as FragmentStackActivity
        FragmentStackActivity.openDelayed(activity,
                PaymentItemsFragment::class.java)
        val inflatedBinding = LinearContainerBinding.inflate(inflater, null, false)
        setupView(inflater, inflatedBinding.root)
        // Set before the image loop, which checks it and hands this fragment to ImageLoadTarget to
        // read the container from.
        binding = inflatedBinding
        inflatedBinding.itemContainer?.let { containerView ->
            val layoutParams = containerView.layoutParams as ViewGroup.LayoutParams
            // Example: on a tablet with widthPixels 1600, the container is 800px wide; on a phone
            // it takes the full width.
            layoutParams.width = if (Common.isTablet(requireContext())) {
                (DPIUtil.shared.widthPixels * 0.5f).toInt()
            } else {
                DPIUtil.shared.widthPixels
            }
            containerView.layoutParams = layoutParams
        }
        if (binding != null) {
            // One full-width image per URL; its height is set once the bitmap has loaded.
            for (imageUrl in getUrls()) {
                // Skips every remaining URL once the binding or context is gone, because
                // requireContext would throw without a context.
                if (binding == null || context == null) continue

                val imageView = ImageView(requireContext())
                // The height starts at 0, so the view takes no space until ImageLoadTarget sets it
                // from the loaded bitmap.
                imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)

                binding?.itemContainer?.addView(imageView)

                // A case-sensitive substring match anywhere in the URL, including the host or the
                // query.
                if (imageUrl.contains("button")) {
                    imageView.setOnClickListener(
                            MembershipCancelClickListener(this)
                    )
                }

                // Both disk and memory caching are turned off, so each call to onCreateView
                // downloads every image again.
                Glide.with(this).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ImageLoadTarget(imageView, this))
            }
        }
        // Falls back to an empty View when there is no binding.
        return binding?.root ?: View(requireContext())
    }
}
