/*
 * Shows the detail screen for a single piece of content, held in detailData, as the only row of a
 * RecyclerView. When the adapter is attached, it builds up to two video web views from the first
 * two entries of detailData.youtube_urls. Each bind moves those views into their card containers,
 * and detaching destroys them through releaseWebViews. onCreateViewHolder inflates the layout and
 * keeps its rolling image view for later cleanup. onBindViewHolder shows or hides sections by
 * contentType and wires taps to a search screen pushed on the current FragmentStackActivity.
 */
package app.detail2

import app.databinding.MainContentBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.search2.SearchRequest
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView
import kr.co.quasanex.youngkangapp.common.view.LinkTextView
import kr.co.quasanex.youngkangapp.common.view.YoutubeWebView
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.Locale

/**
 * contentType decides which info blocks are shown. detailFragment may be null only when the
 * content has no images, because binding the image pager dereferences it with !!.
 */
class ContentDetailAdapter(
    var contentType: Common.ContentType,
    val detailFragment: DetailFragment?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), YoutubeWebView.OnYoutubeWebViewListener {
    /**
     * Holds the layout from the latest onCreateViewHolder call. Each call overwrites it, and with
     * a single row there is normally only one.
     */
    private var binding: MainContentBinding? = null

    /**
     * Kept from onCreateViewHolder so that releaseWebViews can stop its timer and clear its
     * adapter after the holder is gone.
     */
    private var imageRollingView: AutoRollingView? = null

    /**
     * These views are created at attach time and live across binds. They are null before the first
     * attach and again after each release.
     */
    private var topYoutubeView: YoutubeWebView? = null
    private var bottomYoutubeView: YoutubeWebView? = null

    /**
     * Read both at attach time and at every bind. Set it before the adapter is attached, because
     * the video views are only built when their fields are null.
     */
    var detailData = APIDetailContent.DetailData()

    /**
     * Every context lookup in this adapter goes through here, so strings and new views use
     * whichever activity ActivityManager tracks, not the RecyclerView's own context.
     */
    fun currentContext(): Context {
        return ActivityManager.shared.currentActivity ?: Activity()
    }

    /**
     * For each video view it loads a blank page, clears the cache and history, then destroys the
     * view. The field is nulled afterwards so the next attach builds a fresh view. Calling this
     * twice is harmless, because every step is a null-safe call.
     */
    fun releaseWebViews() {
        imageRollingView?.timerCancel()
        imageRollingView?.clearAdapter()

        val topWebView = topYoutubeView
        topWebView?.loadUrl("about:blank")
        topWebView?.clearCache(true)
        topWebView?.clearHistory()
        topWebView?.destroy()
        topYoutubeView = null

        val bottomWebView = bottomYoutubeView
        bottomWebView?.loadUrl("about:blank")
        bottomWebView?.clearCache(true)
        bottomWebView?.clearHistory()
        bottomWebView?.destroy()
        bottomYoutubeView = null
    }

    /**
     * Throws ClassCastException if the current context is not a FragmentStackActivity. A null
     * property leaves searchProperty null; otherwise it becomes a one-element list.
     */
    fun startSearch(query: String?, property: Common.SearchProperty?) {
        val currentActivityContext = currentContext() as FragmentStackActivity
        val fragment = SearchRequest(Common.SearchEntryPointType.SEARCH)
        fragment.keyword = query
        fragment.searchProperty = property?.let { p -> listOf(p) }
        currentActivityContext.pushFragment(fragment)
    }

    /** A name link in the detail text (DetailViewHolder.createLinkView): searches for it as typed. */
    fun onClickSearch(query: String?) = startSearch(query, null)

    /**
     * The whole detail is one row, so onBindViewHolder never looks at position.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The null checks mean a second attach without a release in between keeps the existing views
     * and their loaded pages.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val topVideoId = detailData.youtube_urls.getOrNull(0)
        if (!topVideoId.isNullOrEmpty()) {
            if (topYoutubeView == null) {
                // The width is the screen minus a side margin, and the height is 16:9 with integer
                // truncation. For example, on a 1080px screen where dp2px(40f) returns 120, width
                // is 960 and height is 960*9/16 = 540.
                val marginDp = if (Common.isTablet(currentContext())) 120f else 40f
                val width =
                    DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(marginDp).toInt()
                val height = width * 9 / 16
                topYoutubeView = YoutubeWebView(currentContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(width, height)
                    val topUrl = detailData.youtube_urls.getOrNull(0)
                    if (topUrl != null) loadHtml(topUrl)
                    // setType tags this as the first video. onClickYoutubeButton logs whatever
                    // type it receives under the "type" key.
                    setType(1)
                    setOnYoutubeWebViewListener(this@ContentDetailAdapter)
                }
            }
        }
        // Same construction for the second URL, except the page is loaded with loadUrl and the
        // view is tagged type 2.
        val bottomVideoId = detailData.youtube_urls.getOrNull(1)
        if (!bottomVideoId.isNullOrEmpty()) {
            if (bottomYoutubeView == null) {
                val marginDp = if (Common.isTablet(currentContext())) 120f else 40f
                val width =
                    DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(marginDp).toInt()
                val height = width * 9 / 16
                bottomYoutubeView = YoutubeWebView(currentContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(width, height)
                    val bottomUrl = detailData.youtube_urls.getOrNull(1)
                    if (bottomUrl != null) loadUrl(bottomUrl)
                    setType(2)
                    setOnYoutubeWebViewListener(this@ContentDetailAdapter)
                }
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DetailViewHolder
        val item = detailData
        val context = currentContext()
        val binding = viewHolder.binding
        val images = item.detailImageList
        // A null or empty image list hides the rolling view and skips all pager setup.
        if (images.isNullOrEmpty()) {
            binding.rollingView.visibility = View.GONE
        } else {
            binding.rollingView.visibility = View.VISIBLE
            binding.rollingView.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // Phones get a fixed 360:268 ratio string. Tablets build one from a float, so if
                // widthPixels is 1600 and dp2px(320f) is 960, the string is "1600:804.0".
                val ratioWidth = if (Common.isTablet(currentContext())) {
                    (DPIUtil.shared.widthPixels.toString() + ":" + DPIUtil.shared.dp2px(320f) * 0.8375f)
                } else "360:268"
                params.apply {
                    dimensionRatio = ratioWidth
                }
                // The closure ignores its arguments, so tapping any image opens the viewer at
                // index 0.
                setClosure { _, _ ->
                    viewHolder.startImageViewer(images, 0)
                }
            }
            if (Common.isTablet(currentContext())) {
                // This is half the screen minus half of a 320dp page. Adding 8dp puts the count
                // indicator just inside the left edge of the centered page.
                val margin =
                    DPIUtil.shared.widthPixels / 2 - DPIUtil.shared.dp2px(320f) / 2
                binding.linearLayoutCount.apply {
                    val params = layoutParams as FrameLayout.LayoutParams
                    params.leftMargin = (margin + DPIUtil.shared.dp2px(8f)).toInt()
                    layoutParams = params
                }
            }

            // Throws if the current activity is null or not a FragmentActivity.
            val activity = ActivityManager.shared.currentActivity as FragmentActivity

            val adapter = InfinityViewPagerAdapter(detailFragment!!)
            adapter.setDataList(images)

            // With more than one image, the page count is ten times the list: 3 images give 30
            // pages. A single image gives exactly one page.
            adapter.setMaxCount(if (images.size > 1) images.size * 10 else images.size)

            val delegate = ImagePagerDelegate(activity, images)

            adapter.setInfinityDelegate(delegate)

            binding.pager.offscreenPageLimit = 1

            binding.rollingView
                .setViewPager(binding.pager, false)
                .setActivity(activity)
                .setPageMargin(if (Common.isTablet(currentContext())) {
                    // margin is one side gutter around the 320dp page. The value passed on is both
                    // gutters minus 8dp, converted back to dp; phones use 28 directly.
                    val margin =
                        (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(320f)) / 2
                    DPIUtil.shared.px2dp(margin + margin - DPIUtil.shared.dp2px(8f))
                } else 28f)
                .setAdapter(adapter)
            // Every bind resets the pager to its first page.
            binding.rollingView.setCurrentPosition(0)
        }

        // The elvis operator binds to the else branch only. klass content shows copy, and other
        // types show memo_top, or an empty string when it is null.
        binding.descriptionText.text =
            if (contentType == Common.ContentType.klass) item.copy else item.memo_top ?: ""

        binding.textViewMemo.apply {
            // Only null hides the memo; an empty string stays visible.
            visibility = if (item.memo != null) View.VISIBLE else View.GONE
            text = item.memo
            setListener(object : LinkTextView.OnLinkTextViewListener {
                override fun onLinkClick(url: String?) {
                    BindingUtils.openInternetWithCustomTabs(binding.root.context, url, true)
                }
            })
        }

        binding.linearLayoutBuyPaperBook.apply {
            visibility = if (item.paperbook_url.isNullOrEmpty()) View.GONE else View.VISIBLE
        }


        // A View can have only one parent, so on a rebind the video view is detached from its
        // previous card first; otherwise addView would throw IllegalStateException.
        topYoutubeView?.let {
            binding.cardViewTopYoutube.visibility = View.VISIBLE
            (it.parent as? ViewGroup)?.removeView(it)
            binding.cardViewTopYoutube.addView(it)
        }

        bottomYoutubeView?.let {
            binding.cardViewBottomYoutube.visibility = View.VISIBLE
            (it.parent as? ViewGroup)?.removeView(it)
            binding.cardViewBottomYoutube.addView(it)
        }

        binding.authorText.text = currentContext().getString(if (contentType == Common.ContentType.klass) R.string.product_detail_lecturer_info else R.string.product_detail_author_info)
        // The teacher image is only made visible when a non-empty URL exists. Otherwise its
        // visibility is left as the layout set it.
        if (item.teacher != null && !item.teacher?.profileImageUrl.isNullOrEmpty()) {
            binding.imageViewTeacher.apply {
                visibility = View.VISIBLE
            }
            val teacherData = item.teacher

            BindingUtils.loadUrl(binding.imageViewTeacher, teacherData?.profileImageUrl, 40, false)
        }


        binding.nameText.text = if (item.teacher != null) {
            item.teacher?.name
        } else item.teacher?.name
        binding.wrapText.text = item.teacher?.memo
        binding.textViewTeacherHeadline.run {
            // The headline shows only for klass content with a non-empty headline.
            visibility = if (item.teacher?.headline.isNullOrEmpty() || contentType != Common.ContentType.klass) View.GONE else View.VISIBLE
            text = item.teacher?.headline
        }

        val showA = contentType != Common.ContentType.klass
        binding.linearLayoutInfoAudiobook.visibility = if (showA) View.VISIBLE else View.GONE
        binding.linearLayoutInfoKlass.visibility = if (contentType == Common.ContentType.klass) View.VISIBLE else View.GONE


        val authorProvider = binding.textViewTeacherKlass
        // eBook and every other non-klass type delegate to bindDetail, while klass fields are
        // filled inline here.
        when (contentType) {
            Common.ContentType.eBook -> {
                item.apply {
                    viewHolder.bindDetail(binding, item)
                }
            }
            Common.ContentType.klass -> {
                val teacher = item.teacher
                binding.linearLayoutTeacherKlass.visibility =
                    if (teacher?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!teacher?.name.isNullOrEmpty()) {
                    // The name is underlined to mark it as tappable; its tap runs a LECTURER
                    // search.
                    authorProvider.text = SpannableString(teacher?.name)
                    authorProvider.paintFlags =
                        authorProvider.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }

                // An "original" badge replaces the content provider list
                val badge = item.badge
                // A badge with id "original" fills textViewKlassOriginal from a raw resource id
                // and skips the provider list. With no providers the layout is hidden; otherwise
                // names are joined, so ["A", "B"] becomes "A, B".
                if (badge != null && badge.any { it.id == "original" }) {
                    binding.textViewKlassOriginal.text = currentContext().getString(2131887889)
                } else if (item.content_providers.isEmpty()) {
                    binding.layoutKlassProvider.visibility = View.GONE
                } else {
                    binding.textViewKlassProvider.text =
                        item.content_providers.map { it.name }.joinToString(", ")
                }

                val openAt = item.open_at
                if (!openAt.isNullOrEmpty()) {
                    // open_at must parse as a Long; a non-numeric value throws
                    // NumberFormatException.
                    binding.textViewOpenAt.text = Utils.formatUnixTime(openAt.toLong())
                } else {
                    binding.layoutOpenAt.visibility = View.GONE
                }

                val formatTranslated = item.format_translated
                binding.linearLayoutContentType.visibility =
                    if (formatTranslated.isNotEmpty()) View.VISIBLE else View.GONE
                binding.textViewContentType.text = formatTranslated
            }
            else -> {
                item.apply {
                    viewHolder.bindDetail(binding, item)
                }
            }
        }

        // The listener is set even when the button is hidden, and it reads paperbook_url only when
        // tapped.
        binding.linearLayoutBuyPaperBook.setOnClickListener {
            BindingUtils.openInternetWithCustomTabs(currentContext(), item.paperbook_url, true)
        }

        binding.textViewTeacher.apply {
            BindingUtils.setPressedAlpha(this, true)
            setOnClickListener {
                // A missing teacher passes a null keyword to the search.
                startSearch(item.teacher?.name, Common.SearchProperty.TEACHER)
            }
        }

        authorProvider.apply {
            BindingUtils.setPressedAlpha(this, true)
            setOnClickListener {
                startSearch(item.teacher?.name, Common.SearchProperty.LECTURER)
            }
        }

        binding.textViewContentProviders.apply {
            BindingUtils.setPressedAlpha(this, true)
            setOnClickListener {
                // Only the first provider's name is searched, and an empty list searches with a
                // null keyword.
                startSearch(item.content_providers.firstOrNull()?.name, Common.SearchProperty.CATEGORY)
            }
        }

        // The buy button and the lecturer link get a generic action description. The teacher and
        // provider views use their own text, read at bind time.
        binding.linearLayoutBuyPaperBook.run {
            val desc = currentContext().getString(R.string.detail_buttonAction)
            AccessibilityHelper.initAccessibilityTypeButton(this, desc)
        }
        binding.textViewTeacher.run {
            val desc = binding.textViewTeacher.text.toString()
            AccessibilityHelper.initAccessibilityTypeButton(this, desc)
        }
        authorProvider.run {
            val desc = currentContext().getString(R.string.detail_buttonAction)
            AccessibilityHelper.initAccessibilityTypeButton(this, desc)
        }
        binding.textViewContentProviders.run {
            val desc = binding.textViewContentProviders.text.toString()
            AccessibilityHelper.initAccessibilityTypeButton(this, desc)
        }
    }

    override fun onClickYoutubeButton(type: Int) {
        // The type must equal "ebook" exactly after the literal is lowercased, so a stored "eBook"
        // gets the generic event name.
        val eventName =
            if (detailData.type == "eBook".lowercase(Locale.ROOT)) {
                "Detail_e_youtube_click"
            } else {
                "Detail_youtube_click"
            }
        val trackingProperties = TrackingLogic.getContentsProperties(detailData)
        trackingProperties.put("type", type)
        TrackingLogic.logAnalyticsLogEvent(eventName, trackingProperties, false)
    }

    /**
     * Releasing here means the next attach builds new video views from the current detailData.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        releaseWebViews()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout is inflated with no parent, so it gets no layout params from one. The
        // explicit MATCH_PARENT width and WRAP_CONTENT height below are needed for that reason.
        binding = DataBindingUtil.inflate<MainContentBinding>(
            inflater,
            R.layout.fragment_detail_info,
            null,
            false
        )
        binding?.root?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Captured so that releaseWebViews can stop the rolling view later.
        imageRollingView = binding?.rollingView

        return DetailViewHolder(this, binding!!)
    }
}
