/*
 * Publishes the formatted totalFileSize, paired with the given count text, to the audiobook or
 * klass file-info state. webNovel and eBook update nothing. totalFileSize is read as it stands, so
 * the counter must already have added every clip for this type.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Utils
import kotlin.jvm.internal.Ref

internal suspend fun invalidateTotalTextUpdater(
    contentType: ContentType,
    model: LocalViewModel,
    totalFileSize: Ref.LongRef,
    totalCountText: String
) {

    when (contentType) {

        ContentType.audiobook -> {
            model._totalAudiobookFileInfo.value =
                Utils.formatFileSize(totalFileSize.element.toInt()) to totalCountText
        }

        ContentType.klass -> {
            model._totalKlassFileInfo.value =
                Utils.formatFileSize(totalFileSize.element.toInt()) to totalCountText
        }

        ContentType.webNovel,
        ContentType.eBook -> {
        }
    }
}
