package app.impression;

import android.view.View;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The registered views, and what each tick gathers from them. The tracker reads the per-tick
 * fields and clears them after each tick.
 */
public class ViewState {

    // registered: the views tracked under an id, and the obstruction views with their numbers
    public HashMap<View, String> trackedViews = new HashMap<>();
    public HashMap<View, List<Integer>> obstructionViews = new HashMap<>();

    // per tick
    public HashMap<View, String> idByView = new HashMap<>();
    public HashMap<View, List<Integer>> obstructionsByView = new HashMap<>();
    public HashSet<View> parentViews = new HashSet<>();
    public HashSet<String> trackedIds = new HashSet<>();
    public HashSet<String> pendingIds = new HashSet<>();
    public boolean taggedViewFound;

    /**
     * A shown registered view and its ancestors become parent views, so that the walk reaches it;
     * the id of one that is not shown is pending.
     */
    public void prepare() {
        for (Map.Entry<View, String> entry : trackedViews.entrySet()) {
            View view = entry.getKey();
            if (!CommonUtils.shouldTrack(view)) {
                pendingIds.add(entry.getValue());
                continue;
            }
            idByView.put(view, entry.getValue());
            trackedIds.add(entry.getValue());
            for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
                parentViews.add((View) parent);
            }
        }
        // copies, as the tracker sorts and removes them
        for (Map.Entry<View, List<Integer>> entry : obstructionViews.entrySet()) {
            obstructionsByView.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public HashSet<String> getPendingIds() {
        return pendingIds;
    }

    public HashSet<String> getTrackedIds() {
        return trackedIds;
    }
}
