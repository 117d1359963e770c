/*
 * Packs one of many small actions into a single no-argument function object: the constructor
 * stores a target and an integer kind, and invoke() picks the branch for that kind, casts the
 * target to the type that branch expects and runs it. Some branches drive the work database
 * (enqueuing a continuation, rescheduling all work), others dismiss or push screens, stop playback
 * or send requests, and the rest build and return helpers such as adapters, detectors and
 * statements. Branches that only act return Unit. A target whose type does not match its kind
 * fails with a ClassCastException when invoked.
 */
package app.work

import app.content.HomeStartupResult
import app.content.HomeViewModel
import app.datastore.MigrationInitializer
import app.datastore.SingleProcessStore
import app.datastore.StoreStorage
import app.datastorehandler.NoOpAction
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.detail2.ReviewRatingAdapter
import app.epub.viewer.DeferredUiAction
import app.epub.viewer2.ProgressManager
import app.exception.ModifiedDeviceTimeException
import app.exception.PlaybackError
import app.home.adapter.MultiTypeAdapter
import app.imagescale.ImageScaleGestureListener
import app.imagescale.ImageZoomDialog
import app.jobs.JobSchedulerHelper
import app.jobs.WorkJobSchedulers
import app.lambdas.StringUtils
import app.navigation.FragmentStackActivity
import app.notification.NotificationHelper
import app.packagefragments.ViewModelStoreLambda
import app.playback.EpubSession
import app.playback.PlaybackBridge
import playback.PlaybackController
import app.playback.TtsSessionHelper
import app.popular.HighlightPopupPresenter
import app.preferencestore.PreferencesStore
import app.privadex.PrivaDexFragment
import app.lorlalia.ReadingSummaryAdapter
import app.search.web.DispatchLambda
import app.search.web.SearchScreen
import app.secure.time.SecureKeyValueStore
import app.startup.TableOfContentsSheet
import app.ui.callbacks.DispatchingFunction
import app.viewer2.ViewerSettingFragment
import app.auth.TermsAgreementFragment
import app.main.click.LorsaVioFragment
import epub.ui.EpubWebView
import epub.ui.StringValueCallback
import app.workutil.EnqueueProcessor
import app.workutil.EnqueueValidator
import tabadapter.SearchPagerAdapter
import ui.readingcategory.ReadingCategoryFragment
import android.app.Activity
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.view.GestureDetector
import android.view.View
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.AudioHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUsersPopup
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileCameraCropActivity

