/*
 * Declares a single callback that takes a key code and optional key event and returns a Boolean.
 */
package kr.co.quasanex.youngkangapp.scene.activity.epub.ui

import android.view.KeyEvent

interface OnKeyDownListener {
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
