package kr.co.quasanex.youngkangapp

import android.app.Application
import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The application. It keeps itself and its context where code without a context of its own can
 * reach them, and watches its activities (ActivityLifecycleObserver).
 */
class WelaaaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        kr.co.quasanex.youngkangapp.common.utils.SharedPreferenceMigrator.migration(this)
        registerActivityLifecycleCallbacks(app.layout.ActivityLifecycleObserver(this))
        kr.co.quasanex.youngkangapp.common.utils.WelaaaScope.onIOSuspendDelay(0L) { app.layout.AirbridgeTrackingStarter(this@WelaaaApplication).start() }
    }

    companion object {
        lateinit var instance: WelaaaApplication
        lateinit var appContext: Context

        /** Set while the billing client is being set up, so it is set up only once. */
        val initialized = AtomicBoolean(false)

        val context: Context get() = appContext

        val shared: WelaaaApplication get() = instance
    }
}
