/*
 * An EditText that watches for the soft keyboard opening and closing while it has focus, and runs
 * the callbacks given to show and hide when that state changes. Every focus change goes through an
 * internal focus listener: it first forwards the event to any listener the caller set, then adds
 * the layout listener on focus gain and removes it on focus loss. On each global layout pass, that
 * listener compares the root view's height with the visible window frame to decide whether the
 * keyboard is up.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.EditText

class KeyBoardEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : EditText(context, attrs) {
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Last keyboard state seen; the show or hide callback runs only when a layout pass finds a
     * different state.
     */
    var alreadyOpen = false
    private var _showListener: (() -> Unit)? = null
    private var _hideListener: (() -> Unit)? = null
    private var _listener: OnFocusChangeListener? = null
    /**
     * Always stays installed as the real focus listener, so keyboard tracking exists only while
     * the view has focus.
     */
    private var _fListener = OnFocusChangeListener { view, hasFocus ->
        if (null != _listener) {
            _listener!!.onFocusChange(view, hasFocus)
        }
        if (hasFocus) {
            onAttachGlobalLayoutListener()
        } else {
            onDetachGlobalLayoutListener()
        }
    }

    private fun onAttachGlobalLayoutListener() {
        this.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun onDetachGlobalLayoutListener() {
        // Cleared on focus loss, so the next focus gain with the keyboard up reports a fresh open.
        alreadyOpen = false
        this.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    fun show(listener: () -> Unit) {
        _showListener = listener
    }

    fun hide(listener: () -> Unit) {
        _hideListener = listener
    }

    /**
     * Stores the caller's listener for forwarding and reinstalls the internal one; passing null
     * only stops the forwarding.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        _listener = l
        super.setOnFocusChangeListener(_fListener)
    }

    init {
        super.setOnFocusChangeListener(_fListener)

        listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            //r will be populated with the coordinates of your view that area still visible.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, (48 + 100).toFloat(), rootView.resources.displayMetrics
            )
            rootView.getWindowVisibleDisplayFrame(r)
            // The keyboard counts as open when the hidden height reaches 148dp; at density 3.0
            // that is 444px, so a root of 2400px with a 1500px visible frame (900px hidden) reads
            // as open.
            val keyboardOpen = rootView.height - (r.bottom - r.top) >= px.toInt()
            // Most layout passes leave the state unchanged and return here, so each callback fires
            // once per transition.
            if (keyboardOpen == alreadyOpen) return@OnGlobalLayoutListener
            alreadyOpen = keyboardOpen
            if (alreadyOpen) {
                if (_showListener != null) {
                    _showListener!!.invoke()
                }
            } else {
                if (_hideListener != null) {
                    _hideListener!!.invoke()
                }
            }
        }
    }
}
