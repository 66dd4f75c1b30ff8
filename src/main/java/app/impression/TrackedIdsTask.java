package app.impression;

import java.util.HashSet;

import org.json.JSONObject;

/** Publishes the JSON of the tick's tracked views for each tracked id. */
public class TrackedIdsTask extends PendingIdsTask {

    public TrackedIdsTask(TaskDispatcher dispatcher, HashSet<String> ids, JSONObject json, double startTime) {
        super(dispatcher, ids, json, startTime);
    }
}
