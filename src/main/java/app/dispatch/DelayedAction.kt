/*
 * Bundles many small deferred jobs into one callable: the constructor fixes an integer kind and
 * two untyped values, and invoke casts target and extra to the types that kind expects before
 * acting. Kinds 1 and 11 through 16 return the result of a delegated call, and every other kind
 * returns Unit. Each branch relies on the caller passing matching types, because a mismatched pair
 * fails at the cast with a ClassCastException. Some branches schedule further work, such as kind 0
 * handing off to SplashAction and kind 20 to ViewAction, so one instance can start a chain of
 * delayed steps.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.ImageView
import app.action.NoOpAction
import app.action.ViewAction
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.detail3.MoreSheetFragment
import app.detail4.OfflineSettingsViewModel
import app.detail4.ReadingHistoryCallback
import app.dialog.CoachSmartRateDialog
import app.dialog.CommonDialog
import app.home2.MainTabFragment
import app.membership.LorsaVioFragment
import app.main.click.OnboardingDialog
import app.membership.LorsaVioFragment as MembershipResumeFragment
import app.membership2.MembershipWebFragment
import app.navigation.BaseFragment
import app.playback.CheckedChangeListener
import app.playback.EpubSession
import playback.NoOpLogResult
import playback.PlaybackController
import app.lorlalia.PrivaDexBottomSheet
import app.search2.SearchRequest
import app.webview.VerificationSheet
import app.webview.WebViewFragment
import com.android.billingclient.api.Purchase
import epub.ui.EpubHotHighlightChildRecordUiState
import java.io.File
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.MultiPlayResultCallback
import kr.co.quasanex.youngkangapp.common.utils.GoogleBilling
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltip
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltipAdapter
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.connection.request.APIPlayAvailable
import kr.co.quasanex.youngkangapp.connection.request.AdSplashInfo
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingHistory
import kr.co.quasanex.youngkangapp.connection.request.epub.APIViewerProgress
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import org.json.JSONObject
import logging.AppLogger

/** Runs one of several deferred UI and request actions, selected by [kind], on [target] with [extra]. */
class DelayedAction(val kind: Int, val target: Any?, val extra: Any?) : () -> Any? {

