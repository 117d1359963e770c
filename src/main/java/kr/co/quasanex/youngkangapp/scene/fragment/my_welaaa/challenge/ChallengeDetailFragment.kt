/*
 * Shows one challenge badge as a sheet that slides up, with a two-sided card the user turns over
 * by tapping or swiping, plus extra panels chosen by badge type. Control starts in onViewCreated:
 * the view model is asked for the badge detail by id, and the detail observer binds every field on
 * the front and back faces. For some types that observer then asks the view model for history or
 * extra data, and their own observers fill further panels. Sizes on the card are scaled by ratio,
 * which divides the front card's measured width by a 320dp base. Sharing checks storage permission
 * on older Android, then captures the front card with a logo as a bitmap and hands it to a share
 * chooser.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import java.text.SimpleDateFormat
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.DeepLinkType
import kr.co.quasanex.youngkangapp.common.Common.LorsaVioEntryPointType
import kr.co.quasanex.youngkangapp.common.Common.RecordType
import kr.co.quasanex.youngkangapp.common.Common.SearchEntryPointType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.OnSwipeListener
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.BadgeAudioBookView
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailExtraInfo
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailItemType
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeStatus
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeType
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryBadgeItem
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.ProfileFragment
import app.myactivity.MyLibraryFragment as LorsaVioContentsFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.ChallengeDetailViewModel
import app.databinding.ProgressBarItemBinding as ChallengeBadgeBackBinding
import app.databinding.ProgressCardBinding3 as ChallengeBadgeFrontBinding
import app.databinding.ChallengeMainBinding as ChallengeDetailBinding
import kr.co.quasanex.youngkangapp.R
/**
 * 챌린지 세부 배지 Fragment
 * id: 배지 고유 아이디
 */
class ChallengeDetailFragment(private val id: Long) : WelaaaBaseFragment(), PermissionCallback {

    /**
     * Set in onCreateView and read through binding with !!, so any bind helper called before
     * inflation throws.
     */
    private var _binding: ChallengeDetailBinding? = null
    /**
     * Holds the last non-empty color string applied by bindBackgroundColor; a null or empty color
     * leaves it unchanged.
     */
    private var backgroundColor: String? = null

    /**
     * Scoped to this fragment by viewModels(), so the detail, extra and history LiveData belong to
     * this fragment instance.
     */
    private val vm: ChallengeDetailViewModel by viewModels()

    protected val binding: ChallengeDetailBinding
        get() = _binding!!

    /**
     * Runs the block with the root binding as receiver, so the bind helpers can name views
     * directly.
     */
    private inline fun bind(block: ChallengeDetailBinding.() -> Unit) {
        binding.block()
    }

    /**
     * Same as bind, but the receiver is the included front card layout.
     */
    private inline fun bindFrontBadge(block: ChallengeBadgeFrontBinding.() -> Unit) {
        binding.layoutChallengeBadgeFront.block()
    }

    /**
     * Same as bind, but the receiver is the included back card layout.
     */
    private inline fun bindBackBadge(block: ChallengeBadgeBackBinding.() -> Unit) {
        binding.layoutChallengeBadgeBack.block()
    }

    /**
     * Reads the measured width on every call, so it gives the card's scale only once the front
     * card has been measured. Example: a card measuring 720px on a device where dp2px(320) is
     * 960px gives 0.75, so a 16dp title is set to 12dp.
     */
    private val ratio: () -> Float = {
        val dpBaseWidth = 320f
        binding.layoutChallengeBadgeFront.root.measuredWidth / DPIUtil.shared.dp2px(dpBaseWidth)
    }

    override fun setContent() {
        // none
    }

    /**
     * Only starts the slide-down animation; the fragment is popped from the activity's stack in
     * that animation's end callback.
     */
    override fun onBackPressed(): Boolean {
        animateClose()
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_detail, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers this fragment so onPermissionSuccess and onPermissionFail receive the outcome
        // of the request made in checkPermissionStorage.
        addPermissionCallback(this)

        // The lifecycle owner lets LiveData expressions in the layout update while this view is
        // alive.
        bind {
            lifecycleOwner = viewLifecycleOwner
        }
        // The slide-up starts first. Then the detail request goes out, listeners are attached and
        // observers are registered. LiveData hands observe any value it already holds as soon as
        // the observer is registered.
        animateSlideUp()
        initLoad()
        setListener()
        observe()
    }

