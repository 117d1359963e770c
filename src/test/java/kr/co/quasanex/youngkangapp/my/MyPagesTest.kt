package kr.co.quasanex.youngkangapp.my

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import app.challenge.badge.ChallengeBadgeDialog
import app.challenge.badge.ChallengeDetailFragment
import app.databinding.AbstractChallengeBinding
import app.membership.LorsaVioFragment
import app.myactivity.MyLibraryFragment
import app.wallpaper.WallpaperDetailFragment
import app.wallpaper.WallpaperListFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My library, my page, profile, reading records, challenges and wallpapers, reached as a signed-in user does. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class MyPagesTest {
    private val run = AppRun()

    @Before
    fun signIn() = run.signIn()

    @After
    fun stop() = run.stop()

    /**
     * Opens a deep link and casts the activity it ends on; a link that leads to another activity
     * fails the test with a ClassCastException.
     */
    private fun open(link: String) = run.openLink(link) as MainActivity

    /**
     * The last fragment in the main activity's fragment manager cast to T, or null if there is
     * none or it is not a T; the settle loops poll this until the wanted screen is on top.
     */
    private inline fun <reified T> MainActivity.top(): T? = supportFragmentManager.fragments.lastOrNull() as? T

    /** What the user does elsewhere in the app, sent to the server as the app sends it. */
    private fun send(method: String, path: String) {
        // The URL is Pref.customServerApiUrl plus path, with the stored access token as the
        // bearer; the !! fails the test when no auth is stored, so send needs the @Before sign-in.
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + path))
            .header("Authorization", "Bearer " + Pref.welaaaAuth!!.access_token)
            .method(method, java.net.http.HttpRequest.BodyPublishers.noBody()).build()
        // The response is not read; the action's effect is checked through what the screen shows
        // later.
        java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
    }

    /**
     * Depth-first words of every shown TextView under view; a null or hidden view gives nothing,
     * and a hidden group hides all its children. For example, a layout with a shown title and a
     * gone subtitle yields only the title.
     */
    private fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString().replace('\u00a0', ' '))  // titles keep their words together
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun myPageShowsTheUsersAccountAndTheLatestNotices() {
        Pref.libraryTutorial = true  // a returning user: the first visit's library guide (CoachMarkTest) seen before
        val main = open("welaaa://mywela")
        var page: LorsaVioFragment? = null
        // page is reassigned on every poll, so after settling it holds the last top fragment seen,
        // which the lines below read.
        run.settle(8000) { page = main.top(); texts(page?.view).contains("김독자") && texts(page?.view).contains("봄맞이 이벤트") }
        val shown = texts(page!!.view)
        assertTrue(shown.toString(), shown.containsAll(listOf("김독자", "reader@example.com", "봄맞이 이벤트")))
        // the first screen shows the user's name, the settings and the membership banner's subscribe button
        val binding = page!!.binding!!
        // The list order is name, status text, then the banner's button; each is read with
        // run.seen and compared as a whole list.
        assertEquals(listOf("김독자", "Settings", "Subscribe"), listOf(binding.textName, binding.statusText,
            binding.lorsaVioBanner.findViewById<View>(R.id.button_subscribe)).map { run.seen(it) })
    }

    @Test
    fun myPageShowsTheUsersRowsAndTheMembershipBanner() {
        // A play-progress record for one content and a zzim for another give the page its rows.
        run.post("api/v1.1/play/progress", """{"cid": "b100003_001", "start": 0, "end": 60000}""")
        send("POST", "api/v1.0/action/zzim/301")
        val main = open("welaaa://mywela")
        var page: LorsaVioFragment? = null
        run.settle(8000) { page = main.top(); texts(page?.view).containsAll(listOf("작은 습관의 힘", "달빛 검객")) }
        val shown = texts(page!!.view)
        assertTrue(shown.toString(), shown.containsAll(listOf("작은 습관의 힘", "달빛 검객", "Subscribe")))
        assertTrue(shown.toString(), shown.none { it == "Second" || it == "Class title" })  // a row's cell shows no word of its own
    }

    /** The text view reading [text] under [view], scrolled to as a user scrolls to it; true when it then shows on the screen. */
    private fun scrolledOnScreen(view: View, text: String): Boolean {
        // Finds the first TextView in pre-order whose text, with non-breaking spaces turned into
        // plain spaces, equals text; firstNotNullOfOrNull stops at the first match.
        fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString().replace('\u00a0', ' ') == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! fails the test when the text is nowhere in the tree, before any scrolling.
        val row = find(view)!!
        // With immediate set to true, the scrolling parents are asked to bring the whole row into
        // view at once, without animation.
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        run.settle(300)
        // getGlobalVisibleRect returns false when no part of the row is visible on the screen.
        return row.getGlobalVisibleRect(android.graphics.Rect())
    }

    @Test
    fun myPagesUsageAndNewsRowsScrollOntoTheScreen() {
        run.post("api/v1.1/play/progress", """{"cid": "b100002_001", "start": 0, "end": 60000}""")
        val main = open("welaaa://mywela")
        var page: LorsaVioFragment? = null
        run.settle(8000) { page = main.top(); texts(page?.view).contains("조용한 항구 2: 봄") }
        // Each of the three texts is searched for and scrolled to in turn within the same page
        // view.
        assertEquals(listOf(true, true, true), listOf("조용한 항구 2: 봄", "Quotes", "Partnership").map { scrolledOnScreen(page!!.view!!, it) })
    }

    @Test
    fun myPagesReadingCategoryRowsShowTheirNamesAndCounts() {
        Pref.libraryTutorial = true  // the first visit's library guide seen before
        run.post("api/v1.1/play/progress", """{"cid": "b100001_001", "start": 0, "end": 60000}""")
        run.post("api/v1.1/play/progress", """{"cid": "b100002_001", "start": 0, "end": 60000}""")
        run.post("api/v1.1/play/progress", """{"cid": "b100003_001", "start": 0, "end": 60000}""")
        val main = open("welaaa://mywela")
        var page: LorsaVioFragment? = null
        // More than one child in the list means the category rows have been laid out.
        run.settle(8000) { page = main.top(); (page?.binding?.sectionOne?.listView?.childCount ?: 0) > 1 }
        val rows = page!!.binding!!.sectionOne.listView
        rows.requestRectangleOnScreen(android.graphics.Rect(0, 0, rows.width, rows.height), true)  // scrolled to, as a user does
        run.screenshot(main, "my-page-reading-categories")
        // Three plays were posted above; the first two rows give each category's name and its
        // count of reads, 2 and 1, which add up to those three.
        assertEquals(listOf("소설 2 read", "자기계발 1 read"), (0 until 2).map { run.seen(rows.getChildAt(it)) })
    }

    @Test
    fun aClassListShowsTheKlassChipSelected() {
        run.post("api/v1.1/play/progress", """{"cid": "v400001_001", "start": 0, "end": 60000}""")
        val main = open("welaaa://video_recent_list")
        var library: MyLibraryFragment? = null
        run.settle(8000) { library = main.top(); texts(library?.view).contains("All") }
        val chips = library!!.binding!!.listView1  // one chip fills the row's width: scrolled along as a user does
        // Each position is scrolled to and laid out before its view holder is read; a position
        // that is off the screen has no holder, and the !! would fail.
        val selected = (0 until chips.adapter!!.itemCount).mapNotNull {
            chips.scrollToPosition(it); run.settle(200)
            (chips.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).takeIf { chip -> chip.isSelected }?.text?.toString()
        }
        // Of all the chips, only Class is selected.
        assertEquals(listOf("Class"), selected)
    }

    @Test
    fun theLibrarysZzimListShowsTheContentsTheUserZzimmed() {
        send("POST", "api/v1.0/action/zzim/101")
        val main = open("welaaa://audiobook_zzim")
        var library: MyLibraryFragment? = null
        // The wait is for more than one item because the adapter's first item carries no content
        // title; that item drops out of the mapNotNull below.
        run.settle(8000) { library = main.top(); (library?.listAdapter?.items?.size ?: 0) > 1 }
        assertEquals(listOf("조용한 항구"), library!!.listAdapter!!.items.mapNotNull { it.content?.title })
        assertEquals(View.VISIBLE, library!!.binding!!.listView.visibility)
        // the header's sort button and the row (after its cover's description), each with its own words only
        val rows = library!!.binding!!.listView.also { run.settle(500) }
        // Child 0 of the list is the header with the sort control; child 1 is the first content
        // row.
        assertEquals(run.app.getString(R.string.sort_recent), run.seen(rows.getChildAt(0).findViewById(R.id.layout_edit_mode_v3)))
        val row = run.seen(rows.getChildAt(1).findViewById(R.id.view512)).replace('\u00a0', ' ')  // titles keep their words together
        // The row's words end with the type label followed by the title.
        assertTrue(row, row.endsWith(run.app.getString(R.string.common_audiobook_type_audiobook) + " 조용한 항구"))
    }

    @Test
    fun theLibrarysAllChipListsEveryKindTheUserPlayed() {
        run.post("api/v1.1/play/progress", """{"cid": "b300001_001", "start": 0, "end": 60000}""")
        run.post("api/v1.1/play/progress", """{"cid": "b100003_001", "start": 0, "end": 60000}""")
        val main = open("welaaa://audiobook_recent_list")
        var library: MyLibraryFragment? = null
        run.settle(8000) { library = main.top(); texts(library?.view).contains("All") }
        // The first chip is either a TextView itself or a view holding one with the id text_view.
        val all = library!!.binding!!.listView1.findViewHolderForAdapterPosition(0)!!.itemView.let { (it as? android.widget.TextView ?: it.findViewById(R.id.text_view)) }
        assertEquals("All", run.seen(all))
        all.performClick()
        // Clicking All reloads the list; the wait ends once the second played title is in the
        // adapter.
        run.settle(8000) { library!!.listAdapter!!.items.any { it.content?.title == "달빛 검객" } }
        assertEquals(listOf("작은 습관의 힘", "달빛 검객"), library!!.listAdapter!!.items.mapNotNull { it.content?.title })
        assertTrue(library!!.binding!!.listView.isShown)
    }

    @Test
    fun aDetailCountsTheUsersOwnZzimOnce() {
        // The user zzims content 102 beforehand, so the detail has exactly one zzim to count.
        send("POST", "api/v1.0/action/zzim/102")
        val main = open("welaaa://audiobook/102")
        var count: android.widget.TextView? = null
        run.settle(8000) { count = main.findViewById(R.id.text_view_zzim_count); count?.text?.isNotEmpty() == true && texts(main.window.decorView).contains("조용한 항구 2: 봄") }
        // An extra second lets any later update of the count arrive before the count is read.
        run.settle(1000)
        assertEquals("1", count!!.text.toString())
    }

    private fun libraryTitles(main: MainActivity): List<String?> {
        var library: MyLibraryFragment? = null
        // Same rule as the zzim list: more than one item, since the first item has no content
        // title.
        run.settle(8000) { library = main.top(); (library?.listAdapter?.items?.size ?: 0) > 1 }
        return library!!.listAdapter!!.items.mapNotNull { it.content?.title }
    }

    /** The chooser the app started last and the image it shares. */
    private fun sharedImage(): android.net.Uri? {
        var chooser: Intent? = null
        // Robolectric's nextStartedActivity removes and returns the oldest started intent not yet
        // taken, or null, so the loop waits until the share has started something.
        run.settle(8000) { chooser = shadowOf(run.app).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; the image Uri is that intent's
        // EXTRA_STREAM, null if it has none.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)
    }

    @Test
    fun theLibrarysRecentListShowsWhatTheUserPlayed() {
        run.post("api/v1.1/play/progress", """{"cid": "b100002_001", "start": 0, "end": 60000}""")
        assertEquals(listOf("조용한 항구 2: 봄"), libraryTitles(open("welaaa://audiobook_recent_list")))
    }

    /** The recent list's sort button (its default sort Latest) opens the in-use list's sorts, Latest picked; Title sorts the list by title. */
    @Test
    fun theRecentListsSortSheetOffersItsSortsAndSortsByTheOnePicked() {
        run.post("api/v1.1/play/progress", """{"cid": "b100003_001", "start": 0, "end": 60000}""")
        run.post("api/v1.1/play/progress", """{"cid": "b100002_001", "start": 0, "end": 60000}""")
        val main = open("welaaa://audiobook_recent_list")
        // In the default Latest order the play posted last comes first, so b100002's title comes
        // before b100003's.
        assertEquals(listOf("조용한 항구 2: 봄", "작은 습관의 힘"), libraryTitles(main))
        val library = main.top<MyLibraryFragment>()!!
        val sort = library.binding!!.listView.getChildAt(0).findViewById<View>(R.id.layout_edit_mode_v3)
        assertTrue(run.seen(sort), run.seen(sort).startsWith("Latest"))
        assertTrue(run.tap(sort))
        var sheet: kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.LorsaVioSortBottomDialog? = null
        // The sheet is looked up by its tag bottomSheet; a non-null view means it has been created
        // and laid out.
        run.settle(3000) { sheet = main.supportFragmentManager.findFragmentByTag("bottomSheet") as? kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.LorsaVioSortBottomDialog; sheet?.view != null }
        val options = sheet!!.binding.container.let { c -> (0 until c.childCount).map { c.getChildAt(it) as android.widget.TextView } }
        assertEquals(listOf("Latest", "Most read", "Least read", "Title"), options.map { run.seen(it) })
        run.screenshot(main, "recent-list-sort-sheet")
        assertEquals(listOf(true, false, false, false), options.map { it.typeface?.isBold == true })  // the list's sort picked
        assertTrue(run.tap(options.last()))
        // Picking Title flips the two titles, so the wait ends once the first titled item changes.
        run.settle(8000) { library.listAdapter!!.items.firstNotNullOfOrNull { it.content?.title } == "작은 습관의 힘" }
        assertEquals(listOf("작은 습관의 힘", "조용한 항구 2: 봄"), library.listAdapter!!.items.mapNotNull { it.content?.title })
    }

    @Test
    fun theLibrarysPurchasedListShowsWhatTheUserBought() {
        // Nothing is posted first, so the purchased title comes from what the server already holds
        // for the user.
        assertEquals(listOf("기초 드로잉"), libraryTitles(open("welaaa://purchased_contents")))
    }

    /** The device's media store, as far as a shared image needs it: an insert keeps its values, its file the bytes written. */
    class MediaStoreStandIn : android.content.ContentProvider() {
        /**
         * Inserted values kept by the Uri that insert returned; update and getType read them back.
         */
        val rows = mutableMapOf<android.net.Uri, android.content.ContentValues>()
        /**
         * A row's bytes live in a cache file named after the Uri's last segment; for example, a
         * Uri ending in /1 maps to media-1.
         */
        fun file(uri: android.net.Uri) = java.io.File(context!!.cacheDir, "media-" + uri.lastPathSegment)
        override fun onCreate() = true
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) =
            android.content.ContentUris.withAppendedId(uri, rows.size + 1L).also { rows[it] = android.content.ContentValues(values) }
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) =
            rows[uri]?.let { it.putAll(values); 1 } ?: 0
        override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.parseMode(mode))
        /**
         * Queries return null and deletes report 0 rows; only insert, update, openFile and getType
         * keep or give back data.
         */
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        /**
         * The MIME type given at insert or by a later update; null for a Uri that was never
         * inserted.
         */
        override fun getType(uri: android.net.Uri) = rows[uri]?.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE)
    }

    @Test
    fun aChallengeLinkShowsItsBadgeAndSharesItsImage() {
        // Registered under MediaStore.AUTHORITY, so the app's media store calls reach this
        // provider; media gives the test access to its rows and files.
        val media = org.robolectric.Robolectric.setupContentProvider(MediaStoreStandIn::class.java, android.provider.MediaStore.AUTHORITY)
        run.post("api/v1.1/play/progress", """{"cid": "b100001_001", "start": 0, "end": 60000}""")
        val main = open("welaaa://challenge/1")
        var badge: ChallengeBadgeDialog? = null
        run.settle(8000) {
            badge = main.supportFragmentManager.findFragmentByTag("dialog_challenge_detail") as? ChallengeBadgeDialog
            texts(badge?.view).contains("첫 재생")
        }
        // the badge's card shows under the close button: its title and the day it was achieved
        val card = run.seen((badge!!.binding as AbstractChallengeBinding).layoutChallengeBadgeFront.root)
        // The card reads as the title, a space, and a date in the form yyyy.MM.dd.
        assertTrue(card, card.matches(Regex("첫 재생 \\d{4}\\.\\d\\d\\.\\d\\d")))
        assertEquals(listOf("12월 01일 ~ 01월 31일"), texts((badge!!.binding as AbstractChallengeBinding).textViewChallengePeriod))  // its period as the server has it
        val share = (badge!!.binding as AbstractChallengeBinding).textViewShare
        assertEquals(run.app.getString(R.string.share_by_image), run.seen(share))
        share.performClick()
        val image = sharedImage()!!
        // The image was inserted under the external images collection, so its Uri is that
        // collection's Uri plus a slash and an id.
        assertTrue(image.toString().startsWith(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/"))
        // the shared image is declared as what it holds, a PNG, and is no longer pending
        assertEquals(listOf("image/png", "0"), listOf(android.provider.MediaStore.MediaColumns.MIME_TYPE, android.provider.MediaStore.MediaColumns.IS_PENDING).map { media.rows[image]!!.getAsString(it) })
        // The file's first four bytes, read as ISO-8859-1, must be the start of the PNG signature:
        // 0x89 followed by P, N and G.
        assertEquals("\u0089PNG", String(media.file(image).readBytes().copyOf(4), Charsets.ISO_8859_1))
    }

    @Test
    fun theFirstPlayBadgeOpensForAUserWhoHasPlayedNothing() {
        val main = open("welaaa://challenge/1")  // nothing played: the badge's extra names no title
        var badge: ChallengeBadgeDialog? = null
        run.settle(8000) {
            badge = main.supportFragmentManager.findFragmentByTag("dialog_challenge_detail") as? ChallengeBadgeDialog
            texts(badge?.view).contains("첫 재생")
        }
        run.settle(2000)  // the extra has come
        val b = badge!!.binding as AbstractChallengeBinding
        assertTrue(run.seen(b.layoutChallengeBadgeFront.root).startsWith("첫 재생"))
        assertEquals(false, b.reviewView.isShown)  // no first play's title
    }

    @Test
    fun oneSwipeAcrossABadgeCardTurnsItOverOnce() {
        run.post("api/v1.1/play/progress", """{"cid": "b100002_001", "start": 0, "end": 600000}""")  // ten of the sixty minutes
        val main = open("welaaa://challenge/2")
        var badge: ChallengeBadgeDialog? = null
        run.settle(8000) {
            badge = main.supportFragmentManager.findFragmentByTag("dialog_challenge_detail") as? ChallengeBadgeDialog
            texts(badge?.view).contains("누적 60분")
        }
        val b = badge!!.binding as AbstractChallengeBinding
        val (front, back) = b.layoutChallengeBadgeFront.root to b.layoutChallengeBadgeBack.root
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)  // a frame each time the clock passes one: the turn takes its 300 ms
        // a finger slides slowly leftwards across the card, a step every 200 ms, and lifts; the back's angle after each step
        val window = badge!!.dialog!!.window!!.decorView
        // The card's position in the window, since the events are sent to the dialog window's
        // decor view.
        val at = IntArray(2).also { front.getLocationInWindow(it) }
        val down = android.os.SystemClock.uptimeMillis()
        val angles = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).mapIndexed { i, action ->
            MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at[0] + front.width * 0.8f - i * 100, at[1] + front.height / 2f, 0)
                .also { window.dispatchTouchEvent(it); it.recycle() }
            // Twenty idles of 10 ms put 200 ms of clock between events, and the paused
            // choreographer gives a frame as the clock passes each one.
            repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)) }
            // Each event maps to the back's rotationY 200 ms after it was sent.
            back.rotationY
        }
        run.settle(1000)
        // turned once, the card stands still while the finger goes on, and shows its back
        assertEquals(listOf(0f, 0f, 0f), angles.subList(2, 5))
        // After the lift, the front is gone and the back shows flat.
        assertEquals(listOf(View.GONE, View.VISIBLE, 0f), listOf(front.visibility, back.visibility, back.rotationY))
    }

    @Test
    fun theChallengesScreenListsTheServersChallenges() {
        val main = open("welaaa://challenges")
        var screen: ChallengeDetailFragment? = null
        // Waits until the adapter holds at least one challenge.
        run.settle(8000) { screen = main.top(); (screen?.challengeAdapter?.value?.items?.size ?: 0) > 0 }
        assertEquals(listOf("첫 재생", "누적 60분", "별점 3개", "첫 리뷰", "이번 주 3일"),
            screen!!.challengeAdapter.value.items.mapNotNull { it.title?.ifEmpty { null } })
        run.settle(500)
        assertEquals("첫 재생", run.seen(screen!!.binding!!.list.getChildAt(0)))  // a row shows its challenge
    }

    @Test
    fun theWeeklyChallengesHistoryPagesOnToItsFirstMonth() {
        // played on three days of this week, and the weekly challenge achieved in each of the last 61 months
        val state = run.serverState()
        // Appends the parsed JSON row to the named array in the server state, creating and adding
        // the array first when it is missing.
        fun add(table: String, row: String) = (state.getAsJsonArray(table) ?: com.google.gson.JsonArray().also { state.add(table, it) })
            .add(com.google.gson.JsonParser.parseString(row))
        // Monday of the current ISO week, which runs Monday to Sunday; on a Sunday it goes back
        // six days. plusDays 0 to 2 then gives Monday, Tuesday and Wednesday.
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        (0L..2L).forEach { add("events", """{"user_id": 1, "content_id": 101, "date": "${monday.plusDays(it)}", "minutes": 10}""") }
        // 61 months as yyyy-MM strings, newest first: this month down to 60 months ago, the order
        // the history must show.
        val months = (0L..60L).map { java.time.YearMonth.now().minusMonths(it).toString() }
        months.forEach { add("achievements", """{"user_id": 1, "challenge_id": 5, "created_at": "$it-01T09:00:00"}""") }
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"  // the user hid home's start pop-up
        val main = open("welaaa://challenge/5")
        var badge: ChallengeBadgeDialog? = null
        run.settle(8000) {
            badge = main.supportFragmentManager.findFragmentByTag("dialog_challenge_detail") as? ChallengeBadgeDialog
            (badge?.binding as? AbstractChallengeBinding)?.thisMonthBadgeView?.isShown == true
        }
        // this month's badge opens the history, which the user scrolls to its end until no more comes
        assertTrue(run.tap((badge!!.binding as AbstractChallengeBinding).thisMonthBadgeView!!.findViewById(R.id.badgeImage)))
        var history: app.challenge.badge.ChallengeHistoryFragment? = null
        run.settle(8000) { history = main.top(); history?.view != null }
        // The history list, whose adapter's items are compared below.
        val list = history!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view2)
        val adapter = list.adapter as app.lorlalia.ReviewDiffAdapter
        run.settle(5000) { adapter.items.isNotEmpty() }
        // Up to four page loads: each pass scrolls to the adapter's last position and waits up to
        // 3 s for the item count to grow. A pass that gets nothing waits the full time and moves
        // on.
        repeat(4) {
            val count = adapter.items.size
            list.scrollToPosition(adapter.itemCount - 1)
            run.settle(3000) { adapter.items.size > count }
        }
        // Every month appears once and in order, newest first.
        assertEquals(months, adapter.items.map { (it as kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryItem).group_label })
        // Position 60 is the 61st item, the oldest month.
        assertTrue(months.last() in run.seen(list.findViewHolderForAdapterPosition(60)!!.itemView))  // the oldest month shows last
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.progress_bar)?.isShown == true })  // no loading left
    }

    @Test
    fun aWallpaperFromTheGridIsSavedToTheGalleryAndShared() {
        val main = open("welaaa://splash_list")
        var grid: WallpaperListFragment? = null
        run.settle(8000) { grid = main.top(); (grid?.adapter?.items?.size ?: 0) > 0 }
        assertEquals(listOf("새벽 항구", "찻잔"), grid!!.adapter!!.items.map { it.display_name })
        // The first wallpaper's cell is at adapter position 1 of the grid's list, not 0.
        val cell = grid!!.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view2).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("새벽 항구", run.seen(cell))
        cell.performClick()
        var detail: WallpaperDetailFragment? = null
        run.settle(2000) { detail = main.top(); detail?.binding != null }
        val binding = detail!!.binding!!
        assertEquals(listOf(R.string.form_save, R.string.detail_share).map { run.app.getString(it) }, listOf(binding.thumbnailView, binding.backgroundView).map { run.seen(it) })
        assertTrue(texts(binding.root).containsAll(listOf(R.string.form_save, R.string.detail_share).map { run.app.getString(it) }))  // words shown, not only described
        detail!!.binding!!.thumbnailView.performClick()
        // Robolectric's record of inserts on the app's content resolver; the same list is read
        // again later as it grows.
        val saved = shadowOf(run.app.contentResolver).insertStatements
        // Waits for the save's insert and for the detail to finish loading.
        run.settle(8000) { saved.isNotEmpty() && !detail!!.isLoading }
        assertEquals("새벽 항구", saved.single().contentValues.getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME))
        run.settle(3000) { "Saved to the gallery." in texts(main.window.decorView) }
        assertTrue(texts(main.window.decorView).toString(), "Saved to the gallery." in texts(main.window.decorView))
        detail!!.binding!!.backgroundView.performClick()
        // Sharing makes a second insert, and the shared Uri lies under that last insert's Uri.
        assertTrue(sharedImage().toString().startsWith(saved.last().uri.toString() + "/"))
        assertEquals(2, saved.size)
        // the header's back button, beside the wallpaper's name (not under it), leads back to the grid
        val (back, name) = listOf(binding.headerView.buttonBack!!, binding.headerView.textTitle!!).map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        // Rect.intersects is false when the two rects do not overlap, so the back button and the
        // name sit side by side.
        assertTrue(!android.graphics.Rect.intersects(back, name))
        assertEquals(run.app.getString(R.string.desc_back), run.seen(binding.headerView.buttonBack!!))
        binding.headerView.buttonBack!!.performClick()
        run.settle(2000)
        assertTrue(main.top<WallpaperListFragment>() != null)
    }
}
