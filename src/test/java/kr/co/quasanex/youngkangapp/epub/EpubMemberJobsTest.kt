package kr.co.quasanex.youngkangapp.epub

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice as DeviceVoice
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.badge.SearchBottomSheet
import app.databinding.BookmarkItemBinding2
import app.databinding.ContentItemBinding4
import app.databinding.AbstractTabLayoutBinding
import app.databinding.ImageRowBaseBinding
import app.badge.EpubSettingsFragment
import app.badge.StyleSettingsFragment
import app.startup.TableOfContentsSheet
import app.viewer.dialog.ViewerSettingsDialogFragment
import androidx.core.view.children
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.EpubSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.CheckTextView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView
import viewer.SleepTimerState
import app.databinding.SearchBinding
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.sign.dialogButtons
import kr.co.quasanex.youngkangapp.sign.dialogWords
import app.epub.viewer.EpubViewerFragment
import app.playback.EpubSession
import app.search.web.DictionaryWebFragment
import app.search.web.SearchScreen
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.Voice
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kr.co.quasanex.youngkangapp.start.AppRun
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import viewer.TtsManager
import java.util.Locale

/** In-book search and read-aloud in a member's reader (a preview hides the search button and the sleep timer). */
@RunWith(RobolectricTestRunner::class)
class EpubMemberJobsTest {
    private val run = AppRun()
    private lateinit var screen: ActivityController<ViewerMainActivity>

    /** The reader is closed as the system does, so that its book leaves the app's singletons (as EpubJobsTest does). */
    @After
    fun stop() {
        if (::screen.isInitialized && !screen.get().isDestroyed) (if (screen.get().isFinishing) screen else screen.pause().stop()).destroy()
        run.stop()
    }

    /** Runs on an e-reader (a crema), where the app starts no AI voice session: the device's voice reads, with no voice data to download. */
    private fun onAnEReader() = org.robolectric.shadows.ShadowBuild.setModel("crema S")

    /** e200001 opened by its link, as EpubJobsTest does, by a user with a paid membership (as MembershipTest grants it). */
    private fun openReaderAsMember(): EpubViewerFragment {
        run.signIn()
        run.post("__test/purchases", """{"token":"t1","paid":true}""")
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
        Pref.epubCoachVersion = 1  // the reader's coach marks seen on an earlier visit (on a first one they take the screen)
        screen = Robolectric.buildActivity(ViewerMainActivity::class.java, run.openBook("e200001")).setup()
        run.settle(2000)
        return screen.get().supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment
    }

    /** Taps the reader's menu's Listen, its word on the screen. */
    private fun listen(reader: EpubViewerFragment) = DataBindingUtil.getBinding<ContentItemBinding4>(reader.binding!!.viewerBottomMenuLayout.getChildAt(0))!!.itemOne
        .let { assertEquals("Listen", run.seen(it)); it.performClick() }

