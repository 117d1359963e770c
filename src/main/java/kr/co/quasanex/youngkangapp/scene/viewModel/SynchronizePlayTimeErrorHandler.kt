/*
 * Hands a throwable to BindingUtils.printErrorMessage, which prints shared errors.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.common.BindingUtils

internal fun printSynchronizePlayTimeError(throwable: Throwable) {
    BindingUtils.printErrorMessage(throwable)
}
