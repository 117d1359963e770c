/*
 * Robolectric tests that drive the app's own screens to check two snackbar messages: a search
 * started with no keyword, and the subtitles button of a clip that has no subtitles. Each test
 * launches the app through the shared AppRun and clicks the views a user would click. It then
 * waits for a shown TextView that holds the expected string and sits inside a
 * Snackbar.SnackbarLayout. views walks the whole view tree depth-first, and stop() ends the AppRun
 * after each test.
 */
package kr.co.quasanex.youngkangapp.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import app.search2.HomeSearchFragment
import app.search2.SearchRequest
import com.google.android.material.snackbar.Snackbar
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.PlaybackController

@RunWith(RobolectricTestRunner::class)
class HomeMessagesTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /**
     * Pre-order list of v followed by all its descendants; a view that is not a ViewGroup yields a
     * list of just itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Waits for a snackbar's bar in [activity]'s window to show the app's message [res]. */
    private fun barShows(activity: Activity, res: Int): Boolean {
        val message = activity.getString(res)
        // A match needs the exact message text, a view that is actually shown, and a
        // Snackbar.SnackbarLayout somewhere up its parent chain, so the same words shown outside a
        // snackbar don't count.
        val bar = { views(activity.window.decorView).any { v -> v is TextView && v.text.toString() == message && v.isShown &&
            generateSequence(v.parent) { it.parent }.any { it is Snackbar.SnackbarLayout } } }
        run.settle(5000) { bar() }
        // The lambda is checked again after settling, so the answer comes from the view tree
        // itself whether or not the wait ran out.
        return bar()
    }

    @Test
    fun aBlankSearchShowsTheEnterAKeywordSnackbar() {
        val main = run.launch() as MainActivity
        val fm = main.supportFragmentManager
        // rowFourth of the bottom controller opens the search tab; executePendingTransactions
        // commits that change so HomeSearchFragment is in fm.fragments before the next line looks
        // it up.
        main.binding.bottomControllerView.binding.rowFourth.performClick()
        fm.executePendingTransactions()
        (fm.fragments.last { it is HomeSearchFragment } as HomeSearchFragment).binding!!.cardView.performClick()
        // The tap on the card adds SearchRequest later, so the test waits for it before reading
        // its binding.
        run.settle(2000) { fm.fragments.any { it is SearchRequest } }
        (fm.fragments.last { it is SearchRequest } as SearchRequest).binding!!.layoutSearchBar.buttonSearch.performClick()
        assertTrue(barShows(main, R.string.snackbar_msg_enter_search_input))
        // the bar reads its message only and lies above the mini player and the bottom menu's Home
        val message = views(main.window.decorView).first { it is TextView && it.isShown && it.text.toString() == main.getString(R.string.snackbar_msg_enter_search_input) }
        assertEquals(main.getString(R.string.snackbar_msg_enter_search_input), run.seen(message.parent as View))
        // Screen y of the bottom controller's top edge; the message's bottom edge, y plus height,
        // must not go below it.
        val barTop = IntArray(2).also { main.binding.bottomControllerView.getLocationOnScreen(it) }[1]
        assertTrue(IntArray(2).also { message.getLocationOnScreen(it) }[1] + message.height <= barTop)
    }

    @Test
    fun theSubtitlesButtonOfAClipWithoutSubtitlesShowsTheNoSubtitlesSnackbar() {
        // the player singleton starts empty, as in a new process; the media service binds as on a device
        PlaybackController.instance.apply { groupCode = ""; clipCode = ""; metadata = null; isServiceStarted = false; mediaBrowser = null; mediaController = null }
        // The service is created directly, and its onBind binder is registered for MediaService's
        // component, so a bindService call from the app connects to this instance.
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        shadowOf(run.app).setComponentNameAndServiceForBindService(ComponentName(run.app, MediaService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        // The link enters through LandingActivity, and the cast checks that the app ends up on
        // PlayerActivity.
        val player = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://audiobook_play/b100003"))) as PlayerActivity
        // Waits until the clip title has text, so the clip is loaded before the subtitles button
        // is tapped.
        run.settle(5000) { player.findViewById<TextView>(R.id.text_clip_title)?.text?.isNotEmpty() == true }
        player.findViewById<View>(R.id.layout_bottom_subtitles).performClick()
        assertTrue(barShows(player, R.string.no_subTitle_data))
    }
}