class BadgeCategoryHost(
        val target:Any?,
        val kind:Int
) : () -> Any? {

    /**
     * Builds the kind 23 action, the home popup request, with the view model as target.
     */
    constructor(homeViewModel: HomeViewModel, activity: Activity) : this(homeViewModel, 23)

    override fun invoke(): Any? {
        return when (kind) {

            0 -> {
                val operation = target as AppHost
                // Walks the continuation graph with a fresh visited set, so a cycle aborts before
                // any database work starts.
                if (AppHost.hasCycles(operation, hashSetOf())) {
                    throw IllegalStateException("WorkContinuation has cycles ($operation)")
                }
                val workManager = operation.workManagerImpl
                val db = workManager.workDatabase
                val config = workManager.configuration
                // Validation and processing share one transaction: setTransactionSuccessful is
                // reached only if both return normally, so an exception in either leaves
                // endTransaction to roll the changes back.
                db.beginTransaction()
                val enqueued = try {
                    EnqueueValidator.validate(db, config, operation)
                    val found = EnqueueProcessor.process(operation)
                    db.setTransactionSuccessful()
                    found
                } finally {
                    db.endTransaction()
                }
                // Schedulers run only when processing reported something enqueued, and only after
                // the transaction has ended, so they see the committed rows.
                if (enqueued) {
                    ImageFragment.schedule(config, workManager.workDatabase, workManager.schedulers)
                }
                Unit
            }

            1 ->{
                val wrkMangerImpl = target as WorkManagerImpl
                val context = wrkMangerImpl.context
                val database = wrkMangerImpl.workDatabase
                // On API 34 and above the app's own job schedulers are cancelled as a whole first;
                // on every level the pending JobScheduler jobs are then cancelled one by one, and
                // a null or empty pending list cancels nothing.
                if (Build.VERSION. SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    WorkJobSchedulers.get(context).cancelAll()
                }
                val cache = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                JobSchedulerHelper.getPendingJobs(context,cache)?.takeIf { it.isNotEmpty() }?.forEach { job-> JobSchedulerHelper.cancelJobById(cache,job.id) }
                // Resets the scheduled state of every work spec before rescheduling.
                val dao = database.workSpecDao()
                val roomDatabase = dao.database
                // Checked before the blocking transaction below, which must not run inside a
                // suspending one.
                roomDatabase.assertNotSuspendingTransaction()
                val resetStatement = dao.resetScheduledStateStatement
                // The acquired statement is released in the outer finally, so it goes back even
                // when the update or the transaction throws.
                val statement = resetStatement.acquire()
                try {
                    roomDatabase.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        roomDatabase.setTransactionSuccessful()
                    } finally {
                        roomDatabase.endTransaction()
                    }
                } finally {
                    resetStatement.release(statement)
                }
                // Rescheduling runs only after the reset has committed.
                ImageFragment.schedule(wrkMangerImpl.configuration, database, wrkMangerImpl.schedulers)
                Unit
            }

            // Returns the target unchanged.
            2 -> target

            3 ->{
                val activity = target as ProfileCameraCropActivity
                // The screen closes only when the crop view is gone; a visible or invisible crop
                // view leaves it open.
                if (activity.binding.cropImageView.visibility == View.GONE){
                    activity.finish()
                }
                Unit
            }

            // A null listener does nothing; a listener that is not a DetailFragment throws
            // ClassCastException.
            4 ->{
                (target as ReviewRatingAdapter).listener?.let { (it as DetailFragment).deleteReviewRating() }
                Unit
            }

            5 ->{
                val fragment = target as PrivaDexFragment
                // Reports the fragment's current period type to its month-selected callback.
                fragment .onMonthSelected.invoke(fragment .periodType)
                Unit
            }

            6 -> {
                val adapter = target as ReadingSummaryAdapter
                // After the click callback, the user's own rating is reset to 0.0 and only the
                // item at position 0 is redrawn to show it.
                adapter.onReadingClick.invoke()
                adapter.ratingInfo?.setMy_rating(0.0)
                adapter.notifyItemChanged(0)
                Unit
            }

            7 ->{
                (target as MultiTypeAdapter).onImpressionDetected.invoke()
                Unit
            }

            8-> {
                val dialog = target as ImageZoomDialog
                // Returns a new detector whose gestures go to a listener bound to this dialog;
                // nothing is attached to a view here.
                GestureDetector(dialog.requireContext(), ImageScaleGestureListener(dialog))
            }

            9->{
                val webView = target as EpubWebView
                webView.evaluateJavascript("javascript:onMenuDismiss()", StringValueCallback(2))
                Unit
            }

            10-> {
                val presenter = target as HighlightPopupPresenter
                // Dismisses only a showing popup, so a second call does nothing.
                if (presenter.popupWindow.isShowing) presenter.popupWindow.dismiss()
                Unit
            }

            11 -> {
                val store = target as SecureKeyValueStore
                val context = store.context
                val database = store.dataStoreDelegate
                var instance = database.instance
                // Builds the preferences store once under the delegate's lock and reuses it afterwards.
                if (instance == null) {
                    // The unlocked read above skips the lock once the store exists; the second
                    // null check inside stops a thread that waited on the lock from building a
                    // second store.
                    synchronized(database.lock) {
                        if (database.instance == null) {
                            val appContext = context.applicationContext
                            // Migrations are produced from the application context, not from the
                            // context passed in.
                            val migrations = database.produceMigrations.invoke(appContext)
                            val errorHandler = database.scope
                            val serializationScheme = StoreStorage(DispatchLambda(ViewModelStoreLambda(10, appContext, database), 11))
                            val action = NoOpAction(0)
                            val initializers = listOf(MigrationInitializer(migrations, null))
                            database.instance = PreferencesStore(PreferencesStore(SingleProcessStore(serializationScheme, initializers, action, errorHandler)))
                        }
                        // Assigned inside the lock, so this read always sees a store, whether this
                        // thread or an earlier one built it.
                        instance = database.instance!!
                    }
                }
                instance
            }

            12 -> {
                val app =target as WelaaaApplication
                AppWidgetManager.getInstance(app).let {
                    val playerWidgetIds= it.getAppWidgetIds(ComponentName(app,
                                    Common.WidgetType.PLAYER.provider))
                    val activeWidgetIds= it.getAppWidgetIds(ComponentName(app, 
                                    Common.WidgetType.ACTIVATE.provider))
                    val highlightWidgetIds= it.getAppWidgetIds(ComponentName(app,
                                    Common.WidgetType.HIGHLIGHT.provider))
                    // Playback stops only when no widget of the three kinds is placed: 0 player, 0
                    // activate and 0 highlight widgets sum to 0 and stop it, while one player
                    // widget keeps it running.
                    if( playerWidgetIds.size + activeWidgetIds.size + highlightWidgetIds.size<=0){
                        PlaybackController.instance.stopPlayback()
                    }
                }
                Unit
            }

            // Does nothing unless the current activity is a FragmentStackActivity; otherwise the
            // table of contents' content id opens as an eBook detail screen.
            13 -> {
                (ActivityManager.shared.currentActivity as? FragmentStackActivity)?.let {
                    val contentId = (target as TableOfContentsSheet).viewModel().contentId()
                    val contentType = Common.ContentType.eBook
                    it.pushFragment(DetailFragment(contentId, contentType, null))
                }
                Unit
            }

            14 -> {
                (ActivityManager.shared.currentActivity as?FragmentStackActivity)?.let {
                    val fragment = target as ViewerSettingFragment
                    // A missing content or id falls back to 0, which is still pushed as an eBook
                    // detail.
                    val contentId =fragment.viewModel().epubSession.contents?.id?:0
                    val contentType = Common.ContentType.eBook
                    it.pushFragment(DetailFragment(contentId, contentType, null))
                }
                Unit
            }

            15 -> {
                // The callback may be null, in which case nothing is reported.
                val callback = target as DispatchingFunction<Throwable?>?
                callback?.invoke(ModifiedDeviceTimeException())
                Unit
            }

            16 ->{
                // Users with eBook membership land on the eBook tab and everyone else on the
                // recommend tab; the choice is saved before moving home and dismissing.
                val tap = Common.MainTabType.EBOOK.camelCase.takeIf {
                    Common.isEbookMembership
                }?:Common.MainTabType.RECOMMEND.camelCase
                Pref.currentMainType = tap
                target as TermsAgreementFragment
                CommonLogic.moveHome(target.requireActivity())
                target.dismiss()
                Unit
            }

            17 ->{
                // Reading the lazy value creates the repository on first use; it must be an
                // EpubLocalRepositoryImpl.
                val repo =(target as ProgressManager). dispatcherLazy.value as EpubLocalRepositoryImpl
                GetEpubInfoUseCase(repo)
            }

            18 ->{
                val screen = target as SearchScreen
                SearchPagerAdapter(screen, screen.query, screen.onFinish) 
            }

            19 -> {
                val action = target as SharedSQLiteStatement
                // Compiles the statement's SQL against its own database and returns the compiled
                // statement.
                val query =  action.createQuery()
                (action.database as RoomDatabase).compileStatement(query)
            }

            // Arrays here and iterables in the next kind are both turned into plain iterators.
            20 ->{
                (target as Array<*>).iterator()
            }

            21 -> {
                (target as Iterable<*>).iterator()
            }

            22 -> {
                (target as io.sentry.internal.debugmeta.c_2).j(":memory:")
            }

            23 ->{

                // The type is "d_promo" only for a signed-in user whose device info has
                // is_promotion true and purchased false; for example is_promotion true with
                // purchased null gives "", as does a null welaaaAuth.
                val isPromotionWelaaa = if (Pref.welaaaAuth != null) {
                    Common.deviceInfo.is_promotion.let {
                        it != false && Common.deviceInfo.is_promotion == true && Common.deviceInfo.purchased == false
                    }.let { if (it) "d_promo" else "" }
                } else {
                    ""
                }
                target as HomeViewModel
                val request = APIUsersPopup.Request()
                request.setType(isPromotionWelaaa)
                // The view model is passed to send directly and also wrapped in the
                // HomeStartupResult handed with it.
                request.send(target, HomeStartupResult(target))
                Unit
            }

            24 ->{
                target as LorsaVioFragment
                // Opens the category screen for the cumulative period, then logs the click with
                // fixed type and open values.
                target.pushFragment(
                    ReadingCategoryFragment(Common.PeriodType.CUMULATIVE, "\ub0b4\uc11c\uc7ac")
                )
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_category_click",
                    mapOf(
                        Pair("type", "\ub204\uc801"),
                        Pair("open", "\ub0b4\uc11c\uc7ac"),
                    )
                )
                Unit
            }

            25 -> {
                // Without a current activity no dialog is shown.
                ActivityManager.shared.currentActivity?.let { activity->
                    val errorMsg = (target as PlaybackError?)?.takeIf{
                        // Only a non-null error whose message contains ERROR_DRM_RESOURCE_BUSY
                        // gets the _03 message; a null error, a null message or any other text
                        // gets _02.
                        it.errorMessage !=null && StringUtils.contains(it.errorMessage,"ERROR_DRM_RESOURCE_BUSY", false)
                    }?.let{
                        activity.getString(R.string.player_playback_drm_error_message_03)
                    } ?: activity.getString(R.string.player_playback_drm_error_message_02)
                    val dialog = CommonDialog(activity)
                    dialog.showGravityMessage(title = activity.getString(2131886428), message = errorMsg,
                        onDialogCallback = com.google.android.material.datepicker.g_2(activity, 4))
                    dialog.show(false)
                }
                Unit
            }

            26 ->{
                // The action may be null and is passed on as is.
                EpubSession.requestPermissions( target as DeferredUiAction? )
                Unit
            }

            27 -> {
                val manager = target as HotHighlightTTSManager
                val helper = AudioHelper( manager.context)
                // The manager receives the helper's callbacks, and the helper is returned to the
                // caller.
                helper.setOnAudioHelperListener(manager)
                helper
            }

            // Reports an UNAUTHORIZED error through the bridge.
            28 -> {
                (target as PlaybackBridge).reportError(AndroidAutoManager.ErrorType.UNAUTHORIZED)
                Unit
            }

            else ->{
                (target as TtsSessionHelper).service.let{
                    // Any kind not listed above, including negative ones, treats the target as a
                    // TtsSessionHelper and returns a notification helper built on its service.
                    NotificationHelper(it)
                }
            }
        }
    }
}
