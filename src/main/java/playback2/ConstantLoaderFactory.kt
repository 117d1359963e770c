package playback2

import A0.H_2
import Q0.p_2
import Q0.q_2

class ConstantLoaderFactory(val instance: p_2, val kind: Int) : q_2 {
    /**
     * Every kind returns the same shared instance; the item argument is ignored.
     */
    override fun c(item: H_2?): p_2 {
        return when (kind) {
            0 -> instance
            else -> instance
        }
    }
}
