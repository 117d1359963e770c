/*
 * Stores the flag, then, for a true flag and non-empty query text, reruns the page search from 0
 * and publishes its result again.
 */
package app.epub.viewer

import kotlinx.coroutines.delay

private suspend fun EpubViewerFragment.SearchDebounceCollector(it: Boolean) {
                        viewModel.highlightUpdates.update(it)

                        if(!it) return
                        // The cast throws if the query state holds anything other than a String.
                        val text = (viewModel.queryTextView.stateFlow.value as String)
                        if(text.isEmpty()) return

                        val result = searchPagesAsync(text, 0)
                        // 결과를 비운 뒤 잠시 후 다시 설정해 목록 갱신을 강제
                        viewModel.setSearchResults(null)
                        delay(5)
                        viewModel.setSearchResults(result)
                    }
