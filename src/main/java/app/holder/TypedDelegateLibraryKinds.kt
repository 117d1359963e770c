/*
 * Wraps one target object and an integer kind, and answers many unrelated callback and factory
 * interfaces by casting that target to whatever the called method expects. Each constructor fixes
 * the kind and usually builds the target, so a method works only on an instance whose target has
 * the type that method casts to. Some methods branch on the kind, such as loader building and the
 * click handlers, while others assume one kind implicitly. The rope balancing keeps its working
 * stack in the target, and the cue parser reuses a byte reader held there.
 */
package app.holder

import app.access.NodeInfo
import app.access.NodeProviderApi26
import app.access.NodeProviderBase
import app.account.EmailFragment
import app.bytes.ByteChunk
import app.bytes.RopeChunk
import app.cache.LoaderCache
import app.callback.ResultCallback
import app.crypto.EngineFactory
import app.crypto.EngineSource
import app.cue.Caption
import app.cue.CaptionBuilder
import app.decl.ClassDecl
import app.decl.ClassifierDecl
import app.dispatch4.ByteReader
import app.dispatch4.Checks
import app.dispatch4.ClampUtils
import app.dispatch4.Sink
import app.epub.viewer.EpubViewerFragment
import app.fetch.CachedLoader
import app.graph.NeighborProvider
import app.inject.InstanceSource
import app.insets.WindowControllerApi26
import app.insets.WindowControllerApi30
import app.insets.WindowControllerBase
import app.lambdas.StringUtils2
import app.load.ErrorThrower
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderOptions
import app.loader.MultiLoaderFactory
import app.loader.ResourceLoader
import app.loader.TypedLoader
import app.lookup.TypedHolder
import app.measure.Logger
import app.measure.MeasurementHost
import app.media.AudioApi29
import app.media.AudioApi32
import app.media.AudioSettings
import app.media.TrackSet
import app.names.ClassIdentifier
import app.navigation.BlurBottomSheetDialog
import app.period.ChildPeriod
import app.period.MergingPeriod
import app.pipeline.Pipeline
import app.pipeline.Stage
import app.pipeline.StageInput
import app.reflect.ClassLoading
import app.reflect.ReflectClasses
import app.resolve.ScopeIndex
import review.ui.ReviewEditDialog
import app.route.DynamicDescriptor
import app.route.GlobalRouter
import app.route.RouteController
import app.route.RouteSession
import app.scope.DeclScope
import app.source.Loadable
import app.source.LoaderCallback
import app.source.TrackSetArray
import app.stream.StreamSource
import app.subtitle.CueParser
import app.subtitle.ParseOptions
import app.subtitle.TimedCues
import app.types.TypeRef
import app.webvtt.CueInfoBuilder
import app.webvtt.CueParsing
import android.app.Service
import android.content.Intent
import android.content.res.Resources
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.play_billing.J0_2
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Arrays
import java.util.Collections
import java.util.Stack
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard

/**
 * The library kinds of TypedDelegate (Glide loaders, ExoPlayer, WorkManager, reflection, media router,
 * ...) and the other screens' kinds no live code constructs, moved out of the delegate.
 */
