/*
 * Binds the header of one main-screen curation section. It maps the inflated layout's views to
 * fields, attaches a single click listener to the container on the first binding pass, and turns a
 * click into an analytics event plus a navigation call on the adapter's section type. Construction
 * fills in the views, then invalidateAll sets the dirty bit and requests a rebind. executeBindings
 * later consumes that bit under the instance lock. The class takes no binding variables and
 * observes no fields, so clicks and rebind requests are the only things that change its state.
 */
package app.databinding

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickHandler
import app.callback.ClickListener
import app.main.section.CurationViewType
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView
import kr.co.quasanex.youngkangapp.connection.request.APIContentsAuiobooksBotm
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList

/**
 * Slots 3 to 6 of the binding array follow the ids registered in sViewsWithIds below. If a cast
 * does not match the view in that slot, construction fails with ClassCastException.
 */
class CurationItemBinding2 private constructor( root: View, bindings: Array<Any?>) : WrapTextBindingBase(null, root, bindings[1] as FrameLayout,  /*FrameLayout*/ bindings[4] as CharacterWrapTextView,  /*CharacterWrapTextView*/ bindings[3] as CharacterWrapTextView,  /*CharacterWrapTextView*/ bindings[6] as RecyclerView,  /*RecyclerView*/ bindings[5] as View /*View*/) , ClickHandler {
    /**
     * Bit 0x2 means the click listener still has to be attached. The initial -1 sets every bit
     * until init calls invalidateAll, and executeBindings resets the value to 0.
     */
    var mDirtyFlags: Long = -1L

    // listeners
    val clickListener: ClickListener

    init {
        val constraintLayout = bindings[2] as ConstraintLayout
        container.tag = null
        val linearLayout0 = bindings[0] as LinearLayout
        linearLayout0.tag = null
        setRootTag(root)
        // Source id 1 is passed back to _internalCallbackOnClick, which does not branch on it.
        clickListener = ClickListener(this, 1)
        // This runs last, so the dirty bit and the rebind request come after every view and the
        // listener exist.
        invalidateAll()
    }

    /**
     * Seven slots, indices 0 to 6, cover every cast in the private constructor.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 7, null, sViewsWithIds))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces the flags instead of ORing into them, because 0x2 is the only bit this
            // binding checks.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind here.
     */
    override fun onFieldChange( localFieldId: Int,  `object`: Any?,  fieldId: Int): Boolean {
        return false
    }

    /**
     * No variable id is accepted, so every call returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Reading and clearing under the same lock means a rebind requested meanwhile sets a fresh
        // bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // After invalidateAll the flags are 0x2, so 0x2 and 0x2 is nonzero and the listener is
        // set. A later pass with flags 0 leaves the listener as it is.
        if (dirtyFlags and 0x2L != 0L) {
            this.container.setOnClickListener(clickListener)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int) {
        // A click that arrives before an adapter is available does nothing.
        val adapter = getAdapter
        if (adapter != null) {
            // monthly web novel sections that are hidden from the main screen ignore clicks
            if (adapter.contentType === Common.ContentType.webNovel && adapter.mainType === CurationViewType.TYPE_MONTH) {
                val response = adapter.sectionInfo?.item as APIContentsAuiobooksBotm.Response
                val category = response.category
                if (category != null && category.show_main == false) return
            }
            val data = adapter.sectionInfo
            if (data?.item is APIMainCurationList.PackageData) {
                var packageType: Common.ContentType
                // valueOf needs the exact constant name. A content_type that matches no constant
                // throws, and the click is then treated as an audiobook click.
                try {
                    val packageData = data?.item as APIMainCurationList.PackageData
                    packageType = Common.ContentType.valueOf(packageData.content_type)
                } catch (e: Exception) {
                    packageType = Common.ContentType.audiobook //fallback to audioBook
                }
                // A content_type equal to the webNovel constant name logs Main_c_curation_click.
                // An unmatched one falls back to audiobook and logs Main_a_curation_click.
                val dis = if (packageType === Common.ContentType.audiobook) {
                    "Main_a_curation_click"
                } else {
                    "Main_c_curation_click"
                }
                val curation = adapter.sectionInfo?.item as APIMainCurationList.PackageData
                val params = mapOf(
                    "curation_id" to curation.curation_id.toString(),
                    "curation_title" to curation.title,
                    "tap_type" to curation.content_type,
                    "position" to "bottom"
                )
                TrackingLogic.logAnalyticsLogEvent(dis, params)
                // Navigation happens after the event is logged, and receives the parsed package
                // type and the package id as a string.
                adapter.mainType.onItemClick(packageType, (adapter.sectionInfo?.item as APIMainCurationList.PackageData).package_id.toString())
            } else {
                // Sections whose item is not package data navigate by the adapter's own content
                // type with an empty id.
                adapter.mainType.onItemClick(adapter.contentType, "")
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CurationItemBinding2 =
            DataBindingUtil.inflate(inflater, R.layout.view_main_type, null, false)

        /**
         * Maps layout view ids to the binding-array slots that the constructor reads.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.banner, 2)
            sViewsWithIds.put(R.id.curation_title, 3)
            sViewsWithIds.put(R.id.curation_sub_title, 4)
            sViewsWithIds.put(R.id.divider, 5)
            sViewsWithIds.put(R.id.list, 6)
        }
    }

    /** The main-screen section view bound as the layout's view variable. */
    var typeView: kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainTypeView? = null

    /**
     * Stores the view and schedules a rebind.
     */
    fun setView(view: kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainTypeView) {
        typeView = view
        requestRebind()
    }
}
