/*
 * Serves one held target through many small interfaces. Each constructor sets kind and usually
 * target, and each interface method casts target to the type it needs and forwards the call to it.
 * Only buildLoader, onChange and toString branch on kind; every other method relies on the
 * instance having been built with the matching target, and a wrong target throws
 * ClassCastException. Constructors for kinds 18, 24 and 29 prepare the ByteBuffer, deque and XML
 * parser factory that update, recycle and parse use later. The companion keeps one lazily created
 * shared MultiWrapper.
 */
package app.support

import activities.BaseActivity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import backend.Backend
import app.databinding.ProfileEditBinding as NoteEditBinding
import app.databinding.ProfileEditBinding as NoteEditBindingImpl
import com.google.android.gms.common.api.internal.StatusCallback
import com.google.android.gms.common.api.internal.s_2
import compat.ContentBuilder
import compat.ContentPayload
import config.UploaderConfig
import confirm.ConfirmDialogListener
import datasource.SourceInputStream
import descriptors.PackageFragment
import dispatch.DefaultHandler
import engine.EnginePolicy
import engine.EngineSource
import factory.InstanceFactory
import input.InputDialogListener
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.Provider
import java.security.Security
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashSet
import loader.AssetFetcherFactory
import loader.CompositeLoader
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.UriFetcherFactory
import com.bumptech.glide.load.model.UriLoader
import loading.StreamParser
import location.LocationClient
import location.LocationServiceProxy
import location.ParcelCodec
import manager.FragmentNode
import manager.RequestFragment
import manifest.StreamManifest
import manifest.StreamManifestParser
import measurement.EventLogger
import measurement.MeasurementRuntime
import measurement.MeasurementService
import media.ParseFailure
import noteedit.NoteEditViewModel
import options.CacheKeyUpdater
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import pipeline.Stage
import platform.ContentInfoApi
import platform.DefaultTarget
import pool.PooledRequest
import query.QueryHandler
import query.QueryOwner
import query.QueryRequest
import runnables.DispatchTask
import scheduling.Scheduler
import screen.FinishHandler
import storage.LazyValues
import tasks.TaskCompletion
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import util.HexDigits
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.MutableLiveData

/**
 * The library kinds of MultiWrapper (Glide fetchers, GMS measurement, reflection, Tink engines, content
 * info, ...) and the other screens' kinds no live code constructs, moved out of the wrapper.
 */
