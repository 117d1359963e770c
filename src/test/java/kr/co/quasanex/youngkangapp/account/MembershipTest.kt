package kr.co.quasanex.youngkangapp.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.databinding.ButtonRowBinding2
import app.databinding.ThreeButtonBinding
import app.membership2.MembershipAction
import app.membership2.MembershipCancelWebFragment
import app.membership2.MembershipHistoryFragment
import app.membership2.MembershipInfoView
import app.webview.JsBridge
import java.net.URLEncoder
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.BillingManager
import kr.co.quasanex.youngkangapp.common.utils.GalaxyBilling
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kr.co.quasanex.youngkangapp.sign.dialogWords
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class MembershipTest {
    private val run = AppRun()

    @After
    fun stop() {
        run.stop()
        app.dialog.CommonDialog.dialog?.dismiss()
        app.dialog.CommonDialog.dialog = null
    }

    /** Signed in with a paid membership: the stand-in's test call marks the purchase paid, then the purchase report grants it. */
    private fun member(user: String = "reader@example.com", password: String = "pass1234") {
        run.signIn(user, password)
        run.post("__test/purchases", """{"token":"t1","paid":true}""")
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The membership screen the app opens for a member's membership link, once the server's membership is shown. */
    private fun history(main: MainActivity): MembershipHistoryFragment {
        val history = main.currentFragment() as MembershipHistoryFragment
        run.settle(5000) { history.currentMembership != null && history.binding.summaryPanel.container.childCount > 0 }
        return history
    }

    private fun rows(history: MembershipHistoryFragment) =
        views(history.binding.summaryPanel.container).filterIsInstance<MembershipInfoView>()

    @Test
    fun membershipLinkShowsTheMembershipFromTheServer() {
        member()
        val history = history(run.openLink("welaaa://membership") as MainActivity)
        val membership = run.serverState().getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("membership")
        assertEquals("프리미엄 멤버십", history.binding.infoText.text.toString())
        // the next payment is the membership's end day, with the cancel link beside it; no conversion is booked: no panel of one
        val next = rows(history).single { it.label == history.getString(R.string.membership_info_next_payment_date_label) }
        assertEquals("Next payment ${day(membership)} Cancel membership", run.seen(next))
        assertEquals(MembershipAction.CancelMembership, next.type)
        assertTrue(!history.binding.headerPanel.root.isShown)
        assertEquals(history.getString(R.string.membership_info_unsubscribe_available_label), run.seen(next.binding.textViewLink))
        assertEquals(1, next.binding.firstTextView.lineCount)  // the date keeps the row's width beside its label
    }

    /** The membership's end as the screen shows it: 2027.01.16 for 2027-01-16T05:37:00+0000. */
    private fun day(membership: com.google.gson.JsonObject) = membership.get("expire_at").asString.take(10).replace('-', '.')

    private fun shows(v: View, text: String) = views(v).any { it is android.widget.TextView && it.text.toString() == text && it.isShown }

    /** The membership page's join button, as the page posts it to the app's bridge. */
    @Test
    fun theMembershipPagesJoinStartsTheStorePurchase() {
        run.signIn("listener@example.com", "pass5678")
        val main = run.openLink("welaaa://membership") as MainActivity
        val page = main.currentFragment() as app.membership2.MembershipWebFragment
        (shadowOf(page.webView).getJavascriptInterface("android") as JsBridge).receiveMessage(URLEncoder.encode("""{"func":"welaaa://membership_join/premium/premium_monthly"}""", "UTF-8"))
        // this device has no Play Store: the store's setup answers unavailable, the code's own message shows and nothing is paid
        run.settle(5000) { shows(main.window.decorView, "Payment is not available right now. Try again later.") }
        assertTrue(shows(main.window.decorView, "Payment is not available right now. Try again later."))
        assertEquals(null, run.serverState().getAsJsonArray("users")[1].asJsonObject.get("membership"))
    }

    /** The Galaxy build's billing (this build's Common.isGalaxyBuild is false) on the Samsung stand-in: an item the test made payable is paid, another is cancelled. */
    @Test
    fun aGalaxyStorePaymentTheTestMadePayableGrantsTheMembership() {
        run.signIn()
        run.openLink("welaaa://membership")
        helper.IapHelper.owned.clear()
        helper.IapHelper.testPurchases.clear()
        helper.IapHelper.testPurchases["premium_monthly"] = "g1"
        run.post("__test/purchases", """{"token":"g1","paid":true}""")
        val membership = { run.serverState().getAsJsonArray("users")[0].asJsonObject.get("membership") }
        for (item in listOf("premium_yearly", "premium_monthly")) {
            GalaxyBilling(item, BillingManager::onPaymentSuccess, BillingManager::onPaymentFailure).billingConnect()
            var payment: Intent? = null
            run.settle(3000) { payment = shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className?.endsWith("PaymentActivity") == true }; payment != null }
            org.robolectric.Robolectric.buildActivity(com.samsung.android.sdk.iap.lib.activity.PaymentActivity::class.java, payment).setup()
            run.settle(3000) { membership() != null }
            assertEquals(item == "premium_monthly", membership() != null)
        }
        assertEquals("galaxy", membership().asJsonObject.get("via").asString)
    }

    @Test
    fun aPurchaseTheStoreDidNotReportPaidLeavesTheLinkOnTheJoinPage() {
        run.signIn()
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
        assertTrue(run.openLink("welaaa://membership").currentFragment() is app.membership2.MembershipWebFragment)
    }

    @Test
    fun cancellingOpensTheCancelPageWhoseEndReturnsToTheMembership() {
        member()
        val main = run.openLink("welaaa://membership") as MainActivity
        val history = history(main)
        val cancel = rows(history).single { it.binding.textViewLink.isShown }.binding.textViewLink
        assertEquals(history.getString(R.string.membership_info_unsubscribe_available_label), run.seen(cancel))
        cancel.performClick()
        run.settle(2000) { main.currentFragment() is MembershipCancelWebFragment }
        val page = main.currentFragment() as MembershipCancelWebFragment
        val web = shadowOf(page.webView)
        assertEquals(Common.MEMBERSHIP_CANCEL_URL, web.lastLoadedUrl)
        // the page loads and, the cancellation done, posts the app's membership link, which goes back
        web.webViewClient.onPageFinished(page.webView, web.lastLoadedUrl)
        (web.getJavascriptInterface("android") as JsBridge).receiveMessage(URLEncoder.encode("""{"func":"welaaa://membership"}""", "UTF-8"))
        run.settle(2000) { main.currentFragment() === history }
        assertTrue(main.currentFragment().toString(), main.currentFragment() === history)
    }

    /** The cancel page's own call to the server (the page is the server's, not the app's). */
    private fun cancelOnThePage() {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + "api/v1.0/membership/unsubscribe-membership"))
            .header("Authorization", "Bearer " + Pref.welaaaAuth!!.access_token).GET().build()
        java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
    }

    private fun nextPayment(history: MembershipHistoryFragment) =
        rows(history).single { it.label == history.getString(R.string.membership_info_next_payment_date_label) }

    @Test
    fun aCancelledMembershipShowsItsEndAndResumesOnTheServer() {
        member()
        val main = run.openLink("welaaa://membership") as MainActivity
        val history = history(main)
        nextPayment(history).binding.textViewLink.performClick()
        run.settle(2000) { main.currentFragment() is MembershipCancelWebFragment }
        val page = main.currentFragment() as MembershipCancelWebFragment
        cancelOnThePage()
        (shadowOf(page.webView).getJavascriptInterface("android") as JsBridge).receiveMessage(URLEncoder.encode("""{"func":"welaaa://membership"}""", "UTF-8"))
        run.settle(5000) { main.currentFragment() === history && nextPayment(history).type == MembershipAction.ResumeMembership }
        // the status: the membership ends at its end date, its cancellation reserved, with the link that resumes it
        val membership = { run.serverState().getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("membership") }
        val end = rows(history).single { it.label == history.getString(R.string.membership_info_end_date_label) }
        assertEquals(day(membership()), end.content)
        assertEquals(history.getString(R.string.membership_info_unsubscribe_reserved_label), nextPayment(history).binding.textViewLink.text.toString())
        nextPayment(history).binding.textViewLink.performClick()
        run.settle(5000) { nextPayment(history).type == MembershipAction.CancelMembership && dialogWords()[0] != null }  // the answer's dialog may come after the row (slowly under load)
        assertEquals(listOf("Information", "Your membership goes on. The next payment is on ${day(membership())}."), dialogWords())
        assertEquals(false, membership().get("stop_payment").asBoolean)
        assertEquals(MembershipAction.CancelMembership, nextPayment(history).type)
    }

    /** A device of the stand-in's promotion: its promotion page's button goes to the web payment form of the promoted membership. */
    @Test
    fun aPromotedDevicePaysOnTheWebPaymentPage() {
        org.robolectric.shadows.ShadowBuild.setModel("SM-S918N")
        run.signIn()
        val main = run.openLink("welaaa://membership_promotion") as MainActivity
        run.settle(3000) { main.currentFragment() is app.payment.PaymentItemsFragment }
        val page = main.currentFragment() as app.payment.PaymentItemsFragment
        views(page.requireView()).single { it is android.widget.ImageView && it.hasOnClickListeners() }.performClick()
        val payment = { main.supportFragmentManager.fragments.last() as? kr.co.quasanex.youngkangapp.scene.fragment.webview.PaymentWebViewFragment }
        run.settle(3000) { payment()?.isResumed == true }
        val product = page.paymentData
        assertEquals(Common.WEB_URL + "membership/purchase-form?membership=${product.membership}&p=${product.product_id}&platform=android&external_transaction_token=",
            shadowOf(payment()!!.webview).lastLoadedUrl)
    }

    @Test
    fun familySharingAgreesThenSendsTheServersInviteBySms() {
        member("listener@example.com", "pass5678")
        val main = run.openLink("welaaa://membership") as MainActivity
        val share = history(main).binding.leftButton
        run.settle(1000) { share.isShown }
        assertEquals(main.getString(R.string.txt_family_sharing_mng), run.seen(share))
        share.performClick()
        run.settle(3000) { main.currentFragment() !is MembershipHistoryFragment }
        run.settle(700)
        val agreement = main.currentFragment()!!
        val terms = agreement.javaClass.getField("binding").get(agreement) as ButtonRowBinding2
        assertEquals(main.getString(R.string.join_noti), run.seen(terms.firstRow))
        terms.firstRow.performClick()
        assertEquals(main.getString(R.string.mine_agree_and_continue), run.seen(terms.actionButton))
        terms.actionButton.performClick()
        run.settle(3000) { main.currentFragment() !== agreement }
        run.settle(700)
        val invite = main.currentFragment()!!
        val ways = invite.javaClass.getField("binding").get(invite) as ThreeButtonBinding
        assertEquals(listOf("Invite by KakaoTalk", "Invite by text message", "Invite by e-mail"),
            listOf(ways.firstButton, ways.secondButton, ways.thirdButton).map { run.seen(it) })
        // KakaoTalk is not installed here: the code's own message
        ways.firstButton.performClick()
        run.settle(3000) { shows(main.window.decorView, main.getString(R.string.invite_kakao_install)) }
        assertTrue(shows(main.window.decorView, main.getString(R.string.invite_kakao_install)))
        ways.secondButton.performClick()
        var sms: Intent? = null
        run.settle(3000) { sms = shadowOf(run.app).nextStartedActivity; sms != null }
        val user = run.serverState().getAsJsonArray("users")[1].asJsonObject
        assertTrue(user.getAsJsonObject("membership").get("family_sharing_agreed").asBoolean)
        val code = run.serverState().getAsJsonArray("invites").single().asJsonObject.get("code").asString
        assertEquals("함께 들어요\n\n초대 코드 $code", sms!!.getStringExtra("sms_body"))
        // half a second later the guide shows; its button closes the invite screens
        run.settle(3000) { main.currentFragment()?.javaClass?.simpleName == "InviteGuideFragment" }
        val guide = main.currentFragment()!!
        val close = (guide.javaClass.getField("binding").get(guide) as app.databinding.ButtonBindingBase).actionButton
        assertEquals(main.getString(R.string.confirm), run.seen(close))
        close.performClick()
        run.settle(1000)
        assertTrue(main.currentFragment().toString(), main.currentFragment() is app.home2.MainTabFragment)
    }

    /** The agreement done, the invite screen's back returns to the membership; an agreed member's next family sharing opens the invite screen over the membership again. */
    @Test
    fun theInviteScreenGoesBackToTheMembershipOnceAgreed() {
        member("listener@example.com", "pass5678")
        val main = run.openLink("welaaa://membership") as MainActivity
        val history = history(main)
        run.settle(1000) { history.binding.leftButton.isShown }
        assertTrue(run.tap(history.binding.leftButton))
        run.settle(3000) { main.currentFragment() !is MembershipHistoryFragment }
        run.settle(700)
        val terms = main.currentFragment()!!.let { it.javaClass.getField("binding").get(it) as ButtonRowBinding2 }
        assertTrue(run.tap(terms.secondImage))  // the agreement row's check
        assertTrue(run.tap(terms.actionButton))
        for (time in 1..2) {
            run.settle(3000) { main.currentFragment()?.javaClass?.simpleName == "InviteFragment" }
            assertEquals("$time", "InviteFragment", main.currentFragment()?.javaClass?.simpleName)
            run.settle(1000)  // the invite screen has settled its stack (700 ms after it opens)
            main.onBackPressedDispatcher.onBackPressed()
            run.settle(1000)
            assertTrue("$time: ${main.currentFragment()}", main.currentFragment() === history)
            if (time == 1) assertTrue(run.tap(history.binding.leftButton))  // agreed now: straight to the invite screen
        }
    }

    /** family@example.com has the membership walker (Naver sign-in) shares with it in the stand-in's data. */
    @Test
    fun aFamilyMemberHasTheMembershipTheMasterShares() {
        member("naver", "naver-token-1")
        run.signIn("family@example.com", "pass0004")
        val history = history(run.openLink("welaaa://membership") as MainActivity)
        run.settle(2000) { history.binding.relativeLayoutFamilyMembershipJoin.isShown }
        assertTrue(history.binding.statusText.text.toString(), "이산책" in history.binding.statusText.text)
    }

    @Test
    fun familySharingOfAnUnverifiedMemberGoesOnToTheAgreementOnceTheIdentityIsVerified() {
        member()
        val main = run.openLink("welaaa://membership") as MainActivity
        history(main).binding.leftButton.performClick()
        run.settle(3000) { main.currentFragment() is app.webview.VerificationSheet }
        // the identity page reports the check done (its bridge message)
        app.webview.JsBridge(main.currentFragment() as app.webview.VerificationSheet).receiveMessage("""{"target":"sheet_dismiss","func":"success"}""")
        run.settle(3000) { main.currentFragment().let { it !is app.webview.VerificationSheet && it !is MembershipHistoryFragment } }
        val agreement = main.currentFragment()!!
        assertTrue(agreement.javaClass.getField("binding").get(agreement) is ButtonRowBinding2)
    }

    /** walker (Naver sign-in) shares the membership with family@example.com in the stand-in's data. */
    @Test
    fun theFamilyMasterDisconnectsTheMemberOnTheServer() {
        member("naver", "naver-token-1")
        val main = run.openLink("welaaa://membership") as MainActivity
        val history = history(main)
        run.settle(2000) { history.binding.relativeLayoutFamilyMembershipJoin.isShown }
        // the server's relation: the member's name on the family share
        assertTrue(history.binding.statusText.text.toString(), "최가족" in history.binding.statusText.text)
        assertEquals(history.getString(R.string.common_cancel_label), run.seen(history.binding.rightButton))
        history.binding.rightButton.performClick()
        assertEquals(listOf("Stop family sharing", "Stop sharing your membership with 최가족? 최가족 will no longer be able to use it."), dialogWords())
        val ok = views(app.dialog.CommonDialog.dialog!!.window!!.decorView).filterIsInstance<android.widget.TextView>()
            .single { it.text == "Disconnect" }
        run.seen(ok)
        ok.performClick()
        run.settle(3000) { run.serverState().getAsJsonArray("family").size() == 0 }
        assertEquals(0, run.serverState().getAsJsonArray("family").size())
    }
}
