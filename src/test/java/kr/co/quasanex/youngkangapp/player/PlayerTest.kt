/*
 * Robolectric tests drive the app's audio and video player through AppRun: its screen, the mini
 * player, the home-screen widgets, the media notification and the Android Auto browser. Two
 * shadows stand in for the system's side. AudioOutput makes the audio track report no progress and
 * accept no bytes. SessionLink delivers each transport command straight into the media service's
 * framework session. Each test first resets the shared PlaybackController in init. Most then call
 * openPlayer, which creates a MediaService, registers its binder for bindService and opens a play
 * link through LandingActivity. The helpers row, layOut, texts and laidOut then read rows, words
 * and bounds from the laid-out views.
 */
package kr.co.quasanex.youngkangapp.player

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.media.MediaBrowserServiceCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.player.playback.SleepTimer
import kr.co.quasanex.youngkangapp.player.widget.ActivateWidgetProvider
import kr.co.quasanex.youngkangapp.player.widget.HighlightWidgetProvider
import kr.co.quasanex.youngkangapp.player.widget.PlayerWidgetProvider
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.SubTitleLayout
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout
import kr.co.quasanex.youngkangapp.sign.spinners
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioTrack
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Config registers both shadows for every test of the class, so each AudioTrack and each
 * TransportControls call in these tests goes through them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayerTest.AudioOutput::class, PlayerTest.SessionLink::class])
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class PlayerTest {
    /** The audio output plays in real time (Robolectric's takes a clip at once): a test's moments hear nothing of it yet. */
    @Implements(android.media.AudioTrack::class)
    class AudioOutput : ShadowAudioTrack() {
        /**
         * A head position that stays at 0 means the track never reports having played any frame of
         * what it was given.
         */
        @Implementation override fun getPlaybackHeadPosition(): Int = 0
        /**
         * Returning 0 reports that no bytes were written, so nothing written to the track counts
         * as played.
         */
        @Implementation override fun native_write_byte(data: ByteArray, offset: Int, size: Int, format: Int, blocking: Boolean): Int = 0
        /**
         * Same as the byte-array write, for writes from a ByteBuffer: zero bytes are reported
         * written.
         */
        @Implementation override fun native_write_native_bytes(data: java.nio.ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int = 0
    }

    /** The system's part: a media controller's transport command reaches its session (the media service's), from the app. */
    @Implements(android.media.session.MediaController.TransportControls::class)
    class SessionLink {
        /**
         * Each transport command maps to the matching private dispatch method of the framework
         * MediaSession, named by the string passed to dispatch.
         */
        @Implementation fun play() = dispatch("dispatchPlay")
        @Implementation fun pause() = dispatch("dispatchPause")
        @Implementation fun fastForward() = dispatch("dispatchFastForward")
        @Implementation fun rewind() = dispatch("dispatchRewind")

        /**
         * Throws a NullPointerException if PlaybackController has no media session yet. A command
         * only reaches the service once the player has built its session.
         */
        private fun dispatch(command: String) {
            // Unwraps the compat session held by PlaybackController to the framework MediaSession,
            // whose dispatch methods take the caller's identity.
            val session = PlaybackController.instance.mediaSession!!.mediaSession as android.media.session.MediaSession
            // The caller is given as the app's own package with pid 0 and this process's uid, as
            // if the app's own controller sent the command.
            val caller = android.media.session.MediaSessionManager.RemoteUserInfo("kr.co.quasanex.youngkangapp", 0, android.os.Process.myUid())
            // Reflection is needed because the dispatch methods are private. It looks each one up
            // by name with a RemoteUserInfo parameter and opens it before invoking it on the
            // session.
            session.javaClass.getDeclaredMethod(command, caller.javaClass).also { it.isAccessible = true }.invoke(session, caller)
        }
    }

    /**
     * Each test gets its own AppRun, since JUnit builds a new instance of the class for every test
     * method.
     */
    private val run = AppRun()
    /**
     * The process-wide player singleton. Its state survives between tests unless init clears it.
     */
    private val playback = PlaybackController.instance
    /**
     * Set only by openPlayer. The notification tests read it after calling openPlayer, and would
     * throw UninitializedPropertyAccessException otherwise.
     */
    private lateinit var service: MediaService

    /**
     * Runs when each test instance is built, so each test starts before any of it with no group,
     * clip, metadata, started service, browser or controller.
     */
    init {
        // Robolectric keeps the player singleton between tests: it starts empty, as in a new process
        playback.groupCode = ""
        // An empty clip code is also what
        // aLinkToAnUnknownAudiobookClosesThePlayerWithNothingPlaying expects to remain after a
        // failed link.
        playback.clipCode = ""
        playback.metadata = null
        playback.isServiceStarted = false
        // Clearing the browser and controller makes the app connect anew, to the binder openPlayer
        // registers for this test.
        playback.mediaBrowser = null
        playback.mediaController = null
    }

    @After
    fun stop() = run.stop()

    /** Opens the player through a play link, as a tap on one does; the media service binds as on a device. */
    private fun openPlayer(link: String = "welaaa://audiobook_play/b100003"): PlayerActivity {
        // A fresh, created MediaService for this test. It is kept in the field so later steps can
        // call onStartCommand and read its foreground notification.
        service = Robolectric.buildService(MediaService::class.java).create().get()
        // Any bindService to MediaService now receives this service's browser binder. That is how
        // the app's media browser, and the test's own MediaBrowserCompat, connect to it.
        shadowOf(run.app).setComponentNameAndServiceForBindService(ComponentName(run.app, MediaService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        // The link goes through LandingActivity as a tapped link would. The cast fails the test if
        // the launch ends on another screen.
        val player = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse(link))) as PlayerActivity
        // The clip title filling in marks the player as loaded; later reads of the screen rely on
        // it.
        run.settle(5000) { player.findViewById<TextView>(R.id.text_clip_title)?.text?.isNotEmpty() == true }
        return player
    }

    /**
     * Reads a TextView's text by id. findViewById throws if the id is not in the player's layout.
     */
    private fun PlayerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aPlayLinkOpensThePlayerOnTheContentsFirstClip() {
        val player = openPlayer()
        assertEquals("작은 습관의 힘", player.text(R.id.text_group_title))
        assertEquals("들어가며", player.text(R.id.text_clip_title))
        // the played time and the length show by the progress bar (they were 5 px wide)
        for (time in listOf(R.id.text_position, R.id.text_duration)) assertTrue(run.seen(player.findViewById(time)).matches(Regex("\\d\\d:\\d\\d")))
        // The media item's local URI tells which file plays: b100003_001 is this content's first
        // clip.
        val item = playback.player!!.currentMediaItem!!
        assertTrue(item.localConfiguration!!.uri.toString().endsWith("/media/b100003_001.wav"))
        // once it plays and nothing is asked, no loading indicator stays (over Home behind it or over it): Pause and Close reach it
        run.settle(5000) { playback.isPlaying() && spinners().isEmpty() }
        assertEquals(emptyList<Any>(), spinners())
        // run.tap returns whether the tap reached the button, so a view lying over Pause fails the
        // assertion.
        assertTrue(run.tap(player.findViewById(R.id.button_pause)))
        run.settle(3000) { !playback.isPlaying() }
        assertFalse(playback.isPlaying())
        run.settle(500)  // the next tap comes after the controls' 250 ms guard against a double tap
        // The close control must still be reachable after Pause, and its tap must finish the
        // activity.
        assertTrue(run.tap(player.findViewById(R.id.layout_close)))
        assertTrue(player.isFinishing)
    }

    @Test
    fun aLinkTappedWhileAClipPlaysReachesTheHomeTabs() {
        openPlayer()
        val main = run.openLink("welaaa://home")
        // The home link opens MainActivity with its tab fragment while the player keeps running
        // behind it.
        assertTrue(main.supportFragmentManager.fragments.any { it is app.home2.MainTabFragment })
        // the mini player: a title without a next episode hides that control with its word, which lay on Play/Pause's
        val bar = (main as MainActivity).binding.bottomControllerView.binding
        run.settle(1000)
        assertEquals(View.GONE, bar.imageViewNextSeries.visibility)
        // Each control is paired with the words it must read: the rewind icon with its label, the
        // badge with the Play/Pause text shown on the bar.
        assertEquals(listOf("Back 15 seconds", bar.root.findViewById<TextView>(R.id.text_play).text.toString()), listOf(bar.iconFifth, bar.badgeImage).map { run.seen(it) })
    }

    @Test
    fun theChapterListShowsTheContentsClips() {
        val player = openPlayer()
        assertEquals("Chapters", run.seen(player.findViewById(R.id.button_contents_list)))
        player.findViewById<View>(R.id.button_contents_list).performClick()
        run.settle(3000)
        // The clip list is a fragment under a fixed tag, so a missing sheet throws here.
        val sheet = player.supportFragmentManager.findFragmentByTag("bottomSheetClipList")!!.requireView()
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view2)
        // For every adapter position, it scrolls there, lays the list out and collects the words
        // of every child on screen. Rows seen at several positions repeat in the list, and indexOf
        // finds each title's first occurrence.
        val shown = (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); layOut(list); (0 until list.childCount).flatMap { n -> texts(list.getChildAt(n)) } }
        // The range check fails both when the second clip is missing (indexOf gives -1, an empty
        // range) and when the first clip comes after it.
        assertTrue(shown.toString(), shown.indexOf("들어가며") in 0 until shown.indexOf("아침 오 분"))
        // the close shows its word; a tap on it closes the sheet
        assertEquals("Close", run.seen(sheet.findViewById(R.id.image_start)))
        sheet.findViewById<View>(R.id.image_start).performClick()
        run.settle(3000)
        // After Close, the tag no longer resolves to a fragment, so the sheet was removed and not
        // just hidden.
        assertNull(player.supportFragmentManager.findFragmentByTag("bottomSheetClipList"))
    }

    @Test
    fun aChapterPickedInTheListPlays() {
        val player = openPlayer()
        player.findViewById<View>(R.id.button_contents_list).performClick()
        run.settle(3000)
        val list = player.supportFragmentManager.findFragmentByTag("bottomSheetClipList")!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view2)
        // row scrolls the list until a child shows this title. It throws NoSuchElementException if
        // no position does.
        val row = row(list, "아침 오 분")
        assertTrue(run.seen(row), run.seen(row).startsWith("아침 오 분"))
        row.performClick()
        run.settle(5000) { player.text(R.id.text_clip_title) == "아침 오 분" }
        assertEquals("아침 오 분", player.text(R.id.text_clip_title))
        // The second clip's file, b100003_002, is what the player now holds.
        assertTrue(playback.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/b100003_002.wav"))
    }

    /** The row of [list] showing [title], scrolled into view. */
    private fun row(list: androidx.recyclerview.widget.RecyclerView, title: String) = (0 until list.adapter!!.itemCount).firstNotNullOf { p ->
        list.scrollToPosition(p); layOut(list); (0 until list.childCount).map(list::getChildAt).firstOrNull { title in texts(it) } }

    @Test
    fun theAudiobooksAiCaptionButtonShowsAndHidesItsCaptions() {
        val player = openPlayer()
        val captions = player.findViewById<View>(R.id.captionView)
        // The captions of the playing audiobook show on their own, before the button is touched.
        run.settle(5000) { captions.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, captions.visibility)
        assertTrue(run.seen(player.findViewById(R.id.button_subtitle_show)).startsWith("Captions"))
        // its word shows on it (its art is a plain square), as on the other controls: a text lying on the button
        val button = player.findViewById<View>(R.id.button_subtitle_show)
        // The word is a sibling TextView whose bounds lie inside the button's bounds. Both sets of
        // bounds are in the same parent's coordinates, so the containment test is direct.
        val word = (button.parent as android.view.ViewGroup).children.filterIsInstance<TextView>()
            .first { it.isShown && android.graphics.Rect(button.left, button.top, button.right, button.bottom).contains(android.graphics.Rect(it.left, it.top, it.right, it.bottom)) }
        assertEquals("Captions", run.seen(word))
        player.findViewById<View>(R.id.button_subtitle_show).performClick()
        assertEquals(View.GONE, captions.visibility)
        // Hiding the captions is also stored in preferences, so the next session starts with them
        // hidden.
        assertFalse(Pref.audiobookCaptionShow)
    }

    @Test
    fun aSecondContentOpensInThePlayer() {
        // the running app opens the second play link (a new main screen over playback once crashed the mini-player)
        openPlayer().parseDeepLink("audiobook_play", "b100001")
        // parseDeepLink starts an activity without running it. The test launches the recorded
        // intent itself.
        val player = run.launch(shadowOf(run.app).nextStartedActivity) as PlayerActivity
        run.settle(5000) { player.text(R.id.text_group_title) == "조용한 항구" }
        assertEquals("조용한 항구", player.text(R.id.text_group_title))
        assertEquals("1장 돌아온 배", player.text(R.id.text_clip_title))
    }

    @Test
    fun aVideosFirstCaptionShowsAtItsStart() {
        // The video needs membership, so the member signs in before the link is opened.
        run.signInAsMember()
        val player = openPlayer("welaaa://video_play/v400001")
        // Pausing first keeps playback from moving on past the first caption before the check.
        playback.player!!.pause()
        playback.seekTo(0, null)
        run.settle(1000)
        assertEquals("연필을 가볍게 쥐세요.", player.text(R.id.text_subtitle))
    }

    @Test
    fun aVideosCaptionsFollowItsPlayback() {
        run.signInAsMember()
        val player = openPlayer("welaaa://video_play/v400001")
        assertEquals("1강 선 긋기", player.text(R.id.text_clip_title))
        // 2500 ms into the clip lies inside the first caption's span.
        playback.player!!.seekTo(2500)
        run.settle(3000) { player.text(R.id.text_subtitle) == "연필을 가볍게 쥐세요." }
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.text_subtitle).visibility)
        assertEquals("연필을 가볍게 쥐세요.", player.text(R.id.text_subtitle))
        // a tap on the line opens every caption; a size button resizes them; Back, then the list's own Close, close it and the player stays
        val captions = player.findViewById<SubTitleLayout>(R.id.layout_subtitle)
        // The same steps run twice, closing the caption list once with Back and once with the
        // list's own back control.
        for (close in listOf({ player.onBackPressed() }, { captions.findViewById<View>(R.id.subtitle_back).performClick() })) {
            player.findViewById<View>(R.id.text_subtitle).performClick()
            run.settle(1000)
            assertEquals("연필을 가볍게 쥐세요. 어깨로 선을 긋습니다.", run.seen(captions.listView))
            // The first caption row's height before picking Normal, to compare against after it.
            val size = captions.listView.getChildAt(0).height
            assertEquals("Normal", run.seen(player.findViewById(R.id.subsize_normal)))
            player.findViewById<View>(R.id.subsize_normal).performClick()
            run.settle(500)
            // On the first pass the row shrinks from the starting size, on the second from Large.
            assertTrue(captions.listView.getChildAt(0).height < size)
            // Picking Large at the end of each pass makes the Normal tap of the next pass shrink
            // the row again.
            player.findViewById<View>(R.id.subsize_larg).performClick()
            close()
            run.settle(1000)
            assertFalse(captions.isShown || player.isFinishing)
        }
        // its chapter list: a lesson's comment entry, which opens the clip's reviews, shows its word above its count
        player.findViewById<View>(R.id.button_contents_list).performClick()
        run.settle(3000)
        val list = player.supportFragmentManager.findFragmentByTag("bottomSheetClipList")!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view2)
        // The row's data binding gives its left panel, whose words must read the comment label
        // followed by the count 0.
        assertEquals("Comments 0", run.seen(androidx.databinding.DataBindingUtil.getBinding<app.databinding.GridLayoutBinding>(row(list, "1강 선 긋기"))!!.leftPanel))
    }

    @Test
    fun aSeriesEpisodeNeverPlayedOpensFromThePlayList() {
        run.signInAsMember()
        val player = openPlayer("welaaa://audiobook_play/b100001")
        // the transport buttons read whole words on one line, and the series tip lies over none of them
        val tip = android.graphics.Rect().also { player.findViewById<View>(R.id.linear_layout_series_tool_tip).getGlobalVisibleRect(it) }
        assertFalse(tip.isEmpty)
        for (id in listOf(R.id.button_prev_clip, R.id.button_backward, R.id.button_forward, R.id.button_next_clip)) {
            val button = player.findViewById<TextView>(id)
            val at = android.graphics.Rect().also { button.getGlobalVisibleRect(it) }
            // Each transport button must fit its word on one line, and its visible bounds must not
            // meet the tip's.
            assertTrue(run.seen(button), button.lineCount == 1 && !android.graphics.Rect.intersects(tip, at))
        }
        assertTrue(run.seen(player.findViewById(R.id.linear_layout_play_list)).startsWith("Series"))
        player.findViewById<View>(R.id.linear_layout_play_list).performClick()
        run.settle(3000)
        val sheet = player.supportFragmentManager.findFragmentByTag("bottomSheetPlayList")!!.requireView() as android.view.ViewGroup
        // Walks the sheet breadth first: each level is the children of the level before, and the
        // walk stops at the first empty level (ifEmpty gives null). The first RecyclerView found
        // is the shallowest one.
        val list = generateSequence(listOf<View>(sheet)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        // The spacer view reads Close, so the sheet's close area carries that word.
        assertEquals("Close", run.seen(sheet.findViewById(R.id.spacer)))
        assertEquals(emptyList<String>(), run.faint(sheet.findViewById(R.id.text_close)))
        // Picking another episode of the series loads that content in the same player, which stays
        // open.
        row(list, "조용한 항구 2: 봄").performClick()
        run.settle(5000) { player.text(R.id.text_group_title) == "조용한 항구 2: 봄" }
        assertFalse(player.isFinishing)
        assertEquals("조용한 항구 2: 봄", player.text(R.id.text_group_title))
        assertEquals("1장 봄바람", player.text(R.id.text_clip_title))
    }

    /**
     * RecyclerView creates children for a scrolled-to position only on layout, so the helpers
     * measure and lay the list out at an exact 1080 by 1920 px after each scroll.
     */
    private fun layOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    /**
     * Collects the text of every TextView under v, depth first in child order, whether or not it
     * is shown.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSleepTimerPickedInThePanelCountsDown() {
        val player = openPlayer()
        assertEquals("Sleep timer", run.seen(player.findViewById(R.id.layout_bottom_sleep_timer)))
        player.findViewById<View>(R.id.layout_bottom_sleep_timer).performClick()
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.layout_sleep_timer).visibility)
        run.settle(1000)  // the panel slides in
        // The panel's 30-minute choice shows its label.
        assertEquals("30분", run.seen(player.findViewById(R.id.timer_30)))
        player.findViewById<View>(R.id.timer_30).performClick()
        run.settle(1500)
        // 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
        assertEquals(30 * 60 * 1000L, SleepTimer.remainingMillis)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.text_sleep_time).visibility)
        // About 1.5 s after it starts, the countdown reads just under 30 minutes, for example
        // 29:58.
        assertTrue(player.text(R.id.text_sleep_time).startsWith("29:5"))
        // the panel's off option turns it off; a timer that runs out pauses playback and closes the screen
        player.findViewById<View>(R.id.layout_bottom_sleep_timer).performClick()
        run.settle(1000)
        assertEquals("사용 안 함", run.seen(player.findViewById(R.id.timer_off)))
        player.findViewById<View>(R.id.timer_off).performClick()
        run.settle(1500)
        // The off choice stops the timer, and the countdown text is hidden.
        assertFalse(SleepTimer.isRunning())
        assertEquals(View.GONE, player.findViewById<View>(R.id.text_sleep_time).visibility)
        player.findViewById<View>(R.id.layout_bottom_sleep_timer).performClick()
        player.findViewById<View>(R.id.timer_10).performClick()
        // The 10-minute timer is set and playback must be running before time is advanced.
        run.settle(3000) { playback.isPlaying() }
        // Running the main looper forward ten minutes fires the timer's end at once, without
        // waiting in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10))
        run.settle(1500)
        assertTrue(player.isFinishing)
        assertFalse(playback.isPlaying())
    }

    @Test
    fun aSpeedPickedInThePanelPlaysAtThatSpeed() {
        val player = openPlayer()
        assertEquals("1.0x", run.seen(player.findViewById(R.id.button_play_speed)))
        player.findViewById<View>(R.id.button_play_speed).performClick()
        val panel = player.findViewById<PlaySpeedLayout>(R.id.layout_player_speed)
        assertEquals(View.VISIBLE, panel.visibility)
        run.settle(1000)  // the panel slides in, its ruler on the speed playing
        val list = panel.binding.listView
        // When the panel opens, adapter position 5 holds the 1.0 entry, the speed playing.
        assertEquals("1.0", run.seen(list.findViewHolderForAdapterPosition(5)!!.itemView))
        // the user swipes the ruler five steps (50dp each) on: the entry it stops on is the speed
        val step = DPIUtil.shared.dp2px(50f).toInt()
        // The label index is the ruler's current scroll offset in whole steps plus the five steps
        // the swipe will move, read before scrolling. For example, an offset of five steps gives
        // index 10.
        val picked = PlaySpeedLayout.speedLabels(panel)[list.computeHorizontalScrollOffset() / step + 5]
        list.smoothScrollBy(5 * step, 0)
        run.settle(2000)
        assertEquals(picked + "x", player.text(R.id.text_play_speed))
        // Compares the player's actual playback speed with the picked label parsed as a float.
        assertEquals(picked.toFloat(), playback.player!!.playbackParameters.speed)
        // Back closes the panel and the player stays: the speed button reads its speed alone again
        player.onBackPressed()
        run.settle(1000)
        assertFalse(player.isFinishing)
        assertEquals(picked + "x", run.seen(player.findViewById(R.id.button_play_speed)))
    }

    @Test
    fun theMediaSessionCarriesTheClipPlaying() {
        openPlayer()
        // the playback started the media service: it runs the start command as the system does
        val start = generateSequence { shadowOf(run.app).nextStartedService }.first { it.component?.className == MediaService::class.java.name }
        service.onStartCommand(start, 0, 1)
        run.settle(500)
        // The foreground notification the service posted. Its title must be the playing clip's.
        val n = shadowOf(service).lastForegroundNotification
        assertEquals("들어가며", n.extras.getString(android.app.Notification.EXTRA_TITLE))
    }

    @Test
    fun thePlayerWidgetKeepsTheContentPlaying() {
        openPlayer()
        val widgets = shadowOf(AppWidgetManager.getInstance(run.app))
        // createWidget adds an instance of the provider's widget and has the provider update it.
        val id = widgets.createWidget(PlayerWidgetProvider::class.java, R.layout.player_widget_provider)
        run.settle(1000)
        // The provider caches the content playing in preferences. The widget's title comes after
        // that.
        assertEquals("작은 습관의 힘", Pref.playerWidgetContentCache!!.title)
        run.settle(5000) { widgets.getViewFor(id).findViewById<TextView>(R.id.book_title_text).text.isNotEmpty() }
        val view = widgets.getViewFor(id)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widget_cover_image_default).visibility)
        assertEquals("작은 습관의 힘", view.findViewById<TextView>(R.id.book_title_text).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.no_content_text).visibility)
        val controls = intArrayOf(R.id.btn_previous_chapter_image, R.id.btn_backward10_image, R.id.btn_play_image, R.id.btn_forward10_image, R.id.btn_next_chapter_image)
        // The title plus each control's accessible description. laidOut also checks each control
        // lies inside the 250 by 110 dp widget and is at least 48 dp each way.
        assertEquals(listOf("작은 습관의 힘", "Previous", "Rewind", "Play or pause", "Forward", "Next"), laidOut(view, 250, 110, R.id.book_title_text, *controls))
        // each control's word drawn over it; the play control's follows the playback's state
        val words = laidOut(view, 250, 110, R.id.text_previous_chapter, R.id.text_backward10, R.id.text_play, R.id.text_forward10, R.id.text_next_chapter)
        // The play control's word depends on whether playback is running at that moment, so either
        // Play or Pause is accepted.
        assertTrue(words.toString(), words == listOf("Previous", "Rewind", "Play", "Forward", "Next") || words == listOf("Previous", "Rewind", "Pause", "Forward", "Next"))
        // All five controls share a top edge, so they lie in one row.
        assertEquals(1, controls.map { view.findViewById<View>(it).top }.distinct().size)  // in one row
        assertEquals(emptyList<String>(), listOf(R.id.text_previous_chapter, R.id.text_backward10, R.id.text_play, R.id.text_forward10, R.id.text_next_chapter).flatMap { run.faint(view.findViewById(it)) })
    }

    /** A widget's [view] laid out at its declared size ([w]x[h] dp, its res/xml widget info): the words of [ids], each lying
     *  inside it, a control at least [min] dp each way. */
    private fun laidOut(view: View, w: Int, h: Int, vararg ids: Int, min: Int = 48): List<String> {
        // Converts dp to px. For example, at density 2 a 250 by 110 dp widget lays out at 500 by
        // 220 px, and the 48 dp minimum becomes 96 px.
        val d = view.resources.displayMetrics.density
        // Measures the detached widget view at exactly its declared size, since no launcher hosts
        // it here.
        view.measure(View.MeasureSpec.makeMeasureSpec((w * d).toInt(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((h * d).toInt(), View.MeasureSpec.EXACTLY))
        // Lays the view out at the size it measured, so each child's bounds are final before they
        // are read.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return ids.map { id ->
            val v = view.findViewById<View>(id)
            // The child's bounds moved into the widget root's coordinates, so they can be tested
            // against the root's own rectangle.
            val at = android.graphics.Rect(0, 0, v.width, v.height).also { (view as android.view.ViewGroup).offsetDescendantRectToMyCoords(v, it) }
            // The child and each ancestor up to the root must be visible, and the child must lie
            // inside the root. A view that is not a TextView must also be at least min dp each
            // way, less one pixel for rounding.
            assertTrue("${v.resources.getResourceEntryName(id)} $at outside ${view.width}x${view.height}", generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE } &&
                android.graphics.Rect(0, 0, view.width, view.height).contains(at) &&
                (v is TextView || v.width >= min * d - 1 && v.height >= min * d - 1))
            ((v as? TextView)?.text ?: v.contentDescription).toString()
        }
    }

    @Test
    fun aNonMemberOpeningAMembersAudiobookHearsItsPreviewClip() {
        run.signIn()
        // b100001 needs membership. This user has none, yet the player stays open on the first
        // clip.
        val player = openPlayer("welaaa://audiobook_play/b100001")
        assertFalse(player.isFinishing)
        assertEquals("1장 돌아온 배", player.text(R.id.text_clip_title))
        assertTrue(playback.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/b100001_001.wav"))
        // The preview clip plays unlocked.
        assertFalse(playback.isLocked())
    }

    @Test
    fun thePlayerWidgetsForwardButtonSkipsAheadInTheClip() {
        openPlayer()
        run.settle(3000) { playback.isPlaying() }
        playback.player!!.pause()
        val widgets = shadowOf(AppWidgetManager.getInstance(run.app))
        val id = widgets.createWidget(PlayerWidgetProvider::class.java, R.layout.player_widget_provider)
        // The text the widget holds before the provider binds it. Waiting for it to change shows
        // the update has arrived.
        val unbound = widgets.getViewFor(id).findViewById<TextView>(R.id.book_title_text).text.toString()
        run.settle(5000) { widgets.getViewFor(id).findViewById<TextView>(R.id.book_title_text).text.toString() != unbound }
        widgets.getViewFor(id).findViewById<View>(R.id.btn_forward10_image).performClick()
        // The player was paused at the clip's start, so any position above 0 comes from the
        // forward button.
        run.settle(3000) { playback.player!!.currentPosition > 0 }
        assertTrue(playback.player!!.currentPosition > 0)
    }

    @Test
    fun theHighlightWidgetShowsOneOfTheReadersHighlights() {
        run.signIn()
        // The stored highlight has a blank line inside it. The widget is expected to show it with
        // a single line break.
        run.post("api/v1.0/action/record/highlight?bookId=e200001", """{"chapter":1,"title":"1. 물 끓이기","data":[{"bookId":"e200001","content":"물은 천천히\n\n끓인다","chapter":1}]}""")
        run.launch()
        val widgets = shadowOf(AppWidgetManager.getInstance(run.app))
        val id = widgets.createWidget(HighlightWidgetProvider::class.java, R.layout.highlight_widget_provider)
        val text = { v: Int -> widgets.getViewFor(id).findViewById<TextView>(v).text.toString() }
        // each update is applied on the thread that sends it, the last from a worker after the loading mark goes: wait for it
        run.settle(8000) { text(R.id.book_title_text) == "차 한 잔의 안내서" && widgets.getViewFor(id).findViewById<View>(R.id.iv_loading).visibility == View.GONE }
        run.settle(1000)
        assertEquals("차 한 잔의 안내서", text(R.id.book_title_text))
        assertEquals("이다온", text(R.id.book_author_text))
        assertEquals("물은 천천히\n끓인다", text(R.id.quote_text))
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.no_quote_text).visibility)
        assertEquals(listOf("차 한 잔의 안내서", "이다온", "물은 천천히\n끓인다", "Show another highlight"),
            laidOut(widgets.getViewFor(id), 250, 110, R.id.book_title_text, R.id.book_author_text, R.id.quote_text, R.id.refresh_button))
        // text_refresh is the word drawn over the refresh button, and laidOut checks it lies
        // inside the widget.
        assertEquals("Show another highlight", laidOut(widgets.getViewFor(id), 250, 110, R.id.text_refresh).single())  // drawn over the button
        assertEquals(emptyList<String>(), run.faint(widgets.getViewFor(id).findViewById(R.id.text_refresh)))
        // a tap on its body opens the app on the book's detail link
        widgets.getViewFor(id).findViewById<View>(R.id.top_layout).performClick()
        run.settle(1000)
        val opened = shadowOf(run.app).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, opened.component!!.className)
        // The widget's tap opens LandingActivity with the book's detail link as the intent's data.
        assertEquals("welaaa://ebook/201", opened.dataString)
    }

    @Test
    fun theActivateWidgetShowsTheCoverOfTheContentPlaying() {
        openPlayer()
        val widgets = shadowOf(AppWidgetManager.getInstance(run.app))
        val id = widgets.createWidget(ActivateWidgetProvider::class.java, R.layout.activate_widget_provider)
        // The default icon hides once the cover of the content playing is shown.
        run.settle(5000) { widgets.getViewFor(id).findViewById<View>(R.id.widget_icon).visibility == View.GONE }
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.widget_cover).visibility)
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.widget_icon).visibility)
        // A 40 by 40 dp widget checked at a 40 dp minimum: its container fills all of it and reads
        // the description Open details.
        assertEquals(listOf("Open details"), laidOut(widgets.getViewFor(id), 40, 40, R.id.boot_landing_container, min = 40))  // a 1x1 widget: all of it
    }

    @Test
    fun androidAutoBrowsesItsTabAndSearchesTheAudiobooks() {
        run.signIn()
        openPlayer()
        // Connects through the MediaService binder that openPlayer registered, as Android Auto
        // would.
        val browser = android.support.v4.media.MediaBrowserCompat(run.app, ComponentName(run.app, MediaService::class.java),
            android.support.v4.media.MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        run.settle(3000) { browser.isConnected }
        val tab = mutableListOf<String>()
        // Subscribing to the app's tab id lists that tab's sections, and their titles are
        // collected when they arrive.
        browser.subscribe("__auto_tab_id__", object : android.support.v4.media.MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: MutableList<android.support.v4.media.MediaBrowserCompat.MediaItem>) {
                tab += children.map { it.description.title.toString() }
            }
        })
        run.settle(5000) { tab.isNotEmpty() }
        // The tab must list two sections, in this order, titled by the two home resource strings.
        assertEquals(listOf(run.app.getString(R.string.home_title_9), run.app.getString(R.string.home_title_8)), tab)
        val found = mutableListOf<String>()
        // A search for the query must return just the one matching audiobook.
        browser.search("습관", null, object : android.support.v4.media.MediaBrowserCompat.SearchCallback() {
            override fun onSearchResult(query: String, extras: android.os.Bundle?, items: MutableList<android.support.v4.media.MediaBrowserCompat.MediaItem>) {
                found += items.map { it.description.title.toString() }
            }
        })
        run.settle(5000) { found.isNotEmpty() }
        assertEquals(listOf("작은 습관의 힘"), found)
        val episodes = mutableListOf<String>()  // a series (by its id, as the tab lists one) holds its episodes
        // Subscribing to a series id, as the tab lists a series, gives the series' episodes.
        browser.subscribe("101", object : android.support.v4.media.MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: MutableList<android.support.v4.media.MediaBrowserCompat.MediaItem>) {
                episodes += children.map { it.description.title.toString() }
            }
        })
        run.settle(5000) { episodes.isNotEmpty() }
        assertEquals(listOf("조용한 항구", "조용한 항구 2: 봄"), episodes)
    }

    @Test
    fun theNotificationsButtonPausesAndPlays() {
        run.signIn()
        openPlayer()
        run.settle(3000) { playback.isPlaying() }
        val start = generateSequence { shadowOf(run.app).nextStartedService }.first { it.component?.className == MediaService::class.java.name }
        // As in the media session test, the recorded start is run by hand so the service posts its
        // foreground notification.
        service.onStartCommand(start, 0, 1)
        assertTrue(playback.isPlaying())
        val actions = shadowOf(service).lastForegroundNotification.actions
        // While playing, the notification's three actions are Rewind, Pause and Forward, at
        // indices 0, 1 and 2.
        assertEquals(listOf("Rewind", "Pause", "Forward"), actions.map { it.title.toString() })
        // Sending the action's PendingIntent is what the notification button's tap does.
        actions[1].actionIntent.send()
        run.settle(3000) { !playback.isPlaying() }
        assertFalse(playback.isPlaying())
        // Seeking to 2000 ms gives room both ways, so Rewind must bring the position below 2000
        // and Forward above that.
        playback.player!!.seekTo(2000)  // the words say what the buttons do: Rewind goes back in the clip, Forward ahead
        actions[0].actionIntent.send()
        run.settle(3000) { playback.player!!.currentPosition < 2000 }
        val back = playback.player!!.currentPosition
        actions[2].actionIntent.send()
        run.settle(3000) { playback.player!!.currentPosition > back }
        assertTrue("$back ${playback.player!!.currentPosition}", back < 2000 && playback.player!!.currentPosition > back)
        // The notification is read again after the pause, because its middle action now plays.
        // Sending it must restart playback.
        shadowOf(service).lastForegroundNotification.actions[1].actionIntent.send()
        run.settle(3000) { playback.isPlaying() }
        assertTrue(playback.isPlaying())
    }

    @Test
    fun aLinkToAnUnknownAudiobookClosesThePlayerWithNothingPlaying() {
        run.signIn()
        // No content has this code. The player opens, then finishes itself.
        val player = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://audiobook_play/b999999")))
        run.settle(3000) { player.isFinishing }
        assertTrue(player is PlayerActivity && player.isFinishing)
        assertEquals(null, playback.metadata)
        // Nothing was loaded, so the metadata stays null and the clip code empty, as init set
        // them.
        assertEquals("", playback.clipCode)
    }

    /** An audiobook's AI captions show the line at the playing time, and again after the caption button hides and shows them. */
    @Test
    fun theAudiobooksAiCaptionsShowTheLineAtThePlayingTime() {
        val player = openPlayer()
        val captions = player.findViewById<View>(R.id.captionView)
        // the line playing (between the one before and the next), its spaces no-break as the caption's text view sets them
        fun playing() = captions.findViewById<TextView>(R.id.wrapText1).text.toString().replace('\u00A0', ' ')
        run.settle(5000) { playing() == "습관은 작게 시작해야 오래 갑니다." }
        assertEquals("습관은 작게 시작해야 오래 갑니다.", playing())
        // Two taps hide the captions and show them again. The line must still follow the playback
        // afterwards.
        repeat(2) { player.findViewById<View>(R.id.button_subtitle_show).performClick() }  // hidden, then shown again
        player.findViewById<View>(R.id.button_contents_list).performClick()  // the next clip, from the chapter list
        run.settle(3000)
        row(player.supportFragmentManager.findFragmentByTag("bottomSheetClipList")!!.requireView().findViewById(R.id.recycler_view2), "아침 오 분").performClick()
        run.settle(5000) { playing() == "아침의 첫 오 분이 하루를 정합니다." }
        assertEquals("아침의 첫 오 분이 하루를 정합니다.", playing())
        // The whole caption view as read must also hold the new clip's line, with its no-break
        // spaces turned into plain spaces.
        assertTrue(run.seen(captions), "아침의 첫 오 분이 하루를 정합니다." in run.seen(captions).replace('\u00A0', ' '))
    }

    @Test
    fun aTapOnThePlayerWidgetsBodyOpensTheDetailOfTheContentPlaying() {
        run.signIn()
        val widgets = shadowOf(AppWidgetManager.getInstance(run.app))
        // The widget exists before anything plays. Its title must follow each content that is
        // opened afterwards.
        val id = widgets.createWidget(PlayerWidgetProvider::class.java, R.layout.player_widget_provider)  // on the home screen before anything plays
        // Two contents in turn, so the body tap must open the detail of whichever one is playing,
        // not the first one.
        for ((code, title) in listOf("b100003" to "작은 습관의 힘", "b100001" to "조용한 항구")) {
            openPlayer("welaaa://audiobook_play/$code")
            run.settle(5000) { widgets.getViewFor(id).findViewById<TextView>(R.id.book_title_text)?.text.toString() == title }
            assertEquals(title, widgets.getViewFor(id).findViewById<TextView>(R.id.book_title_text)?.text.toString())  // the widget shows the content playing
            // Clicking the body in the widget's view sends its PendingIntent's broadcast, and the
            // provider then starts an activity.
            widgets.getViewFor(id).findViewById<View>(R.id.top_layout).performClick()  // its PendingIntent's broadcast, as the launcher sends it
            run.settle(1000)
            // The activity the provider started is launched here and must be a
            // FragmentStackActivity.
            val main = run.launch(shadowOf(run.app).nextStartedActivity) as app.navigation.FragmentStackActivity
            // Searches the window breadth first for a shown TextView that reads the title.
            val shown = { generateSequence(listOf(main.window.decorView)) { vs -> vs.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == title } }
            // Waits until the top fragment is the detail and the title has appeared, whichever
            // comes later, up to ten seconds.
            run.settle(10_000) { main.supportFragmentManager.fragments.lastOrNull() is kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment && shown() != null }
            assertTrue(main.supportFragmentManager.fragments.toString(), main.supportFragmentManager.fragments.lastOrNull() is kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment)
            assertEquals(title, shown()?.text?.toString())  // the detail's title bar
        }
    }
}
