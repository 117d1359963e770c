package app.zzim

import app.dialog.DialogCallback

/** Confirm of the library's delete-downloads dialog: deletes the marked downloads and reloads. */
class BindingInitializer(private val owner: LibraryFragment) : DialogCallback {
    override fun okClick() {
        owner.refreshDownloads()
    }
}
