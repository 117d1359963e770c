/*
 * A descriptor fixed to CancellationSurveyFragment.TARGET that needs a non-null annotation. Its
 * argument map comes from an ArgumentsComputation over this descriptor, obtained through the
 * context's storage.
 */
package descriptors.annotations

import app.packagefragments.PackageFragmentContext
import builtins.CancellationSurveyFragment
import computations.ArgumentsComputation
import delegates.getValue
import keyed.wrapper.KeyedLazyValue
import androidx.lifecycle.ViewModelLazy
import app.lorlalia.DependencyProvider

class LazyTargetAnnotation(
    annotation: DependencyProvider,
    c: ViewModelLazy
) : LazyAnnotationDescriptor(c, annotation, CancellationSurveyFragment.TARGET) {

    /**
     * Built like LazyCustomAnnotation's map, but with a different constant passed to the
     * computation.
     */
    override val allValueArguments: Map<Any?, Any?> by KeyedLazyValue(
        (c.components as PackageFragmentContext).storage,
        ArgumentsComputation(this, 20),
        0
    )
}
