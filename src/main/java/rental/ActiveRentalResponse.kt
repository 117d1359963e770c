package rental

/**
 * The answer to activating a rental of a book: the book's code, whether its rental is active, and
 * how many books the user holds on rental now.
 */
data class ActiveRentalResponse(
    val code: String? = null,
    val is_active: Boolean? = null,
    val active_count: Int? = null,
)