class MultiWrapperLibraryKinds : InputDialogListener, QueryHandler, ConfirmDialogListener, InstanceFactory, LoaderFactory,
    AssetFetcherFactory, UriFetcherFactory, s_2, CacheKeyUpdater, FinishHandler, ContentBuilder, EnginePolicy,
    InverseBindingListener, EventLogger, FragmentNode, StreamParser {
    /**
     * Fixed at construction. It selects branches in buildLoader, onChange and toString; elsewhere
     * it only tells which constructor made the instance.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts this object to its own type. It is null after the (kind, flag) constructor
     * and mutable, so it can be set afterwards, as getInstance does.
     */
    @JvmField
    var target: Any? = null

    companion object {

        @JvmField
        var instance: MultiWrapper? = null

        /**
         * Creates the shared wrapper on the first call, with kind 3 and a null target, and returns
         * that same object on every later call.
         */
        @JvmStatic
        fun getInstance(): MultiWrapper? {
            if (instance == null) {
                val wrapper = MultiWrapper(3, false)
                wrapper.target = null
                instance = wrapper
            }
            return instance
        }
    }

    /**
     * flag is not stored, and target stays null until it is set from outside.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(packageFragment: PackageFragment) {
        this.kind = 19
        this.target = packageFragment
    }

    /**
     * The array is copied, so later changes to the caller's array do not reach this one. The Stage
     * objects themselves are shared and changed here: each gets its position and the shared
     * default owner and handler. Example: three stages get indices 0, 1 and 2.
     */
    constructor(stages: Array<Stage>) {
        this.kind = 4
        this.target = Arrays.copyOf(stages, stages.size)
        for (i in stages.indices) {
            val stage = (this.target as Array<Stage>)[i]
            val owner = DefaultTarget.instance
            val handler = DefaultHandler.instance
            stage.index = i
            stage.owner = owner
            stage.handler = handler
        }
    }

    /**
     * Kind 18 holds a 4-byte buffer for update, 24 an empty deque for recycle, and 29 an
     * XmlPullParserFactory for parse. Any other kind gets an empty HashSet.
     */
    constructor(type: Int) {
        this.kind = type
        when (type) {
            18 -> {
                this.target = ByteBuffer.allocate(4)
            }
            24 -> {
                val chars = HexDigits.chars
                this.target = ArrayDeque<Any>(0)
            }
            29 -> {
                try {
                    this.target = XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    // A factory failure is rethrown unchecked, so a kind-29 instance is never left
                    // with a null target.
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                }
            }
            else -> {
                this.target = HashSet<Any>()
            }
        }
    }

    /**
     * The kind argument goes to the builder and is not stored; this instance is always kind 20.
     */
    constructor(data: ClipData, kind: Int) {
        this.kind = 20
        this.target = ContentInfoApi.newBuilder(data, kind)
    }

    private fun ignore() {}

    private fun skip() {}

    private fun ignoreText(s: String) {}

    private fun skipText(s: String) {}

    /**
     * Each call makes a fresh pull parser over the stream from the kind-29 factory. The null
     * encoding lets the parser detect the encoding itself. XML syntax errors become
     * ParseFailure.malformed with a null message, and other exceptions pass through.
     */
    @Throws(ParseFailure::class)
    override fun parse(uri: Uri, inputStream: SourceInputStream): Any {
        try {
            val parser = (this.target as XmlPullParserFactory).newPullParser()
            parser.setInput(inputStream, null)
            return StreamManifestParser(uri.toString()).parse(parser) as StreamManifest
        } catch (e: XmlPullParserException) {
            throw ParseFailure.malformed(null, e)
        }
    }

    /**
     * Kind 12 builds a loader over the asset manager, with this instance as its fetcher factory.
     * Kind 13 pairs the resources with the factory's Uri-to-AssetFileDescriptor loader. Any other
     * kind returns a UriLoader over this instance, whose openDataFetcher then needs a
     * ContentResolver target.
     */
    override fun buildLoader(factory: MultiLoaderFactory): Loader {
        when (this.kind) {
            12 -> {
                val assetManager = this.target as AssetManager
                return CompositeLoader(0, assetManager, this)
            }
            13 -> {
                val loader = factory.loaderFor(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = this.target as Resources
                return CompositeLoader(resources, loader)
            }
            else -> {
                return UriLoader(this)
            }
        }
    }

    /**
     * An empty or null event name is never dispatched. In that case an error is logged, and only
     * when the service already has a runtime. Otherwise a DispatchTask carrying this instance, the
     * name, the bundle and 13 goes to the service's scheduler.
     */
    override fun logEvent(bundle: Bundle?, s: String?) {
        val empty = TextUtils.isEmpty(s)
        val service = this.target as MeasurementService
        if (empty) {
            val runtime = service.runtime
            if (runtime != null) {
                val logger = runtime.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.errorLog.log("_err", "AppId not known when logging event")
            }
            return
        }
        service.getScheduler().dispatch(DispatchTask(this, s, bundle, 13, false))
    }

    /**
     * Writes the binder request by hand, in this order: interface token, 1, the PendingIntent, the
     * status callback binder, and the package name. It then sends the request as transaction 2,
     * and the callback completes the given TaskCompletion.
     */
    override fun accept(task: Any?, pair: Any?) {
        val client = task as LocationClient
        val completion = pair as TaskCompletion
        val pendingIntent = this.target as PendingIntent
        val service = client.service as LocationServiceProxy
        val callback = StatusCallback(1, completion)
        val packageName = client.context.packageName
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService")
        val flag = ParcelCodec.flag
        parcel.writeInt(1)
        pendingIntent.writeToParcel(parcel, 0)
        parcel.writeStrongBinder(callback)
        parcel.writeString(packageName)
        service.transact(2, parcel)
    }

    override fun applyExtras(bundle: Bundle) {
        ContentInfoApi.setExtras(this.target as ContentInfo.Builder, bundle)
    }

    /**
     * The setters change the kind-20 builder in place, so extras, link URI and flags must be set
     * before build. Each build wraps the built ContentInfo in a new payload.
     */
    override fun build(): ContentPayload {
        return ContentPayload(PlatformContent((this.target as ContentInfo.Builder).build()))
    }

    override fun setLinkUri(uri: Uri) {
        ContentInfoApi.setLinkUri(this.target as ContentInfo.Builder, uri)
    }

    /**
     * Builds a new Uploader on each call from the config's backend and scheduler.
     */
    override fun create(): Any {
        val config = this.target as UploaderConfig
        return Uploader(config.backend as Backend, config.scheduler as Scheduler)
    }

    /**
     * A null obj adds nothing, not even bArr. Otherwise the int follows the bytes as four
     * big-endian bytes written into the shared kind-18 buffer. The lock and the reset to position
     * 0 stop concurrent calls from interleaving writes or overflowing the 4-byte buffer. Example:
     * 1 adds bytes 00 00 00 01.
     */
    override fun update(bArr: ByteArray, obj: Any?, messageDigest: MessageDigest) {
        val num = obj as Int? ?: return
        messageDigest.update(bArr)
        synchronized(this.target as ByteBuffer) {
            ((this.target as ByteBuffer) as Buffer).position(0)
            messageDigest.update((this.target as ByteBuffer).putInt(num).array())
        }
    }

    override fun flags(i1: Int) {
        ContentInfoApi.setFlags(this.target as ContentInfo.Builder, i1)
    }

    override fun query(request: QueryRequest): Any? {
        return (this.target as QueryOwner).executor.execute(request)
    }

    /**
     * Key and value are cleared so the pooled request keeps no references, then it rejoins the
     * kind-24 deque. The lock is needed because ArrayDeque is not synchronized itself.
     */
    @Synchronized
    fun recycle(request: PooledRequest) {
        request.key = null
        request.value = null
        (this.target as ArrayDeque<Any>).offer(request)
    }

    /**
     * Only kind 22 reacts: the note input's current text is copied into the view model's noteText.
     * Nothing happens when the binding has no view model or the view model has no LiveData.
     * setValue must run on the main thread.
     */
    override fun onChange() {
        when (this.kind) {
            22 -> {
                val binding: NoteEditBinding = this.target as NoteEditBindingImpl
                val text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.noteInput)
                val viewModel: NoteEditViewModel? = binding.viewModel
                if (viewModel != null) {
                    val liveData: MutableLiveData<String>? = viewModel.noteText
                    if (liveData != null) {
                        liveData.setValue(text)
                    }
                }
            }
        }
    }

    override fun finishActivity() {
        (this.target as BaseActivity).finish()
    }

    /**
     * Size of the kind-4 stage array.
     */
    fun getLength(): Int {
        return (this.target as Array<Stage>).size
    }

    /**
     * True only when the app id is null or empty and the logger's tag is loggable at level 3,
     * which is Log.DEBUG. With an app id set, this is always false.
     */
    fun isLoggable(): Boolean {
        val runtime = this.target as MeasurementRuntime
        if (TextUtils.isEmpty(runtime.appId)) {
            val logger = runtime.logger
            MeasurementRuntime.checkInitialized(logger)
            if (Log.isLoggable(logger.getLogTag(), 3)) {
                return true
            }
        }
        return false
    }

    override fun openDataFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(this.target as ContentResolver, uri, 1)
    }

    /**
     * Uses the asset manager passed in, not target.
     */
    override fun openAssetFetcher(assetManager: AssetManager, str: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(assetManager, str, 0)
    }

    /**
     * Kind 19 prints the package fragment followed by the keys of the map read through LazyValues.
     * Kind 27 prints the short component name, and kind 28 appends the request fragment. Any other
     * kind uses the default Object form.
     */
    override fun toString(): String {
        when (this.kind) {
            19 -> {
                val packageFragment = this.target as PackageFragment
                return packageFragment.toString() + ": " +
                    (LazyValues.getValue(packageFragment.membersStorage, PackageFragment.properties[0]) as Map<*, *>).keys
            }
            27 -> {
                return "ProviderMetadata{ componentName=" + (this.target as ComponentName).flattenToShortString() + " }"
            }
            28 -> {
                return super.toString() + "{fragment=" + (this.target as RequestFragment) + "}"
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun createEngine(algorithm: String): Any? {
        // Providers missing from Security are dropped, so the list holds zero, one or two entries,
        // in this order.
        val strings = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val list = ArrayList<Provider>()
        for (i in 0 until 2) {
            val provider = Security.getProvider(strings[i])
            if (provider != null) {
                list.add(provider)
            }
        }
        val iterator = list.iterator()
        var exc: Exception? = null
        // Try each preferred provider in turn, falling back to the default provider.
        while (true) {
            val hasNext = iterator.hasNext()
            val source = this.target as EngineSource
            if (!hasNext) {
                return source.create(algorithm, null)
            }
            val provider = iterator.next()
            try {
                // The first provider that creates the engine wins, and one that throws is skipped.
                // Example: if only the second name is installed and it throws, the engine comes
                // from create with a null provider, whose exception is not caught.
                return source.create(algorithm, provider)
            } catch (e: Exception) {
                if (exc == null) {
                    exc = e
                }
            }
        }
    }

}
