package app.ui.actions

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import android.view.View

/**
 * The library kinds of ClickActionDispatcher (Braze in-app message views), moved out so the app
 * kinds compile.
 */
class ClickActionDispatcherLibraryKinds constructor(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> DefaultInAppMessageViewWrapper.e(target as DefaultInAppMessageViewWrapper, view)
            1 -> DefaultInAppMessageModalViewFactory.a(target as DefaultInAppMessageModalViewFactory, view)
            8 -> InAppMessageModalView.d(target as InAppMessageModalView, view)
        }
    }
}
