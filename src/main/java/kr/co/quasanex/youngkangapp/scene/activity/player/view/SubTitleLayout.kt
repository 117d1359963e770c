/*
 * Runs a full-screen subtitle panel on the player modal base: it lists the loaded cues and also
 * writes the current cue into a separate short text view. setSubtitle stores the cue list, marks
 * the size button that matches fontSize and refreshes the adapter. As playback moves,
 * showSubtitleAt picks the cue for a position, styles it into the short view and, only while the
 * panel is visible, moves currentIndex for the list. show and hide slide the panel in and out and
 * turn capture blocking on or off. The animating flag, exposed as hidden, turns away a second hide
 * while one is running.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import app.navigation.HideAnimationListener
import app.ui.choice.ClickActionListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.blockCapture
import kr.co.quasanex.youngkangapp.common.extensions.clearBlockCapture
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIContentsSmi
import kr.co.quasanex.youngkangapp.scene.activity.player.view.PlayerModalLayout as MiniPlayerBase
import app.player.mini.SubTitleAdapter
import playback.PlaybackController
import app.ui.task.ActionRunnable

class SubTitleLayout(context: Context, attrs: AttributeSet) : MiniPlayerBase(context, attrs, 0, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
        var viewState = 0
    }

    /**
     * Always set in init, and handed this layout so it can read the panel's state.
     */
    private val adapter: SubTitleAdapter?
    val listView: ListView
    private var shortTextView: TextView? = null
    /**
     * Changed by showSubtitleAt only while the panel is visible, so the list keeps its old cue
     * while hidden.
     */
    var currentIndex = DEFAULT_INDEX
    /**
     * Replaced in init by the saved Pref.subtitleSize. setSubtitle highlights a button only for
     * 13, 15 or 17, so any other value leaves none selected.
     */
    var fontSize = 15

    var smiList: ArrayList<APIContentsSmi.Response> = ArrayList()

    private var animating = false

    /**
     * Uses fontSize as it is when called; a later change to fontSize does not restyle a view that
     * was already set.
     */
    fun setShortText(shortTitleView: TextView) {
        shortTextView = shortTitleView
        shortTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        // The minimum height is fontSize plus 8, in dp. For size 15 that is 23dp, converted to
        // pixels.
        shortTextView?.minHeight = DPIUtil.shared.dp2px((fontSize + 8).toFloat()).toInt()
    }

    /**
     * With an empty list the size buttons keep their old backgrounds, but the adapter is still
     * refreshed.
     */
    fun setSubtitle(smiList: ArrayList<APIContentsSmi.Response>) {
        this.smiList = smiList
        if (smiList.isNotEmpty()) {
            // All three buttons are first reset to their plain drawables, so only the one chosen
            // below ends up highlighted.
            findViewById<View>(R.id.subsize_normal).setBackgroundResource(R.drawable.normal)
            findViewById<View>(R.id.subsize_larg).setBackgroundResource(R.drawable.large)
            findViewById<View>(R.id.subsize_extralarge).setBackgroundResource(R.drawable.extra_large)

            // Highlight the button of the current font size
            when (fontSize) {
                13 -> {
                    findViewById<View>(R.id.subsize_normal).setBackgroundResource(R.drawable.normal_select)
                }
                15 -> {
                    findViewById<View>(R.id.subsize_larg).setBackgroundResource(R.drawable.large_select)
                }
                17 -> {
                    findViewById<View>(R.id.subsize_extralarge).setBackgroundResource(R.drawable.extra_large_select)
                }
            }
        }

        adapter?.notifyDataSetChanged()
    }

    fun showSubtitleAt(position: Long) {
        // indexOfLast picks the last cue starting at or before position. With times [0, 1000, 2000],
        // position 1000 gives index 1 and position 5000 gives index 2.
        var index = smiList.indexOfLast { it.time <= position }

        // A position before the first cue falls back to the first entry. An empty list still
        // fails here, so the list must be non-empty while a short text view is set.
        if (index < DEFAULT_INDEX) {
            index = DEFAULT_INDEX
        }

        shortTextView?.let {
            // The span covers the whole memo; a null memo gives an end of 0.
            val buf = SpannableStringBuilder(smiList[index].memo)
            val backColor = BackgroundColorSpan(Color.BLACK)
            buf.setSpan(backColor, 0, smiList[index].memo?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            it.text = buf
            // Looper.myLooper() is null on a thread without a looper, so the !! throws unless this
            // is called on a looper thread such as the main one.
            Handler(Looper.myLooper()!!).postDelayed(ActionRunnable(it, 8), 5)
        }

        // The short view above is updated whatever the visibility; the list selection and its
        // refresh happen only while the panel is shown.
        if (visibility == View.VISIBLE) {
            currentIndex = index
            adapter?.notifyDataSetChanged()
            Handler().postDelayed(ActionRunnable(this, 9), 50)

            // Only an explicit true counts. A null playInfo, permission or can_play hides the
            // short text the same as false.
            val can = PlaybackController.instance.playInfo?.permission?.can_play == true
            if (can.not()) {
                shortTextView?.visibility = View.GONE
            }
        }
    }

    /**
     * show clears hidden and blocks screen capture; it also assigns the subtitle list to itself,
     * which reruns setSubtitle to refresh the size buttons and the list.
     */
    override fun show() {
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right))
        hidden = false
        ActivityManager.shared.currentActivity?.blockCapture()
        subtitle = savedSubtitle
    }

    override fun hide() {
        // Keeps a second hide from starting another slide-out while one is running; show clears
        // the flag.
        if (animating) {
            return
        }

        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
        startAnimation(animation)
        animating = true

        animation.setAnimationListener(HideAnimationListener(this, 1))

        // Capture blocking is removed only for audio-only playback; otherwise it stays on after
        // the panel hides.
        if (PlaybackController.instance.isAudioOnly()) {
            ActivityManager.shared.currentActivity?.clearBlockCapture()
        }
    }

    init {
        // One listener serves all four buttons wired below.
        val listener = ClickActionListener(this, 26)
        // An empty click listener makes the panel clickable, so taps on it are taken here and do
        // not reach the views behind.
        setOnClickListener { }

        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        val view = LayoutInflater.from(context).inflate(R.layout.layout_subtitle, null)
        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Top padding of the status bar height keeps the panel's content below the status bar.
        view.setPadding(0, DPIUtil.shared.getStatusBarHeight(context), 0, 0)
        addView(view)

        // Read before the buttons and list exist, so setSubtitle and setShortText see the saved
        // size.
        fontSize = Pref.subtitleSize
        findViewById<View>(R.id.subsize_normal).setOnClickListener(listener)
        findViewById<View>(R.id.subsize_larg).setOnClickListener(listener)
        findViewById<View>(R.id.subsize_extralarge).setOnClickListener(listener)
        findViewById<View>(R.id.subtitle_back).setOnClickListener(listener)

        listView = findViewById(R.id.subtitle)
        adapter = SubTitleAdapter(this)
        listView.adapter = adapter
    }

    /** [showSubtitleAt] under the names the players call it by as playback moves. */
    fun updatePosition(position: Long) = showSubtitleAt(position)
    fun autoSubtitleScroll(position: Long) = showSubtitleAt(position)
    fun setSubtitle(position: Long) = showSubtitleAt(position)

    /** Set while the panel slides out; cleared when it is shown again. */
    var hidden: Boolean
        get() = animating
        set(value) {
            animating = value
        }

    /** The loaded subtitle lines; setting them redraws the list and the size buttons. */
    @set:JvmName("subtitleValue")
    var subtitle: ArrayList<APIContentsSmi.Response>
        get() = smiList
        set(value) = setSubtitle(value)
    /**
     * Returns the same list object as smiList, not a copy.
     */
    val savedSubtitle: ArrayList<APIContentsSmi.Response> get() = smiList
}
