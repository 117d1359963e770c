/*
 * Gathers many unrelated callbacks in one class that implements many listener interfaces: each
 * override casts the shared owner to the type it needs, and some also branch on kind. A
 * constructor fixes the owner and kind, so a caller must only invoke the methods whose cast
 * matches that owner, or a ClassCastException follows. Serialization is recursive: writeValue
 * hands collections, arrays and maps to writeCollection and writeMap, which call writeValue for
 * each element. Objects it does not recognise go through the Serializer owner and back into
 * writeValue. The menu callbacks find panels or entries by menu identity, and the network
 * callbacks either resume a coroutine or call a token closure.
 */
package app.interop

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.emoji2.text.r_2
import app.AppLogger
import app.analytics.AnalyticsConnector
import app.auth.EndpointPin2
import app.config.AppConfig
import app.download.core.DownloadManager2
import app.encoding.EncoderConfig
import app.encoding.JsonValueWriter
import app.events.EventSink
import app.menu.MenuHost
import app.menu.MenuItemData
import app.model.Call
import app.model.Callback
import app.model.HttpException
import app.model.Response
import app.model.Serializer
import app.net.ClassResolver
import app.net.ContextProvider
import app.net.JsonWriterHost
import app.net.MemberRef
import app.net.MenuData
import app.net.MenuEntry
import app.net.MenuInfo
import app.net.MenuPresenterCallback
import app.net.ObjectIdentity
import app.net.PackageFragments
import app.net.PackageProvider
import app.net.ResolverResult
import app.reflect.ReflectionHelper
import app.tasks.Task
import app.tasks.TaskContinuation
import app.text.TextViewHelper
import app.timer.TimerStore
import app.ui.coroutine.Insets
import app.ui.coroutine.InsetsListener
import app.ui.task.SpacerViewHolderTask
import app.widget.MenuHoverListener
import app.widget.ViewCallback
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.kakao.sdk.auth.model.AgtResponse
import io.sentry.ILogger
import io.sentry.JsonSerializable
import io.sentry.SentryLevel
import io.sentry.util.JsonSerializationUtils
import io.sentry.vendor.gson.stream.c_2
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.URI
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController
import playback.TimerListener
import app.dialog.DialogCallback

/**
 * The library kinds of TickCallback (AppCompat menus, window insets, emoji, Gson constructors, Sentry,
 * Retrofit, reflection, ...) and the other screens' kinds no live code constructs, moved out.
 */
