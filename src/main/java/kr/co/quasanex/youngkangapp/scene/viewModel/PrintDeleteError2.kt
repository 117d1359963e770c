/*
 * Forwards any thrown error to BindingUtils, which prints its message.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.common.BindingUtils

object printDeleteError2 {
    operator fun invoke(e: Throwable) {
        BindingUtils.printErrorMessage(e)
    }
}
