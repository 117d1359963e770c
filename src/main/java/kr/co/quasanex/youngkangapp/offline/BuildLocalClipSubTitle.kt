/*
 * Returns the clip's local SMI path only for klass content; other types get an empty string.
 */
package kr.co.quasanex.youngkangapp.offline

import kr.co.quasanex.youngkangapp.common.Common

//자막
internal suspend fun buildLocalClipSubTitle(contentType: String?, clipCode: String?) =

    if (contentType == Common.ContentType.klass.dbParamName) {
        OffLineFileManager.getSmiPath(OffLineManager, clipCode = clipCode)
    } else {
        ""
    }
