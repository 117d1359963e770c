/*
 * Shows a detail screen's cover area as one RecyclerView row that holds a ViewPager2 of cover
 * pages, with two blurred background images behind it. setDetailData stores the detail. Each bind
 * then refreshes the data binding and the backgrounds. The first bind that has data also builds
 * the pages and sets up the pager. The pager has one page, or two when the detail is changeable:
 * the ebook page at index 0 and the audiobook page at 1. getDetailDataByType gives the data for
 * each book type, taken from the detail itself or from its first connected content. When the user
 * picks a page, the listener is told, an analytics event is logged and the backgrounds cross-fade.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.davemorrissey.labs.subscaleview.ImageSource
import app.databinding.PagerMainBinding as ContentsImageBinding
import app.detail.DetailCoverFragment as DetailContentFragment
import kotlin.math.abs
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailMainListener
import kr.co.quasanex.youngkangapp.scene.fragment.dialog.ImageScaleDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.dialog.ImageScaleDialogState
import kr.co.quasanex.youngkangapp.R
class ContentsImageAdapter(private val fragment: Fragment) :
    RecyclerView.Adapter<ContentsImageAdapter.ViewHolder>() {

    /**
     * Holds the binding last made by onCreateViewHolder, and every helper, getHeight and
     * setCurrentItem work through it. With one item this is the row's binding, and it stays null
     * until the row is first inflated.
     */
    private var binding: ContentsImageBinding? = null
    private val context: Context = fragment.requireContext()
    private var _listener: DetailMainListener? = null
    /**
     * Pages given to ViewPagerContentAdapter; only setupFragmentList fills it, and only while it
     * is empty, and viewPagerReset empties it.
     */
    private val fragmentList = ArrayList<Fragment>()
    private var isPaddingSet: Boolean = false
    private val pageTransformer: ViewPager2.PageTransformer =
        ViewPager2.PageTransformer { page, position ->
            val minScale = 0.7f
            val maxScale = 1f

            // Scale drops in a straight line from 1 at position 0 to 0.7 at |position| 1 or more;
            // for example position 0.5 gives 0.7 + 0.3 × 0.5 = 0.85.
            val scaleFactor = minScale + (maxScale - minScale) * (1 - abs(position).coerceAtMost(1f))

            // Moves the shrunk page down by 80% of half the height it lost; a 1000 px page at
            // scale 0.85 moves down (1000 − 850) / 2 × 0.8 = 60 px.
            page.translationY = (page.height - page.height * scaleFactor) / 2f * 0.8f

            val marginStart = context.resources.getDimensionPixelOffset(R.dimen.page_margin_start)
            val marginEnd = context.resources.getDimensionPixelOffset(R.dimen.page_margin_end)
            val horizontalMargins =
                (context.resources.displayMetrics.widthPixels) - marginStart - marginEnd
            // Pulls each page back toward the centre by the screen width less both margins for
            // each unit of position, so the pages beside the current one come into view next to
            // it.
            page.translationX = -horizontalMargins * position
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor

            // 페이지 축소를 상쇄하도록 내부 뷰를 반대로 확대
            val childAtZero = page.findViewById<View>(R.id.cover_container)
            // Moves the container up by 20% of half its lost height, which partly undoes the
            // page's downward shift.
            childAtZero.translationY = -(childAtZero.height - childAtZero.height * scaleFactor) / 2f * 0.2f
            // With scale 0.85 the container gets 1 / 0.85 ≈ 1.176, so its drawn size stays the
            // same while the page around it shrinks.
            val childAtZeroScale = maxScale / scaleFactor
            childAtZero.scaleX = childAtZeroScale
            childAtZero.scaleY = childAtZeroScale
        }
    private var detailData: APIDetailContent.DetailData? = null
    private var activity: FragmentActivity? = null

    private var eventType: String? = null

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each new inflation replaces the stored binding that all other methods read.
        binding = ContentsImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int = 1

    /**
     * Sizes a cover 192 dp wide with each type's height-to-width ratio and keeps the taller one.
     * For example, a 300 × 300 audio cover gives 192 dp, and a 300 wide by 400 tall ebook cover
     * gives 256 dp in pixels, so the result is 256 dp.
     */
    private fun calculateCoverHeight(
        audioData: APIDetailContent.DetailData,
        ebookData: APIDetailContent.DetailData
    ): Int {
        val dpiUtil = DPIUtil.shared

        val coverMaxWidth = dpiUtil.dp2px(192f)

        val audioCoverHeight = dpiUtil.dp2px((audioData.cover_image_info?.height ?: 0).toFloat()) /
                dpiUtil.dp2px((audioData.cover_image_info?.width ?: 0).toFloat())

        val ebookCoverHeight = dpiUtil.dp2px((ebookData.cover_image_info?.height ?: 0).toFloat()) /
                dpiUtil.dp2px((ebookData.cover_image_info?.width ?: 0).toFloat())

        // When a cover's size is missing, both parts are 0 and the ratio is NaN, so that type
        // counts as height 0 and only the other type decides the result.
        return maxOf(coverMaxWidth * (audioCoverHeight.takeIf { !it.isNaN() } ?: 0f),
            coverMaxWidth * (ebookCoverHeight.takeIf { !it.isNaN() } ?: 0f)).toInt()
    }

    /**
     * Returns 0 before the row has been inflated.
     */
    fun getHeight(): Int = binding?.root?.height ?: 0

    fun setCurrentItem(position: Int) {
        binding?.viewPager?.setCurrentItem(position, true)
    }

    /**
     * For the detail's own type, this gives back the stored detail itself, and it writes
     * bestImageInfo into its cover_image_info. For the other type, it builds a new DetailData from
     * the first connected content. When that content is missing, it falls back to an empty url,
     * con_class 3 and an empty ImageInfo. A null detail also takes this second branch.
     */
    private fun getDetailDataByType(type: Common.BookType): APIDetailContent.DetailData {
        return if (detailData?.bookType == type) {
            detailData?.apply {
                cover_image_info = bestImageInfo
            } ?: APIDetailContent.DetailData()
        } else {
            val connectedContent = detailData?.connected_contents?.firstOrNull()
            APIDetailContent.DetailData().apply {
                bestUrl = connectedContent?.coverImageInfo?.url.orEmpty()
                d_day_text = connectedContent?.d_day_text.orEmpty()
                is_coming_soon = connectedContent?.is_coming_soon == true
                con_class = (connectedContent?.con_class ?: 3)
                cover_image_info = connectedContent?.coverImageInfo?: ImageInfo()
                ebook_resource_type = connectedContent?.ebook_resource_type
            }
        }
    }

    fun setDetailData(value: APIDetailContent.DetailData?) {
        // A null value is ignored, so the detail stored earlier is kept.
        value ?: return
        detailData = value
    }

    fun setMainListener(listener: DetailMainListener) {
        _listener = listener
    }

    fun getDetailData(): APIDetailContent.DetailData? = detailData

    /**
     * Empties the pages and detaches the adapter and the child views from the pager.
     */
    fun viewPagerReset() {
        fragmentList.clear()
        binding?.viewPager?.adapter = null
        binding?.viewPager?.removeAllViews()
    }

    inner class ViewHolder(private val binding: ContentsImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The binding is given the stored detail on every bind, even before the detail exists.
            binding.detailData = getDetailData()

            bindBackgroundCover()

            // The fragment pages and the pager are built once per adapter, from the detail once it
            // has come. Later binds only refresh the data binding and the background covers.
            if (!isPaddingSet && detailData != null) {
                setupFragmentList()
                setupViewPager()
                isPaddingSet = true
            }
        }
    }

    private fun bindBackgroundCover() {
        val audioData = getDetailDataByType(Common.BookType.AUDIOBOOK)
        val ebookData = getDetailDataByType(Common.BookType.EBOOK)

        // Both backgrounds are loaded with a centre crop, 12 dp rounded corners and a blur. Only
        // the one for the current type is made opaque, so changedImageBackgroundCover can swap
        // them by alpha alone.
        binding?.imageViewEbookBackground?.let { imageViewBackground ->
            Glide.with(context).asBitmap().load(ebookData.bestUrl).transform(
                CenterCrop(), RoundedCorners(
                    DPIUtil.shared.dp2px(12.0f).toInt()
                ), BlurTransformation(80, 9)
            ).into(imageViewBackground)
            imageViewBackground.alpha = if (detailData?.bookType == Common.BookType.EBOOK) 1.0f else 0.0f
        }

        binding?.imageViewAudioBackground?.let { imageViewBackground ->
            Glide.with(context).asBitmap().load(audioData.bestUrl).transform(
                CenterCrop(), RoundedCorners(
                    DPIUtil.shared.dp2px(12.0f).toInt()
                ), BlurTransformation(80, 9)
            ).into(imageViewBackground)
            imageViewBackground.alpha =
                if (detailData?.bookType == Common.BookType.AUDIOBOOK) 1.0f else 0.0f
        }
    }

    /**
     * Runs only when the detail is changeable, and treats a null type as audiobook. If the stored
     * type is ebook, the audio background fades in and the ebook background fades out; otherwise
     * it is the other way round, each over 300 ms.
     */
    private fun changedImageBackgroundCover() {
        if (detailData?.changeable == true) {
            val bookType = detailData?.bookType ?: Common.BookType.AUDIOBOOK

            val (beginView, endView) = if (bookType == Common.BookType.EBOOK) {
                Pair(binding?.imageViewAudioBackground, binding?.imageViewEbookBackground)
            } else {
                Pair(binding?.imageViewEbookBackground, binding?.imageViewAudioBackground)
            }

            // 완전히 보이게 만들기 애니메이션
            beginView?.let { view ->
                val animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
                animator.duration = 300
                animator.start()
            }

            // 투명하게 만들기 애니메이션
            endView?.let { view ->
                val animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
                animator.duration = 300
                animator.start()
            }
        }
    }


    /**
     * Opens the zoom dialog on the tapped cover's bitmap, and does nothing when there is no
     * bitmap. The side margin is (screen width − 220 dp) / 2; for example, 1080 px with 220 dp =
     * 660 px gives 210 px on each side.
     */
    private fun onImageViewCover(bitmapDrawable: BitmapDrawable?) {
        val bitmap: Bitmap? = bitmapDrawable?.bitmap
        if (bitmap != null) {
            val margin = (DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(220f)) / 2
            val dialogState = ImageScaleDialogState(
                ImageSource.bitmap(bitmap),
                margin.toInt(),
                margin.toInt(),
                6f
            )
            val dialog = ImageScaleDialogFragment(dialogState)
            dialog.show(fragment.parentFragmentManager, "dialog_scale")
        }
    }

    /**
     * Builds the pages and sets the divider and both backgrounds to the same computed cover
     * height. It does nothing if the pages already exist.
     */
    private fun setupFragmentList() {
        if (fragmentList.isEmpty()) {
            val audioData = getDetailDataByType(Common.BookType.AUDIOBOOK)
            val ebookData = getDetailDataByType(Common.BookType.EBOOK)
            val coverHeight = calculateCoverHeight(audioData, ebookData)

            if (detailData?.changeable == true) {
                // Ebook page callback: a null drawable, or a tap while the audio page is current,
                // moves to this page and marks the change as a tap for analytics. Otherwise the
                // cover opens in the zoom dialog, unless the ebook is coming soon.
                fragmentList.add(DetailContentFragment(ebookData, coverHeight) { bitmapDrawable ->
                    if (bitmapDrawable == null || binding?.viewPager?.currentItem == 1) {
                        eventType = "tab"
                        binding?.viewPager?.setCurrentItem(0, true)
                    } else {
                        if (ebookData.is_coming_soon) {
                            return@DetailContentFragment
                        }
                        onImageViewCover(bitmapDrawable)
                    }
                })
                // Works like the ebook callback, but for the audiobook page at index 1.
                fragmentList.add(DetailContentFragment(audioData, coverHeight) { bitmapDrawable ->
                    if (bitmapDrawable == null || binding?.viewPager?.currentItem == 0) {
                        eventType = "tab"
                        binding?.viewPager?.setCurrentItem(1, true)
                    } else {
                        if (audioData.is_coming_soon) {
                            return@DetailContentFragment
                        }
                        onImageViewCover(bitmapDrawable)
                    }
                })
            } else {
                // A detail that is not changeable gets a single page for its own type. Its
                // coming-soon check reads the stored detail rather than the page's data.
                val selectedData = if (detailData?.bookType == Common.BookType.EBOOK) ebookData else audioData
                fragmentList.add(DetailContentFragment(selectedData, coverHeight) { bitmapDrawable ->
                    if (detailData?.is_coming_soon == true) {
                            return@DetailContentFragment
                    }
                    onImageViewCover(bitmapDrawable)
                })
            }

            binding?.divider?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = coverHeight
            }
            binding?.imageViewAudioBackground?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = coverHeight
            }
            binding?.imageViewEbookBackground?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = coverHeight
            }
        }
    }

    private fun setupViewPager() {
        binding?.viewPager?.apply {
            // Turns off the view's own state saving.
            isSaveEnabled = false
            adapter = ViewPagerContentAdapter(fragment, fragmentList)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setPageTransformer(pageTransformer)
            // Keeps the page next to the current one laid out, so it shows beside the current page
            // and is transformed with it.
            offscreenPageLimit = 1
            // Child 0 is the pager's inner RecyclerView; this turns off its overscroll effect.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

            if (detailData?.changeable == true) {
                // 현재 책 종류에 맞는 페이지로 이동
                setCurrentItem(
                    when (detailData?.bookType){
                        Common.BookType.AUDIOBOOK -> {
                            1
                        }
                        Common.BookType.EBOOK -> {
                            0
                        }
                        null -> {
                            0
                        }
                    }, false
                )

                // ViewPager2 페이지 변경 리스너 설정
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        when (position) {
                            0 -> {
                                // When the selected page already matches the stored type, this
                                // return leaves onPageSelected at once. That skips the listener,
                                // the log, the eventType reset and the cross-fade.
                                if (detailData?.bookType == Common.BookType.EBOOK) {
                                    return
                                }
                                _listener?.onModeClick(Common.BookType.EBOOK)

                                val contentsProperties = TrackingLogic.getContentsProperties(
                                    detailData ?: APIDetailContent.DetailData()
                                ).apply {
                                    // Logs "tab" only when a page callback set eventType just
                                    // before this selection; any other page change counts as a
                                    // swipe.
                                    put("button_type", if (eventType == "tab") "tab" else "swipe")
                                    put("convert_contents", "전자책")
                                }
                                TrackingLogic.logAnalyticsLogEvent("Detail_conver_contents_click", contentsProperties)
                            }

                            1 -> {
                                if (detailData?.bookType == Common.BookType.AUDIOBOOK) {
                                    return
                                }
                                _listener?.onModeClick(Common.BookType.AUDIOBOOK)

                                val contentsProperties = TrackingLogic.getContentsProperties(
                                    detailData ?: APIDetailContent.DetailData()
                                ).apply {
                                    put("button_type", if (eventType == "tab") "tab" else "swipe")
                                    put("convert_contents", "오디오북")
                                }
                                TrackingLogic.logAnalyticsLogEvent("Detail_e_conver_contents_click", contentsProperties)
                            }
                        }
                        // Cleared after each handled change, so the next selection counts as a
                        // swipe unless a tap sets it again.
                        eventType = null
                        changedImageBackgroundCover()
                    }
                })
            }
        }
    }
}
