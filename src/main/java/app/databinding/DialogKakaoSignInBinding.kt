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
import androidx.datastore.preferences.protobuf.n0_2
import app.callback.ClickHandler
import app.callback.ClickListener
import app.dialog.TokenCallback
import app.kakaoauth.KakaoSignInProvider
import app.kakaoauth.ResultCallback
import app.kakaocallback.KakaoCallback
import app.kakaolog.KakaoLogger
import app.user.UserManager
import app.lambdas.CharsetConstants
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import java.security.MessageDigest
import kr.co.quasanex.youngkangapp.common.BindingUtils

/**
 * Slot 0 is the container, 1 and 2 are the two tagged layouts, and 3 is the action button.
 * mapBindings allocates exactly these 4 slots.
 */
class DialogKakaoSignInBinding private constructor(view: View, os: Array<Any>) : ButtonFrameBinding(null, view,
        (os[3] as Button), (os[0] as FrameLayout)), ClickHandler {

    /**
     * -1 marks everything dirty until init narrows it to 0x2 through invalidateAll.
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // All four views get their pressed alpha and listeners only on the full-invalidation bit.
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
        // Id 1 comes from kakaoLayout (mCallback1) and id 2 from talkLayout (mCallback2).
        when (sourceId) {
            1 -> {
                val kakaoLogin = viewModel
                if (kakaoLogin != null) {
                    kakaoLogin.binding.actionButton.performClick()
                    // touches the lazily created user client before the KakaoTalk login starts
                    UserManager.refs
                    val context: Context = kakaoLogin.context
                    val callback = TokenCallback(kakaoLogin, 1)
                    // KakaoCallback gets the same verifier whose hash goes out as the challenge.
                    // Under S256 PKCE, the verifier presented later has to hash to that challenge.
                    val codeVerifier = KakaoSignInProvider.codeVerifier()
                    val provider = KakaoSignInProvider.instance
                    val resultCallback = KakaoCallback(3, callback, codeVerifier)
                    val applicationInfo = provider.applicationInfo
                    val intent = Intent("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY")
                            .addCategory("android.intent.category.DEFAULT")
                    // The login starts only if some activity handles this action. Otherwise the
                    // callback receives a NotSupported ClientError.
                    if (provider.activityResolver.resolve(context, intent) != null) {
                        try {
                            val appKey = applicationInfo.b()
                            val appScheme = applicationInfo.c()
                            val header = provider.headerSource.get()
                            val extras = Bundle()
                            val approvalType = provider.approvalSource.get()
                            // approval_type is added only when the provider supplies one.
                            if (approvalType != null) {
                                extras.putString("approval_type", approvalType)
                            }
                            // PKCE challenge: URL-safe Base64 of the verifier's SHA-256 digest
                            val bytes = codeVerifier.toByteArray(CharsetConstants.DEFAULT)
                            val codeChallenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(bytes), 11)
                            extras.putString("code_challenge", codeChallenge)
                            // S256 declares the challenge a SHA-256 hash rather than the plain
                            // verifier.
                            extras.putString("code_challenge_method", "S256")
                            context.startActivity(n0_2.u(context, appKey, appScheme, header,
                                    extras, ResultCallback(resultCallback, Handler(Looper.getMainLooper()))))
                            // Returning here means the NotSupported error below is reported only
                            // when nothing resolves.
                            return
                        } catch (e: Throwable) {
                            // Any failure while building or starting the intent is logged and
                            // reported to the same callback with a null token.
                            KakaoLogger.logError(e)
                            resultCallback(null, e)
                            return
                        }
                    }
                    resultCallback(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed"))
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

        private fun mapBindings(view: View): Array<Any> {
            // There is no id map because every bound view is tagged, so the 4 slots cover them
            // all.
            return (ViewDataBinding.mapBindings(null, view, 4, null, null))
        }
    }
}
