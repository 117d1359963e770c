/*
 * Immutable record of one moment: a timestamp paired with the user settings, session and flag pair
 * in effect then.
 */
package app.model2;

import session.Session;

public final class Snapshot {

    public final long timestamp;

    public final UserSettings settings;

    public final Session session;

    public final FlagPair flags;

    public Snapshot(long timestamp, UserSettings settings, Session session, FlagPair flags) {
        this.timestamp = timestamp;
        this.settings = settings;
        this.session = session;
        this.flags = flags;
    }

}
