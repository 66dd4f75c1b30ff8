package app.impression;

import java.util.HashSet;

import org.json.JSONObject;

/** Publishes json for each of the ids, copied as the tracker clears its set after queueing. */
public class PendingIdsTask implements Runnable {

    public TaskDispatcher dispatcher;
    public HashSet<String> ids;
    public JSONObject json;
    public double startTime;

    public PendingIdsTask(TaskDispatcher dispatcher, HashSet<String> ids, JSONObject json, double startTime) {
        this.dispatcher = dispatcher;
        this.ids = new HashSet<>(ids);
        this.json = json;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        for (String id : ids) dispatcher.publish(id, json);
    }
}
