/*
 * Drives the profile-editing screens under Robolectric against AppRun's server and checks both the
 * widgets and the server state that taps leave behind. Each test reaches the edit screen through
 * openProfileSettings: sign in, open the my page by its deep link, then tap its profile image.
 * me() reads user 1 back from the server, so assertions check what was stored and not only what is
 * shown. JUnit makes a new instance, and so a new AppRun, for each test, and stop() ends it after
 * each one.
 */
package kr.co.quasanex.youngkangapp.detail

import app.membership.LorsaVioFragment
import app.profile2.ProfileChangeFragment
import app.ui.profile.ProfileEditFragment
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile editing, reached from the my page's profile image. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /**
     * Reads the server's users array and returns the user with id 1, the account these tests treat
     * as signed in. first throws NoSuchElementException if no such user exists.
     */
    private fun me() = run.serverState().getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asInt == 1 }

    /** The profile settings as the signed-in user opens them: my page, then its profile image. */
    private fun openProfileSettings(): Pair<MainActivity, ProfileEditFragment> {
        run.signIn()
        app.listener.DebouncedClickListener.lastClickTime = 0L  // a new process has seen no tap yet (Robolectric keeps it between tests)
        val main = run.openLink("welaaa://mywela") as MainActivity
        // The condition is that the my page fragment is the last one added, so the binding cast on
        // the next line cannot hit another fragment.
        run.settle(8000) { main.supportFragmentManager.fragments.last() is LorsaVioFragment }
        val page = (main.supportFragmentManager.fragments.last() as LorsaVioFragment).binding!!
        run.settle(3000) { page.layoutUseAccount.isShown }  // the account-verification box
        assertTrue(android.graphics.Color.luminance(page.actionButton.currentTextColor) < 0.2f)  // its close reads dark on the light box
        page.imageViewProfile.performClick()
        // The edit screen counts as ready only once its view model holds profileInfo. The as?
        // keeps the check from throwing while some other fragment is still last.
        run.settle(8000) { (main.supportFragmentManager.fragments.last() as? ProfileEditFragment)?.viewModel?.profileInfo?.value != null }
        return main to main.supportFragmentManager.fragments.last() as ProfileEditFragment
    }

    @Test
    fun aNewNicknameAndAPresetImageChosenOnTheProfileSettingsAreStoredForTheUser() {
        val (main, edit) = openProfileSettings()

        // Types the new nickname into the field. The save card's word is then checked before the
        // tap, so a wrong label fails here and not as a wait that never ends.
        edit.binding!!.searchInput.setText("항구지기")
        assertEquals("Save", run.seen(edit.binding!!.cardViewUpdate))
        edit.binding!!.cardViewUpdate.performClick()
        // Waits for the server to hold the new nickname. The assert after it reports the compared
        // values if the wait ran out.
        run.settle(5000) { me()["nickname"].asString == "항구지기" }
        assertEquals("항구지기", me()["nickname"].asString)

        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))  // the user reads the saved message before the next tap
        assertEquals("Change profile image", run.seen(edit.binding!!.cardViewProfileChange))
        edit.binding!!.cardViewProfileChange.performClick()
        // The change sheet counts as ready once its view model has a preset selected.
        // filterIsInstance finds it even when it is not the last fragment.
        run.settle(5000) { main.supportFragmentManager.fragments.filterIsInstance<ProfileChangeFragment>().any { it.viewModel.presetSelected.value != null } }
        // single() also asserts that exactly one change sheet is open.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<ProfileChangeFragment>().single()
        assertEquals(run.app.getString(kr.co.quasanex.youngkangapp.R.string.use_default_image), run.seen(sheet.binding!!.textViewDefaultImage))
        sheet.binding!!.textViewDefaultImage.performClick()  // the default (preset) image
        assertEquals("Ok", run.seen(sheet.binding!!.textViewOk))
        sheet.binding!!.textViewOk.performClick()
        // preset_id appears on the stored user only after OK, and picking the default image must
        // store preset 1.
        run.settle(5000) { me().has("preset_id") }
        assertEquals(1, me()["preset_id"].asInt)
        // After the save, the sheet must be gone, leaving the edit screen on top.
        run.settle(3000) { ProfileChangeFragment::class !in main.supportFragmentManager.fragments.map { it::class } }
        assertTrue(main.supportFragmentManager.fragments.last() is ProfileEditFragment)
    }

    @Test
    fun aNicknameAnotherUserHasIsRefusedWithTheServersMessage() {
        val (main, edit) = openProfileSettings()
        // Uses a nickname that another user in the server's data already holds. The error text
        // shown comes from the server, and user 1's stored nickname must stay unchanged.
        edit.binding!!.searchInput.setText("귀로읽기")
        edit.binding!!.cardViewUpdate.performClick()
        run.settle(5000) { edit.binding!!.textViewNicknameError.text.isNotEmpty() }
        assertEquals("이미 사용 중인 닉네임입니다.", edit.binding!!.textViewNicknameError.text.toString())
        assertEquals("책벌레", me()["nickname"].asString)
        // the header's back goes back to the my page
        val back = edit.requireView().findViewById<android.view.View>(kr.co.quasanex.youngkangapp.R.id.button_back)
        assertEquals(run.app.getString(kr.co.quasanex.youngkangapp.R.string.desc_back), run.seen(back))
        back.performClick()
        run.settle(3000) { main.supportFragmentManager.fragments.last() is LorsaVioFragment }
        assertTrue(main.supportFragmentManager.fragments.last() is LorsaVioFragment)
    }
}
