package kr.co.quasanex.youngkangapp.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.search2.SearchRequest
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.player.PlayerTest
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.sign.spinners
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.PlaybackController

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [PlayerTest.AudioOutput::class, PlayerTest.SessionLink::class])  // the player's audio and its session as on a device
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class DetailJobsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun texts(v: View?, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) out += v.text.toString().replace('\u00a0', ' ')  // titles keep their words together
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Opens welaaa://[link] as a tapped link does and returns the screen on top once [shows] holds. */
    private fun open(link: String, shows: (List<String>) -> Boolean): Fragment {
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://$link"))) as MainActivity
        run.settle(10_000) { shows(texts(main.supportFragmentManager.fragments.last().view)) }
        return main.supportFragmentManager.fragments.last()
    }

    @Test
    fun aContentLinkOpensItsDetailWithTheServersTitleAndChapterCount() {
        val detail = open("audiobook/101") { "조용한 항구" in it }
        assertTrue(detail is DetailFragment)
        val shown = texts(detail.view)
        assertTrue(shown.toString(), "조용한 항구" in shown && "3" in shown)
        assertEquals("Listen", run.seen(detail.requireView().findViewById(R.id.constraint_layout_play)))
        // its contents tab lists the chapters
        scrollDown(detail as DetailFragment) { detail.tabAdapter.binding?.contentTab?.isShown == true }
        val contents = detail.tabAdapter.binding!!.contentTab
        assertTrue(run.seen(contents), run.seen(contents).startsWith("Contents 3"))
        assertEquals(emptyList<String>(), run.faint(detail.tabAdapter.binding!!.tabInfoText))  // the selected tab's word reads on the white row
        contents.performClick()
        scrollDown(detail) { "2장 등대지기" in texts(detail.view) }
        assertTrue(texts(detail.view).toString(), "2장 등대지기" in texts(detail.view))
    }

    @Test
    fun aLinkToAContentTheServerDoesNotHaveShowsNotFound() {
        // the server answers 404: the detail's bar says so for its two seconds, read while it shows
        val message = run.app.getString(R.string.detail_content_not_found)
        fun find(v: View?): View? = if (v is TextView && v.isShown && v.text.toString() == message) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var bar: View? = null
        run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://audiobook/999"))) {
            bar = find(kr.co.quasanex.youngkangapp.common.ActivityManager.shared.currentActivity?.window?.decorView); bar != null }
        assertEquals(message, run.seen(bar!!))
    }

    @Test
    fun aSignedOutUserOpensAContentDetailWithNoSignInDialog() {
        val detail = open("audiobook/103") { "작은 습관의 힘" in it }
        run.settle(3000)  // the zzim state and the reading summary, asked for everyone, have come back
        assertEquals(null, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { org.robolectric.Shadows.shadowOf(it).message })
        assertEquals(null, app.dialog.CommonDialog.dialog?.takeIf { it.isShowing })
        assertTrue(texts(detail.view).toString(), "작은 습관의 힘" in texts(detail.view))
        scrollDown(detail as DetailFragment) { "You may also like" in texts(detail.view) }  // its recommendations' heading
        assertTrue(texts(detail.view).toString(), "You may also like" in texts(detail.view))
    }

    @Test
    fun aSearchLinkListsTheContentsMatchingItsKeyword() {
        val search = open("search/항구") { true }
        assertTrue(search is SearchRequest)
        val results = search.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        run.settle(5000) { (results.adapter?.itemCount ?: 0) > 1 }
        results.scrollToPosition(1)  // past the list's header row
        run.settle(300)
        val shown = texts(results)
        assertTrue(shown.toString(), "조용한 항구" in shown && "조용한 항구 2: 봄" in shown && "작은 습관의 힘" !in shown)
    }

    @Test
    fun theDetailsShareSheetHandsTheContentsTitleAndLinkToTheChosenApp() {
        val detail = open("audiobook/101") { "조용한 항구" in it } as DetailFragment
        run.screenshot(detail.requireActivity(), "detail-top-bar")
        assertEquals(listOf("Back", "Share"), listOf(detail.binding!!.imageTwo, detail.binding!!.imageFour).map { run.seen(it) })  // the toolbar's two buttons
        assertEquals(emptyList<String>(), listOf(R.id.text_back, R.id.text_share).flatMap { run.faint(detail.requireView().findViewById(it)) })  // readable on the bar
        detail.binding!!.imageFour.performClick()  // the toolbar's share button
        run.settle(3000) { detail.childFragmentManager.findFragmentByTag("bottomSheetShare")?.view != null }
        val more = detail.childFragmentManager.findFragmentByTag("bottomSheetShare")!!.requireView().findViewById<View>(R.id.linear_layout_more)
        assertEquals("More", run.seen(more))
        more.performClick()
        val chooser = org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity
        assertTrue(chooser?.action, chooser?.action == Intent.ACTION_CHOOSER)
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Listen to 조용한 항구 by ") && text.endsWith("(audiobook no. 101)"))
    }

    /** What the server answers [path] with for the signed-in user. */
    private fun ask(path: String): String {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + path))
            .header("Authorization", "Bearer " + Pref.welaaaAuth?.access_token).build()
        return java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString()).body()
    }

    @Test
    fun zzimOnADetailIsKeptForTheUser() {
        run.signIn()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"  // the user hid home's start pop-up
        val detail = open("audiobook/101") { "조용한 항구" in it }
        val zzim = detail.requireView().findViewById<View>(R.id.constraint_layout_zzim)
        assertTrue(run.seen(zzim), run.seen(zzim).startsWith("Save"))
        zzim.performClick()
        run.settle(5000) { "\"is_zzim\":true" in ask("api/v1.0/action/zzim/101") }
        assertTrue(ask("api/v1.0/action/zzim/101"), "\"is_zzim\":true" in ask("api/v1.0/action/zzim/101"))
    }

    @Test
    fun aMembersDetailShowsItsDownloadButtonWithItsIconAndWord() {
        run.signInAsMember()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        Pref.detailTutorial = true  // the member has seen the detail's coach sheet
        val detail = open("audiobook/101") { "조용한 항구" in it }
        val download = detail.requireView().findViewById<ViewGroup>(R.id.constraint_layout_download)
        run.settle(3000)
        assertEquals("Download", run.seen(download))
        run.seen(download.findViewById(R.id.image_view_download))  // its icon shows at its size beside the word, not in a 0x0 row
        assertEquals(emptyList<String>(), run.faint(download))  // its word reads on its art
        // its Listen is on and readable (it was off and grey on grey for everyone), and plays the title
        val play = detail.requireView().findViewById<View>(R.id.constraint_layout_play)
        assertEquals(listOf("Listen", "true", "[]"), listOf(run.seen(play), "${play.isEnabled}", "${run.faint(play)}"))
        val player = play(detail) { intent -> assertEquals(listOf(PlayerActivity::class.java.name, "b100001"), listOf(intent.component?.className, intent.getStringExtra("groupId"))) }
        // its Play plays again and a moment later its Close closes the player (the system destroys it); the detail's mini
        // player's word follows its control: "Pause" while it plays, and a finger on it pauses ("Play") and plays ("Pause")
        pass(500)  // the player takes no second tap within 250 ms
        assertTrue(run.tap(player.findViewById(R.id.button_play)))
        pass(500)
        assertTrue(run.tap(player.findViewById(R.id.layout_close)))
        assertTrue(player.isFinishing)
        (org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(org.robolectric.Shadows.shadowOf(player)) as org.robolectric.android.controller.ActivityController<*>).pause().stop().destroy()
        val main = detail.requireActivity() as MainActivity
        val mini = main.binding.bottomControllerView.binding.badgeImage
        for ((tap, playing) in listOf(false to true, true to false, true to true)) {
            if (tap) assertTrue(run.tap(mini))
            run.settle(3000) { PlaybackController.instance.isPlaying() == playing }
            assertEquals(listOf("$playing", if (playing) "Pause" else "Play"), listOf("${PlaybackController.instance.isPlaying()}", run.seen(mini)))
        }
        // the request the last tap sent shows the loading spinner over the screen until it is answered, as a user sees it
        run.settle(3000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }
        assertTrue(run.tap(main.binding.bottomControllerView.binding.rowFourth))
        main.supportFragmentManager.executePendingTransactions()
        assertTrue("${main.supportFragmentManager.fragments.last()}", main.supportFragmentManager.fragments.last() is app.search2.HomeSearchFragment)
    }

    /** Lets [millis] of the app's clock pass, as the moment a user takes between looks and taps (the app's requests run meanwhile). */
    private fun pass(millis: Long) = android.os.SystemClock.uptimeMillis().let { from -> run.settle(millis + 5000) { android.os.SystemClock.uptimeMillis() > from + millis } }

    /** A tap on [detail]'s Listen or Watch, as a user's: the player opens from the intent it starts ([started] checks it), its
     *  loading indicator goes once the clip plays (it stayed over the player, taking every touch), and its Pause pauses. */
    private fun play(detail: Fragment, started: (Intent) -> Unit = {}): PlayerActivity {
        val playback = PlaybackController.instance
        playback.groupCode = ""; playback.clipCode = ""; playback.metadata = null  // as in a new process (the singleton outlives a test)
        playback.isServiceStarted = false; playback.mediaBrowser = null; playback.mediaController = null
        val service = org.robolectric.Robolectric.buildService(MediaService::class.java).create().get()  // the media service binds as on a device
        org.robolectric.Shadows.shadowOf(run.app).setComponentNameAndServiceForBindService(android.content.ComponentName(run.app, MediaService::class.java),
            service.onBind(Intent(androidx.media.MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        run.settle(3000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }  // the detail's loading spinner takes taps until its request is answered
        assertTrue(run.tap(detail.requireView().findViewById(R.id.constraint_layout_play)))
        val intent = org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity
        started(intent)
        val player = run.launch(intent) { playback.isPlaying() } as PlayerActivity
        pass(2000)  // it has loaded: the clip it prepared starts a second later (an earlier Play started it already)
        assertEquals(emptyList<Any>(), spinners())
        assertTrue(run.tap(player.findViewById(R.id.button_pause)))
        run.settle(3000) { !playback.isPlaying() }
        assertFalse(playback.isPlaying())
        return player
    }

    @Test
    fun aClassDetailShowsItsTypeOnItsCoverAndItsOpenDate() {
        run.signInAsMember()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        Pref.detailTutorial = true
        val detail = open("video/401") { "기초 드로잉" in it } as DetailFragment
        // its cover tells the content's type (the cover is made from the detail once it has come)
        run.settle(3000) { run.app.getString(R.string.comic_b) in texts(detail.view) }
        assertTrue(texts(detail.view).toString(), run.app.getString(R.string.comic_b) in texts(detail.view))
        scrollDown(detail) { "2024.09.09" in texts(detail.view) }
        assertTrue(texts(detail.view).toString(), "2024.09.09" in texts(detail.view))
        // its Watch opens the player, which plays with no loading indicator left over it: its Pause pauses
        assertEquals("Watch", run.seen(detail.requireView().findViewById(R.id.constraint_layout_play)))
        play(detail)
    }

    /** Scrolls [detail]'s list down a row at a time, as the user does, until [until] holds. */
    private fun scrollDown(detail: DetailFragment, until: () -> Boolean) {
        val list = detail.binding!!.list
        for (position in 1 until 12) {
            if (until()) return
            list.scrollToPosition(position)
            run.settle(300)
        }
    }

    /** The first shown list whose adapter is a [type]. */
    private fun list(v: View?, type: Class<*>): androidx.recyclerview.widget.RecyclerView? {
        if (v is androidx.recyclerview.widget.RecyclerView && v.isShown && type.isInstance(v.adapter)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) list(v.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * An e-book's detail shows the row of the popular highlights readers saved in it; a card's Save keeps one as the
     * user's own, its Share opens the image card on it, and See all (the row ends in it from six on) the book's whole list,
     * under a header whose Close goes back.
     */
    @Test
    fun anEbooksDetailShowsItsPopularHighlightsAndSaveKeepsOne() {
        run.signIn("family@example.com", "pass0004")  // another reader's highlights in the book
        val theirs = listOf("찻잎은 두 번 우린다", "물은 한 번 끓여 식힌다", "녹차는 낮은 온도에서", "홍차는 끓는 물로", "잔은 미리 데운다", "차는 천천히 마신다")
        run.post("api/v1.0/action/viewer/highlight", """{"bookId":"e200001","clipCode":"e200001_001","page":0,"data":[${theirs.mapIndexed { i, it ->
            """{"bookId":"e200001","clipCode":"e200001_001","highlightId":"h3$i","content":"$it","style":"highlight_blue","startOffset":${i * 20},"endOffset":${i * 20 + 10},"order":${i + 1},"page":0,"chapter":1,"percent":20}""" }.joinToString(",")}]}""")
        run.signIn()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        val detail = open("ebook/201") { "차 한 잔의 안내서" in it } as DetailFragment
        val type = kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailHotHighlightListAdapter::class.java
        run.settle(3000) { list(detail.view, type)?.getChildAt(0) != null }
        val rows = list(detail.view, type)!!
        val card = rows.getChildAt(0)
        val (share, save) = listOf(R.id.share_button, R.id.save_button).map { card.findViewById<View>(it) }
        // the card is drawn as it arrives, its Save inside it
        assertTrue("card ${card.height}, row ${rows.height}", save.bottom in 1..minOf(card.height, rows.height))
        detail.binding!!.list.scrollBy(0, IntArray(2).also { rows.getLocationOnScreen(it) }[1] - 900)  // the row onto the screen
        run.settle(500)
        run.screenshot(detail.requireActivity(), "popular-highlights-row")
        val sentence = card.findViewById<TextView>(R.id.cell_epub_child_hot_highlight_detail_v1).text.toString()
        val words = listOf(R.string.accessibility_share, R.string.hot_highlight_save).map { run.app.getString(it) }
        assertEquals(listOf(sentence) + words, texts(card))  // words shown, not only described
        assertTrue(sentence in theirs)
        assertEquals(words, listOf(share, save).map { run.seen(it) })
        save.performClick()
        fun mine() = run.serverState().getAsJsonArray("records").map { it.asJsonObject }
            .filter { it["user_id"].asInt == 1 && it["kind"].asString == "highlight" }.map { it.getAsJsonObject("dto")["content"].asString }
        run.settle(5000) { sentence in mine() }
        assertEquals(listOf(sentence), mine())
        share.performClick()
        val started = org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity
        assertTrue("$started", started?.component?.className?.endsWith("EpubTabletDialogActivity") == true)
        fun shareCard(a: android.app.Activity) = (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<app.epub.viewer.ViewerFragment>().singleOrNull()
        val cardScreen = run.launch(started) { true }
        run.settle(5000) { shareCard(cardScreen)?.viewModel?.textState?.value == sentence }
        run.screenshot(cardScreen, "share-card")
        assertEquals(sentence, shareCard(cardScreen)!!.viewModel.textState.value)  // the image card on the sentence
        rows.scrollToPosition(3)
        run.settle(500)
        val all = rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.more_button)
        assertEquals("See all", run.seen(all))
        assertTrue("See all" in texts(rows))
        all.performClick()
        val listScreen = run.launch(org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity) { true }
        fun listed() = texts(listScreen.window.decorView).filter { it in theirs }.distinct()
        run.settle(5000) { listed().size >= 3 }
        run.screenshot(listScreen, "popular-highlights")
        assertTrue(texts(listScreen.window.decorView).toString(), listed().size >= 3)  // the book's highlights, as many as its half-screen window holds
        // its window is 480dp wide (SizedActivity): a phone's window manager keeps it inside the screen, Robolectric does not
        listScreen.window.setLayout(1080, listScreen.window.attributes.height)
        val close = listScreen.findViewById<View>(R.id.image_start)
        assertEquals("Close", run.seen(close))
        assertEquals(listOf("Close", "Popular highlights"), texts(close.parent as View))  // its header, the close's word shown
        val row = listScreen.findViewById<ViewGroup>(R.id.recycler_view2).getChildAt(0)
        val rowWords = listOf("Listen", run.app.getString(R.string.hot_highlight_save))
        assertEquals(rowWords, listOf(R.id.cell_epub_child_hot_highlight_v3, R.id.center_icon).map { run.seen(row.findViewById<View>(it)) })
        assertTrue(texts(row).toString(), texts(row).containsAll(rowWords))
        // opened from the detail, the list is marked and loaded by its save count, and each row shows its Share
        assertEquals(listOf(run.app.getString(R.string.hot_highlight_sort_saves)), listOf(R.id.title_text2, R.id.subtitle_text).map { listScreen.findViewById<TextView>(it) }.filter { it.isSelected }.map { run.seen(it) })
        assertTrue(row.findViewById<View>(R.id.cell_epub_child_hot_highlight_v2).isShown)
        // a row's Share offers the image card (its sheet's rows did nothing), which opens on that row's sentence
        val rowSentence = texts(row).first { it in theirs }
        row.findViewById<View>(R.id.cell_epub_child_hot_highlight_v2).performClick()
        run.settle(1000)
        fun all(m: androidx.fragment.app.FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val shareSheet = all((listScreen as androidx.fragment.app.FragmentActivity).supportFragmentManager).first { it.tag == "bottom_sheet_share" }
        (shareSheet as androidx.fragment.app.DialogFragment).dialog!!.window!!.setLayout(1080, ViewGroup.LayoutParams.WRAP_CONTENT)  // 480dp wide, kept inside the screen as above
        val byImage = androidx.databinding.DataBindingUtil.getBinding<app.databinding.EpubStyleBinding>(shareSheet.requireView())!!.textViewShareByImage
        assertEquals(run.app.getString(R.string.share_by_image), run.seen(byImage))
        byImage.performClick()
        val rowCard = run.launch(org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity) { true }
        run.settle(5000) { shareCard(rowCard)?.viewModel?.textState?.value == rowSentence }
        assertEquals(rowSentence, shareCard(rowCard)!!.viewModel.textState.value)
        close.performClick()
        assertTrue(listScreen.isFinishing)  // back to the detail
        val title = detail.requireView().findViewById<View>(R.id.layout_hot_highlight_title)  // the row's title, with its arrow
        assertTrue(run.seen(title), run.seen(title).startsWith("Popular highlights"))
        title.performClick()
        assertEquals(kr.co.quasanex.youngkangapp.common.Common.EpubViewerTab.HotHighlight, org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity?.getSerializableExtra("key_bottom_tab"))
        scrollDown(detail) { detail.tabAdapter.binding?.infoTab?.isShown == true }
        val tab = detail.tabAdapter.binding!!.tabInfoText
        detail.binding!!.list.scrollBy(0, IntArray(2).also { tab.getLocationOnScreen(it) }[1] - 900)  // above the hint at the bottom
        run.settle(300)
        assertEquals(emptyList<String>(), run.faint(tab))  // an e-book's selected tab reads too
    }

    @Test
    fun aSeriesRowTappedOnADetailOpensThatContentsDetail() {
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://audiobook/101"))) as MainActivity
        val type = kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailInfoSeriesRecyclerViewAdapter::class.java
        run.settle(10_000) { "조용한 항구" in texts(main.supportFragmentManager.fragments.last().view) }
        val first = main.supportFragmentManager.fragments.last() as DetailFragment
        scrollDown(first) { list(first.view, type)?.getChildAt(0) != null }
        val rows = list(first.view, type)!!
        val row = rows.getChildAt(rows.childCount - 1)
        val title = (rows.getChildViewHolder(row) as kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.recommendListViewHolder).textViewTitle.text.toString()
        // the cell, one of a row of cover-wide cells, reads its title only
        assertEquals(title, run.seen(row))
        assertTrue(row.width < 540)
        row.performClick()
        val top = { main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().last() }
        run.settle(8000) { top() !== first && title in texts(top().view) }
        assertTrue(texts(top().view).toString(), top() !== first && title in texts(top().view))
    }
}
