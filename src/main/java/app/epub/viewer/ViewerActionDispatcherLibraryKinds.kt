package app.epub.viewer

import android.os.RemoteException
import android.util.Log
import app.crop.CropSource
import app.files.UriUtils
import com.canhub.cropper.CropImageActivity
import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The library kinds of ViewerActionDispatcher (12: Room's multi-instance invalidation broadcast,
 * 14: the cropper activity's image-source choice), moved out: the libraries run their own copies.
 */
class ViewerActionDispatcherLibraryKinds(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (dispatchId) {
            12 -> {
                val tableIds = p1 as Set<*>
                val tracker = receiver as androidx.room.l_2
                val lock = tracker.e
                // The lock is held only while the values are copied and is released in finally.
                // The loop below therefore makes its remote calls without the lock, and a failed
                // copy still unlocks.
                lock.lock()
                val wrappers = try {
                    tracker.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (wrapper in wrappers) {
                    val ids = wrapper.b
                    // Names of the observed tables that were invalidated.
                    var invalidated: Collection<String> = emptySet()
                    if (ids.size != 0) {
                        // A single id is handled on its own: if it is in the set, wrapper.d is
                        // used as it stands instead of building a set. For example, ids [5] with
                        // set {5} gives wrapper.d.
                        if (ids.size != 1) {
                            invalidated = buildSet {
                                ids.forEachIndexed { index, id ->
                                    if (tableIds.contains(id)) {
                                        add(wrapper.c[index])
                                    }
                                }
                            }
                        } else if (tableIds.contains(ids[0])) {
                            invalidated = wrapper.d
                        }
                    }
                    if (invalidated.isNotEmpty()) {
                        val client = wrapper.a.client as androidx.room.p_2
                        // A wrapper whose client.e is true is skipped, and the loop moves on to
                        // the next one.
                        if (client.e.get()) {
                            continue
                        }
                        try {
                            client.g?.p0(invalidated.toTypedArray(), client.f)
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e)
                        }
                    }
                }
            }
            14 -> {
                val source = p1 as CropSource
                val activity = receiver as CropImageActivity
                val ordinal = source.ordinal
                // Ordinals other than 0 and 1 do nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        activity.g.launch("image/*")
                    }
                } else {
                    val file = File.createTempFile("tmp_image_file", ".png", activity.cacheDir)
                    file.createNewFile()
                    file.deleteOnExit()
                    val uri = UriUtils.getUriForFile(activity, file)
                    activity.f = uri
                    activity.h.launch(uri)
                }
            }
        }
    }
}
