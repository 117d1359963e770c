/*
 * A predicate over ActivityFilter values whose test is chosen by mode. The two shared instances
 * cover modes 0 and 1.
 */
package app.filter

import kotlin.Function1
import app.descriptor.ClassDescriptor
import app.lifecycle.LifecycleAction
import app.subject.ActivityFilter
import kotlin.jvm.internal.Lambda

class DescriptorFilter(arity: Int, @JvmField val mode: Int) : Lambda<Boolean>(arity), Function1<Any?, Any?> {

    companion object {
        @JvmField val PROPERTY_FILTER = DescriptorFilter(1, 0)
        @JvmField val CLASS_OR_PROPERTY_FILTER = DescriptorFilter(1, 1)
    }

    override fun invoke(p1: Any?): Boolean {
        when (mode) {
            0 -> {
                val subject = p1 as ActivityFilter
                val descriptor = subject.resolution.descriptor
                // Mode 0 is true only for a LifecycleAction descriptor whose container is a
                // ClassDescriptor.
                return descriptor as? LifecycleAction != null && descriptor is LifecycleAction && descriptor.container is ClassDescriptor
            }
            else -> {
                // Any mode other than 0 accepts a non-null descriptor that is either a
                // ClassDescriptor or a LifecycleAction. An argument that is not an ActivityFilter
                // throws ClassCastException in both branches.
                val subject = p1 as ActivityFilter
                val descriptor = subject.resolution.descriptor
                return descriptor != null && (descriptor as? ClassDescriptor != null || descriptor is LifecycleAction)
            }
        }
    }
}
