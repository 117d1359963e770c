/*
 * Routes Handler messages to one of four behaviours chosen by mode, casting target to the type
 * that mode expects. Mode 0 passes what 1 to the loader and what 2 to its tracker. Mode 1 cancels
 * a pending authorization with a Cancelled client error. Mode 2 completes a pending IPC request
 * matched by msg.arg1, and any other mode acts on what 0 for a manager record. The return value
 * tells Handler whether the message was consumed.
 */
package app.messaging

import M0.p_2
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import com.google.firebase.messaging.s_2
import com.kakao.sdk.auth.AuthCodeHandlerActivity
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

class IncomingMessageCallback(
    @JvmField val target: Any?,
    @JvmField val mode: Int
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        // Stays false unless a branch sets it. For mode 0 with what 2, and for unmatched what
        // values, Handler then falls back to its own handleMessage.
        var handled = false

        when (mode) {
            0 -> {
                val loader = target as ScheduledLoader
                if (msg.what == 1) {
                    loader.onTargetReady(msg.obj as ScheduledTarget)
                    handled = true
                } else if (msg.what == 2) {
                    loader.tracker.clear(
                        msg.obj as ScheduledTarget
                    )
                }
            }

            1 -> {
                g8.h_2.c("handle delay message")
                (target as AuthCodeHandlerActivity).sendError(
                    ClientError(
                        ClientErrorCause.Cancelled,
                        "cancelled."
                    )
                )
                // Returns true for every what value, so this mode consumes each message it
                // receives.
                return true
            }

            2 -> {
                val client = target as t5.f_2
                val i: Int = msg.arg1
                if (Log.isLoggable("MessengerIpcClient", 3)) {
                    Log.d(
                        "MessengerIpcClient",
                        StringBuilder(41).append("Received response to request: ").append(i)
                            .toString()
                    )
                }
                // Lookup and removal happen under one lock on client, so a response id is matched
                // to at most one pending request. The request is carried out of the block and
                // completed outside the lock.
                val request = synchronized(client) {
                    val pending = client.e.get(i) as t5.h_2?
                    if (pending == null) {
                        Log.w(
                            "MessengerIpcClient",
                            StringBuilder(50).append("Received response for unknown request: ")
                                .append(i).toString()
                        )
                        // Returns from handleMessage itself, not just from the lock block, so an
                        // unknown id is consumed without completing anything.
                        return true
                    }

                    // Remove this request from our map of pending requests since we received a
                    // response for it.
                    client.e.remove(i)
                    client.c()
                    pending
                }

                val data: Bundle = msg.data

                // The unsupported flag is checked first and fails the request whatever its kind.
                if (data.getBoolean("unsupported", false)) {
                    request.a(p_2("Not supported by GmsCore",
                            3))
                } else when (request.e) {
                    // A request whose e is 0 needs ack true. Any other kind completes with the
                    // data bundle, or with Bundle.EMPTY when that bundle is absent.
                    0 -> if (data.getBoolean("ack", false)) {
                        request.c(null)
                    } else {
                        request.a(p_2("Invalid response to one way request",
                                3))
                    }

                    else -> request.c(data.getBundle("data") ?: Bundle.EMPTY)
                }
                return true
            }

            else -> if (msg.what == 0) {
                val manager = target as s_2
                val record = msg.obj as v6.k_2
                // Compares by identity against d and e while holding the lock on manager.b. A
                // record matching neither is ignored, yet the message still counts as handled.
                synchronized(manager.b) {
                    if (manager.d === record ||
                        manager.e === record
                    ) {
                        manager.a(record, 2)
                    }
                }
                handled = true
            }
        }


        return handled
    }
}
