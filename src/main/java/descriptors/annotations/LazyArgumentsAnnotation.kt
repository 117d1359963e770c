/*
 * A descriptor fixed to CancellationSurveyFragment.DEPRECATED whose argument map comes from
 * DeprecatedAnnotationFactory. The annotation may be null, and then source falls back to
 * SourceElement.NONE.
 */
package descriptors.annotations

import app.packagefragments.PackageFragmentContext
import builtins.CancellationSurveyFragment
import delegates.getValue
import keyed.wrapper.KeyedLazyValue
import androidx.lifecycle.ViewModelLazy
import app.lorlalia.DependencyProvider

class LazyArgumentsAnnotation(
    annotation: DependencyProvider?,
    c: ViewModelLazy
) : LazyAnnotationDescriptor(c, annotation, CancellationSurveyFragment.DEPRECATED) {

    /**
     * Goes through the shared storage delegate, like type in the parent class, rather than
     * building the map on each access.
     */
    override val allValueArguments: Map<Any?, Any?> by KeyedLazyValue(
        (c.components as PackageFragmentContext).storage,
        DeprecatedAnnotationFactory,
        0
    )
}
