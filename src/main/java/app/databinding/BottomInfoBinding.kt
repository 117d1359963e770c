/*
 * Binds one row of a bottom-info option list: from a BottomInfoUiState it shows or hides an icon
 * and a divider, sets the label text and picks the label's text color by selection. setUiState
 * copies the kr reader's row state into viewModel, marks dirty bit 0x1 and requests a rebind, and
 * invalidateAll does the same with bit 0x2. The data binding runtime later calls executeBindings,
 * which takes and clears the flags under the lock and writes all four view properties when either
 * bit is set.
 */
package app.databinding

import kr.co.quasanex.youngkangapp.R
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.common.epub.setEpubTextColorList
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import epub.ui.state.BottomInfoUiState

class BottomInfoBinding(
    component: DataBindingComponent?,
    view: View,
    iconView: ImageView,
    labelView: TextView,
    divider: View
) : ViewDataBinding(component, view, 0) {
    val iconView: ImageView
    val labelView: TextView
    val divider: View
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 is set by setUiState and 0x2 by
     * invalidateAll, executeBindings reads either through the 0x3 mask and resets the field to 0.
     */
    var dirtyFlags = 0L
    /**
     * Assigning this field directly sets no dirty bit and requests no rebind, so the row only
     * redraws once setUiState or invalidateAll runs.
     */
    var viewModel: BottomInfoUiState? = null

    init {
        this.iconView = iconView
        this.labelView = labelView
        this.divider = divider
    }

    /**
     * mapBindings fills a four-slot array from the inflated root: slot 0 is the root
     * ConstraintLayout and slots 1 to 3 are cast into the icon, label and divider fields.
     */
    constructor(root: View) : this(null, root, mapBindings(null, root, 4, null, null))

    private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        this(component, root, bindings[1] as ImageView, bindings[2] as TextView, bindings[3] as View) {
        // The all-ones value is overwritten by invalidateAll below, which leaves only bit 0x2 set
        // and schedules the first bind.
        dirtyFlags = -1L
        iconView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        labelView.tag = null
        divider.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Returning false means no variable id is handled here; row state arrives only through
     * setUiState or the viewModel field.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are copied and cleared in one locked step, so a setUiState call made during the
        // view writes below sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = viewModel
        var localizedString: String? = null
        var labelTextColor = 0
        var iconVisibility = 0
        var dividerVisibility = 0
        // With viewModel null the defaults stand: label text null, color value 0, icon and divider
        // GONE.
        if ((dirtyFlags and 0x3L) != 0L) {
            var isSelected = false
            var isVisibleDivider = false
            if (viewModel != null) {
                isSelected = viewModel.isSelected
                // A selected row gets the first of the two ids, any other row the second; the
                // chosen value goes to setEpubTextColorList below.
                labelTextColor =
                    if (isSelected) 2131100128 else 2131100130
                isVisibleDivider = viewModel.isVisibleDivider
                // The string is resolved through AppContextHolder rather than the row view's own
                // context.
                val context = AppContextHolder.getContext()
                val bottomInfoType: BottomInfoType = viewModel.type
                // Each of the six BottomInfoType cases maps to its own id, which is passed to
                // getString.
                val localizedStringRes = when (bottomInfoType) {
                    is BottomInfoType.None -> 2131887443
                    is BottomInfoType.Page -> 2131887615
                    is BottomInfoType.Progress -> 2131887655
                    is BottomInfoType.ProgressWithPage -> 2131887657
                    is BottomInfoType.PageWithChapterTitle -> 2131887616
                    is BottomInfoType.ProgressWithChapterTitle -> 2131887656
                }
                localizedString = context.getString(localizedStringRes)
            }
            dividerVisibility = if (isVisibleDivider) View.VISIBLE else View.GONE
            // Example: isSelected true and isVisibleDivider false gives icon VISIBLE, divider GONE
            // and the selected color id.
            iconVisibility = if (isSelected) View.VISIBLE else View.GONE
        }
        // View writes happen outside the lock, using only the values computed above.
        if ((dirtyFlags and 0x3L) != 0L) {
            iconView.visibility = iconVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView, localizedString)
            labelView.setEpubTextColorList(labelTextColor)
            divider.visibility = dividerVisibility
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /** The row state the kr reader's holder binds; it becomes the view model the row is drawn from. */
    fun setUiState(uiState: kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState) {
        viewModel = BottomInfoUiState(uiState.type, uiState.isSelected, uiState.isVisibleDivider)
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        requestRebind()
    }

    companion object {
        /**
         * The !! turns a null result from DataBindingUtil.bind into a NullPointerException.
         */
        @JvmStatic
        fun bind(view: View): BottomInfoBinding = DataBindingUtil.bind(view)!!

        val DEFAULT_FLAGS = 0
    }
}
