/*
 * An activity base that sets a shared frame layout as its content and sizes its window to 480 dp
 * wide and half the screen tall.
 */
package app.navigation


import app.navigation.FragmentStackActivity as AppHost
import android.os.Bundle
import app.databinding.FrameBaseBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

abstract class SizedActivity : AppHost() {
    val lazyBinding: Lazy<FrameBaseBinding> = lazy { FrameBaseBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first access to value inflates the binding.
        setContentView(lazyBinding.value.root)
        lazyBinding.value.lifecycleOwner = this

        window.let {
            // At a density of 2, 480 dp is 960 px, and a 2000 px screen height gives 1000 px.
            it.attributes.width = (DPIUtil.shared.dp2px(480f)).toInt()
            it.attributes.height = (DPIUtil.shared.heightPixels * 0.5f).toInt()
        }
    }
}
