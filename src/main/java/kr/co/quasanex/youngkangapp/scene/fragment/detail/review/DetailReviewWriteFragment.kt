/*
 * Provides the screen for writing a new review or editing an existing one, backed by
 * DetailReviewWriteViewModel. onViewCreated wires the spoiler tooltip, the text watcher and save
 * button, and the LiveData observers before asking the view model to load content info, so that
 * loaded metadata and any previous comment land on views that already react to them. Saving goes
 * through vm.update or vm.write depending on the view model's update flag, and the results reach
 * the caller through the constructor callbacks before the fragment pops itself. Back navigation
 * asks for confirmation whenever the editor holds any text.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.review

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.FormLayoutBinding as DetailReviewWriteBinding
import java.text.BreakIterator
import java.util.Locale
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewWriteViewModel
import kr.co.quasanex.youngkangapp.R
class DetailReviewWriteFragment @SuppressLint("ValidFragment") constructor(
    private val commentId: Long = -1,
    private val contentId: Long,
    private val position: Int = -1,
    private val isContent: Boolean,
    private val isUpdate: Boolean = false,
    private val updateCallback: ((ReviewListType.Review) -> Unit)? = null,
    private val writeCallback: ((ReviewListType.Review) -> Unit)? = null,
    private val deleteCallback: (() -> Unit)? = null
) :
    WelaaaBaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window, so callbacks must not touch it after the view is gone.
     */
    private var _binding: DetailReviewWriteBinding? = null
    private val binding get() = _binding!!

    private val vm: DetailReviewWriteViewModel by viewModels()

    /**
     * Builds the hint by appending the highlight string to the base hint and colouring the
     * highlight differently from the rest; e.g. a 10-char hint plus a 5-char highlight gives start
     * 10 and end 15, so 0..10 is normal, 10..15 highlighted and the trailing span 15..15 is empty.
     */
    private val reviewWriteHint: SpannableString
        get() {
            val sentence = getString(R.string.reviewWriteHint) + getString(R.string.reviewWriteHintHighlight)
            val removeString = getString(R.string.reviewWriteHintHighlight)

            val removedSpannable = SpannableString(sentence)
            // indexOf finds the first occurrence, so if the base hint already contains the
            // highlight text, that earlier occurrence is the one coloured.
            val start = sentence.indexOf(removeString)
            val end = start + removeString.length
            removedSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.reviewHintHighlight)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            removedSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.reviewHintNormal)),
                0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            removedSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.reviewHintNormal)),
                end, sentence.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return removedSpannable
        }

    override fun setContent() {
    }

    private fun bindSave() {

        // A character-boundary iterator is created once and shared by every text change, and
        // passed to the BindingUtils counting and index helpers.
        val it = BreakIterator.getCharacterInstance(Locale.ROOT)

        binding.editTextReview.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The watcher detaches itself while it may rewrite the text, because setText would
                // otherwise fire afterTextChanged again inside this call; it is re-added at the
                // end.
                binding.editTextReview.removeTextChangedListener(this)
                var inputCount = BindingUtils.getTextCountRegardLessOfEmoji(s, it)
                // The button follows the counted length, so whitespace-only text still enables it,
                // while the click handler trims and ignores such input.
                binding.buttonSave.isEnabled = inputCount != 0

                binding.buttonSave.setTextColor(Utils.getColor("#000000", "#cccccc") { inputCount > 0 })

                //10000글자로 제한
                if (inputCount >= 10000) {
                    // Reaching exactly 10000 also takes this branch: the text is cut to the index
                    // the helper returns for 10000 counted characters, the cursor is placed at
                    // that end and a snackbar reports the limit, e.g. a pasted 10500-character
                    // text is reset to its first 10000.
                    val length = BindingUtils.getLastIndexRegardLessOfEmoji(s, it, 10000)
                    val newValue: String? = s?.subSequence(0, length)?.toString()
                    binding.editTextReview.setText(newValue, TextView.BufferType.EDITABLE)
                    inputCount = BindingUtils.getTextCountRegardLessOfEmoji(newValue, it)
                    binding.editTextReview.setSelection(length)

                    val darkMode = context?.isDarkMode() ?: false
                    WelaaaSnackBar.make(
                        getString(
                            R.string.reviewMaxLength,
                            Utils.formatNumberComma(
                                10000
                            )
                        )
                    ).show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                }
                binding.editTextReview.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.buttonSave.setOneClickListener {
            // Making the editor unfocusable drops its focus, which the focus listener in observe
            // turns into hiding the keyboard.
            binding.editTextReview.isFocusable = false
            var content = binding.editTextReview.text.trim().toString()
            if (content.isEmpty()) {
                // On empty input focusability in touch mode is restored so the user can tap back
                // into the editor.
                binding.editTextReview.isFocusableInTouchMode = true
                return@setOneClickListener Unit
            }
            val isSpoiler = binding.switchSpoiler.isChecked

            // The view model's flag is used rather than the constructor value; initLoad hands the
            // constructor's isUpdate to loadContentInfo.
            if (vm.isUpdate) {
                vm.update(content, isSpoiler,
                    callback = {
                        val darkMode = context?.isDarkMode() ?: false
                        TotalDialogUtil(requireActivity())
                            .oneButtonTitleTextDialog(
                                if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                                title = getString(R.string.dialogTitle),
                                message = getString(R.string.reviewUpdated),
                                okTitle = getString(R.string.confirm),
                                listener = object : TotalDialogUtil.DialogClickListener {
                                    override fun okClick() {
                                        // Passes on the review that the update callback received,
                                        // only after the user confirms the dialog, then leaves the
                                        // screen.
                                        updateCallback?.invoke(it)
                                        popFragment()
                                    }

                                    override fun cancelClick() {
                                    }
                                })
                            .show(true)
                    }, onFailure = {
                        notFoundErrorDialog()
                    })
            } else {
                // On the write path the keyboard is hidden before the request, and the fragment
                // pops when vm.write calls back; the writeResult observer also reacts to the
                // written review.
                onKeyboardHide()
                vm.write(content, isSpoiler) {
                    popFragment()
                }
            }
        }
    }

    private fun bindToolTip() {
        // Visibility comes from the stored preference, and closing it writes false so the tooltip
        // stays hidden on later visits; bringToFront keeps the bubble and arrow drawn over sibling
        // views.
        binding.constraintLayoutTooltip.isVisible = Pref.isSpoilerTooltip
        binding.constraintLayoutTooltip.bringToFront()
        binding.viewTooltipArrow.bringToFront()
        binding.viewTooltipClose.setOnClickListener {
            Pref.isSpoilerTooltip = false
            binding.constraintLayoutTooltip.isVisible = Pref.isSpoilerTooltip
        }
    }

    private fun initLoad() {
        // Failures while loading go to notFoundErrorDialog, the same handler the update path uses.
        vm.loadContentInfo(
            commentId,
            contentId,
            isContent,
            isUpdate,
            position,
            onFailure = ::notFoundErrorDialog
        )
    }

    private fun initUI() {
        // The info block, like the chapter title in observe, is shown only for non-content
        // reviews.
        binding.constraintLayoutInfo.isVisible = !vm.isContent
        binding.editTextReview.hint = reviewWriteHint
    }

    /**
     * Shared not-found handler: confirming invokes deleteCallback so the caller can drop the
     * review, then pops this screen.
     */
    fun notFoundErrorDialog() {
        val darkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity())
            .oneButtonTitleTextDialog(
                if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                title = getString(R.string.dialogTitle),
                message = getString(R.string.reviewNotFound),
                okTitle = getString(R.string.confirm),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        deleteCallback?.invoke()
                        popFragment()
                    }

                    override fun cancelClick() {
                    }
                })
            .show(true)
    }

    private fun observe() {
        vm.reviewMeta.observe(viewLifecycleOwner) { reviewMeta ->
            binding.run {
                // Content reviews show the main title here; otherwise the subtitle goes here and
                // the main title moves to the chapter line.
                textViewTitle.text = if (vm.isContent) reviewMeta.title else reviewMeta.sub_title

                textViewChapterTitle.isVisible = !vm.isContent
                textViewChapterTitle.text = reviewMeta.title
                BindingUtils.loadUrl(imageViewContentThumbnail, reviewMeta.cover_image_url)
            }
        }

        vm.previousComment.observe(viewLifecycleOwner) {
            val darkMode = context?.isDarkMode() ?: false
            // A previous comment flagged deleted gets the not-found dialog instead of being loaded
            // into the editor, and confirming passes it back through updateCallback.
            if (it.is_deleted == true) {
                //삭제 된 후기입니다.
                TotalDialogUtil(requireActivity())
                    .oneButtonTitleTextDialog(
                        if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                        title = getString(R.string.dialogTitle),
                        message = getString(R.string.reviewNotFound),
                        okTitle = getString(R.string.confirm),
                        listener = object : TotalDialogUtil.DialogClickListener {
                            override fun okClick() {
                                updateCallback?.invoke(it)
                                popFragment()
                            }

                            override fun cancelClick() {
                            }
                        })
                    .show(true)
                return@observe
            }
            // Setting the text fires the watcher registered in bindSave, so the save button state
            // and the length limit apply to loaded text too; that is why bindSave runs before
            // observe.
            binding.editTextReview.setText(it.content, TextView.BufferType.EDITABLE)
            binding.switchSpoiler.isChecked = it.is_spoiler ?: false
        }

        vm.writeResult.observe(viewLifecycleOwner) {
            val darkMode = context?.isDarkMode() ?: false
            writeCallback?.invoke(it)
            WelaaaSnackBar.make(R.string.reviewWritten)
                .show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
            popFragment()
        }

        // Focus drives the soft keyboard: gaining focus shows it for this EditText, losing focus
        // hides it.
        binding.editTextReview.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                this@DetailReviewWriteFragment.showKeyBoard(v as EditText)
            } else {
                this@DetailReviewWriteFragment.hideKeyBoard()
            }
        }
    }

    fun isReviewTextEmpty(): Boolean {
        // Checks the raw text, so text of only spaces counts as not empty.
        return binding.editTextReview.text.isEmpty()
    }

    override fun onBackClick() {
        val target = binding.editTextReview.text
        // With nothing typed the fragment closes at once through the activity's popBackStackClose,
        // with no confirmation.
        if (target.isEmpty()) {
            hideKeyBoard()
            (requireActivity() as WelaaaBaseActivity).popBackStackClose(this, true)
            return
        }
        val darkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(requireActivity())
            .twoButtonTitleTextDialog(
                if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                getString(R.string.dialogTitle),
                getString(R.string.reviewExitMessage),
                getString(R.string.reviewExitFirstButton),
                getString(R.string.reviewExitSecondButton),
                listener = object : TotalDialogUtil.DialogClickListener {
                    // okClick does nothing, so the fragment stays; only cancelClick pops it and
                    // hides the keyboard.
                    override fun okClick() {

                    }

                    override fun cancelClick() {
                        popFragment()
                        this@DetailReviewWriteFragment.hideKeyBoard()
                    }
                })
            .show(true)
    }

    /**
     * Returns true only when the editor is empty; when text exists it shows the exit confirmation
     * and returns false.
     */
    override fun onBackPressed(): Boolean {
        val target = binding.editTextReview.text
        val isExist = target.isNotEmpty()
        if (isExist) {
            val darkMode = context?.isDarkMode() ?: false
            TotalDialogUtil(requireActivity())
                .twoButtonTitleTextDialog(
                    if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                    getString(R.string.dialogTitle),
                    getString(R.string.reviewExitMessage),
                    getString(R.string.reviewExitFirstButton),
                    getString(R.string.reviewExitSecondButton),
                    listener = object : TotalDialogUtil.DialogClickListener {
                        override fun okClick() {

                        }

                        override fun cancelClick() {
                            popFragment()
                            this@DetailReviewWriteFragment.hideKeyBoard()
                        }
                    })
                .show(true)
        }
        return !isExist
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated unattached and handed to the base class through setContentView
        // before its root is returned.
        _binding = DataBindingUtil.inflate(inflater, R.layout.detailReviewWrite, container, false)
        setContentView(inflater, binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle owner lets data-binding expressions follow LiveData; the call order
        // below matters, since the watcher and observers must exist before initLoad triggers
        // loading.
        binding.lifecycleOwner = viewLifecycleOwner
        bindToolTip()
        bindSave()
        observe()
        initLoad()
        initUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the destroyed view hierarchy; the fragment instance can
        // outlive it.
        _binding = null
    }
}
