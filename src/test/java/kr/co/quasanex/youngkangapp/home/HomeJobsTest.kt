package kr.co.quasanex.youngkangapp.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.curation.CurationFragment
import app.home2.MainTabFragment
import app.myactivity.MyLibraryFragment
import app.search2.HomeSearchFragment
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.sign.spinners
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class HomeJobsTest {
    private val run = AppRun()

    init {
        // Robolectric keeps the player singleton between tests: it starts empty, as in a new process (a test plays a title)
        playback.PlaybackController.instance.apply { groupCode = ""; clipCode = ""; metadata = null; playInfo = null; isServiceStarted = false; mediaBrowser = null; mediaController = null }
    }

    @After
    fun stop() = run.stop()

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The nearest view at or above [v] that takes a tap, as the user's finger on [v] reaches it. */
    private fun tappable(v: View): View = generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }

    /** Lays the screen out as the 1080x2340 device would, lets the requests finish, and returns the texts shown in [within] (the whole screen when it gives none), each list scrolled row by row until [done]. */
    private fun texts(main: MainActivity, within: () -> View? = { null }, done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        run.settle(15_000) {
            val root = main.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 2340)
            val part = within() ?: root
            shown = views(part).filterIsInstance<TextView>().map { it.text.toString() }
            // the rows below the first screen: each list scrolled to each of its rows in turn
            for (list in views(part).filterIsInstance<RecyclerView>().filter { it.id == R.id.recycler_view2 && it.isShown }) {
                for (row in 0 until (list.adapter?.itemCount ?: 0)) {
                    list.scrollToPosition(row)
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
                    root.layout(0, 0, 1080, 2340)
                    shown = shown + views(list).filterIsInstance<TextView>().map { it.text.toString() }
                    if (done(shown)) return@settle true
                }
            }
            done(shown)
        }
        return shown
    }

    /** Texts as read: titles show no-break spaces. */
    /** Scrolls [list] up just so far that [v]'s foot lies inside it, as a user scrolls a control onto the page. */
    private fun scrollOnto(list: RecyclerView, v: View) =
        list.scrollBy(0, maxOf(0, IntArray(2).also { v.getLocationOnScreen(it) }[1] + v.height - IntArray(2).also { list.getLocationOnScreen(it) }[1] - list.height))

    private fun plain(texts: List<String>) = texts.map { it.replace('\u00A0', ' ').trim() }

    private fun top(main: MainActivity): Fragment? = main.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    private fun deepLink(link: String): MainActivity = run.openLink(link) as MainActivity

    /** The activities the loading indicators that show lie over. */
    private fun spinnerOwners() = spinners().map { (it.context as android.content.ContextWrapper).baseContext }

    /** Taps the home tab of [type], scrolled onto the screen along the tab strip as a user does; returns the tab's word. */
    private fun tapTabOf(main: MainActivity, type: kr.co.quasanex.youngkangapp.common.Common.MainTabType): String {
        val home = main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment
        val tab = home.binding!!.tabLayout.getTabAt(home.tabTypes.indexOf(type))!!.view
        home.binding!!.tabLayout.apply { scrollTo(maxOf(0, minOf(scrollX, tab.left), tab.right - width), 0) }
        val word = run.seen(tab)
        tab.performClick()
        return word
    }

    @Test
    fun bottomMenuSwitchesBetweenHomeSearchAndMyLibrary() {
        val main = run.launch() as MainActivity
        val bar = main.binding.bottomControllerView.binding
        // the bar's three rows show on the screen, each with its word
        assertEquals(listOf("Home", "Search", "My Library"), listOf(bar.rowThird, bar.rowFourth, bar.rowFifth).map { run.seen(it) })
        assertEquals(listOf<String>(), listOf(bar.rowThird, bar.rowFourth, bar.rowFifth).flatMap { run.faint(it) })  // the unselected words read too
        // over them the mini player's place says that nothing plays yet
        assertEquals("Nothing is playing. A title you play or read shows here.", run.seen(bar.viewBottomNothing))
        assertTrue(IntArray(2).also { bar.viewBottomNothing.getLocationOnScreen(it) }[1] < IntArray(2).also { bar.rowThird.getLocationOnScreen(it) }[1])
        val shown = { row: View -> row.performClick(); main.supportFragmentManager.executePendingTransactions(); top(main) }
        assertTrue(shown(bar.rowFifth) is MyLibraryFragment)
        assertTrue(shown(bar.rowFourth) is HomeSearchFragment)
        assertTrue(shown(bar.rowThird) is MainTabFragment)
    }

    @Test
    fun homeShowsItsSixTabsAndTheRecommendPageRows() {
        val main = run.launch() as MainActivity
        // the user's activity row of the Recommend page (its tabs, nothing played yet) and the new audiobooks' row
        val words = listOf("Recently played", "Saved", "Finished", "Nothing played yet. What you read and listen to shows here.", "New audiobooks")
        // titles show their spaces as no-break spaces
        val titles = listOf("차 한 잔의 안내서", "작은 습관의 힘").map { it.replace(' ', '\u00A0') }
        val shown = texts(main) { it.containsAll(words + titles) }
        val home = main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment
        assertEquals(6, home.binding!!.tabLayout.tabCount)
        assertTrue(shown.toString(), shown.containsAll(words))
        // the popular e-book and audiobook rows list the stand-in's contents by title
        assertTrue(shown.toString(), shown.containsAll(titles))
        // the taste row reads the user's gender and "Filter" and opens the taste sheet; under it the identity check's link
        val shownView = { id: Int -> views(main.window.decorView).firstOrNull { it.id == id && it.isShown } }
        texts(main) { shownView(R.id.title_d) != null }
        assertEquals(main.getString(R.string.verification_title), run.seen(shownView(R.id.title_d)!!))
        val taste = shownView(R.id.row)!!
        assertEquals(main.getString(R.string.gender_all) + " " + main.getString(R.string.search_header_filter), run.seen(taste))
        taste.performClick()
        run.settle(2000) { main.supportFragmentManager.findFragmentByTag("bottomSheet") != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("bottomSheet") is app.personalize.PersonalizeDialogFragment)
        (main.supportFragmentManager.findFragmentByTag("bottomSheet") as androidx.fragment.app.DialogFragment).dismiss()
        // the page's foot: its terms link opens the terms in the in-app browser
        val terms = { views(main.window.decorView).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == main.getString(R.string.terms_of_service) } }
        texts(main) { terms() != null }
        assertEquals(main.getString(R.string.terms_of_service), run.seen(terms()!!))
        terms()!!.performClick()
        run.settle(3000) { top(main) is PopupData }
        assertEquals(main.getString(R.string.desc_back), run.seen((top(main) as PopupData).binding.header.buttonBack!!))
    }

    @Test
    fun theRecommendPagesKidsRowShowsTheChildrensPopularBooks() {
        val main = run.launch() as MainActivity
        // the Recommend page's first row, the kids row, laid out at device size
        val row = { views(main.window.decorView).firstOrNull { it.id == R.id.view_main_hot_kids_v103 && it.isShown }?.parent as? View }
        val shown = { row()?.let(::views).orEmpty().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString().replace('\u00A0', ' ').trim() } }
        texts(main) { "별빛 탐험대" in shown() }
        // the stand-in's children's book (N17) fills it instead of the empty notice
        assertTrue(shown().toString(), "별빛 탐험대" in shown())
        assertTrue(shown().toString(), shown().none { it.startsWith("Nothing to show here yet") })
        // its link to the whole list shows on the screen with its word
        assertEquals("See all children's books", run.seen(row()!!.findViewById(R.id.root_layout)))
        // a book's cell reads its type (the server's service_type_title) and title only: no placeholder of the curation row's views ("Top", "Title", "Time curation background")
        val cell = views(row()!!).filterIsInstance<TextView>().first { it.isShown && it.text.toString().replace('\u00A0', ' ').trim() == "별빛 탐험대" }
            .let(::tappable)
        assertEquals("오디오북 별빛 탐험대", run.seen(cell).replace('\u00A0', ' ').trim())
    }

    @Test
    fun tappingTheWebNovelTabShowsItsPopularWebNovels() {
        val main = run.launch() as MainActivity
        val home = main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment
        val tab = home.tabTypes.indexOf(kr.co.quasanex.youngkangapp.common.Common.MainTabType.WEBNOVEL)
        assertEquals("Web novel", tapTabOf(main, kr.co.quasanex.youngkangapp.common.Common.MainTabType.WEBNOVEL))
        val page = home.pagerAdapter!!.webNovelFragment
        // the texts of the web novel page only (the other pages stay attached beside it); titles show no-break spaces
        val words = listOf("달빛 검객", "Web novels of the week")  // a popular web novel, and the week's row by its title
        val shown = plain(texts(main, { page.view }) { plain(it).containsAll(words) })
        assertEquals(tab, home.binding!!.viewPager.currentItem)
        assertTrue(shown.toString(), shown.containsAll(words))
        // the listed row shows on the screen and no row's empty notice is drawn over the page's rows
        assertTrue(run.seen(tappable(views(page.requireView()).filterIsInstance<TextView>().first { it.isShown && it.text.toString().replace('\u00A0', ' ').trim() == "달빛 검객" })).contains("달빛"))
        assertTrue(views(page.requireView()).none { it.id == R.id.top_layout && it.isShown })
        // the keyword header: a tapped keyword chip turns on the button that searches the chosen keywords
        val chip = { views(page.requireView()).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == "#무협" }?.let(::tappable) }
        texts(main, { page.view }) { chip() != null }
        assertEquals("#무협", run.seen(chip()!!))
        chip()!!.performClick()
        val submit = page.requireView().findViewById<View>(R.id.left_icon_view)
        // scrolled up from under the page's foot, as the user scrolls to it
        val rows = views(page.requireView()).filterIsInstance<RecyclerView>().first { it.id == R.id.recycler_view2 && it.isShown }
        repeat(3) {
            scrollOnto(rows, submit)
            run.settle(300)
        }
        assertTrue(submit.isEnabled)
        assertEquals(main.getString(R.string.keyword_submit_enabled), run.seen(submit))
    }

    @Test
    fun tappingTheClassTabShowsItsPopularClass() {
        val main = run.launch() as MainActivity
        val home = main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment
        assertEquals(emptyList<Any>(), spinnerOwners())  // Home's first page has loaded: no loading indicator stays
        assertEquals("Class", tapTabOf(main, kr.co.quasanex.youngkangapp.common.Common.MainTabType.KLASS))
        // its contents are on their way (their answer runs on this thread, not yet given a turn): the loading indicator shows over Home
        assertEquals(listOf(main), spinnerOwners())
        val page = home.pagerAdapter!!.klassFragment
        // the class page's popular section lists the stand-in's class by title
        val popular = { (page.tabSectionAdapter?.binding?.root?.let(::views) ?: emptyList()).filterIsInstance<TextView>().map { it.text.toString().replace('\u00A0', ' ') } }
        texts(main) { "기초 드로잉" in popular() }
        assertTrue(popular().toString(), "기초 드로잉" in popular())
        // the popular row's one cell, scrolled back to, is the class itself, not the "see all" card
        views(page.requireView()).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(0) }
        run.settle(500)
        assertTrue(run.seen(page.tabSectionAdapter!!.binding!!.secondList.getChildAt(0)).replace('\u00A0', ' ').contains("기초 드로잉"))
        assertTrue(views(page.requireView()).none { it.id == R.id.top_layout && it.isShown })
        // once they have come the indicator is gone
        run.settle(3000) { spinners().isEmpty() }
        assertEquals(emptyList<Any>(), spinnerOwners())
        // the same after a title's link has opened the player (its content info's answer lowers the count the player raised):
        // Home opened again shows no indicator, and its Web novel page's load shows it over Home until the contents come
        val media = org.robolectric.Robolectric.buildService(kr.co.quasanex.youngkangapp.player.playback.MediaService::class.java).create().get()
        org.robolectric.Shadows.shadowOf(run.app).setComponentNameAndServiceForBindService(android.content.ComponentName(run.app, media.javaClass),
            media.onBind(android.content.Intent(androidx.media.MediaBrowserServiceCompat.SERVICE_INTERFACE)))  // the media service binds, as on a device
        run.launch(android.content.Intent(run.app, kr.co.quasanex.youngkangapp.scene.activity.LandingActivity::class.java).setData(android.net.Uri.parse("welaaa://audiobook_play/b100003")))
        val again = deepLink("welaaa://home")
        assertEquals(emptyList<Any>(), spinnerOwners())
        assertEquals("Web novel", tapTabOf(again, kr.co.quasanex.youngkangapp.common.Common.MainTabType.WEBNOVEL))
        assertEquals(listOf(again), spinnerOwners())
        run.settle(10_000) { spinners().isEmpty() }
        assertEquals(emptyList<Any>(), spinnerOwners())
    }

    @Test
    fun curationLinkOpensTheCurationWithItsContents() {
        val main = deepLink("welaaa://ebook_curation/12")
        run.settle(10_000) { ((top(main) as? CurationFragment)?.adapter?.itemCount ?: 0) > 2 }
        val list = (top(main) as CurationFragment).binding!!.recyclerView
        // its title and its two e-books, each row scrolled to and laid out at device size (titles show no-break spaces)
        val shown = (0 until list.adapter!!.itemCount).flatMap { row ->
            list.scrollToPosition(row)
            main.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 2340) }
            views(list).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString().replace('\u00A0', ' ').trim() }
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("주말에 읽기 좋은 책", "차 한 잔의 안내서", "관찰 노트")))
        // the header bar's Back and the curation's title, and the title inset from the screen's edge
        assertEquals(main.getString(R.string.desc_back), run.seen((top(main) as CurationFragment).headerView!!.buttonBack!!))
        assertEquals("${main.getString(R.string.desc_back)} 주말에 읽기 좋은 책", run.seen((top(main) as CurationFragment).headerView!!))
        list.scrollToPosition(0)
        run.settle(300)
        val title = views(list).filterIsInstance<TextView>().first { it.isShown && it.text.toString().replace('\u00A0', ' ').trim() == "주말에 읽기 좋은 책" }
        assertTrue(IntArray(2).also { title.getLocationOnScreen(it) }[0] >= 48)
        // tapping a content row, which reads its title, opens that content's detail
        val row = views(list).filterIsInstance<TextView>().first { it.text.toString().replace('\u00A0', ' ').trim() == "관찰 노트" }.let(::tappable)
        assertEquals("관찰 노트", run.seen(row).replace('\u00A0', ' ').trim())
        row.performClick()
        run.settle(3000) { top(main) is kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment }
        assertTrue(top(main).toString(), top(main) is kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment)
    }

    @Test
    fun theAudiobookRecommendLinkListsTheRecommendedAudiobooksUnderItsTabs() {
        val main = deepLink("welaaa://audiobook_recommend")
        val page = { (top(main) as? app.zzim.ConnectTabFragment)?.view }
        val shown = plain(texts(main, page) { "작은 습관의 힘" in plain(it) })
        val tabs = page()!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Audiobooks", "Classes"), (0 until tabs.tabCount).map { run.seen(tabs.getTabAt(it)!!.view) })
        assertTrue(shown.toString(), shown.containsAll(listOf("조용한 항구", "작은 습관의 힘")))
        // the header bar's Back and title do not overlap
        val header = page()!!.findViewById<kr.co.quasanex.youngkangapp.common.view.HeaderView>(R.id.view111)
        assertEquals(main.getString(R.string.desc_back), run.seen(header.buttonBack!!))
        assertTrue(IntArray(2).also { header.textTitle!!.getLocationOnScreen(it) }[0] >= header.buttonBack!!.width)
        assertEquals("Recommended", header.textTitle!!.text.toString())
        // a row reads the title, star average and comment count its adapter sets after their labels, and no word it never fills
        val row = views(page()!!).filterIsInstance<TextView>().first { it.isShown && it.id == R.id.footer_view && it.text.toString().replace('\u00A0', ' ') == "작은 습관의 힘" }.let(::tappable)
        assertEquals("작은 습관의 힘 ${main.getString(R.string.detail_rating)} 0.0 ${main.getString(R.string.detail_tab_reviews)} 0", run.seen(row).replace('\u00A0', ' '))
        // the list starts right under the tabs (no empty band), and Back returns to the home screen
        assertEquals(IntArray(2).also { tabs.getLocationOnScreen(it) }[1] + tabs.height, IntArray(2).also { views(page()!!).first { it.id == R.id.recycler_view2 }.getLocationOnScreen(it) }[1])
        header.buttonBack!!.performClick()
        run.settle(3000) { top(main) is MainTabFragment }
        assertTrue(top(main).toString(), top(main) is MainTabFragment)
    }

    @Test
    fun eventLinkOpensTheEventBoardInTheInAppBrowser() {
        val main = deepLink("welaaa://event")
        run.settle(2000)
        val page = top(main) as PopupData
        assertEquals("Events", page.requireView().findViewById<TextView>(R.id.text_title).text.toString())
        val web = views(page.requireView()).filterIsInstance<android.webkit.WebView>().first()
        assertEquals(kr.co.quasanex.youngkangapp.common.Common.WEB_URL + "board/event", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        // the header bar spans the screen over the page, its Back at the start
        assertEquals(main.getString(R.string.desc_back), run.seen(page.binding.header.buttonBack!!))
        assertEquals(1080, page.binding.header.width)
    }

    @Test
    fun newFeatureLinkOpensThatNoticeInTheInAppBrowser() {
        val main = deepLink("welaaa://new_feature/42")
        run.settle(2000)
        val web = views((top(main) as PopupData).requireView()).filterIsInstance<android.webkit.WebView>().first()
        assertEquals(kr.co.quasanex.youngkangapp.common.Common.WEB_URL + "board/new-feature?id=42", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun recommendPageAllRowListsThePopularContentsOfEveryKind() {
        val main = run.launch() as MainActivity
        val home = main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment
        val row = { home.pagerAdapter!!.homeFragment.allTabAdapter?.binding?.root?.let(::views).orEmpty().filterIsInstance<TextView>().map { it.text.toString().replace('\u00A0', ' ') } }
        texts(main) { "달빛 검객" in row() }
        // the type-less popular list: the web novel and the class stand beside the books
        assertTrue(row().toString(), row().containsAll(listOf("달빛 검객", "기초 드로잉")))
        // the themes row shows the themes APIMainTheme brings, each cell read by its title, scrolled onto the screen; a tap opens that theme's page
        val list = home.pagerAdapter!!.homeFragment.binding!!.recyclerView
        val onScreen = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }.let { it[1] >= 0 && it[1] + v.height <= 2340 } }
        val theme = { name: String -> val cell = { views(list).firstOrNull { v -> v.isShown && v.contentDescription == name && onScreen(v) } }
            cell() ?: (0 until 40).firstNotNullOf { list.scrollBy(0, 1000); run.settle(300) { cell() != null }; cell() } }
        assertEquals("바다 이야기", run.seen(theme("바다 이야기")))
        assertEquals("one themes title, none over an empty row", 1, views(list).count { it.isShown && (it as? TextView)?.text == main.getString(R.string.tap_bar_home) })
        val weekend = theme("조용한 주말")
        scrollOnto(list, weekend)  // wholly onto the page
        run.settle(300)
        assertEquals("조용한 주말", run.seen(weekend))
        weekend.performClick()
        run.settle(5000) { (top(main) as? CurationFragment)?.view?.let(::views).orEmpty().any { (it as? TextView)?.text?.toString() == "조용한 주말" } }
        assertEquals("${main.getString(R.string.desc_back)} 조용한 주말", run.seen((top(main) as CurationFragment).headerView!!))
    }

    /** The Recommend page's ranked cells show and read out each content's type as the server names it (service_type_title). */
    @Test
    fun theRecommendPagesRankedCellsShowTheirContentsType() {
        val main = run.launch() as MainActivity
        val home = main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment
        val row = { home.pagerAdapter!!.homeFragment.allTabAdapter?.binding?.root?.let(::views).orEmpty() }
        // the two most played: the web novel and the audiobook, each cell read as its rank, type, title and author
        val cells = listOf("1, 웹소설, 달빛 검객, 류하진", "2, 오디오북, 작은 습관의 힘, 오민준")
        texts(main) { row().map { it.contentDescription?.toString() }.containsAll(cells) }
        assertTrue(row().mapNotNull { it.contentDescription }.toString(), row().map { it.contentDescription?.toString() }.containsAll(cells))
        // and its type label shows the same word
        for ((cell, type) in cells.zip(listOf("웹소설", "오디오북")))
            assertTrue(views(row().first { it.contentDescription == cell }).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == type })
    }

    /** The Recommend page shows the highlights readers shared as cards (HighlightSection) and the title data's top-100 curation as cards (CurationHolder). */
    @Test
    fun theRecommendPageShowsSharedHighlightCardsAndTheTop100Cards() {
        run.signIn("family@example.com", "pass0004")  // a reader's highlights in two books, which the page's random pick shares
        for ((book, words) in listOf("e200001" to "찻잎은 두 번 우린다", "e200002" to "산책길의 돌을 세었다"))
            run.post("api/v1.0/action/viewer/highlight", """{"bookId":"$book","clipCode":"${book}_001","page":0,"data":[{"bookId":"$book","clipCode":"${book}_001",
                "highlightId":"h-$book","content":"$words","style":"highlight_blue","startOffset":0,"endOffset":10,"order":1,"page":0,"chapter":1,"percent":40,
                "href":"OEBPS/chapter1.xhtml","chapterTitle":"1장"}]}""")
        kr.co.quasanex.youngkangapp.common.Pref.welaaaAuth = null  // the page as anyone sees it
        val main = run.launch() as MainActivity
        val page = (main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment).pagerAdapter!!.homeFragment
        val shared = listOf("찻잎은 두 번 우린다", "산책길의 돌을 세었다")
        val top100 = listOf("달빛 검객", "작은 습관의 힘", "기초 드로잉", "차 한 잔의 안내서")  // curation 21's contents
        val shown = plain(texts(main, { page.view }) { plain(it).containsAll(shared + top100) })
        assertTrue(shown.toString(), shown.containsAll(shared + top100))
        // each section scrolled onto the screen as the user scrolls the page
        val list = page.binding!!.recyclerView
        val onScreen = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }.let { it[0] >= 0 && it[0] + v.width <= 1080 && it[1] >= 0 && it[1] + v.height <= 2340 } }
        fun scrollTo(found: () -> View?): View {
            for (position in 0 until list.adapter!!.itemCount) { found()?.takeIf(onScreen)?.let { return it }; list.scrollToPosition(position); run.settle(300) }
            return found()!!
        }
        val card = scrollTo { page.childFragmentManager.fragments.filterIsInstance<app.main.fragment.HighlightCardFragment>().mapNotNull { it.binding?.cardViewRoot }.firstOrNull { it.isShown && onScreen(it) } }
        // a highlight's card shows its sentence, book and author
        val word = run.seen(card)
        assertTrue(word, word.startsWith("찻잎은 두 번 우린다 차 한 잔의 안내서 이다온") || word.startsWith("산책길의 돌을 세었다 관찰 노트 최유나"))
        // a top-100 card reads its copy and title
        val topCard = scrollTo { views(list).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is app.main.ContentCardAdapter }?.getChildAt(0) }
        assertTrue(run.seen(topCard), top100.any { run.seen(topCard).replace('\u00A0', ' ').contains(it) })
        // two cards: its Save card keeps the title in a reader's list; a tap on the card opens the title's detail
        run.signIn()
        fun cardOf(title: String): View = scrollTo { views(list).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is app.main.ContentCardAdapter }?.let { row ->
            (0 until row.adapter!!.itemCount).firstNotNullOfOrNull { p -> row.scrollToPosition(p); run.settle(300)
                row.layoutManager!!.findViewByPosition(p)?.takeIf { onScreen(it) && title in plain(listOf(run.seen(it)))[0] } } } }
        fun detail() = (main.supportFragmentManager.fragments.last() as? kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment)?.view
            ?.let { v -> plain(views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }) }.orEmpty()
        for ((title, id) in listOf("달빛 검객" to 301, "기초 드로잉" to 401)) {
            val save = cardOf(title).findViewById<View>(R.id.view6)
            assertEquals("Save", run.seen(save))
            run.screenshot(main, "top100-$id")
            tappable(save).performClick()
            val saved = { run.serverState().getAsJsonArray("zzims")?.any { it.asJsonObject["content_id"].asInt == id } == true }
            run.settle(5000, saved)
            assertTrue(title, saved() && detail().isEmpty())
            tappable(cardOf(title)).performClick()
            run.settle(5000) { title in detail() }
            assertTrue(detail().toString(), title in detail())
            main.onBackPressedDispatcher.onBackPressed()
            run.settle(1000)
        }
    }

    /** Taps the home tab of the given type, which shows the word [name], and returns a reader of the texts on that tab's page only. */
    private fun tapTab(main: MainActivity, type: kr.co.quasanex.youngkangapp.common.Common.MainTabType, name: String): () -> View? {
        val home = main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment
        assertEquals(name, tapTabOf(main, type))
        val page = home.pagerAdapter!!.getPage(home.tabTypes.indexOf(type))!!
        return { page.view }
    }

    @Test
    fun tappingTheKidsTabShowsTheToddlerAndChildContents() {
        val main = run.launch() as MainActivity
        val onPage = tapTab(main, kr.co.quasanex.youngkangapp.common.Common.MainTabType.KIDS, "Kids")
        // the stand-in's N16 (toddler) and N17 (child) audiobooks, each in its age row
        val shown = plain(texts(main, onPage) { plain(it).containsAll(listOf("아기 곰의 하루", "별빛 탐험대")) })
        assertTrue(shown.toString(), shown.containsAll(listOf("아기 곰의 하루", "별빛 탐험대")))
    }

    @Test
    fun tappingTheAudiobookTabShowsItsLineBannersAndPopularAudiobooks() {
        val main = run.launch() as MainActivity
        val shown = tapTab(main, kr.co.quasanex.youngkangapp.common.Common.MainTabType.AUDIOBOOK, "Audiobook")
        val page = (main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment).pagerAdapter!!.audiobookFragment
        // the stand-in's two audiobook banners of type 2 (the top line banner) are the cards of the section's pager, the first one shown
        val section = { shown()?.let(::views).orEmpty().filterIsInstance<app.main.section.ListSection>().firstOrNull { it.isShown } }
        val onScreen = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[0] in 0 until 1080 }
        val card = { section()?.let(::views).orEmpty().firstOrNull { it.isShown && it.contentDescription == "조용한 항구 완결" && onScreen(it) } }
        texts(main) { card() != null }
        assertEquals(listOf("조용한 항구 완결", "하루 10분 습관 듣기"), section()!!.items!!.map { (it as kr.co.quasanex.youngkangapp.connection.request.APIMainBanner.BannerData).title })
        assertEquals("조용한 항구 완결", run.seen(card()!!))
        // behind its picture the card takes the banner's own colour (bg_color, six hex digits), not white
        assertEquals(0xff1b3a57.toInt(), card()!!.findViewById<androidx.cardview.widget.CardView>(R.id.card2).cardBackgroundColor.defaultColor)
        // the audiobook page's popular section lists the stand-in's most played audiobook by title
        val popular = { page.tabSectionAdapter?.binding?.root?.let(::views).orEmpty().filterIsInstance<TextView>().map { it.text.toString().replace('\u00A0', ' ') } }
        texts(main) { "작은 습관의 힘" in popular() }
        assertTrue(popular().toString(), "작은 습관의 힘" in popular())
        // a tap on the banner opens what it links to (its action): the audiobook's detail
        views(page.requireView()).filterIsInstance<RecyclerView>().filter { it.isShown }.forEach { it.scrollToPosition(0) }
        run.settle(1000) { card() != null }
        tappable(card()!!).performClick()
        fun detail() = (main.supportFragmentManager.fragments.last() as? kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment)?.view
            ?.let { v -> plain(views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }) }.orEmpty()
        run.settle(5000) { "조용한 항구" in detail() }
        assertTrue(detail().toString(), "조용한 항구" in detail())
    }

    @Test
    fun theSearchTabsPopularKeywordsShowAndATapSearchesIt() {
        val main = run.launch() as MainActivity
        val fm = main.supportFragmentManager
        val word = { id: Int -> run.app.getString(id) }
        assertEquals("Search", run.seen(main.binding.bottomControllerView.binding.rowFourth))
        main.binding.bottomControllerView.binding.rowFourth.performClick()
        fm.executePendingTransactions()
        // the Search tab's search bar shows at the top with its hint; a tap opens the search screen
        val searchTab = fm.fragments.last { it is HomeSearchFragment } as HomeSearchFragment
        val bar = searchTab.binding!!.cardView
        assertEquals(word(R.string.misc_search_hint), run.seen(bar))
        // under it the new e-book banner with its close, the categories' title and its first category, All, each with the code's word
        val tabView = searchTab.requireView()
        val allCategory = { views(tabView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == word(R.string.common_all) } }
        run.settle(5000) { allCategory() != null }
        val close = tabView.findViewById<View>(R.id.right_title_text)
        assertEquals(word(R.string.close), run.seen(close))
        assertEquals(word(R.string.words_new_ebooks_banner) + " " + word(R.string.close), run.seen(close.parent as View))
        assertEquals(word(R.string.common_all), run.seen(tappable(allCategory()!!)))
        assertTrue(views(tabView).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == word(R.string.searchCategoryTitle) })
        bar.performClick()
        run.settle(3000) { fm.fragments.any { it is app.search2.SearchRequest } }
        val search = fm.fragments.last { it is app.search2.SearchRequest } as app.search2.SearchRequest
        val input = search.binding!!.layoutSearchBar
        // the stand-in's popular queries, as ranked rows of the search screen's suggestions
        val shown = texts(main) { it.containsAll(listOf("습관", "항구", "드로잉")) }
        assertTrue(shown.toString(), shown.containsAll(listOf("습관", "항구", "드로잉")))
        run.screenshot(main, "search-suggestions")
        // the bar: back, the field with its hint, clear and search, each on the screen with its word
        assertEquals(listOf(word(R.string.misc_search_back), word(R.string.misc_search_hint), word(R.string.misc_search_go)),
            listOf(input.imageViewBack, input.editTextSearch, input.buttonSearch).map { run.seen(it) })
        views(main.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.recycler_view2 && it.isShown }.forEach { it.scrollToPosition(0) }
        run.settle(500)
        val keyword = views(main.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "항구" }
            .let(::tappable)
        assertTrue(run.seen(keyword).contains("항구"))
        keyword.performClick()
        run.settle(3000) { run.serverState().getAsJsonArray("searches")?.any { it.asJsonObject["q"].asString == "항구" } == true }
        // the tapped keyword fills the search box and is searched; the results list shows its book on the screen
        assertEquals("항구", input.editTextSearch.text.toString())
        assertTrue(run.serverState().getAsJsonArray("searches")?.toString(), run.serverState().getAsJsonArray("searches")?.any { it.asJsonObject["q"].asString == "항구" } == true)
        val results = search.binding!!.recyclerViewContents
        run.settle(3000) { views(results).filterIsInstance<TextView>().any { it.isShown && it.text.toString().replace('\u00A0', ' ').contains("조용한 항구") } }
        run.screenshot(main, "search-results")
        val row = views(results).filterIsInstance<TextView>().first { it.isShown && it.text.toString().replace('\u00A0', ' ').contains("조용한 항구") }
            .let(::tappable)
        assertTrue(run.seen(row).replace('\u00A0', ' ').contains("조용한 항구"))
        // clear empties the field and brings the suggestions back
        assertEquals(word(R.string.misc_search_clear), run.seen(input.buttonClear))
        input.buttonClear.performClick()
        run.settle(500)
        assertEquals("", input.editTextSearch.text.toString())
        // back closes the search; the Search tab lists the word among the recent searches
        input.imageViewBack.performClick()
        run.settle(3000) { fm.fragments.none { it is app.search2.SearchRequest } }
        val tab = fm.fragments.last { it is HomeSearchFragment } as HomeSearchFragment
        val chip = { views(tab.requireView()).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == "항구" } }
        run.settle(5000) { chip() != null }
        assertEquals("항구", run.seen(chip()!!))
        run.screenshot(main, "search-tab-recent")
    }

    @Test
    fun tappingTheEbookTabShowsItsEbooksAndARowsBookOpensItsDetail() {
        val main = run.launch() as MainActivity
        val onPage = tapTab(main, kr.co.quasanex.youngkangapp.common.Common.MainTabType.EBOOK, "E-book")
        val books = listOf("차 한 잔의 안내서", "관찰 노트")
        val shown = plain(texts(main, onPage) { plain(it).containsAll(books) })
        assertTrue(shown.toString(), shown.containsAll(books))
        val home = main.supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment
        val page = home.pagerAdapter!!.getPage(home.tabTypes.indexOf(kr.co.quasanex.youngkangapp.common.Common.MainTabType.EBOOK))!!
        // tapping the book on its row opens its detail
        views(page.requireView()).filterIsInstance<TextView>().first { it.isShown && it.text.toString().replace('\u00A0', ' ').trim() == "관찰 노트" }
            .let(::tappable).performClick()
        run.settle(3000) { top(main)?.javaClass?.simpleName?.contains("Detail") == true }
        assertTrue(top(main).toString(), top(main)?.javaClass?.simpleName?.contains("Detail") == true)
    }

    /** On the list's category filter sheet every word reads against its row and the picked chip stands apart, over two
     *  picks; the card's sheet shows Close's word, not only for the screen reader. */
    @Test
    fun theFilterSheetsWordsReadAndItsPickStandsApartAndTheCardsSheetShowsClose() {
        val main = deepLink("welaaa://audiobook_list/110/NEW")
        val list = { top(main) as? app.search2.SearchRequest }
        val header = { list()!!.binding!!.headerPanel }
        val filter = { list()?.childFragmentManager?.fragments?.filterIsInstance<app.category.ui2.CategoryBottomSheet>()?.firstOrNull() }
        // the chips of the opened section (오디오북: All, 소설, 자기계발)
        val chips = { filter()?.view?.let(::views).orEmpty().filter { it.isShown && it.id == R.id.cell_category_main_v3 }.flatMap(::views).filterIsInstance<TextView>() }
        for ((picked, next) in listOf("소설" to "자기계발", "자기계발" to "소설")) {
            run.settle(5000) { list()?.binding?.headerPanel?.cardView?.isEnabled == true && header().textViewTitle.text.toString() == picked }
            assertEquals("오디오북 › $picked", run.seen(header().cardView))
            assertEquals(main.getString(R.string.talkback_category_filter), run.seen(header().imageViewMajorCategoryFilter))
            header().imageViewMajorCategoryFilter.performClick()
            run.settle(5000) { chips().any { it.text.toString() == next } }
            assertEquals(main.getString(R.string.close), run.seen(filter()!!.requireView().findViewById(R.id.image_view5)))  // the sheet's own close
            assertEquals(listOf<String>(), run.faint(filter()!!.requireView()))
            val (pick, others) = chips().partition { it.text.toString() == picked }
            assertTrue(others.isNotEmpty() && others.none { it.currentTextColor == pick.single().currentTextColor })
            tappable(chips().first { it.text.toString() == next }).performClick()  // a new list of that category
        }
        run.settle(5000) { list()?.binding?.headerPanel?.cardView?.isEnabled == true && header().textViewTitle.text.toString() == "소설" }
        assertEquals("오디오북 › 소설", run.seen(header().cardView))
        header().cardView.performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag("bottomSheetMiddleCategoryFilter") as app.category.ui2.CategoryDetailSheet? }
        run.settle(5000) { sheet()?.view?.isShown == true }
        val close = sheet()!!.binding.imageView
        val word = views(sheet()!!.requireView()).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == main.getString(R.string.close) }
        val box = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("Close shows no word", word != null && run.seen(word) == "Close" && box(close).contains(box(word)) && run.faint(word).isEmpty())
    }

    /** A list link's page heads its list with Back, the category's title and its category card (no placeholder words); Back returns home. */
    @Test
    fun listLinksHeadTheirListWithTheCategoryAndBack() {
        for ((link, title, card) in listOf(Triple("welaaa://audiobook_list/110/NEW", "소설", "오디오북 › 소설"), Triple("welaaa://ebook_list/130/DAILY_HOT", "취미·에세이", "취미·에세이"))) {
            val main = deepLink(link)
            run.settle(3000) { top(main) is app.search2.SearchRequest }
            val header = (top(main) as app.search2.SearchRequest).binding!!.headerPanel
            run.settle(5000) { header.textViewTitle.text.toString() == title }  // the category's answer fills it
            assertTrue(header.textViewTitle.isShown && header.textViewTitle.text.toString() == title)
            assertEquals(card, run.seen(header.cardView))
            assertEquals(main.getString(R.string.desc_back), run.seen(header.imageViewBack))
            header.imageViewBack.performClick()
            run.settle(3000) { top(main) is MainTabFragment }
            assertTrue(top(main).toString(), top(main) is MainTabFragment)
        }
    }

    /** The list's category card opens its middle categories; a chip picked and confirmed lists that category's titles, the card reads it and stays open to
     *  the next pick (after 전체 too), and the sort row reads the sheet's sort, popularity, over the link's Newest. */
    @Test
    fun aCategoryPickedInTheCardsSheetListsItsTitles() {
        val main = deepLink("welaaa://audiobook_list/110/NEW")
        run.settle(3000) { top(main) is app.search2.SearchRequest }
        val list = top(main) as app.search2.SearchRequest
        val header = list.binding!!.headerPanel
        run.settle(5000) { header.cardView.isEnabled }
        // the category filter's sheet lists the middle categories as chips a finger can tap
        assertEquals(main.getString(R.string.talkback_category_filter), run.seen(header.imageViewMajorCategoryFilter))
        header.imageViewMajorCategoryFilter.performClick()
        val filter = { list.childFragmentManager.fragments.filterIsInstance<app.category.ui2.CategoryBottomSheet>().firstOrNull() }
        val filterChip = { filter()?.view?.let { views(it) }?.filterIsInstance<TextView>()?.firstOrNull { it.isShown && it.text.toString() == "자기계발" } }
        run.settle(5000) { filterChip() != null }
        assertTrue(run.seen(filterChip()!!) == "자기계발" && filterChip()!!.height >= 48 * main.resources.displayMetrics.density)
        // its own Close shows its word and closes it
        val close = filter()!!.requireView().findViewById<View>(R.id.image_view5)
        assertEquals(main.getString(R.string.close), run.seen(close))
        close.performClick()
        run.settle(3000) { filter() == null }
        assertEquals(null, filter())
        for ((pick, card, titles) in listOf(Triple("자기계발", "오디오북 › 자기계발", listOf("작은 습관의 힘")), Triple("전체", "오디오북", listOf("조용한 항구", "작은 습관의 힘")),
                Triple("소설", "오디오북 › 소설", listOf("조용한 항구")))) {
            header.cardView.performClick()
            val sheet = { main.supportFragmentManager.findFragmentByTag("bottomSheetMiddleCategoryFilter") as app.category.ui2.CategoryDetailSheet? }
            val chip = { sheet()?.view?.let { views(it) }?.filterIsInstance<TextView>()?.firstOrNull { it.isShown && it.text.toString() == pick }?.let(::tappable) }
            run.settle(5000) { chip() != null }
            // the chips, Close and the confirm show with their words, big enough for a finger
            assertTrue(run.seen(chip()!!) == pick && chip()!!.height >= 48 * main.resources.displayMetrics.density)
            assertEquals(listOf(main.getString(R.string.close), main.getString(R.string.confirm)), listOf(sheet()!!.binding.imageView, sheet()!!.binding.cardView).map { run.seen(it) })
            chip()!!.performClick()
            sheet()!!.binding.cardView.performClick()
            val shown = { plain(views(list.binding!!.recyclerViewContents).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }) }
            val others = listOf("조용한 항구", "작은 습관의 힘") - titles
            run.settle(5000) { sheet() == null && run.seen(header.cardView) == card && shown().containsAll(titles) && others.none { it in shown() } }
            assertEquals(card, run.seen(header.cardView))
            assertTrue(shown().toString(), shown().containsAll(titles) && others.none { it in shown() })
            assertTrue("the card after $pick", header.cardView.isEnabled)
            assertEquals(main.getString(R.string.talkback_category_filter), run.seen(header.imageViewMajorCategoryFilter))
            val sortRow = run.seen(list.binding!!.recyclerViewContents.findViewHolderForAdapterPosition(0)!!.itemView)
            assertTrue(sortRow, main.getString(R.string.search_header_sort) + " " + main.getString(R.string.search_sort_daily_hot) in sortRow)
            run.screenshot(main, "list-of-$pick")
        }
    }
}
