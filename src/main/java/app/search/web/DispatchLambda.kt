/*
 * Implements a single no-argument function whose behaviour is chosen by id over one captured
 * value. Many ids simply return the captured value or call it as a function; the rest cast it to a
 * specific type and compute something from it, such as a locked copy of renderer options, a video
 * MediaFormat with a bitrate fitted to the codec, a checked preferences file path, or member lists
 * and names gathered from scopes and supertypes. Nothing is cached: each invoke recomputes its
 * branch, and a captured value of the wrong type for its id fails at the cast.
 */
package app.search.web

import android.media.MediaCodec
import android.media.MediaFormat
import androidx.lifecycle.S_2
import androidx.lifecycle.f0_2
import builtins.ReservedNames
import collectionutil.ListCompaction
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.firebase.messaging.s_2
import kotlin.jvm.internal.FunctionImpl
import descriptors.CallableMember
import descriptors.Declaration
import descriptors.FunctionMember
import descriptors.PropertyMember
import deserialized.DeserializedClass
import com.google.firebase.crashlytics.internal.persistence.FileStore
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.File
import java.lang.reflect.Modifier
import javaclasses.ClassFilter
import javapackages.PackageFragment
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import dagger.multibindings.ClassKey
import overrides.OverrideResolver
import protonames.NameTable
import render.OptionProperty
import render.Renderer
import render.RendererOptions
import scopes.FunctionsScope
import scopes.OverrideCollector
import scopes.Scope
import scopes.SubstitutedScope
import scopes.WrapperScope
import stubs.Placeholder
import types.Projection
import types.Substitutor

class DispatchLambda(val captured: Any, val id: Int): () -> Any? {

