package kr.co.quasanex.youngkangapp.epub

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import app.databinding.ContentItemBinding4
import app.badge.EpubSettingsFragment
import app.databinding.AbstractTabLayoutBinding
import app.epub.viewer.EpubViewerFragment
import app.epub.viewer.EpubViewerFragment2
import app.viewer.dialog.ViewerSettingsDialogFragment
import app.badge.StyleSettingsFragment
import app.reader.settings.ViewerSettingsDialog
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.EpubSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import app.databinding.AbstractRecyclerBinding
import app.viewer.dialog.BottomInfoDialogFragment
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import org.junit.Assert.assertTrue
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import android.view.ViewGroup
import android.widget.TextView
import app.badge.HighlightBookmarkFragment
import app.badge.HighlightSaveDialog
import app.databinding.TabPagerBaseBinding2
import app.databinding.BookmarkItemBinding2
import app.databinding.EpubThemeBinding
import app.epub.viewer.NoteListFragment
import app.databinding.AppBarCoordinatorBinding
import app.databinding.MoreTextProgressBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import kr.co.quasanex.youngkangapp.tts.model.OnnxFileState
import app.databinding.AppBarListBinding
import app.databinding.BookItemBinding
import app.databinding.SelectableItemBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubBookmarkListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubMemoFragment
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kr.co.quasanex.youngkangapp.sign.dialogButtons
import kr.co.quasanex.youngkangapp.sign.dialogWords

