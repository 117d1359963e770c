/*
 * Shows the detail page of one content item as a single RecyclerView row, built from the
 * `detailData` the host assigns. It fills an auto-rolling image pager, the explanation and memo,
 * up to two YouTube web views, author details and an info section that differs for `klass` and for
 * every other content type. It also wires click handlers that open a search screen, log analytics
 * events or open a paper-book dialog. The web views are built in `onAttachedToRecyclerView` from
 * `detailData.youtube_urls`, so the data must be set before the adapter is attached. They are
 * re-parented into the row on each bind and destroyed by `onClear` when the adapter is detached.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.ProfileSettingsBinding as DetailInfoBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView
import kr.co.quasanex.youngkangapp.common.view.ExpandableTextView
import kr.co.quasanex.youngkangapp.common.view.YoutubeWebView
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.R
/**
 * Always reports exactly one item, so `onCreateViewHolder` and `onBindViewHolder` serve that one
 * row. It also listens for taps on the web views it creates, so YouTube clicks can be logged.
 */
class DetailInfoAdapter(var contentType: Common.ContentType, val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), YoutubeWebView.OnYoutubeWebViewListener {

    /**
     * Holds the row's binding once `onCreateViewHolder` has run, and stays null before that.
     * `goneViewPager` and `visibleViewPager` do nothing until then.
     */
    private var binding: DetailInfoBinding? = null
    /**
     * Holds the same view as `binding.autoRollingView`. `onClear` uses it to stop the rolling
     * timer and drop the pager adapter.
     */
    private var autoRollinView: AutoRollingView? = null
    /**
     * Created at most once per attach from `youtube_urls[0]`, and set back to null by
     * `clearYoutubeWebView`.
     */
    private var _topYoutubeWebView: YoutubeWebView? = null
    /**
     * Same as the top view, but built from `youtube_urls[1]`.
     */
    private var _bottomYoutubeWebView: YoutubeWebView? = null


    /**
     * Every bind reads this value. The web views are only built from it when the adapter is
     * attached, so replacing it later changes the text rows but not the videos.
     */
    var detailData: APIDetailContent.DetailData = APIDetailContent.DetailData()

    fun goneViewPager() {
        binding?.autoRollingView?.visibility = View.GONE
    }

    fun visibleViewPager() {
        binding?.autoRollingView?.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return 1
    }
    /**
     * Stops auto-rolling, releases the pager adapter and destroys both web views. After this the
     * next attach can create the web views again, because their fields are null.
     */
    fun onClear(){
        autoRollinView?.timerCancel()
        autoRollinView?.clearAdapter()
        clearYoutubeWebView()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        initializeYoutubeWebView()
    }

    /**
     * Detaching tears down the timer and the web views, so they do not outlive the RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onClear()
    }

    /**
     * Loads `about:blank`, clears the cache and history, then calls `destroy()` on each web view.
     * The field is nulled afterwards so that no one uses a destroyed view and so
     * `initializeYoutubeWebView` rebuilds it on the next attach.
     */
    private fun clearYoutubeWebView() {
        _topYoutubeWebView?.loadUrl("about:blank")
        _topYoutubeWebView?.clearCache(true)
        _topYoutubeWebView?.clearHistory()
        _topYoutubeWebView?.destroy()
        _topYoutubeWebView = null

        _bottomYoutubeWebView?.loadUrl("about:blank")
        _bottomYoutubeWebView?.clearCache(true)
        _bottomYoutubeWebView?.clearHistory()
        _bottomYoutubeWebView?.destroy()
        _bottomYoutubeWebView = null
    }

    /**
     * Returns the activity tracked by `ActivityManager`, or a fresh `Activity` instance when none
     * is tracked. All resource lookups, dialogs and searches in this adapter go through it.
     */
    fun getContext(): Context {
       return ActivityManager.shared.currentActivity?: Activity()
    }

