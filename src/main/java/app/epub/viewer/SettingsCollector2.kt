package app.epub.viewer

import kotlinx.coroutines.flow.FlowCollector

class SettingsCollector2(private val owner: NoteListFragment) {
    suspend operator fun invoke() {
        // Suspends while contentsFlow emits, passing each value to SettingsUpdateAction.
        owner.viewModel.contentsFlow.collect(SettingsUpdateAction(owner))
    }
}

/** Each highlight reload (a new order or filter) closes the row popup, whose row may be gone. */
class SettingsUpdateAction(private val owner: NoteListFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        owner.dismissPopup()
    }
}
