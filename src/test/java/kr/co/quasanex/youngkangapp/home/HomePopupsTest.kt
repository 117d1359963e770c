package kr.co.quasanex.youngkangapp.home

import android.view.View
import android.view.ViewGroup
import app.dialog.CommonDialog
import app.dialog.PopupView
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePopupsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The main pop-up the home screen shows once the user's profile and device are known. */
    private fun popup(): PopupView? = CommonDialog.dialog?.takeIf { it.isShowing }?.window?.decorView?.let(::views)?.filterIsInstance<PopupView>()?.firstOrNull()

    @Test
    fun signedInHomeShowsTheServersMainPopup() {
        run.signIn()
        run.launch()
        run.settle(15_000) { popup() != null }
        // the stand-in's main pop-up, with its picture on the screen and its two buttons under it
        assertEquals("봄맞이 이벤트", popup()?.popupData?.title)
        assertTrue(popup()!!.popupData!!.img_url!!.endsWith("popup1.png"))
        run.seen(popup()!!.binding.imageMain)
        assertEquals(listOf("Hide for a day", "Close"),
            listOf(run.seen(popup()!!.binding.actionButton), run.seen(CommonDialog.dialog!!.findViewById(kr.co.quasanex.youngkangapp.R.id.neutral_btn))))
        // the hide button's word is dark on the bar's white, not white on white
        assertTrue(android.graphics.Color.luminance(popup()!!.binding.actionButton.currentTextColor) < 0.5f)
    }

    @Test
    fun hidingThePopupForADayClosesItAndStoresWhenItMayShowAgain() {
        run.signIn()
        run.launch()
        run.settle(15_000) { popup() != null }
        val shown = popup()!!
        assertEquals("Hide for a day", run.seen(shown.binding.actionButton))
        shown.binding.actionButton.performClick()
        run.settle(500)
        assertFalse(CommonDialog.dialog!!.isShowing)
        // the pop-up's id with the time it may show again, a day from now
        val until = Pref.mainPopupHistory.split("||").single { it.startsWith("1,") }.substringAfter(", ").toLong()
        assertTrue(until > System.currentTimeMillis() + 23 * 3600_000L)
    }

    @Test
    fun tappingThePopupsPictureOpensItsEventAndClosesIt() {
        run.signIn()
        val main = run.launch() as app.navigation.FragmentStackActivity
        run.settle(15_000) { popup() != null }
        run.seen(popup()!!.binding.imageMain)
        popup()!!.binding.imageMain.performClick()
        run.settle(2000)
        // the pop-up closes and its event board opens in the in-app browser
        assertFalse(CommonDialog.dialog!!.isShowing)
        val page = main.supportFragmentManager.fragments.last { it.isVisible } as app.webview.PopupData
        val web = views(page.requireView()).filterIsInstance<android.webkit.WebView>().first()
        assertEquals(kr.co.quasanex.youngkangapp.common.Common.WEB_URL + "board/event", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theSignedInHomeAsksForARatingOnceAndLogsIt() {
        run.signIn()
        val logs = { run.serverState().getAsJsonArray("logs")?.filter { it.asJsonObject["kind"]?.asString == "app-rating" }.orEmpty() }
        run.launch()
        run.settle(10_000) { logs().isNotEmpty() }
        // the prompt's showing is logged with the activity the server named
        assertEquals(1, logs().size)
        assertEquals(logs()[0].toString(), 1, logs()[0].asJsonObject["body"].asJsonObject["activity_id"].asInt)
        // the server then says the user was asked: the next start logs nothing new
        run.launch()
        run.settle(3000)
        assertEquals(1, logs().size)
    }
}
