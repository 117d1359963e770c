/*
 * Leaves the current screen from a coroutine: an open soft keyboard is hidden and given 500 ms to
 * close before this fragment is popped, otherwise it is popped at once.
 */
package app.search.web

import androidx.fragment.app.Fragment
import app.navigation.FragmentStackActivity
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isKeyboardOpen

suspend fun Fragment.dismissKeyboardAndPop() {
    if (isKeyboardOpen()) {
        hideKeyBoard()
        // give the keyboard time to close before leaving the screen
        delay(500)
    }
    (requireActivity() as FragmentStackActivity).popFragment(this@dismissKeyboardAndPop, true)
}
