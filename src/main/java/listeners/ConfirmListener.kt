package listeners

/**
 * Two-button confirmation callbacks (OK and cancel), as SleepTimerController answers them.
 */
interface ConfirmListener {
    fun okClick()

    fun cancelClick()
}
