/*
 * Routes a click to one of several targets by the type number given at construction. Types 10 to
 * 14 cast target to holders of the player popup and change the popup, the player's track selection
 * or an animation. Types 26 and 27 pass the clicked view to static methods of WebDialog and
 * DeviceAuthDialog. A type with no branch ignores the click, and a target of the wrong class for
 * its type throws ClassCastException.
 */
package app.badge

import android.view.View
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import kr.co.quasanex.youngkangapp.R

/**
 * The library kinds of ViewClickHandler: clicks inside the media3 player-control settings pop-up
 * (10 to 14) and the Facebook web and device-login dialogs (26, 27). Copies of library code that
 * the real libraries run; moved here unchanged.
 */
class ViewClickHandlerLibraryKinds(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            10 -> {
                val view = target as W1.q_2
                view.o(!view.N0)
            }

            11 -> {
                val holder = target as W1.e_2
                val popup = holder.d
                val player = popup.M0
                // 29: command that allows changing the track selection parameters
                if (player != null && (player as androidx.media3.common.BasePlayer).N0(29)) {
                    // The current track selection parameters are read, rebuilt through the builder
                    // and applied with J1 in one step.
                    val parameters = (popup.M0 as androidx.media3.exoplayer.ExoPlayer).t1()
                    val currentPlayer = popup.M0
                    val builder = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters.Builder(parameters as androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters)
                    builder.b(1)
                    builder.i(1, false)
                    val updated = builder.a()
                    (currentPlayer as androidx.media3.exoplayer.ExoPlayer).J1(updated)
                    // The popup's entry at index 1 of its label array is replaced with this string
                    // before the popup closes.
                    val message = popup.resources.getString(R.string.viewer_open_animation_turn_off)
                    (popup.l.c as Array<String>)[1] = message
                    popup.q.dismiss()
                }
            }

            12 -> {
                val holder = target as W1.k_2
                val index = holder.bindingAdapterPosition
                val popup = holder.d
                val host = popup.F
                // Positions 0 and 1 open popup.m and popup.o with the host, and host!! throws if F
                // is null. Any other position only dismisses, including NO_POSITION (-1) for a
                // holder no longer bound.
                if (index == 0) {
                    popup.e(popup.m, host!!)
                } else if (index == 1) {
                    popup.e(popup.o, host!!)
                } else {
                    popup.q.dismiss()
                }
            }

            13 -> {
                val holder = target as W1.e_2
                val popup = holder.d
                val player = popup.M0
                // Same guard as type 11: without a player or that command, nothing changes and the
                // popup stays open.
                if (player != null && (player as androidx.media3.common.BasePlayer).N0(29)) {
                    val parameters = (popup.M0 as androidx.media3.exoplayer.ExoPlayer).t1()
                    val currentPlayer = popup.M0
                    val builder = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters.Builder(parameters as androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters)
                    builder.b(3)
                    builder.d()
                    builder.f()
                    builder.h()
                    val updated = builder.a()
                    (currentPlayer as androidx.media3.exoplayer.ExoPlayer).J1(updated)
                    popup.q.dismiss()
                }
            }

            14 -> {
                val holder = target as W1.v_2
                holder.g()
                // v must be non-null here. holder.g() runs for any view, and only the down and up
                // buttons start q or r.
                when (v!!.id) {
                    R.id.button_down -> {
                        holder.q.start()
                    }

                    R.id.button_up -> {
                        holder.r.start()
                    }
                }
            }

            26 -> {
                val dialog = target as WebDialog
                WebDialog.c(dialog, v)
            }

            27 -> {
                val dialog = target as DeviceAuthDialog
                DeviceAuthDialog.S(dialog, v)
            }
        }
    }
}
