/*
 * Exercises the review screens of contents 101 to 103 and the author profiles reached from them,
 * under Robolectric with native graphics and a tall h3000dp screen. Some tests override that
 * screen with a phone-sized one. Each test signs in through @Before, opens a screen by a deep link
 * sent to LandingActivity, and acts through taps, typed text or raw touch events. It then checks
 * both what is shown and the rows that AppRun's server state holds: comments, likes, reports,
 * stars and blocks. The private helpers walk view trees: texts collects shown strings, shown and
 * lastShown find a TextView by its exact text from the front or the back, ratingBar finds the star
 * bar, and row reaches a review row's binding.
 */
package kr.co.quasanex.youngkangapp.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.FormLayoutBinding
import app.dialog.CommonDialog
import app.profile.ProfileFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewWriteFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import review.ui.DetailReviewFragment
import review.ui.ReviewEditDialog

/** Reviews of a content and the profile of a review's author, reached from the review link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class ReviewProfileTest {
    private val run = AppRun()

    @Before
    fun signIn() = run.signIn()

    @After
    fun stop() = run.stop()

    /**
     * Walks the tree depth-first in child order and appends the text of every shown TextView,
     * empty ones included. Buttons and edit fields count because they are TextViews. The shared
     * out list is filled in place and returned, so the strings follow layout order. A null view
     * gives an empty list, which lets callers pass fragment.view before it exists.
     */
    private fun texts(v: View?, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Returns the first shown TextView, in depth-first child order, whose text equals text
     * exactly. Hidden views and partial matches are skipped, and null means no match.
     */
    private fun shown(v: View, text: String): View? {
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) shown(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The review list of content 101 as its link opens it, once its rows show. */
    private fun openReviews(): Pair<MainActivity, DetailReviewFragment> {
        // The link's path names content 101. The cast asserts that run.launch hands back a
        // MainActivity for this link.
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://review/101/true"))) as MainActivity
        // The list counts as loaded once a known review of content 101 is shown, not merely when
        // the fragment appears, so callers get rows to act on.
        run.settle(10_000) { "잔잔하고 따뜻한 이야기예요." in texts(main.supportFragmentManager.fragments.last().view) }
        return main to main.supportFragmentManager.fragments.last() as DetailReviewFragment
    }

    @Test
    fun theReviewListShowsTheContentsReviewsAndAWrittenReviewIsStoredAndListed() {
        val (_, reviews) = openReviews()
        val rows = texts(reviews.view)
        // Both authors' nicknames and both reviews must be among the shown texts. rows.toString()
        // as the failure message lists what was actually shown.
        assertTrue(rows.toString(), listOf("귀로읽기", "잔잔하고 따뜻한 이야기예요.", "걸으며듣기", "첫 장의 안개 묘사가 좋았어요.").all { it in rows })

        reviews.binding.writeButton.performClick()
        // The edit sheet belongs to the review fragment's childFragmentManager, not the
        // activity's, so it is looked for there.
        run.settle(3000) { reviews.childFragmentManager.fragments.any { it is ReviewEditDialog } }
        val sheet = reviews.childFragmentManager.fragments.filterIsInstance<ReviewEditDialog>().single()
        // The cast asserts that the sheet's binding is the form layout with an input field and a
        // confirm button.
        val form = sheet.binding as FormLayoutBinding
        form.inputField.setText("항구 냄새가 나는 책")
        form.confirmButton.performClick()
        run.settle(8000) { "항구 냄새가 나는 책" in texts(reviews.view) }

        // The new comment must be the last entry in the server's comments array, stored against
        // content 101 and user 1.
        val stored = run.serverState().getAsJsonArray("comments").map { it.asJsonObject }.last()
        assertEquals("항구 냄새가 나는 책", stored["content"].asString)
        assertEquals(101, stored["content_id"].asInt)
        assertEquals(1, stored["user_id"].asInt)
        // The listed row must also show the signed-in user's nickname with the new text.
        assertTrue(texts(reviews.view).toString(), "항구 냄새가 나는 책" in texts(reviews.view) && "책벌레" in texts(reviews.view))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")  // the device's screen: the controls tapped lie on it
    fun theReviewListsWriteButtonOrdersAndFilterLieOnTheScreenWithTheirWords() {
        val (main, reviews) = openReviews()
        val b = reviews.binding
        // Each control's word, as run.seen reports it, must equal its string resource, pairing the
        // resource ids and the views in the same order.
        assertEquals(listOf(R.string.review_tab_title, R.string.order_newer, R.string.review_order_most_liked, R.string.review_written_tab_title).map { run.app.getString(it) },
            listOf(b.writeButton, b.sortNewer, b.sortHot, b.checkBoxLeaveMyReview).map { run.seen(it) })
        // a review's heart beside its count, and its menu (another's review: report), each its word, readable
        run.screenshot(main, "review-list")
        // Takes another user's review row, whose menu is the report one.
        val row = row(reviews, "잔잔하고 따뜻한 이야기예요.")
        // The heart and the menu of that row must carry their resource words. run.faint must then
        // find nothing for the heart's parent or for the menu text.
        assertEquals(listOf(R.string.detail_review_like, R.string.ly_print_sub).map { run.app.getString(it) }, listOf(row.bookmarkImage, row.footnoteText).map { run.seen(it) })
        assertEquals(emptyList<String>(), listOf(row.bookmarkImage.parent as View, row.footnoteText).flatMap { run.faint(it) })
    }

    /** The row of the review list showing [text]. */
    private fun row(reviews: DetailReviewFragment, text: String) =
        generateSequence(shown(reviews.requireView(), text)) { it.parent as? View }.filterIsInstance<WelaaaReview>().first()
            .let { WelaaaReview::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(it) as app.databinding.AbstractReadingDetailBinding }

    @Test
    fun aReviewsMenuEditsTheUsersOwnAndReportsAnothersAndItsHeartLikesIt() {
        run.post("api/v1.1/action/contents/101/comments", """{"content":"처음 쓴 감상"}""")  // written earlier
        val (_, reviews) = openReviews()
        // openReviews waits only for a seeded review, so this waits on its own for the review
        // posted above.
        run.settle(5000) { shown(reviews.requireView(), "처음 쓴 감상") != null }

        // On one's own review the menu carries the edit word, unlike the report word on other
        // users' rows.
        assertEquals(run.app.getString(R.string.menu_sub_book_edit), run.seen(row(reviews, "처음 쓴 감상").footnoteText))
        row(reviews, "처음 쓴 감상").footnoteText.performClick()  // the menu of one's own review: edit
        // Waits until the dialog also has a binding, which the cast below needs. The next wait
        // then holds until the field shows the old text, before that text is replaced.
        run.settle(3000) { reviews.childFragmentManager.fragments.any { it is ReviewEditDialog && it.binding != null } }
        val form = reviews.childFragmentManager.fragments.filterIsInstance<ReviewEditDialog>().single().binding as FormLayoutBinding
        run.settle(3000) { form.inputField.text.toString() == "처음 쓴 감상" }
        form.inputField.setText("고쳐 쓴 감상")
        form.confirmButton.performClick()
        // A lambda, so each call rereads the server state instead of reusing one snapshot.
        val comments = { run.serverState().getAsJsonArray("comments").map { it.asJsonObject } }
        run.settle(5000) { comments().any { it["content"].asString == "고쳐 쓴 감상" } }
        // The saved message is read through CommonDialog's shared dialog field, and it must be
        // closed before the list is checked again.
        run.settle(3000) { CommonDialog.dialog?.isShowing == true }
        assertTrue("Your review was saved." in texts(CommonDialog.dialog!!.window!!.decorView))
        shown(CommonDialog.dialog!!.window!!.decorView, run.app.getString(R.string.common_close))!!.performClick()  // the saved message
        run.settle(2000) { shown(reviews.requireView(), "고쳐 쓴 감상") != null }
        assertTrue(texts(reviews.view).toString(), "고쳐 쓴 감상" in texts(reviews.view) && "처음 쓴 감상" !in texts(reviews.view))
        // single() asserts that user 1 still has exactly one comment, so the edit replaced the
        // text rather than adding a review. A missing is_deleted counts as false.
        val mine = comments().single { it["user_id"].asInt == 1 }
        assertEquals(listOf("고쳐 쓴 감상", false), listOf(mine["content"].asString, mine["is_deleted"]?.asBoolean ?: false))

        assertEquals("Like", run.seen(row(reviews, "잔잔하고 따뜻한 이야기예요.").bookmarkImage))
        row(reviews, "잔잔하고 따뜻한 이야기예요.").bookmarkImage.performClick()  // the heart
        val rows = { name: String -> run.serverState().getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty() }
        run.settle(5000) { rows("likes").isNotEmpty() }
        // Exactly one like: by user 1, on comment 11, the id expected for that review.
        assertEquals(listOf(11 to 1), rows("likes").map { it["comment_id"].asInt to it["user_id"].asInt })
        // Called with no condition, to let time pass before the heart's selected state is read.
        run.settle(1000)
        assertTrue(row(reviews, "잔잔하고 따뜻한 이야기예요.").bookmarkImage.isSelected)  // the heart shows the like

        assertEquals(run.app.getString(R.string.ly_print_sub), run.seen(row(reviews, "첫 장의 안개 묘사가 좋았어요.").footnoteText))
        row(reviews, "첫 장의 안개 묘사가 좋았어요.").footnoteText.performClick()  // another's review: report
        run.settle(3000) { CommonDialog.dialog?.isShowing == true }
        // The menu on another user's review asks for a spoiler report, and the report word is its
        // confirming button.
        assertTrue("Report this review as a spoiler?" in texts(CommonDialog.dialog!!.window!!.decorView))
        shown(CommonDialog.dialog!!.window!!.decorView, run.app.getString(R.string.report))!!.performClick()
        run.settle(5000) { rows("reports").isNotEmpty() }
        // Exactly one report: by user 1, on comment 12.
        assertEquals(listOf(12 to 1), rows("reports").map { it["comment_id"].asInt to it["user_id"].asInt })
    }

    @Test
    fun aStarTappedOnTheDetailsReviewTabIsStoredAsTheUsersRating() {
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://audiobook/101"))) as MainActivity
        // The review tab sits in a row of the detail's RecyclerView, so findViewById sees it only
        // once that row is bound.
        run.settle(10_000) { main.supportFragmentManager.fragments.last().view?.findViewById<View>(R.id.review_tab) != null }
        val list = (main.supportFragmentManager.fragments.last() as DetailFragment).binding!!.list
        list.scrollToPosition(2)  // the user scrolls to the tabs row and opens the review tab
        run.settle(500)
        list.findViewById<View>(R.id.review_tab).performClick()
        run.settle(1000)
        // Scrolls one position at a time, starting from 3, until a shown rating bar appears. If
        // the adapter is empty or no bar ever shows, the loop simply ends and the !! below fails.
        for (position in 3 until (list.adapter?.itemCount ?: 0)) {  // and scrolls down to the rating
            if (ratingBar(list) != null) break
            list.scrollToPosition(position)
            run.settle(300)
        }
        // Child 3 is the fourth star, which the stored rating of 4 below confirms.
        val star = ratingBar(list)!!.getChildAt(3)  // the fourth star
        // Sends a DOWN and then an UP 50 ms later at (1,1) inside the star, straight to the view.
        // Both events share one down time, as a real tap would.
        val at = android.os.SystemClock.uptimeMillis()
        star.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        star.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        val stars = { run.serverState().getAsJsonArray("stars")?.map { it.asJsonObject }.orEmpty() }
        run.settle(5000) { stars().isNotEmpty() }
        // single() asserts exactly one star row, and it must be user 1's rating of 4 for content
        // 101.
        val mine = stars().single()
        assertEquals(listOf(1, 101, 4), listOf(mine["user_id"].asInt, mine["content_id"].asInt, mine["rating"].asInt))
        // Looks for the confirmation in the whole window's texts, not only in the list.
        run.settle(3000) { "You rated this title 4 stars." in texts(main.window.decorView) }
        assertTrue(texts(main.window.decorView).toString(), "You rated this title 4 stars." in texts(main.window.decorView))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")  // the device's screen: the controls tapped lie on it
    fun leaveReviewOnTheDetailsReviewTabWritesTheReviewAndTheTabListsIt() {
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://audiobook/103"))) as MainActivity
        run.settle(10_000) { main.supportFragmentManager.fragments.last().view?.findViewById<View>(R.id.review_tab) != null }
        val list = (main.supportFragmentManager.fragments.last() as DetailFragment).binding!!.list
        list.scrollToPosition(2)  // the user scrolls to the tabs row, opens the review tab and scrolls to its button
        run.settle(500)
        // The tab's word must begin with Reviews, and the failure message shows the whole word.
        assertTrue(run.seen(list.findViewById(R.id.review_tab)), run.seen(list.findViewById(R.id.review_tab)).startsWith("Reviews"))
        list.findViewById<View>(R.id.review_tab).performClick()
        run.settle(1000)
        // The button counts only while it is shown, so a bound but hidden row does not stop the
        // scroll loop below.
        val leave = { list.findViewById<View>(R.id.action_button5)?.takeIf { it.isShown } }
        for (position in 3 until (list.adapter?.itemCount ?: 0)) {
            if (leave() != null) break
            list.scrollToPosition(position)
            run.settle(300)
        }
        assertEquals("Write a review", run.seen(leave()!!))
        leave()!!.performClick()
        run.settle(3000) { main.supportFragmentManager.fragments.last() is DetailReviewWriteFragment }
        val form = main.supportFragmentManager.fragments.last().requireView()
        val text = form.findViewById<android.widget.EditText>(R.id.edit_text_review)
        val save = form.findViewById<View>(R.id.button_save)
        // Filters to content 103, so comments on other contents in the server's data do not count.
        // The empty check after the blank save requires that 103 has none at first.
        val comments = { run.serverState().getAsJsonArray("comments").map { it.asJsonObject }.filter { it["content_id"].asInt == 103 } }
        text.setText("   ")  // blanks only: nothing is sent
        assertEquals("Save", run.seen(save))
        assertEquals("Spoiler", run.seen(form.findViewById(R.id.switch_spoiler)))  // the form's check beside it
        save.performClick()
        // Two seconds after the blank save, the server must still hold no comment for 103.
        run.settle(2000)
        assertEquals(emptyList<Any>(), comments())
        text.setText("습관 하나를 바꿨어요")
        save.performClick()
        run.settle(5000) { comments().isNotEmpty() }
        assertEquals(listOf("습관 하나를 바꿨어요" to 1), comments().map { it["content"].asString to it["user_id"].asInt })
        val firstReview = run.app.getString(R.string.review_empty_title)  // "Be the first to write a review."
        // The write form must close back to the detail screen and the first-review message must be
        // gone from the list.
        run.settle(5000) { main.supportFragmentManager.fragments.last() is DetailFragment && firstReview !in texts(list) }
        assertTrue(texts(list).toString(), firstReview !in texts(list))
        // Keeps scrolling until the new review's text is shown or the positions run out.
        for (position in 4 until (list.adapter?.itemCount ?: 0)) {  // the user scrolls down to the tab's reviews
            if ("습관 하나를 바꿨어요" in texts(list)) break
            list.scrollToPosition(position)
            run.settle(300)
        }
        assertTrue(texts(list).toString(), "습관 하나를 바꿨어요" in texts(list))
    }

    /**
     * Returns the first shown WelaaaRatingBar in depth-first order, or null. Hidden bars are
     * skipped, so a bar in a hidden part of the list is not taken.
     */
    private fun ratingBar(v: View): WelaaaRatingBar? {
        if (v is WelaaaRatingBar && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) ratingBar(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun tappingAReviewsAuthorOpensTheirProfileFromTheServer() {
        val (main, reviews) = openReviews()
        // Tapping the author's nickname on their review opens that author's profile.
        shown(reviews.requireView(), "귀로읽기")!!.performClick()
        // The profile counts as loaded once its nickname view shows the author's name.
        run.settle(8000) { (main.supportFragmentManager.fragments.last() as? ProfileFragment)?.binding?.textViewNickname?.text?.toString() == "귀로읽기" }
        val profile = main.supportFragmentManager.fragments.last() as ProfileFragment
        // The tapped author is user 2, and the profile must carry two tabs.
        assertEquals(2, profile.userId)
        assertEquals("귀로읽기", profile.binding!!.textViewNickname.text.toString())
        assertEquals(2, profile.binding!!.tabLayout.tabCount)
    }

    @Test
    fun tappingTheNameOfAUserWhoLeftShowsThatTheNicknameIsNotFound() {
        val (_, reviews) = openReviews()
        // This nickname is shown for a user who left. Tapping it must bring up a dialog with the
        // not-found message instead of a profile.
        shown(reviews.requireView(), "탈퇴한 사용자")!!.performClick()
        run.settle(8000) { CommonDialog.dialog?.isShowing == true }
        val message = run.app.getString(R.string.common_nickname_not_founded)
        assertTrue(message in texts(CommonDialog.dialog!!.window!!.decorView))
    }

    @Test
    fun theDetailsReviewTabListsTheContentsReviews() {
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://audiobook/101"))) as MainActivity
        run.settle(10_000) { main.supportFragmentManager.fragments.last().view?.findViewById<View>(R.id.review_tab) != null }
        val list = (main.supportFragmentManager.fragments.last() as DetailFragment).binding!!.list
        list.scrollToPosition(2)
        run.settle(500)
        list.findViewById<View>(R.id.review_tab).performClick()
        run.settle(1000)
        for (position in 3 until (list.adapter?.itemCount ?: 0)) {  // the user scrolls down through the review tab
            if ("잔잔하고 따뜻한 이야기예요." in texts(list)) break
            list.scrollToPosition(position)
            run.settle(300)
        }
        // The failure message adds the item count, the list's visibility and every text in the
        // window.
        assertTrue("${list.adapter?.itemCount} ${list.isShown} ${texts(main.window.decorView)}", "잔잔하고 따뜻한 이야기예요." in texts(list))
    }

    @Test
    fun anAuthorsProfileShowsTheirReviewsUnderItsReviewTabAndItsMenuReportsThem() {
        val (main, reviews) = openReviews()
        shown(reviews.requireView(), "귀로읽기")!!.performClick()
        // Waits for both tabs before selecting index 1, the reviews tab.
        run.settle(8000) { (main.supportFragmentManager.fragments.last() as? ProfileFragment)?.binding?.tabLayout?.tabCount == 2 }
        val profile = main.supportFragmentManager.fragments.last() as ProfileFragment
        val tabs = profile.binding!!.tabLayout
        assertEquals(listOf("Ratings", "Reviews"), (0 until 2).map { run.seen(tabs.getTabAt(it)!!.view) })
        tabs.getTabAt(1)!!.select()
        // Rereads the profile's child fragments on each call and takes the last
        // ReviewListFragment, or null if there is none yet.
        val page = { profile.childFragmentManager.fragments.filterIsInstance<review.ReviewListFragment>().lastOrNull() }
        run.settle(8000) { page()?.view?.isShown == true && (page()?.adapter?.getOriginItemCount() ?: 0) > 1 }  // the sort header and the review
        run.settle(2000)  // the page has slid in
        page()!!.binding.recyclerView.scrollToPosition(1)  // the user scrolls past the list's sort header
        run.settle(2000) { "잔잔하고 따뜻한 이야기예요." in texts(page()!!.view) }
        assertTrue(texts(profile.view).toString(), "잔잔하고 따뜻한 이야기예요." in texts(page()!!.view))
        // Climbs from the review's text through its parents to the WelaaaReview row, then takes
        // that row's stats_binding view.
        val content = generateSequence(shown(page()!!.requireView(), "잔잔하고 따뜻한 이야기예요.")) { it.parent as? View }
            .filterIsInstance<WelaaaReview>().first().findViewById<View>(R.id.stats_binding)  // the reviewed content above the review
        // Of the non-empty texts in that view, all but the last must be the audio label followed
        // by the content's two strings.
        assertEquals(listOf(run.app.getString(R.string.label_audio), "조용한 항구", "한서윤"), texts(content).filter { it.isNotEmpty() }.dropLast(1))  // then its date

        assertEquals(run.app.getString(R.string.mine_report_or_block), run.seen(profile.binding!!.menuIcon))
        profile.binding!!.menuIcon.performClick()
        // The report sheet is found by its tag, report, in the profile's child fragment manager.
        run.settle(3000) { profile.childFragmentManager.findFragmentByTag("report")?.view != null }
        val sheet = profile.childFragmentManager.findFragmentByTag("report")!!.requireView()
        // The sheet's only non-empty words must be report and then block.
        assertEquals(listOf(R.string.report, R.string.block).map { run.app.getString(it) }, texts(sheet).filter { it.isNotEmpty() })
        shown(sheet, run.app.getString(R.string.block))!!.performClick()
        run.settle(3000) { CommonDialog.dialog?.isShowing == true }
        val confirm = CommonDialog.dialog!!.window!!.decorView
        assertTrue(texts(confirm).toString(), "You won't see this member's reviews and ratings while they're blocked." in texts(confirm))
        lastShown(confirm, run.app.getString(R.string.block))!!.performClick()  // the title names the action too; the button comes last
        val blocks = { run.serverState().getAsJsonArray("blocks")?.map { it.asJsonObject }.orEmpty() }
        run.settle(5000) { blocks().isNotEmpty() }
        // Exactly one block: from user 1 to user 2.
        assertEquals(listOf(1 to 2), blocks().map { it["user_id"].asInt to it["target_id"].asInt })
        run.settle(3000) { CommonDialog.dialog?.window?.decorView?.let { "This member has been blocked." in texts(it) } == true }
        // The result dialog must hold exactly these two texts, in this order.
        assertEquals(listOf("This member has been blocked.", "OK"), texts(CommonDialog.dialog!!.window!!.decorView))  // no fixed title
        assertEquals(emptyList<Any>(), kr.co.quasanex.youngkangapp.sign.shownUnderButtons())  // no bar without a word
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")  // the device's screen
    fun anAuthorsReviewTabIsTitledAsTheirReviewsAndItsHeaderCountsThem() {
        // Signs in as the second account to post as the author, then signs back in as the default
        // user, who views that author's profile.
        run.signIn("listener@example.com", "pass5678")  // the author writes a second review
        run.post("api/v1.1/action/contents/102/comments", """{"content":"봄 편이 더 따뜻했어요"}""")
        run.signIn()
        val (main, reviews) = openReviews()
        shown(reviews.requireView(), "귀로읽기")!!.performClick()
        run.settle(8000) { (main.supportFragmentManager.fragments.last() as? ProfileFragment)?.binding?.tabLayout?.tabCount == 2 }
        val profile = main.supportFragmentManager.fragments.last() as ProfileFragment
        profile.binding!!.tabLayout.getTabAt(1)!!.select()
        val page = { profile.childFragmentManager.fragments.filterIsInstance<review.ReviewListFragment>().lastOrNull() }
        run.settle(8000) { (page()?.adapter?.getOriginItemCount() ?: 0) > 2 }  // the sort header and the two reviews
        run.settle(2000)  // the page has slid in
        run.screenshot(main, "profile-reviews")
        // the bar's Back and its only way to report or block the member, each its word, readable
        assertEquals(listOf(R.string.desc_back, R.string.mine_report_or_block).map { run.app.getString(it) }, listOf(profile.binding!!.logo, profile.binding!!.menuIcon).map { run.seen(it) })
        // run.faint must report nothing anywhere in the toolbar.
        assertEquals(emptyList<String>(), run.faint(profile.binding!!.toolbar))
        assertEquals(listOf("This member's reviews"), texts(page()!!.binding.titleText))  // no word that there are none
        // The header must show the count of 2, for the seeded review and the one posted above.
        assertTrue(texts(page()!!.view).toString(), "2 reviews" in texts(page()!!.view))  // the server's total
    }

    @Test
    fun anAuthorsProfileListsTheContentsTheyRatedUnderItsStarTab() {
        run.signIn("listener@example.com", "pass5678")  // the author rates two contents
        // Stores the author's ratings of 4 for content 101 and 2 for content 102.
        run.post("api/v1.1/action/contents/101/stars", """{"rating":4}""")
        run.post("api/v1.1/action/contents/102/stars", """{"rating":2}""")
        run.signIn()
        val (main, reviews) = openReviews()
        shown(reviews.requireView(), "귀로읽기")!!.performClick()
        // Rereads, on each call, the view of the last StarListFragment in the top profile. It is
        // null until that profile and its tab exist.
        val page = { (main.supportFragmentManager.fragments.last() as? ProfileFragment)?.childFragmentManager?.fragments?.filterIsInstance<app.profile.ui.StarListFragment>()?.lastOrNull()?.view }
        run.settle(8000) { page()?.let { "조용한 항구 2: 봄" in texts(it) } == true }  // the star tab opens first
        // Both rated titles and a count of 2 ratings must be shown.
        assertTrue(texts(page()).toString(), listOf("조용한 항구", "조용한 항구 2: 봄", "2 ratings").all { it in texts(page()) })
        assertTrue(texts(page()).toString(), texts(page()).none { it == "Title" || it == "Footer" })  // the tab shows no word of its own
    }

    /**
     * Mirrors shown but visits children last to first and tests a view only after its children. It
     * therefore returns the last matching TextView in layout order, as needed where a dialog's
     * title and its button carry the same word.
     */
    private fun lastShown(v: View, text: String): View? {
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) lastShown(v.getChildAt(i), text)?.let { return it }
        return if (v is TextView && v.isShown && v.text.toString() == text) v else null
    }
}
