package app.auth

import androidx.fragment.app.Fragment

/**
 * What the login page binding calls on its fragment: the row taps, the login, and the pushes for
 * sign-up, find-id and reset-password. Both login screens (app and kr) implement it.
 */
interface LoginPageHandler {
    fun onEmailContainerClick()
    fun onButtonContainerClick()
    fun onPasswordContainerClick()
    fun attemptLogin()
    fun addFragment(fragment: Fragment?)
    fun pushFragment(fragment: Fragment?)
    fun getString(resId: Int): String
}
