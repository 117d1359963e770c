/*
 * Shows one month's item as a card of up to four cover images over a tinted, blurred background,
 * and cycles it every three seconds while the fragment is resumed. The initializer picks a content
 * type and a recommend-tab flag from Pref.currentMainType. onViewCreated sizes the card, applies
 * per-type layout, hands data and meta to MonthViewModel and binds the covers. onResume starts a
 * Timer whose task posts to the main looper, calls monthViewModel.moveList(), then redraws
 * background and covers from the view model's data; onPause and onDetach cancel it. Category and
 * content clicks push a search or detail fragment onto the current activity and log an analytics
 * event.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import kr.co.quasanex.youngkangapp.R
import app.databinding.ProductDetailBinding2 as MonthPagerBinding

import jp.wasabeef.glide.transformations.BlurTransformation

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

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.util.Timer
import java.util.TimerTask

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.SearchEntryPointType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.Common.ServiceType
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.main.model.Meta
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.main.MonthViewModel

/**
 * data feeds the view model, the initial background and the timer check in onResume; meta supplies
 * the category code used by onCategory.
 */
class MonthPagerFragment(private val data: MonthItem? = null, private val meta: Meta? = null) : Fragment() {

    private var _binding: MonthPagerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    val binding: MonthPagerBinding get() = _binding!!

    private var fragmentContext: Context? = null

    /**
     * A non-null timer means rotation is scheduled; setupTimer uses that as its guard and
     * removeTimer clears all three together.
     */
    private var handler: Handler? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    var contentType: ContentType?
    private val monthViewModel by viewModels<MonthViewModel>()
    var isRecommendTab: Boolean

    /**
     * Runs at construction, so the tab read from Pref then is fixed for this instance; KIDS and
     * any unmatched tab fall back to audiobook.
     */
    init {
        val mainType = Pref.currentMainType
        contentType = when {
            mainType == MainTabType.AUDIOBOOK.camelCase -> ContentType.audiobook
            mainType == MainTabType.KIDS.camelCase -> ContentType.audiobook
            mainType == MainTabType.WEBNOVEL.camelCase -> ContentType.webNovel
            mainType == MainTabType.EBOOK.camelCase -> ContentType.eBook
            else -> ContentType.audiobook
        }

        isRecommendTab = Pref.currentMainType == MainTabType.RECOMMEND.camelCase
    }