class TickCallbackLibraryKinds : InteropCallback, androidx.emoji2.text.l_2<Any>, Callback, ObjectConstructor<Any>,
    InsetsListener, EventSink, TaskContinuation, TimerListener, MenuPresenterCallback, ClassResolver,
    MenuHoverListener, ViewCallback, DialogCallback {
    /**
     * Chooses the branch in construct, onFailure, onResponse, toString and cancelClick; the other
     * methods ignore it.
     */
    val kind: Int
    /**
     * Untyped target; each method casts it to the concrete type it expects.
     */
    val owner: Any

    constructor(owner: Any, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    /**
     * Builds a Serializer from limit and 15 and fixes kind 9; writeValue needs a Serializer owner
     * for objects it does not recognise.
     */
    constructor(limit: Int) : this(Serializer(limit, 15), 9)

    /**
     * The byte only tells this overload apart from the (Any, Int) one: kind 10 gets a Sentry
     * transport object as owner, and any other kind gets an empty CopyOnWriteArrayList.
     */
    constructor(marker: Byte, kind: Int) : this(
        if (kind == 10) io.sentry.transport.o_2() else CopyOnWriteArrayList<Any>(),
        kind
    )

    constructor(view: TextView) : this(TextViewHelper(view), 14)

    private fun trace() {}

    private fun trace(tag: String) {}

    private fun debug(message: String) {}

    /**
     * Passes the bundle unchanged, with two fixed string arguments, to the AnalyticsConnector
     * owner.
     */
    override fun onEvent(bundle: Bundle) {
        (owner as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    override fun onFinish() {
        val controller = owner as PlaybackController
        // The controller is closed only when it has a current host; without one, the store update
        // and the listener's onFinish still run.
        if (controller.currentHost() != null) {
            controller.close()
        }
        // Runs before the listener's onFinish, so anything the listener reads from TimerStore has
        // already been updated.
        TimerStore.update(AppConfig.current())
        controller.listener?.onFinish()
    }

    /**
     * Only forwards the remaining milliseconds and keeps nothing here; a null listener makes this
     * do nothing.
     */
    override fun onTick(millisUntilFinished: Long) {
        (owner as PlaybackController).listener?.onTick(millisUntilFinished)
    }

    override fun onCloseMenu(menu: ContextProvider, allMenusAreClosing: Boolean) {
        val rootMenu = menu.rootMenu()
        // Identity comparison: a root menu is its own root, so only a submenu sees a different
        // object.
        val isSubMenu = rootMenu !== menu

        val menuToClose = if (isSubMenu) rootMenu else menu

        val host = owner as MenuHost
        var closingItemData: MenuItemData? = null
        // A null list and null entries are both skipped, and the first panel holding the same menu
        // object wins.
        val itemData = host.panels
        if (itemData != null) {
            for (item in itemData) {
                if (item != null && item.menu === menuToClose) {
                    closingItemData = item
                    break
                }
            }
        }
        // A menu that matches no panel is not managed by the host, so nothing is closed.
        if (closingItemData == null) {
            return
        }
        // For a submenu, the host first reports the panel as closed with the root menu and then
        // closes it with the flag forced to true, so the whole panel closes even when
        // allMenusAreClosing is false.
        if (isSubMenu) {
            host.callOnPanelClosed(closingItemData.featureId, closingItemData, rootMenu)
            host.closePanel(closingItemData, true)
        } else {
            host.closePanel(closingItemData, allMenusAreClosing)
        }
    }

    override fun onApplyWindowInsets(
        insets: Insets,
        v: View,
    ): Insets {
        val layout = (owner as CollapsingToolbarLayout)
        // When the layout does not fit system windows, the stored insets become null, so the
        // layout ignores them.
        val newInsets = if (layout.getFitsSystemWindows()) insets else null
        // Only a change stores the insets and requests a layout; Objects.equals treats two nulls
        // as equal, so repeated calls without fitting do nothing.
        if (!Objects.equals(layout.y, newInsets)) {
            layout.y = newInsets
            layout.requestLayout()
        }

        // The system window insets are consumed even when the layout stored null.
        return insets.impl.consumeSystemWindowInsets()
    }

    fun cancelClick() {
        when (kind) {
            19 -> {
                val cancelIntent = Intent()
                // Kind 19 broadcasts an intent that carries only this action, then cancels the
                // download through the shared DownloadManager2 instance; other kinds do nothing.
                cancelIntent.setAction("DOWNLOAD_ACTION_CANCEL")
                (owner as PlayerActivity).applicationContext.sendBroadcast(cancelIntent)
                DownloadManager2.instance.cancelDownload()
            }
        }
    }

    /**
     * Removes every pending message posted with target as its token, which includes the delayed
     * update that scheduleMenuUpdate posts for the same MenuData.
     */
    override fun cancelPendingCallbacks(target: ContextProvider, you: MenuEntry) {
        (owner as MenuData).handler.removeCallbacksAndMessages(target)
    }

    /**
     * Writes obj as JSON with the encoders and null handling of the EncoderConfig owner and
     * returns the text.
     */
    fun serializeToString(obj: Any?): String {
        val str = StringWriter()
        try {
            val config = (owner as EncoderConfig)
            val valueWriter = JsonValueWriter(
                str,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues,
            )
            valueWriter.add(obj)
            valueWriter.close()
            valueWriter.jsonWriter.flush()
        } catch (e: IOException) {
        }
        // An IOException is swallowed, so the result holds whatever was written before it.
        return str.toString()
    }

    override fun g(): Any {
        return this
    }

    override fun h(
        cs: CharSequence,
        start: Int,
        end: Int,
        rasterizer: r_2,
    ): Boolean {
        // The span from start to end is compared as text with the owner string.
        if (TextUtils.equals(cs.subSequence(start, end), (owner as String))) {
            // On a match, c keeps its two low bits and gains the bit worth 4, e.g. 2 becomes 6 and
            // 7 stays 7, and the method returns false; any other span returns true and leaves c
            // unchanged.
            rasterizer.c = 4 or (rasterizer.c and 3)
        } else {
            return true
        }
        return false
    }

    override fun construct(): Any {
        when (kind) {
            3 -> {
                val c = (owner as Class<*>)
                try {
                    // Kind 3 allocates the owner class without running a constructor and wraps any
                    // failure in a RuntimeException that suggests registering a creator.
                    return UnsafeAllocator.INSTANCE.newInstance(c)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $c. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                // Every other kind calls the owner's no-argument constructor.
                val constructor = (owner as Constructor<*>)
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args", e)
                } catch (e: InvocationTargetException) {
                    // Uses the target exception as the cause, so the constructor's own failure is
                    // reported rather than the reflection wrapper.
                    throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    @Throws(Exception::class)
    override fun invokeCallable(
        session: Task,
    ): Any? {
        // Runs the owner Callable on the calling thread, ignores session and lets any exception
        // from call propagate.
        return (owner as Callable<*>).call()
    }

    @Throws(IOException::class)
    fun writeValue(
        writer: JsonWriterHost,
        logger: ILogger,
        value: Any?,
    ) {
        val jsonWriter = (writer.stream as c_2)
        // The checks run in order from specific types down to the reflective fallback, so a
        // Collection that is also JsonSerializable serializes itself.
        when (value) {
            null                          -> {
                jsonWriter.j()
            }
            is Char                       -> {
                writer.writeString(value.toString())
            }
            is String                     -> {
                writer.writeString(value)
            }

            is Boolean                    -> {
                writer.writeBoolean(value)
            }

            is Number                     -> {
                writer.writeNumber(value)
            }

            is Date                       -> {
                try {
                    // A Date is written as the string from AppLogger.formatTimestamp; a formatting
                    // exception is logged at ERROR level and handled like null.
                    writer.writeString(AppLogger.formatTimestamp(value))
                } catch (e: Exception) {
                    logger.log(SentryLevel.ERROR, "Error when serializing Date", e)
                    jsonWriter.j()
                }
            }

            is TimeZone                   -> {
                try {
                    writer.writeString(value.id)
                } catch (e: Exception) {
                    logger.log(SentryLevel.ERROR, "Error when serializing TimeZone", e)
                    jsonWriter.j()
                }
            }

            is JsonSerializable           -> {
                value.serialize(writer, logger)
            }

            is Collection<*>              -> {
                writeCollection(writer, logger, value)
            }

            else -> {
                // An object array is wrapped as a list and written like a collection.
                if (value.javaClass.isArray) {
                    writeCollection(writer, logger, Arrays.asList(*(value as Array<Any?>)))
                } else {
                    if (value is Map<*, *>) {
                        writeMap(writer, logger, value)
                    } else if (value is Locale) {
                        writer.writeString(value.toString())
                    } else if (value is AtomicIntegerArray) {
                        // Copies the current value of each slot, e.g. an AtomicIntegerArray of 3
                        // and 5 becomes the list [3, 5], then writes that list as a collection.
                        val list = ArrayList<Int>(value.length())
                        for (i in 0 until value.length()) {
                            list.add(value[i])
                        }
                        writeCollection(writer, logger, list)
                    } else if (value is AtomicBoolean) {
                        writer.writeBoolean(value.get())
                    } else if (value is URI || value is InetAddress || value is UUID || value is Currency) {
                        writer.writeString(value.toString())
                    } else if (value is Calendar) {
                        // A Calendar is turned into a map by JsonSerializationUtils and written as
                        // an object.
                        writeMap(writer, logger, JsonSerializationUtils.calendarToMap(value))
                    } else {
                        // Enums are written with toString rather than name, so an enum that
                        // overrides toString writes that text.
                        if (value.javaClass.isEnum) {
                            writer.writeString(value.toString())
                        } else {
                            try {
                                // Needs a Serializer owner, as the limit constructor sets up; the
                                // serialized result is written by a recursive call.
                                val serializer = (owner as Serializer)
                                val reflectedObject = serializer.serialize(logger, value)
                                writeValue(writer, logger, reflectedObject)
                            } catch (e: Exception) {
                                logger.log(SentryLevel.ERROR, "Failed serializing unknown object.", e)
                                // A failure in serializing or in the recursive write is logged,
                                // and the placeholder text [OBJECT] is written instead.
                                writer.writeString("[OBJECT]")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onMenuOpenedChanged(menu: ContextProvider): Boolean {
        // Only the root menu notifies the window callback; a submenu returns true without a call.
        if (menu === menu.rootMenu()) {
            val host = (owner as MenuHost)
            if (host.hasActionBar) {
                val cb: Window.Callback? = host.window.callback
                // No call is made when the window has no callback or the host is destroyed.
                if (cb != null && !host.isDestroyed) {
                    cb.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    @Throws(IOException::class)
    fun writeCollection(
        writer: JsonWriterHost,
        logger: ILogger,
        collection: Collection<*>,
    ) {
        val jsonWriter = (writer.stream as c_2)
        jsonWriter.m()

        jsonWriter.e()
        // When c equals the length of b, b is doubled before 1 is stored at index c and c
        // advances, e.g. length 4 with c at 4 grows to 8 and slot 4 receives 1.
        val size = jsonWriter.c
        if (size == jsonWriter.b.size) {
            jsonWriter.b = jsonWriter.b.copyOf(size * 2)
        }
        jsonWriter.b[jsonWriter.c++] = 1
        jsonWriter.a.write(91)
        // Each element goes through writeValue in the collection's iteration order; an empty
        // collection goes straight to the closing call.
        collection.forEach {
            writeValue(writer, logger, it)
        }
        jsonWriter.g(1, 2, ']')

    }

    override fun scheduleMenuUpdate(target: ContextProvider, you: MenuEntry) {
        val menuData = (owner as MenuData)
        // Clears every pending callback on the handler, not only those for target, so only the
        // latest scheduled update stays.
        menuData.handler.removeCallbacksAndMessages(null)

        var closestItemData: MenuInfo? = null
        val itemDataList = menuData.menuInfos
        // Finds target by identity; the entry after it is passed on, e.g. a target at index 1 of 3
        // entries passes entry 2, and a target at the last index passes null.
        var index = itemDataList.indexOfFirst { target === it.menu }

        if (index == -1) {
            // item doesn't seem to be managed. Not an error. Just don't schedule any updates
            return
        } else if (++index < itemDataList.size) {
            closestItemData = itemDataList[index]
        }

        // Posts a kind 5 task with target as its token, so cancelPendingCallbacks can remove it,
        // to run 200 ms of uptime later.
        val info = SpacerViewHolderTask(this, closestItemData, you, target, 5)
        val time = SystemClock.uptimeMillis() + 200
        menuData.handler.postAtTime(info, target, time)
    }

    /**
     * Only forwards to the listener: unlike onFinish, the controller is not closed and TimerStore
     * is untouched.
     */
    override fun onCancel() {
        (owner as PlaybackController).listener?.onCancel()
    }

    /**
     * Kind 2 gives the closure a null token and the throwable; every other kind resumes the
     * coroutine with a failure, so the awaiting caller sees it thrown.
     */
    override fun onFailure(call: Call, t: Throwable) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as (String?, Throwable?) -> Unit).invoke(null, t)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (owner as CancellableContinuation<Response>).resumeWith(Result.failure(t))
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            2 -> {
                // For kind 2, a null body means an error reply, which is wrapped in HttpException
                // and turned into a Kakao error by parseKakaoError before it reaches the closure.
                val body = response.body as AgtResponse?
                @Suppress("UNCHECKED_CAST") val closure = (owner as (String?, Throwable?) -> Unit)
                if (body != null) {
                    closure.invoke(body.agt, null)
                } else {
                    val errorBody = HttpException(response)
                    val parsedApiError = EndpointPin2.parseKakaoError(errorBody)
                    closure.invoke(null, parsedApiError)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val cont = (owner as CancellableContinuation<Response>)
                // Resumes with the whole response, so an error status still arrives as a success
                // here.
                cont.resumeWith(Result.success(response))
            }
        }
    }

    @Throws(IOException::class)
    fun writeMap(
        writer: JsonWriterHost,
        logger: ILogger,
        map: Map<*, *>,
    ) {
        writer.beginObject()

        // Only String keys are written, and other keys are skipped silently, e.g. a map of "a" to
        // 1 and 2 to "b" writes only "a".
        for (key in map.keys) {
            if (key is String) {
                writer.name(key)
                writeValue(writer, logger, map[key])
            }
        }

        writer.endObject()
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 0 appends the owner as fragment; every other kind uses the default text.
            0 -> {
                "${super.toString()}{fragment=${(owner as SeriesFragment)}}"
            }
            else -> {
                super.toString()
            }
        }

    }

    override fun createResolver(classId: MemberRef): ResolverResult? {
        val packageFqName = classId.packageFqName
        val fragments = PackageFragments.packageFragments(owner as ObjectIdentity, packageFqName)
        // Asks each fragment that is a PackageProvider in turn and returns the first non-null
        // resolver; other fragments are skipped.
        for (classOrJar in fragments) {
            if (classOrJar is PackageProvider) {
                val candidate = classOrJar.resolver.createResolver(classId)
                if (candidate != null) {
                    return candidate
                }
            }
        }
        // Null means no provider resolved the class.
        return null
    }

    fun okClick() {
        when (kind) {
            19 -> {

            }
        }
    }
}
