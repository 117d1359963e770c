/*
 * Wraps many small one-argument actions in one function object and picks the action by the integer
 * mode fixed at construction. Each mode casts the argument to the type it expects, so passing
 * another type throws ClassCastException. Some modes return a derived value: file size, matched
 * text, a null test or a review check. Others do a side effect and return Unit, such as writing a
 * preference, reshaping viewer layouts or rewinding playback. Circle states flow through modes 13
 * to 19: mode 13 sets fresh states, and mode 14 hands modes 15 to 19 to each circle's updateState.
 */
package app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kr.co.quasanex.youngkangapp.R
import app.epub.viewer.EpubViewerFragment
import app.navigation.BaseFragment
import epub.ui.EpubSimpleItemView as ItemView
import app.viewer.PdfViewerFragment
import app.databinding.EpubViewerBaseBinding
import app.databinding.AppBarCoordinatorBinding as AppBarListBinding2
import app.databinding.ViewerLayoutBinding
import app.databinding.EpubViewerBinding2
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import java.io.File
import playback.PlaybackController

class BindingAction(val mode: Int) : (Any?) -> Any? {

    /**
     * The viewer whose 15-second rewind modes 12 (EPUB) and 28 (PDF) log; null when built from
     * mode alone.
     */
    private var owner: BaseFragment? = null

    /**
     * Used where the action needs its viewer. The primary constructor alone leaves owner null,
     * which suits every mode except 12 and 28.
     */
    constructor(owner: BaseFragment?, mode: Int) : this(mode) {
        this.owner = owner
    }

