package provider

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource

/**
 * Lazy initializer for SettingsFragment: the local EPUB repository its view model factory reads.
 */
class ValueProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any = EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.instance))
}
