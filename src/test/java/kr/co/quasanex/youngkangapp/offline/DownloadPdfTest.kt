package kr.co.quasanex.youngkangapp.offline

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.EmailLoginFragment
import app.download.core.DownloadManager2
import app.databinding.CircleProgressBinding3
import app.databinding.ContentItemBinding4
import app.myactivity.MyLibraryFragment
import app.playback.EpubSession
import app.viewer.PdfPageFragment
import app.viewer.PdfViewerFragment
import app.viewer2.ViewerFragment
import com.doverunner.widevine.sdk.DrWvSDK
import java.io.File
import kotlinx.coroutines.runBlocking
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.dialog.ButtonBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.migration.WelmelixMigrationFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.migration.WelmelixMigrationService
import kr.co.quasanex.youngkangapp.sign.bindingOf
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The device's PDF engine (PDFium), which Robolectric lacks: the page count and page boxes of the
 * file the app opens; rendering leaves the app's bitmap as the app prepared it.
 */
@Implements(PdfRenderer::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class DevicePdfRenderer {
    private var boxes = listOf<Pair<Int, Int>>()

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        val text = ParcelFileDescriptor.AutoCloseInputStream(input).readBytes().toString(Charsets.ISO_8859_1)
        boxes = Regex("""/Type /Page\b[^>]*/MediaBox \[0 0 (\d+) (\d+)]""").findAll(text)
            .map { it.groupValues[1].toInt() to it.groupValues[2].toInt() }.toList()
    }

    @Implementation fun getPageCount() = boxes.size

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, null), ClassParameter.from(Int::class.javaPrimitiveType, index))
        .also { (org.robolectric.shadow.api.Shadow.extract(it) as Page).box = boxes[index] }

    @Implementation fun close() {}

    @Implements(PdfRenderer.Page::class)
    class Page {
        var box = 0 to 0
        @Implementation fun __constructor__(renderer: PdfRenderer?, index: Int) {}
        @Implementation fun getWidth() = box.first
        @Implementation fun getHeight() = box.second
        @Implementation fun render(bitmap: android.graphics.Bitmap, clip: android.graphics.Rect?, matrix: android.graphics.Matrix?, mode: Int) {}
        @Implementation fun close() {}
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
class DownloadPdfTest {
    private val run = AppRun()

    // the download services this test ran: the DRM SDK's listeners are static and would hear the next test's downloads
    private val ran = mutableListOf<DownloadService>()

    // the reader a test opens: closed after it, or it keeps the shared book and the next test's app stalls on its splash
    private var screen: ActivityController<FragmentActivity>? = null

    @After
    fun stop() {
        ran.forEach { DrWvSDK.removeWvEventListener(it.wvEventListener) }
        screen?.takeIf { !it.get().isDestroyed }?.pause()?.stop()?.destroy()
        run.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun openReader(viewer: Intent) =
        Robolectric.buildActivity(Class.forName(viewer.component!!.className) as Class<FragmentActivity>, viewer).setup().also { screen = it }.get()

    @Test
    fun aPdfBookLinkOpensThePdfViewerWithTheServersPagesAndAKeyTurnsThePage() {
        run.signIn()
        val reader = openReader(run.openBook("e200002"))
        assertTrue(reader is ViewerMainActivity)
        val pdf = reader.supportFragmentManager.fragments.filterIsInstance<PdfViewerFragment>().single()
        val pager = pdf.binding!!.viewPager
        run.settle(5000) { pager.adapter?.itemCount == 2 }
        assertEquals(2, pager.adapter?.itemCount)  // the served PDF's two pages
        // the first page drawn at the page's proportions (300 x 200)
        val page = { pdf.childFragmentManager.fragments.filterIsInstance<PdfPageFragment>() }
        run.settle(3000) { page().isNotEmpty() }
        val image = page().first().getLeftPageImage()
        run.settle(3000) { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        assertEquals(bitmap.width * 2 / 3, bitmap.height)

        reader.onKeyDown(KeyEvent.KEYCODE_SPACE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE))
        run.settle(1000)
        assertEquals(1, pager.currentItem)

        // the bars at device size: the close and the contents at the top, the page slider; the contents' tap lists the chapters
        run.screenshot(reader, "PdfReader")
        val bars = pdf.binding!!
        assertEquals(run.app.getString(R.string.close), run.seen(bars.shareIcon))
        run.seen(bars.viewerSeekBarProgress)
        val notice = bars.noticeAlert.findViewById<View>(R.id.layout_viewer_alert_v3)  // the notice's line, a finger's size
        assertEquals(run.app.getString(R.string.dialog_continue_button_label), run.seen(notice))
        assertTrue(notice.height >= 48 * notice.resources.displayMetrics.density)
        // the notice's button says what a tap does, and its word follows the notice shown or hidden
        bars.imageViewAlarmButton.performClick()
        run.settle(300)
        assertEquals(run.app.getString(if (bars.constraintLayoutNoticeParent.isShown) R.string.a11y_noti_container_expanded else R.string.a11y_noti_container_collapsed), run.seen(bars.imageViewAlarmButton))
        assertEquals(run.app.getString(R.string.reader_pdf_contents), run.seen(bars.zoomOutIcon))
        bars.zoomOutIcon.performClick()
        run.settle(1000)
        val contents = pdf.childFragmentManager.findFragmentByTag("dialog_pdf_contents")!!
        assertTrue(contents.isAdded)
        assertEquals(run.app.getString(R.string.close), run.seen(contents.requireView().findViewById(R.id.image_start)))  // the sheet's close
    }

    /** A page colour chosen in the look settings colours the reader's top bar as well, and the next one chosen again. */
    @Test
    fun thePdfReadersTopBarTakesEachPageColourChosenInTheLookSettings() {
        run.signIn()
        Pref.epubCoachVersion = 1  // the coach marks seen on an earlier visit
        val reader = openReader(run.openBook("e200002"))
        val pdf = reader.supportFragmentManager.fragments.filterIsInstance<PdfViewerFragment>().single()
        run.settle(5000) { pdf.binding!!.viewPager.adapter?.itemCount == 2 }
        val look = DataBindingUtil.getBinding<ContentItemBinding4>(pdf.binding!!.bottomMenu.getChildAt(0))!!.itemTwo
        assertEquals("Text style", run.seen(look))
        assertTrue(run.tap(look))
        run.settle(1000)
        val circles = (reader.supportFragmentManager.findFragmentByTag("dialog_pdf_look_setting") as ViewerFragment).binding
        val bar = pdf.binding!!.toolbarLayout
        for ((circle, colour) in listOf(circles.colorCircle3 to R.color.chalk_bg_navi, circles.colorCircle4 to R.color.white_bg_navi)) {  // chalk, then white again
            assertTrue(run.tap(circle))
            run.settle(1000)
            val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
            assertEquals(run.app.getColor(colour), drawn.getPixel(bar.width - 1, bar.height - 1))
        }
    }

    /** A non-member reads a members-only PDF book from its detail: the preview, the first chapter's pages alone. */
    @Test
    fun aNonMemberReadingAMembersOnlyPdfFromItsDetailSeesOnlyThePreviewPages() {
        run.signIn()
        EpubSession.clear()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"  // the home notice closed for good
        Settings.System.putInt(run.app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        val main = run.openLink("welaaa://ebook/203")
        val detail = { main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().singleOrNull() }
        run.settle(10_000) { detail()?.detailData?.code == "e200003" && detail()?.detailViewModel?.permissionData?.value != null }
        assertTrue(run.started.toString(), detail() != null)
        assertEquals("PDF Read", run.seen(detail()!!.requireView().findViewById(R.id.constraint_layout_play)))
        detail()!!.requireView().findViewById<View>(R.id.constraint_layout_play).performClick()
        val reader = openReader(run.followDownload())
        assertEquals("e200003_001_preview", EpubSession.permission?.code)
        val pager = reader.supportFragmentManager.fragments.filterIsInstance<PdfViewerFragment>().single().binding!!.viewPager
        run.settle(5000) { (pager.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, pager.adapter?.itemCount)  // the first chapter's 2 pages of the book's 4
    }

    @Test
    fun signingInWithAClipStoredWithoutATokenMigratesItToTheNewDrmStore() {
        // a clip the old app downloaded: its manifest in the app's files, its row without a token
        File(run.app.getExternalFilesDir(null), "b100003_001/stream.mpd").apply { parentFile!!.mkdirs() }.writeText("<MPD/>")
        runBlocking {
            TotalLocalUseCase.insertLocalContentUseCase(LocalContent(contentCode = "b100003", title = "작은 습관의 힘",
                contentType = "audiobook", purchase = null, ageLimitCheckResult = "available", ageLimitTypeId = 0, isFree = true))
            TotalLocalUseCase.insertLocalClipUseCase(LocalClip(clipCode = "b100003_001", contentCode = "b100003", title = "들어가며",
                offLineAvailable = true, token = "", downloadExpiredAt = System.currentTimeMillis() + 86_400_000L))
        }
        val main = run.openLink("welaaa://sign_in")
        val login = main.currentFragment() as EmailLoginFragment
        login.binding.emailInput.setText("reader@example.com")
        login.binding.passwordInput.setText("pass1234")
        assertEquals("Sign in", run.seen(login.binding.submitButton))
        login.binding.submitButton.performClick()
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<WelmelixMigrationFragment>().singleOrNull() }
        run.settle(10_000) { shown()?.view != null }
        val migration = shown()!!
        var service: Intent? = null
        run.settle(3000) {
            service = generateSequence { shadowOf(run.app).nextStartedService }
                .firstOrNull { it.component?.className == WelmelixMigrationService::class.java.name }
            service != null
        }
        // Robolectric records a started service without running it: the system's part
        Robolectric.buildService(WelmelixMigrationService::class.java, service!!).create().startCommand(0, 1)
        val button = migration.bindingOf<CircleProgressBinding3>().buttonAction
        run.settle(10_000) { button.isSelected }
        assertTrue(button.isSelected)  // the screen reports the migration done
        assertEquals(run.app.getString(R.string.confirm), run.seen(button))
        val drawn = android.graphics.Bitmap.createBitmap(button.width, button.height, android.graphics.Bitmap.Config.ARGB_8888).also { button.draw(android.graphics.Canvas(it)) }
        assertTrue(button.currentTextColor != drawn.getPixel(8, button.height / 2))  // the word's colour stands out from the button's
        val clip = runBlocking { TotalLocalUseCase.getLocalClipUseCase("b100003_001") }!!
        // the clip now holds the server's token (stored encrypted) and the server's file size
        assertTrue(clip.token.isNotEmpty())
        assertEquals(24000L, clip.fileSize)
    }

    /** Opens the detail of b100003 and taps its download button; gives the download service's start. */
    private fun downloadFromDetail(): Pair<DetailFragment, Intent> {
        // a device with free storage (Robolectric's reports none)
        for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory())) ShadowStatFs.registerStats(dir, 1_000_000, 500_000, 500_000)
        // nothing stored yet (the app's database outlives a test in Robolectric's JVM)
        runBlocking { TotalLocalUseCase.deleteAllLocalClipUseCase(); TotalLocalUseCase.deleteAllLocalContentUseCase() }
        run.signIn()
        val detail = run.downloadOnDetail("welaaa://audiobook/103") { downloadAbleClipList.isNotEmpty() }
        var service: Intent? = null
        run.settle(3000) {
            service = generateSequence { shadowOf(run.app).nextStartedService }
                .firstOrNull { it.component?.className == DownloadService::class.java.name }
            service != null
        }
        return detail to service!!
    }

    // Robolectric records a started service without running it: the system's part
    private fun runService(start: Intent) = Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1).also { ran += it.get() }

    private val stored = { listOf("b100003_001", "b100003_002").mapNotNull { runBlocking { TotalLocalUseCase.getLocalClipUseCase(it) } } }

    @Test
    fun theDetailsDownloadButtonStoresTheClipAndTheDownloadPageListsIt() {
        runService(downloadFromDetail().second)
        // every clip of the content fetched from the server into the app's files
        run.settle(15_000) { stored().size == 2 }
        assertEquals(2, stored().count { File(it.clipPath!!).length() > 0 })

        val library = run.openLink("welaaa://download_page/audiobook").supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single()
        val titles = { library.editAdapter?.items.orEmpty().map { it.title } }
        run.settle(5000) { "작은 습관의 힘" in titles() }
        val rows = library.binding!!.listView
        val row = generateSequence(find(rows, "작은 습관의 힘")) { it.parent as? View }.first { it.parent === rows }
        assertTrue(run.seen(row).contains("작은 습관의 힘"))
        // its controls say what they do: the cover plays the title, the arrow shows its episodes
        assertEquals(listOf(R.string.play, R.string.contentItemDescription).map { run.app.getString(it) }, listOf(R.id.frame2, R.id.icon5).map { run.seen(row.findViewById(it)) })
        // without network, the list of downloads shows their size (2 x 24000 bytes)
        val list = run.offlineAudiobooks()
        run.settle(3000) { find(list()!!, "46.9KB") != null }
        assertTrue(find(list()!!, "46.9KB") != null)
    }

    /** A member downloads both clips of 조용한 항구 2: 봄; the download page heads its list with the count, then the book's row. */
    @Test
    fun theDownloadPageListsADownloadedAudiobookWithItsTypeAndSizeUnderItsCount() {
        for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory())) ShadowStatFs.registerStats(dir, 1_000_000, 500_000, 500_000)
        runBlocking { TotalLocalUseCase.deleteAllLocalClipUseCase(); TotalLocalUseCase.deleteAllLocalContentUseCase() }
        run.member()
        // with nothing stored, the member's Download control offers the download once the detail knows the clips to fetch
        val (detail, before) = openDetail("welaaa://audiobook/102")
        assertEquals("download", before)
        detail.requireView().findViewById<View>(R.id.constraint_layout_download).performClick()
        // downloading over the mobile network asks first: the user confirms
        val confirm = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, run.app.getString(R.string.download_wifi_confirm)) } }
        run.settle(5000) { confirm() != null }
        confirm()!!.performClick()
        var service: Intent? = null
        run.settle(3000) { service = generateSequence { shadowOf(run.app).nextStartedService }.firstOrNull { it.component?.className == DownloadService::class.java.name }; service != null }
        runService(service!!)
        run.settle(15_000) { listOf("b100002_001", "b100002_002").all { runBlocking { TotalLocalUseCase.getLocalClipUseCase(it) } != null } }
        // both clips stored: the same detail's control now says all are downloaded
        run.settle(3000) { downloadArt(detail) == "all downloaded" }
        assertEquals("all downloaded", downloadArt(detail))
        val library = run.openLink("welaaa://download_page/audiobook").supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single()
        run.settle(5000) { library.editAdapter?.items.orEmpty().any { it.title == "조용한 항구 2: 봄" } }
        val rows = library.binding!!.listView
        // no row without a title: the count of downloaded titles, then the book's type, title and size (2 clips' files)
        val words = (0 until rows.childCount).map { run.seen(rows.getChildAt(it)) }
        assertTrue(words.toString(), words.size == 2 && words[0].startsWith("Downloaded titles: 1") && words[1].contains("Audiobook 조용한 항구 2: 봄 46.9KB"))
        // the detail opened again: all downloaded; with one of the two clips gone, the download offered again
        assertEquals("all downloaded", openDetail("welaaa://audiobook/102").second)
        runBlocking { TotalLocalUseCase.deleteLocalClipUseCase("b100002_002") }
        assertEquals("download", openDetail("welaaa://audiobook/102").second)
    }

    /**
     * Opens the detail of [link] until it has handed its content part the clips left to fetch; gives it and the art its
     * Download control shows then (the list comes with the download state in one task: the art is read right after it,
     * before anything else redraws the control).
     */
    private fun openDetail(link: String): Pair<DetailFragment, String> {
        var detail: DetailFragment? = null
        var art = "not drawn"
        val watch = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f !is DetailFragment) return
                detail = f
                f.detailViewModel.downloadButtonType.observe(f.viewLifecycleOwner) { Handler(Looper.getMainLooper()).postAtFrontOfQueue { art = downloadArt(f) } }
            }
        }
        val hook = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, state: Bundle?) { (a as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(watch, true) }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        }
        run.app.registerActivityLifecycleCallbacks(hook)
        run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse(link))) { detail?.run { contentAdapter?.downloadAbleClipList === downloadAbleClipList } == true }
        run.app.unregisterActivityLifecycleCallbacks(hook)
        return detail!! to art
    }

    /** The art a user sees on the detail's Download control, by its background's and icon's colours: "download", "all downloaded", or the colours. */
    private fun downloadArt(detail: DetailFragment): String {
        val control = detail.view?.findViewById<View>(R.id.constraint_layout_download) ?: return "not drawn"
        val icon = control.findViewById<ImageView>(R.id.image_view_download)
        val colour = { d: Drawable? -> (d as? GradientDrawable)?.color?.defaultColor }
        val drawn = listOf(colour(control.background.takeIf { control.isShown }), colour(icon.drawable.takeIf { icon.isShown }))
        val arts = mapOf("download" to listOf(R.drawable.bg_button_audiobook_download, R.drawable.ic_download),
            "all downloaded" to listOf(R.drawable.bg_button_audiobook_downloaded, R.drawable.ic_download_all))
        return arts.entries.firstOrNull { (_, res) -> res.map { colour(run.app.getDrawable(it)) } == drawn }?.key ?: drawn.toString()
    }

    /** On the download page a downloaded title's arrow lists its two episodes under its row, and its Play opens the player on it. */
    @Test
    fun theDownloadPagesArrowListsATitlesEpisodesAndItsPlayPlaysIt() {
        runService(downloadFromDetail().second)
        run.settle(15_000) { stored().size == 2 }
        val main = run.openLink("welaaa://download_page/audiobook")
        val rows = main.supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single().binding!!.listView
        run.settle(5000) { find(rows, "작은 습관의 힘") != null }
        val row = { generateSequence(find(rows, "작은 습관의 힘")) { it.parent as? View }.first { it.parent === rows } }
        // a finger on the arrow or on Play reaches the nearest view that takes the tap
        val tap = { v: View -> run.seen(v).also { generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() } }
        assertEquals(run.app.getString(R.string.contentItemDescription), tap(row().findViewById(R.id.icon5)))
        run.settle(5000) { rows.childCount == 4 }
        val words = (0 until rows.childCount).map { run.seen(rows.getChildAt(it)) }
        assertTrue(words.toString(), words.size == 4 && words[2].contains("들어가며") && words[3].contains("아침 오 분"))
        assertEquals(emptyList<String>(), (0 until rows.childCount).flatMap { run.faint(rows.getChildAt(it)) })  // the titles a user taps read
        run.screenshot(main, "download-page-episodes")
        assertEquals(run.app.getString(R.string.play), tap(row().findViewById(R.id.image_view_play)))
        var player: Intent? = null
        run.settle(5000) { player = shadowOf(run.app).nextStartedActivity; player?.getStringExtra("groupId") != null }
        assertEquals("b100003", player?.getStringExtra("groupId"))
    }

    /** Taps the download icon of the second clip's row, still queued behind the first; gives the dialog it opens. */
    private fun openDownloadDialog(detail: DetailFragment): ButtonBottomSheetDialog {
        val list = detail.binding!!.list
        // the tabs' row (the list's third) lies below the covers and the header on the device's screen: the user scrolls to it
        list.scrollToPosition(2); run.settle(300)
        assertEquals("Contents 2", run.seen(detail.tabAdapter.binding!!.contentTab))
        detail.tabAdapter.binding!!.contentTab.performClick()
        val title = (0 until 8).firstNotNullOf { list.scrollToPosition(it); run.settle(300); find(list, "아침 오 분") }
        val row = generateSequence(title) { it.parent as? View }.first { it.parent === list }
        assertEquals(run.app.getString(R.string.download), run.seen(row.findViewById(R.id.layout_download)))  // queued: its word beside the animation
        row.findViewById<View>(R.id.layout_download).performClick()
        val dialog = { detail.childFragmentManager.findFragmentByTag("download") as? ButtonBottomSheetDialog }
        run.settle(1000) { dialog()?.view != null }
        return dialog()!!
    }

    @Test
    fun aQueuedClipsDownloadIconOffersThePauseDialogWhoseCancelStopsTheRest() {
        val (detail, service) = downloadFromDetail()
        val dialog = openDownloadDialog(detail)
        // the service runs now, its first clip still under way when the user taps the dialog's cancel
        runService(service)
        find(dialog.requireView(), "Cancel download")!!.performClick()
        run.settle(10_000) { stored().size == 2 }
        assertTrue(DownloadManager2.allQueued().isEmpty())
        assertTrue(stored().none { it.clipCode == "b100003_002" })  // the rest never fetched
    }

    @Test
    fun thePauseDialogPausesTheDownloadAndTheResumeDialogThenOffersResumesIt() {
        val (detail, service) = downloadFromDetail()
        val pause = openDownloadDialog(detail)
        runService(service)
        find(pause.requireView(), "Pause download")!!.performClick()
        run.settle(3000)
        assertTrue(stored().isEmpty())  // nothing goes on while paused
        val resume = openDownloadDialog(detail)
        find(resume.requireView(), "Resume download")!!.performClick()
        run.settle(15_000) { stored().size == 2 }
        assertEquals(2, stored().size)
    }
}