    /**
     * 닫기 애니메이션 실행
     */
    private fun animateClose() {
        // Starts only when no animation is attached or the attached one has ended. Repeated taps
        // on close, root or back therefore do not start a second slide-down or a second pop, and
        // close requests are ignored while slide-up is still running.
        if (binding.constraintLayoutContent.animation == null || binding.constraintLayoutContent.animation.hasEnded()) {
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {}
                override fun onAnimationRepeat(p0: Animation?) {}
                override fun onAnimationEnd(p0: Animation?) {
                    // The content is hidden before the pop so it stays off screen once the
                    // slide-down ends.
                    binding.constraintLayoutContent.visibility = View.GONE

                    (requireActivity() as WelaaaBaseActivity).popBackStack(this@ChallengeDetailFragment, false)
                }
            })
            binding.constraintLayoutContent.startAnimation(animation)
        }
    }

    /**
     * 위로 슬라이드 sliding up 애니메이션 실행
     */
    private fun animateSlideUp() {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up)
        // The content is GONE when slide-up starts and VISIBLE only when it finishes.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                binding.constraintLayoutContent.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                binding.constraintLayoutContent.visibility = View.VISIBLE
            }
        })
        binding.constraintLayoutContent.startAnimation(animation)
    }

    /**
     * 초기 데이터 세팅
     */
    private fun initLoad() {
        // Only the detail is requested here; the history and extra requests depend on the badge
        // type and are issued by the detail observer.
        vm.getDetail(id)
    }

    /**
     * 리스너 등록
     */
    private fun setListener() {
        bindFrontBadge {
            // OnSwipeListener reports horizontal swipes through onSwipeLeft and onSwipeRight, and
            // the onTouch override adds flipping on a finger lift.
            root.setOnTouchListener(object : OnSwipeListener(requireContext()) {
                // One flag per gesture: cleared on ACTION_DOWN, set by either swipe callback, and
                // checked on ACTION_UP.
                var swiped = false

                override fun onSwipeLeft() {
                    swiped = true
                    val badge = vm.detail.value

                    // FIRST_PLAY badges never flip, so swipes on their front face do nothing.
                    if (badge?.type == BadgeType.FIRST_PLAY) {
                        return
                    }
                    // Turns from the front (root) to the back card; left and right swipes differ
                    // only in the final argument, so the turn follows the swipe.
                    Utils.flipAnimation(
                        requireContext(),
                        binding.layoutChallengeBadgeBack.root,
                        root,
                        true,
                    )
                }

                override fun onSwipeRight() {
                    swiped = true
                    val badge = vm.detail.value

                    if (badge?.type == BadgeType.FIRST_PLAY) {
                        return
                    }
                    Utils.flipAnimation(
                        requireContext(),
                        binding.layoutChallengeBadgeBack.root,
                        root,
                        false,
                    )
                }

                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    val badge = vm.detail.value

                    // Returning false without calling super leaves the gesture unhandled, so for
                    // FIRST_PLAY neither swipe detection nor the lift flip runs.
                    if (badge?.type == BadgeType.FIRST_PLAY) {
                        return false
                    }

                    // A finger lift flips the card as well, so a plain tap turns it over too; a lift
                    // that ends a swipe does not flip it again.
                    if (event?.action == MotionEvent.ACTION_DOWN) swiped = false
                    if (event?.action == MotionEvent.ACTION_UP && !swiped) {
                        Utils.flipAnimation(
                            requireContext(),
                            binding.layoutChallengeBadgeBack.root,
                            root,
                            true,
                        )
                    }

                    // Passing every event to the base class lets OnSwipeListener keep tracking the
                    // gesture for its swipe callbacks.
                    return super.onTouch(v, event)
                }
            })
        }

        bindBackBadge {
            // Mirrors the front listener and turns back to the front card. There is no badge-type
            // check because the back is reached only by a flip, which FIRST_PLAY blocks.
            root.setOnTouchListener(object : OnSwipeListener(requireContext()) {
                var swiped = false

                override fun onSwipeLeft() {
                    swiped = true
                    Utils.flipAnimation(
                        requireContext(),
                        binding.layoutChallengeBadgeFront.root,
                        root,
                        true,
                    )
                }

                override fun onSwipeRight() {
                    swiped = true
                    Utils.flipAnimation(
                        requireContext(),
                        binding.layoutChallengeBadgeFront.root,
                        root,
                        false,
                    )
                }

                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_DOWN) swiped = false
                    // A lift on the back flips with false, the same value a right swipe uses.
                    if (event?.action == MotionEvent.ACTION_UP && !swiped) {
                        Utils.flipAnimation(
                            requireContext(),
                            binding.layoutChallengeBadgeFront.root,
                            root,
                            false,
                        )
                    }

                    return super.onTouch(v, event)
                }
            })
        }

        bind {
            // The close button and a tap on the root outside the content both run the same guarded
            // close.
            buttonClose.setOnClickListener {
                animateClose()
            }

            root.setOnClickListener {
                animateClose()
            }

            // This empty listener makes the content consume its own clicks, so a tap inside the
            // sheet does not reach root's listener and close it.
            constraintLayoutContent.setOnClickListener {
                // none
            }

            // Both open-challenge buttons take the same path.
            buttonOpenChallenge.setOnClickListener {
                behindChallengeFragment()
            }

            buttonOpenChallengeAlt.setOnClickListener {
                behindChallengeFragment()
            }

            membershipBanner.root.setOnClickListener {
                // Tracking is sent only once the detail has loaded with both an id and a title;
                // the membership flow below runs either way.
                val id = vm.detail.value?.id
                val name = vm.detail.value?.title
                if (id != null && name != null) {
                    trackingEvent("Detail_badge_membership_banner_click", id, name)
                }

                // The callback receives the fragment to show and pushes it.
                CommonLogic.membershipJoinCheckPromotionDevice {
                    pushFragment(it)
                }
            }

            textViewShare.setOneClickListener { _ ->
                val id = vm.detail.value?.id
                val name = vm.detail.value?.title
                if (id != null && name != null) {
                    trackingEvent("Detail_badge_share_click", id, name)
                }

                // Sharing does not start here; checkPermissionStorage either shares at once or
                // waits for onPermissionSuccess.
                checkPermissionStorage()
            }
        }
    }

    /**
     * 데이터 감시 등록
     */
    private fun observe() {
        // Each detail emission rebinds the whole card and can issue the history or extra request
        // again.
        vm.detail.observe(viewLifecycleOwner) { badge ->
            bindColorSetting(badge.status_type == BadgeStatus.INITIAL)
            // bindGradation multiplies the current gradation height, so each call scales the
            // height already set.
            bindGradation()
            bindInfo(badge.type == BadgeType.FIRST_PLAY)
            bindBadgeThumbnail(badge.image_url)
            // The front progress bar is shown only in PROGRESS; the back bar is shown whenever
            // progress is set.
            bindProgress(
                badge.progress,
                badge.status_type == BadgeStatus.PROGRESS,
            )
            bindBadgeName(badge.title, badge.status_type == BadgeStatus.INITIAL)
            bindBadgeSubTitle(badge.sub_label, badge.status_type == BadgeStatus.INITIAL)
            bindBadgeCount(badge.achieved_count)
            bindBackgroundColor(badge.background_color)
            bindAchievedAt(badge.achieved_at, badge.status_type == BadgeStatus.ACHIEVED)
            // The share button is disabled while the badge is INITIAL.
            bindShare(badge.status_type == BadgeStatus.INITIAL)
            bindProgressLabel(badge.progress_label, badge.goal_label)
            bindBadgeStatusMessage(badge.type, badge.status_type, badge.status_message)
            bindBadgeDescription(badge.description)
            bindBadgePeriod(badge.start_at, badge.expire_at)
            bindMembershipBanner(badge.status_type == BadgeStatus.ACHIEVED)

            // 1. 배지 타입이 7일 연속 일 때
            if (badge.type == BadgeType.WEEKLY_PLAY) {
                // Fills the weekly play-time panel for every WEEKLY_PLAY badge, whether or not the
                // badge has been earned yet.
                bindTodayPlayTime(
                    badge.mission_title,
                    badge.mission_goal_label,
                    badge.mission_progress_label,
                )
                // 배지를 획득한 배지의 경우 이달의 오디오북 API 호출
                if ((badge.achieved_count ?: 0) >= 1) {
                    // A null achieved_count counts as 0, so history is requested only for a weekly
                    // badge earned at least once.
                    vm.getHistory(id)
                }
            }

            // 2. 배지 타입이 별점, 후기 작성 일 때
            if (badge.type == BadgeType.STAR || badge.type == BadgeType.REVIEW) {
                // Progress of 1.0 or more counts as written; null progress counts as 0 and selects
                // the not-yet-written panel.
                bindReview(badge.type, (badge.progress ?: 0F) >= 1F)
            }

            // 3. 배지 타입이 최초 정주행 일 때 추가 정보 API 호출
            if (badge.type == BadgeType.FIRST_PLAY) {
                // The extra response's item_type then picks the top or the bottom first-play panel
                // in the extra observer.
                vm.getDetailExtra(id)
            }

            // On tablets the thumbnail gets 80dp start and end margins, a fixed size that ratio
            // does not scale.
            if (Common.isTablet(requireContext())) {
                bindFrontBadge {
                    imageViewChallengeBadgeThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        setMarginStart(DPIUtil.shared.dp2px(80F).toInt())
                        setMarginEnd(DPIUtil.shared.dp2px(80F).toInt())
                    }
                }
            }
        }

        vm.extra.observe(viewLifecycleOwner) {
            // Any other item_type leaves both first-play panels untouched.
            if (it.item_type == BadgeDetailItemType.RECOMMEND) {
                bindBottomFirstPlayInfo(it.title, it.user_name, it.items)
            } else if (it.item_type == BadgeDetailItemType.FIRST_PLAY) {
                bindTopFirstPlayInfo(it.title, it.items)
            }
        }

        vm.history.observe(viewLifecycleOwner) {
            // Only the first history entry's items are shown; a null or empty list gives null,
            // which bindTopThisMonthHistory ignores.
            bindTopThisMonthHistory(it.items?.firstOrNull()?.items)
        }
    }

    /**
     * 이전 화면이 챌린지 Fragment 화면이면 애니메이션 실행
     * 챌린지 화면이 아니면 챌린지 화면으로 push
     */
    private fun behindChallengeFragment() {
        // Does nothing if the host is not a WelaaaBaseActivity or has no fragment list.
        val activity = requireActivity() as? WelaaaBaseActivity ?: return
        val list = activity.getFragmentList() ?: return
        // Reads the entry just below the last one in the activity's fragment list, which is the
        // screen under this sheet when the sheet is last.
        val fragment = list[list.lastIndex - 1] as? ChallengeFragment
        // If that screen is ChallengeFragment, closing the sheet reveals it; otherwise a new
        // ChallengeFragment is pushed on top.
        if (fragment != null) {
            animateClose()
        } else { // 챌린지로 부터 넘어온 배지 상세 페이지가 아닐경우
            pushFragment(ChallengeFragment())
        }
    }

    /**
     * 획득 날짜 데이터 바인딩
     * 1. 획득 성공 시 획득일자 노출
     * param: [achievedAt] 획득 일자, [isAchieved] 획득 여부
     */
    private fun bindAchievedAt(achievedAt: String?, isAchieved: Boolean) {
        bindFrontBadge {
            // Only the visibility depends on isAchieved; the date text is formatted either way.
            textViewAchievedAt.visibility = if (isAchieved) View.VISIBLE else View.GONE
            // Parsed by Utils.stringToUTC and shown as year.month.day, separated by dots.
            textViewAchievedAt.text = SimpleDateFormat("yyyy.MM.dd").format(Utils.stringToUTC(achievedAt))
            textViewAchievedAt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f * ratio())
        }
    }

    /**
     * 배경 색상 데이터 바인딩
     * 1. [color] 배경 색상
     */
    private fun bindBackgroundColor(color: String?) {
        if (color.isNullOrEmpty()) {
            return
        }

        backgroundColor = color

        bindFrontBadge {
            // The same parsed color tints both faces, so they match. SRC_OVER draws the tint over
            // the background drawable.
            viewBackground.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
            viewBackground.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        }

        bindBackBadge {
            viewBackground.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
            viewBackground.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        }
    }

    /**
     * 획득한 횟수 데이터 바인딩
     * 1. 획득한 횟수가 2개 이상 일 경우만 보이도록
     */
    private fun bindBadgeCount(count: Int?) {
        bindFrontBadge {
            // Example: null, 0 or 1 hide the count; 2 shows "2".
            textViewBadgeCount.visibility = if (count == null || count < 2) {
                View.GONE
            } else {
                View.VISIBLE
            }

            textViewBadgeCount.text = count.toString()
            textViewBadgeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f * ratio())
        }
    }

    /**
     * 오디오북 추천 정보 데이터 바인딩
     * 1. [items] 도서 정보
     * 2. [labelTitle] 네임 키워드
     * 3. [userName] 네임
     */
    private fun bindBottomFirstPlayInfo(labelTitle: String?, userName: String?, items: List<BadgeDetailExtraInfo>?) {
        // A null or empty list returns before any view is touched, leaving the top info and footer
        // as they were.
        if (items.isNullOrEmpty()) {
            return
        }

        bind {
            // This footer panel takes the place of the top info block.
            constraintLayoutTopInfo.visibility = View.GONE

            frameLayoutChallengeDetailFooterBackground.visibility = View.VISIBLE
            textViewChallengeDetailFooterUserName.visibility = View.VISIBLE
            textViewChallengeDetailFooterUserName.text = userName
            textViewChallengeDetailFooter.text = labelTitle
            textViewChallengeDetailFooter.visibility = View.VISIBLE

            // At most three recommendations are shown.
            val recommendList = items.take(3)

            recommendList.forEachIndexed { index, item ->
                val container = linearLayoutAudioBookContainer

                val audioBook = BadgeAudioBookView(requireContext())
                audioBook.title = item.title ?: ""
                audioBook.setImageInfo(item.cover_image_info)
                audioBook.setInnerPadding(6F)

                val dpSize = DPIUtil.shared.dp2px(100F).toInt()
                audioBook.layoutParams = LinearLayout.LayoutParams(dpSize, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                val lp = audioBook.layoutParams as LinearLayout.LayoutParams
                // With indices 0 to 2, only index 1, the middle book, gets 10dp margins on both
                // sides, spacing it from its neighbours.
                val paddingHorizontal = index % 2 == 1

                if (paddingHorizontal) {
                    lp.leftMargin = DPIUtil.shared.dp2px(10F).toInt()
                    lp.rightMargin = DPIUtil.shared.dp2px(10F).toInt()
                }

                audioBook.layoutParams = lp

                audioBook.setOnClickListener {
                    // Type "audiobook" opens an audiobook deep link; any other type, including
                    // null, opens as video.
                    if (item.type == "audiobook") {
                        (requireActivity() as? WelaaaBaseActivity)?.parseDeepLink(
                            "audiobook",
                            item.id.toString(),
                        )
                    } else {
                        (requireActivity() as? WelaaaBaseActivity)?.parseDeepLink(
                            "video",
                            item.id.toString(),
                        )
                    }
                }

                container.addView(audioBook)

                linearLayoutAudioBookContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 오디오북 추천 정보 데이터 바인딩
     * 1. [items] 도서 정보
     * 2. [labelTitle] 네임 키워드
     */
    private fun bindTopFirstPlayInfo(labelTitle: String?, items: List<BadgeDetailExtraInfo>?) {
        // items[0] is read only after an empty check, so an empty list returns here, like the
        // bottom list.
        if (items.isNullOrEmpty()) {
            return
        }

        bind {
            challengeReview.visibility = View.VISIBLE
            challengeReview.setTabTitle(labelTitle ?: "")
            // Only the first item is shown, and a null author or title is replaced by an empty
            // string.
            challengeReview.setAuthor(items[0].author_name ?: "")
            challengeReview.setBookThumbnail(items[0].cover_image_info)
            challengeReview.setContent(items[0].title ?: "")
            challengeReview.setOnClickListener {
                // When is_comment is true, the click opens the user's own review records
                // (Pref.welaaaUserId); false or null opens the content detail with the "review"
                // argument.
                if (items[0].is_comment == true) {
                    pushFragment(
                        ProfileFragment(
                            RecordType.review,
                            Pref.welaaaUserId.toInt(),
                            null,
                        ),
                    )
                } else {
                    // "audiobook" selects ContentType.audiobook; any other type selects klass. A
                    // null id is passed as -1.
                    val deepLinkType = if (items[0].type == "audiobook") {
                        DeepLinkType.audiobook
                    } else {
                        DeepLinkType.video
                    }

                    if (deepLinkType == DeepLinkType.audiobook) {
                        pushFragment(
                            DetailFragment(
                                items[0].id?.toInt() ?: -1,
                                ContentType.audiobook,
                                "review",
                            ),
                        )
                    } else {
                        pushFragment(
                            DetailFragment(
                                items[0].id?.toInt() ?: -1,
                                ContentType.klass,
                                "review",
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * 상단의 이달의 오디오북 정보 데이터 바인딩
     * param: [items] 오디오북 항목
     */
    private fun bindTopThisMonthHistory(items: List<HistoryBadgeItem>?) {
        // Null leaves the this-month panel untouched.
        items ?: return

        bind {
            val view = challengeThisMonthBadge
            view.visibility = View.VISIBLE
            view.setHistoryList(items)
            // A tap on the panel opens the full history for this badge id; the link inside the
            // panel goes to a search listing instead.
            view.setOnClickListener {
                pushFragment(ChallengeHistoryFragment(id))
            }

            view.textViewMoveThisMonth.setOnClickListener {
                moveThisMonthAudiobook()
            }
        }
    }

    /**
     * 이달의 오디오북 화면으로 이동
     */
    private fun moveThisMonthAudiobook() {
        // Builds a category search listing sorted by DAILY_HOT for the category with code "N01";
        // both setters run before the push.
        val fragment = SearchContentsFragment(SearchEntryPointType.CATEGORY)
        fragment.setSortType(SearchSortType.DAILY_HOT)
        fragment.setCategory(Category(null, "N01"))
        pushFragment(fragment)
    }

    /**
     * 배지 기간 데이터 바인딩
     * param: [startAt] 시작일, [endAt] 종료일
     */
    private fun bindBadgePeriod(startAt: String?, endAt: String?) {
        // Both ends are required; if either is null, the period label stays as it was.
        if (startAt == null || endAt == null) {
            return
        }

        bind {
            // Each end is parsed by Utils.stringToUTC and shown with a zero-padded month and day,
            // each followed by a Korean unit, and the two are joined with " ~ ".
            val startDate = SimpleDateFormat("MM월 dd일").format(Utils.stringToUTC(startAt))
            val endDate = SimpleDateFormat("MM월 dd일").format(Utils.stringToUTC(endAt))

            textViewChallengePeriod.run {
                visibility = View.VISIBLE
                text = "$startDate ~ $endDate"
            }
        }
    }

    /**
     * 달성 안내 정보 데이터 바인딩
     */
    private fun bindBadgeDescription(description: String?) {
        bind {
            textViewBadgeDescription.text = description
        }
    }

    /**
     * 배지 상태 메시지 데이터 바인딩
     */
    private fun bindBadgeStatusMessage(type: BadgeType?, status: BadgeStatus?, message: String?) {
        // A null status returns before the text is set, so the message keeps its previous text.
        status ?: return

        bind {
            textViewBadgeStatusMessage.apply {
                text = message
                setTextColor(
                    if (status == BadgeStatus.ACHIEVED) {
                        Color.parseColor("#00c73c")
                    } else {
                        // Trace: WEEKLY_PLAY or ONE_STEP_PLAY gives false for any status. STAR
                        // with PROGRESS gives true, ACCUM_PLAY gives true for any status, and
                        // REVIEW with a status other than INITIAL or PROGRESS gives false.
                        val isPurpleColor = if (type == BadgeType.WEEKLY_PLAY || type == BadgeType.ONE_STEP_PLAY) {
                            false
                        } else {
                            type == BadgeType.ACCUM_PLAY || type == BadgeType.FIRST_PLAY || status == BadgeStatus.INITIAL || status == BadgeStatus.PROGRESS
                        }

                        // Utils.getColor chooses between the two hex colors based on the lambda's
                        // result.
                        Utils.getColor("#0d1c2e", "#dd6900") { isPurpleColor }
                    },
                )
            }
        }
    }

    /**
     * 후기, 별점 작성 안내 데이터 바인딩
     * param: [isWriteReview] 작성 완료 여부
     */
    private fun bindReview(type: BadgeType?, isWriteReview: Boolean) {
        // isWriteReview decides both where a tap goes and which labels are shown.
        bind {
            challengeMyReview.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    when (isWriteReview) {
                        // Not written yet: opens the recent-contents list with
                        // LorsaVioEntryPointType.RECENT.
                        false -> pushFragment(LorsaVioContentsFragment(LorsaVioEntryPointType.RECENT))
                        true -> pushFragment(
                            ProfileFragment(
                                if (type == BadgeType.REVIEW) RecordType.review else RecordType.star,
                                Pref.welaaaUserId.toInt(),
                                false,
                            ),
                        )
                    }
                }

                when (isWriteReview) {
                    false -> {
                        setTabTitle(
                            if (type == BadgeType.REVIEW) {
                                getString(R.string.review_tab_title)
                            } else {
                                getString(R.string.star_tab_title)
                            },
                        )
                        setTextViewMessage(
                            if (type == BadgeType.REVIEW) {
                                getString(R.string.review_message)
                            } else {
                                getString(R.string.star_message)
                            },
                        )
                        // The shortcut points to recent contents, matching the click target when
                        // nothing has been written.
                        setTextViewShortcuts(getString(R.string.shortcut_recent_contents))
                    }
                    true -> {
                        setTabTitle(
                            if (type == BadgeType.REVIEW) {
                                getString(R.string.review_written_tab_title)
                            } else {
                                getString(R.string.star_written_tab_title)
                            },
                        )
                        setTextViewMessage(
                            if (type == BadgeType.REVIEW) {
                                getString(R.string.review_written_message)
                            } else {
                                getString(R.string.star_written_message)
                            },
                        )
                        // The shortcut points to the user's records, matching the click target
                        // once something has been written.
                        setTextViewShortcuts(getString(R.string.shortcut_my_records))
                    }
                }
            }
        }
    }

    /**
     * 오늘의 재생 시간 데이터 바인딩
     */
    private fun bindTodayPlayTime(missionTitle: String?, missionGoalLabel: String?, missionProgressLabel: String?) {
        bind {
            challengeTodayPlayTime.apply {
                visibility = View.VISIBLE
                // Uses the default title string when mission_title is null.
                setTabTitle(missionTitle ?: getString(R.string.today_play_time_title))
                // The label shows progress first, then the goal, joined by " / ".
                setPlayTime("$missionProgressLabel / $missionGoalLabel")
            }
        }
    }

    /**
     * 배지 상태에 따른 색상 적용
     */
    private fun bindColorSetting(isInitial: Boolean) {
        // One text color serves both the front title and the back progress label; every choice in
        // this method depends only on isInitial.
        val whiteText = Utils.getColor("#666666", "#ffffff") { isInitial }
        val infoIconRes = Utils.getResourceId(
            R.drawable.ic_info_initial,
            R.drawable.ic_info,
        ) { isInitial }

        // 앞면
        bindFrontBadge {
            textViewChallengeBadgeTitle.setTextColor(whiteText) // 제목 텍스트 색상
            imageViewInfo.setImageResource(infoIconRes) // 정보 버튼 이미지
        }

        val progressIconRes = Utils.getResourceId(R.drawable.ic_progress_initial, R.drawable.ic_progress) { isInitial }
        val progressGraphColor = Utils.getColor("#1a000000", "#33ffffff") { isInitial }

        // 뒷면
        bindBackBadge {
            imageViewProgressIcon.setImageResource(progressIconRes)
            textViewProgressLabel.setTextColor(whiteText)
            // The track color behind the back progress bar also follows isInitial.
            progressBar.setProgressBackgroundColor(progressGraphColor)
        }
    }

    /**
     * 그라데이션 이미지 높이를 배지 크기 비율에 맞춤
     */
    private fun bindGradation() {
        bindFrontBadge {
            imageViewGradation.apply {
                layoutParams = layoutParams.apply {
                    // Multiplies the current height rather than a fixed base; with ratio 0.75, a
                    // 40px height becomes 30px.
                    height = (layoutParams.height * ratio()).toInt()
                }
            }
        }
    }

    /**
     * 앞면 배지에 최초 정주행 (1회성) 뱃지인 경우 info 버튼 미노출
     */
    private fun bindInfo(isFirstPlay: Boolean) {
        bindFrontBadge {
            // Hidden for FIRST_PLAY; setupCaptureImage also calls this to restore the info button
            // after a capture.
            imageViewInfo.visibility = if (isFirstPlay) View.GONE else View.VISIBLE
        }
    }

    /**
     * 달성안내(진행도) 데이터 바인딩 앞/뒷면 모두
     * 진행율이 0보다 크고 5% 이하이면 5%로 표시해주도록 한다.
     * param: [progress] 진행율 (0.0...1.0)
     */
    private fun bindProgress(progress: Float?, isProgress: Boolean) {
        var value = progress

        // Null progress returns before either bar is touched.
        if (value == null) {
            return
        }

        // Example: 0.02 is shown as 0.05, 0.0 stays 0, and 0.3 is unchanged, so any nonzero
        // progress stays visible on the bar.
        if (0.0 < value && value <= 0.05f) {
            value = 0.05f
        }

        // 1. 앞면
        bindFrontBadge {
            // The front bar appears only during PROGRESS, while the back bar below is always made
            // visible.
            progressBar.visibility = if (isProgress) View.VISIBLE else View.GONE
            progressBar.setProgress(value)
            progressBar.setRadius(25 * ratio())  // dp

            progressBar.layoutParams = progressBar.layoutParams.apply {
                // The front bar is 8dp times ratio high and the back bar 12dp times ratio; both
                // use a radius of 25 times ratio.
                height = DPIUtil.shared.dp2px(8f * ratio()).toInt()
            }
        }

        // 2. 뒷면
        bindBackBadge {
            progressBar.visibility = View.VISIBLE
            progressBar.setProgress(value)
            progressBar.setRadius(25 * ratio())  // dp

            progressBar.layoutParams = progressBar.layoutParams.apply {
                height = DPIUtil.shared.dp2px(12f * ratio()).toInt()
            }
        }
    }

    /**
     * 진행 퍼센트 데이터 바인딩 (달성안내용)
     * param: [progress] 진행 데이터, [goal] 목표 데이터 ("3 / 5")
     */
    private fun bindProgressLabel(progress: String?, goal: String?) {
        bindBackBadge {
            // With progress "3" and goal "5" the label reads "3 / 5", and the progress text is
            // passed to applySpan as the part to make bold.
            textViewProgressLabel.text = BindingUtils.applySpan(
                "$progress / $goal",
                progress ?: "",
                arrayOf(StyleSpan(Typeface.BOLD)),
            )
            textViewProgressLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f * ratio())
        }
    }

    /**
     * 공유 버튼 활성화 여부
     */
    private fun bindShare(isInitial: Boolean) {
        bind {
            // Selected and enabled are switched off together while the badge is INITIAL.
            textViewShare.isSelected = !isInitial
            textViewShare.isEnabled = !isInitial
        }
    }

    /**
     * 배지 이름 데이터 바인딩
     * param: [title] 배지 이름
     */
    private fun bindBadgeName(title: String?, isInitial: Boolean) {
        bindFrontBadge {
            textViewChallengeBadgeTitle.visibility = View.VISIBLE
            textViewChallengeBadgeTitle.text = title
            textViewChallengeBadgeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * ratio())

            // The set is cloned from viewBackground, edited, then applied back, so each call
            // replaces the title's top constraint.
            val constraint = ConstraintSet()
            constraint.clone(viewBackground)

            constraint.connect(
                // 제목 top
                textViewChallengeBadgeTitle.id,
                ConstraintSet.TOP,
                // 이미지 bottom
                imageViewChallengeBadgeThumbnail.id,
                ConstraintSet.BOTTOM,
                when (isInitial) {
                    true -> DPIUtil.shared.dp2px(26f)
                    false -> DPIUtil.shared.dp2px(14f)
                }.toInt(),
            )
            constraint.applyTo(viewBackground)
        }
    }

    /**
     * 1. 배지 이미지 데이터 바인딩
     * 2. [url] 이미지 경로
     */
    private fun bindBadgeThumbnail(url: String?) {
        bindFrontBadge {
            imageViewChallengeBadgeThumbnail.visibility = View.VISIBLE
            // loadUrl is the BindingUtils extension imported above.
            imageViewChallengeBadgeThumbnail.loadUrl(url)
        }
    }

    /**
     * 2. 배지 subtitle 데이터 바인딩
     * 3. [subTitle] 텍스트
     */
    private fun bindBadgeSubTitle(subTitle: String?, isInitial: Boolean) {
        bindFrontBadge {
            textViewBadgeSubTitle.run {
                // A null or empty subtitle leaves only the run block, leaving the view's
                // visibility and text as they were.
                if (subTitle.isNullOrEmpty()) {
                    return@run
                }

                val color = Utils.getColor("#666666", "#ffd12f") { isInitial }

                visibility = View.VISIBLE
                text = subTitle
                setTextColor(color)
                // The text style is chosen by isInitial, like the color above.
                setTextAppearance(if (isInitial) R.style.text_badge_sub_title_initial else R.style.text_badge_sub_title)
            }
        }
    }

    /**
     * 멤버십 배너 - 비멤버십이면서 배지를 달성한 경우에 노출되어야 합니다
     */
    private fun bindMembershipBanner(isAchieved: Boolean) {
        bind {
            // Example: a non-member with an achieved badge sees the banner; a member, or anyone
            // whose badge is not achieved, does not.
            membershipBanner.root.visibility = if (Common.isMembership || !isAchieved) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    // CAUTION permission callback
    override fun onPermissionSuccess() {
        // Reached when a request made in checkPermissionStorage is granted through the permission
        // callback.
        onShare()
    }

    // CAUTION permission callback
    override fun onPermissionFail() { }

    /**
     * 퍼미션 체크
     */
    private fun checkPermissionStorage() {
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        when {
            // Below API 33 the storage permission goes through requestPermission; a true result
            // shares at once, and otherwise onPermissionSuccess is the path. On API 33 and above
            // sharing starts without a request.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                if (requestPermission(true, permission, 0, requireActivity())) {
                    onShare()
                }
            }
            else -> {
                onShare()
            }
        }
    }

    /**
     * 이미지 공유하기
     */
    private fun onShare() {
        // 공유하기 위한 이미지 저장
        setupCaptureImage(isShowLogo = true)

        // The capture runs after the logo setup, so the bitmap includes the logo and the capture
        // background.
        val captureView = screenViewCapture()
        val manager = InstaShareManager(this)
        // The file name combines the encrypted current time in milliseconds with the thread's CPU
        // time.
        val uri = manager.saveImage(
            Utils.encrypt(System.currentTimeMillis().toString()) + SystemClock.currentThreadTimeMillis(),
            captureView,
        )

        // A send intent with an image MIME type and the saved image uri as the stream, offered
        // through a chooser.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, "공유하기"))

        // Restoring right after startActivity is possible because draw has already copied the card
        // into the bitmap.
        setupCaptureImage(isShowLogo = false)
    }

    /**
     * 캡처 화면 세팅
     */
    private fun screenViewCapture(): Bitmap {
        val front = binding.layoutChallengeBadgeFront

        // The bitmap takes the front card's current laid-out size; createBitmap requires a width
        // and height above zero, so the card must be laid out.
        val bitmap = Bitmap.createBitmap(front.root.width, front.root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // draw renders the card's current state, including the capture changes, into the bitmap.
        front.root.draw(canvas)

        return bitmap
    }

    /**
     * 이미지 공유 시 데이터 세팅
     */
    private fun setupCaptureImage(isShowLogo: Boolean) {
        if (isShowLogo) {
            val front = binding.layoutChallengeBadgeFront

            // For the capture the info button is hidden, the logo is shown and the background
            // becomes the capture drawable.
            front.imageViewInfo.visibility = View.GONE
            front.imageViewLogo.visibility = View.VISIBLE
            front.viewBackground.setBackgroundResource(R.drawable.bg_badge_capture)
        } else {
            val badge = vm.detail.value

            // Restores the info button through bindInfo, so a FIRST_PLAY badge keeps it hidden
            // instead of having it forced visible.
            bindInfo(badge?.type == BadgeType.FIRST_PLAY)

            val front = binding.layoutChallengeBadgeFront

            front.imageViewLogo.visibility = View.GONE
            // The tint set in bindBackgroundColor belongs to the view, so it also applies to the
            // swapped-back drawable.
            front.viewBackground.setBackgroundResource(R.drawable.bg_badge)
        }
    }

    /**
     * 사용자 이벤트 트래킹
     * [type]: 이벤트 이름
     * [id]: 배지 id
     * [name]: 배지 이름
     */
    private fun trackingEvent(type: String, id: Long, name: String) {
        // Logs the event with the badge id under challenge_id and the badge title under
        // challenge_name.
        TrackingLogic.logAnalyticsLogEvent(type, mapOf(
            "challenge_id" to id,
            "challenge_name" to name,
        ))
    }
}
