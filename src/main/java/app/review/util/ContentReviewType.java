/*
 * Stateless ReviewType subclass reached through its one shared INSTANCE; it declares nothing else.
 */
package app.review.util;

public final class ContentReviewType extends ReviewType {
    public static final ContentReviewType INSTANCE = new ContentReviewType();
}
