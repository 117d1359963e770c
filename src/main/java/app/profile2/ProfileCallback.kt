package app.profile2

/**
 * Host of the profile change sheet (ProfileChangeFragment.listener). The sheet reloads the host's
 * profile itself when a change has gone through (ProfileStateObserver), so the host only marks
 * itself. Type names the sheet's buttons in the order of ProfileButtonClickListener's kinds.
 */
interface ProfileCallback {
    enum class Type { CLOSE, OK, CAMERA, ALBUM, PRESET }
}
