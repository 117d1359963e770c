/*
 * Packs many unrelated zero-argument computations into one function object. invoke picks a branch
 * by kind and casts the two stored Any values to whatever that branch needs. Most branches resolve
 * a default ViewModelProvider factory for a fragment. They prefer the factory of a lazily supplied
 * owner and fall back to the fragment's own factory. The other branches build or look up resolver
 * descriptors and types, detach a constraint listener under a lock, or run a database transaction
 * for a work id and then schedule. No state is kept between calls, so each invoke depends only on
 * the three constructor values.
 */
package app.wallpaper

import account.AccountInfoFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import annotations.Annotated
import descriptors.annotations.LazyAnnotationDescriptor
import app.main.tab.BannerFragment
import builtins.LazyDescriptorProvider
import builtins.ProvidedHandler
import builtins.ResolverHolder
import builtins.ResolverModule
import com.google.firebase.messaging.s_2
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.ConstraintListener
import descriptors.AnnotationHolder
import descriptors.ClassDescriptor
import descriptors.DeserializedFactory
import descriptorsimpl.ConstructorDescriptorImpl
import descriptorsimpl.FunctionDescriptorImpl
import descriptorsimpl.PackageFragments
import descriptorsimpl.TypeAliasConstructor
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import java.util.UUID
import kotlin.jvm.internal.Lambda
import lazyclasses.LazyClassDescriptor
import app.myactivity.MyLibraryFragment
import app.epub.viewer.NoteListFragment
import notes.NotesFragment
import app.profile.ProfileFragment
import app.profile2.ProfileChangeFragment
import app.dispatch3.ProfileTabFragment
import ui.readingcategory.ReadingCategoryFragment
import app.privadex.PeriodSelectEvent
import app.privadex.PrivaDexFragment
import app.lorlalia.PrivaDexBottomSheet
import privadex.ReadingStatusFragment
import resolution.ResolverComponents
import resolution.TypeParameterResolver
import resolver.ResolverContext
import review.ui.DetailReviewFragment
import review.ui.ReviewDetailFragment
import review.ui.ReviewEditDialog
import review.ReviewListFragment
import runnables.WorkRunnable
import app.profile.ui.StarListFragment
import storage.StorageManager
import types.TypeSubstitutor
import androidx.work.impl.Schedulers
import app.work.WorkManagerImpl

/**
 * One of several deferred computations, chosen by [kind] and run on [profileFragment2] and [SettingsContext].
 */
