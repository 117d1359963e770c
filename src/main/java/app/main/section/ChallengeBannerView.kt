/*
 * Shows a challenge banner: setData takes the first Challenge from the section data and fills the
 * title, subtitle, badge image and "new" marker from it. A horizontal progress bar appears only
 * when the banner's type is BannerStatus.progress, and then the label is held to one ellipsized
 * line. Clicks on the card go to ClickActionListener with this view and code 20.
 */
package app.main.section

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import kr.co.quasanex.youngkangapp.R
import app.databinding.ProgressItemBinding
import app.ui.choice.ClickActionListener
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.challenge.BannerStatus
import kr.co.quasanex.youngkangapp.connection.model.challenge.Challenge

class ChallengeBannerView(context: Context, type: Common.ContentType?) : SectionView(context, type, CurationViewType.TYPE_CHALLENGE_BANNER) {

    /**
     * Inflated with no parent and not attached; init then adds the root to this FrameLayout.
     */
    val binding: ProgressItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_badge_main, null, false)

    var challenge: Challenge? = null

    init {
        addView(binding.root)
    }

    override fun setData(data: BannerListData) {
        super.setData(data)
        val dataItems = data.items ?: return
        // Expects items to be an ArrayList whose first element, if any, is a Challenge; an empty
        // list leaves challenge null and every field below is cleared.
        challenge = (dataItems as ArrayList<*>).firstOrNull() as Challenge?
        val banner = challenge?.banner
        val badge = challenge?.badge
        binding.labelView.text = banner?.title
        binding.percentView.text = banner?.subtitle
        BindingUtils.loadUrl(binding.imageViewBadge, badge?.image_url)

        // The marker shows only when is_new is exactly true; a null badge or null flag hides it.
        binding.imageViewNew.visibility = if (badge?.is_new == true) View.VISIBLE else View.GONE

        val bannerType = banner?.type
        binding.horizontalProgressBar.apply {
            if (bannerType == BannerStatus.progress) {
                // A missing badge counts as 0. With the clamp below, 0.03 becomes 0.05, 0 stays 0
                // and 0.4 is unchanged.
                val progressValue = badge?.progress ?: 0f

                // very small non-zero progress is shown as a minimal bar
                progress = if (progressValue > 0 && progressValue <= 0.05f) 0.05f else progressValue
                visibility = View.VISIBLE
                binding.labelView.apply {
                    this.setLines(1)
                    this.ellipsize = TextUtils.TruncateAt.END
                }
            } else {
                visibility = View.GONE
            }
        }

        // Each setData call installs a fresh listener on the root.
        binding.root.setOnClickListener(ClickActionListener(this, 20))
    }
}
