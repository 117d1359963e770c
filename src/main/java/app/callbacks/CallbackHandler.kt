/*
 * One class serves as the callback for several unrelated interfaces, and the constructor's `kind`
 * picks the branch inside `invoke` and `a`. `invoke` takes a Uri, reads its Airbridge deep-link
 * parameter and stores the result in `Common`. `onComplete` stores a push token and registers it
 * with Braze. The Sentry options hook installs another instance of this class as the before-send
 * callback. `acquireMediaDrm` turns DRM setup failures into a logged fallback. `a` parses a
 * serialized AES-CMAC or HMAC key proto into a key object, and every parse failure inside it
 * becomes a GeneralSecurityException.
 */
package app.callbacks

import account.DismissAction
import app.context.AppContextHolder
import app.core.PolymorphicHolder
import app.dispatch4.Check
import app.dispatch4.OnLoadMoreListener
import app.drm.DrmSessionReference
import app.drm.FrameworkMediaDrm
import app.drm.MediaDrmBackend
import app.drm.MediaDrmProvider
import app.drm.UnsupportedDrmException
import app.holder.HmacBuilder
import app.holder.ParamsBuilder
import app.keys.Key
import app.mapping.ValueMapper
import app.model.Entry
import app.proto.AesCmacKeyMessage
import app.proto.HmacKeyMessage
import app.proto.OutputPrefixType
import app.secret.SecretBytes
import app.support.ValueWrapper
import app.tasks.OnCompleteListener
import app.tasks.Task
import crypto.mac.HmacKeyHelper
import crypto.mac.Variant
import crypto.mac.VariantConverter

import android.media.UnsupportedSchemeException
import android.net.Uri

import co.ab180.airbridge.common.OnSuccess

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.braze.Braze
import com.google.crypto.tink.internal.q_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import io.sentry.SentryOptions
import io.sentry.a2_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.t1

import java.security.GeneralSecurityException
import java.util.UUID

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common

class CallbackHandler(val kind: Int) : OnLoadMoreListener, ValueMapper, t1, OnSuccess<Any?>, OnCompleteListener, DeepLinkListener, a2_2, DrmSessionReference, MediaDrmProvider, com.google.crypto.tink.internal.d_2 {
    public override fun invoke(obj: Any?) {
        when (kind) {
            // Kinds 0..17 are listener events with nothing to do
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 -> (obj as BadgeListViewModel).javaClass
            else -> {
                // Any kind outside 0..17 reaches this branch, so `obj` is cast to a nullable Uri.
                // A non-Uri value throws ClassCastException, and a null Uri leaves `Common`
                // untouched.
                val uri = obj as Uri?
                val appContext2 = WelaaaApplication.appContext
                if (uri != null) {
                    val common = Common
                    var queryParameter: String? = uri.getQueryParameter("airbridge_deeplink")
                    if (queryParameter == null) {
                        // A missing parameter falls back to an empty string so that Uri.parse
                        // never receives null, and the stored deep link is then an empty Uri.
                        queryParameter = ""
                    }
                    common.setDeepLinkUri(Uri.parse(queryParameter))
                }
            }
        }
    }

    override fun onComplete(task: Task) {
        val appContext = WelaaaApplication.appContext
        // A failed task returns early, so `Common.fcmToken` and the Braze registration keep their
        // previous values.
        if (!task.isSuccessful) {
            return
        }
        // The result must be a String, or the cast throws before anything is stored.
        val token = task.result as String
        Common.fcmToken = token
        // The token is saved in `Common` first and then registered with Braze, using the context
        // from AppContextHolder.
        Braze.getInstance(AppContextHolder.getContext()).setRegisteredPushToken(token)
    }

    override fun apply(obj: Any?): Any {
        // Each Entry is mapped to its value wrapped by ValueWrapper.
        return ValueWrapper.wrap((obj as Entry).value)
    }

    override fun b(obj: SentryOptions) {
        val options = obj as SentryAndroidOptions
        val appContext = WelaaaApplication.appContext
        // The callback gets a new instance with kind 23. That kind is outside 0..17 and is not 27,
        // so it takes the Uri branch of `invoke` and the HMAC branch of `a`.
        options.setBeforeSend(CallbackHandler(23))
    }

