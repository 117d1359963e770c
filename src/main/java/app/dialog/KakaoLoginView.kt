/*
 * Builds a full-size frame around a data-bound layout that starts Kakao account login and hands
 * the resulting token to a one-shot closure. login() clicks the bound action button, starts
 * UserApiClient's account login, passes the result to TokenCallback, and then, if token is
 * non-empty, delivers it.
 */
package app.dialog

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.ButtonFrameBinding
import com.kakao.sdk.user.UserApiClient

class KakaoLoginView(context: FragmentActivity) : FrameLayout(context, null, 0) {
    var binding: ButtonFrameBinding
    /**
     * Starts empty; only code in the same module can assign it.
     */
    var token = ""
        internal set
    var closure: ((String) -> Unit)? = null
    /** Told whether the Kakao sign-in succeeded (TokenCallback). */
    var loginCallback: ((Boolean) -> Unit)? = null
    init {
        binding = ButtonFrameBinding.inflate(LayoutInflater.from(context))
        // Exposes this view to the layout's binding expressions.
        binding.viewModel = this
        addView(binding.root)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    fun login() {
        // Fires the button's own click listener before login begins.
        binding.actionButton.performClick()
        UserApiClient.instance.loginWithKakaoAccount(context) { t, e ->
            TokenCallback(this, 0)(t, e)
            if (token.isNotEmpty()) {
                closure?.invoke(token)
                // Cleared after one delivery, so a later login delivers nothing unless a new
                // closure is assigned.
                closure = null
            }
        }
    }

    val notInstalledMessage =  "KakaoTalk not installed"
    val notConnectedMessage =  "KakaoTalk is installed but not connected to Kakao account."
}
