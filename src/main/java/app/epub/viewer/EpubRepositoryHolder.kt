/*
 * A fragment for editing a memo attached to a bookmark or a highlight, with a letter counter, an
 * accessibility delegate and an action button. onCreateView inflates the binding and onViewCreated
 * wires it up, then fills the editor from the highlight first and the bookmark second. Closing
 * always takes the same path. Back presses and back clicks go to the overriding navigateBack,
 * which hides the keyboard and starts DelayedDismissContinuation. That continuation calls
 * dismissFromSuper to reach the base navigation. The binding is usable only between onCreateView
 * and onDestroyView.
 */
package app.epub.viewer

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import app.databinding.ProfileEditBinding as MemoEditBinding
import app.epub.viewer.NoticeAccessibilityDelegate as MemoAccessibilityDelegate
import app.epub.viewer.RepositoryFactory
import androidx.lifecycle.ViewModelProvider
import app.dispatch3.ActionCallback
import app.epub.annotation.EpubMemoViewModel
import kotlin.Function1
import app.ui.actions.ClickActionDispatcher
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import review.ui.LetterCountWatcher
import java.text.BreakIterator
import java.util.Locale

class EpubRepositoryHolder(
    private val type: EpubMemoType,
    private val bookmark: EpubBookmark?,
    private val highlight: EpubHighlight?,
    action: Function1<Any?, Any?>,
) : BaseFragment() {
    /**
     * Stored action, exposed unchanged through cb_edit for the confirm click.
     */
    private val button_action: Function1<Any?, Any?> = action
    private var _binding: MemoEditBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding: MemoEditBinding get() = _binding!!
    @JvmField val localRepository = lazy(RepositoryFactory(this, 0))
    /**
     * The view model is scoped to this fragment, and RepositoryFactory with selector 1 supplies
     * its factory.
     */
    val memoViewModelLazy = viewModels<EpubMemoViewModel>(factoryProducer = RepositoryFactory(this, 1) as () -> ViewModelProvider.Factory)
    val viewModel by memoViewModelLazy

    /**
     * Calls the base navigateBack directly. Going through the override would only start another
     * delayed dismiss instead of closing.
     */
    fun dismissFromSuper() = super.navigateBack()

    /**
     * The back press is always reported as handled, and the actual dismissal happens later and
     * asynchronously.
     */
    override fun isBackAllowed(): Boolean {
        navigateBack()
        return true
    }

    override fun navigateBack() {
        hideKeyBoard()
        // Uses the view lifecycle scope, so if the view is destroyed during the delay, the pending
        // dismissal is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            DelayedDismissContinuation(this@EpubRepositoryHolder).invoke()
        }
    }

    override fun initViews() = Unit

    fun setEditorText(s: String?) {
        // A null or empty string leaves the current editor text untouched.
        if ((s?.length ?: 0) > 0) binding.inputField.setText(Editable.Factory().newEditable(s))
    }

    override fun onBackClick() = navigateBack()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (activity as? FragmentStackActivity)?.restoreSystemBars()
        val memoBinding = DataBindingUtil.inflate<MemoEditBinding>(
            inflater,
            R.layout.fragment_epub_memo,
            container,
            false
        )
        _binding = memoBinding
        setupView(inflater, memoBinding.root)
        return memoBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        val memoType = type
        val memoBookmark = bookmark
        val memoHighlight = highlight
        // Runs on every onViewCreated, including when the view is recreated, whenever the fragment
        // was built with neither a highlight nor a bookmark.
        if (memoHighlight == null && memoBookmark == null) {
            viewModel.deleteMemo(memoType)
        }

        headerView?.setBackButtonType(memoType.backButtonType)
        binding.actionButton.setOnClickListener(ClickActionDispatcher(this, 21))
        val memoBinding = binding
        val delegate = MemoAccessibilityDelegate(memoBinding, this)
        val input = memoBinding.inputField
        input.accessibilityDelegate = delegate
        // A character BreakIterator steps over user-perceived characters, so a surrogate-pair
        // emoji is one step rather than two UTF-16 units.
        val characterInstance = BreakIterator.getCharacterInstance(Locale.ROOT)
        input.addTextChangedListener(LetterCountWatcher(memoBinding, characterInstance, this, 1))
        // The highlight callback runs before the bookmark callback, and either value may be null.
        ActionCallback(10, memoHighlight, this).invoke(binding)
        ActionCallback(9, memoBookmark, this).invoke(binding)
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleStartedCoroutine(this@EpubRepositoryHolder, this@EpubRepositoryHolder)
        }
    }

    /** The edit callback the confirm click hands the saved memo to. */
    val cb_edit: Function1<Any?, Any?>? get() = button_action
}
