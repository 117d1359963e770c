/*
 * Dialog for editing a highlight's memo, sized from screen metrics and backed by an
 * EpubMemoViewModel obtained lazily. The init block wires the view model's store and creation
 * extras through ViewModelLookup and its factory through KeyboardFragment, so nothing is created
 * until viewModel.value is first read in onViewCreated. Once the view exists, onViewCreated sets
 * up the header, the save click, letter counting and two action callbacks, then launches a
 * collector on the view lifecycle scope. setMemoText is what the bookmark collector uses to fill
 * the input field.
 */
package app.badge

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelLazy
import app.databinding.FormBinding3
import app.dispatch3.ActionCallback
import app.epub.annotation.EpubMemoViewModel
import app.navigation.HeaderDialogFragment
import app.ui.actions.ClickActionDispatcher
import app.epub.viewer.ViewerActionDispatcher
import review.ui.LetterCountWatcher
import android.os.Bundle
import android.text.Editable
import android.view.View
import java.text.BreakIterator
import java.util.Locale
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType

class MemoEditDialog(
    val memo: EpubMemoType.HighlightMemo,
    val callback: ViewerActionDispatcher
) : HeaderDialogFragment(R.layout.form) {
    val keyboardLazy = lazy(KeyboardFragment(this, 0))
    val viewModel: ViewModelLazy<EpubMemoViewModel>

    init {
        val factory = KeyboardFragment(this, 1) as () -> androidx.lifecycle.ViewModelProvider.Factory
        // NONE skips locking, so this lazy must not be read from several threads at once.
        val lazyOwner = lazy(
            LazyThreadSafetyMode.NONE,
            { this as androidx.lifecycle.ViewModelStoreOwner }
        )
        val kClass = EpubMemoViewModel::class
        // Index 0 of ViewModelLookup yields the store, and index 1 yields the default creation
        // extras.
        viewModel = ViewModelLazy(
            kClass,
            ViewModelLookup(lazyOwner, 0) as () -> androidx.lifecycle.ViewModelStore,
            factory,
            ViewModelLookup(lazyOwner, 1) as () -> androidx.lifecycle.viewmodel.CreationExtras
        )
    }

    override fun getBackgroundRes(): Int {
        // Tablets get a drawable background, and phones get a plain color resource.
        return if (Common.isTablet(requireContext())) {
            kr.co.quasanex.youngkangapp.R.drawable.form_popup_background_tablet
        } else {
            kr.co.quasanex.youngkangapp.R.color.form_popup_background
        }
    }

    /**
     * Half the screen height in pixels, truncated: 2001 px gives 1000.
     */
    override fun getWindowHeight(): Int = (DPIUtil.shared.heightPixels * 0.5f).toInt()
    override fun getWindowWidth(): Int = DPIUtil.shared.dp2px(480f).toInt()

    fun setMemoText(text: String?) {
        // binding!! throws if the view has been destroyed, so this must only run while the view
        // exists.
        val formBinding = binding!! as FormBinding3
        val factory = Editable.Factory()
        val newEditable = factory.newEditable(text)
        formBinding.inputField.setText(newEditable)
    }

    override fun onBackClick() {
        dismiss()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val value = viewModel.value
        val highlightMemo = memo
        value.deleteMemo(highlightMemo)
        val formBinding = binding!! as FormBinding3
        header?.backButtonType = highlightMemo.backButtonType
        val buttonBinding = binding!! as FormBinding3
        val confirmClick = ClickActionDispatcher(this, 28)
        buttonBinding.actionButton.setOnClickListener(confirmClick)
        val inputBinding = binding!! as FormBinding3
        // A character instance counts user-perceived characters rather than UTF-16 units, so an
        // emoji counts once for the watcher.
        val characterInstance = BreakIterator.getCharacterInstance(Locale.ROOT)
        val letterWatcher = LetterCountWatcher(inputBinding, characterInstance, this, 2)
        inputBinding.inputField.addTextChangedListener(letterWatcher)
        ActionCallback(15, null, this).invoke(binding!!)
        ActionCallback(16, null, this).invoke(binding!!)
        (getViewLifecycleOwner().lifecycleScope).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, MemoViewCollector(this, null, this) as suspend CoroutineScope.() -> Unit)
    }

    /** The save callback the confirm click hands the memo to. */
    val onMemoSaved: ViewerActionDispatcher? get() = callback
}