    /**
     * Every branch returns on its own except mode 2, which falls through to the last line and
     * hands back the argument unchanged. An unlisted mode, including a negative one, casts the
     * argument to ItemView.
     */
    override fun invoke(o: Any?) : Any? {
        when (mode) {
            // Rewinds only if media controls exist, but logs either way. The cast needs owner to
            // be a PdfViewerFragment, or it throws.
            28 -> {
                PlaybackController.instance.mediaControls?.rewind()
                (owner as PdfViewerFragment).logSameTimePlayer("15sec")
                return Unit
            }
            // Size in bytes as java.io.File reports it, which is 0 for a missing file.
            27 -> return (o as File).length()
            26 -> return (o as File).isFile
            25 -> return Unit
            24 -> return Unit
            23 -> return Unit
            22 -> {
                // Modes 20 to 22 store a Boolean argument in Pref; a null or non-Boolean argument
                // throws at the cast.
                Pref.isNextSeries = (o as Boolean)
                return Unit
            }
            21 -> {
                Pref.onlyWifiDownload = (o as Boolean)
                return Unit
            }
            20 -> {
                Pref.onlyWifiView = (o as Boolean)
                return Unit
            }
            // Modes 15 to 19 return a copy of the state with its check cleared (it stays enabled),
            // leaving the input unchanged.
            19 -> return (o as ViewerCircleUiState).copy(isChecked = false)
            18 -> return (o as ViewerCircleUiState).copy(isChecked = false)
            17 -> return (o as ViewerCircleUiState).copy(isChecked = false)
            16 -> return (o as ViewerCircleUiState).copy(isChecked = false)
            15 -> return (o as ViewerCircleUiState).copy(isChecked = false)
            // Unchecks all five circles, giving each one its own mode between 15 and 19.
            14 -> {
                (o as EpubViewerBaseBinding).run {
                    // Modes 15 to 19 behave the same, so swapping which circle gets which mode
                    // changes nothing.
                    rightCircle.updateState(BindingAction(15))
                    leftCircle.updateState(BindingAction(16))
                    middleCircle.updateState(BindingAction(17))
                    bottomCircle.updateState(BindingAction(18))
                    topCircle.updateState(BindingAction(19))
                }
                return Unit
            }
            // All five start enabled (the trailing 1 kept enabled at its default); only the right circle is checked.
            13 -> {
                (o as EpubViewerBaseBinding).run {
                    rightCircle.state = ViewerCircleUiState(isChecked = true, drawableRes = R.drawable.ic_chapter_circle)
                    middleCircle.state = ViewerCircleUiState(isChecked = false, drawableRes = R.drawable.ic_hichart_circle)
                    topCircle.state = ViewerCircleUiState(isChecked = false, drawableRes = R.drawable.ic_keyword_circle)
                    bottomCircle.state = ViewerCircleUiState(isChecked = false, drawableRes = R.drawable.ic_epub_menu)
                    leftCircle.state = ViewerCircleUiState(isChecked = false, drawableRes = R.drawable.ic_setting_circle)
                }
                return Unit
            }
            12 -> {
                // Same as mode 28 but for the EPUB viewer, so owner must be an EpubViewerFragment.
                PlaybackController.instance.mediaControls?.rewind()
                (owner as EpubViewerFragment).logSameTimePlayer("15sec")
                return Unit
            }
            11 -> {
                (o as EpubViewerBinding2).run {
                    // Switches the bottom area to listening mode: the navigation, controller card,
                    // search icon and arrow hide, while the TTS bar, exit text, voice list and
                    // listening bookmark show.
                    bottomNavigationView.visibility = View.GONE
                    bottomTtsView.visibility = View.VISIBLE
                    textViewTtsExit.visibility = View.VISIBLE
                    imageViewArrowRight.visibility = View.GONE
                    // mutate() gives this seek bar its own thumb drawable, so zero alpha hides the
                    // thumb here without touching other users of the same drawable.
                    seekBar.thumb?.mutate()?.alpha = 0
                    bottomMenuView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    cardViewController.visibility = View.GONE
                    recyclerViewTtsVoice.visibility = View.VISIBLE
                    searchIcon.visibility = View.GONE
                    imageViewBookMarkForListeningMode.visibility = View.VISIBLE
                }
                return Unit
            }
            10 -> {
                (o as EpubViewerBinding2).run {
                    // Lays the bottom bar out in a row 80dp tall. Width 0 with weight 1 on both
                    // children splits the row equally; for example, a 1000px bar gives each child
                    // 500px when no margins apply.
                    linearLayoutBottomBar.orientation = LinearLayout.HORIZONTAL
                    // Reassigning layoutParams after editing them makes the view request a new
                    // layout, which a bare field change would not do.
                    linearLayoutBottomBar.layoutParams = (linearLayoutBottomBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = DPIUtil.shared.dp2px(80f).toInt()
                    }
                    constraintLayoutBottom.layoutParams = (constraintLayoutBottom.layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                    }
                    frameLayoutBottom.layoutParams = (frameLayoutBottom.layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                    }
                    val left = DPIUtil.shared.dp2px(12f).toInt()
                    val top = DPIUtil.shared.dp2px(12f).toInt()
                    val right = DPIUtil.shared.dp2px(12f).toInt()
                    // Bottom padding stays 0 while the left, top and right sides get 12dp each.
                    bottomNavigationView.setPadding(left, top, right, 0)
                    imageViewSleepTimer.layoutParams = (imageViewSleepTimer.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = 0
                        topMargin = 0
                    }
                    percentText.layoutParams = (percentText.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = DPIUtil.shared.dp2px(15f).toInt()
                    }
                    textViewPage.layoutParams = (textViewPage.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginEnd = DPIUtil.shared.dp2px(15f).toInt()
                    }
                    progressIndicator.layoutParams = (progressIndicator.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = DPIUtil.shared.dp2px(0f).toInt()
                        marginStart = DPIUtil.shared.dp2px(10f).toInt()
                        marginEnd = DPIUtil.shared.dp2px(10f).toInt()
                    }
                }
                return Unit
            }
            9 -> {
                (o as AppBarListBinding2).run {
                    animationView.cancelAnimation()
                    animationView.visibility = View.GONE
                    imageViewTotalTts.visibility = View.VISIBLE
                }
                return Unit
            }
            // True only for a Review whose type is Reply; any other ReviewListType, including a
            // Review of another type, gives false.
            8 -> return (o as ReviewListType).let { it is ReviewListType.Review && it.type == ReviewListType.ReviewType.Reply }
            // Modes 5 to 7 narrow a View to ImageView and throw if it is another kind of View.
            7 -> return (o as View) as ImageView
            6 -> return (o as View) as ImageView
            5 -> return (o as View) as ImageView
            // Modes 0 and 4 return the whole matched text, not any capture group.
            4 -> return (o as MatchResult).value
            3 -> return (o == null)
            2 -> Unit
            // The iterator is lazy, so elements of the sequence are computed only as it is
            // advanced.
            1 -> return (o as Sequence<*>).iterator()
            0 -> return (o as MatchResult).value
            else -> return (o as View) as ItemView
        }
        return o
    }
}
