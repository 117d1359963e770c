package kr.co.quasanex.youngkangapp.common.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the soft keyboard from the fragment's window. */
fun Fragment.hideKeyBoard() {
    val view = view ?: activity?.currentFocus ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Focuses [editText] and shows the soft keyboard for it after [delay] ms. */
fun Fragment.showKeyBoard(editText: EditText, delay: Long = 100L) =
    editText.context.showKeyBoard(editText, delay)

/** Whether the soft keyboard is showing over the fragment's view. */
fun Fragment.isKeyboardOpen(): Boolean {
    val view = view ?: return false
    return ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}

fun Fragment.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** The requested orientation of the fragment's activity; -1 (unspecified) without one. */
var Fragment.requestedOrientation: Int
    get() = activity?.requestedOrientation ?: -1
    @JvmName("setRequestedOrientationProperty")
    set(value) {
        activity?.requestedOrientation = value
    }

fun Fragment.setRequestedOrientation(orientation: Int) {
    requestedOrientation = orientation
}

/** Runs [block] each time the view lifecycle reaches [state], cancelling it when it drops below. */
fun Fragment.repeatOnViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}

/** Focuses [editText] and shows the soft keyboard for it after [delay] ms, from a view's context. */
fun Context.showKeyBoard(editText: EditText, delay: Long = 100L) {
    editText.postDelayed({
        editText.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }, delay)
}
