/*
 * Declares a single callback, update, with no arguments and no result.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change

interface ProfileChangeListener {
    fun update()
}
