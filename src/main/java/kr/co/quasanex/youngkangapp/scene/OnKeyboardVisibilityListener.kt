/*
 * Callback that receives the keyboard's new visibility each time it changes.
 */
package kr.co.quasanex.youngkangapp.scene

interface OnKeyboardVisibilityListener { fun onKeyboardVisibilityChanged(visible: Boolean) }
