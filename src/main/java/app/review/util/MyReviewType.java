/*
 * Stateless ReviewType subclass with a single shared INSTANCE and no members of its own.
 */
package app.review.util;

public final class MyReviewType extends ReviewType {
    public static final MyReviewType INSTANCE = new MyReviewType();
}
