package review

/**
 * Payload of a review row redraw: the reviews whose like, dislike or spoiler state changed, so the
 * row can rebind only those fields.
 */
data class Diff(val items: List<Any?>)
