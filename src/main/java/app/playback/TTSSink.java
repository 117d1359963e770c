/*
 * Target type that a TTS manager reports to, with no methods.
 */
package app.playback;

public interface TTSSink {
}
