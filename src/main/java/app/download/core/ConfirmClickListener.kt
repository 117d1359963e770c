package app.download.core

/** The confirm button of a notice dialog: it only closes the dialog. kind tells the notices apart. */
class ConfirmClickListener(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
