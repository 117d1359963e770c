/*
 * Exposes EpubSession.INSTANCE through a ViewModel field, captured once when the model is
 * constructed.
 */
package app.search.web;

import androidx.lifecycle.ViewModel;

import app.playback.EpubSession;

public final class NetworkStateViewModel extends ViewModel {
    public final EpubSession session;

    public NetworkStateViewModel() {
        super();
        this.session = EpubSession.INSTANCE;
    }
}
