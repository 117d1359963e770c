/*
 * Adds the sizes of one content's stored clips, looked up by its content code, into the shared
 * totalFileSize accumulator. A clip with no size adds zero.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kotlin.jvm.internal.Ref

internal suspend fun invalidateTotalTextCounter(
    content: LocalContent,
    model: LocalViewModel,
    offLineAvailable: Boolean,
    totalFileSize: Ref.LongRef
) {

    val contentCode = content.contentCode
    val list = model.totalLocalUseCase.getLocalClipListUseCase(contentCode, offLineAvailable = offLineAvailable)
    list.forEach { clip ->
        val fileSize = clip.fileSize ?: 0L
        totalFileSize.element += fileSize
    }
}
