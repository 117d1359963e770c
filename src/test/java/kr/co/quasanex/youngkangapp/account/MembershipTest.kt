package kr.co.quasanex.youngkangapp.account

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.membership2.MembershipHistoryFragment
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    private val run = AppRun()

    @After
    fun stop() {
        run.stop()
        app.dialog.CommonDialog.dialog?.dismiss()
        app.dialog.CommonDialog.dialog = null
    }

    private fun post(path: String, json: String) {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + path))
            .header("Content-Type", "application/json").header("Authorization", "Bearer " + Pref.welaaaAuth!!.access_token)
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(json)).build()
        java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
    }

    /** Signed in with a paid membership: the stand-in's test call marks the purchase paid, then the purchase report grants it. */
    private fun member(user: String = "reader@example.com", password: String = "pass1234") {
        run.signIn(user, password)
        post("__test/purchases", """{"token":"t1","paid":true}""")
        post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: View) = views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun membershipLinkShowsTheServersMembership() {
        member()
        val main = run.openLink("welaaa://membership") as MainActivity
        val history = main.currentFragment() as MembershipHistoryFragment
        run.settle(5000) { history.currentMembership != null }
        assertEquals("프리미엄 멤버십", history.binding.infoText.text.toString())
    }

    /** Opens the membership screen from its link and waits for the server's membership. */
    private fun history(main: MainActivity): MembershipHistoryFragment {
        val history = main.currentFragment() as MembershipHistoryFragment
        run.settle(5000) { history.currentMembership != null && history.binding.summaryPanel.container.childCount > 0 }
        return history
    }

    @Test
    fun cancellingOpensTheCancelPageWhoseEndReturnsToTheMembership() {
        member()
        val main = run.openLink("welaaa://membership") as MainActivity
        val history = history(main)
        println("PROBE " + texts(history.requireView()))
        views(history.binding.summaryPanel.container).filterIsInstance<app.membership2.MembershipInfoView>()
            .single { it.binding.textViewLink.isShown }.binding.textViewLink.performClick()
        run.settle(2000) { main.currentFragment() is app.membership2.MembershipCancelWebFragment }
        val page = main.currentFragment() as app.membership2.MembershipCancelWebFragment
        val web = org.robolectric.Shadows.shadowOf(page.webView)
        assertEquals(kr.co.quasanex.youngkangapp.common.Common.MEMBERSHIP_CANCEL_URL, web.lastLoadedUrl)
        // the page loads and, its cancellation done, posts the app's membership link
        web.webViewClient.onPageFinished(page.webView, web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("android") as app.webview.JsBridge
        bridge.receiveMessage(java.net.URLEncoder.encode("""{"func":"welaaa://membership"}""", "UTF-8"))
        run.settle(2000) { main.currentFragment() is MembershipHistoryFragment }
        assertTrue(main.currentFragment().toString(), main.currentFragment() === history)
    }

    @Test
    fun familySharingAgreesAndSendsAnInviteFromTheServer() {
        member("listener@example.com", "pass5678")
        val main = run.openLink("welaaa://membership") as MainActivity
        val history = history(main)
        println("PROBE " + texts(history.requireView()) + " " + kr.co.quasanex.youngkangapp.common.Common.userInfo?.is_verified)
        history.binding.leftButton.performClick()
        run.settle(3000) { main.currentFragment() !is MembershipHistoryFragment }
        println("PROBE top " + main.currentFragment())
        run.settle(700)
        val agreement = main.currentFragment() as app.navigation.BaseFragment
        val rows = agreement.javaClass.getField("binding").get(agreement) as app.databinding.ButtonRowBinding2
        rows.firstRow.performClick()
        rows.actionButton.performClick()
        println("PROBE sel " + rows.actionButton.isSelected + " " + rows.secondImage.isSelected)
        run.settle(3000) { main.currentFragment() !== agreement }
        println("PROBE top " + main.currentFragment() + " " + run.serverState() + " " + app.dialog.CommonDialog.dialog)
        run.settle(700)
        val invite = main.currentFragment()!!
        val buttons = invite.javaClass.getField("binding").get(invite) as app.databinding.ThreeButtonBinding
        buttons.secondButton.performClick()
        var sms: android.content.Intent? = null
        run.settle(3000) { sms = org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity; sms != null }
        println("PROBE sms " + sms + " " + sms?.extras + " " + run.serverState())
    }
}
