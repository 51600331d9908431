// Library code that the release build had merged into the app's own files, kept verbatim in this folder,
// which is no source root: no job reaches it and the dependencies hold the real code. This file holds
// pieces of Media3, Firebase Messaging, datatransport and androidx internals, each under the name of the
// file it came from; MediaSourceList.java is Media3 ExoPlayer's, ResultAdapter.java holds Media3's
// ListenerSet lambdas of ExoPlayerImpl, and CallbackDispatcher.java a merged-lambda class of datatransport,
// Media3 and Firebase Messaging internals.
final class MergedLibraryCode {
    // from androidx/activity/DispatchRunnable.java
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.DefaultTimeBar;
            case 0:
                ComponentActivity componentActivity = (ComponentActivity) this.target;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                try {
                    ComponentActivity.superOnBackPressed(componentActivity);
                    return;
                } catch (IllegalStateException stateException) {
                    // Back presses that arrive after state is saved are swallowed; any other
                    // IllegalStateException is rethrown.
                    if (Intrinsics.areEqual(stateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw stateException;
                } catch (NullPointerException nullException) {
                    // Swallows only this exact null-handler message; other NullPointerExceptions
                    // still propagate.
                    if (Intrinsics.areEqual(nullException.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw nullException;
                }
            case 1:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is sent only if no activity resumed again before this delayed check
                // ran.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP requires that the pause was already sent, so STOP never comes before
                // PAUSE.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                    return;
                }
                return;
            case 2:
                ((Callback) this.target).onResult(null);
                return;
            case 3:
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                timeBar.stopScrubbing(false);
                return;
            case 4:
                ClickHandler clickHandler = (ClickHandler) this.target;
                View view = clickHandler.topView;
                if (view != null) {
                    view.setVisibility(clickHandler.visible ? 0 : 4);
                }
                View bottomView = clickHandler.bottomView;
                if (bottomView != null) {
                    int dimensionPixelSize = clickHandler.context.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // When the controls are shown the margin is 0; when hidden it takes the
                        // progress bottom margin.
                        marginLayoutParams.bottomMargin = clickHandler.visible ? 0 : dimensionPixelSize;
                        bottomView.setLayoutParams(marginLayoutParams);
                    }
                    if (bottomView instanceof DefaultTimeBar) {
                        DefaultTimeBar progressBar = (DefaultTimeBar) bottomView;
                        if (clickHandler.visible) {
                            ValueAnimator valueAnimator = progressBar.scrubberScalingAnimator;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            progressBar.scrubberPaddingDisabled = true;
                            progressBar.scrubberScale = 0.0f;
                            progressBar.invalidate(progressBar.seekBounds);
                        } else {
                            int state = clickHandler.state;
                            // State 1 hides the scrubber, state 3 leaves it as it is, and every
                            // other state shows it at full scale.
                            if (state == 1) {
                                ValueAnimator hideAnimator = progressBar.scrubberScalingAnimator;
                                if (hideAnimator.isStarted()) {
                                    hideAnimator.cancel();
                                }
                                progressBar.scrubberPaddingDisabled = false;
                                progressBar.scrubberScale = 0.0f;
                                progressBar.invalidate(progressBar.seekBounds);
                            } else if (state != 3) {
                                ValueAnimator showAnimator = progressBar.scrubberScalingAnimator;
                                if (showAnimator.isStarted()) {
                                    showAnimator.cancel();
                                }
                                progressBar.scrubberPaddingDisabled = false;
                                progressBar.scrubberScale = 1.0f;
                                progressBar.invalidate(progressBar.seekBounds);
                            }
                        }
                    }
                }
                Iterator<View> it = clickHandler.views.iterator();
                while (it.hasNext()) {
                    View next = it.next();
                    // While visible, excluded views are hidden (4) and all others are shown; while
                    // hidden, every view is shown.
                    next.setVisibility((!clickHandler.visible || !ClickHandler.isExcluded(next)) ? 0 : 4);
                }
                return;
    // from androidx/activity/SwitchRunnable.java

import drm.SessionEventListener;
import executor.TaskQueue;
import messagingutil.Operation;
import playback.SourceList;
import runtime.Intrinsics;
import source.MediaSourceRef;
import tasks.CompletionSource;
            case 0:
                ComponentActivity activity = (ComponentActivity) target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
                DispatcherObserver observer = new DispatcherObserver(activity, dispatcher);
                activity.lifecycleRegistry.addObserver(observer);
                return;
            case 1:
                TaskQueue.SerialExecutor executor = (TaskQueue.SerialExecutor) target;
                Runnable runnable = (Runnable) payload;
                executor.getClass();
                try {
                    runnable.run();
                } finally {
                    // scheduleNext runs in finally so the serial queue keeps moving even when the
                    // task throws.
                    executor.scheduleNext();
                }
                return;
            case 2:
                SourceList.ForwardingListener forwardingListener = (SourceList.ForwardingListener) target;
                Pair pair = (Pair) payload;
                forwardingListener.this$0.eventListener.notifyEvent((Integer) pair.first, (MediaSourceRef.PeriodId) pair.second);
                return;
            case 3:
                SessionEventListener.Dispatcher eventDispatcher = (SessionEventListener.Dispatcher) target;
                ((SessionEventListener) payload).onSessionEvent(eventDispatcher.windowIndex, eventDispatcher.periodId);
                return;
            case 5:
                Operation operation = (Operation) target;
                CompletionSource completionSource = (CompletionSource) payload;
                operation.getClass();
                try {
                    completionSource.setResult(operation.perform());
                } catch (Exception e) {
                    // A failure completes the task with its exception and does not rethrow.
                    completionSource.task.setException(e);
                }
                return;
    // from androidx/activity/ActivityHelpers.java
    public static HashMap singletonMap(Class cls, Provider provider) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, provider);
        return hashMap;
    }

