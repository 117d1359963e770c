package kr.co.quasanex.youngkangapp.sign

import android.app.Activity
import android.content.Intent
import app.auth.EmailLoginFragment
import app.home2.MainTabFragment
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import app.auth.ResetPasswordFragment
import app.databinding.EditFormBinding
import app.databinding.LoginPageBinding
import kr.co.quasanex.youngkangapp.R
import org.junit.Assert.assertNull


/** After a sign-in the app restarts MainActivity on a new task ([activity] finishes): follows it to the home tabs. */
fun AppRun.followHome(activity: Activity): MainActivity {
    var next: Intent? = null
    settle(10_000) { next = shadowOf(app).nextStartedActivity; next != null }
    assertTrue(activity.isFinishing)
    return launch(next) as MainActivity
}

/** A screen's private view binding (the fragments keep it private). */
@Suppress("UNCHECKED_CAST")
fun <T> Any.bindingOf(): T = javaClass.getDeclaredField("binding").also { it.isAccessible = true }.get(this) as T

/** Scrolls [view] onto the screen by the scrolling of the screen it is on, as a user does before tapping it. */
fun scrollOnto(view: android.view.View) {
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
}

/** The message of the dialog on screen. */
fun dialogMessage(): String? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.dialogViewMessage)?.text?.toString()

/** The title and message of the dialog on screen, as its user reads them. */
fun dialogWords(): List<String?> = listOf(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    ?.findViewById<TextView>(R.id.dialogViewTitle)?.takeIf { it.visibility == android.view.View.VISIBLE }?.text?.toString(), dialogMessage())

/** The words of the OK and cancel buttons of the dialog on screen. */
fun AppRun.dialogButtons(): List<String> = ShadowDialog.getLatestDialog().let { d -> listOf(R.id.btnCommonOk, R.id.btnCommonCancel).map { seen(d.findViewById(it)) } }

/** Where [v] lies in its dialog's window, top to bottom. */
fun inWindow(v: android.view.View): IntRange = IntArray(2).also { v.getLocationInWindow(it) }[1].let { it until it + v.height }

/** The views that show in the dialog on screen below its buttons (none: the buttons end it, no empty bar lies under them). */
fun shownUnderButtons(): List<android.view.View> = ShadowDialog.getLatestDialog().let { d ->
    val end = listOf(R.id.btnCommonOk, R.id.btnCommonCancel).mapNotNull { d.findViewById<android.view.View>(it) }.maxOf { inWindow(it).last }
    fun all(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    all(d.findViewById(android.R.id.content)).filter { it.isShown && it.height > 0 && inWindow(it).first > end }
}

/** The loading indicators (APIClient's spinner) that show over the page. */
fun spinners() = ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) is android.widget.ProgressBar }

/** Opens the sign-in link; once the home loads it replaced end, no loading indicator stays over the form (a finger reaches it). */
fun AppRun.openSignIn() = openLink("welaaa://sign_in").also { settle(5000) { spinners().isEmpty() }; assertEquals(emptyList<Any>(), spinners()) }

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class SignInTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun emailSignInOpensHomeSignedIn() {
        val main = run.openSignIn()
        val login = main.currentFragment() as EmailLoginFragment
        assertEquals(listOf("E-mail", "Password", "Sign in"), listOf(login.binding.emailInput, login.binding.passwordInput, login.binding.submitButton).map { run.seen(it) })
        login.binding.emailInput.setText("reader@example.com")
        login.binding.passwordInput.setText("pass1234")
        login.binding.submitButton.performClick()
        val home = run.followHome(main)
        assertEquals("reader@example.com", Pref.welaaaAuth?.profile?.email)
        assertTrue(home.supportFragmentManager.fragments.any { it is MainTabFragment })
    }

    @Test
    fun aWrongPasswordShowsTheFailureAndStaysSignedOut() {
        val main = run.openSignIn()
        val login = main.currentFragment() as EmailLoginFragment
        login.binding.emailInput.setText("reader@example.com")
        login.binding.passwordInput.setText("wrong")
        login.binding.submitButton.performClick()
        run.settle(5000) { dialogMessage() != null }
        assertEquals(listOf("Notice", "The email or password is wrong. Check them and try again."), dialogWords())
        assertEquals(emptyList<Any>(), shownUnderButtons())
        assertTrue(android.graphics.Color.luminance(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogViewTitle).currentTextColor) < 0.2f)  // dark on white
        assertNull(Pref.welaaaAuth)
        assertTrue(main.currentFragment() is EmailLoginFragment)
    }

    @Test
    fun findPasswordSendsTheResetAndShowsTheServersMessage() {
        val main = run.openSignIn()
        val find = ((main.currentFragment() as EmailLoginFragment).binding as LoginPageBinding).findPasswordButton
        assertEquals("Find password", run.seen(find))
        assertEquals(1, find.lineCount)  // a whole word, not broken across lines
        find.performClick()
        run.settle(3000) { main.currentFragment() is ResetPasswordFragment }
        val form = main.currentFragment()!!.bindingOf<EditFormBinding>()
        assertEquals(listOf("Name", "E-mail", "Send a temporary password"), listOf(form.editName, form.editEmail, form.submitButton).map { run.seen(it) })
        form.editName.setText("김독자")
        form.editEmail.setText("reader@example.com")
        form.submitButton.performClick()
        run.settle(5000) { dialogMessage() != null }
        assertEquals("임시 비밀번호를 메일로 보냈습니다.", dialogMessage())
        assertEquals(1, run.serverState().getAsJsonArray("logs").count { it.asJsonObject["kind"].asString == "reset-password" })
    }

    @Test
    fun anEmptyEmailIsRefusedOnTheDeviceWithItsOwnMessage() {
        val main = run.openSignIn()
        val login = main.currentFragment() as EmailLoginFragment
        login.binding.passwordInput.setText("pass1234")
        login.binding.submitButton.performClick()
        run.settle(2000) { dialogMessage() != null }
        assertEquals(listOf("Missing information", "Enter your email address."), dialogWords())
        assertNull(Pref.welaaaAuth)
    }

    @Test
    fun findPasswordRefusesAMalformedEmailWithItsOwnMessage() {
        val main = run.openSignIn()
        ((main.currentFragment() as EmailLoginFragment).binding as LoginPageBinding).findPasswordButton.performClick()
        run.settle(3000) { main.currentFragment() is ResetPasswordFragment }
        val form = main.currentFragment()!!.bindingOf<EditFormBinding>()
        form.submitButton.performClick()
        assertEquals(listOf("Error", "Enter your name."), dialogWords())
        form.editName.setText("김독자")
        form.editEmail.setText("reader.example.com")
        form.submitButton.performClick()
        run.settle(3000) { dialogMessage() != null }
        assertEquals(listOf("Notice", "Enter a valid email address."), dialogWords())
        assertTrue(run.serverState().getAsJsonArray("logs")?.none { it.asJsonObject["kind"].asString == "reset-password" } ?: true)
    }
}
