/*
 * Wraps an API outcome as either Success holding data or Failed holding a code and message, with
 * helpers to dispatch each case to a suspend callback or to chain another call.
 */
package kr.co.quasanex.youngkangapp.common.network

sealed interface WelaaaApiResponse<out T> {
    data class Success<T>(val data: T) : WelaaaApiResponse<T>
    data class Failed(val code: Int, val errorMessage: String) : WelaaaApiResponse<Nothing>
}

suspend fun <T> WelaaaApiResponse<T>.observe(
    onFailed: suspend (code: Int, msg: String) -> Unit = { _, _ -> },
    onSuccess: suspend (data: T) -> Unit = { _ -> }
) {
    when (this) {
        is WelaaaApiResponse.Success -> onSuccess(this.data)
        is WelaaaApiResponse.Failed -> onFailed(this.code, this.errorMessage)
    }
}

/**
 * A Failed is returned unchanged, which its Nothing type allows, so block runs only on success and
 * the first failure ends the chain.
 */
fun <I, O> WelaaaApiResponse<I>.success(block: (I) -> WelaaaApiResponse<O>): WelaaaApiResponse<O> =
    when (this) {
        is WelaaaApiResponse.Success -> block(data)
        is WelaaaApiResponse.Failed -> this
    }