    // from app/listeners/ActionListener.java
    }

    /**
     * Runs inside a database transaction given by the store; it clears dropped-event counts and
     * stamps the upload time from the store's clock.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The time is concatenated as a number into the SQL, so it must stay a numeric millisecond
        // value.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.wallClock.getTime()).execute();
        return null;
    }

    /**
     * Runs under the synchronization guard; each active context loaded from the store is scheduled
     * again with attempt number 1.
     */
    @Override
    public Object execute() {
        WorkInitializer initializer = (WorkInitializer) this.target;
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
            case 6:
                // Releases the wake lock held for this intent once the task finishes, whatever its
                // outcome.
                WakeLockHolder.completeWakefulIntent((Intent) this.target);
                return;
    // from app/listeners/ResultListener.java
    }

    /**
     * Queues a subscribe operation ("S") for the stored topic, then starts syncing if not already
     * running, and returns the queued task.
     */
    @Override
    public TaskImpl then(Object obj) {
        String topic = (String) this.target;
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        TaskImpl task = subscriber.scheduleTopicOperation(new TopicOperation("S", topic));
        subscriber.startTopicsSyncIfNecessary();
        return task;

    /**
     * Derives frame timing from the display; an 80% offset of a 60 Hz vsync, 16,666,666 ns, gives
     * 13,333,333 ns.
     */
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper releaseHelper = (VideoFrameReleaseHelper) this.target;
        long offset;
        if (display != null) {
            float refreshRate = display.getRefreshRate();
            releaseHelper.vsyncDurationNs = (long) (1.0E9d / refreshRate);
            offset = releaseHelper.vsyncDurationNs * 80 / 100;
        } else {
            Log2.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // This value, one above Long.MIN_VALUE, marks both timings as unknown when no display
            // is available.
            offset = -9223372036854775807L;
            releaseHelper.vsyncDurationNs = -9223372036854775807L;
        }
        releaseHelper.vsyncOffsetNs = offset;
    }
    // from app/callbacks2/CallbackDispatcher.java
import androidx.appcompat.app.AlertController;

