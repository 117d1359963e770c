/*
 * For klass content, saves the group image under a "listening_mode_" prefixed name, apart from the
 * main image's bare code, and returns its path; otherwise returns an empty string.
 */
package kr.co.quasanex.youngkangapp.offline

import kr.co.quasanex.youngkangapp.common.Common

//오디오모드 이미지파일 생성
internal suspend fun buildLocalContentAudioModeImagePath(
    contentType: String?,
    contentCode: String?,
    groupImage: String?,
): String =
    if (contentType == Common.ContentType.klass.dbParamName) {
        OffLineFileManager.bitmapToPath(contentCode = "listening_mode_$contentCode", url = groupImage)
    } else {
        ""
    }
