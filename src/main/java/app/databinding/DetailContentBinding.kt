/*
 * Binds the content detail screen. It fills the title and a background image from the view model's
 * detailData, sets up scroll-to-top and tooltip-hiding clicks once, and drives an included footer
 * binding alongside its own views. Three dirty bits track the causes of a rebind: 0x20 from
 * invalidateAll, 0x2 from detailData changes and 0x1 from footer changes. executeBindings takes
 * and clears these bits under the lock, redoes only the work they select, then runs the footer's
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed on to the footer
 * as well.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickHandler
import app.callback.ClickListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData

/**
 * Slot 6 holds the included footer binding registered in sIncludes. The other casts must agree
 * with the slots in sViewsWithIds, otherwise construction fails with ClassCastException.
 */
class DetailContentBinding private constructor(view: View, bindings: Array<Any?>) : ContentsBindingBase(null, view,
    bindings[8] as FrameLayout,  /*FrameLayout*/
    bindings[9] as ImageView,  /*ImageView*/
    bindings[2] as ImageView,  /*ImageView*/
    bindings[4] as ImageView,  /*ImageView*/
    bindings[11] as ImageView,  /*ImageView*/
    bindings[5] as View,  /*View*/
    bindings[10] as LinearLayout,  /*LinearLayout*/
    bindings[1] as RecyclerView,  /*RecyclerView*/
    bindings[6] as MenuGridBinding,  /*MenuGridBinding*/
    bindings[3] as TextView,  /*TextView*/
    bindings[7] as View /*View*/
) , ClickHandler {
    companion object {
        /**
         * Twelve slots match the count passed to mapBindings. Slot 0, the root, includes
         * fragment_detail_tab into slot 6.
         */
        private val sIncludes: IncludedLayouts = IncludedLayouts(12)
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf( "fragment_detail_tab" ), intArrayOf( 6 ), intArrayOf( R.layout.fragment_detail_tab ))
            sViewsWithIds.put(R.id.background, 5)
            sViewsWithIds.put(R.id.tv_status, 7)
            sViewsWithIds.put(R.id.image, 8)
            sViewsWithIds.put(R.id.image_container, 9)
            sViewsWithIds.put(R.id.footer_parent, 10)
            sViewsWithIds.put(R.id.tab_container, 11)
        }
    }

    /**
     * All bits stay set until the invalidateAll in init replaces them with 0x20.
     */
    var mDirtyFlags: Long = -1

    // listeners
    val scrollTopListener: ClickListener
    val hideTooltipListener: ClickListener

    init {
        imageThree.tag = null
        imageTwo.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        list.tag = null
        // Registers the footer as a child binding so that its rebinds are driven from this one.
        setContainedBinding(footer)
        title.tag = null
        setRootTag(view)
        // Ids 1 and 2 select the branch in _internalCallbackOnClick.
        scrollTopListener = ClickListener(this, 1)
        hideTooltipListener = ClickListener(this, 2)
        invalidateAll()
    }

    constructor(view: View) : this(view, mapBindings(null, view, 12, sIncludes, sViewsWithIds))

    /**
     * @return True if this binding or the included footer has bindings waiting to be executed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // The binding counts as pending when the footer has its own pending work, even if this
        // binding's flags are 0.
        if (footer.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Rebinds all variables and invalidates views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        // The footer is invalidated too, so one call refreshes both.
        footer.invalidateAll()
        requestRebind()
    }

    // local field 0 is the included footer, 1 is the detail data; field id 0 means any field
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                // Only a whole-object change, field id 0, marks the binding dirty. Any other field
                // id falls through and returns false.
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
                return true
            }
            1 -> if (fieldId == 0) {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so that the footer's LiveData bindings follow the same lifecycle.
        footer.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int,
                             state: Any?
    ): Boolean {
        var variableSet = true
        // No variable id is accepted, so each call returns false.
        when (variableId) {
            else -> variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = viewModel
        // The mask 0x32 selects bits 0x2, 0x10 and 0x20. After invalidateAll the masked value is
        // 0x20, so the title and background are computed. A detailData change gives 0x2 and
        // recomputes them. A footer-only change gives 0x1, which masks to 0 and leaves these views
        // alone.
        val changedFlags = dirtyFlags and 0x32L
        var titleText: String? = null
        var drawable: Drawable? = null
        if (changedFlags != 0L) {
            val detailData = viewModel?.detailData
            // Registers detailData as local field 1, so its later changes reach onFieldChange and
            // set bit 0x2.
            updateLiveDataRegistration(1, detailData)
            val data: ContentData? = detailData?.value
            var bookType: Common.BookType? = null
            // With no data the title becomes null and the book type stays null, so the non-e-book
            // drawable is chosen.
            if (data != null) {
                titleText = data.title
                bookType = data.bookType
            }
            val isEbook = bookType == Common.BookType.EBOOK
            if (changedFlags != 0L) {
                dirtyFlags = dirtyFlags or if (isEbook) 128L else 64L
            }
            // e-books get their own background drawable
            val context: Context
            val drawableId: Int
            if (isEbook) {
                context = imageThree.context
                drawableId = 2131232225
            } else {
                context = imageThree.context
                drawableId = 2131232224
            }
            // AppCompatResources resolves the drawable against the image view's context.
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId)
        }
        if ((0x32L and dirtyFlags) != 0L) {
            imageThree.background = drawable
            androidx.databinding.adapters.TextViewBindingAdapter.setText(title, titleText)
        }
        // This block runs only in a pass after invalidateAll, so data changes do not reassign the
        // listeners.
        if ((dirtyFlags and 0x20L) != 0L) {
            BindingUtils.setPressedAlpha(imageTwo, true)
            imageTwo.setOnClickListener(scrollTopListener)
            divider.setOnClickListener(hideTooltipListener)
            // A null item animator turns off RecyclerView change animations for this list.
            list.itemAnimator = null
        }
        // Runs on every pass regardless of the flags, so footer updates happen in the same pass.
        executeBindingsOn(footer)
    }

    // 1 scrolls the list back to the top, 2 hides the download tooltip
    override fun _internalCallbackOnClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val presenter = presenter
                if (presenter != null) {
                    // binding!! throws if the presenter has no binding yet. A null presenter is
                    // simply ignored.
                    presenter.binding!!.list.scrollToPosition(0)
                }
            }
            2 -> {
                val presenter = presenter
                presenter?.hideDownloadTooltip()
            }
        }
    }
}
