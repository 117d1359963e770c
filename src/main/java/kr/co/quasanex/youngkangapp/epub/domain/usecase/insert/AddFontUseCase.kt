/*
 * Wraps the repository's addFont call as an invocable object, passing path, directory name and
 * Context through unchanged.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.insert

import android.content.Context
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

internal class AddFontUseCase(private val repository: EpubRepository) {
    operator fun invoke(path : String, dirName : String, context : Context) = repository.addFont(path, dirName, context)
}
