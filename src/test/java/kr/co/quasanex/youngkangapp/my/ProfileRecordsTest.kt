package kr.co.quasanex.youngkangapp.my

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import privadex.PrivaDexFragment
import privadex.ReadingStatusFragment

/** The user's reading records, reached as a signed-in user does. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class ProfileRecordsTest {
    private val run = AppRun()

    @Before
    fun signIn() = run.signIn()

    @After
    fun stop() = run.stop()

    private fun open(link: String) = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse(link))) as MainActivity

    /** What the user does elsewhere in the app (listening), sent to the server as the player sends it. */
    private fun send(method: String, path: String, json: String) {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + path))
            .header("Authorization", "Bearer " + Pref.welaaaAuth!!.access_token).header("Content-Type", "application/json")
            .method(method, java.net.http.HttpRequest.BodyPublishers.ofString(json)).build()
        java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
    }

    @Test
    fun theWeekAndMonthRecordsShowWhatTheUserListenedTo() {
        send("POST", "api/v1.1/play/progress", """{"cid": "b100001_001", "start": 0, "end": 600000}""")
        val main = open("welaaa://my_reading_status")
        var week: ReadingStatusFragment? = null
        run.settle(8000) {
            val records = main.supportFragmentManager.fragments.lastOrNull() as? PrivaDexFragment
            week = records?.childFragmentManager?.fragments?.filterIsInstance<ReadingStatusFragment>()?.firstOrNull { it.isResumed }
            (week?.recordAdapter?.items?.size ?: 0) > 0
        }
        assertEquals(Common.PeriodType.WEEK, week!!.periodType)
        assertEquals(listOf("조용한 항구"), week!!.recordAdapter!!.items!!.map { it.title })
        val head = week!!.binding!!.recyclerView.getChildAt(0)  // the period between its arrows, each showing its word
        assertEquals(listOf(R.string.mine_previous_period, R.string.mine_next_period).map { run.app.getString(it) }, listOf(R.id.title_view_img_url, R.id.banner_image).map { run.seen(head.findViewById(it)) })
        assertEquals("조용한 항구", week!!.detailAdapter.longestContent?.title)
        val records = main.supportFragmentManager.fragments.last() as PrivaDexFragment
        assertEquals(listOf("Week", "Month", "Year", "Total"), (0 until 4).map { run.seen(records.binding!!.tabLayout.getTabAt(it)!!.view) })
        records.binding!!.tabLayout.getTabAt(1)!!.select()
        var month: ReadingStatusFragment? = null
        run.settle(8000) {
            month = records.childFragmentManager.fragments.filterIsInstance<ReadingStatusFragment>().firstOrNull { it.periodType == Common.PeriodType.MONTH }
            (month?.recordAdapter?.items?.size ?: 0) > 0
        }
        assertEquals(listOf("조용한 항구"), month!!.recordAdapter!!.items!!.map { it.title })
        // the total page: its cards show what was read; the one with nothing (no highlight yet) offers its button, to e-books
        records.binding!!.tabLayout.getTabAt(3)!!.select()
        var total: ReadingStatusFragment? = null
        run.settle(8000) {
            total = records.childFragmentManager.fragments.filterIsInstance<ReadingStatusFragment>().firstOrNull { it.periodType == Common.PeriodType.CUMULATIVE }
            (total?.recordAdapter?.items?.size ?: 0) > 0
        }
        val list = total!!.binding!!.recyclerView
        (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).scrollToPositionWithOffset(2, 0); run.settle(500)
        val holders = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        val cards = holders.filterIsInstance<app.readinghistory.PlayHistoryHolder>().single().binding
        assertEquals(run.app.getString(R.string.mostEmptyBrowseEbooks), run.seen(cards.cancelButton))
        assertEquals(false, cards.secondaryButton.isShown)  // the longest read shows its title, not its button
        // a title's record from its row: each value beside its label, the sheet's list ending on the screen
        val row = holders.firstNotNullOf { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it.itemView) as? app.databinding.ReadingStatusBinding }
        val words = run.seen(row.cardView)  // its card: the title, then the reading time's label, drawn on it
        assertTrue(words, Regex("조용한 항구 .*" + Regex.escape(run.app.getString(R.string.mine_reading_time))).containsMatchIn(words))
        row.cardView.performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDex")?.view }
        run.settle(8000) { sheet()?.findViewById<android.widget.TextView>(R.id.layout_reading_record_detail_v7)?.text?.toString() == "조용한 항구" }
        val box = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        for ((label, value) in listOf(R.string.reading_record_label_first to R.id.layout_reading_record_detail_v1, R.string.reading_record_label_days to R.id.layout_reading_record_detail_v4,
                R.string.reading_record_label_status to R.id.layout_reading_record_detail_v10, R.string.reading_record_label_total to R.id.layout_reading_record_detail_v15)) {
            val shown = sheet()!!.findViewById<android.widget.TextView>(value)
            val (l, v) = listOf(find(sheet()!!, run.app.getString(label))!!, shown).map(box)
            assertTrue("$l $v ${shown.text}", shown.text.isNotEmpty() && l.right <= v.left && kotlin.math.abs(l.centerY() - v.centerY()) < 8 && v.bottom <= 2340)
        }
        assertTrue(box(sheet()!!.findViewById(R.id.recycler_view2)).bottom <= 2340)
    }

    private fun find(view: View, text: String): View? = if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun theCategoryPageShowsTheWeeksCategoriesAndBooksItsMonthTabReloadsThemAndTheReadingPageOpens() {
        send("POST", "api/v1.1/play/progress", """{"cid": "b100001_001", "start": 0, "end": 600000}""")
        send("POST", "api/v1.1/play/progress", """{"cid": "b100003_001", "start": 0, "end": 300000}""")
        val main = open("welaaa://my_category/week")
        var page: ui.readingcategory.ReadingCategoryFragment? = null
        run.settle(8000) { page = main.supportFragmentManager.fragments.lastOrNull() as? ui.readingcategory.ReadingCategoryFragment; page?.adapter?.items?.isNotEmpty() == true }
        // the picker's bubbles are the categories read (novel, self-help) and the list the books read, from the server on opening
        val bubbles = { (page!!.binding.frameLayoutPicker.getChildAt(0) as bubblepicker.BubblePickerView).adapter!!.let { a -> (0 until a.getTotalCount()).map { a.getItem(it).title } } }
        assertEquals(listOf("소설", "자기계발"), bubbles())
        assertEquals(listOf("조용한 항구", "작은 습관의 힘"), page!!.adapter!!.items.map { it.title })
        run.screenshot(main, "reading-category-week")
        // the date row: this week's label between the previous and next arrows (no next week yet), each on the screen
        val b = page!!.binding
        val thisWeek = run.seen(b.infoText)
        assertTrue(thisWeek, thisWeek.contains("week"))
        assertEquals(run.app.getString(R.string.misc_period_previous), run.seen(b.backImage))
        assertEquals(run.app.getString(R.string.misc_period_next), run.seen(b.searchImage))
        assertEquals(false, b.searchImage.isEnabled)
        // the books read, as rows on the screen
        assertTrue(run.seen(b.listView.getChildAt(0)).contains("조용한 항구"))
        assertEquals("2 read", run.seen(b.titleText))  // the count of books read, the server's total
        run.settle(5000) { covered(b.listView, 2) }
        assertTrue(covered(b.listView, 2))  // their covers show on opening
        // tapping the novel bubble heads the row with it and its count; tapping it again goes back to all
        val tap = { v: View -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 108f, 108f, 0)) }; run.settle(1000) }
        tap(b.frameLayoutPicker.getChildAt(0))
        assertEquals(listOf("소설", "1 read", "조용한 항구"), listOf(b.subtitleText.text.toString(), run.seen(b.titleText)) + page!!.adapter!!.items.map { it.title })
        tap(b.frameLayoutPicker.getChildAt(0))
        assertEquals(listOf("All categories", "2 read"), listOf(b.subtitleText.text.toString(), run.seen(b.titleText)))
        b.backImage.performClick()
        run.settle(8000) { b.infoText.text.toString() != thisWeek && page!!.adapter!!.items.isEmpty() }  // its books (none that week) have come too, so no late answer empties a later picker
        assertTrue(b.infoText.text.toString(), b.infoText.text.toString().contains("week") && b.searchImage.isEnabled)
        b.searchImage.performClick()
        run.settle(8000) { b.infoText.text.toString() == thisWeek && page!!.adapter!!.items.isNotEmpty() }
        assertEquals(thisWeek, b.infoText.text.toString())
        val month = page!!.binding.tabLayout.getTabAt(1)!!.view
        assertEquals("Month", run.seen(month))
        val week = page!!.viewModel.categoryResponse.value
        month.performClick()
        run.settle(8000) { page!!.viewModel.categoryResponse.value !== week }
        assertEquals(Common.PeriodType.MONTH, page!!.periodType)
        assertEquals(listOf("소설", "자기계발"), bubbles())
        assertEquals(false, page!!.binding.hasPendingBindings())
        main.handleDeepLink("my_reading", "", null)  // the app's own link to the reading page
        run.settle(8000) { "hour or less" in texts((main.supportFragmentManager.fragments.lastOrNull() as? app.privadex.PeriodSelectEvent)?.view) }  // the summary arrives after the page
        val shown = texts(main.supportFragmentManager.fragments.last().view)
        assertTrue(shown.toString(), main.supportFragmentManager.fragments.last() is app.privadex.PeriodSelectEvent && shown.isNotEmpty())
        assertTrue(shown.toString(), "hour or less" in shown)  // this week's 15 minutes read, under an hour
        val reading = main.supportFragmentManager.fragments.last() as app.privadex.PeriodSelectEvent
        // the summary turns to this week's every ten seconds: its header names the week and the month by their numbers
        run.settle(30_000) { reading.binding!!.titleFour.text.startsWith("Week") }
        assertTrue(reading.binding!!.titleFour.text.toString(), Regex("Week [1-5] of month \\d+: your reading").matches(reading.binding!!.titleFour.text))
        // the week's page lists the titles read this week under its label
        val weekPage = reading.childFragmentManager.fragments.filterIsInstance<app.privadex.PrivaDexFragment>().first { it.periodType == Common.PeriodType.WEEK }.binding!!
        run.settle(15_000) { weekPage.gridRecycler.childCount >= 2 && weekPage.periodLabel.text.isNotEmpty() }  // the titles come after the summary (slowly under load)
        assertEquals(listOf("Reading time", "1", "hour or less", "15 min more than the period before"), texts(weekPage.rowFour))  // 15 minutes, none the week before
        assertTrue(weekPage.periodLabel.isShown && weekPage.periodLabel.text.toString() == run.app.getString(R.string.EBS7053))
        assertEquals(listOf("조용한 항구", "작은 습관의 힘"), (0 until 2).map { run.seen(weekPage.gridRecycler.getChildAt(it)) })  // (a third row, empty, waits for more)
        // the total tab: its page shows the titles read so far
        assertEquals("Total", run.seen(reading.binding!!.tabLayout.getTabAt(3)!!.view))
        reading.binding!!.tabLayout.getTabAt(3)!!.select()
        val total = { reading.childFragmentManager.fragments.filterIsInstance<app.privadex.PrivaDexFragment>().firstOrNull { it.periodType == Common.PeriodType.CUMULATIVE } }
        run.settle(5000) { "Titles read so far" in texts(total()?.view) }
        assertTrue(texts(total()?.view).toString(), "Titles read so far" in texts(total()?.view))
    }

    @Test
    fun theReadingPageShowsTheWeeksTitlesWhenItFirstOpens() {
        send("POST", "api/v1.1/play/progress", """{"cid": "b100002_001", "start": 0, "end": 600000}""")
        send("POST", "api/v1.1/play/progress", """{"cid": "e200001_001", "start": 0, "end": 300000}""")
        val main = open("welaaa://my_reading")
        val week = { (main.supportFragmentManager.fragments.lastOrNull() as? app.privadex.PeriodSelectEvent)?.childFragmentManager?.fragments
            ?.filterIsInstance<app.privadex.PrivaDexFragment>()?.firstOrNull { it.periodType == Common.PeriodType.WEEK }?.binding }
        run.settle(10_000) { week()?.gridRecycler?.let { covered(it, 2) } == true }
        run.screenshot(main, "reading-week-first-open")
        val b = week()!!
        assertTrue(b.periodLabel.isShown && b.periodLabel.text.toString() == run.app.getString(R.string.EBS7053))
        assertEquals(listOf("조용한 항구 2: 봄", "차 한 잔의 안내서"), (0 until 2).map { run.seen(b.gridRecycler.getChildAt(it)) })
        assertTrue(covered(b.gridRecycler, 2))  // their covers show under the label
        val page = (main.supportFragmentManager.fragments.last() as app.privadex.PeriodSelectEvent).binding!!
        assertEquals(listOf(R.string.mine_my_reading_info, R.string.mine_another_quote, R.string.mine_suggest_quote, R.string.reading_record_ai_bullet).map { run.app.getString(it) },
            listOf(page.iconOne, page.iconTwo, page.iconThree, b.iconOne).map { run.seen(it) })  // the page's buttons and the week's AI summary, each its word
        assertEquals(emptyList<String>(), (0 until 2).flatMap { run.faint(b.gridRecycler.getChildAt(it)) })  // the titles readable on their covers
    }

    @Test
    fun aTitlesRecordSheetShowsItsCoverItsDaysAndTheUsersStars() {
        send("POST", "api/v1.1/play/progress", """{"cid": "b100002_001", "start": 0, "end": 600000}""")
        send("POST", "api/v1.1/play/progress", """{"cid": "e200001_001", "start": 0, "end": 300000}""")
        send("POST", "api/v1.1/action/contents/102/stars", """{"rating": 2}""")  // the user rated the first title 2 stars
        val main = open("welaaa://my_reading")
        val week = { (main.supportFragmentManager.fragments.lastOrNull() as? app.privadex.PeriodSelectEvent)?.childFragmentManager?.fragments
            ?.filterIsInstance<app.privadex.PrivaDexFragment>()?.firstOrNull { it.periodType == Common.PeriodType.WEEK }?.binding }
        run.settle(10_000) { week()?.gridRecycler?.let { covered(it, 2) } == true }
        val cover = androidx.databinding.DataBindingUtil.getBinding<app.databinding.CardConstraintBinding>(week()!!.gridRecycler.getChildAt(0))!!.cardViewCover
        assertTrue(run.seen(cover), run.seen(cover).contains("조용한 항구 2: 봄"))  // the title drawn on its cover
        cover.performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDex") as? app.lorlalia.PrivaDexBottomSheet }
        run.settle(8000) { sheet()?.view?.findViewById<android.widget.TextView>(R.id.layout_reading_record_detail_v7)?.text?.toString() == "조용한 항구 2: 봄" }
        run.settle(5000) { covered(sheet()!!.requireView().findViewById(R.id.card_top), 1) }
        val view = sheet()!!.requireView()
        assertTrue(covered(view.findViewById(R.id.card_top), 1))  // the title card's cover
        assertEquals(listOf(R.string.close, R.string.reading_record_open_title, R.string.reading_record_delete_rating).map { run.app.getString(it) },
            listOf(R.id.image_start, R.id.icon_one, R.id.view511).map { run.seen(view.findViewById(it)) })  // the sheet's close, the cover, delete: each its word
        assertEquals(listOf("1 day", "1 day"), listOf(R.id.layout_reading_record_detail_v3, R.id.layout_reading_record_detail_v4).flatMap { texts(view.findViewById(it)) })  // period, days read
        // five stars apart, the first two filled: each drawn as a star (its corner bare), told apart by colour
        val bar = view.findViewById<kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar>(R.id.welaaa_rating_bar)
        val drawn = android.graphics.Bitmap.createBitmap(bar.width, bar.height, android.graphics.Bitmap.Config.ARGB_8888).also { bar.draw(android.graphics.Canvas(it)) }
        val stars = (0 until 5).map { bar.getChildAt(it) }
        assertEquals(listOf(0, 0, 0, 0, 0), stars.map { android.graphics.Color.alpha(drawn.getPixel(it.left + 4, it.top + 4)) })
        val centres = stars.map { drawn.getPixel(it.left + it.width / 2, it.top + it.height / 2) }
        assertTrue(centres.map { Integer.toHexString(it) }.toString(), centres[0] == centres[1] && centres[2] == centres[3] && centres[3] == centres[4] && centres[1] != centres[2])
        assertEquals(2, bar.starCount)
    }

    /** Whether the first [n] cells of [list] show their cover picture (drawn opaque at its centre). */
    private fun covered(list: android.view.ViewGroup, n: Int) = list.childCount >= n && (0 until n).all { i ->
        val image = list.getChildAt(i).findViewById<View>(R.id.icon_one)
        val drawn = android.graphics.Bitmap.createBitmap(image.width.coerceAtLeast(1), image.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        image.draw(android.graphics.Canvas(drawn))
        android.graphics.Color.alpha(drawn.getPixel(drawn.width / 2, drawn.height / 2)) == 255
    }

    private fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the view [id] in the sheet or screen [tag] shows, once it is there; gives the word a sheet's control shows. */
    private fun click(main: MainActivity, tag: String?, id: Int): String? {
        var view: View? = null
        run.settle(8000) {
            val root = if (tag == null) main.window.decorView else main.supportFragmentManager.findFragmentByTag(tag)?.view
            view = root?.findViewById<View>(id)?.takeIf { it.isShown }
            view != null
        }
        val word = tag?.let { run.seen(view!!) }
        view!!.performClick()
        return word
    }

    @Test
    fun aBooksReadingRecordShowsItsSummaryAndMarksTheBookFinished() {
        run.post("__test/purchases", """{"token": "t1", "paid": true}""")
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken": "t1"}""")  // the record is a member's
        send("POST", "api/v1.1/play/progress", """{"cid": "b100001_001", "start": 0, "end": 600000}""")
        send("POST", "api/v1.1/play/progress", """{"cid": "b100002_001", "start": 0, "end": 300000}""")
        val main = open("welaaa://audiobook/102")
        // each title's record, opened from its detail's record card, heads with the title and its cover (the detail's image, its word drawn on it)
        val open = run.app.getString(R.string.reading_record_open_title)
        val card = { main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDex")?.view?.findViewById<android.view.ViewGroup>(R.id.card_top) }
        for ((id, title) in listOf("102" to "조용한 항구 2: 봄", "101" to "조용한 항구")) {
            if (id == "101") { (main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDex") as androidx.fragment.app.DialogFragment).dismissNow(); main.handleDeepLink("audiobook", id, null) }
            var record: View? = null
            run.settle(8000) { record = main.supportFragmentManager.fragments.filterIsInstance<kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment>().lastOrNull()?.view?.takeIf { texts(it.findViewById(R.id.fragment_detail_v3)) == listOf(title) }?.findViewById<View>(R.id.card_view_priva_dex)?.takeIf { it.isShown }; record != null }
            val minutes = if (id == "102") 5 else 10  // one day each (it read "Read on 1 days"), on the card's panel that turns in every 10s
            run.settle(10_000) { texts(record).any { it.startsWith("Days read") } }
            assertTrue(texts(record).toString(), "Days read: 1 · Total time: ${minutes}분" in texts(record))
            val list = main.supportFragmentManager.fragments.filterIsInstance<kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment>().last().binding!!.list
            val foot = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] + v.height }
            list.scrollBy(0, maxOf(0, foot(record!!) - foot(list)))  // scrolled wholly onto the page, as a user does
            run.settle(300)
            assertTrue(run.seen(record!!), "Days read: 1 · Total time: ${minutes}분" in run.seen(record!!))  // the card, on the screen with its words
            record!!.performClick()
            run.settle(10_000) { texts(card()).take(2) == listOf(open, title) && covered(card()!!, 1) }
            assertEquals(listOf(open, title), texts(card()).take(2))
            assertTrue(title, covered(card()!!, 1))
        }
        // the sheet's top bar and the record's controls each show their word
        val top = main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDex")!!.requireView()
        assertEquals(listOf(R.string.close, R.string.reading_record_help, R.string.detail_share, R.string.reading_record_open_title, R.string.reading_record_delete_rating).map { run.app.getString(it) },
            listOf(R.id.btn_back, R.id.btn_priva_dex_help, R.id.btn_share, R.id.icon_one, R.id.rating_delete).map { run.seen(top.findViewById(it)) })
        assertEquals(emptyList<String>(), listOf(R.id.text_close, R.id.text_help, R.id.text_share, R.id.text_open_title, R.id.text_change_status, R.id.text_delete_rating).flatMap { run.faint(top.findViewById(it)) })  // each readable
        // Help's message, on its card over the sheet: whole and readable, with no title, and OK closes it
        top.findViewById<View>(R.id.btn_priva_dex_help).performClick()
        run.settle(3000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val help = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(listOf(run.app.getString(R.string.reading_record_message_help), "OK"), run.read(help))
        assertEquals("OK", run.seen(help.findViewById(R.id.btnOk)))
        help.findViewById<View>(R.id.btnOk).performClick()
        assertTrue(!help.isShowing)
        val sheet = { texts(main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDex")?.view) }
        assertTrue(sheet().toString(), sheet().contains(run.app.getString(R.string.reading_status_in_progress)))
        assertEquals(run.app.getString(R.string.mine_change_reading_status), click(main, "bottomSheetPrivaDex", R.id.reading_status))
        assertEquals(run.app.getString(R.string.reading_status_finished), click(main, "bottomSheetPrivaDexUpdateStatus", R.id.layout_finished))
        assertEquals(run.app.getString(R.string.close), run.seen(main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDexUpdateStatus")!!.requireView().findViewById(R.id.image_view5)))
        assertEquals(run.app.getString(R.string.confirm), click(main, "bottomSheetPrivaDexUpdateStatus", R.id.layout_confirm))
        run.settle(8000) { (run.serverState().getAsJsonArray("finished")?.size() ?: 0) > 0 }
        assertEquals(101, run.serverState().getAsJsonArray("finished").single().asJsonObject.get("content_id").asInt)
        run.settle(8000) { sheet().contains(run.app.getString(R.string.reading_status_finished)) }
        assertTrue(sheet().toString(), sheet().contains(run.app.getString(R.string.reading_status_finished)))
        // the record's Share opens the share sheet; its Close shows its word and closes it
        main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDex")!!.requireView().findViewById<View>(R.id.btn_share).performClick()
        val share = { main.supportFragmentManager.findFragmentByTag("bottomSheetPrivaDexShare")?.view }
        run.settle(5000) { share() != null }
        assertEquals(run.app.getString(R.string.close), run.seen(share()!!.findViewById(R.id.img_close)))
        assertEquals(emptyList<String>(), run.faint(share()!!.findViewById(R.id.text_close)))  // readable
        share()!!.findViewById<View>(R.id.img_close).performClick()
        run.settle(3000) { share() == null }
        assertEquals(null, share())
    }
}
