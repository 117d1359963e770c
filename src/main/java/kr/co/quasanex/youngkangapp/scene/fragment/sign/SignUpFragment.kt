package kr.co.quasanex.youngkangapp.scene.fragment.sign

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentSignUpBinding

class SignUpFragment @SuppressLint("ValidFragment") constructor() : SignBaseFragment() {
    /**
     * Set in onCreateView and never cleared, so it keeps the last inflated view.
     */
    private lateinit var binding: FragmentSignUpBinding

    override fun setContent() {
        (getBaseActivity())?.isShowMiniPlayer(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUpBinding.inflate(inflater).apply {
            fragment = this@SignUpFragment
        }
        setContentView(inflater, binding.root)

        // Clears the back stack so Back from here cannot return to earlier screens.
        getBaseActivity()?.removeBackAllFragment()

        return binding.root
    }

    fun onEmailSignUp() {
        pushFragment(SignUpEmailFragment())
    }

    fun onGoogleSignUp() {
        checkGoogleAccount()
    }

    fun onKakaoSignUp() {
        checkKakaoAccount()
    }

    fun onNaverSignUp() {
        checkNaverAccount()
    }

    fun moveLogin() {
        // Replaces rather than pushes, so sign-up is not left on the stack beneath sign-in.
        replaceFragment(SignInFragment())
    }
}
