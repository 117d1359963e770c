/*
 * Checks under Robolectric how the app handles QR sign-in deep links and the partner page's
 * one-time-token sign-in. Each test opens a link from outside through AppRun.openLink and runs the
 * looper and requests with settle until a toast, a dialog or the next activity appears. It then
 * checks both what the user sees and what StubServer recorded, read through serverState.
 */
package kr.co.quasanex.youngkangapp.sign

import app.webview.JsBridge
import java.net.URLEncoder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import web.AiepWebFragment

@RunWith(RobolectricTestRunner::class)
class QrLoginTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aScannedQrLinkSignsThePcInForTheSignedInUser() {
        run.signIn()
        // After the client type, the path carries the device id and then the token, which are the
        // values checked below.
        run.openLink("welaaa://qr_login/pc-web/device-7/qr-token-1")
        run.settle(5000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("QR 인증이 완료되었습니다.", ShadowToast.getTextOfLatestToast())
        // single fails unless exactly one QR login was stored.
        val stored = run.serverState().getAsJsonArray("qr_logins").single().asJsonObject
        assertEquals(1, stored["user_id"].asInt)
        assertEquals("qr-token-1", stored["token"].asString)
        assertEquals("device-7", stored["device_id"].asString)
    }

    @Test
    fun aQrLinkWithoutItsTokenIsRefusedWithTheServersMessageAndSignsNothingIn() {
        run.signIn()
        // The link ends after the device id and has no token segment.
        run.openLink("welaaa://qr_login/pc-web/device-9")
        run.settle(5000) { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("QR 코드가 올바르지 않습니다. 다시 찍어 주세요.", shadowOf(dialog).message)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // The server holds no qr_logins array at all, not even an empty one.
        assertEquals(null, run.serverState().getAsJsonArray("qr_logins"))
        // The positive button must show at finger size and read OK.
        assertEquals("OK", run.seen(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)))
    }

    @Test
    fun thePartnerPageSignsInWithItsOneTimeToken() {
        // No signIn first: the partner link opens AiepWebFragment on the web URL carrying the
        // school code.
        val main = run.openLink("welaaa://aiep_screen/school-7")
        val page = main.currentFragment() as AiepWebFragment
        assertEquals(Common.WEB_URL + "aiep/school-7", shadowOf(page.webView).lastLoadedUrl)
        // the partner's page posts its sign-in link (its bridge message)
        (shadowOf(page.webView).getJavascriptInterface("android") as JsBridge)
            .receiveMessage(URLEncoder.encode("""{"func":"welaaa://aiep_sign_in/aiep-ott-5"}""", "UTF-8"))
        // followHome asserts that the main activity finishes and that MainActivity starts again.
        val home = run.followHome(main)
        assertEquals("pupil@example.com", Pref.welaaaAuth?.profile?.email)
        assertEquals("aiep", Pref.lastSocialType)
        // The access token the app stored must map, on the server, to user 5.
        assertEquals(5, run.serverState()["tokens"].asJsonObject[Pref.welaaaAuth!!.access_token].asJsonObject["user_id"].asInt)
        // single fails unless exactly one log entry has the aiep-sign-in kind.
        val grant = run.serverState().getAsJsonArray("logs").map { it.asJsonObject }.single { it["kind"].asString == "aiep-sign-in" }
        assertEquals("aiep-ott-5", grant["token"].asString)
        assertTrue(!home.isFinishing)
    }
}
