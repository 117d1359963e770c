/*
 * Drives the cover area as a single RecyclerView item that holds two blurred backgrounds and a
 * ViewPager2 of cover fragments. onCreateViewHolder keeps the binding, and every bind calls
 * dataRefresh. That call reloads both backgrounds and, on the first refresh only, builds the cover
 * fragments, sizes the views and configures the pager. detailData must be set before the first
 * bind, because the pages and heights are computed from it once. For changeable content, page 0 is
 * the ebook and page 1 the audiobook, and DetailPageChangeListener relies on that order.
 */
package app.detail2

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.R
import app.databinding.PagerBindingBase2
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.detail.DetailCoverFragment
import app.dispatch.TaggedDispatcher
import app.imagescale.ImageScaleDialogState as ImageScaleParams
import app.imagescale.ImageZoomDialog
import app.listener.IndexedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.davemorrissey.labs.subscaleview.ImageSource
import jp.wasabeef.glide.transformations.BlurTransformation
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

/**
 * Cover pager adapter with one item. It builds the ebook and audiobook cover pages once and keeps
 * them in coverFragments.
 */
class DetailCoverAdapter(private val fragment: DetailFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val c = fragment.requireContext()
    val context get() = c
    var binding: PagerBindingBase2? = null
    /**
     * Filled once during the first dataRefresh and handed to the pager adapter; later refreshes
     * reuse it.
     */
    val coverFragments = ArrayList<Fragment>()
    val pagerChangeListener = TaggedDispatcher(this, 6)
    var detailData: APIDetailContent.DetailData? = null
    /**
     * Set after the first pager setup; later binds only reload the backgrounds.
     */
    var initialized = false
    /**
     * DetailPageChangeListener calls this when the selected page is a different format.
     */
    var bookTypeListener: DetailFragment? = null
    /**
     * DetailPageChangeListener reads this to log "tab" or swipe, then resets it to null.
     */
    var clickSource: String? = null

    /**
     * If detailData already has the requested format, it returns detailData itself, with
     * cover_image_info set to bestImageInfo in place. Otherwise it builds a new DetailData from
     * the first connected content. When detailData is null or has no connected content, the result
     * has an empty url, con_class 3 and an empty ImageInfo.
     */
    private fun detailDataWithBookType(type: Common.BookType): APIDetailContent.DetailData {
        if (detailData?.bookType == type) {
            return detailData?.apply { cover_image_info = bestImageInfo } ?: APIDetailContent.DetailData()
        }
        // Build the data of the other format from the first connected content
        val connected = detailData?.connected_contents?.firstOrNull()
        return APIDetailContent.DetailData().apply {
            bestUrl = connected?.coverImageInfo?.url ?: ""
            d_day_text = connected?.d_day_text ?: ""
            is_coming_soon = connected?.is_coming_soon ?: false
            con_class = connected?.con_class ?: 3
            cover_image_info = connected?.coverImageInfo ?: ImageInfo()
            ebook_resource_type = connected?.ebook_resource_type
        }
    }

    fun showZoomDialog(drawable: BitmapDrawable?){
        drawable?.bitmap?.let {
            // Example: on a screen 1080 px wide at density 3, 220 dp is 660 px, so scale is (1080
            // - 660) / 2 = 210. Nothing is shown when the drawable or its bitmap is null.
            val scale = ((DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(220f)) / 2).toInt()
                ImageZoomDialog(ImageScaleParams(ImageSource.bitmap(it), scale, scale, 6f)).run {
                    show(fragment.parentFragmentManager, "dialog_scale")
                }
        }
    }

    inner class RecommendViewHolder(private val binding: PagerBindingBase2) : RecyclerView.ViewHolder(binding.root) {
        fun dataRefresh() {
            // Each background is center-cropped, given 12 dp rounded corners and blurred before
            // display.
            fun load(url: String?, view: ImageView) {
                Glide.with(c)
                    .asDrawable()
                    .load(url)
                    .transform(CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()), BlurTransformation(80, 9))
                    .into(view)
            }

            val audioDetailData = detailDataWithBookType(Common.BookType.AUDIOBOOK)
            val ebookDetailData = detailDataWithBookType(Common.BookType.EBOOK)

            this@DetailCoverAdapter.binding?.imageViewEbookBackground?.let {
                load(ebookDetailData.bestUrl, it)
                // Both backgrounds are loaded, but only the current format's is opaque, so the
                // other one can fade in on a page change.
                it.alpha = if (detailData?.bookType == Common.BookType.EBOOK) 1f else 0f
            }
            this@DetailCoverAdapter.binding?.imageViewAudioBackground?.let {
                load(audioDetailData.bestUrl, it)
                it.alpha = if (detailData?.bookType == Common.BookType.AUDIOBOOK) 1f else 0f
            }

            if (!initialized) {
                // Fragments are added only while the list is empty, so a repeated setup attaches
                // the existing pages instead of duplicating them.
                if (coverFragments.isEmpty()) {
                    val audioItemData = detailDataWithBookType(Common.BookType.AUDIOBOOK)
                    val ebookItemData = detailDataWithBookType(Common.BookType.EBOOK)
                    val coverHeight = DPIUtil.shared.dp2px(192f)
                    // Each ratio is height over width (dp2px scales both sides alike) times 192
                    // dp, and the larger one wins. Example at density 3: an audiobook cover of
                    // 500x500 gives 1.0 x 576 = 576, and an ebook cover of 400x600 gives 1.5 x 576
                    // = 864, so targetHeight is 864 px.
                    val targetHeight = maxOf(
                        run {
                            val v = (DPIUtil.shared.dp2px(audioItemData.cover_image_info?.height?.toFloat() ?: 0F)/ DPIUtil.shared.dp2px(audioItemData.cover_image_info?.width?.toFloat() ?: 0F))
                            // Missing dimensions give 0/0 = NaN, which is mapped to 0 so the other
                            // format sets the height.
                            if (v.isNaN()) 0F else v
                        } * coverHeight,
                        coverHeight * run {
                            val v = (DPIUtil.shared.dp2px(ebookItemData.cover_image_info?.height?.toFloat() ?: 0F)/ DPIUtil.shared.dp2px(ebookItemData.cover_image_info?.width?.toFloat() ?: 0F))
                            if (v.isNaN()) 0F else v
                        }
                    ).toInt()

                    // The order of these adds fixes the page indexes, ebook 0 and audiobook 1,
                    // which match setCurrentItem below and the positions in
                    // DetailPageChangeListener.
                    if (detailData?.changeable == true) {
                        coverFragments.add(DetailCoverFragment(ebookItemData, targetHeight, ImageLoadCallback(this@DetailCoverAdapter, ebookItemData, 0)))
                        coverFragments.add(DetailCoverFragment(audioItemData, targetHeight, ImageLoadCallback(this@DetailCoverAdapter, audioItemData, 1)))
                    } else {
                        // A single page for the current format; its clicks go back to this adapter
                        // with index 4.
                        coverFragments.add(DetailCoverFragment(
                            if (detailData?.bookType == Common.BookType.EBOOK) ebookItemData else audioItemData,
                            targetHeight,
                            IndexedClickListener(this@DetailCoverAdapter, 4)
                        ))
                    }

                    this@DetailCoverAdapter.binding?.let {
                        // The background view and both images all take the computed height.
                        it.viewBackground.layoutParams = (it.viewBackground.layoutParams as ConstraintLayout.LayoutParams).apply { height = targetHeight }
                        it.imageViewAudioBackground.layoutParams = (it.imageViewAudioBackground.layoutParams as ConstraintLayout.LayoutParams).apply { height = targetHeight }
                        it.imageViewEbookBackground.layoutParams = (it.imageViewEbookBackground.layoutParams as ConstraintLayout.LayoutParams).apply { height = targetHeight }
                    }
                }

                this@DetailCoverAdapter.binding?.pager?.let {
                    it.isSaveEnabled = false
                    it.adapter = TabFragmentAdapter(fragment, coverFragments )
                    it.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    it.setPageTransformer(pagerChangeListener)
                    // Keeping one neighbour alive means both pages of a two-page pager stay
                    // created.
                    it.offscreenPageLimit = 1
                    // The pager's first child is its internal RecyclerView, and overscroll is
                    // turned off there.
                    it.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

                    if (detailData?.changeable == true) {
                        // Jumps without animation to the current format's page, treating null as
                        // ebook. The change callback is registered afterwards, so it does not
                        // receive this first selection.
                        it.setCurrentItem(when (detailData?.bookType) {
                            Common.BookType.EBOOK, null -> 0
                            Common.BookType.AUDIOBOOK -> 1
                        }, false)
                        it.registerOnPageChangeCallback(DetailPageChangeListener(this@DetailCoverAdapter))
                    }
                }

                initialized = true
            }
        }
    }

    override fun getItemCount() = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = DataBindingUtil.inflate<PagerBindingBase2>(LayoutInflater.from(c), R.layout.layout_detail_contents_image, parent, false)
        binding = itemView
        return RecommendViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecommendViewHolder).dataRefresh()
    }
}
