/*
 * Refreshes locally stored EPUB records with current server data. It reads the local list, sends
 * all their book codes in one request, then handles each returned item in turn: it resolves a
 * cover image path and overwrites the matching local record. Items without a local record are
 * skipped, and a failed request arrives as an empty list, so local data stays unchanged.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubContentsSimple

internal suspend fun OfflineViewModel.syncEpubInfos() {
    // 1. 로컬 EpubInfo 목록 조회
    val lcEpubInfoResult = epubInfoListUseCase()
    val localEpubInfos = lcEpubInfoResult ?: return

    // 2. bookId 리스트 추출
    val contentsCodes = localEpubInfos.map { it.bookId }
    if (contentsCodes.isEmpty()) return

    // 3. 서버 요청 및 응답 대기
    val serverEpubInfos = suspendCancellableCoroutine<List<Contents>> { continuation ->
        APIEpubContentsSimple.Request().send(this, contentsCodes, true,ContentListCallback(continuation))
    }

    // 4. 각각의 contents 정보를 기존 로컬 데이터와 병합 후 업데이트
    for (contents in serverEpubInfos) {

        // The cover lookup runs on Dispatchers.IO and is awaited for each item, so items are
        // processed one after another.
        val cropImageUrl = withContext(Dispatchers.IO) {
            loadCoverImagePath(contents)
        }

        val existingLocalData = epubInfoUseCase(contents.code)
        // copy keeps the stored record's other fields; a null author, cover URL or TTS flag is
        // saved as an empty string or false.
        existingLocalData?.let { local ->
            insertEpubInfoUseCase(
                local.copy(
                    bookId = contents.code,
                    title = contents.title,
                    author = contents.author_name ?: "",
                    imageUrl = contents.cover_image_url ?: "",
                    imagePath = cropImageUrl,
                    ebook_resource_type = contents.ebook_resource_type,
                    ttsEnabled = contents.tts_enabled ?: false,
                    ageLimitTypeId = contents.user_personal_data?.age_limit_type_id,
                    ageLimitCheckResult = contents.user_personal_data?.age_check_limit_result,
                    isFree = contents.is_free,
                    purchaseExpiredAt = contents.user_personal_data?.purchase_end_date,
                    purchaseStartAt = contents.user_personal_data?.purchase_start_date,
                    closed = contents.is_closed,
                    closedAt = contents.close_at,
                    rentalExpireAt = contents.user_personal_data?.rental_expire_date,
                    directionRtl = contents.direction_rtl
                )
            )
        }
    }
}
