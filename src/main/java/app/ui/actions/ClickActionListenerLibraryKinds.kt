package app.ui.actions

import android.view.View

import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper

/**
 * The kinds of ClickActionListener whose bodies are Braze SDK code R8 merged into it: the in-app
 * message button (0) and the content card click (any kind above 5).
 */
class ClickActionListenerLibraryKinds constructor(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val button = firstArg as MessageButton
                val message = secondArg as IInAppMessageImmersive
                // The wrapper's own button listener: its lifecycle listener hears of the button.
                val wrapper = target as DefaultInAppMessageViewWrapper
                wrapper.inAppMessageViewLifecycleListener.onButtonClicked(wrapper.inAppMessageCloser, button, message)
            }
            else -> {
                // Every kind above 5, and any negative kind, is handled as a content card click.
                val card = firstArg as Card
                BaseContentCardView.a(target as BaseContentCardView, card, secondArg as UriAction, view)
            }
        }
    }
}
