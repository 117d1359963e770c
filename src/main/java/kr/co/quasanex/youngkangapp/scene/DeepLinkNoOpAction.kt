/*
 * Boolean action that ignores its argument and does nothing.
 */
package kr.co.quasanex.youngkangapp.scene

import kr.co.quasanex.youngkangapp.common.Delegate

class DeepLinkNoOpAction() : Delegate.Action1<Boolean> {
    override fun run(isSuccess: Boolean) {
        // no-op
    }
}
