package kr.co.quasanex.youngkangapp.scene.activity.player.view.rate

/**
 * Receives the rate picker's close request and the newly chosen playback speed.
 */
interface ChangeDelegate {
    fun onClose()
    fun onChange(speed: Float)

    /** [onChange] under the name the speed list's scroll listener calls. */
    fun onSpeedChanged(speed: Float) = onChange(speed)
}
