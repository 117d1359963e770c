/*
 * Renders one monthly-pick card: the first content's blurred cover as a backdrop, up to four
 * thumbnails, and month data pushed into a fragment-scoped view model that the layout binds to.
 * The main tab read from Pref at construction decides the cover ratio, spacing and whether the
 * month controls show. Tapping a content opens its detail screen and logs a tab-specific event.
 * While resumed with more than one content, a timer runs a PeriodicTask every 3 seconds; onPause
 * and onDetach stop it through cancelTimer.
 */
package app.main.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.content.MonthItemViewModel
import app.databinding.CardGridBinding5
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Meta
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import java.util.Timer

class MonthItemFragment(
    val monthItem: MonthItem? = null,
    val meta: Meta? = null
): Fragment() {
    var binding: CardGridBinding5? = null
    var timer: Timer? = null
    var timerTask: PeriodicTask? = null
    var handler: Handler? = null

    /**
     * Evaluated once when the fragment is constructed; KIDS and any unlisted tab fall back to
     * audiobook.
     */
    var contentType: Common.ContentType = run {
        val mainType = Pref.currentMainType
        when {
            mainType == Common.MainTabType.AUDIOBOOK.camelCase -> Common.ContentType.audiobook
            mainType == Common.MainTabType.KIDS.camelCase -> Common.ContentType.audiobook
            mainType == Common.MainTabType.WEBNOVEL.camelCase -> Common.ContentType.webNovel
            mainType == Common.MainTabType.EBOOK.camelCase -> Common.ContentType.eBook
            else -> Common.ContentType.audiobook
        }
    }

    /**
     * Scoped to this fragment, so each card keeps its own view model.
     */
    val viewModel: MonthItemViewModel by viewModels()

    var isRecommendTab : Boolean = false

    /**
     * Runs after the property initializers above, so it overwrites the false default.
     */
    init {
        val mainType = Pref.currentMainType
        isRecommendTab = mainType == Common.MainTabType.RECOMMEND.camelCase
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardGridBinding5.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel
        binding!!.model = this

        binding!!.apply {
            val rootLayoutParams = cardViewRoot.layoutParams as ConstraintLayout.LayoutParams
            // On tablets the card is 320dp wide, starts 20dp from the left, and the right margin
            // fills the rest of the screen width; phones keep the layout's own params.
            if (Common.isTablet(requireContext())) {
                val margin = DPIUtil.shared.dp2px(20f).toInt()
                rootLayoutParams.width = DPIUtil.shared.dp2px(320f).toInt()
                rootLayoutParams.leftMargin = margin
                rootLayoutParams.rightMargin = DPIUtil.shared.widthPixels - margin - rootLayoutParams.width
            }
            cardViewRoot.layoutParams = rootLayoutParams

            cardViewMainCover.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Web novels use a square cover; every other type uses a 180:262 portrait
                    // ratio.
                    dimensionRatio = contentType.let {
                        if (it == Common.ContentType.webNovel) {
                            "101:101"
                        } else {
                            "180:262"
                        }
                    }
                }
            }

            cardViewMiddle.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    // These margins are raw pixel values, not converted from dp like the ones
                    // above.
                    topMargin = contentType.let {
                        if (it == Common.ContentType.webNovel) {
                            8
                        } else {
                            10
                        }
                    }
                }
            }

            cardViewBottom.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = contentType.let {
                        if (it == Common.ContentType.webNovel) {
                            8
                        } else {
                            10
                        }
                    }
                }
            }

            // The recommend tab hides both month controls and disables layout1, matching the
            // monthSelection flag passed to the view model below.
            textViewMonth.visibility = when (isRecommendTab) {
                true -> View.GONE
                else -> View.VISIBLE
            }

            imageViewMove.visibility = when (isRecommendTab) {
                true -> View.GONE
                else -> View.VISIBLE
            }

            layout1.isEnabled = !isRecommendTab
        }

        // Must run before loadThumbnails, which reads the contents back from viewModel.monthItem
        // rather than from the constructor argument.
        viewModel.apply {
            fillMonthItem(this@MonthItemFragment.monthItem)
            contentData.setValue(meta)
            monthSelection.setValue(isRecommendTab)
        }
        // Only the first content's cover is used as the backdrop; a null or empty list leaves the
        // background untouched.
        val content = monthItem?.contents?.firstOrNull()
        setBackgroundCover(content, monthItem?.contentServiceType)
        loadThumbnails()
    }

    fun loadThumbnails() {
        // Null when the view model holds no month item, and then nothing loads.
        val contents = (viewModel.monthItem.value as MonthItem?)?.contents
        if (context == null) {
            return
        }
        binding!!.run {
            // Contents map to slots in the order image5, image2, image3, image4; items past the
            // fourth are dropped, and with fewer than four the remaining slots are not cleared.
            contents?.take(4)?.forEachIndexed { index, contentData ->
                when (index) {
                    0 -> image5
                    1 -> image2
                    2 -> image3
                    3 -> image4
                    else -> null
                }?.let {
                    // Center-cropped with 4dp rounded corners; the cross-fade has zero duration,
                    // so images appear without animation.
                    Glide.with(it).load(contentData.cover_image_url)
                        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(4f).toInt()))
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(0).build()))
                        .into(it)
                }
            }
        }
    }

    fun onClickContent(content: ContentData) {
        // Content with id 0 is ignored: no navigation and no analytics event.
        content.id.takeIf { it != 0 } ?: return

        // The cast below throws if the current activity is null or not a WelaaaBaseActivity.
        val activity = ActivityManager.shared.currentActivity
        // Any class other than 1 or 2 opens as an eBook detail.
        val conType = when (content.con_class) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            3 -> Common.ContentType.eBook
            else -> Common.ContentType.eBook
        }
        (activity as WelaaaBaseActivity).pushFragment(
            DetailFragment(content.id, conType, null)
        )

        val mainType = Pref.currentMainType
        // An unlisted tab yields an empty event name, which is still passed to the logger.
        val mainTabType = when {
            mainType == Common.MainTabType.RECOMMEND.camelCase  -> "Main_r_month_click"
            mainType == Common.MainTabType.EBOOK.camelCase  -> "Main_e_month_click"
            mainType == Common.MainTabType.AUDIOBOOK.camelCase -> "Main_a_month_click"
            mainType == Common.MainTabType.WEBNOVEL.camelCase -> "Main_w_month_click"
            mainType == Common.MainTabType.KLASS.camelCase -> "Main_c_month_click"
            else -> ""
        }
        TrackingLogic.logAnalyticsLogEvent(mainTabType, TrackingLogic.getContentsProperties(content))
    }

    /**
     * Nulls every field after cancelling, so repeated calls do nothing and onResume can schedule a
     * fresh timer.
     */
    fun cancelTimer() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
        handler = null
    }

    fun setBackgroundCover(content: ContentData?, serviceType: Common.ServiceType?) {
        val url = content?.cover_image_url
        if (url.isNullOrEmpty()) {
            return
        }

        // With no activity nothing is drawn; a finishing activity is skipped only once it is also
        // destroyed.
        if (activity != null) {
            if (this.activity?.isFinishing == true) {
                val activity = activity
                if (activity == null || activity.isDestroyed) {
                    return
                }
            }

            // Picks the background drawable by service type, using the EBOOK one for null or
            // unlisted types.
            val drawable = when (serviceType) {
                Common.ServiceType.EBOOK -> 2131230928
                Common.ServiceType.AUDIOBOOK -> 2131230927
                Common.ServiceType.WEBNOVEL -> 2131230930
                Common.ServiceType.KIDS -> 2131230929
                else -> 2131230928
            }
            binding!!.run {
                layout2.setBackgroundResource(drawable)

                // Blurred with radius 50 after sampling down by 3, and center-cropped to the view.
                Glide.with(imageViewBackgroundCover)
                    .load(url)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), jp.wasabeef.glide.transformations.BlurTransformation(50, 3))
                    .into(imageViewBackgroundCover)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    override fun onDetach() {
        super.onDetach()
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()

        // One content gives hasMore false and no timer; three contents start one. The timer !=
        // null check keeps a second resume from stacking another timer.
        val fromCount = monthItem?.contents?.size ?: 0
        val hasMore = fromCount > 1
        if (hasMore.not() || timer != null) {
            return
        }

        if (context == null) {
            cancelTimer()
            return
        }

        timer = Timer()
        // Handler and task are created together with the timer, so cancelTimer clears all three at
        // once.
        handler = Handler(Looper.getMainLooper())
        timerTask = PeriodicTask(this, 1)
        // First run after 3 seconds, then every 3 seconds on the Timer's own background thread.
        timer?.schedule(timerTask, 3000, 3000)
    }
}
