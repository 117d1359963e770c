package viewer

/**
 * The e-book reader's sleep timer (SleepTimer). The id tells which timer: 0 to 4 are the timed
 * choices of the read-aloud sleep timer (10, 30, 45, 60 and 120 minutes), 5 the timer that ends
 * reading aloud at the end of the chapter, 6 none.
 */
sealed class SleepTimerState(val id: Long) {

    fun code(): Long = id

    /** Counting down; remainingMillis is what is left (0 for the chapter-end timer). */
    class Running(id: Long, val remainingMillis: Long) : SleepTimerState(id)

    /** Ended: run out (0 to 4), at the chapter's end (5), or turned off (6). */
    class Finished(id: Long) : SleepTimerState(id)
}