    /**
     * Ids 3, 7, 12, 18, 23, 25 and 27 return captured unchanged; 0, 4, 8, 13, 19, 20, 21, 24, 26
     * and 28 call it as a function and return its result; any id outside 0 to 28 reaches the else
     * branch.
     */
    override fun invoke(): Any? {
        return when(id) {
            23 -> captured
            19 -> (captured as () -> Any?).invoke()
            4 -> (captured as () -> Any?).invoke()
            25 -> captured
            18 -> captured
            8 -> (captured as () -> Any?).invoke()
            13 -> (captured as () -> Any?).invoke()
            3 -> captured
            24 -> (captured as () -> Any?).invoke()
            7 -> captured
            12 -> captured
            0 -> (captured as () -> Any?).invoke()
            26 -> (captured as () -> Any?).invoke()
            27 -> captured
            28 -> (captured as () -> Any?).invoke()
            1 -> S_2.g(captured as f0_2)
            2 -> {
                val renderer = captured as Renderer
                val options = renderer.options
                // Builds a separate options object by reflection: only instance fields are
                // visited, and only those holding an OptionProperty are replaced, each with a new
                // OptionProperty carrying the same value but bound to the copy instead of the
                // original.
                val copy = RendererOptions()
                // copy every instance option property into the new options object
                for (field in RendererOptions::class.java.declaredFields) {
                    if ((field.modifiers and Modifier.STATIC) == 0) {
                        field.isAccessible = true
                        val property = field.get(options) as? OptionProperty
                        if (property != null) {
                            field.name.startsWith("is")
                            val kClass = Reflection.a.b(RendererOptions::class.java)
                            val name = field.name
                            var getterSuffix = field.name
                            if (getterSuffix.length > 0) {
                                getterSuffix = Character.toUpperCase(getterSuffix[0]) + getterSuffix.substring(1)
                            }
                            PropertyReference1Impl(kClass, name, "get$getterSuffix")
                            field.set(copy, OptionProperty(property.value, copy))
                        }
                    }
                }
                val excluded = copy.getExcludedClasses()
                // Two reserved annotation names are added to the copy's excluded classes before it
                // is locked, so the returned Renderer gets both the original exclusions and these.
                copy.setExcludedClasses(excluded + listOf(ReservedNames.excludedAnnotation, ReservedNames.otherExcludedAnnotation))
                copy.locked = true
                Renderer(copy)
            }
            5 -> (captured as Projection).type
            6 -> {
                captured as Placeholder
                throw NullPointerException()
            }
            9 -> {
                // Removes the file's absolute path from FileStore.activeFiles while holding
                // FileStore.activeFilesLock, so the removal does not interleave with other code
                // synchronized on that lock.
                val lock = FileStore.activeFilesLock
                val file = captured as File
                synchronized(lock) {
                    FileStore.activeFiles.remove(file.absolutePath)
                }
                Unit
            }
            10 -> {
                val encoder = captured as io.sentry.android.replay.video.d_2
                val config = encoder.b as io.sentry.android.replay.video.a_2
                val options = encoder.a as SentryOptions
                val mimeType = config.f
                // The requested bitrate is clamped into the codec's supported range for this MIME
                // type; for a range of 100000 to 5000000, a request of 8000000 becomes 5000000,
                // while a request inside the range is kept.
                var bitRate = config.e
                try {
                    val videoCapabilities = (encoder.e as MediaCodec).codecInfo
                        .getCapabilitiesForType(mimeType).videoCapabilities
                    if (!videoCapabilities.bitrateRange.contains(bitRate)) {
                        options.logger.k(
                            SentryLevel.DEBUG,
                            "Encoder doesn't support the provided bitRate: $bitRate, the value will be clamped to the closest one"
                        )
                        bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
                    }
                } catch (e: Throwable) {
                    options.logger.f(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", e)
                }
                // Width and height come from config.b and config.c, the frame rate from config.d,
                // and key frames are requested every 6 seconds.
                val format = MediaFormat.createVideoFormat(mimeType, config.b, config.c)
                format.setInteger("color-format", 2130708361)
                format.setInteger("bitrate", bitRate)
                format.setFloat("frame-rate", config.d)
                format.setInteger("i-frame-interval", 6)
                format
            }
            11 -> {
                val file = (captured as () -> Any?).invoke() as File
                val name = file.name
                // Only the text after the last dot counts: settings.preferences_pb and
                // a.b.preferences_pb pass, while a name with no dot gives an empty extension and
                // throws.
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                file.absoluteFile
            }
            14 -> {
                val scope = captured as FunctionsScope
                // Declared functions come first in the result; members inherited from every
                // supertype are grouped by name and then by whether they are functions, each group
                // is resolved against the declared functions of that name, or against none for
                // non-functions, and the overrides collected into result are compacted and
                // appended.
                val declared = scope.declaredFunctions()
                val result = ArrayList<Any?>(3)
                val containingClass = scope.containingClass
                val inherited = ArrayList<Any?>()
                for (supertype in containingClass.typeConstructor.supertypes) {
                    inherited.addAll(supertype.memberScope.allDescriptors())
                }
                // resolve overrides per name, separately for functions and other members
                for ((name, members) in inherited.filterIsInstance<CallableMember>().groupBy { it.name }) {
                    for ((isFunction, group) in members.groupBy { it is FunctionMember }) {
                        val own = if (isFunction) {
                            declared.filter { (it as FunctionMember).name == name }
                        } else {
                            emptyList()
                        }
                        OverrideResolver.DEFAULT.resolveOverrides(name, group, own, containingClass, OverrideCollector(result, scope))
                    }
                }
                declared + ListCompaction.compact(result)
            }
            15 -> {
                val scope = (captured as () -> Any?).invoke() as Scope
                // Only one layer of WrapperScope is unwrapped; any other scope is returned as is.
                if (scope is WrapperScope) scope.unwrapped() else scope
            }
            16 -> {
                val scope = captured as SubstitutedScope
                // Every descriptor of the inner scope is passed through this scope's substitution.
                scope.substituteAll(scope.innerScope.allDescriptors())
            }
            // A new Substitutor is built over the same substitution as the captured one.
            17 -> Substitutor((captured as Substitutor).substitution)
            20 -> (captured as () -> Any?).invoke()
            21 -> (captured as () -> Any?).invoke()
            22 -> {
                // The LinkedHashMap keys keep the class index's insertion order; only top-level
                // classes, whose parent name is the root, that are not in ClassFilter.excluded
                // survive, mapped to their short names.
                val keys = ((captured as PackageFragment).classIndex.classes as LinkedHashMap<*, *>).keys
                keys.filter {
                    val key = it as ClassKey
                    key.relativeClassName.parent().isRoot() && !ClassFilter.excluded.contains(key)
                }.map { (it as ClassKey).shortClassName() }
            }
            else -> {
                val host = captured as s_2
                // Gathers the names of function and property members of every supertype of the
                // class in host.e, then adds the class's own function and property names resolved
                // from the proto by name index; the HashSet collapses names that occur more than
                // once.
                val names = HashSet<Any?>()
                val deserializedClass = host.e as DeserializedClass
                for (supertype in deserializedClass.typeConstructor.supertypes) {
                    for (member in supertype.memberScope.allDescriptors()) {
                        if (member is FunctionMember || member is PropertyMember) {
                            names.add((member as Declaration).name)
                        }
                    }
                }
                val classProto = deserializedClass.classProto
                val context = deserializedClass.context
                for (function in classProto.functionList) {
                    names.add(TextViewBindingAdapter.k(context.nameResolver as NameTable, function.nameIndex))
                }
                for (property in classProto.propertyList) {
                    names.add(TextViewBindingAdapter.k(context.nameResolver as NameTable, property.nameIndex))
                }
                names + names
            }
        }
    }

}
