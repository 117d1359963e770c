package app.main.click

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.R

/**
 * A dimmed guide over the screen that marks one view, scrolled onto the screen, with its words under it
 * (over it when there is no room below) and a close button; a tap anywhere or on close closes it and
 * shows the next fragment (a dialog is shown as a dialog, any other fragment is added in its place).
 */
class GuideTutorialFragment : Fragment() {
    var direction: Int = VERTICAL_LEFT
    var anchor: View? = null
    var next: Fragment? = null
    /** The mark over the anchor, the guide's words and its close button, as they show. */
    var mark: View? = null
    var message: TextView? = null
    var closeButton: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val dp = { v: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics).toInt() }
        val frame = FrameLayout(context)
        frame.setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        mark = View(context).apply {
            background = GradientDrawable().apply { setColor(Color.argb(0x33, 0xff, 0xff, 0xff)); setStroke(dp(2f), Color.WHITE); cornerRadius = dp(8f).toFloat() }
            visibility = View.INVISIBLE
        }
        frame.addView(mark, FrameLayout.LayoutParams(0, 0))
        val bubble = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = if (direction == VERTICAL_LEFT) Gravity.START else Gravity.END
            visibility = View.INVISIBLE
        }
        message = TextView(context).apply {
            setText(R.string.library_guide_message)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            minHeight = dp(48f)
        }
        bubble.addView(message, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        closeButton = TextView(context).apply {
            setText(R.string.close)
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            minHeight = dp(48f)
            minWidth = dp(96f)
            background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = dp(24f).toFloat() }
            setOnClickListener { close() }
        }
        bubble.addView(closeButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(48f)).apply { topMargin = dp(16f) })
        frame.addView(bubble, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply { leftMargin = dp(24f); rightMargin = dp(24f) })
        frame.setOnClickListener { close() }
        // once laid out: the anchor scrolled near the top of its scrolling page, then marked where it shows
        frame.post { showAnchor(frame, bubble, dp(16f)) }
        return frame
    }

    private fun showAnchor(frame: FrameLayout, bubble: View, gap: Int) {
        val anchor = anchor?.let(::shownAnchor) ?: return
        generateSequence(anchor.parent as? View) { it.parent as? View }.filterIsInstance<NestedScrollView>().firstOrNull()?.let { scroll ->
            val top = IntArray(2).also { anchor.getLocationInWindow(it) }[1] - IntArray(2).also { scroll.getLocationInWindow(it) }[1]
            scroll.scrollTo(0, scroll.scrollY + top - gap * 4)
        }
        frame.post {
            val at = IntArray(2).also { anchor.getLocationInWindow(it) }
            val own = IntArray(2).also { frame.getLocationInWindow(it) }
            val left = at[0] - own[0]
            val top = at[1] - own[1]
            mark!!.layoutParams = FrameLayout.LayoutParams(anchor.width, anchor.height).apply { leftMargin = left; topMargin = top }
            bubble.measure(View.MeasureSpec.makeMeasureSpec(frame.width - gap * 3, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            val below = top + anchor.height + gap
            (bubble.layoutParams as FrameLayout.LayoutParams).topMargin =
                if (below + bubble.measuredHeight <= frame.height) below else maxOf(0, top - gap - bubble.measuredHeight)
            mark!!.visibility = View.VISIBLE
            bubble.visibility = View.VISIBLE
            frame.requestLayout()
        }
    }

    /** An anchor hidden with its empty row (a new user's recently played) marks the first row shown after it. */
    private fun shownAnchor(anchor: View): View {
        if (anchor.isShown) return anchor
        val row = anchor.parent as? View ?: return anchor
        val column = row.parent as? ViewGroup ?: return anchor
        val shown = (column.indexOfChild(row) until column.childCount).map(column::getChildAt).firstOrNull { it.isShown }
            ?: return anchor
        return (shown as? ViewGroup)?.getChildAt(0) ?: shown
    }

    private fun close() {
        val manager = parentFragmentManager
        manager.beginTransaction().remove(this).commit()
        when (val next = next) {
            is DialogFragment -> next.show(manager, null)
            null -> {}
            else -> manager.beginTransaction().add((view?.parent as? View)?.id ?: View.NO_ID, next).commit()
        }
    }

    companion object {
        const val VERTICAL_LEFT = 0

        fun newInstance(direction: Int, anchor: View, next: Fragment): GuideTutorialFragment =
            GuideTutorialFragment().also {
                it.direction = direction
                it.anchor = anchor
                it.next = next
            }
    }
}
