/*
 * Shows one month's item as a card with up to four cover thumbnails over a blurred background, and
 * cycles through its contents every three seconds while the fragment is resumed. initLoad hands
 * the constructor data to MonthViewModel, and setupContentsLayout and the timer task read it back
 * from there. The timer task calls moveList on the view model, then rebinds the background and
 * thumbnails on the main thread. onResume starts the timer only when there is more than one
 * content, and onPause tears it down, so both share the timer fields. onContentClick and
 * onCategory push detail or category screens onto the current activity.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import jp.wasabeef.glide.transformations.BlurTransformation

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade

import com.bumptech.glide.Glide

import app.databinding.ListGridBinding as TodayKidsPagerBinding

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import java.util.Timer
import java.util.TimerTask

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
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
 * Both arguments default to null. With a null data, no title or background is bound and the timer
 * never starts.
 */
class TodayKidsPagerFragment(private val data: MonthItem? = null, private val meta: Meta? = null) : Fragment() {
    private var fragmentContext: Context? = null
    private val monthViewModel: MonthViewModel by viewModels()
    private var _binding: TodayKidsPagerBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    val binding get() = _binding!!
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Assigned only in setupTimer, before the task that uses it is scheduled.
     */
    private lateinit var handler: Handler

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TodayKidsPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A null data or contents list counts as zero, so rotation needs at least two items.
        if ((data?.contents?.size ?: 0) > 1) {
            setupTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        // removeTimer nulls the timer, so the next onResume builds a fresh one.
        removeTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = monthViewModel
        binding.fragment = this
        initLoad()
        bindUI()
        setupRootLayout()
        setupContentsLayout()

        // 태블릿 처리
        binding.cardViewRoot.layoutParams = (binding.cardViewRoot.layoutParams as ConstraintLayout.LayoutParams).apply {
            // setupRootLayout ran earlier, so on tablets this 342 dp width replaces its 320 dp.
            // The right margin takes whatever screen width remains. For example, with widthPixels
            // 1600 and dp2px giving 684 and 40, the right margin is 1600 - 40 - 684 = 876.
            if (Common.isTablet(requireContext())) {
                width = DPIUtil.shared.dp2px(342F).toInt()
                leftMargin = DPIUtil.shared.dp2px(20F).toInt()
                rightMargin =
                    DPIUtil.shared.widthPixels - leftMargin - width
            } else {
                // On phones the width stays MATCH_PARENT from setupRootLayout, with equal 20 dp
                // margins on both sides.
                leftMargin = DPIUtil.shared.dp2px(20F).toInt()
                rightMargin = leftMargin
            }
        }
    }

    private fun bindUI() {
        // Splits only at the first tab, so "A\tB" gives month "A" and year "B". Without a tab,
        // first() and last() both return the whole title.
        binding.monthText.text = data?.title?.split("\t", limit = 2)?.first()
        binding.yearText.text = data?.title?.split("\t", limit = 2)?.last()
        // Each "." becomes "년" and "월" is appended, so "X.Y" is read aloud as "X년Y월".
        binding.monthText.contentDescription = data?.title?.split("\t", limit = 2)?.first()?.replace(".","년")?.let { it + "월" }
    }

    private fun initLoad() {
        // Must run before setupContentsLayout, which reads the contents back through getData().
        monthViewModel.setData(data)
        // An empty or null contents list yields no URL and setBackgroundCover returns early.
        setBackgroundCover(data?.contents?.firstOrNull()?.cover_image_info?.url)
    }

    private fun setBackgroundCover(url : String?) {
        // A missing URL leaves whatever background is already shown.
        if (url.isNullOrEmpty())
            return

        activity?.let {
            // Skips loading when the host activity is finishing or destroyed, or when it has been
            // detached.
            if (it.isFinishing || it.isDestroyed) {
                return
            }

            // Center-crops, then blurs with radius 50 at a sampling factor of 3.
            Glide.with(binding.imageViewBackgroundCover)
                .load(url)
                .transform(
                    CenterCrop(), BlurTransformation(50,3)
                )
                .into(binding.imageViewBackgroundCover)
        }
    }

