/*
 * Pairs a permission flag with a client-facing common error code.
 */
package kr.co.quasanex.youngkangapp.connection.model

data class ErrorDataResponse(
    val has_permission: Boolean,
    val common_error_code_for_client: CommonErrorCodeForClient
)
