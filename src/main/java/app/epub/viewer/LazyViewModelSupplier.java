/*
 * Function0 whose kind picks what it builds for a ViewerFragment: kind 0 gives a ViewModelFactory
 * of kind 0 for the owner, and any other kind gives a SettingsAdapter with the owner as its
 * listener.
 */
package app.epub.viewer;

import androidx.recyclerview.widget.AsyncDifferConfig;

import app.popular.SettingsAdapter;

public final class LazyViewModelSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ViewerFragment owner;

    public LazyViewModelSupplier(ViewerFragment viewerFragment, int i) {
        this.kind = i;
        this.owner = viewerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ViewModelFactory(this.owner, 0);
            default:
                // AsyncDifferConfig built from the shared DIFF_CALLBACK lets the adapter compute
                // list diffs on a background executor.
                SettingsAdapter settingsAdapter = new SettingsAdapter(new AsyncDifferConfig.Builder(SettingsAdapter.Companion.getDIFF_CALLBACK()).build());
                settingsAdapter.setListener(this.owner);
                return settingsAdapter;
        }
    }
}
