/*
 * Answers a media-browser request on behalf of a caller identified by its messenger's binder. run
 * looks up the caller's registered connection in BrowserService. An item lookup (kind 0) answers
 * at once with no item. A search (kind 1) detaches its result and answers later from
 * AndroidAutoManager. Both paths wrap the ReplyReceiver in a CategoryAdapter, and each must be
 * done or detached before run returns.
 */
package media.browser

import android.os.Bundle
import android.os.Messenger
import android.util.Log
import app.measurement.MediaMetadataBuilder
import binder.BinderHost
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import reply.ReplyReceiver

class BrowserResultTask : Runnable {
    /**
     * 0 means item lookup and 1 means search. The value is fixed by whichever constructor is used.
     */
    private val kind: Int
    private val serviceHolder: BinderHost
    private val messengerHolder: MediaMetadataBuilder
    private val argument: String?
    private val result: ReplyReceiver

    constructor(
        serviceHolder: BinderHost,
        messengerHolder: MediaMetadataBuilder,
        argument: String?,
        result: ReplyReceiver
    ) {
        // The four-argument constructor selects the item lookup.
        kind = 0
        this.serviceHolder = serviceHolder
        this.messengerHolder = messengerHolder
        this.argument = argument
        this.result = result
    }

    constructor(
        serviceHolder: BinderHost,
        messengerHolder: MediaMetadataBuilder,
        argument: String?,
        extras: Bundle?,
        result: ReplyReceiver
    ) {
        // The constructor taking extras selects the search.
        kind = 1
        this.serviceHolder = serviceHolder
        this.messengerHolder = messengerHolder
        this.argument = argument
        this.result = result
    }

    override fun run() {
        val host = (messengerHolder.messenger as Messenger)
            .binder
        // Connections are keyed by the caller's binder. A null result means the caller is not
        // registered, so only a warning is logged and no reply is sent.
        val connection = (serviceHolder.owner as BrowserService).connections[host]

        when (kind) {
            0 -> {
                if (connection == null) {
                    Log.w(
                        "MBServiceCompat",
                        "getMediaItem for callback that isn't registered id=$argument"
                    )
                } else {
                    // Default item loading: flag the result and answer with no item
                    val itemResult = CategoryAdapter(0, argument, result)
                    // The flag is set before sending, so it is in place when the result goes out.
                    itemResult.flags = 2
                    itemResult.sendResult(null)
                    // sendResult has just completed the result, so this check guards against a
                    // result left neither sent nor detached.
                    if (!itemResult.isDone()) {
                        throw IllegalStateException(
                            "onLoadItem must call detach() or sendResult() before returning for id=$argument"
                        )
                    }
                }
            }
            else -> {
                if (connection == null) {
                    Log.w(
                        "MBServiceCompat",
                        "search for callback that isn't registered query=$argument"
                    )
                } else {
                    // The search query is the argument, and the !! below throws if it is null.
                    val searchResult = CategoryAdapter(1, argument, result)
                    // The same owner must also be a MediaService, or this cast throws.
                    val service = serviceHolder.owner as MediaService
                    // The search answers later, so the result is detached until then
                    AndroidAutoManager.loadSearch(service, 20, argument!!) { items ->
                        searchResult.sendResult(items)
                    }
                    // The search reply arrives later, so detaching now marks the result done
                    // before run returns. Without this call the isDone check would throw.
                    searchResult.detach()
                    if (!searchResult.isDone()) {
                        throw IllegalStateException(
                            "onSearch must call detach() or sendResult() before returning for query=$argument"
                        )
                    }
                }
            }
        }
    }
}
