/*
 * One object implements several unrelated callback interfaces: SQL binding, menu callbacks, a
 * stream cipher, an HTTP callback, window insets, a Sentry hook and a dialog click. Which method
 * is meaningful depends on type and on what is stored in target. Each method casts target to the
 * type it expects and fails if something else is there. The constructor stores a default target
 * for some types; any other target must be assigned to the public field before the matching method
 * runs.
 */
package app.sqlite

import io.sentry.util.Objects
import action.ActionModel
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import app.membership2.CancellationResumeResult
import cancellation.ResumeCallback
import co.ab180.airbridge.common.OnFailure
import com.facebook.login.g_2
import androidx.core.content.ContextCompat
import continuation.PendingContinuation
import cryptoerror.CipherException
import crypto.cipher.CipherTransform
import delegate.HeaderActivityController
import extractor.ExtractorInput
import graphics.InsetsCompat
import retrofit2.Call
import http.Callback
import http.Response
import http.ResponseFuture
import androidx.media3.extractor.metadata.id3.Id3Decoder
import io.sentry.IScopes
import io.sentry.OutboxSender
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.m_2
import io.sentry.r1_2
import keystream.StreamCipherState
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuCallback
import androidx.appcompat.view.menu.SubMenuBuilder
import metadata.AppPrefs
import metadata.FramePredicate
import parsing.ByteReader
import playback.PlaybackHook
import sqlitedb.SqlProgram
import sqlitedb.SqlQuery
import viewcompat.ActivityButtonViewHolder
import viewcompat.EpubHistoryRepository
import viewcompat.InsetsBuilder
import viewcompat.InsetsBuilder29
import viewcompat.InsetsBuilder30
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import viewcompat.ViewRegistry
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.widget.ActionMenuPresenter
import widget.ViewUtils
import androidx.transition.ViewUtilsApi29
import java.io.EOFException
import java.io.File
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import android.view.View

/**
 * The library kinds of ChainedCallback (SQLite, Sentry, AppCompat menus, window insets, ciphers,
 * ...) and the other screens' kinds no live code constructs, moved out of the callback.
 */
