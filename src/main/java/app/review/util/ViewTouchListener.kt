/*
 * A single View.OnTouchListener whose behaviour is chosen by kind. target is cast to the type that
 * kind expects, and a mismatch throws ClassCastException. Returning true consumes the event, so
 * the view's own onTouchEvent and click handling don't run; returning false lets the view handle
 * it as usual. Each branch runs for every event of the gesture (down, moves, up) unless it checks
 * the action itself.
 */
package app.review.util

import account.SettingsFragment
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.badge.HighlightBookmarkFragment
import app.interop.TickCallback
import app.clip.list.SeriesListDialog
import app.databinding.EpubViewerBaseBinding
import app.databinding.BaseToggleListBinding
import app.dialog.CommonDialog
import app.epub.viewer.EpubViewerFragment2
import app.epub.viewer.NoteListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubBookmarkListFragment as NotesFragment
import app.viewer.PdfPageFragment
import app.viewer.PdfViewerFragment
import app.imagescale.ImageZoomDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

class ViewTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean =
        when (kind) {
            0 -> {
                target as WelaaaRatingBar
                if (target.interactive) {
                    if (target.isEnabled) {
                        // starCount becomes the touched view's id plus one, so id 2 gives 3. The
                        // rating bar's detector then hands taps to GestureListener kind 0, which
                        // reports and redraws this value.
                        target.starCount = view.id + 1
                        target.gestureDetector.onTouchEvent(event)
                        true
                    } else {
                        false
                    }
                } else {
                    // A non-interactive bar still consumes every touch, so the star views never
                    // react, whereas a disabled bar returns false and lets the view handle it.
                    true
                }
            }
            1 -> {
                target as ImageZoomDialog
                // The lazy detector is created on the first touch. Its result decides whether the
                // event is consumed.
                target.gestureDetectorLazy.value.onTouchEvent(event)
            }
            2 -> {
                target as EpubViewerFragment2
                // Paging is off while a finger is down and comes back on ACTION_UP or
                // ACTION_CANCEL, so gestures inside the page don't swipe the pager. Kinds 6 and 7
                // repeat this for the PDF viewer.
                target.viewPager?.isUserInputEnabled = event.action == MotionEvent.ACTION_UP ||
                    event.action == MotionEvent.ACTION_CANCEL
                false
            }
            3 -> {
                target as EpubViewerBaseBinding
                val x = event.x.toInt()
                val y = event.y.toInt()
                val rect = Rect()
                target.valueController.getHitRect(rect)
                // Consumes touches outside valueController's hit rect and lets those inside
                // through. event.x and event.y are relative to the touched view, and getHitRect
                // reports the controller's bounds in its parent's coordinates.
                !rect.contains(x, y)
            }
            4 -> {
                target as SettingsFragment
                val userInfo: APIUserInfo.Response? = Common.userInfo

                // Night-time push consent turns the switch off. Declining both content and
                // challenge push only shows a snackbar. Every other case, including a null
                // userInfo, turns it on. Returning false lets the switch handle the touch as well.
                if (userInfo?.night_time_push_agree == true) {
                    target.binding!!.autoSwitch.isChecked = false
                } else if (userInfo?.content_push_agree == false && userInfo?.challenge_push_agree == false) {
                    WelaaaSnackBar.make(R.string.push_activating).show()
                } else {
                    target.binding!!.autoSwitch.isChecked = true
                }
                false
            }
            5 -> {
                target as HighlightBookmarkFragment
                // Either child fragment may be missing. The ?. calls skip whichever one isn't
                // found, and every touch here is consumed.
                val noteListFragment = target.childFragmentManager.findFragmentByTag("noteListFragment") as? NoteListFragment
                val notesFragment = target.childFragmentManager.findFragmentByTag("notesFragment") as? NotesFragment
                noteListFragment?.dismissPopup()
                notesFragment?.menuDismiss()
                true
            }
            6 -> {
                target as PdfPageFragment
                target.viewPager?.isUserInputEnabled = event.action == MotionEvent.ACTION_UP ||
                    event.action == MotionEvent.ACTION_CANCEL
                false
            }
            7 -> {
                target as PdfViewerFragment
                target.binding
                    ?.viewPager
                    ?.isUserInputEnabled =
                    event.action == MotionEvent.ACTION_UP ||
                    event.action == MotionEvent.ACTION_CANCEL
                false
            }
            8 -> {
                // target and the touched view are passed separately to the helper, whose result is
                // returned unchanged.
                BindingUtils.onPressedAlphaTouchInner(target as View, view, event)
            }
            9 -> {
                // The callback fires once per gesture, on ACTION_UP. Because every event is
                // consumed, the view's own click handling never runs.
                if (event.action == MotionEvent.ACTION_UP) {
                    @Suppress("UNCHECKED_CAST")
                    (target as () -> Unit).invoke()
                }
                true
            }
            else -> {
                target as SeriesListDialog
                // With the toggle off, lifting the finger opens the adult-certification dialog
                // instead of switching it, with TickCallback(target, 21) passed as the dialog's
                // callback. With the toggle on, lifting the finger turns it off. Consuming every
                // event keeps the switch from toggling on its own.
                val checkAdult = (target.binding as BaseToggleListBinding).toggleSwitch.isChecked
                if (event.action == MotionEvent.ACTION_UP && !checkAdult) {
                    val dialog = CommonDialog(target.requireActivity())
                    dialog.showDetailedDialog(
                        Common.Mode.LightMode,
                        target.getString(R.string.dialogAdultCert5),
                        target.getString(R.string.dialogAdultCert6),
                        target.getString(R.string.dialogAdultCert7),
                        target.getString(R.string.dialogAdultCert8),
                        null,
                        null,
                        null,
                        null,
                        TickCallback(target, 21),
                    )
                    dialog.show(true)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    (target.binding as BaseToggleListBinding).toggleSwitch.isChecked = false
                }
                true
            }
        }
}
