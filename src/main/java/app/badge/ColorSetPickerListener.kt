/*
 * Serves two roles for StyleSettingsFragment: as a StateListener it applies one of four viewer
 * color sets picked by the constructor index, and as an activity-result callback it imports a
 * chosen font file. The import takes the display name from the view model's fontFileStore. It
 * rejects names that do not end in .ttf or .otf, and names already present in
 * EpubFontLoader.fontDirectory, each with a confirm dialog themed for dark or light mode.
 * Otherwise it copies the content into that directory, but only when the target resolves inside
 * it, then asks the view model to refresh its font list.
 */
package app.badge

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.dialog.CommonDialog
import app.codec.ConfirmAction
import app.action.NoOpAction as DismissAction
import app.epub.viewer2.EpubFontLoader
import epub.ui.StateListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import java.io.File
import java.io.FileOutputStream
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.R

class ColorSetPickerListener(
    private val settingsFragment:StyleSettingsFragment,index:Int
) : StateListener, ActivityResultCallback<Any?> {
    /**
     * Set once from the constructor argument and never changed, so each listener always applies
     * the same color set.
     */
    private var index = 0
 init{
     this.index=index
 }
    override fun onValueChanged(it: ViewerCircleUiState) {
        // The incoming state is ignored and only the index decides: 0 Beige, 1 Black, 2 Chalk, and
        // any other value, such as 3 or -1, White.
        when (index) {

            0 -> settingsFragment.viewModel.settingManager.setColorSet(ViewerColorSet.Beige)
            1 -> settingsFragment.viewModel.settingManager.setColorSet(ViewerColorSet.Black)
            2 -> settingsFragment.viewModel.settingManager.setColorSet(ViewerColorSet.Chalk)
            else -> settingsFragment.viewModel.settingManager.setColorSet(ViewerColorSet.White)
        }
    }

    override fun onActivityResult(uri: Any?) {
        // A null result returns before any lookup or dialog.
        val source = uri as Uri? ?: return
        val fragment = settingsFragment
        val result = fragment.viewModel.fontFileStore
        val displayName = result.getDisplayName(source)
        // The check is case-sensitive, so "Font.TTF" is rejected just like "font.woff".
        if (!displayName.endsWith(".ttf") && !displayName.endsWith(".otf")) {
            val isDarkMode = fragment.context?.isDarkMode() == true
            val dialog = CommonDialog(fragment.activity)
            dialog.showGravityMessage(
                mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                title = fragment.getString(R.string.format_error),
                message = fragment.getString(R.string.font_file_only_allow_extension),
                btnText = fragment.getString(R.string.confirm),
                onDialogCallback = DismissAction(7)
            )
            dialog.show(true)
            return
        }

        val vm = fragment.viewModel
        val path = EpubFontLoader.fontDirectory
        val fileName = vm.fontFileStore.getDisplayName(source)

        val f = File(path, fileName)
        // An existing file with the same name ends the import with a dialog, so this path never
        // overwrites an installed font. An empty name skips this check and reaches the else
        // branch.
        if (fileName.isNotEmpty() && f.exists()) {
            val isDarkMode = fragment.context?.isDarkMode() == true
            val dialog = CommonDialog(fragment.activity)
            dialog.showGravityMessage(
                mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                title = fragment.getString(R.string.format_error),
                message = fragment.getString(R.string.wrong_file),
                btnText = fragment.getString(R.string.confirm),
                onDialogCallback = ConfirmAction(7)
            )
            dialog.show(true)
            return
        } else {
            val cr = fragment.viewModel.fontFileStore
            val fileName = cr.getDisplayName(source)
            // Both branches below close this stream: use closes it after the copy, and close is
            // called directly when the copy is skipped.
            val iss = cr.context.contentResolver.openInputStream(source)


            val file = File(path)
            // Creates the font directory on the first import.
            if (!file.exists()) file.mkdirs()

            val mFileTxt = File(file.path, fileName)
            // For example, a display name of "../x.ttf" resolves outside the directory, so nothing
            // is written and the stream is only closed.
            if (fileName.isNotEmpty() && isInsideDirectory(file, mFileTxt)) {

                // 폰트 파일 없으면
                iss?.use { input ->
                    FileOutputStream(mFileTxt).use { fos ->
                        input.copyTo(fos)
                    }
                }
            } else {
                iss?.close()
            }
            // Runs after either branch, even when nothing was copied.
            vm.refreshFontList()
        }
    }

    private fun isInsideDirectory(directory: File, target: File): Boolean {
        // Canonical forms resolve ".." segments before the comparison. A target equal to the
        // directory itself counts as outside.
        val base = directory.canonicalFile
        val resolved = target.canonicalFile
        return resolved != base && resolved.toPath().startsWith(base.toPath())
    }

}
