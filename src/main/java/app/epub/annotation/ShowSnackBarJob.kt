/*
 * Shows a snackbar with the EPUB over-depth error message.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class ShowSnackBarJob {
    suspend fun run() {
        WelaaaSnackBar.make(R.string.epub_error_over_depth).show()
    }
}
