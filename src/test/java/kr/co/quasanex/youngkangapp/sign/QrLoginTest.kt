package kr.co.quasanex.youngkangapp.sign

import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QrLoginTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aScannedQrLinkSignsThePcInForTheSignedInUser() {
        run.signIn()
        run.openLink("welaaa://qr_login/pc-web/device-7/qr-token-1")
        run.settle(5000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("QR 인증이 완료되었습니다.", ShadowToast.getTextOfLatestToast())
        val stored = run.serverState().getAsJsonArray("qr_logins").single().asJsonObject
        assertEquals(1, stored["user_id"].asInt)
        assertEquals("qr-token-1", stored["token"].asString)
        assertEquals("device-7", stored["device_id"].asString)
    }
}