class ViewModelFactoryHolder(
    val kind: Int,
    val profileFragment2: Any,
    val SettingsContext: Any
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Each branch returns its own kind of value: a factory, a descriptor, a type, possibly null
     * for kind 12, Unit for the side-effect branches, or qualifiers for the fallback. A caller
     * must know which kind it built in order to cast the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every kind outside 0 to 27 falls through to else. A kind paired with the wrong objects
        // therefore fails with a ClassCastException at the first cast, not with an unmatched
        // branch.
        when (this.kind) {
            0 -> {
                // SettingsContext must be a Lazy, and reading value forces it here. If the owner
                // it yields implements HasDefaultViewModelProviderFactory, that factory is
                // returned; a plain ViewModelStoreOwner falls back to the fragment's own factory.
                // Kinds 1, 6–11, 13, 14, 16–21, 23, 24, 26 and 27 repeat this pattern and differ
                // only in the fragment type profileFragment2 is cast to.
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as WallpaperFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            1 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as ProfileFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            2 -> {
                val holder = profileFragment2 as ResolverHolder
                val module = holder.module
                // The containing declaration is computed from the same module whose built-ins
                // supply the supertype below, so the new descriptor and its supertype come from
                // one module.
                val containingDeclaration = holder.computeContainingDeclaration(module)
                val className = ResolverHolder.className
                // Any is the only supertype given to the descriptor.
                val supertypes = listOf(module.builtIns.getAnyType())
                val storageManager = SettingsContext as StorageManager
                val descriptor = PackageFragments(containingDeclaration, className, 4, 2, supertypes, storageManager)
                // load receives a ProvidedHandler built on the same storage manager and the
                // descriptor itself, so the handler and the descriptor share one StorageManager.
                // The remaining arguments are an empty set and null.
                descriptor.load(ProvidedHandler(storageManager, descriptor), emptySet(), null)
                return descriptor
            }

            3 -> {
                val resolverModule = profileFragment2 as ResolverModule
                val builtInsModule = resolverModule.getBuiltInsModule()
                // The scope wraps the same resolver module whose built-ins module is passed
                // alongside it.
                val scope = LazyScope(resolverModule, 4)
                val storageManager = SettingsContext as StorageManager
                return LazyDescriptorProvider(builtInsModule, storageManager, scope)
            }

            4 -> {
                val provider = profileFragment2 as LazyDescriptorProvider
                // Both module and module2 come from the provider's resolver holder, so the lookup
                // and the s_2 helper work against the same module.
                val module = provider.getResolverHolder().module
                val key = ResolverHolder.key
                val module2 = provider.getResolverHolder().module
                val storageManager = SettingsContext as StorageManager
                // The result is the found class's default type, not the class descriptor.
                return DeserializedFactory.findClass(module, key, s_2(storageManager, module2)).getDefaultType()
            }

            5 -> {
                val classDescriptor = profileFragment2 as LazyClassDescriptor
                val context = classDescriptor.context
                val components = context.components as ResolverComponents
                // Every field of the existing components is passed, in the constructor's parameter
                // order, so the new ResolverComponents holds the same component references as the
                // original context.
                val dataHolder = ResolverComponents(
                    components.storageManager, components.finder, components.kotlinClassFinder,
                    components.deserializedDescriptorResolver, components.signaturePropagator, components.errorReporter,
                    components.javaResolverCache, components.propertyInitializerEvaluator, components.samConversionResolver,
                    components.sourceElementFactory, components.moduleClassResolver, components.packagePartProvider,
                    components.supertypeLoopChecker, components.module, components.reflectionTypes,
                    components.annotationResolver, components.signatureEnhancement, components.classesTracker,
                    components.settings, components.typeChecker, components.enhancementState, components.moduleResolver
                )
                val typeParameterResolver = context.typeParameterResolver as TypeParameterResolver
                // The type parameter resolver and the qualifiers delegate are carried over
                // unchanged, so only the components object is new in this context.
                val resolverContext = ResolverContext(dataHolder, typeParameterResolver, context.qualifiersDelegate)
                val containingDeclaration = classDescriptor.getContainingDeclaration()
                val outerClass = SettingsContext as ClassDescriptor
                // The new descriptor keeps the original's containing declaration and jClass but
                // takes SettingsContext as its outer class.
                return LazyClassDescriptor(resolverContext, containingDeclaration, classDescriptor.jClass, outerClass)
            }

            6 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as ProfileTabFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            7 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as BannerFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            8 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as ProfileChangeFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            9 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as ReviewListFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            10 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as DetailFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            11 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as StarListFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            12 -> {
                val original = profileFragment2 as TypeAliasConstructor
                val storageManager = original.storageManager
                val underlyingConstructor = SettingsContext as ConstructorDescriptorImpl
                val annotations = (underlyingConstructor as Annotated).getAnnotations()
                val underlyingFunction = underlyingConstructor as FunctionDescriptorImpl
                val kind = underlyingFunction.getKind()
                val typeAlias = original.typeAliasDescriptor
                val source = typeAlias.getSource()
                // The constructor is created before the substitutor check, so it is built even in
                // the case that ends up returning null.
                var constructor: FunctionDescriptorImpl? = TypeAliasConstructor(storageManager, original.typeAliasDescriptor, underlyingConstructor, original, annotations, kind, source)
                // Without a class behind the type alias there is nothing to substitute into
                val substitutor = if (typeAlias.getClassDescriptor() == null) {
                    null
                } else {
                    // The substitutor is derived from the alias's expanded type, so receiver types
                    // below are rewritten in terms of that expansion.
                    TypeSubstitutor.create(typeAlias.getExpandedType())
                }
                if (substitutor == null) {
                    // An alias with no class descriptor yields null instead of an uninitialised
                    // constructor.
                    constructor = null
                } else {
                    // The dispatch receiver stays null when the underlying constructor has none.
                    // Each context receiver parameter is substituted one by one, so the list keeps
                    // its length and order.
                    val receiverParam = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor)
                    val contextReceiverParameters = underlyingFunction.getContextReceiverParameters().map { it.substitute(substitutor) }
                    // The value parameters and return type come from original, and the type
                    // parameters and visibility come from the alias. returnType!! throws if
                    // original has no return type yet.
                    constructor.initialize(null, receiverParam, contextReceiverParameters,
                        typeAlias.getDeclaredTypeParameters(),
                        original.getValueParameters(), original.returnType!!, 1,
                        typeAlias.visibility)
                }
                return constructor
            }

            13 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as PrivaDexFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            14 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as PeriodSelectEvent).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            15 -> {
                // tracker.listeners is shared with other callers, so both the removal and the
                // emptiness test stay inside tracker.lock.
                val tracker = (profileFragment2 as ConstraintController).tracker
                val listener = SettingsContext as ConstraintListener
                synchronized(tracker.lock) {
                    // Stop tracking once the last listener is gone
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        // remove returns false for a listener that was not registered, so
                        // detaching an unknown listener never stops tracking. With two listeners,
                        // the first removal leaves one and tracking continues; the second empties
                        // the set and stops it.
                        tracker.stopTracking()
                    }
                }
                return Unit
            }

            16 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as ReadingCategoryFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            17 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as PrivaDexBottomSheet).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            18 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as ReviewDetailFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            19 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as DetailReviewFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            20 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as ReviewEditDialog).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            21 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as ReadingStatusFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            22 -> {
                val workManager = profileFragment2 as WorkManagerImpl
                val workDatabase = workManager.workDatabase
                val uuid = SettingsContext as UUID
                // The runnable receives the work manager and uuid and runs inside one database
                // transaction.
                workDatabase.runInTransaction(WorkRunnable(19, workManager, uuid))
                // Scheduling runs only after runInTransaction has returned. It therefore reads the
                // database as the runnable left it, using the manager's configuration and
                // scheduler list.
                Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                return Unit
            }

            23 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as NotesFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            24 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as NoteListFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            25 -> {
                // The annotation's fqName is looked up among the module's built-in classes, and
                // that class's default type is returned.
                val objectRef = { ((profileFragment2 as ResolverContext).components as ResolverComponents).module.builtIns.getBuiltInClassByFqName((SettingsContext as LazyAnnotationDescriptor).fqName).getDefaultType() }.invoke()
                return objectRef
            }

            26 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as AccountInfoFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            27 -> {
                val obj = { ((SettingsContext as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (profileFragment2 as MyLibraryFragment).defaultViewModelProviderFactory }.invoke()
                return obj
            }

            else -> {
                val annotations = (SettingsContext as AnnotationHolder).getAnnotations()
                val context = profileFragment2 as ResolverContext
                val components = context.components as ResolverComponents
                // Reading value forces the context's lazy default qualifiers before they are
                // combined with the holder's annotations.
                val state = context.defaultQualifiers.value
                // The components' annotation resolver merges the default state with the
                // annotations into the returned qualifiers.
                return components.annotationResolver.computeQualifiers(state, annotations)
            }
        }
    }
}
