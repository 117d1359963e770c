package app.review.util;

/**
 * How a review row is drawn by WelaaaReview: {@link MyReviewType} for a review in a content's
 * review list, {@link CommentViewType} for a reply thread and {@link ContentReviewType} for a
 * review shown with its content (a profile's review list).
 */
public abstract class ReviewType {
}
