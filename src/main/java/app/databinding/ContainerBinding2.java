/*
 * Holds one view, container, for a subclass binding; the 0 passed up means the binding observes no
 * local fields.
 */
package app.databinding;

import android.view.View;

public abstract class ContainerBinding2
	extends androidx.databinding.ViewDataBinding
{
	public static final int DEFAULT_ID;
	public final View container;

	static {
		DEFAULT_ID = 0;
	}

	public ContainerBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, View container) {
		super(_bindingComponent, _root, 0);
		this.container = container;
	}
}