    /**
     * Each video is built only when its URL exists, is non-empty and no view exists yet. Its width
     * is the screen width minus 120 dp on tablets or 40 dp otherwise, and its height keeps a 16:9
     * ratio with integer division. For example, a width of 1000 px gives 1000 × 9 / 16 = 562 px.
     */
    private fun initializeYoutubeWebView() {
        detailData.youtube_urls.getOrNull(0)?.apply {
            if (this.isNotEmpty() && _topYoutubeWebView == null) {
                val width = DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(
                    when (Common.isTablet(getContext())) {
                        true -> 120f
                        false -> 40f
                    }
                ).toInt()
                val height = width * 9 / 16

                // The type passed to `setType` is returned in `onClickYoutubeButton`, where it is
                // logged as the `type` property. The first URL is passed to `loadHtml`.
                _topYoutubeWebView = YoutubeWebView(getContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(width, height)
                    detailData.youtube_urls.getOrNull(0)?.let { loadHtml(it) }
                    // 1: top, 2: bottom
                    setType(1)
                    setOnYoutubeWebViewListener(this@DetailInfoAdapter)
                }
            }
        }

        detailData.youtube_urls.getOrNull(1)?.apply {
            if (this.isNotEmpty() && _bottomYoutubeWebView == null) {
                val width = DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(
                    when (Common.isTablet(getContext())) {
                        true -> 120f
                        false -> 40f
                    }
                ).toInt()
                val height = width * 9 / 16

                _bottomYoutubeWebView = YoutubeWebView(getContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(width, height)
                    // The second URL is passed to `loadUrl`, and this view is tagged with type 2.
                    detailData.youtube_urls.getOrNull(1)?.let { loadUrl(it) }
                    setType(2)
                    setOnYoutubeWebViewListener(this@DetailInfoAdapter)
                }
            }
        }
    }

    /**
     * The binding is inflated without a parent, so the root gets explicit full-width, wrap-height
     * layout params. The binding and the rolling view are stored on the adapter, so only the most
     * recently created holder is reachable through these fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = DetailInfoBinding.inflate(LayoutInflater.from(parent.context))
        binding?.root?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        autoRollinView = binding?.autoRollingView
        return DetailInfoViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DetailInfoViewHolder).bind(detailData, getContext())
    }

    /**
     * The event name depends on `detailData.type` being exactly `"ebook"`, the lowercase of
     * `"eBook"`. Any other value, including `"eBook"` itself, logs `Detail_youtube_click`. `type`
     * is 1 for the top video and 2 for the bottom one.
     */
    override fun onClickYoutubeButton(type: Int) {
        val eventName = when (detailData.type) {
            "eBook".lowercase() -> "Detail_e_youtube_click"
            else -> "Detail_youtube_click"
        }
        TrackingLogic.logAnalyticsLogEvent(eventName, getEventMap().apply { put("type", type) }, false)
    }

    /**
     * Each `bind` rewrites every section from the given data. It must run after the adapter's web
     * views exist for the videos to appear.
     */
    inner class DetailInfoViewHolder(private val binding: DetailInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: APIDetailContent.DetailData, context: Context) {
            // 상세 View Pager
            settingViewPager(data)
            val mBinding = binding

            contentExplanation(mBinding, data)

            // 상단 Youtube 컨텐츠
            addTopYoutubeWebView()

            // 하단 Youtube 컨텐츠
            addBottomYoutubeWebView()

            // 작가
            authorInfo(mBinding, data)

            // 컨텐츠 정보
            contentInfo(mBinding, data)

            // Listeners are set after the text is filled, and accessibility runs last.
            // `setupAccessibility` reads the teacher and publisher text that `contentInfo` has
            // just set.
            setupListener(binding, data)

            setupAccessibility()
        }