class TypedDelegateLibraryKinds : NeighborProvider, Stage, ErrorThrower, LoaderFactory, LoaderCallback, CueParser,
    com.bumptech.glide.load.data.g_2, EngineFactory, androidx.databinding.InverseBindingListener, InstanceSource {
    /**
     * Set by the constructors; every method reads it through a cast, so an object of another type
     * here makes the methods that expect a different type throw ClassCastException.
     */
    @JvmField
    var target: Any? = null
    /**
     * Fixed per instance; build, cancelClick and okClick branch on it, and the int constructor
     * uses it to pick the initial target.
     */
    @JvmField
    val type: Int

    private fun onIdle() {}

    private fun onPause() {}

    private fun onResume() {}

    private fun onRelease() {}

    private fun onText(text: String) {}

    private fun onLabel(label: String) {}

    private fun onReset() {}

    private fun onTitle(title: String) {}

    private fun onMessage(message: String) {}

    private fun onStatus(status: String) {}

    private fun onValue(value: String) {}

    /**
     * Reports every accessibility action as not performed.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    fun setEnabled(enabled: Boolean) {
        (target as J0_2).l(enabled)
    }

    /**
     * Looks up the measurement host for the target service with no extra arguments, and runs the
     * initialization check before any caller receives the logger.
     */
    fun getLogger(): Logger {
        val logger = MeasurementHost.getInstance(target as Service, null, null).logger
        MeasurementHost.checkInitialized(logger)
        return logger
    }

    /**
     * Kind 13 builds from the options the int constructor made, kind 14 wraps the factory's
     * Uri-to-InputStream loader with the target resources, and every other kind expects a
     * LoaderCache target, as kind 16 creates.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        return when (type) {
            13 -> {
                val options = target as LoaderOptions
                TypedLoader(options, 1)
            }
            14 -> {
                val loader = factory.build(Uri::class.java, InputStream::class.java)
                val resources = target as Resources
                ResourceLoader(resources, loader)
            }
            else -> CachedLoader(target as LoaderCache)
        }
    }

    /**
     * The loader's own pending error is raised first; only if that returns normally is the stored
     * fatal error thrown.
     */
    override fun maybeThrowError() {
        val source = target as StreamSource
        source.loader.maybeThrowError()
        val error = source.fatalError
        if (error != null) {
            throw error
        }
    }

    override fun b() {}

    /**
     * For each supertype, adds the scope the index holds for its original class declaration;
     * supertypes with no declaration, a non-ClassDecl original or no scope are skipped, so a class
     * with no supertypes yields an empty list.
     */
    override fun getNeighbors(node: Any?): Iterable<Any?> {
        val current: ClassifierDecl = node as ClassDecl
        val index = target as ScopeIndex
        val supertypes: Collection<TypeRef> = current.getTypeConstructor().getSupertypes()
        val scopes = ArrayList<Any?>()
        for (type in supertypes) {
            val declaration = type.getConstructor().getDeclaration()
            var scope: DeclScope? = null
            val original: ClassifierDecl? = declaration?.getOriginal()
            val classDecl: ClassDecl? = if (original is ClassDecl) original else null
            if (classDecl != null) {
                scope = index.scopeFor(classDecl)
            }
            if (scope != null) {
                scopes.add(scope)
            }
        }
        return scopes
    }

    /**
     * Kind 4 reports false to the callback, kind 8 dismisses the review dialog and then hides its
     * keyboard, and other kinds do nothing.
     */
    fun cancelClick() {
        when (type) {
            4 -> (target as ResultCallback).invoke(false)
            8 -> {
                val dialog: BlurBottomSheetDialog = target as ReviewEditDialog
                dialog.dismiss()
                dialog.hideKeyBoard()
            }
        }
    }

    /**
     * The cast rejects sources that are not child periods; a child's request is passed on as a
     * request from the merging parent.
     */
    override fun onContinueLoadingRequested(source: Loadable) {
        source as ChildPeriod
        val period = target as MergingPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    /**
     * Rewinds the buffer to position zero and returns that same buffer, so the caller reads from
     * the first byte.
     */
    override fun e(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun apply(input: StageInput): Any? {
        return (target as Pipeline).handler.process(input)
    }

    override fun get(): Any? {
        return target
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    // Merges a new piece into the stack of balanced rope parts
    fun balance(piece: ByteChunk) {
        // A balanced piece is pushed or merged; an unbalanced one must be a RopeChunk and is
        // split, left before right, so pieces reach the stack in byte order.
        if (piece.isBalanced()) {
            val size = piece.size()
            val lengths = RopeChunk.minLengths
            // Finds the largest index whose entry is at most size: a miss returns -(insertion)-1,
            // and the increment and negation turn that into insertion-1. With a table like
            // {1,2,3,5,8} and size 4 the search gives -4, then -3, then index 2, so floor is 3 and
            // limit is 5.
            var index = Arrays.binarySearch(lengths, size)
            if (index < 0) {
                index++
                index = -index - 1
            }
            val limit = lengths[index + 1]
            val stack = target as Stack<ByteChunk>
            // The piece is merged only when the top entry is shorter than limit; otherwise it is
            // pushed on its own at the end.
            if (!stack.isEmpty() && stack.peek().size() < limit) {
                val floor = lengths[index]
                var merged: ByteChunk = stack.pop()
                // Folds every consecutive top entry shorter than floor into one chunk, prepending
                // older entries so their bytes come first.
                while (!stack.isEmpty() && stack.peek().size() < floor) {
                    val previous = stack.pop()
                    merged = RopeChunk(previous, merged)
                }
                var rope = RopeChunk(merged, piece)
                while (!stack.isEmpty()) {
                    val depthLengths = RopeChunk.minLengths
                    // Same lookup as above for the combined length; one step up gives the bound an
                    // entry below must reach to stay separate.
                    var depth = Arrays.binarySearch(depthLengths, rope.totalLength)
                    if (depth < 0) {
                        depth++
                        depth = -depth - 1
                    }
                    depth++
                    val bound = depthLengths[depth]
                    // Stops at the first entry that reaches the bound; shorter ones are absorbed
                    // in front of the rope.
                    if (stack.peek().size() >= bound) {
                        break
                    }
                    val previous = stack.pop()
                    rope = RopeChunk(previous, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(piece)
            return
        }
        // Only a RopeChunk can be split, so any other unbalanced kind is rejected.
        if (piece !is RopeChunk) {
            val name = piece.javaClass.toString()
            throw IllegalArgumentException("Has a new type of ByteString been created? Found $name")
        }
        balance(piece.left)
        balance(piece.right)
    }

    override fun getReplacementBehavior(): Int {
        return 2
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Builds the binary class name: nested names join with '$' and the package is prefixed unless
     * it is the root, so package a.b with relative name Outer.Inner gives a.b.Outer$Inner.
     */
    fun findClass(classId: ClassIdentifier): TypedHolder? {
        val relativeName = StringUtils2.replace(classId.relativeName().asString(), '.', '$')
        val name = if (!classId.packageName().isRoot()) "${classId.packageName()}.$relativeName" else relativeName
        // Returns null when the loader finds no class or no reflection info can be made for it.
        val loaded = ClassLoading.tryLoad(target as ClassLoader, name)
        if (loaded != null) {
            val info = ReflectClasses.create(loaded)
            if (info != null) {
                return TypedHolder(info, 23)
            }
        }
        return null
    }

    override fun parseCues(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: Sink) {
        val reader = target as ByteReader
        // The shared reader is reset to end at offset+length and then moved to offset, so parsing
        // covers just the given slice.
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        val cues = ArrayList<Caption>()
        // Each top-level box opens with a 4-byte size, which counts this 8-byte header, and a
        // 4-byte type.
        while (reader.bytesLeft() > 0) {
            Checks.checkState("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            val boxSize = reader.readInt()
            // Only boxes of this one type hold a cue; any other box is skipped whole at the bottom
            // of the loop.
            if (reader.readInt() == 1987343459) {
                // Children are read until the box's bytes run out: a box of size 20 leaves 12,
                // which one child of size 12 with a 4-byte payload uses up.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var builder: CaptionBuilder? = null
                while (remaining > 0) {
                    Checks.checkState("Incomplete vtt cue box header found.", remaining >= 8)
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    val bytes = reader.data
                    val position = reader.position
                    ClampUtils.version
                    // The payload is decoded as UTF-8 at the reader's position and then skipped,
                    // keeping the reader on the next child header.
                    val payload = String(bytes, position, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // A settings child replaces any earlier builder and a text child, trimmed of
                    // spaces and control characters, replaces any earlier text, so the last of
                    // each wins in any order.
                    if (childType == 1937011815) {
                        val info = CueInfoBuilder()
                        CueParsing.parseSettings(payload, info)
                        builder = info.toCaptionBuilder()
                        continue
                    }
                    if (childType == 1885436268) {
                        text = CueParsing.parseText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue with no text child still yields a caption, with empty text.
                if (text == null) {
                    text = ""
                }
                val caption: Caption
                // With settings, the text goes into that builder and its bitmap is cleared;
                // without, a fresh default builder carries only the text.
                if (builder != null) {
                    builder.text = text
                    builder.bitmap = null
                    caption = builder.build()
                } else {
                    CueParsing.headerPattern
                    val info = CueInfoBuilder()
                    info.text = text
                    caption = info.toCaptionBuilder().build()
                }
                cues.add(caption)
                continue
            }
            reader.skipBytes(boxSize - 8)
        }
        // All cues found go out as one batch, with both time fields set to the same constant.
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    @Throws(GeneralSecurityException::class)
    override fun getInstance(algorithm: String): Any? {
        // Tries these providers in this fixed order, skipping any not installed, and returns the
        // first engine the source produces.
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        for (i in 0 until 3) {
            val provider = Security.getProvider(names[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return (target as EngineSource).getInstance(algorithm, provider)
            } catch (e: Exception) {
                // Only the first failure is kept as the cause.
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // Reached when no listed provider is installed or every one fails; with none installed the
        // cause is null.
        throw GeneralSecurityException("No good Provider found.", firstError)
    }

    fun onChildPrepared() {
        val period = target as MergingPeriod
        // Each prepared child lowers the pending count, and only the call that reaches zero builds
        // the merged track groups and notifies the callback.
        if (--period.pendingChildCount > 0) {
            return
        }
        val children = period.children
        // Two passes: the first sizes the array, the second copies in child order, so children
        // with 2 and 3 groups fill slots 0-1 and 2-4 of five.
        var total = 0
        for (child in children) {
            child.assertPrepared()
            total += child.trackGroups.length
        }
        val groups = arrayOfNulls<TrackSet>(total)
        val allChildren = period.children
        var next = 0
        for (child in allChildren) {
            child.assertPrepared()
            val count = child.trackGroups.length
            var i = 0
            while (i < count) {
                child.assertPrepared()
                groups[next] = child.trackGroups.get(i)
                i++
                next++
            }
        }
        period.trackGroups = TrackSetArray(*groups)
        period.callback.onPrepared(period)
    }

    fun onRoutesChanged(controller: RouteController, descriptors: ArrayList<DynamicDescriptor>) {
        val session = target as RouteSession
        // Updates from any controller but the selected one are ignored.
        if (controller === session.selectedController) {
            val route = session.selectedRoute
            // Members are rebuilt from scratch: descriptors whose route the provider cannot find
            // are dropped, found routes get their dynamic descriptor, and only selection states 2
            // and 3 join the members.
            route.memberRoutes.clear()
            for (item in descriptors) {
                val id = item.descriptor.getId()
                val member = route.provider.findRoute(id) ?: continue
                member.dynamicDescriptor = item
                val state = item.selectionState
                if (state != 2 && state != 3) {
                    continue
                }
                route.memberRoutes.add(member)
            }
            // The route is dispatched with code 259 once the list is complete, even when no member
            // was added.
            GlobalRouter.current.handler.dispatch(259, route)
        }
    }

    constructor(type: Int) {
        this.type = type
        // Picks a starting target by kind; kind 15 leaves it null and any unlisted kind starts
        // with an empty LinkedHashSet.
        when (type) {
            9 -> {
                target = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            13 -> target = LoaderOptions(7)
            15 -> {}
            16 -> target = LoaderCache(11)
            18 -> target = ByteReader()
            // API 26 and up gets its own node provider variant.
            24 -> target = if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderBase(this)
            }
            29 -> target = Stack<Any>()
            else -> target = LinkedHashSet<Any>()
        }
    }

    /**
     * Kind 4 reports true, kind 8 does nothing, kind 10 opens the system details screen for this
     * app, and every other kind shows the keyboard on the email field.
     */
    fun okClick() {
        when (type) {
            4 -> (target as ResultCallback).invoke(true)
            8 -> {}
            10 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val fragment: Fragment = target as EpubViewerFragment
                // The package URI comes from the fragment's own context, so the screen opens on
                // this app.
                intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                intent.addFlags(65536)
                fragment.startActivity(intent)
            }
            else -> {
                val fragment = target as EmailFragment
                val binding = fragment.binding
                val editEmail = binding.editEmail
                fragment.showKeyBoard(editEmail)
            }
        }
    }


    /**
     * Kind 0 holds the work database itself.
     */
    constructor(database: WorkDatabase_Impl) {
        type = 0
        target = database
        DatabaseAdapter(database, 3)
    }

    constructor(settings: AudioSettings) {
        type = 1
        // Kind 1 holds audio attributes built from fixed content type, flags and usage, with more
        // settings applied on API 29 and up and again on API 32 and up.
        val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 29) {
            AudioApi29.applyPolicy(builder)
        }
        if (sdk >= 32) {
            AudioApi32.applySpatial(builder)
            AudioApi32.applyExtras(builder)
        }
        target = builder.build()
    }

    constructor(window: Window) {
        // Kind 21 holds a window controller chosen by SDK: API 30 and up, API 26 to 29, or the
        // base one below 26.
        type = 21
        val sdk = Build.VERSION.SDK_INT
        target = if (sdk >= 30) {
            WindowControllerApi30(window)
        } else if (sdk >= 26) {
            WindowControllerApi26(window)
        } else {
            WindowControllerBase(window)
        }
    }
}
