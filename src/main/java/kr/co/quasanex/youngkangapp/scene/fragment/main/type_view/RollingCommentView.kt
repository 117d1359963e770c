/*
 * Shows a rolling carousel of one-line review comments inside a main-screen section, under a
 * headline chosen by content type. The constructor inflates the layout and builds an
 * InfinityViewPagerAdapter from the host fragment. setData fills that adapter once with the
 * section's comments and wires the pager into autoRollingView; later calls return early once the
 * adapter holds pages. Rolling starts on attach and resume with a 7000 interval and stops on
 * detach, pause and clear. Page callbacks open the content detail, fetch the reviewer's profile,
 * or fetch the review and log an analytics event, and the network results push fragments onto the
 * host activity or show a one-button dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import app.databinding.AutoRollingBannerBinding2 as ViewRollingCommentBinding
import kr.co.quasanex.youngkangapp.R

import android.content.Context
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.connection.request.review.APIReview
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewGetResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewBottomFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.ProfileFragment
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.RollingCommentPagerFragment

/**
 * 메인 > 타입뷰 > 배지 > RollingCommentView
 *
 * 롤링하는 한줄리뷰 배지
 */
class RollingCommentView(
    context: Context, contentType: Common.ContentType?, fragment: Fragment, private val mainTabType: Common.MainTabType
) :
    MainTypeBaseView(context, contentType = contentType, mainType = MainType.TYPE_ROLLING_COMMENT) {

    /**
     * Inflated without a parent; init adds its root as this view's child.
     */
    val binding: ViewRollingCommentBinding = ViewRollingCommentBinding.inflate(LayoutInflater.from(context))

    /**
     * Replaced by setData with the section's list; the page delegate indexes into it by position,
     * so it must stay the same list that was handed to the adapter.
     */
    var commentList = ArrayList<APIMainComment.CommentRecommend>()
    /**
     * Set in init from fragment.requireActivity(); later cast to WelaaaBaseActivity to push
     * fragments and used as the dialog host.
     */
    var baseActivity: FragmentActivity? = null
    private var adapter: InfinityViewPagerAdapter? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Rolling restarts only when the adapter already has pages, resuming at the saved
        // sectionInfo scroll position or at 0 when none is stored.
        val fixSectionCount = adapter?.count ?: 0
        if (fixSectionCount > 0) {
            binding.autoRollingView.setCurrentPosition(sectionInfo?.scrollPosition ?: 0)
            binding.autoRollingView.startRolling(7000)
        }
    }

    /**
     * Stops the timer first, then detaches the adapter, and only then runs the base cleanup.
     */
    override fun onClear() {
        binding.autoRollingView.stopRolling()
        binding.autoRollingView.clearAdapter()
        super.onClear()
    }

    /**
     * Only stops rolling and keeps the adapter, so a later attach can restart rolling through
     * onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.autoRollingView.stopRolling()
    }

    override fun onPause() {
        super.onPause()
        binding.autoRollingView.stopRolling()

    }

    /**
     * Unlike onAttachedToWindow, this restarts rolling without checking whether the adapter has
     * pages.
     */
    override fun onResume() {
        super.onResume()
        binding.autoRollingView.startRolling(7000)
    }

    /**
     * Runs after the property initializers above, so binding is already inflated here and adapter
     * moves from null to a real instance.
     */
    init {
        baseActivity = fragment.requireActivity()

        this.addView(binding.root)
        adapter = InfinityViewPagerAdapter(fragment)
    }

    override fun setData(data: SectionInfo) {
        super.setData(data)

        // Once pages exist, later setData calls only update the base state and keep the current
        // pages and position.
        val fixSectionCount = adapter?.count ?: 0
        if (fixSectionCount > 0)
            return

        if (data.sectionData != null) {
            // An empty list returns before the headline and adapter are set, so the view shows no
            // pages.
            commentList = data.sectionData as ArrayList<APIMainComment.CommentRecommend>

            if (commentList.isEmpty())
                return

            bindHeadline()

            adapter?.let { adapter ->
                adapter.setDataList(commentList)
                // Builds one page fragment per position, and each callback closes over the comment
                // at that position.
                adapter.setInfinityDelegate(object : InfinityViewPagerAdapter.InfinityAdapterDelegate {
                    override fun createFragment(position: Int): Fragment {
                        val obj = commentList[position]
                        val newObj = commentList[position]
                        // onDetail opens DetailFragment with the content id (-1 if missing), using
                        // this view's contentType or, when that is null, the content's own type;
                        // if no type is found, nothing is pushed. onComment fetches the review by
                        // comment id (-1 if missing) and logs the click with the content
                        // properties, the comment text and the tab type.
                        return RollingCommentPagerFragment(
                            commentData = newObj,
                            onDetail = {
                                val activity = baseActivity as WelaaaBaseActivity
                                val index = obj.content?.id ?: -1
                                val type = if (contentType == null)
                                    obj.content?.stringFormatContentType()
                                else
                                    contentType

                                type?.let { tp ->
                                    activity.pushFragment(DetailFragment(index, tp))
                                }
                            },
                            onProfile = {
                                getProfile(obj.user?.id, obj.user?.is_blocked)
                            },
                            onComment = {
                                val id = obj.comment?.id?.toLong() ?: -1L
                                getReview(id, obj.content)

                                // 원라인리뷰
                                val params = TrackingLogic.getContentsProperties(obj.content ?: ContentData())
                                params["comment"] = obj.comment?.content ?: ""
                                params["tap_type"] = mainTabType.event()
                                TrackingLogic.logAnalyticsLogEvent("Main_one_line_review_click", params)
                            })
                    }
                })
            }

            // Tablets keep 5 neighbouring pages alive and phones keep 3.
            if(Common.isTablet(this.context)){
                binding.bannerPager.offscreenPageLimit = 5
            }else{
                binding.bannerPager.offscreenPageLimit = 3
            }

            // On tablets the margin is the screen width in dp minus 330, so an 800dp-wide screen
            // gives 470; on phones it is a fixed 28.
            val sideMargin: Float = if (Common.isTablet(context)) DPIUtil.shared.px2dp(
                DPIUtil.shared.widthPixels.toFloat()
            ) - 330f else 28f

            // Configures the pager, host activity and margin before attaching the adapter, then
            // the view starts at the first page.
            binding.autoRollingView.setViewPager(binding.bannerPager, true)
                .setActivity(baseActivity ?: FragmentActivity())
                .setPageMargin(sideMargin)
                .setAdapter(adapter)

            binding.autoRollingView.setCurrentPosition(0)
        }
    }

    /**
     * 롤링 헤드라인 문구를 설정
     */
    private fun bindHeadline() {
       // Prefers the title text held in Common.mainTitleData for each content type and falls back
       // to a string resource; klass uses its own class title resource.
       val commentHeadline: String = when (contentType) {
            Common.ContentType.eBook -> {
                Common.mainTitleData?.ebook_app_comment ?: (context.getString(R.string.main_rolling_comment_title))
            }
            Common.ContentType.audiobook -> {
                Common.mainTitleData?.adb_app_comment ?: (context.getString(R.string.main_rolling_comment_title))
            }
            Common.ContentType.klass -> {
                Common.mainTitleData?.cls_app_comment ?: (context.getString(R.string.main_rolling_comment_class_title))
            }
            Common.ContentType.webNovel -> {
                Common.mainTitleData?.webnovel_app_comment ?: (context.getString(R.string.main_rolling_comment_title))
            }
            else -> {
                Common.mainTitleData?.main_app_comment ?: (context.getString(R.string.main_rolling_comment_title))
            }
        }

        binding.titleView.text = commentHeadline
    }

    /**
     * 리뷰 작성한 유저의 프로필 정보
     */
    private fun getProfile(userId: Int?, isBlocked: Boolean?) {
        // A null userId is sent as 0, but the original userId, which may be null, is what gets
        // passed to ProfileFragment.
        APIProfileInfo.Request().send(userId ?: 0, this, object : APIClient.Result<Profile> {
            override fun onSuccess(code: Int, result: Profile?) {
                // The profile screen opens only when the response body is non-null; a successful
                // call with no body does nothing.
                if (result != null) {
                    val baseActivity = baseActivity as WelaaaBaseActivity
                    baseActivity.pushFragment(ProfileFragment(userId, isBlocked))
                }
            }

            // 403 and 404 show the same withdrawn-member dialog with different messages, and every
            // code returns true.
            override fun onFailure(code: Int, msg: String): Boolean {
                return when (code) {
                    403 -> {
                        showSecessionMember(context.getString(R.string.member_access_denied_message))
                        true
                    }
                    404 -> {
                        showSecessionMember(context.getString(R.string.member_not_found_message))
                        true
                    }
                    else -> true
                }
            }
        })
    }

    /**
     * 해당 한줄리뷰를 조회하여 리뷰 화면을 띄움
     */
    private fun getReview(commentId: Long, content: ContentData?) {
        // Opens the review bottom sheet without animation only when a result arrives, keyed by
        // content id (-1 if missing) and comment id, and then attaches the content data.
        APIReview.Request().send(commentId, this, object : APIClient.Result<ReviewGetResponse> {
            override fun onSuccess(code: Int, result: ReviewGetResponse?) {
                result?.let {
                    val baseActivity = baseActivity as WelaaaBaseActivity
                    baseActivity.noAnimationFragment(
                        DetailReviewBottomFragment(content?.id?.toLong() ?: -1L, commentId).apply {
                            setContentData(content)
                        })
                }
            }

            // Every failure code, not only a missing review, leads to the deleted-review dialog.
            override fun onFailure(code: Int, msg: String): Boolean {
                // 조회 실패 시 삭제된 한줄리뷰 알럿 보여줌
                showDeleteReview()
                return true
            }
        })
    }

    // 삭제된 한줄리뷰 모달
    private fun showDeleteReview() {
        // Both button handlers are empty, so the dialog does nothing beyond whatever
        // TotalDialogUtil does on a tap.
        TotalDialogUtil(this.baseActivity).oneButtonTitleTextDialog(Common.Mode.LightMode, title = context.getString(R.string.deleted_review_title), message = context.getString(R.string.deleted_review_message), okTitle = context.getString(R.string.confirm), listener = object :
                TotalDialogUtil.DialogClickListener {
            override fun cancelClick() {}
            override fun okClick() {}
        }).show(true)
    }

    /**
     * 탈퇴회원 모달 함수
     */
    private fun showSecessionMember(text: String) {
        // Shared by the 403 and 404 paths, with a fixed title and the message text passed in by
        // the caller.
        TotalDialogUtil(this.baseActivity).oneButtonTitleTextDialog(
            Common.Mode.LightMode,
            title = context.getString(R.string.secession_member_title),
            message = text,
            okTitle = context.getString(R.string.confirm),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun cancelClick() {}
                override fun okClick() {}
            }).show(true)
    }

}
