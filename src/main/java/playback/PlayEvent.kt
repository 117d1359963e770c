package playback

/**
 * What a play-progress report records: the server's APIPlayProgress action and the offline play
 * history entry. START and ING mark playback going on, PAUSE and END where it stopped, MOVE a
 * seek within the clip.
 */
enum class PlayEvent {
    START,
    ING,
    PAUSE,
    MOVE,
    END
}
