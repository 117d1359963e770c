/*
 * Binds a two-row sign-in dialog layout and routes row taps by id through
 * _internalCallbackOnClick. On the first executeBindings, the action button and both rows get a
 * pressed-alpha effect, and each row gets a ClickListener. Row one (id 1) clicks the action button
 * on viewModel's binding, then starts KakaoTalk sign-in through the Kakao SDK with a
 * TokenCallback. Row two (id 2) calls viewModel's login. attach runs the pending bindings and then
 * replaces both row listeners with calls into a KakaoSignInDialog, so the order of those steps
 * matters.
 */
package app.databinding

import kr.co.quasanex.youngkangapp.R
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import app.callback.ClickHandler
import app.callback.ClickListener
import app.dialog.TokenCallback
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import java.security.MessageDigest
import kr.co.quasanex.youngkangapp.common.BindingUtils

/**
 * The os array has four slots from mapBindings: 0 is the container FrameLayout, 1 and 2 are the
 * two rows, and 3 is the action button.
 */
class DialogKakaoSignInBinding private constructor(view: View, os: Array<Any>) : ButtonFrameBinding(null, view,
        (os[3] as Button), (os[0] as FrameLayout)), ClickHandler {

    /**
     * Starts at -1 (every bit set) and is only read or written under synchronized(this);
     * invalidateAll in init narrows it to 0x2 before any bind runs.
     */
    var mDirtyFlags: Long = -1L

    // fields
    val mCallback1: ClickListener
    val mCallback2: ClickListener
    val kakaoLayout: LinearLayout
    val talkLayout: LinearLayout

    constructor(view: View) : this(view, mapBindings(view))

    init {

        actionButton.setTag(null)
        container.setTag(null)
        kakaoLayout = (os[1] as LinearLayout).also {
            it.setTag(null)
        }
        talkLayout = (os[2] as LinearLayout).also {
            it.setTag(null)
        }
        setRootTag(view)

        // listeners
        mCallback1 = ClickListener(this, 1)
        mCallback2 = ClickListener(this, 2)
        invalidateAll()
    }

    /**
     * This layout declares no variables, so every id is refused with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    /**
     * Takes the flags and clears them in one locked step, so an invalidateAll arriving meanwhile
     * is kept for the next pass. For example, after init the flags are 0x2, and 0x2 and 0x2 is
     * non-zero, so the listeners are set; an immediate second call sees 0 and does nothing.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        if (dirtyFlags and 0x2L != 0L) {
            BindingUtils.setPressedAlpha(actionButton, true)

            BindingUtils.setPressedAlpha(kakaoLayout, true)
            kakaoLayout.setOnClickListener(mCallback1)
            BindingUtils.setPressedAlpha(talkLayout, true)
            talkLayout.setOnClickListener(mCallback2)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int) {
        // sourceId is the id given to each ClickListener in init: 1 for kakaoLayout, 2 for
        // talkLayout; any other id is ignored.
        when (sourceId) {
            1 -> {
                val kakaoLogin = viewModel
                // With a null viewModel the tap does nothing and no sign-in starts.
                if (kakaoLogin != null) {
                    kakaoLogin.binding.actionButton.performClick()
                    val context: Context = kakaoLogin.context
                    val callback = TokenCallback(kakaoLogin, 1)
                    // KakaoTalk sign-in (PKCE challenge, the KakaoTalk intent, and a NotSupported
                    // ClientError when KakaoTalk is missing) as the Kakao SDK's client does it.
                    UserApiClient.instance.loginWithKakaoTalk(context, callback)
                }
            }
            2 -> {
                viewModel?.login()
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogKakaoSignInBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_kakao_sign_in, null, false)

        /**
         * Asks for four slots with no include or id table, matching the four indices the
         * constructor casts.
         */
        private fun mapBindings(view: View): Array<Any> {
            return (ViewDataBinding.mapBindings(null, view, 4, null, null))
        }
    }

    /** Binds the two sign-in rows to [dialog]: KakaoTalk (easy) and Kakao account sign-in. */
    fun attach(dialog: kr.co.quasanex.youngkangapp.scene.dialog.KakaoSignInDialog) {
        // Running pending bindings first makes executeBindings set its listeners now, so it cannot
        // later overwrite the two dialog listeners set just below.
        executePendingBindings()
        kakaoLayout.setOnClickListener { dialog.onEasy() }
        talkLayout.setOnClickListener { dialog.onAnother() }
    }
}
