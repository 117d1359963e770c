/*
 * Publishes playback, login and dialog events to connected wearable nodes through the Wearable
 * Data Layer. Each send method builds a PutDataMapRequest at a fixed path and fills its data map.
 * It stamps a "time" field with the current epoch second, marks the request urgent and hands it to
 * one lazily created DataClient. The time stamp makes two otherwise identical sends differ, since
 * the Data Layer reports an item only when its content changes. Every send runs only on API 26 or
 * later, where java.time.Instant exists. Cancellation is rethrown, and any other exception is
 * logged or dropped.
 */
package kr.co.quasanex.youngkangapp.common

import android.app.Activity
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import com.facebook.FacebookSdk
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import java.time.Instant
import java.util.concurrent.CancellationException
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.scene.activity.WearableLandingActivity
import kotlin.Pair

/**
 * The only state is the lazy client, so the send methods do not depend on each other and may be
 * called in any order.
 */
open class WearableManager {

    /**
     * The path alone carries the message, with only the timestamp as payload.
     */
    fun onSendDialogClose() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val request = PutDataMapRequest.create("/dialogClose").apply {
                    dataMap.putLong("time", Instant.now().epochSecond)
                }.asPutDataRequest().setUrgent()
                dataClient.putDataItem(request)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sends only the timestamp; no media, position or speed travels with a pause.
     */
    fun onSendPauseContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val request = PutDataMapRequest.create("/mediaSessionPause").apply {
                    dataMap.putLong("time", Instant.now().epochSecond)
                }.asPutDataRequest().setUrgent()
                dataClient.putDataItem(request)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("DPIUtil", "DataItem failed: $e")
            }
        }
    }

    /**
     * Writes the full player state to /mediaSessionPlay. Each nullable argument is put only when
     * non-null, so a null leaves that key absent rather than stored as a default. playSpeed
     * defaults to 1.0f, but an explicit null omits it. The media JSON is always put, even when
     * currentMedia is null.
     */
    fun onSendPlayContent(currentMedia: MediaMetadataCompat?, currentPosition: Long?, isPlay: Boolean?, playSpeed:Float? = 1.0f, contentId: Int?, cid: String?, contentType: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                var mediaJson = toJsonCurentMedia(currentMedia)
                val request = PutDataMapRequest.create("/mediaSessionPlay").apply {
                    dataMap.putString("mediaSessionPlay", mediaJson)
                    if (currentPosition != null)
                        dataMap.putLong("mediaCurrentPosition", currentPosition)
                    if (playSpeed != null)
                        dataMap.putFloat("mediaSessionPlaySpeed", playSpeed)
                    if (isPlay != null)
                        dataMap.putBoolean("mediaSessionIsPlay", isPlay)
                    if (contentId != null)
                        dataMap.putInt("contentId", contentId)
                    if (cid != null)
                        dataMap.putString("cid", cid)
                    if (contentType != null)
                        dataMap.putString("contentType", contentType)
                    dataMap.putLong("time", Instant.now().epochSecond)
                }.asPutDataRequest().setUrgent()
                // putDataItem returns a Task at once, so this logs the pending task rather than a
                // finished write.
                val result = dataClient.putDataItem(request)
                Log.d("DPIUtil", "DataItem saved: $result")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("DPIUtil", "DataItem failed: $e")
            }
        }
    }

    /**
     * A null speed is sent as 1.0f; for example, onSendPlaySpeed(null) stores mediaSessionSpeed =
     * 1.0. The key here is mediaSessionSpeed, not the mediaSessionPlaySpeed used by the play and
     * seek methods.
     */
    fun onSendPlaySpeed(playSpeed: Float?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val request = PutDataMapRequest.create("/mediaSessionSpeed").apply {
                    dataMap.putFloat("mediaSessionSpeed", playSpeed ?:1.0f)
                    dataMap.putLong("time", Instant.now().epochSecond)
                }.asPutDataRequest().setUrgent()
                val result = dataClient.putDataItem(request)
                Log.d("DPIUtil", "DataItem saved: $result")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("DPIUtil", "DataItem failed: $e")
            }
        }
    }

    /**
     * Uses the same path and keys as onSendPlayContent and adds mediaSessionIsLoading. Because a
     * newer put at the same path replaces the data item, a seek overwrites the last play state.
     * Failures other than cancellation are dropped without a log.
     */
    fun onSendSeekTo(currentMedia: MediaMetadataCompat?, currentPosition: Long?, isPlay: Boolean?, playSpeed:Float? = 1.0f, contentId: Int?, cid: String?, isLoading: Boolean?, contentType: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val mediaJson = toJsonCurentMedia(currentMedia)
                val request = PutDataMapRequest.create("/mediaSessionPlay").apply {
                    dataMap.putString("mediaSessionPlay", mediaJson)
                    if (currentPosition != null)
                        dataMap.putLong("mediaCurrentPosition", currentPosition)
                    if (playSpeed != null)
                        dataMap.putFloat("mediaSessionPlaySpeed", playSpeed)
                    if (isLoading != null)
                        dataMap.putBoolean("mediaSessionIsLoading", isLoading)
                    if (isPlay != null)
                        dataMap.putBoolean("mediaSessionIsPlay", isPlay)
                    if (contentId != null)
                        dataMap.putInt("contentId", contentId)
                    if (cid != null)
                        dataMap.putString("cid", cid)
                    if (contentType != null)
                        dataMap.putString("contentType", contentType)
                    dataMap.putLong("time", Instant.now().epochSecond)
                }.asPutDataRequest().setUrgent()
                dataClient.putDataItem(request)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    /**
     * isToken is true only when the current activity is a WearableLandingActivity and
     * Pref.welaaaAuth is set. Nothing is sent when welaaaAuth is null, so a sent false means only
     * that another activity is in front. For example, with auth stored and the landing screen in
     * front, isToken is true; with any other activity in front, it is false.
     */
    fun onSendIsToken() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val currentActivity: Activity? = ActivityManager.shared.currentActivity
                val isToken: Boolean =
                    if (currentActivity != null && currentActivity is WearableLandingActivity) {
                        Pref.welaaaAuth != null
                    } else {
                        false
                    }
                val token = Pref.welaaaAuth?.toJson()
                if (token != null) {
                    val request = PutDataMapRequest.create("/isToken").apply {
                        dataMap.putString("token", token)
                        dataMap.putBoolean("isMembership", Common.isMembership)
                        dataMap.putBoolean("isToken", isToken)
                        dataMap.putLong("time", Instant.now().epochSecond)
                    }.asPutDataRequest().setUrgent()
                    dataClient.putDataItem(request)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("exception:",  e.message.toString())
            }
        }
    }

    /**
     * Sends the serialized auth with the membership flag. When no auth is stored, nothing is sent
     * at all.
     */
    fun onSendToken() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val token = Pref.welaaaAuth?.toJson()
                if (token != null) {
                    val request = PutDataMapRequest.create("/token").apply {
                        dataMap.putString("token", token)
                        dataMap.putBoolean("isMembership", Common.isMembership)
                        dataMap.putLong("time", Instant.now().epochSecond)
                    }.asPutDataRequest().setUrgent()
                    val result = dataClient.putDataItem(request)
                    Log.d("DPIUtil", "DataItem saved: $result")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("DPIUtil", "DataItem failed: $e")
            }
        }
    }

    /**
     * isLastChapter is always true. The token and membership flag travel with it, and the send is
     * skipped when no auth is stored.
     */
    fun onSendLastChapter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val token = Pref.welaaaAuth?.toJson()
                if (token != null) {
                    val request = PutDataMapRequest.create("/isLastChapter").apply {
                        dataMap.putBoolean("isLastChapter", true)
                        dataMap.putString("token", token)
                        dataMap.putBoolean("isMembership", Common.isMembership)
                        dataMap.putLong("time", Instant.now().epochSecond)
                    }.asPutDataRequest().setUrgent()
                    dataClient.putDataItem(request)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("exception:",  e.message.toString())
            }
        }
    }

    /**
     * Unlike the token-carrying sends, this goes out whether or not auth is stored.
     */
    fun onSendIsFreeChapter(isFreeChapter: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                    val request = PutDataMapRequest.create("/isFreeChapter").apply {
                        dataMap.putBoolean("isFreeChapter", isFreeChapter)
                        dataMap.putLong("time", Instant.now().epochSecond)
                    }.asPutDataRequest().setUrgent()
                    dataClient.putDataItem(request)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("exception:",  e.message.toString())
            }
        }
    }

    /**
     * Sends only the timestamp; errors other than cancellation are dropped without a log.
     */
    fun onSendSignOut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val request = PutDataMapRequest.create("/signOut").apply {
                    dataMap.putLong("time", Instant.now().epochSecond)
                }.asPutDataRequest().setUrgent()
                dataClient.putDataItem(request)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads eight string keys from the metadata into a map and serializes it with the toJson
     * extension. A null currentMedia, or a key it lacks, gives that entry a null value.
     */
    fun toJsonCurentMedia(currentMedia: MediaMetadataCompat?): String {
        return mapOf(
            Pair("duration", currentMedia?.getString("duration")),
            Pair("drm_content_title", currentMedia?.getString("drm_content_title")),
            Pair("drm_content_name_extra", currentMedia?.getString("drm_content_name_extra")),
            Pair("thumb_url", currentMedia?.getString("thumb_url")),
            Pair("can_play", currentMedia?.getString("can_play")),
            Pair("type", currentMedia?.getString("type")),
            Pair("history_start_seconds", currentMedia?.getString("history_start_seconds")),
            Pair("drm_cid", currentMedia?.getString("drm_cid"))
        ).toJson()
    }

    /**
     * Created on the first send and reused by every later send of this instance. If creating it
     * throws, the lazy stays unset, the enclosing send's catch handles the error, and the next
     * send tries again.
     */
    private val dataClient: DataClient by lazy {
        Wearable.getDataClient(FacebookSdk.getApplicationContext())
    }

    /**
     * getSharedDataClient asks Wearable for a client on each call instead of reusing an instance's
     * lazy client.
     */
    companion object {
        /** The client [dataClient] is made of: the Wearable data client of the application context. */
        @JvmStatic
        fun getSharedDataClient(): DataClient = Wearable.getDataClient(FacebookSdk.getApplicationContext())
    }
}
