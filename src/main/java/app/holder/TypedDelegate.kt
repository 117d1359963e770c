/*
 * Routes dialog button clicks and two-way data-binding text changes to one untyped target, picking
 * the action by an integer type fixed at construction. Each handler casts the target itself, so
 * the target's real class must match what that handler expects. onChange ignores type and always
 * treats the target as the sign-up binding.
 */
package app.holder

import androidx.lifecycle.viewModelScope

import app.async.CoroutineLauncher

import app.databinding.SignUpBinding as SearchBinding
import app.databinding.SignUpBinding as SearchBindingImpl

import app.dialog.DialogCallback

import app.navigation.BlurBottomSheetDialog

import kr.co.quasanex.youngkangapp.player.download.neo.DownloadManager
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadState

import account.SettingsFragment as StorageFragment

import app.storage.ClearFilesJob
import app.detail4.OfflineSettingsViewModel as StorageViewModel

import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

class TypedDelegate : DialogCallback, androidx.databinding.InverseBindingListener {
    @JvmField
    var target: Any? = null
    @JvmField
    val type: Int

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Cancel does nothing for any type (the kinds with a cancel action live in
     * TypedDelegateLibraryKinds).
     */
    override fun cancelClick() {
        when (type) {
            2 -> {}
            else -> {}
        }
    }

    /**
     * Copies the edited text of secondsubbox into the view model's firstName; if the view model or
     * firstName is null, the change is dropped with no error.
     */
    override fun onChange() {
        val binding: SearchBinding = target as SearchBindingImpl
        val text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.secondsubbox)
        val viewModel = binding.viewModel
        if (viewModel != null) {
            val query = viewModel.firstName
            if (query != null) {
                query.setValue(text)
            }
        }
    }

    /**
     * The string argument is ignored for every type.
     */
    override fun okClick(value: String) {
    }

    /**
     * Type 2 finishes the splash screen and 12 clears storage; no other type is built as a dialog
     * callback (the others moved to TypedDelegateLibraryKinds), and any other type throws.
     */
    override fun okClick() {
        when (type) {
            2 -> (target as SplashActivity).finish()
            12 -> {
                val downloadManager = DownloadManager.instance
                // A running download is stopped before files are deleted.
                if (downloadManager.state == DownloadState.START) {
                    downloadManager.stop()
                    downloadManager.reset()
                }
                // The download stop above has already run before this cast and the context check,
                // so it happens even when nothing is deleted afterwards.
                val fragment = target as StorageFragment
                val viewModel = fragment.viewModel
                val context = fragment.context
                // A fragment with no context, as when detached, skips both the deletion and the
                // job.
                if (context != null) {
                    val filesDir = context.filesDir
                    val cacheDir = context.cacheDir
                    context.getExternalFilesDir(null)
                    // Both directories are deleted on the calling thread before the job starts,
                    // and the job is then given the same two directories.
                    StorageViewModel.deleteRecursively(filesDir)
                    StorageViewModel.deleteRecursively(cacheDir)
                    // Running in viewModelScope ties the job to the view model, so it is cancelled
                    // when that view model is cleared.
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null, 0,
                        ClearFilesJob(viewModel, filesDir, cacheDir), 3
                    )
                }
            }
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
