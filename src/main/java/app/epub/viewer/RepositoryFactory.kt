/*
 * Creates a new object each time it is invoked, choosing which kind by the value given at
 * construction.
 */
package app.epub.viewer

import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource

// kind 0 creates the local repository, any other value the holder factory
class RepositoryFactory(private val fragment: EpubRepositoryHolder, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // requireContext throws if the fragment is not attached, so invoke only while it is.
            0 -> EpubLocalRepositoryImpl(
                LocalDataSource.getInstance(
                    fragment.requireContext()
                )
            )
            else -> ReaderViewModelFactory(fragment)
        }
    }
}
