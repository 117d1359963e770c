/*
 * Adds the file sizes of one local content's clips to a shared LongRef, so calling it once per
 * content builds a total across contents. Clips with a null or blank path are skipped, and a null
 * size counts as zero.
 */
package app.detail4

import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

class LocalClipSizeSum(
    private val viewModel: OfflineLibraryViewModel,
    private val includeAll: Boolean,
    private val totalSizeRef: Ref.LongRef
) : suspend (LocalContent) -> Unit {
    override suspend operator fun invoke(content: LocalContent) {
        viewModel.totalLocalUseCase.getLocalClipListUseCase
            .invoke(content.contentCode, offLineAvailable = includeAll)
            .filter { !it.clipPath.isNullOrBlank() }
            .fold(totalSizeRef.element) { sum, it ->
                sum + (it.fileSize ?: 0L)
            }
            .also {
                totalSizeRef.element = it
            }
    }
}