    override fun acquireMediaDrm(uuid: UUID): MediaDrmBackend {
        return try {
            // The inner try wraps both exception types in UnsupportedDrmException so that the
            // outer catch handles every failure in one place.
            try {
                FrameworkMediaDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(e)
            }
        } catch (e: UnsupportedDrmException) {
            // The failure is logged and a DismissAction(10) is returned instead of an exception,
            // so the caller always gets a backend object.
            Check.warn("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".")
            DismissAction(10)
        }
    }

    public override fun release() {
    }

    override fun a(parameters: q_2): Key {
        // Kind 27 parses AES-CMAC keys, and every other kind parses HMAC keys.
        when (kind) {
            27 -> {
                // The type-URL check sits outside the try, so a mismatch escapes as
                // IllegalArgumentException and is not converted to GeneralSecurityException.
                if ((parameters.b_3 as String) != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val keyProto = AesCmacKeyMessage.parseFrom(parameters.d as ByteString, ExtensionRegistryLite.getEmptyRegistry())
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = ParamsBuilder(26, false)
                    paramsBuilder.subject = null
                    paramsBuilder.value = null
                    paramsBuilder.option = Variant.AES_CMAC_DEFAULT
                    // The key size is the byte length of the key material, so 32 key bytes give a
                    // key size of 32.
                    paramsBuilder.setKeySizeBytes(keyProto.keyValue.size())
                    val tagSize = keyProto.params.tagSize
                    // The allowed tag size is 10 to 16 inclusive: 16 passes, while 9 or 17 throws.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw GeneralSecurityException("Invalid tag size for AesCmacParameters: " + tagSize)
                    }
                    paramsBuilder.value = tagSize
                    // The variant from the output prefix type replaces the default variant set
                    // above.
                    paramsBuilder.option = VariantConverter.fromOutputPrefix(parameters.f as OutputPrefixType)
                    val aesCmacParameters = paramsBuilder.buildParameters()
                    val keyBuilder = ParamsBuilder(25, false)
                    keyBuilder.value = null
                    keyBuilder.option = null
                    keyBuilder.subject = aesCmacParameters
                    val keyBytes = keyProto.keyValue.toByteArray()
                    // The raw key bytes go into SecretBytes, which is held in a PolymorphicHolder
                    // with tag 23 and becomes the key builder's value.
                    keyBuilder.value = PolymorphicHolder(SecretBytes.copyOf(keyBytes), 23)
                    keyBuilder.option = parameters.g as Int?
                    return keyBuilder.buildAesCmacKey()
                } catch (e: InvalidProtocolBufferException) {
                    // A malformed proto and a builder's IllegalArgumentException produce the same
                    // generic message, so callers cannot tell the two causes apart.
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
            else -> {
                if ((parameters.b_3 as String) != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val keyProto = HmacKeyMessage.parseFrom(parameters.d as ByteString, ExtensionRegistryLite.getEmptyRegistry())
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val hmacBuilder = HmacBuilder(7, false)
                    hmacBuilder.keySize = null
                    hmacBuilder.tagSize = null
                    hmacBuilder.hashType = null
                    hmacBuilder.variant = Variant.HMAC_DEFAULT
                    // Unlike the AES-CMAC branch, there is no range check on the tag size here,
                    // and it is passed to the builder unchanged.
                    hmacBuilder.keySize = keyProto.keyValue.size()
                    hmacBuilder.tagSize = keyProto.params.tagSize
                    // The proto's hash enum is converted by HmacKeyHelper before the parameters
                    // are built.
                    hmacBuilder.hashType = HmacKeyHelper.toHashType(keyProto.params.hash)
                    hmacBuilder.variant = HmacKeyHelper.toVariant(parameters.f as OutputPrefixType)
                    val hmacParameters = hmacBuilder.build()
                    val keyBuilder = ParamsBuilder(27, false)
                    keyBuilder.value = null
                    keyBuilder.option = null
                    keyBuilder.subject = hmacParameters
                    val keyBytes = keyProto.keyValue.toByteArray()
                    keyBuilder.value = PolymorphicHolder(SecretBytes.copyOf(keyBytes), 23)
                    // This mirrors the AES-CMAC branch. The optional Int taken from the parameters
                    // becomes the key builder's option.
                    keyBuilder.option = parameters.g as Int?
                    return keyBuilder.buildHmacKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    public override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val appContext = WelaaaApplication.appContext
        // The status is read, but no state or return value depends on it.
        deepLinkResult.getStatus()
        DeepLinkResult.Status.FOUND
    }

}
