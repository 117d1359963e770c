/*
 * Shows a dialog for writing or editing a memo attached to an EPUB highlight or bookmark, or a
 * fresh memo of a given type. The fragment fills the view first from the highlight or bookmark it
 * was built with. It then collects the view model's highlight and bookmark flows, and each
 * non-null value overwrites the same views. A text watcher caps the memo length, keeps the counter
 * label current and enables saving only for memos that are not blank. Saving passes the text to
 * the view model and to the optional callback, then closes the dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ProfileEditBinding as DialogEpubMemoBinding
import java.text.BreakIterator
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseDialogFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubMemoFragmentViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * Either bookmark or highlight may be null; when both are null the dialog is treated as a new memo
 * of the given type.
 */
class EpubMemoDialogFragment(
    private val type: EpubMemoType,
    private val bookmark: EpubBookmark?,
    private val highlight: EpubHighlight?,
    private val saveCallback: ((String) -> Unit)?
) : WelaaaBaseDialogFragment<DialogEpubMemoBinding>(layoutId = R.layout.fragment_epub_memo) {

    /**
     * Lazy, because requireContext() only works once the fragment is attached; the three use cases
     * built in the factory share this one repository.
     */
    private val repository: EpubLocalRepository by lazy {
        EpubLocalRepositoryImpl(localDataSource = LocalDataSource.getInstance(context = requireContext()))
    }

    /**
     * The factory ignores modelClass and always builds an EpubMemoFragmentViewModel, casting it to
     * whatever type was requested.
     */
    private val epubMemoFragmentViewModel: EpubMemoFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val epubManager = EpubManager.getInstance()
                val getEpubHighlightUseCase = GetEpubHighlightUseCase(repository = repository)
                val getEpubBookmarkUseCase = GetEpubBookmarkUseCase(repository = repository)
                val insertEpubHighlightUseCase = InsertEpubHighlightUseCase(repository = repository)
                return EpubMemoFragmentViewModel(
                    epubManager = epubManager,
                    getEpubBookmarkUseCase = getEpubBookmarkUseCase,
                    getHighlightUseCase = getEpubHighlightUseCase,
                    insertEpubHighlightUseCase = insertEpubHighlightUseCase
                ) as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the text watcher is installed before the highlight and bookmark are
        // bound, so the setText inside bindMemo fires the watcher. That refreshes the counter and
        // the save button for the initial memo.
        initializeSetting()
        bindButtonBack()
        bindButtonSave()
        bindEditTextMemo()
        bindHighlight(highlight = this.highlight)
        bindBookMark(bookmark = this.bookmark)
        observeViewLifecycle()
    }

    override fun onBackClick() {
        dismiss()
    }

    override fun dialogBackground(): Int {
        return if (Common.isTablet(requireContext())) {
            R.drawable.tabletDialogBackground
        } else {
            super.dialogBackground()
        }
    }

    /**
     * A fixed 480dp width, converted to pixels for the current density.
     */
    override fun width(): Int = DPIUtil.shared.dp2px(dp = 480f).toInt()

    /**
     * Half the screen height in pixels; for example, a heightPixels of 2000 gives 1000.
     */
    override fun height(): Int = (DPIUtil.shared.heightPixels * 0.5f).toInt()

    private fun initializeSetting() {
        // The memo type is pushed to the view model only when there is no existing highlight or
        // bookmark to edit.
        if (this.highlight == null && this.bookmark == null) {
            epubMemoFragmentViewModel.setMemoType(type = this@EpubMemoDialogFragment.type)
        }
    }

    private fun bindEditTextMemo() = bind {
        val boundary = BreakIterator.getCharacterInstance(Locale.ROOT)
        // Limits the memo to 500 characters, counting each emoji as one character
        this.editMemo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The listener is detached while it works, so the truncating setText below does
                // not call afterTextChanged again recursively.
                editMemo.removeTextChangedListener(this)

                var textCount = BindingUtils.getTextCountRegardLessOfEmoji(s, boundary)
                // A memo made only of whitespace has a trimmed length of 0, so it keeps Save
                // disabled even though its count is above zero.
                this@EpubMemoDialogFragment.binding.buttonSave.isEnabled = textCount != 0 && s?.let { TextUtils.getTrimmedLength(it) } != 0

                // When the count reaches 500, the text is cut at the index BindingUtils returns,
                // then counted again. The cursor moves to the cut point so typing goes on at the
                // end.
                if (textCount >= 500) {
                    val lastIndex = BindingUtils.getLastIndexRegardLessOfEmoji(text = s, boundary, maxBytes = 500)
                    val finalString = s?.subSequence(0, lastIndex)?.toString()

                    editMemo.setText(finalString, TextView.BufferType.EDITABLE)
                    textCount = BindingUtils.getTextCountRegardLessOfEmoji(text = finalString, boundary)
                    editMemo.setSelection(lastIndex)
                }
                this@EpubMemoDialogFragment.binding.textCount.text = "$textCount / 500"

                editMemo.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun bindButtonSave() = bind {
        buttonSave.setOnClickListener {
            // The same string goes to the view model and to the callback, so both receive exactly
            // the text shown.
            val memo = binding.editMemo.text.toString()
            epubMemoFragmentViewModel.saveHighlightMemo(memo)
            saveCallback?.invoke(memo)
            this@EpubMemoDialogFragment.hideKeyBoard()
            dismiss()
        }
    }

    private fun bindButtonBack() = bind { this@EpubMemoDialogFragment.headerView?.setBackButtonType(this@EpubMemoDialogFragment.type.backButtonType) }

    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both child coroutines collect only while the view is at least STARTED; they are
            // cancelled on stop and started again on the next start.
            this@EpubMemoDialogFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels the handling of an older value if a newer one arrives;
                    // null values leave the screen untouched.
                    epubMemoFragmentViewModel.highlight.collectLatest {
                        if (it == null) return@collectLatest

                        this@EpubMemoDialogFragment.binding.buttonSave.isEnabled = it.memo.isNotEmpty() || it.memo == "\n" || it.memo == "\t"

                        bindMemo(memo = it.memo)
                        bindHighlight(highlight = it)
                    }
                }

                launch {
                    epubMemoFragmentViewModel.bookmark.collectLatest {
                        if (it == null) return@collectLatest

                        this@EpubMemoDialogFragment.binding.buttonSave.isEnabled = it.memo.isNotEmpty() || it.memo == "\n" || it.memo == "\t"

                        bindMemo(memo = it.memo)
                        bindBookMark(bookmark = it)
                    }
                }
            }
        }
    }

    private fun bindHighlight(highlight: EpubHighlight?) = bind {
        if (highlight == null) return@bind

        // This enabled state is provisional: the bindMemo call below fires the text watcher, which
        // sets the button again from the trimmed text.
        this@EpubMemoDialogFragment.binding.buttonSave.isEnabled = highlight.memo.isNotEmpty() || highlight.memo == "\n" || highlight.memo == "\t"

        bindMemo(memo = highlight.memo)

        content.text = highlight.content

        // Any style not listed leaves the icon as it already was.
        val imageRes = when (highlight.style) {
            is EpubHighlightType.Blue -> R.drawable.highlightBlue
            is EpubHighlightType.Green -> R.drawable.highlightGreen
            is EpubHighlightType.UnderLine -> R.drawable.highlightUnderline
            is EpubHighlightType.Pink -> R.drawable.highlightPink
            is EpubHighlightType.Yellow -> R.drawable.highlightYellow
            else -> null
        }

        if (imageRes != null) icon.setImageResource(imageRes)
    }

    private fun bindBookMark(bookmark: EpubBookmark?) = bind {
        if (bookmark == null) return@bind

        this@EpubMemoDialogFragment.binding.buttonSave.isEnabled = bookmark.memo.isNotEmpty() || bookmark.memo == "\n" || bookmark.memo == "\t"

        bindMemo(memo = bookmark.memo)

        content.text = bookmark.content
    }

    /**
     * This replaces the whole editor content, which triggers the memo watcher installed in
     * bindEditTextMemo.
     */
    private fun bindMemo(memo: String) = binding.editMemo.setText(Editable.Factory().newEditable(memo))
}
