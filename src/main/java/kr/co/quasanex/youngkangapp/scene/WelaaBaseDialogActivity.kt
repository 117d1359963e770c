/*
 * Base for activities shown as dialogs. It inflates the shared dialog layout through data binding
 * and sizes the window from the width and height that subclasses supply.
 */
package kr.co.quasanex.youngkangapp.scene

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.FrameBinding as ActivityDialogBinding
import kr.co.quasanex.youngkangapp.R
abstract class WelaaBaseDialogActivity : WelaaaBaseActivity() {
    /**
     * Window width, in pixels or as a layout params constant such as MATCH_PARENT; read once
     * during onCreate.
     */
    protected abstract fun setWidth(): Int
    protected abstract fun setHeight(): Int

    /**
     * Created on first access; the first access happens in onCreate, after super.onCreate.
     */
    protected val binding: ActivityDialogBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        // Size is applied after the content view is set, using the subclass values.
        window.attributes.width = setWidth()
        window.attributes.height = setHeight()
    }
}