/** The reader's settings, records, popular highlights, search, sharing and read-aloud, from an e-book link. */
@RunWith(RobolectricTestRunner::class)
// texts measured and drawn as on a device, in every test: a JVM that also makes a LEGACY sandbox for some of them has two
// sandboxes on one native runtime, and its CI run died (exit 1) with that mix
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class EpubJobsTest {
    private val run = AppRun()
    /** The reader's activity, which the test closes as the system does after finish(). */
    private lateinit var screen: ActivityController<ViewerMainActivity>

    @After
    fun stop() {
        // a reader left open keeps its book in the app's singletons, and the next test's link would not download it;
        // a closed one (finished, stopped) is destroyed too, or its collectors act on the next test's reader
        if (::screen.isInitialized && !screen.get().isDestroyed) (if (screen.get().isFinishing) screen else screen.pause().stop()).destroy()
        // the reader's local highlights and reading history stay in the process-wide database Robolectric keeps between tests; a new install has none
        kotlinx.coroutines.runBlocking { kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource.getInstance(run.app).run { deleteAllEpubHighlights("e200001", Pref.welaaaUserId); deleteAllEpubHistory() } }
        run.stop()
    }

    /** Signs in and buys the membership in the store (the test's own purchase), as the server then knows it. */
    private fun becomeMember() {
        run.signIn()
        run.post("__test/purchases", """{"token":"t1","paid":true}""")
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
    }

    /** The reader on welaaa://ebook_play/[code], reached as EpubReadTest does. */
    private fun openReader(code: String = "e200001"): EpubViewerFragment {
        run.signIn()
        screen = Robolectric.buildActivity(ViewerMainActivity::class.java, run.openBook(code)).setup()
        run.settle(2000)
        return screen.get().supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment
    }

    private fun menuItems(reader: EpubViewerFragment) =
        DataBindingUtil.getBinding<ContentItemBinding4>(reader.binding!!.viewerBottomMenuLayout.getChildAt(0))!!

    private fun pages(reader: EpubViewerFragment) = reader.childFragmentManager.fragments.filterIsInstance<EpubViewerFragment2>()

    @Test
    fun theSettingsSheetAlignsTheTextStoresItAndAppliesItToThePages() {
        val reader = openReader()
        assertTrue(pages(reader).isNotEmpty())
        assertEquals("Text style", run.seen(menuItems(reader).itemTwo))  // the bottom menu's second item, on the screen
        menuItems(reader).itemTwo.performClick()
        run.settle(1000)
        val sheet = reader.childFragmentManager.findFragmentByTag("dialog_epub_look_align") as ViewerSettingsDialogFragment
        val look = sheet.childFragmentManager.fragments.filterIsInstance<StyleSettingsFragment>().single()
        val size = look.viewModel.settingManager.fontSize.value.progress
        fun mark(circle: View) = ((circle as android.widget.ImageView).drawable.current as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        assertTrue(mark(look.binding!!.circleViewFourth) != mark(look.binding!!.circleViewFirst))  // the chosen background (White) is marked, Beige not
        assertEquals(listOf("Less", "More"), listOf(EpubValueControllerView.getMinusButtonOf(look.binding!!.fontSizeController), EpubValueControllerView.getPlusButtonOf(look.binding!!.fontSizeController)).map { run.seen(it) })
        EpubValueControllerView.getPlusButtonOf(look.binding!!.fontSizeController).performClick()  // font size one up
        val align = DataBindingUtil.getBinding<AbstractTabLayoutBinding>(sheet.requireView())!!.tabLayout.getTabAt(1)!!.view
        assertEquals("정렬", run.seen(align))
        align.performClick()
        run.settle(1000)
        val left = sheet.childFragmentManager.fragments.filterIsInstance<EpubSettingsFragment>().single().binding!!.leftIcon
        assertEquals(run.app.getString(R.string.reader_settings_align_left), run.seen(left))
        left.performClick()
        run.settle(2000)
        val stored = Pref.setting.toJsonModel(EpubSetting::class.java)!!.cssSetting
        assertTrue(stored.align is EpubAlign.Left)
        assertEquals(size + 1, stored.fontSize.progress)
        val shown = pages(reader).mapNotNull { it.webView }
        assertTrue(shown.isNotEmpty() && shown.all { it.setting.align is EpubAlign.Left })
    }

    /** A page colour chosen in the look sheet colours the reader's top bar as well, and the next one chosen again. */
    @Test
    fun theReadersTopBarTakesEachPageColourChosenInTheLookSheet() {
        val reader = openReader()
        assertEquals("Text style", run.seen(menuItems(reader).itemTwo))
        assertTrue(run.tap(menuItems(reader).itemTwo))
        run.settle(1000)
        val sheet = reader.childFragmentManager.findFragmentByTag("dialog_epub_look_align") as ViewerSettingsDialogFragment
        val look = sheet.childFragmentManager.fragments.filterIsInstance<StyleSettingsFragment>().single().binding!!
        val bar = reader.binding!!.seekBarContainer
        for ((circle, colour) in listOf(look.circleViewThird to R.color.chalk_bg_navi, look.circleViewFourth to R.color.white_bg_navi)) {  // chalk, then white again
            assertTrue(run.tap(circle))
            run.settle(1000)
            val drawn = android.graphics.Bitmap.createBitmap(bar.width, bar.height, android.graphics.Bitmap.Config.ARGB_8888).also { bar.draw(android.graphics.Canvas(it)) }
            assertEquals(run.app.getColor(colour), drawn.getPixel(bar.width - 1, bar.height - 1))
        }
    }

    /** The words of a font list's cells as the user sees them, each scrolled onto the screen in turn. */
    private fun fontLabels(list: androidx.recyclerview.widget.RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.scrollToPosition(it); run.settle(300)
        run.seen(list.findViewHolderForAdapterPosition(it)!!.itemView)
    }

    /** The settings' font list (the look sheet): the book's own, the system's and the app's fonts by name; a picked one is the font of the page the WebView gets. */
    @Test
    fun theLookSheetsFontListOffersTheAppsFontsAndAPickedOneStylesThePage() {
        val reader = openReader()
        assertEquals("Text style", run.seen(menuItems(reader).itemTwo))
        menuItems(reader).itemTwo.performClick()
        run.settle(1000)
        val sheet = reader.childFragmentManager.findFragmentByTag("dialog_epub_look_align") as ViewerSettingsDialogFragment
        val look = sheet.childFragmentManager.fragments.filterIsInstance<StyleSettingsFragment>().single().binding!!
        val fonts = look.listView
        look.root.scrollTo(0, fonts.bottom)  // the look page scrolled down to its fonts
        run.settle(300)
        assertEquals(listOf("원본", "시스템 폰트", "KoPub 바탕", "KoPub 바탕 볼드", "마루부리 볼드", "엄마까투리", "KoPub 돋움", "KoPub 돋움 볼드", "Line 시드 볼드"), fontLabels(fonts))
        assertEquals(listOf<String>(), (0 until 9).flatMap { fonts.scrollToPosition(it); run.settle(300); run.faint(fonts.findViewHolderForAdapterPosition(it)!!.itemView) })  // each name reads on its cell
        for ((at, file) in listOf(6 to "dotum/KoPubWorld_Dotum_Pro_Light.otf", 4 to "maru/MaruBuri-Bold.otf")) {
            fonts.scrollToPosition(at); run.settle(300)
            fonts.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            run.settle(2000)
            val page = shadowOf(pages(reader).first { it.pageIndex == 0 }.webView!!).lastLoadDataWithBaseURL.data
            assertTrue(page, "src: url('file:///android_asset/fonts/$file')" in page)
        }
    }

    /** The viewer settings (menu item 5): scrolling as the page turn is stored when the sheet closes and turns the pages vertically. */
    @Test
    fun theViewerSettingsSheetSwitchesToScrollingStoresItAndTurnsThePagerVertical() {
        val reader = openReader()
        assertEquals("Settings", run.seen(menuItems(reader).itemFive))
        menuItems(reader).itemFive.performClick()
        run.settle(1000)
        val sheet = reader.parentFragmentManager.findFragmentByTag("dialog_epub_viewer") as ViewerSettingsDialog
        assertEquals(run.app.getString(R.string.reader_settings_scroll), run.seen(sheet.binding.textViewPageTurningScroll))
        sheet.binding.textViewPageTurningScroll.performClick()
        assertEquals(run.app.getString(R.string.close), run.seen(sheet.binding.button))
        sheet.binding.button.performClick()  // the close button
        run.settle(2000)
        assertTrue(Pref.setting.toJsonModel(EpubSetting::class.java)!!.cssSetting.method is ViewerPageTurningMethod.Scroll)
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, reader.binding!!.viewPager.orientation)
    }

    /** The bottom info: the viewer settings' bottom-info row opens its choice; the type applied (progress) puts the read percent at the reader's bottom. */
    @Test
    fun theBottomInfoChosenInTheViewerSettingsShowsAtTheReadersBottom() {
        becomeMember()  // a preview has no bottom bar
        val reader = openReader()
        assertEquals("Settings", run.seen(menuItems(reader).itemFive))
        menuItems(reader).itemFive.performClick()
        run.settle(1000)
        val sheet = reader.parentFragmentManager.findFragmentByTag("dialog_epub_viewer") as ViewerSettingsDialog
        assertEquals(run.app.getString(R.string.reader_settings_bottom_info), run.seen(sheet.binding!!.layoutBottomInfoType))
        sheet.binding!!.layoutBottomInfoType.performClick()
        run.settle(1000)
        val choice = sheet.childFragmentManager.findFragmentByTag("dialog_bottom_info") as BottomInfoDialogFragment
        val list = DataBindingUtil.getBinding<AbstractRecyclerBinding>(choice.requireView())!!
        list.recyclerView.scrollToPosition(1)  // the second type: progress
        run.settle(500)
        val progress = list.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(run.app.getString(R.string.bottom_info_progress), run.seen(progress))
        progress.performClick()
        assertEquals(run.app.getString(R.string.confirm), run.seen(list.countText))
        list.countText.performClick()  // apply
        assertEquals(run.app.getString(R.string.close), run.seen(sheet.binding!!.button))
        sheet.binding!!.button.performClick()  // the close button
        pages(reader).first { it.pageIndex == 0 }.webView!!.scrollTo("scroll", 0, 2000)  // the page script's report of where the page is
        run.settle(2000)
        assertTrue(Pref.setting.toJsonModel(EpubSetting::class.java)!!.bottomInfoType is BottomInfoType.Progress)
        val percent = reader.binding!!.percentText.text.toString()  // the reader's read percent
        assertTrue(percent.matches(Regex("\\d+%")))
        assertEquals(View.VISIBLE, reader.binding!!.textViewBottomLeftProgress.visibility)
        assertEquals(percent, reader.binding!!.textViewBottomLeftProgress.text.toString())
        assertEquals(View.GONE, reader.binding!!.textViewBottomRightProgress.visibility)
    }

    /** The progress sync: closing the reader (its close button, then the system pauses the screen) posts where the reader is. */
    @Test
    fun closingTheReaderPostsTheReadingProgress() {
        val reader = openReader()
        // a reader an earlier test of this JVM left may have posted its place as this one opened
        val before = run.serverState().getAsJsonArray("viewer_progress").deepCopy()
        assertEquals("Close", run.seen(reader.binding!!.closeButton))  // the top bar's first button
        reader.binding!!.closeButton.performClick()
        // without a membership the reader asks first; its OK button closes
        assertEquals(listOf("Close the book", "Cancel"), run.dialogButtons())
        CommonDialog.dialog!!.findViewById<View>(R.id.btnCommonOk).performClick()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop()  // the system's part after finish()
        run.settle(3000) { run.serverState().getAsJsonArray("viewer_progress").any { it !in before } }
        val posted = run.serverState().getAsJsonArray("viewer_progress").single { it !in before }.asJsonObject  // the row closing posted
        assertEquals("e200001_001_preview", posted.get("clip_code").asString)  // a non-member reads the preview clip
    }

    /** Closes the open reader by its close button and opens the book again by its link (downloaded now, so straight to a new reader). */
    private fun reopen(): EpubViewerFragment {
        val close = (screen.get().supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment).binding!!.closeButton
        assertEquals("Close", run.seen(close))
        close.performClick()
        CommonDialog.dialog?.findViewById<View>(R.id.btnCommonOk)?.performClick()  // a non-member is asked first
        screen.pause().stop().destroy()  // the system's part after finish()
        val again = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://ebook_play/e200001"))) as ViewerMainActivity
        @Suppress("UNCHECKED_CAST")  // the controller Robolectric made it with, for @After
        screen = org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(again)) as ActivityController<ViewerMainActivity>
        return again.supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment
    }

    /** A book closed by its close button opens again by its link, and the new reader shows its pages, at the chapter where the member left it. */
    @Test
    fun aClosedBookOpensAgainInANewReader() {
        becomeMember()  // a preview keeps no reading history
        Pref.epubCoachVersion = 1  // the coach marks seen on an earlier visit
        val first = openReader()
        fun tapPage(at: Int) { pages(first).first { it.pageIndex == at }.webView!!.onClickBody(180, 300); run.settle(1000) }  // the page script's report of a tap on the page's middle
        tapPage(0)  // the bars hide for reading
        first.binding!!.viewPager.currentItem = 2  // swiped on to the third chapter
        run.settle(1500)
        pages(first).first { it.pageIndex == 2 }.webView!!.scrollTo("scroll", 0, 2000)  // the page script's report of where the page is
        tapPage(2)  // the bars come back
        val reader = reopen()
        fun shown() = pages(reader).any { "<h1>" in it.viewerViewModel.epub.value.html }  // a chapter as the book server serves it
        run.settle(3000) { shown() }
        assertTrue(shown())
        assertEquals(2, reader.binding!!.viewPager.currentItem)  // the third chapter's page, as the reader's history on the device keeps it
    }

    /**
     * Read-aloud at device size: on an e-reader (the device voice reads) a member's listen item puts read-aloud's bar in the
     * menu's place, its play/pause, voices and exit on the screen; the exit brings the menu back.
     */
    @Test
    fun readAloudsBarShowsItsControlsAndItsExitBringsTheMenuBack() {
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        org.robolectric.shadows.ShadowBuild.setModel("crema S")
        becomeMember()
        Pref.epubCoachVersion = 1  // the coach marks seen on an earlier visit
        val reader = openReader()
        Pref.ttsType = """{"name":"common_tts"}"""
        assertEquals("Listen", run.seen(menuItems(reader).itemOne))
        menuItems(reader).itemOne.performClick()
        run.settle(3000)
        run.screenshot(screen.get(), "EpubReadAloud")
        val bar = reader.binding!!
        assertEquals("Pause", run.seen(bar.ttsPlayButton))
        assertEquals(listOf("Previous sentence", "Next sentence"), listOf(bar.imageViewTtsPrev, bar.imageViewTtsNext).map { run.seen(it) })
        val voices = bar.recyclerViewTtsVoice  // a voice's name under its picture (its description, "Voice, JUNG_MIN", is the screen reader's)
        assertEquals("독서앰버서더 박정민", run.seen(voices.getChildAt(0)))
        val device = kr.co.quasanex.youngkangapp.common.Common.ttsModels().size  // the device's voices follow the AI voices
        voices.scrollToPosition(device + 1)
        run.settle(500)
        assertEquals(listOf("남성", "여성"), (device..device + 1).map { run.seen(voices.findViewHolderForAdapterPosition(it)!!.itemView) })
        assertEquals(run.app.getString(R.string.epub_tts_exit), run.seen(bar.textViewTtsExit))
        // its settings button opens the read-aloud settings sheet: the speed ruler's ticks, set to the voice's speed
        assertTrue(run.seen(bar.viewTTSListening).startsWith(run.app.getString(R.string.epub_tts_settings)))
        bar.viewTTSListening.performClick()
        run.settle(1000)
        val speed = (reader.parentFragmentManager.findFragmentByTag("dialog_tts_setting") as ui.ruler.RulerBottomSheetDialog).binding!!
        assertTrue(run.seen(speed.rulerView).split(" ").containsAll(listOf("0.9", "1.0", "1.1")))
        assertEquals("1.0x", speed.captionText.text.toString())
        // its back, the reset to 1.0x and the parentheses switch, each on the screen with its word
        assertEquals(listOf("Back", "Reset speed", "Read text in parentheses"), listOf(speed.backButton, speed.thumbnailView, speed.toggleSwitch).map { run.seen(it) })
        speed.backButton.performClick()
        bar.textViewTtsExit.performClick()
        run.settle(1000)
        assertEquals(View.GONE, bar.bottomTtsView.visibility)
        assertEquals("Listen", run.seen(menuItems(reader).itemOne))
    }

    /**
     * Read-aloud on a phone: the AI voice can't start here (README), so Listen offers its download; after the download
     * read-aloud's bar shows, and Listen never offers it again.
     */
    @Test
    fun onAPhoneListenOffersTheVoiceDownloadOnceThenReadsAloud() {
        becomeMember()
        Pref.epubCoachVersion = 1
        val reader = openReader()
        assertEquals("Listen", run.seen(menuItems(reader).itemOne))
        menuItems(reader).itemOne.performClick()
        run.settle(1000)
        val offer = CommonDialog.dialog!!
        assertEquals("Download the voice", offer.findViewById<TextView>(R.id.dialogViewTitle).text.toString())
        assertEquals("Download", run.seen(offer.findViewById(R.id.btnCommonOk)))
        offer.findViewById<View>(R.id.btnCommonOk).performClick()
        run.settle(1000)  // the download (the bundled list) ends and read-aloud starts
        run.screenshot(screen.get(), "EpubPhoneReadAloud")
        assertFalse(offer.isShowing)
        assertEquals("Pause", run.seen(reader.binding!!.ttsPlayButton))
        assertEquals(run.app.getString(R.string.epub_tts_exit), run.seen(reader.binding!!.textViewTtsExit))
        reader.binding!!.textViewTtsExit.performClick()
        run.settle(1000)
        assertEquals("Listen", run.seen(menuItems(reader).itemOne))
        menuItems(reader).itemOne.performClick()  // Listen again: no second offer
        run.settle(1000)
        assertFalse(CommonDialog.dialog!!.isShowing)
        assertEquals("Pause", run.seen(reader.binding!!.ttsPlayButton))
    }

    /** Stores a highlight of the open book on the stand-in as the reader's record sync posts it. */
    private fun postHighlight(content: String) {
        val book = EpubManager.instance.bookId
        val body = """{"chapter":1,"title":"1. 물 끓이기","data":[{"bookId":"$book","content":"$content","style":"yellow","chapter":1,"clipCode":"e200001_001","startOffset":0,"endOffset":9}]}"""
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + "api/v1.0/action/record/highlight?bookId=$book"))
            .header("Content-Type", "application/json").header("Authorization", "Bearer " + Pref.welaaaAuth!!.access_token)
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(body)).build()
        assertEquals(200, java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString()).statusCode())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the records screen with the reader's records item (the third of its bottom menu). */
    private fun openRecords(reader: EpubViewerFragment): HighlightBookmarkFragment {
        // Robolectric leaves the activity's base context unmarked (CONTEXT_TYPE_ACTIVITY = 2), so it has no display
        screen.get().baseContext.javaClass.getDeclaredField("mContextType").apply { isAccessible = true }.setInt(screen.get().baseContext, 2)
        assertEquals("Notes", run.seen(menuItems(reader).itemThree))
        menuItems(reader).itemThree.performClick()
        run.settle(1000)
        return screen.get().supportFragmentManager.fragments.filterIsInstance<HighlightBookmarkFragment>().single()
    }

    /**
     * The records screen opens on the book's popular highlights, as the server counts them; a row's play icon has the AI voice
     * read it (HotHighlightTTSManager synthesizes it). The AI voice has no model here (README): what the user gets is no sound,
     * the row's text prepared with no audio file and the row not marked as being read.
     */
    @Test
    fun theRecordsScreenShowsTheBooksPopularHighlightsFromTheServerAndReadsOneAloud() {
        val reader = openReader()
        postHighlight("물은 한 번 끓여 식힌다")
        val records = openRecords(reader)
        run.settle(5000) { "물은 한 번 끓여 식힌다" in texts(records.requireView()) }
        val shown = texts(records.requireView())
        assertTrue(shown.contains("물은 한 번 끓여 식힌다") && shown.contains("10회 미만 저장"))
        val list = records.childFragmentManager.fragments.filterIsInstance<EpubHotHighlightListFragment>().single()
        val row = DataBindingUtil.getBinding<AppBarCoordinatorBinding>(list.requireView())!!.recyclerView.getChildAt(0)
        val listen = DataBindingUtil.getBinding<MoreTextProgressBinding>(row)!!.leftIcon
        assertEquals(run.app.getString(R.string.reader_menu_listen), run.seen(listen))
        assertEquals("Share", run.seen(DataBindingUtil.getBinding<MoreTextProgressBinding>(row)!!.rightIcon))  // the reader's rows offer their share
        listen.performClick()
        run.settle(3000) { list.ttsManager.ttsList.singleOrNull()?.state is OnnxFileState.Prepared }
        val read = list.ttsManager.ttsList.single()
        assertTrue(read.state is OnnxFileState.Prepared && read.info.text == "물은 한 번 끓여 식힌다" && read.filePath == null)
        assertTrue(list.viewModel.hotHighlights.value.none { it.isTTSPlaying })
    }

    /** The records screen's highlight tab, once its list shows one chapter card. */
    private fun highlightTab(records: HighlightBookmarkFragment): NoteListFragment {
        val tab = DataBindingUtil.getBinding<TabPagerBaseBinding2>(records.requireView())!!.tabLayout.getTabAt(0)!!.view
        assertTrue(run.seen(tab), run.seen(tab).endsWith("Highlights"))
        tab.performClick()
        fun list() = records.childFragmentManager.fragments.filterIsInstance<NoteListFragment>().singleOrNull()
        run.settle(5000) { list()?.binding?.pageList?.childCount == 1 }
        return list()!!
    }

    /** The records screen's highlight tab lists the server's highlights: one chapter card showing its highlighted text. */
    @Test
    fun theRecordsHighlightTabListsTheHighlightsFromTheServer() {
        val reader = openReader()
        postHighlight("녹차는 낮은 온도에서 우린다")
        val records = openRecords(reader)
        assertEquals("Back", run.seen(DataBindingUtil.getBinding<TabPagerBaseBinding2>(records.requireView())!!.imageView))  // the screen's back, its word drawn over it
        val list = highlightTab(records)
        assertEquals(View.VISIBLE, list.binding.pageList.visibility)
        val card = list.binding.pageList.getChildAt(0) as ViewGroup
        assertTrue("1. 물 끓이기" in texts(card))
        val rows = card.getChildAt(1)  // the chapter's record rows, open as the list comes
        assertEquals(View.VISIBLE, rows.visibility)
        assertTrue("녹차는 낮은 온도에서 우린다" in texts(rows))
        val date = DataBindingUtil.getBinding<BookItemBinding>(((rows as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0))!!.regDateTextView.text.toString()
        assertTrue(date, date.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))  // when it was saved, to the minute
    }

    /** The highlight tab's count shows the highlights over their chapters: one highlight in one chapter is "1 / 1". */
    @Test
    fun theRecordsHighlightTabCountsTheHighlightsOverTheirChapters() {
        val reader = openReader()
        postHighlight("녹차는 낮은 온도에서 우린다")
        val list = highlightTab(openRecords(reader))
        assertTrue(list.binding.contentNumbers.isShown)
        assertEquals("1 / 1", list.binding.contentNumbers.text.toString())
    }

    /**
     * Two highlights of a page saved on the server (by another install's Notes list) are drawn when a fresh install opens the book: once the
     * page script has laid the page out, it is handed their ranges and ids, and the memo icon; the box's Delete on one leaves the other on the server.
     */
    @Test
    fun aHighlightOnTheServerIsDrawnWhenThePageOpens() {
        becomeMember()  // a preview is the preview clip's, with no highlights
        run.post("api/v1.0/action/record/highlight?bookId=e200001", """{"chapter":1,"title":"1. 물 끓이기","data":[{"bookId":"e200001","clipCode":"e200001_001",
            "highlightId":"h9","content":"녹차는 낮은 온도에서 우린다","style":"highlight_yellow","startOffset":60,"endOffset":75,"order":1,"page":0,"chapter":1,"memo":"80도"},
            {"bookId":"e200001","clipCode":"e200001_001","highlightId":"h10","content":"보이차는 두 번 씻어 우린다","style":"highlight_pink","startOffset":90,"endOffset":103,"order":2,"page":0,"chapter":1}]}""")
        EpubManager.instance.bookId = ""  // a fresh install has opened no book before
        val reader = openReader()
        val page = pages(reader).first { it.pageIndex == 0 }
        val web = page.webView!!
        web.scrollTo("scroll", 0, 2000)  // the page script's report that the page is laid out at its place
        run.settle(3000) { "setHighlights" in shadowOf(web).lastLoadedUrl.orEmpty() }
        val drawn = shadowOf(web).lastLoadedUrl.orEmpty()  // the reader's own and, as a member's page marks the popular highlights, the same ones again
        for (own in listOf("60${'$'}75${'$'}1${'$'}highlight_yellow${'$'}h9", "90${'$'}103${'$'}2${'$'}highlight_pink${'$'}h10")) assertEquals(drawn, 2, drawn.split(own).size - 1)
        run.settle(2000) { "setHighlightMemoImage" in shadowOf(web).lastEvaluatedJavascript.orEmpty() }  // and its memo gets the icon of the white colour set
        assertEquals("javascript:setHighlightMemoImage('wico_indc_memo_white.png', 'h9')", shadowOf(web).lastEvaluatedJavascript)
        run.screenshot(screen.get(), "EpubHighlightsOfAFreshInstall")
        web.onClickHighlight("type:textContent|90${'$'}103${'$'}2${'$'}highlight_pink${'$'}h10", "보이차는 두 번 씻어 우린다", 20, 40, 220, 60)
        run.settle(1000) { page.popupPresenter.popupWindow?.isShowing == true }
        val delete = DataBindingUtil.getBinding<app.databinding.ItemStatusBinding>(page.textSelectionLargeBox.getChildAt(0))!!.durationText
        assertEquals("Delete", run.seen(delete))
        delete.performClick()
        run.settle(1000) { "deleteThisHighlight" in shadowOf(web).lastLoadedUrl.orEmpty() }
        web.deleteThisHighlight("type:textContent|90${'$'}103${'$'}2${'$'}highlight_pink${'$'}h10")  // the page script's report of it
        run.settle(5000) { posted("highlight").size != 2 }
        assertEquals(listOf("h9"), posted("highlight").map { it.getAsJsonObject("dto").get("highlightId").asString })
    }

    /** In the reader: a popular highlight on the page (as the page script reports its tap) opens its sheet, whose "go to" turns the reader to it. */
    @Test
    fun aPopularHighlightsSheetTurnsTheReaderToIt() {
        becomeMember()
        run.post("api/v1.0/action/viewer/highlight", """{"bookId":"e200001","clipCode":"e200001_001","page":0,"data":[{"bookId":"e200001","clipCode":"e200001_001",
            "highlightId":"h7","content":"홍차는 끓는 물로 우린다","style":"highlight_yellow","startOffset":0,"endOffset":12,"order":1,"page":0,"chapter":1,"percent":60}]}""")
        val reader = openReader()
        val page = pages(reader).first { it.webView != null }
        run.settle(3000) { page.bookViewModel.highlightSaveStateView.value.isNotEmpty() }
        page.webView!!.onClickHighlight("type:textContent|0${'$'}12${'$'}1${'$'}highlight_dotted${'$'}h7", "홍차는 끓는 물로 우린다", 10, 10, 200, 30)
        run.settle(1000)
        val sheet = page.childFragmentManager.findFragmentByTag("dialog_hot_highlight") as HighlightSaveDialog
        assertEquals("Close", run.seen(sheet.binding!!.buttonClose))
        assertEquals("Go to it in the book", run.seen(sheet.binding!!.textViewGoToHotHighlight))
        sheet.binding!!.textViewGoToHotHighlight.performClick()
        run.settle(1000)
        val target = EpubManager.instance.getPageToFraction(0.6)
        assertTrue(target > 0)
        assertEquals(target, reader.binding!!.viewPager.currentItem)
    }

    /** In the reader: another reader's popular highlight, saved from its sheet, is drawn in the reader's colour on the page and posted as the reader's own. */
    @Test
    fun aPopularHighlightSavedFromItsSheetBecomesTheReadersOwn() {
        run.signIn("family@example.com", "pass0004")  // the other reader's highlight
        run.post("api/v1.0/action/viewer/highlight", """{"bookId":"e200001","clipCode":"e200001_001","page":0,"data":[{"bookId":"e200001","clipCode":"e200001_001",
            "highlightId":"h8","content":"홍차는 끓는 물로 우린다","style":"highlight_blue","startOffset":0,"endOffset":12,"order":1,"page":0,"chapter":1,"percent":60}]}""")
        becomeMember()
        val page = pages(openReader()).first { it.webView != null }
        val web = page.webView!!
        run.settle(3000) { page.bookViewModel.highlightSaveStateView.value.isNotEmpty() }
        web.onClickHighlight("type:textContent|0${'$'}12${'$'}1${'$'}highlight_dotted${'$'}h8", "홍차는 끓는 물로 우린다", 10, 10, 200, 30)
        run.settle(1000)
        val sheet = page.childFragmentManager.findFragmentByTag("dialog_hot_highlight") as HighlightSaveDialog
        assertEquals(theme.WhiteColorSet, sheet.binding!!.mMenuItem)  // the sheet takes the reader's colour set
        assertEquals(run.app.getString(R.string.hot_highlight_save), run.seen(sheet.binding!!.secondContainer))
        sheet.binding!!.secondContainer.performClick()
        run.settle(2000) { "highlightSelectionByElementId" in shadowOf(web).lastLoadedUrl.orEmpty() }
        assertTrue(shadowOf(web).lastLoadedUrl!!.contains("highlightSelectionByElementId('highlight_yellow', '0${'$'}12${'$'}1${'$'}highlight_blue${'$'}h8')"))
        web.onReceiveHighlights("""{"content":"홍차는 끓는 물로 우린다","rangy":"type:textContent|0${'$'}12${'$'}1${'$'}highlight_yellow${'$'}h8"}""")  // the page script's report of it
        fun mine() = posted("highlight").filter { it.get("user_id").asInt == 1 }
        run.settle(5000) { mine().isNotEmpty() }
        assertEquals("홍차는 끓는 물로 우린다", mine().single().getAsJsonObject("dto").get("content").asString)
    }

    /** A mail link tapped in a page, on a device with no mail app, is dropped and the reader stays open. */
    @Test
    fun aMailLinkInAPageWithNoMailAppLeavesTheReaderOpen() {
        val web = pages(openReader()).first { it.webView != null }.webView!!
        shadowOf(run.app).checkActivities(true)  // no app on the device takes the link
        val tap = object : android.webkit.WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:help@mail.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap))
        run.settle(500)
        assertFalse(screen.get().isFinishing)
    }

    /** Selects [text] on the reader's first page as the page script reports it: the page and its selection menu. */
    private fun select(text: String): Pair<EpubViewerFragment2, BookmarkItemBinding2> {
        val page = pages(openReader()).first { it.webView != null }
        page.webView!!.onContextMenu(text, 10, 10, 30, 200)
        run.settle(1000) { page.popupPresenter.popupWindow?.isShowing == true }
        val box = (page.popupPresenter.popupWindow!!.contentView as ViewGroup).getChildAt(0) as ViewGroup  // the selection box
        return page to DataBindingUtil.getBinding(box.getChildAt(0))!!
    }

    /** The stand-in's [kind] records (bookmark or highlight) as the reader's sync posted them. */
    private fun posted(kind: String) = run.serverState().getAsJsonArray("records")?.map { it.asJsonObject }
        ?.filter { it.get("kind").asString == kind }.orEmpty()

    /** The selection menu's highlight item marks the selection; the page script's report of it is posted, and the records screen lists it. */
    @Test
    fun aSelectionsHighlightItemPostsTheHighlightWhichTheRecordsList() {
        becomeMember()
        val (page, menu) = select("녹차는 낮은 온도에서 우린다")
        assertEquals("Highlight", run.seen(menu.iconView))  // its word on its colour
        menu.iconView.performClick()
        val web = page.webView!!
        run.settle(2000) { shadowOf(web).lastLoadedUrl.orEmpty().contains("highlightSelection('Yellow')") }
        web.onReceiveHighlights("""{"content":"녹차는 낮은 온도에서 우린다","rangy":"type:textContent|0${'$'}14${'$'}1${'$'}Yellow${'$'}h1"}""")
        run.settle(5000) { posted("highlight").isNotEmpty() }
        val dto = posted("highlight").single().getAsJsonObject("dto")
        assertEquals("녹차는 낮은 온도에서 우린다", dto.get("content").asString)
        assertEquals("h1", dto.get("highlightId").asString)
        assertEquals("e200001_001", dto.get("clipCode").asString)  // the clip the reader's sync asks for
        web.onClickBody(180, 300)  // a tap on the page's middle brings back the bars the selection hid
        run.settle(1000)
        assertTrue("녹차는 낮은 온도에서 우린다" in texts(highlightTab(openRecords(page.parentFragment as EpubViewerFragment)).binding.pageList))
    }

    /**
     * A highlight row's menu on the records screen adds a memo (typed on the memo screen), which the server keeps and the row
     * shows; its delete item, confirmed, deletes the highlight from the server and the list.
     */
    @Test
    fun aHighlightRowsMenuAddsAMemoAndDeletesTheHighlight() {
        becomeMember()
        val reader = openReader()
        postHighlight("녹차는 낮은 온도에서 우린다")
        val records = openRecords(reader)
        highlightTab(records)
        fun rows() = records.childFragmentManager.fragments.filterIsInstance<NoteListFragment>().single().binding.pageList  // the list's view, made again after the memo screen
        fun menu(item: String) {  // the first row's menu button, then the item
            val row = ((rows().getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
            val button = DataBindingUtil.getBinding<BookItemBinding>(row.getChildAt(0))!!.buttonMenu
            assertEquals("More", run.seen(button))
            button.performClick()
            val items = ArrayList<View>()
            shadowOf(run.app).latestPopupWindow.contentView.findViewsWithText(items, item, View.FIND_VIEWS_WITH_TEXT)
            items.single().performClick()
            run.settle(1000)
        }
        menu("Add note")
        val memo = screen.get().supportFragmentManager.fragments.filterIsInstance<EpubMemoFragment>().single()
        memo.binding.editTextMemo.setText("70도에서 2분")
        assertEquals("Save", run.seen(memo.binding.buttonSave))
        memo.binding.buttonSave.performClick()
        run.settle(5000) { "70도에서 2분" in texts(rows()) }
        assertEquals("70도에서 2분", posted("highlight").single().getAsJsonObject("dto").get("memo").asString)
        assertTrue("70도에서 2분" in texts(rows()))
        menu("Delete highlight")
        assertEquals(listOf("OK", "Cancel"), run.dialogButtons())
        CommonDialog.dialog!!.findViewById<View>(R.id.btnCommonOk).performClick()
        run.settle(5000) { posted("highlight").isEmpty() && "녹차는 낮은 온도에서 우린다" !in texts(rows()) }
        assertTrue(posted("highlight").isEmpty())
        assertFalse("녹차는 낮은 온도에서 우린다" in texts(rows()))
    }

    /** A tap on a highlight row itself offers its delete; confirmed, the highlight leaves the server and the list. */
    @Test
    fun aTapOnAHighlightRowDeletesThatHighlight() {
        becomeMember()
        val reader = openReader()
        postHighlight("녹차는 낮은 온도에서 우린다")
        val records = openRecords(reader)
        highlightTab(records)
        val rows = records.childFragmentManager.fragments.filterIsInstance<NoteListFragment>().single().binding.pageList
        ((rows.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf("Notice", "Delete this highlight? This cannot be undone."), dialogWords())
        assertEquals(listOf("Delete", "Cancel"), run.dialogButtons())
        CommonDialog.dialog!!.findViewById<View>(R.id.btnCommonOk).performClick()
        run.settle(5000) { posted("highlight").isEmpty() && "녹차는 낮은 온도에서 우린다" !in texts(rows) }
        assertTrue(posted("highlight").isEmpty())
        assertFalse("녹차는 낮은 온도에서 우린다" in texts(rows))
    }

    /** A tap on one's own highlight (the page script's report, with nothing selected before) opens the highlight box over it. */
    @Test
    fun aTapOnOnesOwnHighlightOpensItsBox() {
        val page = pages(openReader()).first { it.webView != null }
        page.webView!!.onClickHighlight("type:textContent|0${'$'}12${'$'}1${'$'}highlight_yellow${'$'}h3", "홍차는 끓는 물로 우린다", 10, 10, 200, 30)
        run.settle(1000) { page.popupPresenter.popupWindow?.isShowing == true }
        assertTrue(page.popupPresenter.popupWindow!!.isShowing)
        assertSame(page.textSelectionLargeBox, (page.popupPresenter.popupWindow!!.contentView as ViewGroup).getChildAt(0))
        // each button's word names what its tap runs: copy, search the book, delete, share the text, the share sheet
        val box = DataBindingUtil.getBinding<app.databinding.ItemStatusBinding>(page.textSelectionLargeBox.getChildAt(0))!!
        assertEquals(listOf("Copy", "Search content", "Delete", "Share text", "Share"),
            listOf(box.subtitleText, box.titleText, box.durationText, box.dateText, box.statusText).map { run.seen(it) })
        // the box's window holds just its cells: two rows 8dp apart, and the one unit (1dp) the popup adds
        assertEquals(box.root.findViewById<View>(R.id.view_epub_text_selection_box_large_row2).bottom + 3, page.popupPresenter.popupWindow!!.height)
    }

    /** The box of a tapped highlight carries its sentence: Share text sends it, Search content searches the book for it. */
    @Test
    fun aTappedHighlightsBoxSharesAndSearchesItsSentence() {
        val reader = openReader()
        val page = pages(reader).first { it.webView != null }
        val box = DataBindingUtil.getBinding<app.databinding.ItemStatusBinding>(page.textSelectionLargeBox.getChildAt(0))!!
        fun tap(button: View, word: String) {
            page.webView!!.onClickHighlight("type:textContent|0${'$'}13${'$'}1${'$'}highlight_green${'$'}h7", "보이차는 두 번 씻어 우린다", 20, 40, 220, 60)
            run.settle(1000) { page.popupPresenter.popupWindow?.isShowing == true }
            assertEquals(word, run.seen(button))
            button.performClick()
            run.settle(1000)
        }
        tap(box.dateText, "Share text")
        val chooser = shadowOf(run.app).nextStartedActivity
        assertEquals("보이차는 두 번 씻어 우린다", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        tap(box.titleText, "Search content")
        val sheet = reader.childFragmentManager.findFragmentByTag("dialog_search_content") as app.badge.SearchBottomSheet
        assertEquals("보이차는 두 번 씻어 우린다", run.seen((sheet.binding as app.databinding.SearchBinding).searchInput))
    }

    /** A member's bookmark button bookmarks the top of the page (as the page script finds it) and posts it. */
    @Test
    fun theBookmarkButtonStoresAndPostsABookmark() {
        val records = openRecords(bookmarkThePage())
        val dto = posted("bookmark").single().getAsJsonObject("dto")
        assertEquals("물은 한 번 끓여 식힌다", dto.get("content").asString)
        assertEquals(3, dto.get("startTagIndex").asInt)
        // its row on the records screen: a tap asks before moving (Cancel stays), the menu's delete asks, then deletes it here and on the server
        bookmarkRow(records).performClick()
        answer(R.string.move_to_record_message, R.string.move_confirm, R.id.btnCancel, "bookmark-move-light")
        assertTrue(records.isAdded && bookmarkRows(records)!!.childCount == 1)
        openRowMenu(records, R.string.menu_delete_bookmark)
        answer(R.string.delete_bookmark_message, R.string.delete_confirm, R.id.btnOk, "bookmark-delete-light")
        run.settle(5000) { posted("bookmark").isEmpty() && bookmarkRows(records)!!.childCount == 0 }
        assertTrue(posted("bookmark").isEmpty() && bookmarkRows(records)!!.childCount == 0)
    }

    /** The shown TotalDialogUtil dialog: its title, [message], Cancel and [ok] read whole on its card (shot as [name]), then [button] tapped closes it. */
    private fun answer(message: Int, ok: Int, button: Int, name: String) {
        run.settle(1000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val shown = run.read(dialog)  // laid out first, then shot
        run.screenshot(screen.get(), name)
        val words = listOf(R.string.dialog_title, message, R.string.cancel, ok).map { run.app.getString(it) }
        assertEquals(words, shown)
        assertEquals(words.drop(2), listOf(R.id.btnCancel, R.id.btnOk).map { run.seen(dialog.findViewById(it)) })
        dialog.findViewById<View>(button).performClick()
        assertFalse(dialog.isShowing)
    }

    /** A member's reader whose bookmark button has bookmarked the top of the first page, posted to the stand-in. */
    private fun bookmarkThePage(): EpubViewerFragment {
        becomeMember()
        val reader = openReader()
        val web = pages(reader).first { it.webView != null }.webView!!
        assertEquals("Bookmark", run.seen(reader.binding!!.bookmarkButton))  // the top bar's, its word drawn over it
        reader.binding!!.bookmarkButton.performClick()
        // the page script's answers: the first element in view, its inner index and text, the last element
        for ((script, answer) in listOf("findFirstElementIndexInViewport" to "3", "findElementInnerIndexInViewport" to "0",
                "getElementInnerText" to "\"물은 한 번 끓여 식힌다\"", "findLastElementIndexInViewport" to "5")) {
            run.settle(2000) { shadowOf(web).lastEvaluatedJavascript.orEmpty().contains(script) }
            shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(answer)
        }
        run.settle(5000) { posted("bookmark").isNotEmpty() }
        return reader
    }

    /** The records screen's bookmark list (its tab once shown). */
    private fun bookmarkRows(records: HighlightBookmarkFragment) = records.childFragmentManager.fragments
        .filterIsInstance<EpubBookmarkListFragment>().singleOrNull()?.view?.let { DataBindingUtil.getBinding<AppBarListBinding>(it)!!.recyclerView }

    /** The records screen's bookmarks tab, once its list shows one chapter card: the card's first row. */
    private fun bookmarkRow(records: HighlightBookmarkFragment): ViewGroup {
        val tab = DataBindingUtil.getBinding<TabPagerBaseBinding2>(records.requireView())!!.tabLayout.getTabAt(1)!!.view
        assertTrue(run.seen(tab), run.seen(tab).endsWith("Bookmarks"))
        tab.performClick()
        run.settle(5000) { bookmarkRows(records)?.childCount == 1 }
        return (bookmarkRows(records)!!.getChildAt(0) as ViewGroup).let { DataBindingUtil.getBinding<SelectableItemBinding>(it)!!.linearLayoutChildContainer.getChildAt(0) as ViewGroup }
    }

    /** Taps the bookmark row's More, then its menu's [item] (delete bookmark, add memo). */
    private fun openRowMenu(records: HighlightBookmarkFragment, item: Int) {
        val button = DataBindingUtil.getBinding<BookItemBinding>(bookmarkRow(records).getChildAt(0))!!.buttonMenu
        assertEquals("More", run.seen(button))
        button.performClick()
        val items = ArrayList<View>()
        shadowOf(run.app).latestPopupWindow.contentView.findViewsWithText(items, run.app.getString(item), View.FIND_VIEWS_WITH_TEXT)
        items.single().performClick()
    }

    /** A member's bookmarked page's records screen, on its bookmarks tab, and the memo screen its row menu's add-memo item opened. */
    private fun openMemoScreen(): Pair<HighlightBookmarkFragment, EpubMemoFragment> {
        val records = openRecords(bookmarkThePage())
        openRowMenu(records, R.string.menu_add_memo)
        run.settle(1000)
        val memo = screen.get().supportFragmentManager.fragments.filterIsInstance<EpubMemoFragment>().single()
        return records to memo
    }

    /** The records screen's bookmark row menu adds a memo (typed on the memo screen, then saved); the memo screen closes, the list shows the memo under its chapter's card (header: the chapter's count, which folds the rows away) and the server keeps it. */
    @Test
    fun aMemoAddedToABookmarkOnTheRecordsScreenIsKept() {
        val (records, memo) = openMemoScreen()
        fun rows() = bookmarkRows(records)
        val b = memo.binding  // its header's back and its own save (48dp) and field; the other layer's 'Save' and 'Memo' take no room
        assertEquals(listOf("Back", "Save", "Memo"), listOf(b.root.findViewById<View>(R.id.button_back), b.buttonSave, b.editTextMemo).map { run.seen(it) })
        assertTrue(b.buttonSave.height >= 144 && !b.actionButton.isShown && !b.inputField.isShown)
        memo.binding.editTextMemo.setText("물은 두 번 끓이지 않는다")
        memo.binding.buttonSave.performClick()
        run.settle(5000) { "물은 두 번 끓이지 않는다" in texts(rows()!!) && !memo.isAdded }
        assertEquals("물은 두 번 끓이지 않는다", posted("bookmark").single().getAsJsonObject("dto").get("memo").asString)
        assertTrue("물은 두 번 끓이지 않는다" in texts(rows()!!))
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is EpubMemoFragment })
        // the chapter card's header shows the chapter's count (its title is the one the reader gave the bookmark: none, as the stand-in page reports no chapter positions)
        val card = DataBindingUtil.getBinding<SelectableItemBinding>(rows()!!.getChildAt(0))!!
        assertEquals("1", card.subtitleView.text.toString())
        card.layout.performClick()  // the header folds the chapter's rows away
        run.settle(2000) { !DataBindingUtil.getBinding<SelectableItemBinding>(rows()!!.getChildAt(0))!!.linearLayoutChildContainer.isShown }
        assertFalse(DataBindingUtil.getBinding<SelectableItemBinding>(rows()!!.getChildAt(0))!!.linearLayoutChildContainer.isShown)
    }

    /** The phone's back on the memo screen opened from a bookmark row closes the memo screen, leaving the records screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+night")  // the phone's dark theme, which the records screen's dialogs take
    fun systemBackOnTheMemoScreenReturnsToTheRecordsScreen() {
        val (records, memo) = openMemoScreen()
        screen.get().onBackPressedDispatcher.onBackPressed()
        run.settle(2000) { !memo.isAdded }
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is EpubMemoFragment })
        assertTrue(records.isAdded && screen.get().fragmentStack.last() === records)
        bookmarkRow(records).performClick()  // the row's move dialog, on its dark card; Go closes the notes for the reader
        answer(R.string.move_to_record_message, R.string.move_confirm, R.id.btnOk, "bookmark-move-dark")
        run.settle(2000) { !records.isAdded }
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is HighlightBookmarkFragment })
    }

    /** Selects [text] on the reader's first page as the page script reports it, then taps the selection menu's share item: the share sheet. */
    private fun openShareSheet(text: String): EpubThemeBinding {
        val (page, menu) = select(text)
        assertEquals("Share", run.seen(menu.countText))
        menu.countText.performClick()
        run.settle(1000)
        val sheet = page.childFragmentManager.findFragmentByTag("bottom_sheet_share") as androidx.fragment.app.DialogFragment
        return DataBindingUtil.getBinding(sheet.requireView())!!
    }

    /** The selection menu's share item opens the share sheet, whose text share hands the selected text to the system's chooser. */
    @Test
    fun aSelectionIsSharedAsTextThroughTheShareSheet() {
        val sheet = openShareSheet("녹차는 낮은 온도에서 우린다")
        assertEquals(run.app.getString(R.string.share_by_text), run.seen(sheet.textViewShareByText))
        sheet.textViewShareByText.performClick()
        run.settle(500)
        val chooser = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("녹차는 낮은 온도에서 우린다\n\n\"차 한 잔의 안내서\""))
    }

    /** The image card: the sheet's image share opens the card editor on the selected text. */
    @Test
    fun aSelectionIsSharedAsAnImageCard() {
        val sheet = openShareSheet("홍차는 끓는 물로 우린다")
        assertEquals(run.app.getString(R.string.share_by_image), run.seen(sheet.textViewShareByImage))
        sheet.textViewShareByImage.performClick()
        run.settle(2000)
        val card = screen.get().supportFragmentManager.fragments.filterIsInstance<app.epub.viewer.ViewerFragment>().single()
        assertTrue(card.isResumed)
        assertEquals("홍차는 끓는 물로 우린다", card.viewModel.textState.value)
        assertEquals(run.app.getString(R.string.share_card_save), run.seen(card.binding!!.headerButton))  // the top bar's save and share
        assertTrue(run.seen(card.binding!!.doneButton).endsWith(run.app.getString(R.string.done)))
        val b = card.binding!!
        run.screenshot(screen.get(), "share-card")
        assertEquals("차 한 잔의 안내서 / 이다온", "${b.progressText.text} / ${b.pageText.text}")  // the card's title and author line
        // the backgrounds (a photo of one's own, the book's cover, the server's share image) and the fonts show; a tap chooses one
        fun cell(list: androidx.recyclerview.widget.RecyclerView, at: Int) = list.findViewHolderForAdapterPosition(at)!!.itemView
        assertEquals(listOf(R.string.talkback_share_background_custom, R.string.talkback_share_background_blur).map { run.app.getString(it) } +
            (run.app.getString(R.string.talkback_share_background_common) + 1), listOf(0, 1, 3).map { run.seen(cell(b.pageList, it)) })
        for ((chosen, other) in listOf(1 to 3, 3 to 1)) {  // the cover, then the share image again
            cell(b.pageList, chosen).performClick(); run.settle(500)
            assertTrue(cell(b.pageList, chosen).isSelected && !cell(b.pageList, other).isSelected)
        }
        assertEquals(listOf("원본", "KoPub 바탕 볼드", "KoPub 바탕", "KoPub 돋움 볼드", "KoPub 돋움", "엄마까투리", "Line 시드 볼드", "마루부리 볼드"),
            fontLabels(b.chapterList))  // the book's own font, then the app's
        for ((at, family) in listOf(4 to "KoPubWorld_Dotum_Pro_Light", 6 to "LINESeedKR-Bd")) {
            b.chapterList.scrollToPosition(at); run.settle(300)
            cell(b.chapterList, at).performClick(); run.settle(500)
            assertTrue(cell(b.chapterList, at).isSelected && "'font-family', \"$family\"" in shadowOf(card.webView).lastLoadedUrl!!)
        }
    }

    /**
     * The image card: the chosen background is drawn on the card the app captures and shares (Background 1, chosen on
     * opening; the book's cover, blurred; Background 1 again), and a text colour picked (navy, then green) goes to the
     * card's text page (a Robolectric WebView draws no text, so the page's script is read).
     */
    @Test
    fun thePickedBackgroundAndTextColourGoOntoTheSharedCard() {
        val share = openShareSheet("우유를 넣을 때는 조금 더 진하게").textViewShareByImage
        assertEquals(run.app.getString(R.string.share_by_image), run.seen(share))
        share.performClick()
        run.settle(2000)
        val card = screen.get().supportFragmentManager.fragments.filterIsInstance<app.epub.viewer.ViewerFragment>().single()
        val b = card.binding!!
        // the middle of the captured card, where only the background draws; the stand-in's images are each one colour
        fun middle(): Int { run.settle(1500); return card.captureBitmap()!!.let { it.getPixel(it.width / 2, it.height / 2) } }
        fun served(image: String) = java.awt.Color.getHSBColor((image.hashCode() and 0xff) / 255f, 0.45f, 0.85f).rgb
        fun near(x: Int, y: Int) = listOf(16, 8, 0).all { Math.abs((x shr it and 0xff) - (y shr it and 0xff)) <= 3 }
        val listed = middle()
        assertTrue(Integer.toHexString(listed), near(served("share1.png"), listed))  // not the layout's beige (#EFE7DA)
        fun cell(at: Int) = b.pageList.findViewHolderForAdapterPosition(at)!!.itemView
        assertEquals(run.app.getString(R.string.talkback_share_background_blur), run.seen(cell(1)))
        cell(1).performClick()  // the book's cover, blurred
        val cover = middle()
        assertTrue(Integer.toHexString(cover), near(served("e200001.png"), cover) && !near(listed, cover))
        cell(3).performClick()
        assertTrue(near(listed, middle()))
        // the colour circles: white is checked on opening, each other one can be picked in turn
        assertTrue(b.rightCircle.isSelected)
        for ((circle, word, hex) in listOf(Triple(b.bottomCircle, R.string.share_card_navy, "#133476"), Triple(b.leftCircle, R.string.share_card_green, "#4A5D58"))) {
            assertEquals(run.app.getString(word), run.seen(circle))
            circle.performClick(); run.settle(500)
            assertTrue(circle.isSelected && !b.rightCircle.isSelected)
            assertTrue(shadowOf(card.webView).lastLoadedUrl, "setProperty(\"color\", \"$hex\")" in shadowOf(card.webView).lastLoadedUrl!!)
        }
        run.screenshot(screen.get(), "share-card-picked")
    }

    /** Deleting one of a chapter's two highlights (a tap on its row) leaves the chapter's card in the list with the other, as the server keeps it. */
    @Test
    fun deletingOneOfAChaptersTwoHighlightsKeepsTheOther() {
        becomeMember()
        val reader = openReader()
        run.post("api/v1.0/action/record/highlight?bookId=e200001", """{"chapter":1,"title":"1. 물 끓이기","data":[
            {"bookId":"e200001","content":"녹차는 낮은 온도에서 우린다","style":"yellow","chapter":1,"clipCode":"e200001_001","startOffset":0,"endOffset":9},
            {"bookId":"e200001","content":"홍차는 끓는 물로 우린다","style":"yellow","chapter":1,"clipCode":"e200001_001","startOffset":20,"endOffset":30}]}""")
        val records = openRecords(reader)
        highlightTab(records)
        val rows = records.childFragmentManager.fragments.filterIsInstance<NoteListFragment>().single().binding.pageList
        ((rows.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf("Delete", "Cancel"), run.dialogButtons())
        CommonDialog.dialog!!.findViewById<View>(R.id.btnCommonOk).performClick()
        run.settle(5000) { posted("highlight").size == 1 }
        run.settle(1000)
        val kept = posted("highlight").single().getAsJsonObject("dto").get("content").asString
        assertTrue(texts(rows).toString(), kept in texts(rows) && "1. 물 끓이기" in texts(rows))
        assertFalse(texts(rows).toString(), (if (kept == "녹차는 낮은 온도에서 우린다") "홍차는 끓는 물로 우린다" else "녹차는 낮은 온도에서 우린다") in texts(rows))
        val card = (rows.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup  // the card's record rows: one, the kept one's
        assertEquals(1, (0 until card.childCount).count { card.getChildAt(it) is epub.ui.ChoiceView && card.getChildAt(it).isShown })
    }

    /** After a fresh install, one of the page's two highlights the server sent back, deleted from its box on the page, leaves the Notes list and the server; the other stays. */
    @Test
    fun aServersHighlightDeletedFromItsBoxOnThePageLeavesTheNotesAndTheServer() {
        becomeMember()  // two highlights of page 0 as another install's Notes list stored them
        run.post("api/v1.0/action/record/highlight?bookId=e200001", """{"chapter":1,"title":"1. 물 끓이기","data":[
            {"bookId":"e200001","clipCode":"e200001_001","highlightId":"h21","content":"녹차는 낮은 온도에서 우린다","style":"highlight_yellow","startOffset":60,"endOffset":75,"order":1,"page":0,"chapter":1},
            {"bookId":"e200001","clipCode":"e200001_001","highlightId":"h22","content":"보이차는 두 번 씻어 우린다","style":"highlight_green","startOffset":80,"endOffset":94,"order":2,"page":0,"chapter":1}]}""")
        openReader()
        val reader = reopen()  // the reader's highlight sync gets them back
        run.settle(2000)
        val page = pages(reader).first { it.pageIndex == 0 }
        page.webView!!.onClickHighlight("type:textContent|60${'$'}75${'$'}1${'$'}highlight_yellow${'$'}h21", "녹차는 낮은 온도에서 우린다", 10, 10, 200, 30)
        run.settle(1000) { page.popupPresenter.popupWindow?.isShowing == true }
        val box = DataBindingUtil.getBinding<app.databinding.ItemStatusBinding>(page.textSelectionLargeBox.getChildAt(0))!!
        assertEquals("Delete", run.seen(box.durationText))
        box.durationText.performClick()
        run.settle(1000) { "deleteThisHighlight()" in shadowOf(page.webView!!).lastLoadedUrl.orEmpty() }
        page.webView!!.deleteThisHighlight("60${'$'}75${'$'}1${'$'}highlight_yellow${'$'}h21")  // the page script's report of the highlight it removed
        run.settle(3000) { posted("highlight").size == 1 }
        assertEquals(listOf("h22"), posted("highlight").map { it.getAsJsonObject("dto").get("highlightId").asString })
        val notes = texts(highlightTab(openRecords(reader)).binding.pageList)
        run.screenshot(screen.get(), "notes-after-page-delete")
        assertTrue(notes.toString(), "보이차는 두 번 씻어 우린다" in notes && "녹차는 낮은 온도에서 우린다" !in notes)
    }
}
