package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Action mode callback for text selection in the viewer's WebView: the system menu is emptied (the
 * viewer shows its own selection box), and the end of the mode is passed on to one listener.
 */
class TextSelectionCallback2 : ActionMode.Callback2() {

    private var _listener: OnTextSelectionCallback2Listener? = null

    interface OnTextSelectionCallback2Listener {
        fun onDestroyActionMode()
    }

    fun setOnTextSelectionCallback2Listener(listener: OnTextSelectionCallback2Listener) {
        _listener = listener
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menu?.clear()
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menu?.clear()
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {
        _listener?.onDestroyActionMode()
    }

    /** Drops the listener so the WebView is not kept alive by the callback. */
    fun release() {
        _listener = null
    }
}
