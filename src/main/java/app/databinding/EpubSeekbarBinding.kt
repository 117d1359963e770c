/*
 * Binds the e-book viewer's value controller, which is two circle views around a seek bar, from
 * the EpubValueControllerUiState held in the state property. Setting state marks bit 0x1 and
 * requests a rebind, and invalidateAll marks 0x2. executeBindings acts on either bit, pushing the
 * plus and minus circle states and the progress drawable to the views. There are no binding
 * variables and no observed fields, so the state setter and invalidateAll are the only triggers.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.epub.setEpubSeekbarProgressDrawable
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar

/**
 * The primary constructor takes the views directly and leaves the flags at 0. Only the View
 * constructor path clears the tags and calls invalidateAll.
 */
class EpubSeekbarBinding(bindingComponent: DataBindingComponent?, root: View,
                         val leftCircle: ViewerCircleView,
                         val rightCircle: ViewerCircleView,
                         val seekBar: ViewerSeekBar
) : ViewDataBinding (/* bindingComponent = */ bindingComponent, /* root = */ root, /* localFieldCount= */0) {

    companion object {
        const val DEFAULT_INDEX = 0

    }
    var mDirtyFlags = 0L
    /**
     * Every assignment schedules a rebind, including null or an unchanged value.
     */
    var state: EpubValueControllerUiState? = null
        set(value) {
            field = value
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            requestRebind()
        }

    /**
     * Four slots, with no includes and no id map: 0 is the root, 1 and 3 are the circles, and 2 is
     * the seek bar.
     */
    constructor(root: View) : this(null, root, mapBindings(null, root, 4, null, null))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        this(bindingComponent, root, bindings[1] as ViewerCircleView, bindings[3] as ViewerCircleView,
            bindings[2] as ViewerSeekBar) {
        // All bits stay set until invalidateAll below replaces them with 0x2.
        mDirtyFlags = -1L
        leftCircle.tag = null
        rightCircle.tag = null
        seekBar.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Rebinds all variables and invalidates views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * @return True if there are bindings waiting to be executed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * No variable id is accepted; state is set only through the property.
     */
    override fun setVariable(variableId: Int, state: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            else -> variableSet = false
        }
        return variableSet
    }


    /**
     * localFieldCount is 0, so nothing is observed and this always returns false.
     */
    override fun onFieldChange( localFieldId: Int,  obj: Any?,  fieldId: Int): Boolean {
        return false
    }


    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var state1: EpubValueControllerUiState? = null
        var leftState: ViewerCircleUiState? = null
        var rightState: ViewerCircleUiState? = null
        var seekbarProgressDrawable = 0

        // The mask 0x3 covers both the state setter (0x1) and invalidateAll (0x2). For example,
        // assigning a non-null state gives flags 0x1, so the left circle gets plusUiState and the
        // right circle gets minusUiState.
        if (dirtyFlags and 0x3L != 0L) {
            state1 = state
            if (state1 != null) {
                // read state.plusUiState
                leftState = state1.plusUiState
                // read state.minusUiState
                rightState = state1.minusUiState
                seekbarProgressDrawable = R.drawable.epub_seekbar_progress
            }
        }

        if (dirtyFlags and 0x3L != 0L) {
            // A null state leaves both circles unchanged, but the seek bar still receives drawable
            // id 0 below.
            if (leftState != null) {
                leftCircle.setState(leftState)
            }
            if (rightState != null) {
                rightCircle.setState(rightState)
            }
            // Called on every pass that reaches this block, with either the progress drawable or
            // 0.
            setEpubSeekbarProgressDrawable(seekBar, seekbarProgressDrawable)
        }
    }

}