        /**
         * With no images, the pager is hidden and nothing else is set up. Otherwise the rolling
         * view gets its aspect ratio, a page counter, an optional tablet offset for the counter, a
         * looping adapter and a page margin, and then starts at position 0.
         */
        private fun settingViewPager(data: APIDetailContent.DetailData) {
            val detailImageList = data.detailImageList
            if (detailImageList.isNullOrEmpty()) {
                binding.autoRollingView.visibility = View.GONE
                return
            }

            binding.autoRollingView.visibility = View.VISIBLE
            val params = binding.autoRollingView.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = when(Common.isTablet(getContext())) {
                // On tablets the ratio is the screen width against 0.8375 × the value of
                // `dp2px(320f)`. On phones it is fixed at 360:268.
                true -> "${DPIUtil.shared.widthPixels}:${DPIUtil.shared.dp2px(320f)* 0.8375f}"
                false -> "360:268"
            }

            binding.autoRollingView.setListener(object : AutoRollingView.OnAutoRollingListener {
                override fun onPageSelected(position: Int) {
                    // Pages repeat the image list, so the counter folds the page position back
                    // onto the list. For example, with 3 images, position 7 shows 7 % 3 + 1 = 2,
                    // giving "2/3".
                    binding.countText.text = "${position % detailImageList.size + 1}/${detailImageList.size}"
                }
            })

            if (Common.isTablet(getContext())) {
              val linearLayout = binding.linearLayoutCount
                val layoutParams = linearLayout.layoutParams as FrameLayout.LayoutParams

                // Puts the counter 8 dp inside the left edge of a 320 dp page centred on the
                // screen. For example, with a 1600 px screen, `dp2px(320f)` = 640 and `dp2px(8f)`
                // = 16, the margin is 800 − 320 + 16 = 496.
                layoutParams.leftMargin = (
                        (DPIUtil.shared.widthPixels / 2) -
                        (DPIUtil.shared.dp2px(320f) / 2) +
                                DPIUtil.shared.dp2px(8f)).toInt()

                linearLayout.layoutParams = layoutParams

            }

            val uActivity = ActivityManager.shared.currentActivity as FragmentActivity
            val adapter = InfinityViewPagerAdapter(fragment).apply {
                setDataList(detailImageList)
                // With more than one image the adapter gets ten times as many pages as images, so
                // it can keep scrolling and wrap around. A single image gets exactly one page, so
                // nothing repeats.
                setMaxCount(when (detailImageList.size > 1) {
                    true -> detailImageList.size*10
                    false -> detailImageList.size
                })
                setInfinityDelegate(object : InfinityViewPagerAdapter.InfinityDelegate {
                    override fun onBindImage(position: Int, imageView: ImageView) {
                        // The page index is reduced modulo the list size, so page 25 of a 3-image
                        // list loads image 25 % 3 = 1.
                        Glide.with(uActivity).load(detailImageList[position % detailImageList.size].url).into(imageView)
                    }
                })
            }

            binding.viewPager.offscreenPageLimit = 1
            binding.autoRollingView
                .setViewPager(binding.viewPager, false)
                .setActivity(uActivity)
                .setPageMargin(
                    when (Common.isTablet(getContext())) {
                        true -> {
                            // `margin` is the space on each side of a centred 320 dp page. The
                            // value passed is `px2dp` of both margins minus 8 dp. For example,
                            // with 1600 px and 640 px this is `px2dp(480 + 480 − 16)`, which is
                            // `px2dp(944)`.
                            val margin = (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(320f)).toFloat() / 2
                            DPIUtil.shared.px2dp(margin + margin - DPIUtil.shared.dp2px(8f))
                        }

                        false -> 28f
                    }
                )
                .setAdapter(adapter)
            binding.autoRollingView.setCurrentPosition(0)
        }

