package kr.co.quasanex.youngkangapp.scene.viewModel.migration

import androidx.lifecycle.LiveData
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import offline.clip.migration.MigrationState

/** The migration screen's view of the clip migration that WelmelixMigrationService runs. */
class WelmelixMigrationViewModel(private val totalLocalUseCase: TotalLocalUseCase) : WelaaaBaseViewModel() {
    val totalCount: LiveData<Int> = MigrationState.totalCount
    val progressCount: LiveData<Int> = MigrationState.migratedCount
    val isSuccess: LiveData<Boolean> = MigrationState.finished

    /** Starts the migration unless it runs already. */
    fun migrate() {
        WelmelixMigrationService.start(getRecentContext())
    }
}
