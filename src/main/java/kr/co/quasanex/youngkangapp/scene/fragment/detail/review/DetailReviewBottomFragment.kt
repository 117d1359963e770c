/*
 * Shows one review comment and its replies in a panel that slides up from the bottom, and lets the
 * user write, edit, like, report and delete entries there. onViewCreated hands the ids to the view
 * model, registers observers, wires the input box and attaches the list, then starts the load. The
 * loaded comment triggers the first page of replies, and each page reaches the adapter through the
 * paging observer. The adapter reports taps back through the ReviewListener overrides. Each of
 * those calls the view model, then updates one row by position or slides the panel closed.
 * vm.position and vm.reply hold reply-edit mode between update() and sendComment().
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.review

import app.databinding.KeyboardInputBinding as FragmentDetailReviewBottomBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spannable
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.graphics.Color
import android.text.ParcelableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.BreakIterator
import java.util.Locale
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.ProfileFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewBottomViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * contentId and commentId are copied into the view model in onViewCreated. updateCallback receives
 * a comment id when the panel closes or the comment turns out to be missing. deleteCallback runs
 * only when deleting the comment leaves the list at exactly three adapter items.
 */
class DetailReviewBottomFragment @SuppressLint("ValidFragment") constructor(
    private val contentId: Long,
    private val commentId: Long,
    private val updateCallback: ((Long) -> Unit)? = null,
    private val deleteCallback: (() -> Unit)? = null
) : WelaaaBaseFragment(), ReviewListener {

    /**
     * True while the slide-down started by close() is running, so repeated back presses or close
     * taps start only one animation. Only close() clears it, inside its animation callback.
     */
    private var backPressedFlag = false

    /**
     * Read only when logging a finished reply; when null, a default ContentData() supplies the
     * analytics properties instead.
     */
    private var contentData: ContentData? = null

    private val vm by viewModels<DetailReviewBottomViewModel>()

    private var _binding: FragmentDetailReviewBottomBinding? = null

    /**
     * Throws if used before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Built in the init block at construction time, so it already exists when bindRecyclerView
     * attaches it to the list.
     */
    private var adapter: DetailReviewBottomListAdapter?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated root is not attached to the container here; it is passed to the base
        // fragment's setContentView and also returned.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragmentDetailReviewBottom, container, false)
        setContentView(inflater, binding.root)
        return binding.root
    }

    /**
     * Must be called before a reply is sent for the completion event to carry this content's
     * properties.
     */
    fun setContentData(contentData: ContentData?) {
        this.contentData = contentData
    }

    private fun initObserver() {
        // Every comment the view model publishes requests the first reply page of 20 for that
        // comment.
        vm.comment.observe(viewLifecycleOwner) { review ->
            vm.getReply(20, page = 1, comment = review)
        }
        vm.paging.observe(viewLifecycleOwner) { response ->
            initObserverResponse(response)
        }
    }

    /**
     * A value of vm.id other than -1 marks a targeted load. The page replaces the whole list and
     * the view scrolls to the matching item. Otherwise the page is appended with submit.
     */
    private fun initObserverResponse(response: ReviewResponse) {
        if (vm.id != -1L) {
            // A match at index 3 scrolls to adapter position 5. No match (-1) scrolls to 1, and a
            // null item list scrolls to 0.
            val index = response.items?.indexOfFirst { it.id == vm.id }.let {
                when {
                    it == null -> 0
                    it >= 0 -> it + 2
                    else -> 1
                }
            }
            // Resetting the marker before replacing makes later pages take the append path.
            vm.id = -1L
            adapter?.replaceAll(response)
            // Scroll to the requested comment once the list has been replaced
            WelaaaScope.onMainDelay(50) {
                binding.recyclerView.smoothScrollToPosition(index)
            }
        } else {
            adapter?.submit(response)
        }
    }

    /**
     * Builds the focused-state hint with the highlight part in its own color and the rest in the
     * hint color. Example: a 10-character prefix and a 4-character highlight give a highlight span
     * over 10–14 and a plain span over 0–10. The third span starts at 14 and covers any text after
     * the highlight.
     */
    private fun getReviewWriteHint(): SpannableString {
        val reviewWriteHint = getString(R.string.reviewWriteHintPrefix) + getString(R.string.reviewWriteHintHighlight)
        val reviewWriteHintSub = getString(R.string.reviewWriteHintHighlight)
        val result = SpannableString(reviewWriteHint)
        // indexOf finds the first occurrence of the highlight text, so the spans assume the prefix
        // does not already contain it.
        val startIndex = reviewWriteHint.indexOf(reviewWriteHintSub)
        val endIndex = startIndex + reviewWriteHintSub.length
        result.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hintHighlight)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hintText)),
            0,
            startIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hintText)),
            endIndex,
            reviewWriteHint.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return result
    }

    /**
     * The ids go to the view model before initLoad so the first fetch uses them. Observers are
     * registered before the load so its first result is not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        vm.commentId = commentId
        vm.contentId = contentId
        initObserver()
        bindClose()
        setTouchHideKeyboard(binding.root)
        setTouchHideKeyboard(binding.recyclerView)
        bindWriteComment()
        bindRecyclerView()
        initLoad()
    }

    /**
     * Moving focus onto the root takes it from the input box. That fires the input's focus
     * listener, which hides the counter area and restores the short hint.
     */
    override fun onKeyboardHide() {
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.editTextComment.requestLayout()
    }

    /**
     * The fragment itself is removed only when the slide-down finishes in animateClose.
     */
    override fun onBackPressed(): Boolean {
        close()
        return false
    }

    /**
     * One character-boundary iterator is reused for every edit, so counts treat a multi-code-point
     * emoji as one character.
     */
    private fun bindWriteComment() {
        val characterInstance = BreakIterator.getCharacterInstance(Locale.ROOT)

        binding.editTextComment.show {
            binding.editTextComment.requestFocus()
        }
        binding.editTextComment.hide {
            binding.editTextComment.clearFocus()
            binding.editTextComment.requestLayout()
        }
        // Focus switches the input between two states. Focused shows the counter area, the colored
        // hint and a 10dp bottom margin. Unfocused shows the plain comment hint and a 19dp margin.
        binding.editTextComment.setOnFocusChangeListener { view, hasFocus ->
            binding.constraintLayoutWriteCountContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE
            if (hasFocus) {
                binding.editTextComment.hint = getReviewWriteHint()
            } else {
                binding.editTextComment.hint = getString(R.string.commentHint)
            }
            // The cast requires the input's parent to be a ConstraintLayout and throws otherwise.
            binding.editTextComment.layoutParams = (binding.editTextComment.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin =
                    (DPIUtil.shared.dp2px(if (hasFocus) 10f else 19f)).toInt()
            }
            binding.editTextComment.requestLayout()
        }
        binding.editTextComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(str: Editable?) {
                // The watcher detaches itself while it may call setText, and re-attaches at the
                // end, so its own edits do not re-enter afterTextChanged.
                binding.editTextComment.removeTextChangedListener(this)
                var count = BindingUtils.getTextCountRegardLessOfEmoji(str, characterInstance)
                // The send button is selected and colored only when at least one character is
                // present; Utils.getColor chooses between the two colors using the count > 0
                // predicate.
                binding.textViewSend.isSelected = count > 0
                binding.textViewSend.setTextColor(Utils.getColor("#0D1C2E", "#cccccc") { count > 0 })
                // Cut the input at 1500 characters, counting each emoji as one
                if (count >= 1500) {
                    // Example: a paste that reaches 1,520 characters is cut at the index returned
                    // for the 1500th character. The count is then recomputed from the cut text, so
                    // the counter shows the new length, and the cursor is placed at the cut.
                    val index = BindingUtils.getLastIndexRegardLessOfEmoji(str, characterInstance, 1500)
                    val replaceStr = str?.subSequence(0, index)?.toString()
                    binding.editTextComment.setText(replaceStr, TextView.BufferType.EDITABLE)
                    count = BindingUtils.getTextCountRegardLessOfEmoji(replaceStr, characterInstance)
                    binding.editTextComment.setSelection(index)
                }
                // The counter appears from 1,450 characters: at 1,460 it shows the comma-formatted
                // number in orange, and at 1,449 it is hidden.
                binding.textViewLetterCount.visibility = if (count >= 1450) View.VISIBLE else View.GONE
                binding.textViewLetterCount.text = if (count >= 1450) {
                    val numberComma = Utils.formatNumberComma(count)
                    val text = getString(R.string.letterCountFormat, numberComma)

                    BindingUtils.applySpan(
                        text,
                        numberComma,
                        arrayOf<ParcelableSpan>(ForegroundColorSpan(Color.parseColor("#ff6e39")))
                    )
                } else {
                    getString(R.string.letterCountFormat, Utils.formatNumberComma(count))
                }
                binding.editTextComment.addTextChangedListener(this)
            }
        })
        binding.textViewSend.setOnClickListener {
            sendComment()
        }
    }

    /**
     * Blank or whitespace-only input returns before anything is cleared. Otherwise the box is
     * emptied and the keyboard hidden before the request goes out.
     */
    private fun sendComment() {
        val text = binding.editTextComment.text.toString().trim()
        if (text.isEmpty()) return

        binding.editTextComment.text.clear()

        hideKeyBoard()

        val isSpoiler = binding.checkBoxSpoiler.isChecked

        // Without a stored position and reply the text becomes a new reply. Otherwise it replaces
        // the reply chosen in update().
        if (vm.position == -1 && vm.reply == null) {
            // 댓글 생성
            vm.comment(text, isSpoiler) { comment ->
                bindWriteCommentDone(comment = comment)
            }
        } else { // 댓글 수정
            // Edit mode needs the stored reply; if only a position is set, nothing is sent.
            val reply = vm.reply ?: return
            val position = vm.position
            // The theme, position and reply are captured now because the callbacks run later,
            // after the edit state below has been cleared.
            val isDarkMode = context?.isDarkMode() ?: false
            vm.replyUpdate(
                reply.id?.toLong() ?: -1,
                text,
                isSpoiler,
                { replyUpdated(isDarkMode, position, it) },
                { replyFailed(reply, position) }
            )
            // Edit mode ends as soon as the request is issued, so the next send creates a new
            // reply unless update() is called again.
            vm.position = -1
            vm.reply = null
        }
    }

    /**
     * After the not-found dialog is confirmed, a missing comment closes the whole panel and
     * reports vm.commentId. A missing reply removes its row, but only if the position is still
     * inside adapter.comments. For example, position 4 with three comments removes nothing.
     */
    private fun replyFailed(item: ReviewListType.Review, position: Int) {
        notFoundErrorDialog(getAlarmString(item.type)) {
            (item.type is ReviewListType.ReviewType.Comment).also {
                if (it) {
                    animateClose { updateCallback?.invoke(vm.commentId) }
                } else {
                    if (position < (adapter?.comments?.size ?: 0)) {
                        adapter?.notifyItemRemoved(position, item)
                    }
                }
            }
        }
    }

    /**
     * Shows a notice, puts the server's updated review into the edited row, and unchecks the
     * spoiler box for the next entry.
     */
    private fun replyUpdated(isDarkMode: Boolean, position: Int, it: ReviewListType.Review) {
        TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(R.string.noticeTitle),
            message = getString(R.string.replyUpdatedMessage), okTitle = getString(R.string.confirm),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {}

                override fun cancelClick() {}
            }).show(true)
        adapter?.notifyItemChanged(position, it)
        binding.checkBoxSpoiler.isChecked = false
    }

    private fun bindWriteCommentDone(comment: ReviewListType.Review) {
        // Reloads the reply list from page 1 so the new reply appears. Then it logs completion
        // under an e-book or a regular event name, chosen from the content's book type.
        vm.getReply(-1, page = 1)
        TrackingLogic.logAnalyticsLogEvent(
            if (contentData?.bookType == Common.BookType.EBOOK) "Detail_e_reply_complete" else "Detail_reply_complete",
            TrackingLogic.getContentsProperties(contentData ?: ContentData())
        )
    }

    private fun bindClose() {
        binding.viewClose.setOnClickListener {
            close()
        }
    }

    /**
     * The updateCallback always receives the constructor's commentId here, while the failure paths
     * pass vm.commentId.
     */
    private fun close() {
        if (!backPressedFlag) {
            backPressedFlag = true
            hideKeyBoard()
            animateClose {
                updateCallback?.invoke(commentId)
                backPressedFlag = false
            }
        }
    }

    /**
     * Plays the slide-up on the container. The listener hides the container while the animation
     * starts and shows it when it ends.
     */
    private fun bindRecyclerView() {
        binding.linearLayoutContainer.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.slideUp).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                        binding.linearLayoutContainer.visibility = View.GONE
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        binding.linearLayoutContainer.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(p0: Animation?) {}
                })
            }
        )
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified name is needed because inside run, adapter refers to the
            // RecyclerView's own adapter property.
            adapter = this@DetailReviewBottomFragment.adapter
        }
    }

    private fun initLoad() {
        // The lambda passed to getComment shows the comment-not-found dialog. Confirming it slides
        // the panel closed and reports vm.commentId.
        vm.getComment {
            notFoundErrorDialog(getAlarmString(ReviewListType.ReviewType.Comment)) {
                animateClose { updateCallback?.invoke(vm.commentId) }
            }
        }
    }

    /**
     * The dialog follows the app's dark mode and falls back to light when the fragment has no
     * context. Only its confirm button runs okClick.
     */
    private fun notFoundErrorDialog(message: String, okClick: () -> Unit) {
        val isDarkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(R.string.noticeTitle),
            message = message, okTitle = getString(R.string.confirm),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    okClick.invoke()
                }

                override fun cancelClick() {}
            }).show(false)
    }

    /**
     * Runs after a delete succeeds. For a comment, a list of exactly three items closes the panel
     * and calls deleteCallback; any other size keeps the row and marks it deleted. For a reply,
     * the row is removed and any pending reply edit is discarded, including the text in the box.
     */
    private fun showDeleteCompleted(isComment: Boolean, position: Int, item: ReviewListType.Review) {
        val isDarkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(R.string.noticeTitle),
            message = getString(R.string.deleteCompleted), okTitle = getString(R.string.confirm),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    if (isComment) {
                        if (adapter?.itemCount == 3) {
                            animateClose { deleteCallback?.invoke() }
                            // Returns from okClick only, skipping the row update because the panel
                            // is closing.
                            return
                        }
                        adapter?.notifyItemChanged(position, item.copy(is_deleted = true))
                    } else {
                        binding.editTextComment.text.clear()
                        vm.position = -1
                        vm.reply = null
                        adapter?.notifyItemRemoved(position, item)
                    }
                }

                override fun cancelClick() {}
            }).show(true)
    }

    /**
     * Moves focus off the input in the same way as onKeyboardHide, then opens the author's
     * profile. The profile is not opened while an e-book viewer activity is current.
     */
    override fun profile(position: Int, review: ReviewListType.Review) {
        if (binding.editTextComment.isFocusable) {
            binding.root.isFocusable = true
            binding.root.isFocusableInTouchMode = true
            binding.root.requestFocus()
            binding.editTextComment.requestLayout()
        }

        if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity || ActivityManager.shared.currentActivity is ViewerMainActivity) return

        pushFragment(
            ProfileFragment(review.user?.id, review.user?.is_blocked, {
                vm.getComment(review.id?.toLong() ?: 0L) {
                    adapter?.notifyItemChanged(position, it)
                }
            })
        )
    }

    /**
     * The position the adapter reports is passed on as the page number of the next 20 replies.
     */
    override fun more(position: Int) {
        vm.getReply(20, page = position)
    }

    /**
     * Deletes a comment after a confirm dialog; a null id is sent as -1. If the comment is already
     * gone, the same three-item rule as showDeleteCompleted decides between closing the panel and
     * marking the row deleted.
     */
    override fun delete(position: Int, item: ReviewListType.Review) {
        val isDarkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.noticeTitle),
            getString(R.string.deleteConfirmMessage),
            getString(R.string.confirm),
            getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    vm.delete(item.id?.toLong() ?: -1, {
                        showDeleteCompleted(true, position, item)
                    }) {
                        notFoundErrorDialog(getAlarmString(ReviewListType.ReviewType.Comment)) {
                            if (adapter?.itemCount == 3) {
                                animateClose { deleteCallback?.invoke() }
                            } else {
                                adapter?.notifyItemChanged(position, item.copy(is_deleted = true))
                            }
                        }
                    }
                }

                override fun cancelClick() {}
            }).show(true)
    }

    /**
     * Deletes a reply after a confirm dialog. When the reply is already gone, its row is removed
     * once the dialog is confirmed.
     */
    override fun deleteClip(position: Int, item: ReviewListType.Review) {
        val isDarkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.noticeTitle),
            getString(R.string.deleteConfirmMessage),
            getString(R.string.confirm),
            getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    vm.delete(item.id?.toLong() ?: -1, {
                        showDeleteCompleted(false, position, item)
                    }) {
                        notFoundErrorDialog(getAlarmString(ReviewListType.ReviewType.Reply)) {
                            adapter?.notifyItemRemoved(position, item)
                        }
                    }
                }

                override fun cancelClick() {}
            }).show(true)
    }

    /**
     * A null type is handled as a comment. Comments are edited in a separate write screen, while
     * replies are edited in this panel's own input box.
     */
    override fun update(position: Int, item: ReviewListType.Review) {
        when (item.type ?: ReviewListType.ReviewType.Comment) {
            is ReviewListType.ReviewType.Comment -> {
                val id = item.id?.toLong() ?: -1
                // The write screen gets the clip id when there is one, else the content id, else
                // -1. Example: clip_id 12 gives 12 with isContent false. clip_id null with
                // content_id 7 gives 7 with isContent true.
                val clipId = item.clip_id ?: (item.content_id ?: -1)
                val isReview = item.clip_id == null
                pushUpFragment(DetailReviewWriteFragment(
                    commentId = id, contentId = clipId, position = position, isContent = isReview, isUpdate = true,
                    updateCallback = { result ->
                        // Spoilers stay covered unless the comment was written by the current user
                        val isBlind = (result.is_spoiler ?: false) &&
                            result.user?.let { user -> user.id == Pref.welaaaUserId.toInt() } != true
                        adapter?.notifyItemChanged(
                            position,
                            result.copy(type = ReviewListType.ReviewType.Comment, is_spoiler = isBlind)
                        )
                    }, deleteCallback = {
                        if (adapter?.itemCount == 3) {
                            animateClose { deleteCallback?.invoke() }
                        } else {
                            adapter?.notifyItemChanged(position, item.copy(is_deleted = true))
                        }
                    })
                )
            }

            is ReviewListType.ReviewType.Reply -> {
                // Loads the reply into the box with the cursor at the end and copies its spoiler
                // flag to the checkbox. Storing position and reply makes the next send an edit.
                showKeyBoard(binding.editTextComment)
                binding.editTextComment.setText(item.content, TextView.BufferType.EDITABLE)
                binding.editTextComment.setSelection(binding.editTextComment.text.length)
                vm.position = position
                vm.reply = item
                binding.checkBoxSpoiler.isChecked = (item.is_spoiler == true)
                binding.editTextComment.requestFocus()
            }

            ReviewListType.ReviewType.SortTab -> {}
        }
    }

    /**
     * On success the row shows the like count returned by the view model. On failure a missing
     * comment closes the panel, and a missing reply has its row removed.
     */
    override fun unlike(position: Int, item: ReviewListType.Review) {
        vm.unlike(item.id?.toLong() ?: -1, {
            adapter?.notifyItemChanged(position, item.copy(is_liked = false, like_count = it))
        }) {
            notFoundErrorDialog(getAlarmString(item.type)) {
                item.type.let {
                    (it is ReviewListType.ReviewType.Comment).also { v ->
                        if (v) {
                            animateClose { updateCallback?.invoke(vm.commentId) }
                        } else {
                            adapter?.notifyItemRemoved(position, item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors unlike: success marks the row liked with the returned count, and failure follows the
     * same comment-or-reply split.
     */
    override fun like(position: Int, item: ReviewListType.Review) {
        vm.like(item.id?.toLong() ?: -1, {
            adapter?.notifyItemChanged(position, item.copy(is_liked = true, like_count = it))
        }) {
            notFoundErrorDialog(getAlarmString(item.type)) {
                item.type.let {
                    (it is ReviewListType.ReviewType.Comment).also { v ->
                        if (v) {
                            animateClose { updateCallback?.invoke(vm.commentId) }
                        } else {
                            adapter?.notifyItemRemoved(position, item)
                        }
                    }
                }
            }
        }
    }

    /**
     * After confirmation and success, a snackbar is shown and the row is flagged as reported.
     * Failure follows the same not-found handling as like and unlike.
     */
    override fun report(position: Int, item: ReviewListType.Review) {
        val isDarkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.reportTitle),
            getString(R.string.reportConfirmMessage),
            getString(R.string.report),
            getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    vm.report(item.id?.toLong() ?: -1, {
                        WelaaaSnackBar.make(R.string.reportCompleted)
                            .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                        adapter?.notifyItemChanged(position, item.copy(is_reported = true))
                    }) {
                        notFoundErrorDialog(getAlarmString(item.type)) {
                            item.type.let {
                                (it is ReviewListType.ReviewType.Comment).also { v ->
                                    if (v) {
                                        animateClose { updateCallback?.invoke(vm.commentId) }
                                    } else {
                                        adapter?.notifyItemRemoved(position, item)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun cancelClick() {}
            }).show(true)
    }

    override fun setContent() {

    }

    @SuppressLint("unused")
    override fun onCommentClick(position: Int, item: ReviewListType.Review) {
    }

    /**
     * Returns an empty message for the sort tab or a null type.
     */
    private fun getAlarmString(type: ReviewListType.ReviewType?): String {
        return when (type) {
            is ReviewListType.ReviewType.Reply -> getString(R.string.replyNotFound)
            is ReviewListType.ReviewType.Comment -> getString(R.string.commentNotFound)
            else -> ""
        }
    }

    /**
     * Slides the container down. When the animation ends, it hides the container, runs the
     * callback, and then pops this fragment. The host activity must be a WelaaaBaseActivity or the
     * cast throws.
     */
    private fun animateClose(callback: (() -> Unit)?) {
        binding.linearLayoutContainer.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.slideDown).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {

                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        binding.linearLayoutContainer.visibility = View.GONE
                        callback?.invoke()
                        (requireActivity() as WelaaaBaseActivity).popBackStack(this@DetailReviewBottomFragment, false)
                    }

                    override fun onAnimationRepeat(p0: Animation?) {}
                })
            }
        )
    }

    /**
     * The adapter reports every row action to this fragment, which is why the ReviewListener
     * overrides above drive all list changes.
     */
    init {
        adapter = DetailReviewBottomListAdapter().apply {
            setReviewListener(this@DetailReviewBottomFragment)
        }
    }

}