    /** The texts shown in [v]'s tree. */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The settings sheet's controls show on the screen with their words: the font size's More, the Align tab and its left alignment, which apply. */
    @Test
    fun theSettingsSheetsControlsShowWithTheirWordsAndApply() {
        val reader = openReaderAsMember()
        val style = DataBindingUtil.getBinding<ContentItemBinding4>(reader.binding!!.viewerBottomMenuLayout.getChildAt(0))!!.itemTwo
        assertEquals("Text style", run.seen(style))
        style.performClick()
        run.settle(1000)
        val sheet = reader.childFragmentManager.findFragmentByTag("dialog_epub_look_align") as ViewerSettingsDialogFragment
        val look = sheet.childFragmentManager.fragments.filterIsInstance<StyleSettingsFragment>().single()
        val size = look.viewModel.settingManager.fontSize.value.progress
        val more = EpubValueControllerView.getPlusButtonOf(look.binding!!.fontSizeController)
        assertEquals(run.app.getString(R.string.reader_settings_plus), run.seen(more))
        more.performClick()
        assertEquals(run.app.getString(R.string.reader_settings_add_font), run.seen(look.binding!!.linearLayoutAddFont))
        look.binding!!.linearLayoutAddFont.performClick()  // a font file of a kind the reader does not take, picked
        val pick = shadowOf(reader.requireActivity()).nextStartedActivityForResult
        shadowOf(reader.requireActivity()).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(java.io.File("font.woff"))))
        assertEquals(listOf("Font not added", "Only .ttf and .otf font files can be added."), dialogWords())
        val align = DataBindingUtil.getBinding<AbstractTabLayoutBinding>(sheet.requireView())!!.tabLayout.getTabAt(1)!!.view
        assertEquals("정렬", run.seen(align))
        align.performClick()
        run.settle(1000)
        val left = sheet.childFragmentManager.fragments.filterIsInstance<EpubSettingsFragment>().single().binding!!.leftIcon
        assertEquals(run.app.getString(R.string.reader_settings_align_left), run.seen(left))
        left.performClick()
        run.settle(2000)
        assertTrue(left.isSelected)  // the mark is on the icon tapped
        val stored = Pref.setting.toJsonModel(EpubSetting::class.java)!!.cssSetting
        assertTrue(stored.align is EpubAlign.Left)
        assertEquals(size + 1, stored.fontSize.progress)
    }

    /** The contents button lists the book's chapters, each row on the screen with its title; the third's tap turns the reader to it. */
    @Test
    fun theContentsRowsShowWithTheirTitlesAndTurnTheReader() {
        val reader = openReaderAsMember()
        assertEquals(run.app.getString(R.string.reader_contents), run.seen(reader.binding!!.contentsButton))
        reader.binding!!.contentsButton.performClick()
        run.settle(1000)
        val sheet = reader.parentFragmentManager.findFragmentByTag("dialog_epub_contents") as TableOfContentsSheet
        fun rows(v: View): List<View> = if (v is CheckTextView) listOf(v) else (v as? ViewGroup)?.children?.flatMap { rows(it) }?.toList().orEmpty()
        val chapters = rows(sheet.binding.recyclerView)
        assertEquals(listOf("1. 물 끓이기", "2. 녹차", "3. 홍차"), chapters.map { run.seen(it) })
        chapters[2].performClick()
        run.settle(1500)
        assertEquals(2, reader.binding!!.viewPager.currentItem)
    }

    /**
     * The search button opens the in-book search sheet, a one-letter word is refused, a word typed there is found in the
     * book's chapters and the result tapped turns the reader to its chapter; a word selected on the page is looked up in the
     * dictionary from the selection box.
     */
    @Test
    fun searchSheetAndDictionaryFromTheMembersReader() {
        val reader = openReaderAsMember()
        // Robolectric runs no page script: the test answers the page extractor's, each chapter of the book it loaded one page ...
        val extractor = EpubPageExtractor::class.java.getDeclaredField("_webView").apply { isAccessible = true }.get(reader.pageExtractor) as WebView
        val book = shadowOf(extractor)
        book.webViewClient.onPageFinished(extractor, null)
        repeat(4) { if (!book.lastEvaluatedJavascript.endsWith("Pages()")) { book.lastEvaluatedJavascriptCallback.onReceiveValue("null"); run.settle(300) } }
        val chapters = Regex("""<div id="(epub_page_\d+)"[^>]*>(.*?)</div>""", RegexOption.DOT_MATCHES_ALL).findAll(book.lastLoadDataWithBaseURL.data)
            .associate { it.groupValues[1] to it.groupValues[2].replace(Regex("<[^>]+>"), "").replace(Regex("\\s+"), " ").trim() }
        book.lastEvaluatedJavascriptCallback.onReceiveValue(chapters.keys.withIndex()
            .joinToString(",", """{"totalPageCount":${chapters.size},"pages":[""", "]}") { (i, id) -> """{"id":"$id","count":1,"accumulatePage":${i + 1}}""" })
        run.settle(500)

        val search = reader.binding!!.imageViewSearchContent
        assertEquals(run.app.getString(R.string.reader_search), run.seen(search))
        search.performClick()
        run.settle(1000)
        val sheet = reader.childFragmentManager.findFragmentByTag("dialog_search_content") as SearchBottomSheet
        assertTrue(sheet.dialog!!.isShowing)
        val input = (sheet.binding as SearchBinding).searchInput
        assertEquals(listOf("Close", "Search"), (sheet.binding as SearchBinding).let { listOf(it.clearIcon, it.micIcon) }.map { run.seen(it) })
        assertEquals(run.app.getString(R.string.reader_search), run.seen(input))
        input.setText("차")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val tooShort = "Enter at least 2 characters."
        run.settle(1000) { tooShort in texts(sheet.dialog!!.window!!.decorView) }  // the bar is shown for a short while only
        assertTrue(tooShort in texts(sheet.dialog!!.window!!.decorView))

        // ... and each chapter's search, the typed word's places in that chapter's text
        fun find(word: String) {
            input.setText(word)
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            run.settle(500)
            repeat(chapters.size) {
                val (query, _, id) = Regex("'([^']*)'").findAll(book.lastEvaluatedJavascript).map { it.groupValues[1] }.toList()
                book.lastEvaluatedJavascriptCallback.onReceiveValue(Regex(query).findAll(chapters[id]!!).withIndex().joinToString(",", "[", "]") { (i, m) ->
                    """{"id":"${id}_$i","text":"${chapters[id]}","left":0,"top":0,"anchorPage":${id.removePrefix("epub_page_")},"page":0,"href":"","query":"$query","findIndex":$i,"kmpIndex":${m.range.first}}""" })
                run.settle(300)
            }
            run.settle(500)
        }
        val results = (sheet.binding as SearchBinding).resultList
        find("홍차")  // a first search, in chapter 3: its row shows that chapter's text ...
        assertTrue(chapters["epub_page_2"] in texts(results.findViewHolderForAdapterPosition(0)!!.itemView))
        find("녹차")  // ... and the next search's rows show theirs
        assertEquals(2, sheet.adapter.items.size)  // chapter 2's title and its first sentence
        val first = results.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(chapters["epub_page_1"]!! in run.seen(first))
        assertEquals(0, reader.binding!!.viewPager.currentItem)
        first.performClick()
        run.settle(1000)
        assertEquals(listOf("Go to result", "Go to this result in the book?"), dialogWords())
        assertEquals(listOf("Move", "Cancel"), run.dialogButtons())
        CommonDialog.dialog!!.findViewById<View>(R.id.btnCommonOk).performClick()
        run.settle(1000)
        assertEquals(1, reader.binding!!.viewPager.currentItem)

        // the page's script reports a selection (its bridge call), the user taps the selection box's search button
        val page = reader.findPageFragment(reader.viewModel.currentPage)!!
        page.webView!!.onContextMenu("녹차", 100, 40, 120, 80)
        run.settle(1000)
        val box = page.popupPresenter.popupWindow!!.contentView.findViewById<View>(kr.co.quasanex.youngkangapp.R.id.epub_search_button).parent as View
        // its window holds just its cells: two rows 8dp apart, and the one unit (1dp) the popup adds
        assertEquals(box.findViewById<View>(R.id.view_epub_text_selection_box_small_row2).bottom + 3, page.popupPresenter.popupWindow!!.height)
        DataBindingUtil.getBinding<BookmarkItemBinding2>(box)!!.apply {
            assertEquals(listOf("Copy", "Search content", "Look up", "Share"), listOf(titleText, subtitleText, dateText, countText).map { run.seen(it) })
        }.dateText.performClick()
        run.settle(2000)
        val lookup = reader.requireActivity().supportFragmentManager.findFragmentByTag(SearchScreen::class.java.name) as SearchScreen
        val dictionary = lookup.childFragmentManager.findFragmentByTag("f0") as DictionaryWebFragment
        assertEquals("https://dict.naver.com/dict.search?query=" + android.net.Uri.encode("녹차"), shadowOf(dictionary.webView).lastLoadedUrl)
        // its header's tabs and close lie whole in it, each a finger's size (48dp) with its word; the close ends the look-up
        val head = DataBindingUtil.getBinding<app.databinding.WebSearchPager>(lookup.requireView())!!
        val controls = listOf(head.titleText, head.subtitleText, head.image)
        assertEquals(listOf("Dictionary", "Search", "Close"), controls.map { run.seen(it) })
        assertTrue(controls.all { v -> android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height && v.height >= 48 * v.resources.displayMetrics.density } })
        head.image.performClick()
        run.settle(1000)
        assertTrue(reader.requireActivity().supportFragmentManager.findFragmentByTag(SearchScreen::class.java.name) == null)
    }

    /**
     * On a page reached by swiping, the menu's listen button starts read-aloud and the device's engine reads that page's
     * text; the exit button leaves read-aloud: the normal bottom bar is back, and the reader paused then saves where it is.
     */
    @Test
    fun readAloudFromTheMembersReader() {
        // a device's MediaPlayer started without a source only reports an error (the device voice starts its player so); Robolectric's throws
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        onAnEReader()
        val reader = openReaderAsMember()
        for (item in 1..2) { reader.binding!!.viewPager.currentItem = item; run.settle(1500) }  // two swipes: the third chapter
        val page = reader.findPageFragment(reader.viewModel.currentPage)!!
        assertEquals(2, page.pageIndex)
        Pref.ttsType = """{"name":"common_tts"}"""  // the device's voice chosen before (the AI voice needs its downloaded model)
        listen(reader)
        run.settle(3000)
        assertTrue(reader.viewModel.isTtsMode.value && TtsManager.isActive())
        assertEquals(View.VISIBLE, reader.binding!!.imageViewAlarmButton.visibility)  // the sleep timer
        assertTrue(run.seen(reader.binding!!.imageViewSleepTimer).startsWith(run.app.getString(R.string.sleepTimer)))
        reader.binding!!.imageViewSleepTimer.performClick()  // whose sheet lists its times
        run.settle(1000)
        val timer = reader.parentFragmentManager.findFragmentByTag("dialog_tts_sleep_timer") as app.sleeptimer.SleepTimerDialogFragment
        val rows = (timer.binding as ImageRowBaseBinding).linearLayoutSleepTimer.children.map { (it as ViewGroup).getChildAt(0) }.toList()
        assertEquals(run.app.getString(R.string.sleep_timer_title_end_of_the_chapter), run.seen(rows.last()))  // the sixth row shows too
        assertEquals(run.app.getString(R.string._30min), run.seen(rows[1]))
        rows[1].performClick()  // a 30-minute timer
        run.settle(1000)
        assertEquals(1L, (reader.viewModel.sleepTimer.state.value as SleepTimerState.Running).id)
        val media = generateSequence { shadowOf(run.app).nextStartedService }.firstOrNull { it.component?.className == MediaService::class.java.name }
        assertEquals("key_helper_tts", media!!.getStringExtra("key_helper_type"))

        // Robolectric runs no page script: the test answers for it, the first sentence shown is tag 0 (the page shown alone asks) ...
        val shown = shadowOf(page.webView)
        assertTrue(shown.lastEvaluatedJavascript.startsWith("javascript:getTTSFirstTagIndex"))
        assertTrue(reader.childFragmentManager.fragments.filterIsInstance<app.epub.viewer.EpubViewerFragment2>().filter { it !== page }
            .none { shadowOf(it.webView).lastEvaluatedJavascript.orEmpty().startsWith("javascript:getTTSFirstTagIndex") })
        shown.lastEvaluatedJavascriptCallback.onReceiveValue("0")
        run.settle(2000)
        // ... and the page's sentences are its paragraphs, in the chapter the reader fetched for it
        val extractor = TtsManager::class.java.getDeclaredField("extractor").apply { isAccessible = true }.get(null)!!
        val chapter = extractor.javaClass.getDeclaredField("webView").apply { isAccessible = true }.get(extractor) as WebView
        val sentences = shadowOf(chapter)
        sentences.webViewClient.onPageFinished(chapter, null)
        sentences.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        val tags = Regex("<p[^>]*>(.*?)</p>").findAll(sentences.lastLoadDataWithBaseURL.data).toList()
        sentences.lastEvaluatedJavascriptCallback.onReceiveValue(tags.withIndex().joinToString(",", "[", "]") { (i, m) -> """{"text":"${m.groupValues[1]}","index":$i}""" })
        run.settle(1000)
        assertEquals("홍차는 막 끓은 물을 부어 3분에서 4분 우립니다.",
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        // paused, Next moves the reading one sentence on and Previous one back: Play reads from there
        val bar = reader.binding!!
        for ((control, sentence) in listOf(bar.imageViewTtsNext to "우유를 넣을 때는 조금 더 진하게 우리는 것이 좋습니다.", bar.imageViewTtsPrev to "홍차는 막 끓은 물을 부어 3분에서 4분 우립니다.")) {
            for (button in listOf(bar.ttsPlayButton, control, bar.ttsPlayButton)) { run.seen(button); assertTrue(run.tap(button)); run.settle(500) }  // pause, move, play
            assertEquals(sentence, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        }

        assertEquals(run.app.getString(R.string.epub_tts_exit), run.seen(reader.binding!!.textViewTtsExit))
        reader.binding!!.textViewTtsExit.performClick()
        run.settle(1000)
        assertEquals(View.GONE, reader.binding!!.bottomTtsView.visibility)
        assertEquals(View.VISIBLE, reader.binding!!.bottomNavigationView.visibility)
        assertEquals(View.GONE, reader.binding!!.textViewTtsExit.visibility)
        screen.pause()
        run.settle(8000) { run.serverState().getAsJsonArray("viewer_progress").size() > 0 }
        assertEquals("e200001_001", run.serverState().getAsJsonArray("viewer_progress").single().asJsonObject.get("clip_code").asString)
    }

    /** The AI voice: the bar lists the AI voices before the device's; on a phone without the AI voice's data the listen press offers its download, reading nothing. */
    @Test
    fun theDefaultAiVoiceWithoutItsDataOffersItsDownload() {
        val reader = openReaderAsMember()
        assertEquals(Common.ttsModels().map { TTSType.WelaaaAITTS(it) } + Voice.values().map { TTSType.CommonTTS(it) },
            reader.viewModel.ttsBoxUiStates.value.map { (it as TTSBoxUiState.EpubTTSBoxUiState).type })
        listen(reader)
        run.settle(2000) { CommonDialog.dialog?.isShowing == true }
        assertEquals(run.app.getString(2131886763), CommonDialog.dialog!!.findViewById<TextView>(R.id.dialogViewMessage).text.toString())
        assertTrue(!TtsManager.isActive())
    }

    /** In read-aloud the bar's voice list shows the device's voices, and the one tapped is the voice the read-aloud speaks with. */
    @Test
    fun voiceChosenInTheReadAloudBar() {
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        onAnEReader()
        val female = DeviceVoice("ko-kr-x-ism-local", Locale.KOREA, DeviceVoice.QUALITY_NORMAL, DeviceVoice.LATENCY_NORMAL, false, emptySet())
        ShadowTextToSpeech.addVoice(DeviceVoice("ko-kr-x-kod-local", Locale.KOREA, DeviceVoice.QUALITY_NORMAL, DeviceVoice.LATENCY_NORMAL, false, emptySet()))
        ShadowTextToSpeech.addVoice(female)
        val reader = openReaderAsMember()
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()  // the device voice's engine, made with the reader
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS)  // a device's engine reports itself ready; Robolectric's does not
        Pref.ttsType = """{"name":"common_tts"}"""
        listen(reader)
        run.settle(3000)

        val voices = reader.binding!!.recyclerViewTtsVoice
        assertTrue(voices.isShown)
        val second = Common.ttsModels().size + 1  // the AI voices, then the device's: the second of those, the Korean female one
        assertEquals(second + 3, voices.adapter!!.itemCount)
        voices.scrollToPosition(second)
        run.settle(500)
        assertEquals("여성", run.seen(voices.findViewHolderForAdapterPosition(second)!!.itemView))
        voices.findViewHolderForAdapterPosition(second)!!.itemView.performClick()
        run.settle(1000)
        assertTrue((reader.pageAdapter.currentList[0] as TTSBoxUiState.EpubTTSBoxUiState).selected)
        assertEquals(TTSType.CommonTTS(Voice.FEMALE), TTSType.getType(Pref.ttsType))
        assertTrue(reader.viewModel.ttsManager.ttsModule === reader.viewModel.commonTtsModule)
        assertEquals(female, shadowOf(engine).currentVoice)
    }
}
