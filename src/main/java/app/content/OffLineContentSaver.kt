/*
 * Saves an offline content item and its clips locally. The content record is built from the
 * response, with crop and group images both parsed from the same cover info list. It is written
 * first, and then each clip is saved by saveOffLineClip in its own coroutine.
 */
package app.content

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips
import kr.co.quasanex.youngkangapp.connection.request.cropImageParser
import kr.co.quasanex.youngkangapp.connection.request.groupImageParser
import kr.co.quasanex.youngkangapp.offline.OffLineManager

internal suspend fun OfflineViewModel.saveOffLineContent(response:APIOffLineClips.OffLineContentResponse){
    OffLineManager.apply {
        val coverImageInfoList = response.cover_image_info_list

        val localContent = buildLocalContent(
            contentCode = response.code ?: "",
            title = response.title,
            contentType = response.content_type,
            author = response.author,
            ageLimitCheck = response.age_limit_check_result,
            purchaseDate = response.purchase,
            closeAt = response.close_at,
            closed = response.closed,
            cropImage = cropImageParser(coverImageInfoList),
            groupImage = groupImageParser(coverImageInfoList),
            isFree = response.permission?.is_free,
            ageLimitTypeId = response.age_limit_type_id,
        )
        totalLocalUseCase.updateLocalContentUseCase(localContent)
    }
    // Save each clip of the content in parallel and wait for all of them
    coroutineScope {
        // A failure in one clip save cancels the others and is rethrown here; a null clip list
        // saves no clips.
        response.clip_list?.forEach { clip ->
            launch { saveOffLineClip(clip, response) }
        }
    }
}
