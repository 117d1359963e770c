/*
 * Shows an editor for the memo attached to an e-book highlight or bookmark, limits it to 500
 * characters and saves it through the view model before closing. The highlight or bookmark either
 * comes in through the constructor or, when both are null, arrives later from the view model's
 * `highlight` and `bookmark` flows after `setMemoType` has been called. `onViewCreated` wires the
 * save button and the text watcher before binding any memo, so every memo that is loaded passes
 * through the watcher. Closing always hides the keyboard and pops after a short delay.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ProfileEditBinding as FragmentEpubMemoBinding
import java.text.BreakIterator
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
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
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubMemoFragmentViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * `saveCallback` receives the exact text handed to `saveHighlightMemo`, after the save call and
 * before the keyboard is hidden and the fragment is popped.
 */
class EpubMemoFragment(
    private val type: EpubMemoType,
    private val bookmark: EpubBookmark?,
    private val highlight: EpubHighlight?,
    private val saveCallback: ((String) -> Unit)?
) : WelaaaBaseFragment() {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`; `binding` throws outside that window.
     */
    private var _binding: FragmentEpubMemoBinding? = null
    val binding get() = _binding!!

    private fun bind(block: FragmentEpubMemoBinding.() -> Unit) = binding.block()

    /**
     * Lazy because `requireContext` fails before attach; the view-model factory builds all three
     * use cases on this one repository.
     */
    private val repository: EpubLocalRepository by lazy {
        EpubLocalRepositoryImpl(
            LocalDataSource.getInstance(requireContext())
        )
    }

    private val epubMemoFragmentViewModel by viewModels<EpubMemoFragmentViewModel> {
        object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val epubManager = EpubManager.getInstance()
                val getHighlightUseCase = GetEpubHighlightUseCase(repository = repository)
                val getBookmarkUseCase = GetEpubBookmarkUseCase(repository = repository)
                val insertHighlightUseCase = InsertEpubHighlightUseCase(repository = repository)
                return EpubMemoFragmentViewModel(epubManager, getBookmarkUseCase, getHighlightUseCase, insertHighlightUseCase) as T
            }
        }
    }

    private fun bindBookMark(bookmark: EpubBookmark?) {
        bind {
            bookmark?.let {
                // Enables saving only when the stored memo has text, so an empty memo starts with
                // the button disabled.
                buttonSave.isEnabled = it.memo.isNotEmpty() || it.memo == "\n" || it.memo == "\t"
                // `bindMemo` skips empty memos, so an empty stored memo leaves whatever the editor
                // already holds.
                bindMemo(it.memo)
                textContent.text = it.content
            }
        }
    }

    private fun bindButtonBack() {
        bind {
            headerView?.setBackButtonType(type.backButtonType)
        }
    }

    private fun bindButtonSave() {
        bind {
            buttonSave.setOnClickListener {
                // Steps run in a fixed order: the view model saves, the caller is notified, the
                // keyboard is hidden, then the pop is scheduled.
                val memo = editTextMemo.text.toString()
                epubMemoFragmentViewModel.saveHighlightMemo(memo)
                saveCallback?.invoke(memo)
                hideKeyBoard()
                popFragment()
            }
        }
    }

    private fun bindEditTextMemo() {
        bind {
            editTextMemo.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Adds a focus action whose label is the memo text when the editor is enabled,
                    // or the empty-memo description string when it is not.
                    info.addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, when (editTextMemo.isEnabled) {
                                true -> {
                                    editTextMemo.text
                                }
                                false -> {
                                    getString(R.string.empty_memo_description)
                                }
                            }
                        )
                    )
                }
            })
            // Character instance, so a multi-code-point emoji counts as one character; one
            // iterator is reused for every edit.
            val characterIterator = BreakIterator.getCharacterInstance(Locale.ROOT)
            editTextMemo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Detached while the watcher rewrites the text so `setText` below does not
                    // re-enter this method; it is re-attached at the end.
                    editTextMemo.removeTextChangedListener(this)
                    val length = BindingUtils.getTextCountRegardLessOfEmoji(s, characterIterator)
                    // Catches whitespace-only text: "   " has length 3 but trimmed length 0, so
                    // saving stays disabled.
                    val isBlank = s != null && TextUtils.getTrimmedLength(s) == 0
                    val isEnabled = length != 0 && !isBlank
                    buttonSave.isEnabled = isEnabled
                    // Depends only on length, so a whitespace-only memo keeps the disabled button
                    // visible to accessibility services.
                    buttonSave.importantForAccessibility = when (length != 0) {
                        true -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        false -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                    var count = length
                    // Cut the memo down to 500 characters, counting each emoji as one
                    if (count >= 500) {
                        // Reached at 500 or more characters; for 503 the text is cut after the
                        // 500th character, the count becomes 500 and the cursor moves to the cut
                        // point.
                        BindingUtils.getLastIndexRegardLessOfEmoji(
                            s,
                            characterIterator,500).let { index ->
                            s?.substring(0, index).let { cutString ->
                                editTextMemo.setText(cutString, TextView.BufferType.EDITABLE)
                                count = BindingUtils.getTextCountRegardLessOfEmoji(
                                    cutString,
                                    characterIterator)
                                editTextMemo.setSelection(index)
                            }
                        }
                    }
                    // For example "42 / 500"; after a cut it shows the recounted value.
                    textCount.text = "$count / 500"
                    editTextMemo.addTextChangedListener(this)
                }
            })
        }
    }

    private fun bindHighlight(highlight: EpubHighlight?) {
        bind {
            highlight?.also {
                buttonSave.isEnabled = it.memo.isNotEmpty() || it.memo == "\n" || it.memo == "\t"
                bindMemo(it.memo)
                textContent.text = it.content

                // Styles other than these five give null, and the style image is then left
                // unchanged.
                val imageStyle = when(it.style) {
                    is EpubHighlightType.Green -> R.drawable.highlight_green
                    is EpubHighlightType.Pink -> R.drawable.highlight_pink
                    is EpubHighlightType.Blue -> R.drawable.highlight_blue
                    is EpubHighlightType.Yellow -> R.drawable.highlight_yellow
                    is EpubHighlightType.UnderLine -> R.drawable.highlight_underline
                    else -> null
                }
                // The lambda parameter shadows the binding view, so `this.imageStyle` refers to
                // the image view.
                imageStyle?.let { imageStyle ->
                    this.imageStyle.setImageResource(imageStyle)
                }
            }
        }
    }

    private fun bindMemo(memo: String) {
        if (memo.isNotEmpty()) {
            // Replacing the text fires the text watcher, which updates the counter and the save
            // button.
            binding.editTextMemo.text = Editable.Factory().newEditable(memo)
        }
    }

    private fun initializeSetting() {
        // The view model is given the type only when no highlight or bookmark was passed in.
        if (highlight != null || bookmark != null) {
            return
        }
        epubMemoFragmentViewModel.setMemoType(type)
    }

    private fun observeViewLifecycle() {
        // Collectors run in the view's lifecycle scope, but the repeat is tied to the fragment's
        // lifecycle; both collectors restart at each STARTED.
        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                this@EpubMemoFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        epubMemoFragmentViewModel.highlight.collect { highlight ->
                            highlight?.let {
                                // Null emissions are ignored; `bindHighlight` repeats this
                                // enabling and memo binding and also sets the content and style
                                // image.
                                binding.buttonSave.isEnabled = highlight.memo.isNotEmpty() || highlight.memo == "\n" || highlight.memo == "\t"
                                bindMemo(highlight.memo)
                                bindHighlight(it)
                            }
                        }
                    }
                    launch {
                        epubMemoFragmentViewModel.bookmark.collect { bookmark ->
                            bookmark?.let {
                                binding.buttonSave.isEnabled = bookmark.memo.isNotEmpty() || bookmark.memo == "\n" || bookmark.memo == "\t"
                                bindMemo(bookmark.memo)
                                bindBookMark(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setContent() {

    }

    override fun onBackClick() { popFragment() }
    /**
     * Schedules the delayed pop, then returns the base class's result.
     */
    override fun onBackPressed(): Boolean {
        popFragment()
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? WelaaaBaseActivity)?.showSystemBar()
        // Inflates `fragment_epub_memo`; the binding's lifecycle owner is set only later, in
        // `onViewCreated`.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_epub_memo,
            container,
            false
        )
        setContentView(inflater, binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; any later use of `binding` throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bindings follow the view's lifecycle, so their observers stop when the view is
        // destroyed.
        bind {
            lifecycleOwner = viewLifecycleOwner
        }
        initializeSetting()
        bindButtonBack()
        bindButtonSave()
        // Must come before `bindHighlight` and `bindBookMark` so the initial memo passes through
        // the watcher and the counter starts correct.
        bindEditTextMemo()
        bindHighlight(highlight)
        bindBookMark(bookmark)
        observeViewLifecycle()
    }

    override fun popFragment() {
        hideKeyBoard()
        // Waits 350 ms in the view's scope; if the view is destroyed first, the coroutine is
        // cancelled and the pop never happens.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(350)
            super@EpubMemoFragment.popFragment()
        }
    }
}