import app.callbacks.Resource;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
    /**
     * Maps a time in microseconds to a sample index. Multiplying before dividing keeps precision:
     * 2,000,000 µs at 44,100 Hz gives sample 88,200. The result is clamped to 0..totalSamples-1,
     * so negative times and times past the end both land on a valid sample.
     */
        }
    }
    @Override
    public final Object apply(Object cursor) {
        Map sliceIds = (Map) target;
        Cursor cursor1 = (Cursor) cursor;
        MetricsSnapshot returnNoSlicesMetrics = SqlStore.defaultMetrics;
        while (cursor1.moveToNext()) {
            long windowStartTime = cursor1.getLong(0);
            Set slices = (Set) sliceIds.get(Long.valueOf(windowStartTime));
            // A set is created the first time a key appears, so later rows with the same key add
            // to it.
            if (slices == null) {
                slices = new HashSet();
                sliceIds.put(Long.valueOf(windowStartTime), slices);
            }
            slices.add(new SqlStore.MetadataEntry(cursor1.getString(1), cursor1.getString(2)));
        }
        return null;
    }
    @Override
    public final Object release() {
        ((UploadScheduler) target).metricsStore.reset();

        return null;
    }

    @Override
    public final void onBind(Object object) {
        switch (kind) {
            case 0:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
                PlayerApi.Listener listener = (PlayerApi.Listener) object;

                boolean isLoading = snapshot.loading;
                // Both the older and the newer loading callbacks are sent, so listeners that
                // implement either are notified.
                listener.onLoadingChanged();
                listener.onIsLoadingChanged(snapshot.loading);
                break;
            case 1:

                ((PlayerApi.Listener) object).onMediaItemChanged((MediaEntry) target);

                break;

            case 2:

                ((PlayerApi.Listener) object).onTracksChanged((TrackSet) target);

                break;

            // Any other kind binds nothing.
            default:
                Resource resource = (Resource) object;

                break;
    // from app/callbacks/ResponseHandler.java

    @Override
    public Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        EventContext eventContext = (EventContext) this.target1;
        Long contextId = EventStore.findContextId((SQLiteDatabase) obj, eventContext);
        // Returns false when the context has no stored id, without running the query.
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // Returns true when at least one event row references the context id; LIMIT 1 stops the
        // scan at the first match.
        return (Boolean) EventStore.readCursor(store.getDatabase()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                new IndexedFunction(15));
    }

    @Override
    public Object resolveResult(TaskResult task) {
        Context context = (Context) this.target;
        Intent intent = (Intent) this.target1;
        Object lock = MessageProcessor.LOCK;
        // The service is bound only when the platform check passes and the result code is 402;
        // otherwise the original task is returned unchanged.
        return (Versions.isSupported() && ((Integer) task.getResult()).intValue() == 402) ? MessageProcessor.bindToService(context, intent).continueWith(new TaskExecutor(2), new IndexedFunction(17)) : task;
    }
    // from app/click/ClickDispatcher.java
            case 0: { // player controls
                c_2.a((c_2) target);
                break;
            }
            case 1: { // player settings list item
                c_2.f_2 holder = (c_2.f_2) target;
                int position = holder.c();
                c_2 controls = holder.this$0;
                View anchor = controls.O;
                RecyclerView.Adapter adapter;
                if (position == 0) {
                    anchor.getClass(); // null check
                    adapter = controls.v;
                } else if (position == 1) {
                    anchor.getClass(); // null check
                    adapter = controls.x;
                } else {
                    controls.z.dismiss();
                    break;
                }
                controls.e(adapter, anchor);
                break;
            }
    // from app/click/ClickDispatcher2.java
      case 0: {
        ClickHandler.handleClick((ClickHandler)target, view);
        break;
      }
    // from app/click/SwitchClickListener.java
            case 0: {
                c_2.a((c_2) target);
                return;
            }
            case 1: {
                // The target here is the inner c_2.i_2 object; the outer c_2 is reached through
                // its this$0$ reference.
                c_2 trackSelectionView = ((c_2.i_2) target).this$0$;
                if (trackSelectionView.w0 != null) {
                    // Command 29 must be available before the track parameters are touched;
                    // otherwise the click does nothing and the dialog stays open.
                    if (!trackSelectionView.w0.isCommandAvailable(29)) return;
                    TrackParams trackParams = trackSelectionView.w0.getTrackParams();
                    // Clears overrides of type 3 and the text selection flags in one rebuilt
                    // parameter set, then dismisses z only after the new parameters are applied.
                    trackSelectionView.w0.setTrackParams(trackParams.buildUpon().clearOverridesOfType(3).clearTextSelectionFlags().build());
                    trackSelectionView.z.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                ClickHandler.handleClick((ClickHandler) target, view);
                return;
            }
    // from app/click/MultiClickListener.java
            case 0:
                // Kind 0 expects the inner listener object and reaches its enclosing control view
                // through the outer-instance field.
                androidx.media3.ui.c_2 controlView = ((androidx.media3.ui.c_2.a_2) target).this$0$;
                PlaybackController player = controlView.w0;
                // With no player attached there is nothing to change, so the click is ignored.
                if(player == null) {
                    return;
                }

                // The track change is only attempted when the player reports support for command
                // 29. Otherwise the menu stays open and nothing changes.
                if(!player.supportsCommand(29)) {
                    return;
                }

                TrackSettings trackSettings = controlView.w0.getTrackSettings();
                // Overrides for track type 1 are cleared and that type is reset, so the player
                // returns to automatic choice for that type.
                controlView.w0.setTrackSettings(trackSettings.toBuilder().clearOverrides(1).resetTrackType(1).build());
                // Slot 1 of the settings labels is updated to show the automatic choice, so the
                // menu text matches the new player state.
                controlView.u.t[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                // The popup is dismissed only after the settings and label are updated, so it
                // never closes on a stale state.
                controlView.z.dismiss();
                return;
    // from app/click/ItemClickListener.java
            case 0:
                androidx.media3.ui.c_2.d_2 trackAdapter = (androidx.media3.ui.c_2.d_2) adapter;
                androidx.media3.ui.c_2 controlView = trackAdapter.this$0;
                // Picking the row that is already selected only closes the popup, without
                // reapplying the same choice.
                if(position != trackAdapter.u) {
                    androidx.media3.ui.c_2.b(controlView, trackAdapter.t[position]);
                }

                // The popup closes in both cases.
                controlView.z.dismiss();
                return;
}
