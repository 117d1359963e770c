package offline.clip.migration

import androidx.lifecycle.MutableLiveData

/** Where the migration of the downloaded clips to the new DRM store stands, shared by the service and the screens. */
object MigrationState {
    /** Clips to migrate. */
    val totalCount = MutableLiveData<Int>()

    /** Clips migrated so far. */
    val migratedCount = MutableLiveData<Int>()

    /** True once every clip was handled. */
    val finished = MutableLiveData<Boolean>()

    /** True while the migration service works. */
    @Volatile
    var running = false
}
