/*
 * Holds a single non-null flag telling whether the rental limit is exceeded.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

data class RentalLimitResponse(
    val is_limit_exceeded: Boolean,
)
