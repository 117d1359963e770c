package app.main.click

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A dimmed guide over the screen that marks one view; a tap closes it and shows the next
 * fragment (a dialog is shown as a dialog, any other fragment is added in its place).
 */
class GuideTutorialFragment : Fragment() {
    var direction: Int = VERTICAL_LEFT
    var anchor: View? = null
    var next: Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        frame.setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        anchor?.let { anchor ->
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val mark = View(inflater.context)
            mark.setBackgroundColor(Color.argb(0x33, 0xff, 0xff, 0xff))
            val params = FrameLayout.LayoutParams(anchor.width, anchor.height)
            params.leftMargin = location[0]
            params.topMargin = location[1]
            frame.addView(mark, params)
        }
        frame.setOnClickListener { close() }
        return frame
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