class ChainedCallbackLibraryKinds : SqlQuery, r1_2, OnApplyWindowInsetsListener, Callback, OnFailure,
    MenuCallback, CipherTransform, PlaybackHook {

    /**
     * Fixed at construction; only okClick branches on it.
     */
    @JvmField
    val type: Int

    /**
     * Shared by every method, and each one casts it to its own expected type.
     */
    @JvmField
    var target: Any? = null

    constructor(type: Int) {
        this.type = type
        // For example, type 4 gets a Handler on the main looper, 7 gets a 10-byte ByteReader (one
        // tag header, as readId3Metadata peeks it), 12 keeps null, and any other type gets an
        // AtomicInteger at 0.
        when (type) {
            4 -> {
                val mainLooper = Looper.getMainLooper()
                target = Handler(mainLooper)
            }
            7 -> target = ByteReader(10)
            12 -> {}
            else -> target = AtomicInteger(0)
        }
    }

    /**
     * Always type 5, holding an AtomicBoolean set to initial.
     */
    constructor(initial: Boolean) {
        this.type = 5
        this.target = AtomicBoolean(initial)
    }

    private fun clearState() {
    }

    private fun releaseResources() {
    }

    private fun detach() {
    }

    private fun logInfo(message: String) {
    }

    private fun logError(message: String) {
    }

    private fun logWarning(message: String) {
    }

    override fun onCloseMenu(menu: MenuBuilder, closingAll: Boolean) {
        // Closing a submenu first closes its whole root menu without closing all, then passes the
        // close on to the presenter's callback, if it has one.
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val presenter = target as ActionMenuPresenter
        presenter.callback?.onCloseMenu(menu, closingAll)
    }

    /**
     * Copies a query's arguments into program by slot. Slots are 1-based as in SQLite, so index 0
     * of the arrays is never read. Codes 1 to 5 choose long, double, string, blob or null, and any
     * other code leaves the slot unbound. For example, bindingTypes [0, 1, 3] binds
     * longBindings[1] at 1 and stringBindings[2] at 2. A null string or blob in its slot throws.
     */
    override fun bindTo(program: SqlProgram) {
        val query = target as BoundQuery
        val length = query.bindingTypes.size
        for (i in 1 until length) {
            when (query.bindingTypes[i]) {
                1 -> program.bindLong(i, query.longBindings[i])
                2 -> program.bindDouble(i, query.doubleBindings[i])
                3 -> program.bindString(i, query.stringBindings[i]!!)
                4 -> program.bindBlob(i, query.blobBindings[i]!!)
                5 -> program.bindNull(i)
            }
        }
    }

    @Throws(CipherException::class)
    override fun decryptData(code: Int, start: Int, buffer: ByteArray): Int {
        // code is the first index and start the byte count; a negative value in either throws
        // before anything is changed.
        if (code < 0 || start < 0) {
            throw CipherException("one of the input parameters were null in standard decrypt data")
        }
        // Decrypts buffer[code] through buffer[code + start - 1] in place. For example, code 4 and
        // start 3 cover indices 4, 5 and 6. A range past the end of buffer throws partway, leaving
        // earlier bytes already changed.
        for (elem in code until (code + start)) {
            val value = buffer[elem].toInt() and 0xFF
            val cipher = target as StreamCipherState
            // Each byte is XORed with the next key byte, and the plain result is fed back into the
            // state before the next byte. The bytes must therefore be handled in order, and a
            // repeated call continues the keystream rather than restarting it.
            val decrypted: Byte = ((value xor cipher.nextKeyByte().toInt()) and 0xff).toByte()
            cipher.feedback(decrypted)
            buffer[elem] = decrypted
        }
        return start
    }

    /**
     * Whatever the throwable is, the continuation is resumed with an empty string.
     */
    override fun invoke(it: Throwable) {
        (target as PendingContinuation).resumeWith("")
    }

    /**
     * Peeks over consecutive tags at the start of input. Only the first tag is decoded with
     * Id3Decoder; later tags are only skipped. Afterwards the peek position is left just past the
     * last tag, and null is returned when the first header does not match.
     */
    fun readId3Metadata(input: ExtractorInput, framePredicate: FramePredicate): AppPrefs? {
        val scratch = target as ByteReader
        var id3Frame: AppPrefs? = null
        var totalBytesRead = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                // Not enough data left for another header.
                break
            }
            scratch.setPosition(0)
            // Scanning stops at the first 10 bytes that do not begin with the expected three-byte
            // mark.
            if (scratch.readUnsignedInt24() != 0x494433) {
                break
            }
            // The size is then read from header bytes 6 to 9.
            scratch.skipBytes(3)
            val length = scratch.readSynchSafeInt()
            // The size read excludes the 10-byte header, so the whole tag is 10 bytes longer.
            val frameSize = length + 10
            if (id3Frame == null) {
                val frameData = ByteArray(frameSize)
                // The header already peeked into scratch is copied in front of the body, so the
                // decoder receives the complete tag.
                System.arraycopy(scratch.data, 0, frameData, 0, 10)
                input.peekFully(frameData, 10, length, false)
                id3Frame = Id3Decoder(framePredicate).decode(frameSize, frameData)
            } else {
                input.advancePeekPosition(length, false)
            }
            totalBytesRead += frameSize
        }
        // The peek goes back to the start and then advances over every tag counted, so a following
        // peek begins right after them.
        input.peekBufferPosition = 0
        input.advancePeekPosition(totalBytesRead, false)
        return id3Frame
    }

    /**
     * Requires non-null scopes and options, then takes the outbox path from the a field of the m_2
     * held in target. It logs an error and returns null when the path is null or r1_2.n rejects
     * it. Otherwise it builds an OutboxSender from the options' reader, serializer, logger, flush
     * timeout and queue size, and returns a g_2 over that directory.
     */
    override fun k(scopes: IScopes, options: SentryOptions): g_2? {
        Objects.requireNonNull(scopes, "Scopes are required")
        Objects.requireNonNull(options, "SentryOptions is required")
        val transport = (target as m_2).a
        val outboxPath: String? = transport.getOutboxPath()

        if (outboxPath == null || !r1_2.n(outboxPath, options.getLogger())) {
            options.getLogger()
                .k(SentryLevel.ERROR, "No outbox dir path is defined in options.")
            return null
        } else {
            val cacheDirPath: String = outboxPath
            val envelopeSender = OutboxSender(
                scopes,
                options.getEnvelopeReader(),
                options.getSerializer(),
                options.getLogger(),
                options.getFlushTimeoutMillis(),
                options.getMaxQueueSize()
            )
            val logger = options.getLogger()
            val outboxDir = File(cacheDirPath)
            return g_2(logger, envelopeSender, outboxDir, outboxPath)
        }
    }

    override fun sql(): String {
        // Returns the SQL text of the BoundQuery in target; its arguments are applied separately
        // by bindTo.
        val query = target as BoundQuery
        return query.sql
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter = target as ActionMenuPresenter
        // Opening the presenter's own menu is refused; any other submenu goes to the presenter's
        // callback, with false when there is no callback.
        if (menu === presenter.menu) {
            return false
        }
        (menu as SubMenuBuilder).item
        return presenter.callback?.onOpenSubMenu(menu) ?: false
    }

    override fun onFailure(call: Call, t: Throwable) {
        (target as ResponseFuture).completeExceptionally(t)
    }

    override fun onResponse(call: Call, response: Response) {
        (target as ResponseFuture).complete(response)
    }

    /**
     * Gives the controller's body top, left and right margins equal to the system window insets,
     * and keeps a status bar scrim view over the top margin. While the scrim exists and the body
     * shows, the top inset is consumed unless requestInsetsOnTop is set. New insets are built only
     * when the top inset changed. The result is dispatched to viewContent's children, and their
     * answer is returned when it differs.
     */
    override fun onApplyWindowInsets(insetsCompat: WindowInsetsCompat, viewContent: View): WindowInsetsCompat {
        var windowInsetsCompat = insetsCompat
        val systemWindowInsetTopOriginal: Int = insetsCompat.getSystemWindowInsetTop()
        val controller = target as HeaderActivityController
        var systemWindowInsetTop: Int = insetsCompat.getSystemWindowInsetTop()

        val body: View? = controller.body

        var consumingTop = false
        // Without a body that has margin layout params, no margins or scrim are touched and only
        // the dispatch at the end runs.
        if (body != null && body.layoutParams is ViewGroup.MarginLayoutParams) {
            val bodyLayoutParams = body.layoutParams as ViewGroup.MarginLayoutParams
            var bodyLayoutParamsChanged = false
            if (body.isShown) {
                if (controller.outerRect == null) {
                    // Lazily initialize some rects.
                    controller.outerRect = Rect()
                    controller.innerRect = Rect()
                }

                val outerRect = controller.outerRect
                val innerRect = controller.innerRect
                outerRect!!.set(
                    insetsCompat.getSystemWindowInsetLeft(),
                    insetsCompat.getSystemWindowInsetTop(),
                    insetsCompat.getSystemWindowInsetRight(),
                    insetsCompat.getSystemWindowInsetBottom()
                )

                // Let the root view figure out how to apply these.
                val root = controller.root
                // From API 29, ViewUtilsApi29 computes the rects. Older versions call the hidden
                // computeFitSystemWindows by reflection, cached in ViewUtils, and skip this step
                // when the method is missing or its call fails.
                if (Build.VERSION.SDK_INT >= 29) {
                    val lookedUp = ViewUtils.methodLookedUp
                    ViewUtilsApi29.computeSystemWindowInsets(root, outerRect, innerRect)
                } else {
                    // Look the hidden method up only once.
                    if (!ViewUtils.methodLookedUp) {
                        ViewUtils.methodLookedUp = true
                        try {
                            ViewUtils.computeFitSystemWindowsMethod = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", Rect::class.java, Rect::class.java
                            )
                            if (!ViewUtils.computeFitSystemWindowsMethod.isAccessible) {
                                ViewUtils.computeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = ViewUtils.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(root, outerRect, innerRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }

                // The margins are written only when one differs, so an unchanged inset does not
                // set the layout params again.
                if (bodyLayoutParams.topMargin != outerRect.top || bodyLayoutParams.leftMargin != outerRect.left || bodyLayoutParams.rightMargin != outerRect.right) {
                    bodyLayoutParamsChanged = true
                    bodyLayoutParams.topMargin = outerRect.top
                    bodyLayoutParams.leftMargin = outerRect.left
                    bodyLayoutParams.rightMargin = outerRect.right
                }

                val insetTop: Int = outerRect.top
                val context: Context? = controller.context
                val innerViewRegistry = ViewRegistry.weakViews
                val insets: WindowInsetsCompat? =
                    ViewCompat.getRootWindowInsets(controller.root)
                val systemWindowInsetLeft: Int = insets?.getSystemWindowInsetLeft() ?: 0
                val systemWindowInsetRight: Int = insets?.getSystemWindowInsetRight() ?: 0
                // The first nonzero top inset creates the scrim, hidden, as tall as the top margin
                // and inset by the root's left and right insets. It is added last among root's
                // children, so it draws above them.
                if (insetTop > 0 && controller.statusBarBackground == null) {
                    controller.statusBarBackground = View(context)
                    controller.statusBarBackground!!.visibility = View.GONE
                    val lp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        bodyLayoutParams.topMargin, Gravity.TOP or Gravity.LEFT
                    )
                    lp.leftMargin = systemWindowInsetLeft
                    lp.rightMargin = systemWindowInsetRight
                    controller.root.addView(controller.statusBarBackground, -1, lp)
                } else if (controller.statusBarBackground != null) {
                    val statusBarLayoutParams =
                        controller.statusBarBackground!!.layoutParams as ViewGroup.MarginLayoutParams
                    if (statusBarLayoutParams.height != bodyLayoutParams.topMargin || statusBarLayoutParams.leftMargin != systemWindowInsetLeft || statusBarLayoutParams.rightMargin != systemWindowInsetRight) {
                        statusBarLayoutParams.height = bodyLayoutParams.topMargin
                        statusBarLayoutParams.leftMargin = systemWindowInsetLeft
                        statusBarLayoutParams.rightMargin = systemWindowInsetRight
                        controller.statusBarBackground!!.layoutParams = statusBarLayoutParams
                    }
                }

                // Once the scrim exists, the top inset is consumed on every pass while the body
                // shows, even when that inset is 0.
                consumingTop = controller.statusBarBackground != null
                // The colour is set only while the scrim is not yet visible, that is, just before
                // it is shown.
                if (consumingTop && controller.statusBarBackground!!.visibility != View.VISIBLE) {
                    // Pick the status bar scrim color for light or dark system bars.
                    val backgroundColor: Int = if ((controller.statusBarBackground!!.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                        ContextCompat.getColor(
                            context,
                            2131099654
                        )
                    } else {
                        ContextCompat.getColor(
                            context,
                            2131099653
                        )
                    }
                    controller.statusBarBackground!!.setBackgroundColor(backgroundColor)
                }

                // Consume the top inset unless requested otherwise.
                systemWindowInsetTop = if (!controller.requestInsetsOnTop && consumingTop) 0 else systemWindowInsetTop
            } else if (bodyLayoutParams.topMargin != 0) {
                // Reset the top margin while the body is hidden.
                bodyLayoutParamsChanged = true
                // A hidden body loses its top margin, and consumingTop stays false, so the scrim
                // is hidden below.
                bodyLayoutParams.topMargin = 0
            }
            if (bodyLayoutParamsChanged) {
                body.layoutParams = bodyLayoutParams
            }
        }

        if (controller.statusBarBackground != null) {
            // The scrim stays visible only on passes that consumed the top inset.
            controller.statusBarBackground!!.visibility = if (consumingTop) View.VISIBLE else View.GONE
        }
        // For example, a top inset of 63 consumed to 0 gives insets with top 0 and the original
        // left, right and bottom. The builder is picked by API level: 30 and up, 29, or the older
        // builder.
        if (systemWindowInsetTopOriginal != systemWindowInsetTop) {
            val builder: InsetsBuilder
            val systemWindowInsetLeft: Int = insetsCompat.getSystemWindowInsetLeft()
            val systemWindowInsetRight: Int = insetsCompat.getSystemWindowInsetRight()
            val systemWindowInsetBottom: Int = insetsCompat.getSystemWindowInsetBottom()
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30) {
                builder = InsetsBuilder30(insetsCompat)
            } else if (sdkInt >= 29) {
                builder = InsetsBuilder29(insetsCompat)
            } else {
                builder = ActivityButtonViewHolder(insetsCompat)
            }
            builder.setSystemWindowInsets(
                InsetsCompat.of(
                    systemWindowInsetLeft,
                    systemWindowInsetTop,
                    systemWindowInsetRight,
                    systemWindowInsetBottom
                )
            )
            windowInsetsCompat = builder.build()
        }

        // Let the view's children apply the insets.
        val viewRegistry = ViewRegistry.weakViews
        val platformInsets: WindowInsets? =
            windowInsetsCompat.toWindowInsets()
        if (platformInsets != null) {
            val insetsFromChildren: WindowInsets =
                EpubHistoryRepository.dispatchApplyWindowInsets(viewContent, platformInsets)
            // The children's insets replace the result only when they differ from the ones
            // dispatched.
            if (insetsFromChildren != platformInsets) {
                windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insetsFromChildren, viewContent)
            }
        }
        return windowInsetsCompat
    }

    /**
     * Type 2 runs the ActionModel in target, if there is one. Every other type sends a
     * cancellation resume request, with target as the screen and a ResumeCallback built for it.
     */
    fun okClick() {
        when (type) {
            2 -> {
                val action = target as ActionModel?
                action?.invoke()
            }
            else -> {
                val screen = target as CancellationResumeResult
                APICancellationResume.Request().send(
                    screen,
                    ResumeCallback(screen)
                )
            }
        }
    }
}