    /**
     * There is no range check on kind: any value outside 0 to 25 lands in the else branch and is
     * handled as the membership payment deep link.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as SplashActivity
                // getDir with mode 0 opens, or creates, a private app directory under that name,
                // and the cached ad image file is looked up there.
                val dir = activity.applicationContext.getDir("welaaa_content_img", 0)
                val view = activity.findViewById<ImageView>(2131363572)
                val lastAdSplashInfo = Pref.lastAdSplashInfo
                var shownInfo: AdSplashInfo? = null
                // An ad is considered only when stored info exists and its image URL is not empty.
                // Otherwise shownInfo stays null and the splash proceeds normally.
                if (lastAdSplashInfo != null && lastAdSplashInfo.image_url.length > 0) {
                    val imageUrl = lastAdSplashInfo.image_url
                    // The file name is the URL's last path segment, the same rule saveSplashImage
                    // uses. For example, a URL ending in /ads/spring.png maps to spring.png. A URL
                    // with no slash gives lastIndexOf -1, so the whole URL becomes the name.
                    val file = File(dir, imageUrl.substring(imageUrl.lastIndexOf('/') + 1))
                    if (file.exists()) {
                        try {
                            view.setImageURI(Uri.parse(file.absolutePath))
                            view.setBackgroundColor(lastAdSplashInfo.bgColor())
                            val bgColor = lastAdSplashInfo.bgColor()
                            activity.window.navigationBarColor = bgColor
                            activity.binding?.adContainer?.setBackgroundColor(bgColor)
                            // shownInfo is set only after every view update has succeeded. An
                            // exception from any of them leaves it null, so the splash falls back
                            // to proceeding without the ad.
                            shownInfo = lastAdSplashInfo
                        } catch (e: Exception) {
                        }
                    }
                }
                if (shownInfo == null) {
                    activity.proceed()
                } else {
                    val adView = extra as ImageView
                    // Alpha starts at 0 so the fade-in begins fully
                    // transparent.
                    adView.visibility = View.VISIBLE
                    adView.alpha = 0.0f
                    activity.fadeIn(adView)
                    // Schedules SplashAction kind 0 on the main thread 1500 ms later, while the ad
                    // stays visible.
                    WelaaaScope.onMainDelay(1500L, SplashAction(activity, 0))
                }
            }
            // Returns the first match of the regex in extra, or null when nothing matches, which
            // is why invoke is typed Any?.
            1 -> return (target as kotlin.text.Regex).find(extra as CharSequence)
            // The sheet is shown only while the fragment is attached and not paused. Otherwise the
            // call is dropped and not retried.
            2 -> (target as DetailFragment).let { if (it.getActivity() != null && !it.isPaused) { val fm = it.getChildFragmentManager(); (extra as MoreSheetFragment).show(fm, "coach") } }
            3 -> (target as DetailFragment).let { f ->
                val data = f.contentData
                // Falls back to an empty ContentData when the fragment has none, so the property
                // map is still built.
                val props = f.getProperties(data ?: ContentData())
                val r = extra as EpubHotHighlightChildRecordUiState
                props["text_index"] = r.percent
                val text = r.content
                // Caps the logged text at 50 characters. For example, an 80-character highlight
                // keeps indices 0 through 49, while shorter text is logged whole.
                props["text"] = if (text.length > 50) text.substring(0 until 50) else text
                TrackingLogic.logAnalyticsLogEvent("Detail_e_popular_highlight_save", props)
                // If the binding is already gone, no snack bar appears, but the analytics event
                // above has still been sent.
                f.binding?.let { b ->
                    // Snack bar shown on the binding root's root view, lifted 50 from its default position
                    val bar = WelaaaSnackBar.make(f.getString(2131886746), b.root.rootView)
                    bar.setPadding(top = 50.0f)
                    bar.show()
                }
            }
            // Increments the caller's IntRef before sending, so a ref starting at 0 sends 1, then
            // 2 on the next run with the same ref. The sheet's view model goes into the request
            // and also backs the callback.
            4 -> { val i = target as Ref.IntRef; i.element++; (extra as PrivaDexBottomSheet).let { val viewModel = it.viewModel; APIReadingHistory.Request().send(it.contentId.toLong(), i.element, viewModel, ReadingHistoryCallback(viewModel)) } }
            // Reports true to the optional close callback only when verification equals "success";
            // any other value, including null, reports false. The analytics event is logged either
            // way.
            5 -> (target as VerificationSheet).let { s -> s.onCloseRequest?.invoke((extra as PostMessageData).verification == "success")
                TrackingLogic.logAnalyticsLogEvent("Identification_complete", mapOf("source" to s.extraPath), true) }
            // A null WebView makes this a no-op.
            6 -> (target as WebView?)?.removeView((extra as WebViewFragment).placeholderView)
            // Reads the image parameter from func parsed as a URI. A missing parameter passes null
            // to onShare.
            7 -> (target as PostMessageData).let { pmd -> val url = Uri.parse(pmd.func).getQueryParameter("image")
                val f = extra as WebViewFragment
                // After the share starts, the page reloads from baseUrl with popup and sns flags
                // appended with &, so they join an existing query on baseUrl.
                InstaShareManager(f).onShare(url); f.webView?.loadUrl(f.baseUrl + "&popup=true&sns=instagram") }
            // Runs the given block first, then recomputes hasAnyOfflineItem so it reflects
            // anything that block changed.
            8 -> { (target as Function0<*>).invoke(); val viewModel = extra as OfflineSettingsViewModel; viewModel.hasAnyOfflineItem.setValue(viewModel.hasOfflineItems()) }
            // Uses the same attached-and-not-paused guard as kind 2, here for the onboarding
            // dialog.
            9 -> (target as LorsaVioFragment).let { if (it.getActivity() != null && !it.isPaused) { val fm = it.getChildFragmentManager(); (extra as OnboardingDialog).show(fm, "coach") } }
            // Requests viewer progress for the code in target, with the Function1 in extra wrapped
            // as the result listener.
            10 -> { val r = APIViewerProgress.Request(); r.code = target as String; r.send(EpubSession, CheckedChangeListener(extra as Function1<*, *>)) }
            // Kinds 11 through 16 forward to a static helper and return its result instead of
            // Unit.
            11 -> return ActivityManager.runRemoveBackTargetType(target as ActivityManager, extra as Class<*>)
            12 -> return ActivityManager.runRemoveStackBackActivity(target as ActivityManager, extra as Activity)
            13 -> return CommonLogic.runWithBaseActivity(target as Activity, extra as FragmentStackActivity)
            14 -> return MultiPlayResultCallback.runOnSuccessLambda(target as APIPlayAvailable.Response, extra as Context)
            15 -> return GoogleBilling.handlePurchaseResult(target as GoogleBilling, extra as Purchase)
            16 -> return APIClient.showFinishDialog(target as Activity, extra as View)
            17 -> (target as PlaybackController).updatePlaybackState(extra as Int?, null)
            // Every registered listener receives the same metadata object, in list order.
            18 -> for (l in (target as PlaybackController).listeners) l.onMetadataChanged(extra as MediaMetadataCompat)
            19 -> {
                val controller = PlaybackController.instance
                // Builds a message like "DownloadError => <throwable> contentId = <id>"; trim
                // removes the leading space.
                val s = (" DownloadError => " + (target as Throwable) + " contentId = " + (extra as String)).trim()
                AppLogger.log(s)
                val request = APILogAnalytics.Request()
                request.message = s
                // The same text is logged locally and also sent as an analytics request, whose
                // reply goes to NoOpLogResult.
                request.send(controller, NoOpLogResult())
            }
            // Acts only when the host activity is a MainActivity and a banner was passed.
            20 -> ((target as MainTabFragment).activity as? MainActivity)?.let { a ->
                val banner = extra as Banner?; if (banner != null) {
                val popup = a.binding.challengeGuidePopup
                // The slide-in runs only when the popup is not already shown,
                // starting 280 above its own height, e.g. height 120 starts at -400. It then
                // schedules ViewAction kind 28 after 3000 ms.
                if (popup.getVisibility() != View.VISIBLE) { val h = popup.binding.root.getHeight(); val from = -h.toFloat() - 280f; val `in`: Animation = TranslateAnimation(0f, 0f, from, 0f).apply { duration = 400; fillAfter = true }
                    popup.setAnimation(`in`); popup.setVisibility(View.VISIBLE); WelaaaScope.onMainDelay(3000L, ViewAction(popup, 28)) }
                // The popup fields are refreshed from the banner on every call, even when the
                // popup is already showing. A missing body, image or link becomes an empty string,
                // while the challenge fields may stay null.
                a.binding.challengeGuidePopup.run {
                    guideTitle = banner.body ?: ""
                    badgeImage = banner.image_url ?: ""
                    deepLink = banner.link ?: ""
                    this.id = banner.extra?.challenge?.id
                    title = banner.extra?.challenge?.title
                    statusType = banner.extra?.challenge?.status_type } } }
            21 -> (target as FragmentStackActivity).let { act ->
                while (true) {
                    if (act.fragmentStack.firstOrNull() == extra as BaseFragment?) break
                    val st = act.fragmentStack
                    val top = st.firstOrNull() as BaseFragment? ?: break
                    // The fragment is removed through the activity and then from the list, so each
                    // pass shrinks the stack by one and the loop ends.
                    act.removeFragmentInternal(false, top, false); st.remove(top) } }
            22 -> (target as SearchRequest).let { request ->
                val cv = request.binding?.headerPanel?.xeningIcon
                // The tooltip is shown only when the icon exists, anchored at the icon's top
                // center with offsets -50 and 4 for 3000 ms.
                if (cv != null) { request.tooltipAdapter.show(extra as WelaaaTooltip, cv,
                        WelaaaTooltipAdapter.Gravity.TOP_CENTER, -50f, 4f, 3000L) } }
            // Shows the dialog only while the player is neither finishing nor paused.
            23 -> (target as PlayerActivity).let { a -> if (!a.isFinishing && !a.isPaused) { val fm = a.getSupportFragmentManager(); (extra as CoachSmartRateDialog).show(fm, "coach") } }
            // A null response or status gives an empty message. Parsing that throws and the
            // exception is swallowed, so no dialog appears.
            24 -> { val statusMessage = (extra as APICancellationResume.Response?)?.status?.message ?: ""; (target as MembershipResumeFragment).let { f ->
                try { val status = JSONObject(statusMessage).getJSONObject("status"); val code = status.getInt("code"); val message = status.getJSONObject("error").getString("message") ?: ""
                    // Only code 400 shows the dialog; other codes do nothing.
                    if (code == 400) { val dialog = CommonDialog(f.context as? Activity)
                        dialog.showGravityMessage(Common.Mode.LightMode, Gravity.NO_GRAVITY, f.getString(2131886431), message, f.getString(2131886888), NoOpAction(24))
                        dialog.show(true) } } catch (e: Exception) {} } }
            25 -> (target as MembershipWebFragment).let { f ->
                FragmentStackActivity.openDeepLink(f.getActivity() as FragmentStackActivity, extra as String? ?: "", "")
                f.lastMessage = "" }
            else -> (target as MembershipWebFragment).let { f ->
                val activity = f.getActivity() as FragmentStackActivity
                val data = extra as APIPaymentItems.PaymentData; val multiBilling = data.attributes?.is_multibilling_activated; val code = data.code; val membership = data.membership; val productId = data.product_id
                // Packs six values into one slash-separated path, with false fixed in the third
                // slot. A null value is written as the text null, for example
                // true/M01/false/detail/gold/sku1.
                FragmentStackActivity.openDeepLink(activity, "membership_join", "${multiBilling}/${code}/false/${f.fromType}/${membership}/${productId}")
                f.lastMessage = "" } }
        // All kinds without their own return, including 0, 2 to 10, 17 to 25 and else, end here
        // with Unit.
        return Unit
    }
}
