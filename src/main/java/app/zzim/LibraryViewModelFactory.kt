package app.zzim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.offline.OfflineLibraryViewModelFactory

/** Builds a library tab's downloaded-content view model: the offline library's factory on the fragment's context. */
class LibraryViewModelFactory(private val fragment: LibraryFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OfflineLibraryViewModelFactory(fragment.requireContext()).create(modelClass)
}
