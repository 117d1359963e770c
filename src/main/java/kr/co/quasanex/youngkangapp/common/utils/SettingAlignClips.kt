/*
 * Fetches align values for local clips that have none by sending their clip codes to the server in
 * batches, then writes each returned align back to the matching local clip.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClipAligns
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

suspend fun settingAlignClips() {
    val noAlignClips = TotalLocalUseCase.getLocalClipNoAlignListUserCase.invoke()
    val clipCodes = noAlignClips.map { it.clipCode }

    if (clipCodes.isNotEmpty()) {
        // 300개씩 분할해서 API 호출
        val chunkedClipCodes = clipCodes.chunked(300)
        chunkedClipCodes.forEach { clipCodeChunk ->
            val request = APIContentsClipAligns.Request().apply {
                this.clip_code_list = clipCodeChunk
            }

            request.send(CommonLogic, object : APIClient.Result<ArrayList<APIContentsClipAligns.AlignData>?> {
                override fun onSuccess(code: Int, response: ArrayList<APIContentsClipAligns.AlignData>?) {
                    response?.forEach { item ->
                        WelaaaScope.onIOSuspendDelay(0L) {
                            val clip = TotalLocalUseCase.getLocalClipUseCase.invoke(item.clip_code)
                            clip?.let {
                                clip.align = item.align
                                TotalLocalUseCase.updateLocalClipUseCase.invoke(it)
                            }
                        }
                    }
                }

                override fun onFailure(code: Int, message: String) = true
            })
        }
    }
}
