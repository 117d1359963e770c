package app.sync.semaphore

/** Unlocks the mutex when a resumed lock waiter is cancelled. */
class ResumeCancelHandler(
    private val semaphore: OwnedMutex,
    private val continuation: OwnedContinuation,
    private val handlerType: Int,
) : (Throwable?) -> Unit {
    /**
     * Any handler type other than zero also clears the owner before unlocking, so the mutex never
     * keeps pointing at a cancelled waiter.
     */
    override fun invoke(throwable: Throwable?) {
        when (handlerType) {
            0 -> {
                semaphore.unlock(null)
            }
            else -> {
                // Clear the owner that was set on resume before unlocking
                OwnedMutex.ownerUpdater.set(semaphore, null)
                semaphore.unlock(null)
            }
        }
    }
}
