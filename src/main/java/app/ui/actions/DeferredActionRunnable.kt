/*
 * Supplies the body of a Runnable, with one deferred task picked by `kind`. Most kinds forward to
 * a static call in the Braze, Facebook, Sentry or Google data-transport libraries. The
 * app-specific kinds either show a save-failure snackbar and stop TTS, or tear down the shared
 * CommonDialog. Kind 1 does nothing, and any kind below 0 or above 21 falls to the else branch.
 */
package app.ui.actions

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.facebook.AccessTokenManager
import com.facebook.appevents.AnalyticsUserIDStore
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.iap.`InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2`
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.SuggestedEventsManager
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver

import viewer.TtsManager

import io.sentry.android.ndk.SentryNdk

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

// Runnable whose body is chosen by `kind`; each kind is one deferred task.
class DeferredActionRunnable(val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The in-app message's dismiss runnable.
            0 -> BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
            1 -> {
            }
            2 -> AlarmManagerSchedulerBroadcastReceiver.a
            3 -> AccessTokenManager.c()
            4 -> AnalyticsUserIDStore.a()
            5 -> AppEventQueue.f()
            6 -> AppEventQueue.c()
            7 -> AppEventsLoggerImpl.a()
            8 -> UserDataStore.c()
            9 -> `InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2`.a()
            10 -> `InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2`.b()
            11 -> ActivityLifecycleTracker.e()
            12 -> ActivityLifecycleTracker.a()
            13 -> {
                // The failure message is shown first, then TTS playback stops.
                WelaaaSnackBar.make(R.string.welaaa_set_noti_save_fail).show()
                TtsManager.stop()
            }
            // Stores the id of the thread this runnable runs on, so the result depends on where
            // the runnable is executed.
            14 -> io.sentry.android.core.internal.util.c_2.b = android.os.Process.myTid()
            15 -> SentryNdk.a()
            16 -> {
                // Only a dialog that is showing is dismissed; an IllegalArgumentException from
                // dismiss, such as when its window is no longer attached, is swallowed so the
                // reference below is still cleared.
                try {
                    if (app.dialog.CommonDialog.dialog?.isShowing == true) {
                        app.dialog.CommonDialog.dialog?.dismiss()
                    }
                } catch (e: IllegalArgumentException) {
                }
                // Cleared in every case, so later `?.dismiss()` callers find no dialog.
                app.dialog.CommonDialog.dialog = null
            }
            17 -> MetadataIndexer.a()
            18 -> ModelManager.c()
            19 -> ModelManager.b()
            20 -> ModelManager.a()
            21 -> SuggestedEventsManager.a()
            else -> ANRDetector.a()
        }
    }
}