        /**
         * Klass content shows `copy` as the explanation. Other types show `memo_top`, or an empty
         * string when it is null.
         */
        private fun contentExplanation(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {
            binding.textViewExplanation.text = when (contentType == Common.ContentType.klass) {
                true -> data.copy
                false -> data.memo_top ?: ""
            }

            // The memo row is hidden only when `memo` is null, so an empty string still shows an
            // empty row.
            binding.textViewMemo.visibility = if (data.memo != null) View.VISIBLE else View.GONE
            binding.textViewMemo.text = data.memo
            binding.textViewMemo.setListener(object : ExpandableTextView.OnExpandListener {
                // Expanding changes the row height, and the root asks for a new layout so the
                // wrap-content row in the RecyclerView is measured again.
                override fun onExpand() {
                    binding.root.requestLayout()
                }
            })

            // The paper-book button appears only when a purchase URL exists. `setupListener` then
            // opens that URL.
            binding.linearLayoutBuyPaperBook.visibility = if (!data.paperbook_url.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        /**
         * The label reads "teacher" for klass content and "author" otherwise. The headline row
         * shows only for klass content with a non-empty headline.
         */
        private fun authorInfo(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {
            binding.textViewAuthorLabel.text = when (contentType == Common.ContentType.klass) {
                true -> getContext().getString(R.string.detail_teacher_title)
                false -> getContext().getString(R.string.detail_author_title)
            }

            // The profile image is made visible and loaded only when a URL is present. The value
            // 40 is passed to `BindingUtils.loadUrl` unchanged.
            if (data.teacher?.profileImageUrl.isNullOrEmpty().not()) {
                binding.imageViewTeacher.visibility = View.VISIBLE
                BindingUtils.loadUrl(binding.imageViewTeacher, data.teacher?.profileImageUrl, 40)
            }
            binding.nameText.text = data.teacher?.name
            binding.textViewTeacherMemo.text = data.teacher?.memo
            binding.textViewTeacherHeadline.visibility = if (data.teacher?.headline.isNullOrEmpty().not() && this@DetailInfoAdapter.contentType == Common.ContentType.klass) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.textViewTeacherHeadline.text = data.teacher?.headline
        }

        /**
         * Exactly one of the two info sections is visible. Klass content goes to `klassInfo`, and
         * every other type, audiobook or not, goes to `audiobookInfo`.
         */
        private fun contentInfo(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {

            binding.linearLayoutInfoAudiobook.visibility = if (this@DetailInfoAdapter.contentType != Common.ContentType.klass) View.VISIBLE else View.GONE
            binding.linearLayoutInfoKlass.visibility = if (this@DetailInfoAdapter.contentType == Common.ContentType.klass) View.VISIBLE else View.GONE

            when (this@DetailInfoAdapter.contentType) {
                Common.ContentType.klass -> klassInfo(binding, data)
                Common.ContentType.audiobook -> audiobookInfo(binding, data)
                else -> audiobookInfo(binding, data)
            }
        }

        /**
         * Fills the author, voice actors, publisher, content open date, e-book open date, producer
         * and paper-book publication date rows in that order. Each row hides itself when its value
         * is missing.
         */
        private fun audiobookInfo(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {
            audiobookInfoAuthor(binding, data.teacher)
            audiobookInfoVoiceActors(binding, data.voice_actors)
            audiobookInfoProviders(binding, data.publisher)
            audiobookInfoContentOpenDate(binding, data)
            audiobookInfoOpenDate(binding, data)
            audiobookInfoProduce(binding, data)
            audiobookInfoPublicationDate(binding, data.paper_book_published_at)
            // Page, ISBN and viewer type rows are filled only for e-books; for other types they
            // are hidden.
            if (data.bookType == Common.BookType.EBOOK) {
                ebookInfoPage(binding, data.page_count)
                ebookInfoIsbn(binding, data.isbn)
                ebookInfoViewerType(binding, data.viewerType)
            } else {
                binding.linearLayoutPage.visibility = View.GONE
                binding.linearLayoutIsbn.visibility = View.GONE
                binding.linearLayoutViewerType.visibility = View.GONE
            }
        }

        /**
         * The row is hidden for an empty viewer type, but the text is still written.
         */
        private fun ebookInfoViewerType(binding: DetailInfoBinding, viewerType: String) {
            val isShow = viewerType.isNotEmpty()
            binding.linearLayoutViewerType.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.fileTypeText.text = viewerType
        }
        private fun ebookInfoIsbn(binding: DetailInfoBinding, isbn: String?) {
            val isShow = isbn.isNullOrEmpty().not()
            binding.linearLayoutIsbn.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.textViewIsbn.text = isbn
        }

        /**
         * Shows the count with a "P" suffix, so 250 becomes "250P". A zero or negative count hides
         * the row.
         */
        private fun ebookInfoPage(binding: DetailInfoBinding, pageCount: Int) {
            val isShow = pageCount > 0
            binding.linearLayoutPage.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.textViewPage.text = "${pageCount}P"
        }

        /**
         * The producer row shows only when a producer exists and the item is not an e-book.
         */
        private fun audiobookInfoProduce(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {
            binding.layoutAudiobookProvider.visibility = if (data.producer != null && data.bookType != Common.BookType.EBOOK) View.VISIBLE else View.GONE
            binding.textViewProducer.text = data.producer?.name
        }

        /**
         * The row and the underlined publisher name appear only when the name is non-empty. The
         * view is tappable through `setupListener`, which runs a publisher search.
         */
        private fun audiobookInfoProviders(binding: DetailInfoBinding, publisher: APIDetailContent.Publisher?) {
            binding.linearLayoutContentProviders.visibility = (if (publisher?.name.isNullOrEmpty().not()) View.VISIBLE else View.GONE)
            if (publisher?.name.isNullOrEmpty().not()) {
                val spannableString = SpannableString(publisher?.name)
                binding.textViewContentProviders.text = spannableString
                binding.textViewContentProviders.paintFlags = binding.textViewTeacher.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

        }

        /**
         * Only a positive timestamp is formatted and shown. A zero or negative value hides the
         * row.
         */
        private fun audiobookInfoPublicationDate(binding: DetailInfoBinding, publishedAt: Long) {
            if (publishedAt > 0) {
                binding.dateText.text = Utils.formatUnixTime(publishedAt)
                binding.linearLayoutPublicationDate.visibility = View.VISIBLE
            } else {
                binding.linearLayoutPublicationDate.visibility = View.GONE
            }
        }

        /**
         * Shown only for e-books whose `changeable` flag is set. The date comes from the first
         * connected content's `open_at`, or from 0 when the list is null or empty.
         */
        private fun audiobookInfoOpenDate(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {
            val isShow = data.changeable && data.bookType == Common.BookType.EBOOK
            binding.linearLayoutOpenAt.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                binding.textViewOpenAt.text = Utils.formatUnixTime(data.connected_contents?.firstOrNull()?.open_at ?: 0L)
            }
        }

        /**
         * Dashes in `open_date` become dots, so "YYYY-MM-DD" shows as "YYYY.MM.DD". The book-type
         * text is set to null, clearing it, for types other than e-book and audiobook.
         */
        private fun audiobookInfoContentOpenDate(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {
            binding.linearLayoutOpenDate.visibility = if (data.open_date.isNotEmpty()) View.VISIBLE else View.GONE
            binding.textViewOpenDate.text = data.open_date.replace("-", ".")
            binding.textViewBookType.text = when (data.bookType) {
                Common.BookType.EBOOK -> getContext().getString(R.string.book_type_ebook)
                Common.BookType.AUDIOBOOK -> getContext().getString(R.string.book_type_audiobook)
                else -> null
            }
        }

        /**
         * The author row appears only for a non-empty name, shown underlined as a tappable link.
         */
        private fun audiobookInfoAuthor(binding: DetailInfoBinding, teacher: Teacher?) {
            binding.linearLayoutTeacher.visibility = (if (teacher?.name.isNullOrEmpty().not()) View.VISIBLE else View.GONE)
            if (teacher?.name.isNullOrEmpty().not()) {
                val spannableString = SpannableString(teacher?.name)
                binding.textViewTeacher.text = spannableString
                binding.textViewTeacher.paintFlags = binding.textViewTeacher.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

        }
        /**
         * The container is emptied first so that binding again does not duplicate names. The first
         * actor is added bare and later ones with a ", " prefix, so ["A", "B"] becomes two views:
         * "A" and ", B".
         */
        private fun audiobookInfoVoiceActors(binding: DetailInfoBinding, voiceActors: ArrayList<APIDetailContent.VoiceActor>) {
            binding.voiceActorContainer.removeAllViews()
            binding.linearLayoutVoiceActors.visibility = (if (voiceActors.isEmpty().not()) View.VISIBLE else View.GONE)
            for ((index, voiceActor) in voiceActors.withIndex()) {
                if (index == 0) binding.voiceActorContainer.addView(addActor(voiceActor.name, getContext()))
                else {
                    binding.voiceActorContainer.addView(addActor(", ${voiceActor.name}",  getContext()))
                }
            }
        }

        /**
         * Builds one underlined, clickable name view. The click removes every ", " in the text
         * before logging and searching, so ", B" searches for "B". The accessibility label keeps
         * the text as shown, prefix included.
         */
        private fun addActor(actorName: String, context: Context): TextView =  TextView(ContextThemeWrapper(context, R.style.detail_voice_actor_text)).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            BindingUtils.setStyle(this, R.style.detail_voice_actor_text)
            textSize = 15f
            setTextColor(ContextCompat.getColor(context, R.color.detail_voice_actor_text))
            val spannableString = SpannableString(actorName)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            text = spannableString

            BindingUtils.setPressedAlpha(this,true)
            setOnClickListener {
                TrackingLogic.logAnalyticsLogEvent("Detail_voice_actor_click", getEventMap().apply { put("voice_actor", actorName.replace(", ", "")) })
                onSearch(actorName.replace(", ", ""), Common.SearchProperty.VOICE_ACTOR)
            }
            AccessibilityHelper.initAccessibilityTypeButton(this, actorName)
        }

        private fun setupListener(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {

            // The event name depends on `bookType`. The dialog's cancel button does nothing. The
            // OK button opens the paper-book URL with `ACTION_VIEW` only when it is non-empty.
            binding.linearLayoutBuyPaperBook.setOnClickListener {
                TrackingLogic.logAnalyticsLogEvent(
                    when (detailData.bookType == Common.BookType.EBOOK) {
                        true -> "Detail_e_paperbook_try_click"
                        false -> "Detail_paperbook_try_click"
                    }, getEventMap())

                TotalDialogUtil(getContext() as WelaaaBaseActivity).twoButtonTitleTextDialog(
                    mode = Common.Mode.LightMode,
                    title = getContext().getString(R.string.paper_book_dialog_title),
                    message = getContext().getString(R.string.paper_book_dialog_message),
                    cancelTitle = getContext().getString(R.string.paper_book_dialog_left_button),
                    okTitle = getContext().getString(R.string.paper_book_dialog_right_button),
                    listener = object : TotalDialogUtil.DialogClickListener {
                        override fun cancelClick() {
                        }

                        override fun okClick() {
                            val url = data.paperbook_url
                            if (!url.isNullOrEmpty()) {
                                getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                        }
                    }
                ).show(true)
            }

            binding.textViewTeacher.apply {
                BindingUtils.setPressedAlpha(this, true)
                // The search runs first, with an empty keyword when there is no teacher name. A
                // null name then returns from the click handler, so no event is logged. The e-book
                // event name is chosen from `bookType`.
                setOnClickListener {
                    onSearch(data.teacher?.name ?: "", Common.SearchProperty.AUTHOR)
                    val eventName  = if (detailData.bookType == Common.BookType.EBOOK) "Detail_e_author_click" else "Detail_author_click"
                    TrackingLogic.logAnalyticsLogEvent(eventName, getEventMap().apply {
                        put("author_name", data.teacher?.name?: return@setOnClickListener)
                        put("button_location", "콘텐츠정보")
                    })
                }
            }
            binding.textViewTeacherKlass.apply {
                BindingUtils.setPressedAlpha(this, true)
                // Same flow as the author link above, but the e-book event name is chosen by
                // comparing `detailData.type` with `"ebook"`.
                setOnClickListener {
                    onSearch(data.teacher?.name ?: "", Common.SearchProperty.AUTHOR)
                    val eventName = when (detailData.type) {
                        "eBook".lowercase() -> "Detail_e_author_click"
                        else -> "Detail_author_click"
                    }
                    TrackingLogic.logAnalyticsLogEvent(eventName, getEventMap().apply {
                        put("author_name", data.teacher?.name?: return@setOnClickListener)
                        put("button_location", "콘텐츠정보")
                    })
                }
            }

            binding.textViewContentProviders.apply {
                BindingUtils.setPressedAlpha(this, true)
                // The search runs only when a publisher object exists, but the event is always
                // logged, with an empty name when none is present.
                setOnClickListener {
                    data.publisher?.let {
                        onSearch(data.publisher?.name ?: "")
                    }
                    val eventName = when (detailData.bookType == Common.BookType.EBOOK) {
                        true -> "Detail_e_publisher_click"
                        false -> "Detail_publisher_click"
                    }
                    TrackingLogic.logAnalyticsLogEvent(eventName, getEventMap().apply { put("book_publisher", data.publisher?.name?: "") })
                }
            }
        }

        /**
         * The teacher and publisher links use their current text as the accessibility label. The
         * other two views use the shared button hint string.
         */
        private fun setupAccessibility() {
            binding.linearLayoutBuyPaperBook.apply {
                AccessibilityHelper.initAccessibilityTypeButton(this,
                    this@DetailInfoAdapter.getContext().getString(R.string.accessibility_button_hint))
            }

            binding.textViewTeacher.apply {
                AccessibilityHelper.initAccessibilityTypeButton(this,
                    this.text.toString())
            }

            binding.textViewTeacherKlass.apply {
                AccessibilityHelper.initAccessibilityTypeButton(this,
                    this@DetailInfoAdapter.getContext().getString(R.string.accessibility_button_hint))
            }

            binding.textViewContentProviders.apply {
                AccessibilityHelper.initAccessibilityTypeButton(this,
                    this.text.toString())
            }
        }

        /**
         * Fills the teacher, producer, open date and content format rows for klass content.
         */
        private fun klassInfo(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {
            klassInfoTeacher(binding, data.teacher)
            klassInfoProduce(binding, data)
            klassInfoOpenDate(binding, data.open_at)
            klassInfoContentType(binding, data.format_translated)
        }

        /**
         * The format row is hidden when the translated format is empty.
         */
        private fun klassInfoContentType(binding: DetailInfoBinding, formatTranslated: String) {
            val isShow = formatTranslated.isNotEmpty()
            binding.linearLayoutContentType.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.textViewContentType.text = formatTranslated
        }

        /**
         * `openAt` holds a Unix time as text. `toLong()` throws for a non-numeric value.
         */
        private fun klassInfoOpenDate(binding: DetailInfoBinding, openAt: String?) {
            if (openAt.isNullOrEmpty()) {
                binding.linearLayoutKlassOpenDate.visibility = View.GONE
            } else {
                // The row shows again when the detail comes after a bind with none.
                binding.linearLayoutKlassOpenDate.visibility = View.VISIBLE
                binding.textViewKlassOpenDate.text = Utils.formatUnixTime(openAt.toLong())
            }
        }

        private fun klassInfoProduce(binding: DetailInfoBinding, data: APIDetailContent.DetailData) {
            // Original 현재는 여기서 처리
            if (data.badge.isNullOrEmpty().not() && data.badge!!.any { it.id == "original" }) {
                binding.layoutKlassProvider.visibility = View.VISIBLE
                binding.textViewKlassProviders.text = getContext().getString(R.string.producer_original)
                return
            }

            // No providers hides the row. Otherwise, for example, providers X and Y show as "X,
            // Y".
            if (data.content_providers.isEmpty()) {
                binding.layoutKlassProvider.visibility = View.GONE
            } else {
                data.content_providers.joinToString(", ", transform = {it.name}).also {
                    binding.textViewKlassProviders.text = it
                }
            }
        }

        /**
         * The teacher row and its underlined, tappable name appear only for a non-empty name.
         */
        private fun klassInfoTeacher(binding: DetailInfoBinding, teacher: Teacher?) {
            binding.linearLayoutTeacherKlass.visibility = (if (teacher?.name.isNullOrEmpty().not()) View.VISIBLE else View.GONE)

            if (teacher?.name.isNullOrEmpty().not()) {
                val spannableString = SpannableString(teacher?.name)
                binding.textViewTeacherKlass.text = spannableString
                binding.textViewTeacherKlass.paintFlags = binding.textViewTeacherKlass.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }

        /**
         * The card is shown only when a top web view exists. Otherwise its visibility is left as
         * it is.
         */
        private fun addTopYoutubeWebView() {
            _topYoutubeWebView?.let { webView ->
                binding.cardViewTopYoutube.visibility = View.VISIBLE

                // addView runs on every bind, so the web view first leaves any earlier parent.
                (webView.parent as? ViewGroup)?.removeView(webView)
                binding.cardViewTopYoutube.addView(webView)
            }
        }

        /**
         * Same as the top card. The view is removed from any earlier parent before it is added
         * here.
         */
        private fun addBottomYoutubeWebView() {
            _bottomYoutubeWebView?.let { webView ->
                binding.cardViewBottomYoutube.visibility = View.VISIBLE

                (webView.parent as? ViewGroup)?.removeView(webView)
                binding.cardViewBottomYoutube.addView(webView)
            }
        }
    }


    /**
     * Returns the content properties for `detailData`. Callers add their own keys, such as `type`,
     * `author_name` or `voice_actor`, before logging.
     */
    private fun getEventMap(): HashMap<String, Any?> {
        return TrackingLogic.getContentsProperties(detailData)
    }

    /**
     * Pushes a search screen with `keyword` prefilled. The property filter holds only the given
     * type, or null when none is passed, as for the publisher search.
     */
    private fun onSearch(keyword: String, type: Common.SearchProperty? = null) {
        (getContext() as WelaaaBaseActivity).pushFragment(SearchContentsFragment(Common.SearchEntryPointType.SEARCH).apply {
            setKeyword(keyword)
            setPropertyList(type?.let { listOf(type) })
        })
    }
}
