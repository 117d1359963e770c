package androidx.databinding;

/**
 * Normally generated per app by the data-binding compiler: one getter per class that holds
 * instance binding adapters. The app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
