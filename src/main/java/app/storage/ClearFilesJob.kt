package app.storage

import app.detail4.OfflineSettingsViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** After the cache and files directories were emptied, shows their size again (what is left in them). */
class ClearFilesJob(
    private val viewModel: OfflineSettingsViewModel,
    private val filesDir: File,
    private val cacheDir: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val size = withContext(Dispatchers.IO) {
            OfflineSettingsViewModel.getFolderSize(cacheDir) + OfflineSettingsViewModel.getFolderSize(filesDir)
        }
        viewModel.cleanCacheSize.value = size
    }
}
