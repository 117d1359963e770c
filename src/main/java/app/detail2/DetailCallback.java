package app.detail2;

/* Receives the tab clicks of the content info adapter. */
public interface DetailCallback {
}