    /**
     * Reads the view model's contents rather than the constructor data, so after moveList the
     * covers follow the shifted order; index 0 fills the main cover and 1 to 3 the sub covers, and
     * with fewer than four items the remaining views keep their previous image.
     */
    private fun bindCoverImage() {
        val contents = monthViewModel.data.value?.contents
        if (context == null) {
            return
        }
        // Returns early when detached, because the binding and Glide both need a live view.
        val binding = binding

        contents?.take(4)?.forEachIndexed { index, data ->
            when (index) {
                0 -> binding.imageViewMainCover
                1 -> binding.imageViewSubCover1
                2 -> binding.imageViewSubCover2
                3 -> binding.imageViewSubCover3
                else -> null
            }?.let {
                Glide.with(it)
                    .load(data.cover_image_url)
                    .transform(CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(4f).toInt()))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(it)
            }
        }
    }

    /**
     * Web novels get a square main cover (101:101); every other type gets a portrait 180:262
     * ratio.
     */
    private fun bindUI() {
        binding.cardViewMainCover.apply {
            val param = layoutParams as ConstraintLayout.LayoutParams
            param.dimensionRatio = if (contentType == ContentType.webNovel) {
                "101:101"
            } else {
                "180:262"
            }
            layoutParams = param
        }

        binding.cardViewMiddle.apply {
            val param = layoutParams as LinearLayout.LayoutParams
            // The value goes straight into LayoutParams, so it is in pixels, not dp.
            param.topMargin = if (contentType == ContentType.webNovel) {
                8
            } else {
                10
            }
            layoutParams = param
        }

        binding.cardViewBottom.apply {
            val param = layoutParams as LinearLayout.LayoutParams
            param.topMargin = if (contentType == ContentType.webNovel) {
                8
            } else {
                10
            }
            layoutParams = param
        }

        // On the recommend tab the month label and move icon are hidden and the category area is
        // disabled, matching the early return in onCategory.
        binding.textViewMonth.visibility = if (isRecommendTab) View.GONE else View.VISIBLE

        binding.imageViewMove.visibility = if (isRecommendTab) View.GONE else View.VISIBLE

        binding.layoutCategory.isEnabled = !isRecommendTab
    }

    /**
     * Must run before bindCoverImage, which reads the contents set here; the first background uses
     * the constructor data before any rotation.
     */
    private fun initLoad() {
        monthViewModel.setData(data)
        monthViewModel.setMeta(meta)
        monthViewModel.setIsRecommendTab(isRecommendTab)
        setBackgroundCover(data?.contents?.firstOrNull(), data?.contentServiceType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.fragmentContext = context
    }

    fun onCategory() {
        if (isRecommendTab) {
            return
        }

        (ActivityManager.shared.currentActivity as WelaaaBaseActivity).pushFragment(SearchContentsFragment(SearchEntryPointType.CATEGORY).also {
            it.category = Category(code = meta?.code)
            it.sortType = SearchSortType.NEW
        })

        // Types without a mapping log an empty event name.
        val eventName = when (contentType) {
            ContentType.eBook -> "Main_e_month_list_click"
            ContentType.audiobook -> "Main_a_month_list_click"
            ContentType.webNovel -> "Main_w_month_list_click"
            ContentType.klass -> "Main_c_month_list_click"
            else -> ""
        }
        TrackingLogic.logAnalyticsLogEvent(eventName, emptyMap())
    }

    fun onContentClick(content: ContentData) {
        // An id of 0 is treated as no real content and ignored.
        if (content.id == 0) {
            return
        }

        (ActivityManager.shared.currentActivity as WelaaaBaseActivity).pushFragment(DetailFragment(content.id, when (content.con_class) {
            1 -> ContentType.klass
            2 -> ContentType.audiobook
            3 -> ContentType.eBook
            else -> ContentType.eBook
        }))

        // Reads the tab from Pref again at click time, so the event follows the current tab rather
        // than contentType fixed at construction.
        val mainType = Pref.currentMainType
        val eventName = when {
            mainType == MainTabType.RECOMMEND.camelCase -> {
                "Main_r_month_click"
            }
            mainType == MainTabType.EBOOK.camelCase -> {
                "Main_e_month_click"
            }
            mainType == MainTabType.AUDIOBOOK.camelCase -> {
                "Main_a_month_click"
            }
            mainType == MainTabType.WEBNOVEL.camelCase -> {
                "Main_w_month_click"
            }
            mainType == MainTabType.KLASS.camelCase -> {
                "Main_c_month_click"
            }
            else -> ""
        }
        TrackingLogic.logAnalyticsLogEvent(eventName, TrackingLogic.getContentsProperties(content))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MonthPagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        removeTimer()
    }

    override fun onPause() {
        super.onPause()

        removeTimer()
    }

    override fun onResume() {
        super.onResume()

        // Uses the constructor data; with zero or one item there is nothing to cycle, so no timer
        // starts.
        if ((data?.contents?.size ?: 0) > 1) {
            setupTimer()
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so nulling it lets the next setupTimer
     * build a new one; a null handler also makes a tick already running post nothing.
     */
    private fun removeTimer() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
        handler = null
    }

    private fun setBackgroundCover(content: ContentData?, serviceType: ServiceType?) {
        // No URL or an empty one leaves the current background untouched.
        val contentImage = content?.cover_image_url ?: return
        if (contentImage.isEmpty()) {
            return
        }

        val activity = activity ?: return
        if (activity.isFinishing && this.activity?.isDestroyed != false) {
            return
        }

        // Chooses the tint drawable behind the blurred cover; an unmatched or null service type
        // uses the eBook drawable.
        val resId = when (serviceType) {
            ServiceType.EBOOK -> {
                R.drawable.img_cover_bg_ebook
            }
            ServiceType.AUDIOBOOK -> {
                R.drawable.img_cover_bg_audiobook
            }
            ServiceType.WEBNOVEL -> {
                R.drawable.img_cover_bg_webnovel
            }
            ServiceType.KIDS -> {
                R.drawable.img_cover_bg_kids
            }
            else -> {
                R.drawable.img_cover_bg_ebook
            }
        }
        binding.layoutBackground.setBackgroundResource(resId)

        // BlurTransformation(50, 3) blurs with radius 50 after downsampling by 3, so the cover
        // reads as a soft backdrop.
        Glide.with(binding.imageViewBackgroundCover)
            .load(contentImage)
            .transform(CenterCrop(), BlurTransformation(50, 3))
            .into(binding.imageViewBackgroundCover)
    }

    /**
     * setup timer
     */
    private fun setupTimer() {
        // Stops a second onResume without a pause in between from scheduling a duplicate timer.
        if (timer != null) {
            return
        }

        if (context == null) {
            removeTimer()
            return
        }

        timer = Timer()
        // TimerTask runs on the Timer's background thread, so view and view model work is posted
        // to the main looper.
        handler = Handler(Looper.getMainLooper())
        val task = object : TimerTask() {
            override fun run() {
                handler?.post {
                    monthViewModel.moveList()
                    setBackgroundCover(monthViewModel.data.value?.contents?.firstOrNull(), data?.contentServiceType)
                    bindCoverImage()
                }
            }
        }
        timerTask = task

        // First tick after 3000 ms, then every 3000 ms until removeTimer cancels it.
        timer?.schedule(task, 3000, 3000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = monthViewModel
        binding.fragment = this
        binding.cardViewRoot.apply {
            val param = layoutParams as ConstraintLayout.LayoutParams
            // On tablets the card is 320 dp wide with a 20 dp left margin and the right margin
            // takes the rest of the screen; at 1600 px width and density 2 that is 640 px wide, 40
            // px left and 1600 − 40 − 640 = 920 px right.
            if (Common.isTablet(requireContext())) {
                param.width = DPIUtil.shared.dp2px(320f).toInt()
                param.leftMargin = DPIUtil.shared.dp2px(20f).toInt()
                param.rightMargin = DPIUtil.shared.widthPixels - param.leftMargin - param.width
            }
            layoutParams = param
        }
        // Layout is applied first, then initLoad fills the view model, and only then can
        // bindCoverImage find contents to draw.
        bindUI()
        initLoad()
        bindCoverImage()
    }
}
