/*
 * Pushes an emitted highlight's memo into the editor, enables saving when the memo is non-empty,
 * then runs action 10 on the binding.
 */
package app.epub.viewer

import app.epub.viewer.EpubRepositoryHolder
import app.dispatch3.ActionCallback
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/** 수집한 하이라이트의 메모로 버튼 상태와 화면을 갱신한다. */
suspend fun HighlightMemoCollector(
    surface: EpubRepositoryHolder,
    param: EpubHighlight?,
) {
    // A null emission changes nothing.
    if (param == null) return
    val binding = surface.binding!!
    binding.buttonSave.isEnabled = param.memo.length > 0 || param.memo == "\n" || param.memo == "\t"
    surface.setEditorText(param.memo)
    ActionCallback(10, param, surface).invoke(surface.binding!!)
}
