package kr.co.quasanex.youngkangapp.player.download.neo

/** Where the clip download of the player's download button stands. */
enum class DownloadState {
    START,
    RESUME,
    PAUSE,
    CANCEL,
    COMPLETE,
}
