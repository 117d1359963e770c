/*
 * Acts as a zero-argument function whose result is picked by the integer kind, so one class can
 * serve many lazy lookups. Most odd kinds return the held value cast to a particular fragment or
 * holder. Most even kinds call another provider or lambda and cast its result to
 * ViewModelStoreOwner, so providers can nest inside one another. Kinds 9, 19 and 20 instead turn
 * metadata objects into a string array or an argument map. If the held value's type does not match
 * its kind, the cast throws ClassCastException when invoke runs, not when the provider is built.
 */
package app.lorlalia

import androidx.lifecycle.ViewModelStoreOwner
import app.epub.viewer.FragmentViewModelLambda
import app.epub.viewer.LazyViewProvider
import app.epub.viewer.ViewerDependencyFactory
import app.myactivity.MyLibraryFragmentProvider
import metadata.arguments.ArrayType
import metadata.arguments.EnumType
import metadata.builtins.BuiltinNames
import metadata.constants.EnumConstant
import metadata.mapping.ClassHolder
import metadata.mapping.MetadataMapping
import metadata.mapping.PropertyHolder
import metadata.mapping.WellKnownNames
import metadata.names.ClassRef
import metadata.names.Identifier
import metadata.settings.MetadataEntry

/**
 * Both fields are fixed at construction. Nothing is cached, so each invoke repeats the cast or the
 * nested call.
 */
class DependencyProvider(val value: Any, val kind: Int) : () -> Any {
    override operator fun invoke(): Any {
        // Any kind not listed below, including negatives and 29 or more, falls through to the
        // BadgeFragment cast.
        return when (kind) {
            0 -> (value as app.wallpaper.ProviderLambda).invoke() as ViewModelStoreOwner
            1 -> value as review.ui.ReviewDetailFragment
            // Kinds 2, 4, 6, 8, 14, 16, 18, 22, 24 and 28 each delegate to another
            // DependencyProvider and cast whatever it returns.
            2 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            3 -> value as review.ui.DetailReviewFragment
            4 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            5 -> value as review.ui.ReviewEditDialog
            6 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            7 -> value as privadex.ReadingStatusFragment
            8 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            // Builds the base name, then an optional migration entry, then one entry per specific
            // level. For example, base "warn", migration "strict" and one key a at "ignore" give
            // ["warn", "under-migration:strict", "@a:ignore"].
            9 -> with(value as MetadataEntry) {
                buildList<String> {
                    add(base.name)
                    migrationLevel?.let {
                        add("under-migration:" + it.name)
                    }
                    for ((key, level) in specificLevels) {
                        add("@" + key + ":" + level.name)
                    }
                }.toTypedArray()
            }
            10 -> (value as ViewerDependencyFactory).invoke() as ViewModelStoreOwner
            11 -> (value as FragmentViewModelLambda).invoke() as ViewModelStoreOwner
            12 -> (value as LazyViewProvider).invoke() as ViewModelStoreOwner
            13 -> value as app.epub.viewer.HotHighlightFragment
            14 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            15 -> value as app.epub.viewer.EpubRepositoryHolder
            16 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            17 -> value as app.epub.viewer.ViewerFragment
            18 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            // Each step is null-safe. A non-enum argument, or an entry name missing from
            // retentionKinds, ends in an empty map rather than an exception.
            19 -> {
                // An enum argument is mapped to its known kind, if there is one
                val enumArgument = (value as PropertyHolder).argument as? EnumType
                val kindEntry = enumArgument?.let { MetadataMapping.retentionKinds[Identifier.of(it.entry.name).asText()] }
                val constant = kindEntry?.let { EnumConstant(ClassRef.topLevel(BuiltinNames.annotationRetention), Identifier.of(it.name)) }
                constant?.let { mapOf(WellKnownNames.retentionArgument to it) } ?: emptyMap()
            }
            20 -> {
                // An array argument maps all its elements, a single enum maps as a one-item list,
                // and anything else yields null and so an empty map.
                val argument = (value as ClassHolder).argument
                val constant = when (argument) {
                    is ArrayType -> MetadataMapping.mapTargetArguments(argument.elements())
                    is EnumType -> MetadataMapping.mapTargetArguments(listOf(argument))
                    else -> null
                }
                constant?.let { mapOf(WellKnownNames.targetArgument to it) } ?: emptyMap()
            }
            21 -> value as account.AccountInfoFragment
            22 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            23 -> value as account.SettingsFragment
            24 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            25 -> (value as MyLibraryFragmentProvider).invoke() as ViewModelStoreOwner
            26 -> (value as MyLibraryFragmentProvider).invoke() as ViewModelStoreOwner
            27 -> value as app.badge.EpubSettingsFragment
            28 -> (value as DependencyProvider).invoke() as ViewModelStoreOwner
            else -> value as app.badge.BadgeFragment
        }
    }
}
