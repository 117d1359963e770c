/*
 * Error step of the totals refresh, which hands the throwable to BindingUtils for logging.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.common.BindingUtils

internal suspend fun invalidateTotalTextErrorHandler(e: Throwable) {
    BindingUtils.printErrorMessage(e)
}
