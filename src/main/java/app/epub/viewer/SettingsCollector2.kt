package app.epub.viewer

class SettingsCollector2(private val owner: NoteListFragment) {
    suspend operator fun invoke() {
        // Suspends while contentsFlow emits, passing each value to SettingsUpdateAction.
        owner.viewModel.contentsFlow.collect(SettingsUpdateAction(owner))
    }
}
