/*
 * Checks under Robolectric, with native graphics, the e-mail sign-up form and the terms page shown
 * after sign-in. Each sign-up starts from the sign_up link, where the welcome screen's btn4 opens
 * EmailSignUpFragment. The fields of SignUpBinding are filled by their binding names and the form
 * is submitted. Every test checks both the dialog or screen that follows and the users table in
 * serverState. submit holds that shared path for the refusal tests and returns once any dialog
 * message appears, so each of those tests only reads the message and the server's state.
 */
package kr.co.quasanex.youngkangapp.sign

import app.auth.EmailSignUpFragment
import app.auth.WelcomeFragment
import app.databinding.ButtonGroupBinding2
import app.databinding.SignUpBinding
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import app.webview.JsBridge
import app.webview.VerificationSheet
import kr.co.quasanex.youngkangapp.common.Pref
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // faint reads the pixels drawn
class SignUpTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun emailSignUpWithTheTermsAgreedCreatesTheAccount() {
        val main = run.openLink("welaaa://sign_up")
        (main.currentFragment() as WelcomeFragment).bindingOf<ButtonGroupBinding2>().btn4.performClick()
        // The wait ends when the sign-up form has replaced the welcome screen as the current
        // fragment.
        run.settle(3000) { main.currentFragment() is EmailSignUpFragment }
        val form = main.currentFragment()!!.bindingOf<SignUpBinding>()
        // The fields are still empty here, so run.seen returns their hints; it also asserts that
        // each control shows on screen at finger size.
        assertEquals(listOf("E-mail", "Name", "Password", "Confirm password", "Agree to all", "Sign up"),
            listOf(form.titletextsub, form.secondsubbox, form.thirdsubbox, form.fourthsubbox, form.secondBtn, form.emailCardView).map { run.seen(it) })
        form.titletextsub.setText("new@example.com")
        form.secondsubbox.setText("새독자")
        form.thirdsubbox.setText("newpass1")
        form.fourthsubbox.setText("newpass1")
        form.secondBtn.performClick()
        form.emailCardView.performClick()
        // A successful sign-up moves on to VerificationSheet, so reaching it means the account
        // request is done.
        run.settle(5000) { main.currentFragment() is VerificationSheet }
        val user = run.serverState().getAsJsonArray("users").map { it.asJsonObject }.single { it["email"].asString == "new@example.com" }
        assertEquals("새독자", user["name"].asString)
        // The server keeps the password exactly as sent, which lets it be compared directly.
        assertEquals("newpass1", user["password"].asString)
        assertTrue(user["terms_of_use_agree"].asBoolean)
        // signed in as the new user, who goes on to the identity check
        assertEquals("new@example.com", Pref.welaaaAuth?.profile?.email)
        val sheet = main.currentFragment() as VerificationSheet
        // the identity page fills the sheet under its titled header (Robolectric lays a WebView out by its measure only)
        assertTrue(run.seen(sheet.headerView!!).endsWith("Verify your identity"))
        // The header's bottom must equal the sheet's height minus the WebView's measured height,
        // so the WebView fills everything below it: a 2000 px sheet with an 1800 px WebView needs
        // the header to end at 200.
        assertEquals(sheet.requireView().height - sheet.binding.webView.measuredHeight, sheet.binding.root.findViewById<android.view.View>(kr.co.quasanex.youngkangapp.R.id.view111).bottom)
        assertTrue(org.robolectric.Shadows.shadowOf(sheet.binding.webView).lastLoadedUrl.endsWith("auth/verification?type=account_check"))
        // the identity page reports the check done (its bridge message): the sheet closes and the new user goes home
        JsBridge(sheet).receiveMessage("""{"target":"sheet_dismiss","func":"success"}""")
        assertTrue(run.followHome(main).supportFragmentManager.fragments.any { it is app.home2.MainTabFragment })
    }

    @Test
    fun aUserWhoAgreesTheTermsOnSignInGoesHome() {
        // Clearing the first user's required terms flag on the server makes the next sign-in stop
        // at the terms page.
        run.serverState().getAsJsonArray("users")[0].asJsonObject.addProperty("terms_of_use_agree", false)
        run.serverState().getAsJsonArray("users")[0].asJsonObject.addProperty("terms_of_unified_agree", false)  // nor the optional ones
        val main = run.openLink("welaaa://sign_in")
        val login = main.currentFragment() as app.auth.EmailLoginFragment
        login.binding.emailInput.setText("reader@example.com")
        login.binding.passwordInput.setText("pass1234")
        login.binding.submitButton.performClick()
        // Instead of going home, the sign-in opens TermsAgreementFragment.
        run.settle(5000) { main.currentFragment() is app.auth.TermsAgreementFragment }
        val terms = main.currentFragment()!!.bindingOf<app.databinding.UserAgreementsBinding>()
        assertEquals(listOf("Terms of use (required)", "Agree and continue"), listOf(terms.marketingLayout, terms.detailCard).map { run.seen(it) })
        val unticked = run.faint(terms.detailCard)  // its word on its off colour (contrast 1.0)
        // agree-all follows the rows: ticked with an optional row and the required one, unticked when the required one is
        assertEquals(listOf("Agree to all", "App push"), listOf(terms.agreeAllLayout, terms.privacyLayout).map { run.seen(it) })
        run.settle(1000)  // the sign-in's loading indicator closes (600 ms) and the page takes the finger
        // tap sends the touch to the window on top at that point, and returns true only when that
        // is the terms page's window, so no loading dialog may lie over it.
        assertTrue(run.tap(terms.privacyLayout) && run.tap(terms.marketingLayout))  // an optional row, then the required one
        assertEquals(true, terms.agreeAllCheck.isChecked)
        assertTrue(run.tap(terms.marketingLayout))
        assertEquals(false, terms.agreeAllCheck.isChecked)
        terms.detailCard.performClick()  // the required terms unchecked: the code's own refusal
        assertEquals("Please agree to the required terms.", dialogWords()[0])
        terms.marketingLayout.performClick()  // the required terms' row
        run.settle(500)
        // Both reads must be empty, so the button's word stands out both while the required box is
        // unticked and once it is ticked.
        assertEquals(listOf<String>(), unticked + run.faint(terms.detailCard))  // reads unticked and ticked
        terms.detailCard.performClick()
        val home = run.followHome(main)
        assertTrue(home.supportFragmentManager.fragments.any { it is app.home2.MainTabFragment })
        // The agreement given on the device reached the server's user row.
        assertTrue(run.serverState().getAsJsonArray("users")[0].asJsonObject["terms_of_use_agree"].asBoolean)
    }

    /** Opens the e-mail sign-up form from the sign-up screen, fills it and submits it with the terms agreed. */
    private fun submit(email: String, name: String = "새독자", password: String = "newpass1", confirm: String = password): app.navigation.FragmentStackActivity {
        // Each call launches the app again through the sign_up link, so every refusal test starts
        // from a fresh form.
        val main = run.openLink("welaaa://sign_up")
        (main.currentFragment() as WelcomeFragment).bindingOf<ButtonGroupBinding2>().btn4.performClick()
        run.settle(3000) { main.currentFragment() is EmailSignUpFragment }
        val form = main.currentFragment()!!.bindingOf<SignUpBinding>()
        form.titletextsub.setText(email)
        form.secondsubbox.setText(name)
        form.thirdsubbox.setText(password)
        form.fourthsubbox.setText(confirm)
        // Agreeing to all the terms leaves the field under test as the only possible reason for a
        // refusal.
        form.secondBtn.performClick()
        form.emailCardView.performClick()
        // The wait stops at the first dialog message, or after 5 s; the callers then read that
        // message.
        run.settle(5000) { dialogMessage() != null }
        return main
    }

    @Test
    fun aUsedEmailShowsTheServersRefusalAndCreatesNoAccount() {
        // This address already belongs to a user on the server.
        val main = submit("reader@example.com")
        assertEquals("the email address is already used", dialogMessage())
        // Exactly one account with that address remains, the one held before.
        assertEquals(1, run.serverState().getAsJsonArray("users").count { it.asJsonObject["email"].asString == "reader@example.com" })
        assertNull(Pref.welaaaAuth)
        assertTrue(main.currentFragment() is EmailSignUpFragment)
    }

    @Test
    fun anInvalidEmailIsRefusedOnTheDeviceWithItsOwnMessage() {
        // The address has no @, so the device refuses it and sends nothing.
        submit("new.example.com")
        assertEquals(listOf("YoungKang", "Enter a valid email address."), dialogWords())
        assertTrue(run.serverState().getAsJsonArray("users").none { it.asJsonObject["email"].asString == "new.example.com" })
    }

    @Test
    fun anEmptyNameIsRefusedOnTheDeviceWithItsOwnMessage() {
        submit("new@example.com", name = "")
        assertEquals("Fill in every field.", dialogMessage())
    }

    @Test
    fun aConfirmationThatDiffersIsRefusedOnTheDeviceWithItsOwnMessage() {
        // The password stays at its default while the confirmation differs by one character.
        submit("new@example.com", confirm = "newpass2")
        assertEquals("The password and its confirmation do not match.", dialogMessage())
        assertTrue(run.serverState().getAsJsonArray("users").none { it.asJsonObject["email"].asString == "new@example.com" })
    }
}
