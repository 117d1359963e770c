/*
 * Resets the position, duration and last play time of every stored clip history to 0, as
 * insertUserInfo needs after an account change.
 */
package kr.co.quasanex.youngkangapp.offline

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.co.quasanex.youngkangapp.common.BindingUtils

internal suspend fun OffLineManager.updateLocalClipPlayHistoryList() =
    coroutineScope {
        // A null or empty list does nothing; otherwise entries update one by one in a child
        // coroutine that coroutineScope waits for.
        totalLocalUseCase.getLocalClipPlayHistoryListUseCase.invoke()?.let {
            if (it.isNotEmpty()) {
                it.asFlow().onEach { history ->
                    totalLocalUseCase.updateLocalClipPlayHistoryUseCase.invoke(
                        history.clip_code,
                        0,
                        0,
                        0)
                }.catch { e ->
                    BindingUtils.printErrorMessage(e)
                }.launchIn(this)
            }
        }
    }
