/*
 * Builds a value or runs a side effect chosen only by an integer kind, as a no-argument function
 * that can be stored and invoked later. Some kinds create objects such as repositories over the
 * shared LocalDataSource, a use case, adapters and a view-model factory. Others return a system or
 * shared instance. The rest show a snack bar, call a billing helper or refresh playback, returning
 * Unit or the helper's result. No state is kept between invocations apart from the ProgressManager
 * instance that kind 25 may store.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.view.accessibility.AccessibilityManager
import app.dispatch.ViewModelFactory
import app.epub.viewer2.ProgressManager
import app.navigation.FragmentStackActivity
import app.playback.EpubSession
import app.playback.ToggleState
import java.lang.reflect.Method
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WearableManager
import kr.co.quasanex.youngkangapp.common.utils.BillingManager
import kr.co.quasanex.youngkangapp.common.utils.MembershipDataCallback
import kr.co.quasanex.youngkangapp.common.utils.GoogleBilling
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltipAdapter
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

class DelegateFactory(val kind: Int) : () -> Any? {

  /**
   * The activity argument is not used; this form always yields kind 28, the playback deep-link
   * hand-off.
   */
  constructor(activity: PlayerActivity) : this(28)

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        // Kinds 0 and 1 behave the same: show a snack bar with a fixed string resource and return
        // Unit.
        WelaaaSnackBar.make(2131887947).show()
        Unit
      }
      1 -> {
        WelaaaSnackBar.make(2131887947).show()
        Unit
      }
      2 -> true
      3 -> {
        // Each call builds a new repository and use case; only the data source comes from
        // getInstance.
        val db = LocalDataSource.getInstance(WelaaaApplication.appContext)
        GetEpubInfoListUseCase(EpubLocalRepositoryImpl(db))
      }
      4 -> {
        val db = LocalDataSource.getInstance(WelaaaApplication.appContext)
        EpubLocalRepositoryImpl(db)
      }
      // Looked up through the application context, so no Activity is needed.
      5 -> WelaaaApplication.appContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
      6 -> {
        // Reads EpubSession.instance and discards the value, returning Unit.
        EpubSession.instance
        Unit
      }
      7 -> ToggleState()
      8 -> WearableManager.getSharedDataClient()
      // Kinds 9 to 14 return whatever the called helper returns.
      9 -> BillingManager.showMainCuration()
      10 -> BillingManager.dismissLoadingAndCheckPromotion()
      11 -> MembershipDataCallback.runOnSuccessLambda()
      12 -> GoogleBilling.onPaymentFailureResult()
      13 -> GoogleBilling.ignoreSetupFinished()
      14 -> GoogleBilling.showSetupFailedSnackBar()
      15 -> {
        // Kinds 15 to 18 are identical. The player is refreshed only when ActivityManager's
        // current activity is a PlayerActivity; otherwise nothing happens.
        val currentActivity = ActivityManager.shared.currentActivity
        if (currentActivity is PlayerActivity) {
          currentActivity.refreshPlayer()
        }
        Unit
      }
      16 -> {
        val currentActivity = ActivityManager.shared.currentActivity
        if (currentActivity is PlayerActivity) {
          currentActivity.refreshPlayer()
        }
        Unit
      }
      17 -> {
        val currentActivity = ActivityManager.shared.currentActivity
        if (currentActivity is PlayerActivity) {
          currentActivity.refreshPlayer()
        }
        Unit
      }
      18 -> {
        val currentActivity = ActivityManager.shared.currentActivity
        if (currentActivity is PlayerActivity) {
          currentActivity.refreshPlayer()
        }
        Unit
      }
      19 -> {
        // The first activity in the tracked list is used. An empty list gives null, which fails
        // the FragmentStackActivity check below, so nothing is opened.
        val first =
          ActivityManager.shared.activityList.getOrNull(0) as Activity?
        val controller = PlaybackController.getInstance()
        val contentType = controller.contentType
        // Any content type other than audiobook is treated as video. For example, an audiobook
        // whose contentsInfo.id is 42 is handed over as handleDeepLink("audiobook", "42", null).
        val audiobook: Common.DeepLinkType = if (contentType == Common.ContentType.audiobook) {
          Common.DeepLinkType.audiobook
        } else {
          Common.DeepLinkType.video
        }
        if (first is FragmentStackActivity) {
          val name = audiobook.name
          val contentsInfo = controller.contentsInfo
          first.handleDeepLink(name, contentsInfo.id.toString(), null)
        }
        Unit
      }
      // A new ViewModelFactory is built on every call.
      22 -> ViewModelFactory(6)
      23 -> {
        val db = LocalDataSource.getInstance(WelaaaApplication.appContext)
        EpubLocalRepositoryImpl(db)
      }
      24 -> WelaaaTooltipAdapter()
      25 -> {
        // Check-then-create: the first call stores a new ProgressManager in the static field, and
        // later calls return that same object.
        var manager = ProgressManager.instance
        if (manager == null) {
          manager = ProgressManager()
          ProgressManager.instance = manager
        }
        manager
      }
      26 -> {
        val db = LocalDataSource.getInstance(WelaaaApplication.appContext)
        EpubLocalRepositoryImpl(db)
      }
      27 -> {
        val db = LocalDataSource.getInstance(WelaaaApplication.appContext)
        EpubLocalRepositoryImpl(db)
      }
      28 -> {
        // Same steps as kind 19.
        val first =
          ActivityManager.shared.activityList.getOrNull(0) as Activity?
        val controller = PlaybackController.getInstance()
        val contentType = controller.contentType
        val audiobook: Common.DeepLinkType = if (contentType == Common.ContentType.audiobook) {
          Common.DeepLinkType.audiobook
        } else {
          Common.DeepLinkType.video
        }
        if (first is FragmentStackActivity) {
          val name = audiobook.name
          val contentsInfo = controller.contentsInfo
          first.handleDeepLink(name, contentsInfo.id.toString(), null)
        }
        Unit
      }
      else -> {
        // Any kind without its own branch, including 20, 21 and negative values, returns a new
        // repository.
        val db = LocalDataSource.getInstance(WelaaaApplication.appContext)
        EpubLocalRepositoryImpl(db)
      }
    }
  }
}
