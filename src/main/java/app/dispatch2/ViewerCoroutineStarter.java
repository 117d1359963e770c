package app.dispatch2;

/**
 * Common base of the plain value holders in app.model3 (items, ranges, sizes, playback state).
 * It carries no state of its own; the holders only share this supertype.
 */
public abstract class ViewerCoroutineStarter {
}
