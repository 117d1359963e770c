package app.detail2;

/* Receives the button clicks of the review rating adapter. */
public interface DetailActionCallback {
}
