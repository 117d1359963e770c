package app.epub.viewer

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.clip.list.PlayerClipDialog
import app.clip.list.SeriesListDialog

/**
 * kind picks the owner: 0 for EpubViewerFragment, 1 for PlayerClipDialog, any other value for
 * SeriesListDialog; a mismatch throws on the cast.
 */
class ViewerTouchListener(val owner: Fragment, val kind: Int) : RecyclerView.OnItemTouchListener {
	override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = when (kind) {
		0 -> onInterceptTouchEvent0(rv, e)
		1 -> onInterceptTouchEvent1(rv, e)
		else -> onInterceptTouchEvent2(rv, e)
	}

	override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
		// Touches are only intercepted here, never consumed
	}

	override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {
		// No variant reacts to this request
	}

	private fun onInterceptTouchEvent0(rv: RecyclerView, e: MotionEvent): Boolean {
		val fragment = owner as EpubViewerFragment
		// A gesture the detector consumes is intercepted before any scroll state is touched.
		if (fragment.gestureDetector?.onTouchEvent(e) == true)
			return true
		if (e.action != MotionEvent.ACTION_MOVE)
			fragment.isAnimating = false
		// DOWN is never intercepted so the list still receives the start of every gesture.
		if (e.action == MotionEvent.ACTION_DOWN)
			return false
		// A visible overlay keeps the gesture away from the list
		if (fragment.binding?.touchBlockView?.visibility == View.VISIBLE)
			return true
		// Only an ongoing scroll keeps intercepting the rest of the gesture.
		return fragment.isAnimating
	}

	private fun onInterceptTouchEvent1(rv: RecyclerView, e: MotionEvent): Boolean {
		// Sheet dragging is switched off on the initial press
		(owner as PlayerClipDialog).behavior?.isDraggable = e.action != MotionEvent.ACTION_DOWN
		return false
	}

	private fun onInterceptTouchEvent2(rv: RecyclerView, e: MotionEvent): Boolean {
		// Sheet dragging is switched off on the initial press
		(owner as SeriesListDialog).behavior?.isDraggable = e.action != MotionEvent.ACTION_DOWN
		return false
	}
}
