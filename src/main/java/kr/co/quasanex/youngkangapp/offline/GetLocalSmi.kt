/*
 * Reads a downloaded clip's subtitle file line by line into subtitle entries. The finished list is
 * handed to a callback on the main thread.
 */
package kr.co.quasanex.youngkangapp.offline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.FileReader
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.APIContentsSmi

suspend fun getLocalSmi(
    clipCode: String?,
    action: (MutableList<APIContentsSmi.Response>) -> Unit
) {
    // A null clip or path makes FileReader throw, landing in the outer catch, so the callback is
    // not called.
    val clip = OffLineManager.totalLocalUseCase.getLocalClipUseCase.invoke(clipCode ?: "")
    try {
        BufferedReader(
            FileReader(clip?.clipSubTitlePath)
        ).use { reader ->
            val list = mutableListOf<APIContentsSmi.Response>()

            reader.forEachLine { line ->
                try {
                    // Splits only on the first underscore, so "12.5_a_b" gives time 12.5 and memo
                    // "a_b".
                    val temp = line.split("_", limit = 2)

                    list.add(
                        APIContentsSmi.Response().apply {
                            time = temp[0].toDouble()
                            memo = temp[1]
                        }
                    )

                } catch (e: Exception) {
                    // lines without a memo part only carry the time
                    list.add(
                        APIContentsSmi.Response().apply {
                            // A line with no underscore or a non-numeric prefix takes its text
                            // before the first space as the time. If that also fails, as on a
                            // blank line, the exception escapes forEachLine and the whole read is
                            // dropped.
                            time = line.split(" ")[0].toDouble()
                            memo = ""
                        }
                    )
                }
            }

            // This runs still inside use, so the reader closes only after the callback returns.
            withContext(Dispatchers.Main) {
                notifyLocalSmi(action, list)
            }
        }
    } catch (e: Exception) {
        // Failures are only logged, and the callback is skipped.
        BindingUtils.printErrorMessage(e)
    }
}
