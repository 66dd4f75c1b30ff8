/*
 * Maps each id to the JSON it was last published with, where a second publish overwrites the
 * first, and publishEmpty gives every id already known an empty object.
 */
package app.impression;

import java.util.HashMap;

import org.json.JSONObject;

/** Keeps the last state published for each id. */
public class TaskDispatcher {

    public HandlerExecutor queue;
    public HashMap<String, JSONObject> states = new HashMap<>();

    public TaskDispatcher(HandlerExecutor queue) {
        this.queue = queue;
    }

    public void publish(String id, JSONObject json) {
        states.put(id, json);
    }

    public void publishEmpty() {
        for (String id : states.keySet()) publish(id, new JSONObject());
    }
}
