/*
 * Keeps an ordered playlist of holders, each wrapping a child source in a MaskingSource, and
 * derives a combined timeline in which each holder's windows begin at its firstWindowIndex. Adding
 * or removing holders shifts the start index of the holders after them. createTimeline then
 * recomputes every start index before building a CombinedTimeline over the list and the current
 * shuffle order. Once isPrepared is set, added holders are prepared at once and their listeners
 * are recorded; a removed holder's record is torn down when it has no live periods.
 * ForwardingListener rewrites a child's events into playlist terms and posts them through
 * execCallback.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import app.callbacks.EventDispatcher;
import app.callbacks.PlayerEventListener;

import drm.SessionManager;
import helpers.DrmSessionReleasedTask;
import identity.PlayerIdentity;
import mediacommon.MediaTimeline;
import mediasource.SingleBetAdapter;
import mediasource.LoadData;
import mediasource.MaskingSource;
import mediasource.PlayableSource;
import mediasource.PlaybackOrder;
import mediasource.SourceEventListener;
import mediasource.SourcePeriod;
import mediautil.DelhiUnsubscribeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public final class MediaSourceList {

    public final PlayerHost playerHost;
    public final PlayerEventListener playerEventListener;
    public final DelhiUnsubscribeListener execCallback;
    public final EventDispatcher mediaSourceEventDispatcher;

    /**
     * While false, adding and removing only update the list and maps: no child source is prepared,
     * disabled or released.
     */
    public boolean isPrepared;
    public PlaybackOrder shuffleOrder;
    /**
     * Keyed by object identity, so two equal but distinct periods stay separate entries. The
     * methods shown only test whether it is empty.
     */
    public final IdentityHashMap<SourcePeriod, MediaSourceHolder> mediaPeriodToMediaSourceHolder;

    /**
     * Looks holders up by uid. Each uid is a fresh Object, so keys never collide between holders.
     */
    public final HashMap<Object, MediaSourceHolder> mediaSourceHolderMap;
    /**
     * Playlist order. Positions here are the indices that add and remove take, and
     * firstWindowIndex values never decrease along the list.
     */
    public final ArrayList<MediaSourceHolder> mediaSourceHolders;
    /**
     * Has an entry only for holders that went through prepareHolder; releaseHolderIfUnused removes
     * it.
     */
    public final HashMap<MediaSourceHolder, ListenerRecord> holderListenerRecordMap;
    /**
     * Holders whose child source is to be disabled once they hold no period ids, as done by
     * releasePendingHolders.
     */
    public final HashSet<MediaSourceHolder> holdersToDisable;
    public PlayerIdentity playerId;

    public MediaSourceList(PlayerHost playerHost, PlayerEventListener playerEventListener, DelhiUnsubscribeListener callback,
                           EventDispatcher eventDispatcher) {
        this.mediaSourceEventDispatcher = eventDispatcher;
        this.playerHost = playerHost;
        this.shuffleOrder = new PlaybackOrder.DefaultOrder();
        this.mediaPeriodToMediaSourceHolder = new IdentityHashMap<>();
        this.mediaSourceHolderMap = new HashMap<>();
        this.mediaSourceHolders = new ArrayList<>();
        this.playerEventListener = playerEventListener;
        this.execCallback = callback;
        this.holderListenerRecordMap = new HashMap<>();
        this.holdersToDisable = new HashSet<>();
    }

    /**
     * Builds one SourceRefreshCaller and one ForwardingListener per holder and stores them before
     * prepare is called. Release and listener removal can then detach exactly these instances.
     */
    public final void prepareHolder(MediaSourceHolder holder) {
        MaskingSource mediaSource = holder.mediaSource;
        SourceRefreshCaller listener = new SourceRefreshCaller(this);
        ForwardingListener forwardingListener = new ForwardingListener(holder);
        holderListenerRecordMap.put(holder, new ListenerRecord(mediaSource, listener, forwardingListener));
        // Listeners run on the current thread's looper, or on the main looper if it has none
        Looper looper = Looper.myLooper();
        mediaSource.addEventListener(new Handler(looper == null ? Looper.getMainLooper() : looper, null), forwardingListener);
        Looper sessionLooper = Looper.myLooper();
        mediaSource.addSessionListener(new Handler(sessionLooper == null ? Looper.getMainLooper() : sessionLooper, null), forwardingListener);
        mediaSource.prepare(listener, playerId, mediaSourceEventDispatcher);
    }

    /**
     * Inserts the holders one at a time from playlist position index onward, so each lands right
     * after the one inserted before it. An empty list keeps the old shuffle order and just returns
     * a rebuilt timeline.
     */
    public final MediaTimeline addMediaSources(int index, List<MediaSourceHolder> holders, PlaybackOrder shuffleOrder) {
        if (!holders.isEmpty()) {
            this.shuffleOrder = shuffleOrder;
            for (int i = index; i < index + holders.size(); i++) {
                MediaSourceHolder holder = holders.get(i - index);
                if (i > 0) {
                    MediaSourceHolder previousHolder = mediaSourceHolders.get(i - 1);
                    // The new holder starts where its predecessor's windows end. For example,
                    // inserting after a holder that starts at 0 with 3 windows gives a start of 3.
                    holder.firstWindowIndex = previousHolder.firstWindowIndex + previousHolder.mediaSource.timeline.windowCount();
                } else {
                    holder.firstWindowIndex = 0;
                }
                // Reset so that a holder removed earlier and added again is not treated as
                // removed, and so its old period ids do not keep it alive.
                holder.isRemoved = false;
                holder.mediaPeriodIds.clear();
                int windowOffset = holder.mediaSource.timeline.windowCount();
                // Holders from position i on will sit after the new one, so each moves right by
                // its window count. For example, a new 2-window holder raises a following start of
                // 3 to 5.
                for (int j = i; j < mediaSourceHolders.size(); j++) {
                    mediaSourceHolders.get(j).firstWindowIndex += windowOffset;
                }
                mediaSourceHolders.add(i, holder);
                mediaSourceHolderMap.put(holder.uid, holder);
                // When already prepared, the new holder is prepared immediately. With no period
                // mapped yet it is queued for later disabling; otherwise its source is disabled at
                // once through its stored caller.
                if (isPrepared) {
                    prepareHolder(holder);
                    if (mediaPeriodToMediaSourceHolder.isEmpty()) {
                        holdersToDisable.add(holder);
                    } else {
                        ListenerRecord record = holderListenerRecordMap.get(holder);
                        if (record != null) {
                            record.mediaSource.disable(record.caller);
                        }
                    }
                }
            }
        }
        return createTimeline();
    }

    /**
     * Rebuilds every firstWindowIndex as a running sum of window counts. Holders with 3, 0 and 2
     * windows start at 0, 3 and 3, so a holder with an empty timeline shares its successor's
     * start. An empty list returns MediaTimeline.EMPTY without building a CombinedTimeline.
     */
    public final MediaTimeline createTimeline() {
        if (mediaSourceHolders.isEmpty()) {
            return MediaTimeline.EMPTY;
        }
        int windowOffset = 0;
        for (int i = 0; i < mediaSourceHolders.size(); i++) {
            MediaSourceHolder holder = mediaSourceHolders.get(i);
            holder.firstWindowIndex = windowOffset;
            windowOffset += holder.mediaSource.timeline.windowCount();
        }
        return new CombinedTimeline(mediaSourceHolders, shuffleOrder);
    }

    public final void releasePendingHolders() {
        // Holders that still hold period ids stay queued for a later call. Removal goes through
        // the iterator, which lets the set shrink during the loop without a
        // ConcurrentModificationException.
        for (Iterator<MediaSourceHolder> iterator = holdersToDisable.iterator(); iterator.hasNext(); ) {
            MediaSourceHolder holder = iterator.next();
            if (holder.mediaPeriodIds.isEmpty()) {
                ListenerRecord record = holderListenerRecordMap.get(holder);
                if (record != null) {
                    record.mediaSource.disable(record.caller);
                }
                iterator.remove();
            }
        }
    }

    public final void releaseHolderIfUnused(MediaSourceHolder holder) {
        // Acts only on a holder that is marked removed and has no period ids left.
        if (holder.isRemoved && holder.mediaPeriodIds.isEmpty()) {
            // The child is released through the caller it was prepared with, and the forwarder is
            // detached from both listener lists. The holder is dropped from the disable queue so
            // releasePendingHolders cannot reach it again.
            ListenerRecord record = holderListenerRecordMap.remove(holder);
            PlayableSource.SourceCaller caller = record.caller;
            PlayableSource mediaSource = record.mediaSource;
            mediaSource.release(caller);
            ForwardingListener listener = record.forwarder;
            mediaSource.removeEventListener(listener);
            mediaSource.removeSessionListener(listener);
            holdersToDisable.remove(holder);
        }
    }

    public final void removeMediaSources(int start, int end) {
        // Walks from end-1 down to start so that removing one index does not shift those still to
        // be removed. For example, start 1 and end 3 removes index 2, then index 1.
        for (int i = end - 1; i >= start; i--) {
            MediaSourceHolder holder = mediaSourceHolders.remove(i);
            mediaSourceHolderMap.remove(holder.uid);
            // Every later holder's start drops by the removed holder's window count. Removing a
            // 2-window holder turns a following start of 5 into 3.
            int windowOffsetUpdate = -holder.mediaSource.timeline.windowCount();
            for (int j = i; j < mediaSourceHolders.size(); j++) {
                mediaSourceHolders.get(j).firstWindowIndex += windowOffsetUpdate;
            }
            // isRemoved is set even when the list is unprepared, so the holder counts as removed
            // until addMediaSources resets it.
            holder.isRemoved = true;
            if (isPrepared) {
                releaseHolderIfUnused(holder);
            }
        }
    }

    public interface PlayerHost {
    }

    /**
     * Ties a source to the caller and forwarder it was prepared with, so teardown uses the same
     * instances that were registered.
     */
    public static final class ListenerRecord {
        public final PlayableSource.SourceCaller caller;
        public final PlayableSource mediaSource;
        public final ForwardingListener forwarder;

        public ListenerRecord(MaskingSource mediaSource, SourceRefreshCaller listener, ForwardingListener forwardingListener) {
            this.mediaSource = mediaSource;
            this.caller = listener;
            this.forwarder = forwardingListener;
        }
    }
    /**
     * Every callback follows one pattern. It translates the child's window index and period id
     * with resolveMediaPeriodId and posts a task to execCallback only when the result is non-null,
     * so events for periods this holder does not track are dropped.
     */
    public final class ForwardingListener implements SourceEventListener, SessionManager {

        public final MediaSourceHolder holder;

        public ForwardingListener(MediaSourceHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onMediaPeriodCreated(int windowIndex, PlayableSource.SessionState mediaPeriodId) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new MediaPeriodCreatedTask(this, 0, eventTime));
            }
        }

        @Override
        public final void onMediaPeriodReleased(int windowIndex, PlayableSource.SessionState mediaPeriodId) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new androidx.activity.p_2(this, 2, eventTime));
            }
        }

        @Override
        public final void onLoadStarted(
                int windowIndex,
                PlayableSource.SessionState mediaPeriodId,
                SingleBetAdapter loadEventInfo,
                LoadData mediaLoadData) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new LoadStartedTask(this, eventTime, loadEventInfo, mediaLoadData, 0));
            }
        }

        @Override
        public final void onLoadCompleted(
                int windowIndex,
                PlayableSource.SessionState mediaPeriodId,
                SingleBetAdapter loadEventInfo,
                LoadData mediaLoadData) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new LoadCompletedTask(this, eventTime, loadEventInfo, mediaLoadData, 0));
            }
        }

        @Override
        public final void onLoadCanceled(
                int windowIndex,
                PlayableSource.SessionState mediaPeriodId,
                SingleBetAdapter loadEventInfo,
                LoadData mediaLoadData) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new LoadCanceledTask(this, eventTime, loadEventInfo, mediaLoadData, 0));
            }
        }

        @Override
        public final void onLoadError(
                int windowIndex,
                PlayableSource.SessionState mediaPeriodId,
                SingleBetAdapter loadEventInfo,
                LoadData mediaLoadData,
                IOException error,
                boolean wasCanceled) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new LoadErrorTask(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled, 0));
            }
        }

        @Override
        public final void onDownstreamFormatChanged(
                int windowIndex, PlayableSource.SessionState mediaPeriodId, LoadData mediaLoadData) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new androidx.emoji2.text.g_2(this, eventTime, mediaLoadData, 1));
            }
        }
        @Override
        public final void onDrmSessionAcquired(int windowIndex, PlayableSource.SessionState mediaPeriodId) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new DrmSessionAcquiredTask(this, 1, eventTime));
            }
        }

        @Override
        public final void onDrmKeysRestored(int windowIndex, PlayableSource.SessionState mediaPeriodId, int currentDrmSessionReferenceCount) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new DrmKeysRestoredTask(currentDrmSessionReferenceCount, 0, this, eventTime));
            }
        }

        @Override
        public final void onDrmSessionReleased(int windowIndex, PlayableSource.SessionState mediaPeriodId) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new DrmSessionReleasedTask(this, 1, eventTime));
            }
        }

        @Override
        public final void onDrmSessionError(
                int windowIndex, PlayableSource.SessionState mediaPeriodId, Exception error) {
            final Pair<Integer, PlayableSource.SessionState> eventTime = resolveMediaPeriodId(windowIndex, mediaPeriodId);
            if (eventTime != null) {
                execCallback.post(new DrmSessionErrorTask(this, eventTime, error, 0));
            }
        }
        // Maps a period id of the child source to the playlist window index and the combined uid;
        // returns null when the period is not known to this holder
        public final Pair<Integer, PlayableSource.SessionState> resolveMediaPeriodId(
                int windowIndex, PlayableSource.SessionState mediaPeriodId) {
            PlayableSource.SessionState mediaPeriodIdInSource = null;
            if (mediaPeriodId != null) {
                for (int i = 0; i < holder.mediaPeriodIds.size(); i++) {
                    PlayableSource.SessionState mediaPeriod = holder.mediaPeriodIds.get(i);
                    // Matching uses only the sequence number. The resolved id keeps the child's
                    // fields but takes a pair of holder uid and child period uid as its uid, so
                    // equal child uids in different holders stay distinct.
                    if (mediaPeriod.sequenceNumber == mediaPeriodId.sequenceNumber) {
                        Object periodUid = (holder.uid);
                        mediaPeriodIdInSource =
                                mediaPeriodId.copyWithUid(Pair.create(periodUid, mediaPeriodId.periodUid));
                        break;
                    }
                }
                if (mediaPeriodIdInSource == null) {
                    return null;
                }
            }
            // A null period id still gets the window offset: child window 1 in a holder starting
            // at 4 becomes playlist window 5, paired with a null id.
            return Pair.create(windowIndex + holder.firstWindowIndex, mediaPeriodIdInSource);
        }
    }
    /**
     * MediaSourceList writes firstWindowIndex and isRemoved and reads mediaPeriodIds to decide
     * when to disable or release, while the child source is always wrapped in a MaskingSource.
     */
    public static final class MediaSourceHolder implements SourceInfoHolder {
        public final Object uid;
        public final MaskingSource mediaSource;
        public final ArrayList<PlayableSource.SessionState> mediaPeriodIds;

        public int firstWindowIndex;
        public boolean isRemoved;

        public MediaSourceHolder(PlayableSource mediaSource, boolean useLazyPreparation) {
            this.mediaSource = new MaskingSource(mediaSource, useLazyPreparation);
            this.mediaPeriodIds = new ArrayList<>();
            // A fresh Object gives each holder a unique uid, used as its map key and as the first
            // element of resolved period uids.
            this.uid = new Object();
        }

        @Override
        public final Object getUid() {
            return uid;
        }

        @Override
        public final MediaTimeline getTimeline() {
            return mediaSource.timeline;
        }
    }
}
