/*
 * Checks under Robolectric the welcome screen's social sign-in buttons against the users
 * StubServer holds: btn1 is Kakao, btn2 Naver and btn4 Email. Each test opens the sign_up link and
 * clicks a button. It then follows the app to the home tabs, the SNS sign-up form or the migration
 * screen, and checks Pref and the server's users. The app's local database persists between tests
 * in the same JVM. stop therefore clears the stored clips and contents before AppRun.stop, so a
 * download stored by one test is not seen by the next.
 */
package kr.co.quasanex.youngkangapp.sign

import app.auth.WelcomeFragment
import android.widget.FrameLayout
import app.databinding.ButtonGroupBinding2
import app.databinding.DialogKakaoSignInBinding
import app.dialog.CommonDialog
import app.dialog.KakaoLoginView
import app.home2.MainTabFragment
import kotlinx.coroutines.runBlocking
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.offline.storeDownload
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.fragment.main.migration.WelmelixMigrationFragment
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
    fun stop() {
        // the app's database outlives a test in Robolectric's JVM
        runBlocking { TotalLocalUseCase.deleteAllLocalClipUseCase(); TotalLocalUseCase.deleteAllLocalContentUseCase() }
        // The server stops and pending calls are cancelled only after the local tables are
        // cleared.
        run.stop()
    }

    @Test
    fun theWelcomeScreensSignInButtonsShowTheirWords() {
        val welcome = run.openLink("welaaa://sign_up").currentFragment() as WelcomeFragment
        val b = welcome.bindingOf<ButtonGroupBinding2>()
        // The labels are read in button order, btn1 to btn4, and each button must also show at
        // finger size.
        assertEquals(listOf("Kakao", "Naver", "Google", "Email"), listOf(b.btn1, b.btn2, b.btn3, b.btn4).map { run.seen(it) })
    }

    @Test
    fun naverSignInFromTheWelcomeScreenOpensHomeAsTheNaverUser() {
        val main = run.openLink("welaaa://sign_up")
        val welcome = main.currentFragment() as WelcomeFragment
        // The Naver sign-in finishes with no dialog in between, so the test can go straight to
        // following the app home.
        welcome.bindingOf<ButtonGroupBinding2>().btn2.performClick()
        val home = run.followHome(main)
        assertEquals("walker@example.com", Pref.welaaaAuth?.profile?.email)
        assertEquals("naver", Pref.lastSocialType)
        assertTrue(home.supportFragmentManager.fragments.any { it is MainTabFragment })
    }

    @Test
    fun kakaoAccountSignInFromTheWelcomeScreenOpensHomeAsTheKakaoUser() {
        val main = run.openLink("welaaa://sign_up")
        val welcome = main.currentFragment() as WelcomeFragment
        welcome.bindingOf<ButtonGroupBinding2>().btn1.performClick()
        run.settle(1000)  // the dialog's rows get their clicks when it is first drawn
        // The Kakao choices are the first child of the shared CommonDialog's content frame; the !!
        // fails if no dialog is open.
        val kakao = CommonDialog.dialog!!.findViewById<FrameLayout>(R.id.layoutContentView).getChildAt(0) as KakaoLoginView
        val account = (kakao.binding as DialogKakaoSignInBinding).talkLayout
        assertEquals("Sign in with a Kakao account", run.seen(account))
        account.performClick()
        val home = run.followHome(main)
        assertEquals("listener@example.com", Pref.welaaaAuth?.profile?.email)
        // Signing in through the account row records the social type as kakaotalk.
        assertEquals("kakaotalk", Pref.lastSocialType)
        assertTrue(home.supportFragmentManager.fragments.any { it is MainTabFragment })
    }

    @Test
    fun aKakaoAccountNoUserHoldsSignsUpThroughTheSnsForm() {
        val users = run.serverState().getAsJsonArray("users")
        // Removing the user who holds that Kakao token leaves the server's SNS check with no
        // account to match; single fails if none or several hold it.
        users.remove(users.single { it.asJsonObject["social_token"]?.asString == "kakao-token-2" })  // the Kakao account is nobody's yet
        val main = run.openLink("welaaa://sign_up")
        (main.currentFragment() as WelcomeFragment).bindingOf<ButtonGroupBinding2>().btn1.performClick()
        run.settle(1000)
        val kakao = CommonDialog.dialog!!.findViewById<FrameLayout>(R.id.layoutContentView).getChildAt(0) as KakaoLoginView
        (kakao.binding as DialogKakaoSignInBinding).talkLayout.performClick()
        // With no matching account, the app opens SnsSignUpFragment instead of home.
        run.settle(5000) { main.currentFragment() is app.auth.SnsSignUpFragment }
        val form = main.currentFragment()!!.bindingOf<app.databinding.SignUpBinding2>()
        // the Kakao account's e-mail, as the server's SNS check gives it
        assertEquals(listOf("listener@example.com", "Agree to all", "Sign up"), listOf(form.emailEditText, form.agreeAllCheckBox, form.signUpAction).map { run.seen(it) })
        // An address without @ is refused on the device, and the next assertion reads that message
        // straight away.
        form.emailEditText.setText("kakao.example.com")
        form.agreeAllCheckBox.performClick()
        form.signUpAction.performClick()
        assertEquals("Enter a valid email address.", dialogMessage())
        form.emailEditText.setText("kakao@example.com")
        form.signUpAction.performClick()
        // users is the server's live array, so the wait ends once the server has added the new
        // account.
        run.settle(5000) { users.any { it.asJsonObject["email"].asString == "kakao@example.com" } }
        val user = users.map { it.asJsonObject }.single { it["email"].asString == "kakao@example.com" }
        assertEquals("kakaotalk", user["social_class"].asString)
        assertEquals("kakao-token-2", user["social_token"].asString)
        assertEquals(listOf("박청취", "박청취"), listOf(user["name"].asString, user["nickname"].asString))  // the Kakao account's name
    }

    @Test
    fun naverSignInWithAClipStoredWithoutATokenOpensTheMigration() {
        // a lecture clip the old app downloaded: its row without a token
        storeDownload("k300004", "옛 앱의 강의", "klass", true, "k300004_002", "둘째 강", token = "")
        val main = run.openLink("welaaa://sign_up")
        (main.currentFragment() as WelcomeFragment).bindingOf<ButtonGroupBinding2>().btn2.performClick()
        // shown is checked again on each call; singleOrNull gives null when no migration fragment
        // is present, or when several are.
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<WelmelixMigrationFragment>().singleOrNull()?.view }
        run.settle(10_000) { shown() != null }
        // settle returns quietly when its time runs out, so this assertion is the one that fails
        // if the migration never shows.
        assertTrue(shown() != null)
        assertEquals("naver", Pref.lastSocialType)
    }
}
