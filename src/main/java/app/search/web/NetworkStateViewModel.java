package app.search.web;

import androidx.lifecycle.Y_2;

import app.playback.EpubSession;

public final class NetworkStateViewModel extends Y_2 {
    public final EpubSession session;

    public NetworkStateViewModel() {
        super();
        // Holds EpubSession.INSTANCE, so every instance of this view model shares one session
        // object.
        this.session = EpubSession.INSTANCE;
    }
}
