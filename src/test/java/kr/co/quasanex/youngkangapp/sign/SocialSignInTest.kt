package kr.co.quasanex.youngkangapp.sign

import app.auth.WelcomeFragment
import app.databinding.ButtonGroupBinding2
import app.home2.MainTabFragment
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun naverSignInFromTheWelcomeScreenOpensHomeAsTheNaverUser() {
        val main = run.openLink("welaaa://sign_up")
        val welcome = main.currentFragment() as WelcomeFragment
        welcome.bindingOf<ButtonGroupBinding2>().btn2.performClick()
        val home = run.followHome(main)
        assertEquals("walker@example.com", Pref.welaaaAuth?.profile?.email)
        assertEquals("naver", Pref.lastSocialType)
        assertTrue(home.supportFragmentManager.fragments.any { it is MainTabFragment })
    }
}
