package kr.co.quasanex.youngkangapp.offline.domain.usecase.update

import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

/**
 * Brings the stored contents up to date with the server's offline content list: a content already
 * on the device whose title, author, closing, purchase, age limit or free flag changed is written
 * back with the server's values. Contents not on the device are left alone.
 */
class CheckIsUpdateContentsUseCase private constructor(private val repository: LocalRepository) {

    suspend operator fun invoke(contents: List<APIOffLineClips.OffLineContentResponse>) {
        contents.forEach { response ->
            val local = repository.getLocalContent(response.code ?: return@forEach) ?: return@forEach
            val updated = local.copy(
                title = response.title,
                author = response.author,
                closeAt = response.close_at,
                closed = response.closed,
                purchase = response.purchase,
                ageLimitCheckResult = response.age_limit_check_result,
                ageLimitTypeId = response.age_limit_type_id,
                isFree = response.permission?.is_free,
            )
            if (updated != local) repository.updateLocalContent(updated)
        }
    }

    companion object {
        private var instance: CheckIsUpdateContentsUseCase? = null

        fun instance(repository: LocalRepository) = instance ?: CheckIsUpdateContentsUseCase(repository).apply { instance = this }
    }
}
