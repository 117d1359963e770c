package app.player.mini

/**
 * The screen behind the sleep timer dialog (the player): its video is blurred while the dialog is
 * open.
 */
interface SleepTimerListener
