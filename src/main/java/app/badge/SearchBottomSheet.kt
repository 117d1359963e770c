/*
 * A bottom sheet for searching EPUB content. It prefills the input with the given query, wires the
 * input, clear, delete-all and mic controls, and lists results through the activity-scoped viewer
 * view model. Tapping a result opens a confirmation dialog; on confirm the item goes to onConfirm
 * and the sheet closes. When the list reaches its end, the requested page goes to onResult. Two
 * coroutines started in onViewCreated keep first-page and loading visibility in step with the view
 * model while the view exists, and every dismissal ends by running onDismiss.
 */
package app.badge

import android.os.Bundle
import android.text.Editable
import android.view.View
import app.badge.LazyProviderFunction
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.SearchBinding2 as SearchBinding
import app.decoration.DpItemSpacingDecoration
import android.view.inputmethod.InputMethodManager
import epub.ui.state.EpubSearchContentResultUiState
import app.dialog.BindingAction
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import app.dispatch.ActivityProvider
import app.epub.annotation.EpubViewerViewModel
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.search.sheet.SearchResultAdapter
import app.search.sheet.SearchSheetActions
import app.ui.callbacks.DispatchingFunction
import app.wallpaper.MultiActionClickListener
import account.FieldTextWatcher
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import review.ui.FocusChangeHandler
import kr.co.quasanex.youngkangapp.R

