/*
 * Stateless ReviewType subclass reached through its one shared INSTANCE; it adds no members.
 */
package app.review.util;

public final class CommentViewType extends ReviewType {
    public static final CommentViewType INSTANCE = new CommentViewType();
}
