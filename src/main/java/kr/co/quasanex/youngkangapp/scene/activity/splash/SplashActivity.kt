/*
 * Startup screen that runs a chain of steps before handing off. onCreate clears failed requests,
 * asks for membership, draws edge to edge, clears the activities behind it and sets the layout. A
 * rooted device has its files deleted and gets a blocking warning, and the flow stops there. In
 * offline mode it goes straight to the splash ad. Otherwise it starts the launch task and the
 * inspection request, and later steps call proceed, showNextScreen and showSplashAd. The ad step
 * loads and caches a changed ad image, sends the brand tab request and schedules the next action
 * after 500ms; handleIncomingIntent then records any deep link and either opens the offline screen
 * or runs the download view model's file manager. The network receiver is registered only between
 * onStart and onStop.
 */
package kr.co.quasanex.youngkangapp.scene.activity.splash

import alert.DialogActions
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ProgressIndicatorBaseBinding
import app.dialog.CommonDialog
import dispatch.AdImageCacheTask
import dispatch.AdImageLoadTask
import app.dispatch.DelayedAction
import app.dispatch.DownloadViewModel
import app.dispatch.InspectionCallback
import dispatch.NetworkChangeHandler
import dispatch.PendingRequest
import app.dispatch.SplashResultCallback as PlatformTitlesCallback
import dispatch.SplashCallbacks
import dispatch.SplashInsetsListener
import dispatch.SplashStartTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BrazeNotificationService
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.setReceiver
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIInspection
import kr.co.quasanex.youngkangapp.connection.request.APIPlatformDisplayTitles
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity
import membership.RequestSource
import app.navigation.FragmentStackActivity
import app.navigation.ValueHolder
import app.playback.EpubSession
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.BuildInfoProvider
import io.sentry.android.core.internal.util.RootChecker
import app.util.AppUtil
import app.webview.PopupData

class SplashActivity : FragmentStackActivity() {

    val viewModel by viewModels<DownloadViewModel>(factoryProducer = SplashCallbacks(1))

    var binding: ProgressIndicatorBaseBinding? = null
    var pendingRequest: PendingRequest? = null

    private val networkReceiver: NetworkCheckReceiver = NetworkCheckReceiver(NetworkChangeHandler())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Common.serverSelectViewSetting(this, window.decorView.rootView as FrameLayout)

        // Cleared before any request of this screen is sent.
        APIClient.failRequestObjectList.clear()

        (CommonLogic).getMembershipCurrentLite(RequestSource.SPLASH, SplashCallbacks(0))

        // Content draws behind the system bars; the insets listener below places the views.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.brand_yellow)
        // The splash becomes the only activity.
        ActivityManager.shared.removeAllBehindActivity()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        setContentView(binding?.root)

        binding?.let { ViewCompat.setOnApplyWindowInsetsListener(it.root, SplashInsetsListener(this, 0)) }

        // Uses the Sentry Android root checker.
        if (RootChecker(this, BuildInfoProvider(AndroidLogger()), AndroidLogger()).isDeviceRooted) {
            // The app's files are deleted before the warning appears.
            BindingUtils.deleteFilesInDirectory(this.filesDir)
            val dialog = CommonDialog(this)
            dialog.showGravityMessage(
                Common.Mode.LightMode, Gravity.NO_GRAVITY,
                getString(R.string.common_warning_title),
                getString(R.string.error_msg_rooted_device),
                "",
                DialogActions(this, 2)
            )
            dialog.showDialog(false)
            // Returning here skips the network steps, the launch task and the session reset.
            return
        }

        // Offline there are no inspection or title requests; the ad step runs from whatever title
        // data is already held.
        if (AppUtil.isOfflineMode()) {
            showSplashAd()
            return
        }

        lifecycleScope.launch(block = SplashStartTask(this))

        APIInspection.Request().send(this, InspectionCallback(this))

        (CommonLogic).settingAlign()

        // The session's contents, permission and listeners are reset unless dialogShown is set.
        if (!EpubSession.dialogShown) {
            EpubSession.contents = null
            EpubSession.permission = null
            EpubSession.listeners.clear()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the views so the binding does not outlive the activity.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered in each onStart and unregistered in each onStop, so the two calls stay
        // paired.
        setReceiver(networkReceiver, filter, 2)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(networkReceiver)
    }