class SearchBottomSheet(
    private val source: String = "",
    private val query: String = "",
    private val onConfirm: (Any?) -> Any? = BindingAction(24),
    private val onResult: (Any?) -> Any? = BindingAction(25),
    private val onDismiss: () -> Any? = ActivityProvider(3)
) : BaseDialogFragment<SearchBinding>(R.layout.bottom_sheet_epub_search_content), SearchSheetActions {

    /** The viewer's form: [callback] gets the result to move to, [dispatcher] the next result page to load. */
    constructor(keyword: String, callback: (Any?) -> Any?, dispatcher: (Int) -> Unit) :
        this("", keyword, callback, { page -> dispatcher(page as Int) })

    /**
     * Scoped to the activity, so the sheet reads the same query and result flows as other
     * fragments of that activity.
     */
    val viewModel by activityViewModels<EpubViewerViewModel>()
    /**
     * Created on first use with the sheet as its SearchSheetActions, so item taps and page
     * requests come back to onItemClick and onMoreRequest.
     */
    val adapter by lazy { SearchResultAdapter(this) }
    /**
     * Built on first access only, through LazyProviderFunction with kind 1.
     */
    val deferredValue by lazy(LazyProviderFunction(this, 1))

    /**
     * Tablets get half the screen height in pixels and phones three quarters; on a 2000-pixel-high
     * screen that is 1000 or 1500.
     */
    override fun getHeightParam(): Int = when {
            Common.isTablet(requireContext()) -> (DPIUtil.shared.heightPixels * 0.5).toInt()
            else -> (DPIUtil.shared.heightPixels * 0.75).toInt()
        }

    /**
     * Tablets use a fixed 480 dp width converted to pixels, while phones wrap their content.
     */
    override fun getDialogWidth(): Int = when {
            Common.isTablet(requireContext()) -> DPIUtil.shared.dp2px(480f).toInt()
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }

    override fun closeSheet() = dismiss()

    // Shows a snackbar and returns true when a search can't be started yet.
    fun isSearchBlocked(query: String): Boolean {
        val isDarkMode = context?.isDarkMode() ?: false
        // While the loading overlay is visible, any new search is refused, before the query is
        // even checked.
        if ((binding!! as SearchBinding).frameLayoutLoadingRoot.visibility == View.VISIBLE) {
            WelaaaSnackBar.make(getString(2131886658), (binding!! as SearchBinding).containerLayout.rootView).show(
                mode = when {
                    isDarkMode -> Common.Mode.DarkMode
                    else -> Common.Mode.LightMode
                }
            )
            return true
        }
        // The length is counted after trimming, so " a " (length 1) is refused and "ab" passes.
        if (query.trim().length < 2) {
            WelaaaSnackBar.make(getString(2131886659), (binding!! as SearchBinding).containerLayout.rootView).show(
                mode = when {
                    isDarkMode -> Common.Mode.DarkMode
                    else -> Common.Mode.LightMode
                }
            )
            return true
        }
        return false
    }

    /**
     * onDismiss runs after the base dismissal on every call, including those made through
     * closeSheet and moveToResult.
     */
    override fun dismiss() {
        super.dismiss()
        onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let(DispatchingFunction(this, 14))
        (dialog as? BottomSheetDialog)?.apply {
            // Turning dragging off keeps swipes from moving or closing the sheet.
            behavior.isDraggable = false
        }
        if (!Common.isTablet(requireContext())) {
            // On phones only, the sheet container is stretched to the full screen height in
            // pixels.
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height = DPIUtil.shared.heightPixels
        }

        (binding as? SearchBinding)?.let { binding ->
            val queryStr = query.trim().toString()
            val editable = Editable.Factory.getInstance().newEditable(queryStr)
            binding.searchInput.setText(editable)
            // The cursor is placed at the end of the trimmed query.
            binding.searchInput.setSelection(queryStr.length)

            binding.searchInput.setOnFocusChangeListener(FocusChangeHandler(binding, 4))
            binding.searchInput.addTextChangedListener(FieldTextWatcher(binding, 1))
            binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(fragment = this, binding, type = 0))
        }

        (binding as? SearchBinding)?.let { binding ->
            binding.imageViewAllDelete.apply {
                visibility = when {
                    // The delete-all icon starts visible only when the sheet was opened with a
                    // non-empty query.
                    query.isNotEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
                setOnClickListener(ViewClickHandler(binding, 0))
            }
        }

        (binding as? SearchBinding)?.clearIcon?.setOnClickListener(ViewClickHandler(this, 1))

        (binding as? SearchBinding)?.let { binding ->
            binding.micIcon.setOnClickListener(MultiActionClickListener(27, this, binding))
        }

        (binding as? SearchBinding)?.resultList?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@SearchBottomSheet.adapter
            // Item animations and the state list animator are removed. The decoration spaces items
            // 12 dp left and 6 dp top and right, with the first item at 12 dp left and 6 dp right.
            itemAnimator = null
            stateListAnimator = null
            addItemDecoration(
                DpItemSpacingDecoration(
                    dpLeft = 12.0f,
                    dpTop = 6.0f,
                    dpRight = 6.0f,
                    dpFirstLeft = 12.0f,
                    dpFirstRight = 6.0f
                )
            )
        }

        (binding as? SearchBinding)?.let { binding ->
            when {
                // When opened from entry_sentence with a query, the sheet fires the mic icon's
                // click handler immediately, as if it had been tapped.
                source == "entry_sentence" && query.isNotEmpty() -> binding.micIcon.callOnClick()
            }
        }

        // Both collectors run in the view lifecycle scope, so they stop when the sheet's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectFirstPageVisibility(this@SearchBottomSheet, this@SearchBottomSheet) }
        viewLifecycleOwner.lifecycleScope.launch { collectLoadingVisibility(this@SearchBottomSheet, this@SearchBottomSheet) }
    }

    /** The input method service, fetched on first use (the sheet's kind-1 factory). */
    val tagDelegate: Lazy<InputMethodManager> = lazy { deferredValue as InputMethodManager }

    /** True when a search for [query] must not start yet; the snackbar says why. */
    fun validateInput(query: String): Boolean = isSearchBlocked(query)

    /** A tapped result: asks to move there, then hands it to the caller and closes. */
    override fun onItemClick(item: EpubSearchContentResultUiState) {
        // A sheet without a context falls back to light mode for the dialog.
        val isDarkMode = context?.isDarkMode() ?: false
        CommonDialog(activity).apply {
            showDetailedDialog(
                mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                title = getString(R.string.epub_search_move_title),
                message = getString(R.string.epub_search_move_message),
                btnOkTitle = getString(R.string.move),
                btnCancelTitle = getString(R.string.cancel),
                onDialogCallback = DialogCallback { moveToResult(item) }
            )
        }.show(true)
    }

    /** Hands the chosen result to the caller, which moves the viewer there, and closes the sheet. */
    fun moveToResult(item: EpubSearchContentResultUiState) {
        // onConfirm receives the item before the sheet closes; dismiss then also triggers
        // onDismiss.
        onConfirm(item)
        dismiss()
    }

    /** The result list reached its end: the caller loads [page]. */
    override fun onMoreRequest(page: Int) {
        // The page is passed boxed as Any. With the viewer constructor it reaches the dispatcher
        // cast back to Int, so a non-Int value would throw there.
        onResult(page)
    }
}
