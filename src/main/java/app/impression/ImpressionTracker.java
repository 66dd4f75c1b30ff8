/*
 * Samples view visibility on the main thread in repeated ticks and hands the results to a
 * TaskDispatcher as JSON. start() posts one tick at once and then a runnable that reposts itself.
 * Each tick prepares the shared ViewState and enqueues a pending-id task and a tracked-id task
 * when those id sets are non-empty, or publishes an empty result when no ids are tracked. It then
 * clears the state and reports the event count and tick duration to TickListeners. trackView is
 * the per-view step of a walk: it sorts each view into parent, obstruction or underlying, then
 * either tags the view with its id or descends into its children.
 */
package app.impression;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.impression.util.DisplayUtil;
import app.impression.walker.ViewDataCollector;
import app.impression.walker.ViewSerializer;
import app.impression.walker.ViewTreeWalker;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionTracker implements ViewTreeWalker.ViewAnalysisListener {

    /**
     * Created eagerly; the static runnables reach all state through this one instance.
     */
    public static ImpressionTracker instance = new ImpressionTracker();
    // the number of views tracked during the current tick
    public int eventCount;

    /**
     * One tick. It runs on the main looper because trackingHandler is built on it.
     */
    public static final Runnable trackRunnable = new Runnable() {
        @Override
        public void run() {
            // reset variables for next analysis
            instance.eventCount = 0;

            instance.startTime = CommonUtils.now();

            instance.viewState.prepare();
            double viewSendStarted = CommonUtils.now();
            ViewDataCollector collector = instance.dataCollector;
            ViewSerializer serializer = collector.serializer;
            // Both tasks receive the same viewSendStarted time, taken right after prepare().
            if (instance.viewState.getPendingIds().size() > 0) {
                JSONObject rootJSON = serializer.toJson(null);
                TaskDispatcher dispatcher = instance.dispatcher;
                HashSet<String> pendingIds = instance.viewState.getPendingIds();
                dispatcher.queue.enqueue(new PendingIdsTask(dispatcher, pendingIds, rootJSON, viewSendStarted));
            }
            // Tracked ids alone decide between a full layout walk and publishEmpty; the pending-id
            // branch above does not affect this choice.
            if (instance.viewState.getTrackedIds().size() > 0) {
                JSONObject parentJSON = serializer.toJson(null);
                // The walk starts from a null root treated as a parent view, with this tracker
                // passed as the walker's listener.
                instance.trackViewPlacement(null, serializer, parentJSON, ViewPlacement.PARENT_VIEW);
                float rootViewWidth = 0;
                float rootViewHeight = 0;
                // real display size converted from pixels
                if (DisplayUtil.windowManager != null) {
                    Point size = new Point(0, 0);
                    DisplayUtil.windowManager.getDefaultDisplay().getRealSize(size);
                    rootViewWidth = DisplayUtil.pxToDp(size.x);
                    rootViewHeight = DisplayUtil.pxToDp(size.y);

                }
                try {
                    parentJSON.put("width", rootViewWidth);
                    parentJSON.put("height", rootViewHeight);
                } catch (JSONException e) {
                    // JSONObject.put rejects NaN and infinite numbers. When that happens the tick
                    // logs the error and still enqueues the task.
                    e.printStackTrace();
                }
                TaskDispatcher dispatcher = instance.dispatcher;
                HashSet<String> trackedIds = instance.viewState.getTrackedIds();
                dispatcher.queue.enqueue(new TrackedIdsTask(dispatcher, trackedIds, parentJSON, viewSendStarted));
            } else
                instance.dispatcher.publishEmpty();
            // now clear the state for the next tick
            ViewState viewState = instance.viewState;
            viewState.idByView.clear();
            viewState.obstructionsByView.clear();
            viewState.parentViews.clear();
            viewState.trackedIds.clear();
            viewState.pendingIds.clear();
            // trackView classifies views after the first tagged one as obstructions, so a leftover
            // true would make the next tick treat its first views as obstructions too.
            viewState.taggedViewFound = false;
            double endTime = CommonUtils.now();
            // The duration is the difference of two CommonUtils.now() readings, truncated to long.
            // It covers prepare, serializing and enqueueing.
            long frameDuration = (long) (endTime-instance.startTime);
            if (instance.listeners.size() > 0){
                for (TickListener listener : instance.listeners) listener.onTick(instance.eventCount, frameDuration);
            }
        }
    };
    /**
     * Reposts itself only while trackingHandler is set, so stop() ends the chain by removing the
     * pending post and clearing the handler.
     */
    public static final Runnable rescheduleRunnable = new Runnable() {
        @Override
        public void run() {
            // repeat the tick every 200 ms while tracking is started
            if (trackingHandler != null) {
                trackingHandler.post(trackRunnable);
                trackingHandler.postDelayed(rescheduleRunnable, 200);
            }
        }
    };
    public double startTime;

    // posts the tracking ticks while tracking is started
    public static Handler trackingHandler = null;
    // handler on the main looper
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public List<TickListener> listeners = new ArrayList<>();

    // viewState is aggregated data from each 200ms tick
    public ViewState viewState = new ViewState();
    public ViewDataCollector dataCollector = new ViewDataCollector();
    public TaskDispatcher dispatcher = new TaskDispatcher(new HandlerExecutor());

    /**
     * A view in parentViews is always PARENT_VIEW. Before any tagged view is seen in this tick,
     * other views are UNDERLYING_VIEW and skipped; after one is seen, they are OBSTRUCTION_VIEW.
     */
    public void trackView(View root, ViewTreeWalker walker, JSONObject rootJSON) {
        if (!CommonUtils.shouldTrack(root)) return;
        ViewState viewState = this.viewState;
        final ViewPlacement placement = (viewState.parentViews.contains(root)) ? ViewPlacement.PARENT_VIEW :
                (viewState.taggedViewFound) ? ViewPlacement.OBSTRUCTION_VIEW : ViewPlacement.UNDERLYING_VIEW;
        // underlying views are skipped
        if (placement == ViewPlacement.UNDERLYING_VIEW) return;
        final JSONObject viewJSON = walker.toJson(root);
        DisplayUtil.mergeJson(rootJSON, viewJSON);
        boolean stop = false;
        // An id mapped to this view marks it as tagged. The id is removed so it is found once per
        // tick, the flag turns later views into obstructions, and the view's children are not
        // walked.
        String adID = (viewState.idByView.size() == 0) ? null : viewState.idByView.get(root);
        if (adID != null){
            viewState.idByView.remove(root);
            DisplayUtil.addStringTag(viewJSON, adID);
            viewState.taggedViewFound = true;
            stop = true;
        }

        // child views are walked only when the view carries no id
        if (!stop){
            // Obstruction values recorded for this view are removed and sorted ascending before
            // being attached; for example, [5, 2, 9] becomes [2, 5, 9].
            List<Integer> obstructions = (viewState.obstructionsByView.size() == 0) ? null : viewState.obstructionsByView.get(root);
            if (obstructions != null){
                viewState.obstructionsByView.remove(root);
                Collections.sort(obstructions);

            }
            if (obstructions != null) DisplayUtil.addListTag(viewJSON, obstructions);
            // Only untagged views recurse. The placement is kept so the walker knows whether the
            // children belong to a parent view.
            trackViewPlacement(root, walker, viewJSON, placement);
        }
        // accumulate total state events
        eventCount += 1;
    }

    /**
     * Removes only the pending reschedule; a tick already posted to the handler can still run
     * once.
     */
    public void stop() {
        if (trackingHandler != null) {
            trackingHandler.removeCallbacks(rescheduleRunnable);
            trackingHandler = null;
        }
    }

    /**
     * A second call while tracking does nothing, because a handler already exists.
     */
    public void start() {
        // start tracking view impressions every 200ms
        if (trackingHandler == null) {
            trackingHandler = new Handler(Looper.getMainLooper());
            trackingHandler.post(trackRunnable);
            trackingHandler.postDelayed(rescheduleRunnable, 200);
        }
    }

    /**
     * PARENT_VIEW becomes the walker's isParentView flag; every other placement walks with false.
     */
    public final void trackViewPlacement(View root, ViewTreeWalker walker, JSONObject rootJSON, ViewPlacement position) {
        boolean isParentView = position == ViewPlacement.PARENT_VIEW;
        walker.walkChildren(root, rootJSON, this, isParentView);

    }


    /**
     * Called after each tick with the number of views counted in it and the tick's duration.
     */
    public interface TickListener{
        void onTick(int eventCount, long period);
    }
}