    fun requestPlatformTitles() {
        val request = APIPlatformDisplayTitles.Request()

        request.send(this, PlatformTitlesCallback(this))
    }

    override fun onPermissionSuccess(holder: ValueHolder?) {
        showSplashAd()
    }

    override fun onPermissionFail(holder: ValueHolder?) {
        showSplashAd()
    }

    fun showSplashAd() {
        // A private app directory, created if missing, that holds the cached ad image.
        val imageDir = applicationContext.getDir("welaaa_content_img", Context.MODE_PRIVATE)
        val splashData = Common.mainTitleData?.adSplashInfo
        if (splashData == null) {
            // Without ad data in the titles, the saved ad info is cleared.
            Pref.lastAdSplashInfo = null
        }
        else {
            val lastInfo = Pref.lastAdSplashInfo
            // An ad equal to the saved one is neither loaded nor cached again.
            if (splashData != lastInfo) {
                if (splashData.image_url.isNotEmpty()) {
                    // Both jobs are tied to the activity's lifecycle and are cancelled when it is
                    // destroyed.
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = AdImageLoadTask(this, splashData.image_url, splashData)
                    )

                    lifecycleScope.launch(
                        block = AdImageCacheTask(this, splashData.image_url, imageDir, splashData)
                    )
                }
            }
        }

        (CommonLogic).sendBrandTabRequest(this)

        val imageView = findViewById<ImageView>(R.id.splash_image_iv)
        // The next step runs on the main thread after 500ms, given the splash image view.
        WelaaaScope.onMainDelay(500L, DelayedAction(0, this, imageView))
    }

    fun handleIncomingIntent() {
        if (intent.data != null) {
            // A link in the intent's data replaces the stored deep link.
            Common.deepLinkUri = intent.data ?: Common.deepLinkUri
        }
        // A notification push (it carries an "identifier" extra) overrides that with its "uri"
        // extra and logs the click with Braze.
        if (!intent.getStringExtra("identifier").isNullOrEmpty()) {
            Common.deepLinkUri = Uri.parse(intent.getStringExtra("uri") ?: "")
            BrazeNotificationService.sendClickEvent(intent)
        }

        if (AppUtil.isOfflineMode()) {
            // Offline, the file manager step is skipped and the splash is finished behind the
            // offline screen.
            startActivity(Intent(this, OffLineActivity::class.java))
            finish()
            return
        }
        viewModel.fileManager.execute()
    }

    /**
     * The step after the version check asks for the display titles; the step after the splash ad
     * (or straight away offline, where no titles are asked for) reads the incoming link and goes on.
     */
    fun proceed() {
        // Online without title data, titles are fetched first; with title data, or offline, it
        // moves on to the intent.
        if (!AppUtil.isOfflineMode() && Common.mainTitleData == null) {
            requestPlatformTitles()
        } else {
            handleIncomingIntent()
        }
    }

    /** After the display titles (and the notification permission): the splash ad step. */
    fun showNextScreen() {
        showSplashAd()
    }

    /** A step waiting for the dialog in front to be dismissed. */
    var pendingAction: PendingRequest? = null

    /** Shows a web page over the splash (the maintenance notice). */
    fun showPopup(popup: PopupData) {
        pushFragment(popup)
    }

    fun fadeIn(view: View) {
        // Animates from the view's current alpha, so a view that is already partly visible fades
        // for less change over the same 200ms.
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 1f)
        fadeIn.duration = 200
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeIn)
        animatorSet.start()
    }

    override fun handleBackAction() {
        // Back closes the splash instead of popping pushed fragments.
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Tablets in landscape show the whole image; every other case crops it to fill the view.
        findViewById<ImageView>(R.id.splash_image_iv).scaleType =
            if (Common.isTablet(this@SplashActivity) && !isPortrait) {
                ImageView.ScaleType.FIT_CENTER
            } else {
                ImageView.ScaleType.CENTER_CROP
            }
    }
}
