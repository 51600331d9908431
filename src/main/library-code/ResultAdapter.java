/*
 * Adapts player listener callbacks. A newly bound listener immediately receives the owner's
 * current metadata, and when an event iteration finishes its collected flags are delivered to the
 * listener as a single EventSet.
 */
package app.callbacks2;

import mediacommon.EventFlags;
import mediacommon.PlayerApi;
import mediautil.ListenerRegistry;

public final class ResultAdapter implements ListenerRegistry.IterationListener, ListenerRegistry.DrmSessionListener {

    public final PlayerCore owner;

    public ResultAdapter(PlayerCore owner) {
        this.owner = owner;
    }

    @Override
    public final void onBind(Object object) {
        PlayerApi.Listener listener = (PlayerApi.Listener) object;
        listener.onMetadataChanged(owner.metadata);
    }

    @Override
    public final void onIterationFinished(Object object, EventFlags flags) {
        PlayerApi.Listener listener = (PlayerApi.Listener) object;
        listener.onEvents(new PlayerApi.EventSet(flags));
    }
}
