/*
 * Zero-argument provider whose kind picks what it produces: a repository over the context's
 * LocalDataSource, a view model factory bound to the host fragment, or a side effect that returns
 * Unit.
 */
package app.badge

import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource

// 0: local repository, 1: memo view model factory, otherwise asks the host activity to enter immersive mode.
class MemoDependencyProvider(
    val host: HighlightBookmarkFragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // requireContext throws if the host fragment is not attached, so kind 0 must only
                // be invoked while it is.
                val instance = LocalDataSource.getInstance(host.requireContext())
                return EpubLocalRepositoryImpl(instance)
            }
            1 -> {
                val fragment = host
                return MemoViewModelFactory(fragment)
            }
            else -> {
                val activity = host.activity
                // A safe cast, so a host activity that is null or of another type is skipped
                // silently.
                val stackActivity = activity as? FragmentStackActivity
                stackActivity?.enterImmersiveMode()
                return Unit
            }
        }
    }
}
