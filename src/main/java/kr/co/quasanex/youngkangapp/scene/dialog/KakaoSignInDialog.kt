/*
 * Wraps Kakao sign-in in a full-size view. onEasy tries KakaoTalk login first, and onAnother uses
 * Kakao account login. Both store the access token and tell delegate whether the login worked.
 * onEasy falls back to onAnother when the error message matches one of two fixed texts, so callers
 * should read token only after delegate receives true.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.DialogKakaoSignInBinding as KakaoSignInBinding
import com.kakao.sdk.user.UserApiClient
import kr.co.quasanex.youngkangapp.common.Delegate

class KakaoSignInDialog(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: KakaoSignInBinding
    /**
     * Compared with the SDK error message in onEasy; a message worded any other way skips the
     * fallback.
     */
    private val KAKAO_NOT_INSTALL: String = "KakaoTalk not installed"
    private val KAKAO_NOT_ACCOUNT: String = "KakaoTalk is installed but not connected to Kakao account."

    /**
     * Set only by a successful login callback, so it stays empty until then.
     */
    var token: String = ""
        private set
    var delegate: Delegate.Action1<Boolean>? = null

    init {
        binding = KakaoSignInBinding.inflate(LayoutInflater.from(context)).also {
            it.attach(this)
        }
        addView(binding.root)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    fun onAnother() {
        // Clicks the layout's action button before login starts, so that button's own click
        // handling runs first.
        binding.actionButton.performClick()
        UserApiClient.instance.loginWithKakaoAccount(context) { token, error ->
            if (error != null) {
                delegate?.run(false)
                return@loginWithKakaoAccount
            }
            // A callback with no error and no token returns without calling delegate.
            if(token == null) return@loginWithKakaoAccount
            this.token = token.accessToken
            delegate?.run(true)
        }
    }

    fun onEasy() {
        binding.actionButton.performClick()
        UserApiClient.instance.loginWithKakaoTalk(context) { token, error ->
            if (error != null) {
                // Fall back to Kakao account login when KakaoTalk can't be used
                if (KAKAO_NOT_INSTALL == error.message || KAKAO_NOT_ACCOUNT == error.message) onAnother()

                // This attempt reports false even when the fallback was started; the fallback
                // reports its own result later.
                delegate?.run(false)
                return@loginWithKakaoTalk
            }
            if(token == null) return@loginWithKakaoTalk
            this.token = token.accessToken
            delegate?.run(true)
        }
    }

}
