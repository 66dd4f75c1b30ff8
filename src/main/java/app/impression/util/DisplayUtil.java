/*
 * Helpers that turn view measures into JSON. Pixels become dp through the system display density.
 * An id, an obstruction list or a child view is added to a JSON object under a fixed key, and any
 * JSONException is printed, not thrown.
 */
package app.impression.util;

import android.content.res.Resources;
import android.view.WindowManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayUtil {

    // gives the real display size; null until a caller sets it
    public static WindowManager windowManager = null;

    public static float pxToDp(int px) {
        // Example: 300 px at a system density of 2.0 gives 150.0 dp. The density is that of the
        // system resources, not of an activity.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** The child joins the array of the parent's child views. */
    public static void mergeJson(JSONObject parent, JSONObject child) {
        try {
            JSONArray children = parent.optJSONArray("childViews");
            // The array is created with the first child, so a view without children has no
            // childViews key at all.
            if (children == null) parent.put("childViews", children = new JSONArray());
            children.put(child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addStringTag(JSONObject json, String id) {
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addListTag(JSONObject json, List<Integer> list) {
        try {
            json.put("obstructions", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
