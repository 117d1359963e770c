package kr.co.quasanex.youngkangapp.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import kr.co.quasanex.youngkangapp.WelaaaApplication
import app.dialog.CommonDialog
import app.listener.DebouncedClickListener
import app.navigation.FragmentStackActivity
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.nio.file.Path
import java.time.Duration

/**
 * Runs the app as a user starts it: the stand-in server on a free port, the app's own server
 * setting pointed at it, then the launcher's intent and each activity that one starts in turn.
 */
class AppRun {
    val server: StubServer = StubServer(Path.of("stubs/server/data"), null).start(0)
    val app: WelaaaApplication = ApplicationProvider.getApplicationContext()
    /** The activities started so far, by simple class name. */
    val started = mutableListOf<String>()

    init {
        // Firebase Sessions binds its lifecycle service, which Robolectric hands no binder: one that takes the messages
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            android.os.Messenger(android.os.Handler(Looper.getMainLooper())).binder)
        // On a device FirebaseInitProvider does this from res/values/google_services.xml; Robolectric runs no providers.
        com.google.firebase.FirebaseApp.initializeApp(app)
        // a crash's stack, as the device's log shows it, before Crashlytics' handler ends the process; a request the
        // last test left running fails once its app is gone (no package): it ends no later test. Each test's
        // Crashlytics wraps the handler before it, so the earlier tests' wrappers see the same crash: printed once
        running = true
        Thread.getDefaultUncaughtExceptionHandler().let { h -> Thread.setDefaultUncaughtExceptionHandler { t, e -> if (printed !== e) e.printStackTrace(); printed = e; if (running) h?.uncaughtException(t, e) } }
        // and FacebookInitProvider from the manifest's values
        com.facebook.FacebookSdk.sdkInitialize(app)
        // Robolectric keeps the app's singletons between tests in one JVM: start each run as a new process would
        Pref.resetPref()
        Common.deepLinkUri = null
        Common.mainTitleData = null
        Common.userInfo = null
        Common.membershipInfo = null
        FragmentStackActivity.launchState = ""
        CommonDialog.dialog = null
        DebouncedClickListener.lastClickTime = 0L  // no tap seen yet (the last test's clock ran further)
        Pref.customServerApiUrl = "http://127.0.0.1:${server.port()}/"
        Pref.customServerWebUrl = Pref.customServerApiUrl  // the app's web pages come from the stand-in too
        Common.selectedServer = Common.servers.last().also { it.apiUrl = Pref.customServerApiUrl; it.webUrl = Pref.customServerWebUrl }
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        @Suppress("DEPRECATION") // as on a device, the system's sticky connectivity broadcast reaches each receiver as it registers
        app.sendStickyBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        // as on a device, a widget provider takes only the update broadcasts that name it: Robolectric hands one to every
        // receiver whose filter has its action, so the activate and highlight providers drew their layouts over the player widget
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<android.appwidget.AppWidgetProvider>()
            .forEach { app.unregisterReceiver(it); app.registerReceiver(it, android.content.IntentFilter(), android.content.Context.RECEIVER_NOT_EXPORTED) }
    }

    /** Stops the stand-in; the app's calls still in flight are cancelled first, as a closed process drops them (one failing later retries into the next test). */
    fun stop() {
        val calls = (kr.co.quasanex.youngkangapp.connection.APIClient::class.java.getDeclaredField("baseClient").apply { isAccessible = true }.get(null) as okhttp3.OkHttpClient).dispatcher
        settle(2000) { calls.cancelAll(); calls.runningCallsCount() == 0 }  // and those started meanwhile (the reader's AI-voice start reports its failure)
        shadowOf(Looper.getMainLooper()).idle()
        calls.cancelAll()  // and those the last callbacks started, whose interceptors still run: wait for them (after the test the app's package is gone)
        for (i in 0 until 100) if (calls.runningCallsCount() > 0) Thread.sleep(20)
        kr.co.quasanex.youngkangapp.connection.APIClient.resetLoading()  // a loading indicator still posted then shows nothing in the next test
        // nor one a background request posts after this: a closed process has no activity to show it on (it ran in the
        // next test's start, before its application was made)
        kr.co.quasanex.youngkangapp.common.ActivityManager.shared.activityList.clear()
        server.stop()
        running = false
    }

    /** Starts signed in: the stand-in's token for [user], stored where the app's sign-in stores it. */
    fun signIn(user: String = "reader@example.com", password: String = "pass1234") {
        val form = "grant_type=password&scope=profile&username=" + java.net.URLEncoder.encode(user, "UTF-8") +
            "&password=" + java.net.URLEncoder.encode(password, "UTF-8") + "&source=android&name="
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + "oauth/token"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(form)).build()
        val body = java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString()).body()
        Pref.welaaaAuth = com.google.gson.Gson().fromJson(body, Pref.Auth::class.java)
    }

    /** Starts signed in as a member: the test's own paid store purchase (the store stand-ins answer unpaid). */
    fun signInAsMember() {
        signIn()
        post("__test/purchases", """{"token":"t1","paid":true}""")
        post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
    }

    /** Lets the main looper and the requests to the server run until [done] or [millis] pass. */
    fun settle(millis: Long = 3000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Starts [intent]'s activity and follows the activities it starts until one stays (or, there, [shows] holds). */
    fun launch(intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName), shows: () -> Boolean = { false }): Activity {
        var next = intent!!
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            started += activity.javaClass.simpleName
            var following: Intent? = null
            // the launcher's screens always hand on, however slow a cold start is; others may stay
            val handsOn = activity is LandingActivity || activity is SplashActivity
            settle(if (handsOn) 60_000 else 10_000) { following = shadowOf(app).nextStartedActivity; following != null || shows() }
            screenshot(activity, activity.javaClass.simpleName)
            next = following?.takeIf { it.component != null } ?: return activity
        }
    }

    /** Opens [link] from outside the app (Landing -> Splash -> MainActivity, which opens it); returns the main screen. */
    fun openLink(link: String): FragmentStackActivity {
        val main = launch(Intent(app, LandingActivity::class.java).setData(android.net.Uri.parse(link))) as FragmentStackActivity
        settle(3000) { main.currentFragment()?.view != null }
        return main
    }

    /** A test's own call to the stand-in as the signed-in user (e.g. marking a purchase paid). */
    fun post(path: String, json: String) {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + path))
            .header("Content-Type", "application/json").header("Authorization", "Bearer " + Pref.welaaaAuth!!.access_token)
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(json)).build()
        java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
    }

    /** Opens the e-book [code] by its link (signed in before), runs the download the reader waits for and returns the reader's intent. */
    fun openBook(code: String): Intent {
        EpubSession.clear()  // a new process holds no book (Robolectric keeps singletons between tests)
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"  // the home notice closed for good, as a user does
        android.provider.Settings.System.putInt(app.contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 128)  // a device always has it
        launch(Intent(app, LandingActivity::class.java).setData(android.net.Uri.parse("welaaa://ebook_play/$code")))
        return followDownload()
    }

    /** Runs the book download the app started and returns the intent of the reader it opens. */
    fun followDownload(): Intent {
        val service = kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService::class.java
        var download: Intent? = null
        settle(8000) {
            download = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
            download != null
        }
        // Robolectric records a started service without running it: the system's part
        Robolectric.buildService(service, download!!).create().startCommand(0, 1)
        var viewer: Intent? = null
        settle(8000) { viewer = shadowOf(app).nextStartedActivity; viewer != null }
        return viewer!!
    }

    /** What the stand-in server holds (users, tokens, the tables the app's requests filled). */
    fun serverState(): com.google.gson.JsonObject =
        server.javaClass.getDeclaredField("state").also { it.isAccessible = true }.get(server) as com.google.gson.JsonObject

    /** With -Dapp.screens=DIR (tools/start.sh), saves what [activity] shows as DIR/NN-[name].png and prints where. */
    fun screenshot(activity: Activity, name: String) {
        val dir = System.getProperty("app.screens") ?: return
        val root = activity.window.decorView
        val spec = { size: Int -> android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY) }
        root.measure(spec(1080), spec(2340))
        root.layout(0, 0, 1080, 2340)
        // the activity's window and the dialogs over it
        val shown = windows().dropWhile { it.first !== root }.takeWhile { (v, p) -> v === root || p.type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION }.map { it.first }.ifEmpty { listOf(root) }
        val file = java.io.File(dir, "%02d-%s.png".format(++screens, name)).also { it.parentFile.mkdirs() }
        file.outputStream().use { screen(shown.last()).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        java.io.File(file.path.removeSuffix(".png") + ".txt").writeText(shown.joinToString("") { describe(it) })
        println("screen: " + file.absolutePath)
    }

    /** Each view that shows under [root]: its type, id, place on the screen and word (beside the screenshot). */
    fun describe(root: View, depth: Int = 0): String {
        if (!root.isShown) return ""
        val at = IntArray(2).also { root.getLocationOnScreen(it) }.let { at -> place(root.rootView).let { intArrayOf(at[0] + it.left, at[1] + it.top) } }
        val id = if (root.id ushr 24 != 0) runCatching { root.resources.getResourceEntryName(root.id) }.getOrDefault("") else ""
        val own = (root as? TextView)?.let { it.text.ifEmpty { it.hint } } ?: root.contentDescription
        return "  ".repeat(depth) + "${root.javaClass.simpleName} $id ${root.tag ?: ""} [${at[0]},${at[1]} ${root.width}x${root.height}] ${own ?: ""}\n" +
            ((root as? ViewGroup)?.children?.joinToString("") { describe(it, depth + 1) } ?: "")
    }

    /** [view] as a user sees it at device size: it shows, lies on the screen (1080x2340) and is big enough for a finger
     *  (24dp each way); returns its word, as drawn (see [word]). */
    fun seen(view: View): String {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationOnScreen(it) }.let { at -> place(view.rootView).let { intArrayOf(at[0] + it.left, at[1] + it.top) } }
        val min = 24 * view.resources.displayMetrics.density
        assertTrue("${describe(view).lineSequence().first()} does not show on the screen with a size a finger can tap",
            view.isShown && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= 1080 && at[1] + view.height <= 2340 &&
                view.width >= min && view.height >= min)
        return word(view)
    }

    /** The words under [view] that hardly stand out: more than a tenth of their letters (the pixels that change when a
     *  word's colour is taken away) lie on colours at contrast under 3 with it (a control turned off is greyed out on
     *  purpose). [view] may lie in a window or be laid out alone (a widget's). */
    fun faint(view: View): List<String> {
        val root = view.rootView
        val bounds = place(root)
        fun pixels(screen: android.graphics.Bitmap, r: android.graphics.Rect) = IntArray(r.width() * r.height()).also { px ->
            screen.getPixels(px, 0, r.width(), r.left, r.top, r.width(), r.height()) }
        val shown = screen(root)  // the same for every word: only the drawing without a word differs
        return texts(view).filter { t -> generateSequence<View>(t) { it.parent as? View }.all { it.visibility == View.VISIBLE } && t.isEnabled && t.text.isNotBlank() }.filter { t ->
            val r = android.graphics.Rect()
            if (!t.getGlobalVisibleRect(r)) return@filter false
            r.offset(bounds.left, bounds.top)
            if (!r.intersect(bounds)) return@filter false
            val (with, colours) = pixels(shown, r) to t.textColors
            t.setTextColor(android.graphics.Color.TRANSPARENT)
            val behind = pixels(screen(root), r).also { t.setTextColor(colours) }
            val letters = behind.indices.filter { behind[it] != with[it] }.ifEmpty { behind.indices.toList() }  // a span's own colour: the whole box
            letters.count { androidx.core.graphics.ColorUtils.calculateContrast(t.currentTextColor, behind[it]) < 3.0 } * 10 > letters.size
        }.map { it.text.toString() }
    }

    /** The words of [dialog] as the user reads them in its window over the page and its dim: each text that shows, in
     *  order, with " (cut)" after one whose lines do not all lie inside its view, its window and the screen, and
     *  " (faint)" after one that does not read ([faint]). */
    fun read(dialog: android.app.Dialog): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.window!!.decorView
        val faint = faint(root)
        val onScreen = android.graphics.Rect(0, 0, 1080, 2340).contains(place(root))
        return texts(root).filter { it.isShown && it.text.isNotBlank() }.map { t ->
            val inside = android.graphics.Rect().let { t.getGlobalVisibleRect(it) && it.width() == t.width && it.height() == t.height }
            val lines = t.layout?.let { l -> l.height <= t.height - t.totalPaddingTop - t.totalPaddingBottom && (0 until l.lineCount).all { l.getEllipsisCount(it) == 0 } } == true
            t.text.toString() + (if (inside && lines && onScreen) "" else " (cut)") + (if (t.text.toString() in faint) " (faint)" else "")
        }
    }

    private fun texts(v: View): List<TextView> = listOfNotNull(v as? TextView) + ((v as? ViewGroup)?.children?.flatMap { texts(it) }?.toList() ?: emptyList())

    /** The words drawn on [view]: its own text (or hint), else the texts shown inside its place on the screen, its tap
     *  area, drawn over it: its own, or those of views drawn after it there (a screen under it is drawn before, and
     *  covered); in the order drawn. A content description is for the screen reader and is no word. */
    private fun word(view: View): String {
        if (!view.isShown) return ""
        if (view is TextView) return view.text.ifEmpty { view.hint ?: "" }.toString()
        val area = android.graphics.Rect().also { if (!view.getGlobalVisibleRect(it)) return "" }
        var reached = false
        fun drawn(v: View): List<TextView> {
            if (!v.isShown) return emptyList()
            if (v === view) reached = true
            val own = listOfNotNull((v as? TextView)?.takeIf { reached })
            return own + ((v as? ViewGroup)?.children?.sortedBy { it.z }?.flatMap { drawn(it) }?.toList() ?: emptyList())
        }
        return drawn(view.rootView).map { it to android.graphics.Rect() }
            .filter { (t, r) -> t.text.isNotBlank() && t.getGlobalVisibleRect(r) && area.contains(r.centerX(), r.centerY()) }
            .joinToString(" ") { it.first.text.toString() }
    }

    /** A finger on the middle of [view]: the touch goes to the window on top at that place (a dialog's window takes every
     *  touch unless it lets those outside it through), at the window's own place; true when that is [view]'s window. */
    fun tap(view: View): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationOnScreen(it) }.let { at -> place(view.rootView).let { intArrayOf(at[0] + it.left + view.width / 2, at[1] + it.top + view.height / 2) } }
        // an activity's dialogs lie over its own window (even those added before it), under the next activity's
        val base = { win: Pair<View, android.view.WindowManager.LayoutParams> -> win.second.type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
        val stacked = windows().let { w -> w.sortedWith(compareBy({ win -> w.indexOfFirst { base(it) && it.second.token === win.second.token }.takeIf { it >= 0 } ?: w.indexOf(win) }, { if (base(it)) 0 else 1 })) }
        val top = stacked.last { (v, p) -> p.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 &&
            (p.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0 || place(v).contains(at[0], at[1])) }.first
        val to = place(top)
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            android.view.MotionEvent.obtain(time, time, action, (at[0] - to.left).toFloat(), (at[1] - to.top).toFloat(), 0).also { top.dispatchTouchEvent(it); it.recycle() }
        shadowOf(Looper.getMainLooper()).idle()
        return top === view.rootView
    }

    /** The app's windows that show, bottom to top, with their layout parameters. */
    private fun windows(): List<Pair<View, android.view.WindowManager.LayoutParams>> {
        val global = android.view.WindowManagerGlobal.getInstance()
        @Suppress("UNCHECKED_CAST") fun <T> list(name: String) = global.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(global) as List<T>
        return list<View>("mViews").zip(list<android.view.WindowManager.LayoutParams>("mParams")).filter { it.first.isShown }
    }

    /** Where the window of [root] lies on the screen (1080x2340), as its gravity places it: Robolectric puts each window
     *  at 0,0. A window laid out bigger than the screen starts at its edge, and a view laid out alone (a widget's) at 0,0. */
    private fun place(root: View): android.graphics.Rect = android.graphics.Rect(0, 0, root.width, root.height).also { at ->
        windows().firstOrNull { it.first === root }?.let { android.view.Gravity.apply(it.second.gravity, minOf(root.width, 1080), minOf(root.height, 2340), android.graphics.Rect(0, 0, 1080, 2340), at) }
        at.right = at.left + root.width
        at.bottom = at.top + root.height
    }

    /** The screen as the user sees it up to [root]'s window: its activity's window, then each window over it in turn, each
     *  at its place and with the dim it asks for drawn behind it (a dialog's dim over the page). A view laid out alone
     *  (a widget's) is drawn alone. */
    private fun screen(root: View): android.graphics.Bitmap {
        val under = windows().let { w -> w.take(w.indexOfFirst { it.first === root } + 1) }  // none when root is in no window
        val shown = under.drop(under.indexOfLast { it.second.type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION }.coerceAtLeast(0))
        if (shown.isEmpty()) return android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
        return android.graphics.Bitmap.createBitmap(1080, 2340, android.graphics.Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = android.graphics.Canvas(bitmap)
            for ((v, p) in shown) {
                if (p.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(android.graphics.Color.argb(p.dimAmount, 0f, 0f, 0f))
                canvas.save()
                place(v).let { canvas.translate(it.left.toFloat(), it.top.toFloat()) }
                v.draw(canvas)
                canvas.restore()
            }
        }
    }

    private companion object { var screens = 0; var running = false; var printed: Throwable? = null }
}