    private fun setupRootLayout() {
        // Width is MATCH_PARENT on phones and 320 dp on tablets.
        binding.cardViewRoot.let {
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                val isTablet = Common.isTablet(requireContext())
                width = if (isTablet) {
                    DPIUtil.shared.dp2px(320F).toInt()
                } else {
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    private fun setupContentsLayout() {
        val contents = monthViewModel.getData().value?.contents

        // At most four contents are bound. With fewer, the remaining cards keep their earlier
        // state.
        contents?.take(4)?.forEachIndexed { i, content ->
            val cardView = when (i) {
                0 -> binding.cardView1
                1 -> binding.cardView2
                2 -> binding.cardView3
                3 -> binding.cardView4
                else -> return@forEachIndexed
            }!!

            val coverImage = when (i) {
                0 -> binding.coverImage1
                1 -> binding.coverImage2
                2 -> binding.coverImage3
                3 -> binding.coverImage4
                else -> return@forEachIndexed
            }!!

            cardView.apply {
                this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Uses the cover's own proportions, for example width 300 and height 400 give
                    // "300:400".
                    dimensionRatio =
                        "${content.cover_image_info?.width}" + ":" + "${content.cover_image_info?.height}"
                }
                // Posting queues the image load behind the layout change just made to the card.
                this.post {
                    bindCoverImage(
                        coverImage,
                        content.cover_image_info?.url
                    )
                }
            }
        }
    }

    private fun bindCoverImage(view: ImageView, url:String?) {
        // Center-crops, rounds the corners, and cross-fades in over 300 ms.
        Glide.with(view)
            .load(url)
            .transform(
                CenterCrop(),
                // 코너 4 dp
                RoundedCorners(DPIUtil.shared.dp2px(4F).toInt())
            )
            .transition(withCrossFade(300))
            .into(view)
    }


    private fun setupTimer() {
        // Prevents a second timer if onResume runs again without an intervening removeTimer.
        if (timer == null) {
            timer = Timer()
            handler = Handler(Looper.getMainLooper())
            val task = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's background thread, so the view work is posted
                    // to the main looper. The first run comes after 3000 ms, then every 3000 ms.
                    handler.post {
                        // Must come first, because the background and cards below read the data it
                        // has just changed.
                        monthViewModel.moveList()
                        val contents = monthViewModel.getData().value
                        setBackgroundCover(contents?.contents?.firstOrNull()?.cover_image_info?.url)
                        setupContentsLayout()
                    }
                }
            }
            timerTask = task
            timer?.schedule(task, 3000, 3000)
        }
    }

    private fun removeTimer() {
        // Cancelling drops future runs, but a runnable already posted to the handler still
        // executes.
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    fun onContentClick(content: ContentData) {
        // An id of 0 is ignored, so nothing is opened or logged.
        if (content.id == 0) return

        // The cast throws if the current activity is not a WelaaaBaseActivity.
        val activity = ActivityManager.shared.currentActivity as WelaaaBaseActivity
        // con_class 1, 2 and 3 map to klass, audiobook and eBook. Any other value also opens as
        // eBook.
        val type = when (content.con_class) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            3 -> Common.ContentType.eBook
            else -> Common.ContentType.eBook
        }
        activity.pushFragment(DetailFragment(content.id, type))

        val current = Pref.currentMainType
        // An unmatched tab gives an empty event name, which is still passed to the logger.
        val eventName = when (current) {
            Common.MainTabType.RECOMMEND.camelCase -> "Main_r_month_click"
            Common.MainTabType.EBOOK.camelCase -> "Main_e_month_click"
            Common.MainTabType.AUDIOBOOK.camelCase -> "Main_a_month_click"
            Common.MainTabType.WEBNOVEL.camelCase -> "Main_w_month_click"
            Common.MainTabType.KLASS.camelCase -> "Main_c_month_click"
            else -> ""
        }
        TrackingLogic.logAnalyticsLogEvent(
            eventName,
            TrackingLogic.getContentsProperties(content)
        )
    }

    fun onCategory() {
        val activity = ActivityManager.shared.currentActivity as WelaaaBaseActivity
        // Opens a category search sorted by newest. A null meta yields a Category with a null
        // code.
        val category = SearchContentsFragment(Common.SearchEntryPointType.CATEGORY).apply {
            this.category = Category(code = meta?.code)
            this.sortType = Common.SearchSortType.NEW
        }
        activity.pushFragment(category)
    }
}
