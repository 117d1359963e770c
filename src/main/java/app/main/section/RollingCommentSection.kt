/*
 * Shows a rolling carousel of recommended comments in a home tab, with a title picked by content
 * type and a helper that opens a confirmation dialog. setData fills an InfinityViewPagerAdapter
 * once with the comment list and a CommentPagerDelegate. It then sets the title, page limit and
 * margin, and connects bannerPager, the activity and the adapter to rollingView at
 * INITIAL_POSITION. The callbacks stop, clear or restart rolling with an interval argument of
 * 7000; attaching restarts it only after the adapter holds items. The activity taken at
 * construction also owns the confirmation dialog.
 */
package app.main.section

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.BannerBinding4
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment

@SuppressLint("ClickableViewAccessibility")
class RollingCommentSection(
    context: Context,
    type: Common.ContentType?,
    fragment: HomeTabFragment,
    val mainTabType: Common.MainTabType,
) : SectionView(context, type, CurationViewType.TYPE_ROLLING_COMMENT) {
    companion object {
        /**
         * This is both the start page after setData and the fallback when sectionInfo has no
         * position.
         */
        private const val INITIAL_POSITION = 0
    }

    val binding =
        DataBindingUtil.inflate<BannerBinding4>(
            LayoutInflater.from(context),
            R.layout.view_rolling_comment,
            null,
            false,
        )

    /**
     * The list starts empty and is replaced in setData while the adapter is still empty and the
     * value is non-null.
     */
    var commentList: ArrayList<APIMainComment.CommentRecommend> = arrayListOf()
    var baseActivity: FragmentActivity?

    init {
        // The fragment must be attached at construction time; the activity is kept for the pager
        // and the dialog.
        baseActivity = fragment.requireActivity()
        addView(binding.root)
    }

    private val adapter = InfinityViewPagerAdapter(fragment)

    override fun onShow() {
        binding.rollingView.run {
            stopRolling()
            clearAdapter()
        }
    }

    override fun onHide() {
        binding.rollingView.stopRolling()
    }

    override fun onRefresh() {
        binding.rollingView.startRolling(7000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without loaded items, attaching leaves the rolling view idle.
        if (adapter.count > 0) {
            binding.rollingView.run {
                setCurrentPosition(sectionInfo?.position ?: INITIAL_POSITION)
                startRolling(7000)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.rollingView.stopRolling()
    }

    override fun setData(data: BannerListData) {
        super.setData(data)
        // Only the first call that loads comments builds the carousel.
        if (adapter.count <= 0) {
            // This is an unchecked cast; a null value returns at the next line and leaves
            // commentList unchanged.
            val tempBannersList = data.value as ArrayList<APIMainComment.CommentRecommend>?

            commentList = tempBannersList ?: return
            // An empty list stops here, so the title and pager stay as they were.
            if (commentList.isEmpty()) return

            binding.run {
                // Each content type takes its own title from Common.mainTitleData. It falls back
                // to a string resource when that title or the data itself is null, and klass falls
                // back to a different resource than the others.
                titleView.text =
                    when (contentType) {
                        ContentType.webNovel -> Common.mainTitleData?.webnovel_app_comment ?: context.getString(R.string.curation_comment)
                        ContentType.eBook -> Common.mainTitleData?.ebook_app_comment ?: context.getString(R.string.curation_comment)
                        ContentType.audiobook -> Common.mainTitleData?.adb_app_comment ?: context.getString(R.string.curation_comment)
                        ContentType.klass -> Common.mainTitleData?.cls_app_comment ?: context.getString(R.string.curation_tts_comment)
                        else -> Common.mainTitleData?.main_app_comment ?: context.getString(R.string.curation_comment)
                    }

                adapter.run {
                    setDataList(commentList)
                    setInfinityDelegate(CommentPagerDelegate(this@RollingCommentSection))
                }

                var offScreenPageLimit = 3
                if (Common.isTablet(context)) {
                    offScreenPageLimit = 5
                }

                bannerPager.run {
                    offscreenPageLimit = offScreenPageLimit
                }

                // On tablets the margin is the screen width in dp less 330; 2560px at density 2
                // gives 1280 - 330 = 950. Phones use 28.
                val pageMargin =
                    if (Common.isTablet(context)) {
                        (DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels.toFloat()) - 330).toFloat()
                    } else {
                        28f
                    }

                rollingView.run {
                    setViewPager(bannerPager, true)
                        .setActivity(baseActivity ?: FragmentActivity())
                        .setPageMargin(pageMargin)
                        .setAdapter(adapter)
                    setCurrentPosition(INITIAL_POSITION)
                }
            }
        }
    }

    /**
     * Opens a dialog titled with the payment-completed string, showing the given message and one
     * confirm button whose callback does nothing.
     */
    fun showConfirmDialog(message: String) {
        CommonDialog(baseActivity).apply {
            showGravityMessage(
                mode = Common.Mode.LightMode,
                title = this@RollingCommentSection.context.getString(R.string.pay_completed_payment),
                message = message,
                btnText = this@RollingCommentSection.context.getString(R.string.confirm),
                onDialogCallback = DialogCallback { },
            )
        }.apply {
            // show runs only after the message and button are set on the dialog.
            show(true)
        }
    }
}
