package kr.co.quasanex.youngkangapp.scene.activity.player.view.rate

/**
 * Receives the rate picker's close request and the newly chosen playback speed.
 */
interface ChangeDelegate {
    fun onClose()
    fun onChange(speed: Float)
}
