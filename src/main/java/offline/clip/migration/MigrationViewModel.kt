/*
 * Exposes the shared MigrationState progress count and finished flag to observers; the constructor
 * parameter is not stored.
 */
package offline.clip.migration

import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

class MigrationViewModel(
    totalLocalUseCase: TotalLocalUseCase
) : RequestTrackingViewModel() {
    val progress = MigrationState.migratedCount
    val finished = MigrationState.finished
}
