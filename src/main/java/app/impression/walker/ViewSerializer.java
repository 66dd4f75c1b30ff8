/*
 * Walks and measures views for the impression tracker. toJson gives one view, or the whole screen,
 * as x, y, width and height in dp. walkChildren hands each view on to a listener, starting from
 * the tick's top-level parent views in ViewState when no root is given.
 */
package app.impression.walker;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import app.impression.ImpressionTracker;
import app.impression.util.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewSerializer implements ViewTreeWalker {

    /** The view's on-screen x, y, width and height in dp; a null view stands for the screen. */
    @Override
    public JSONObject toJson(View view) {
        // The location stays 0,0 when the view is null, so the screen is placed at the origin.
        int[] location = new int[2];
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (view != null) {
            view.getLocationOnScreen(location);
            width = view.getWidth();
            height = view.getHeight();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("x", DisplayUtil.pxToDp(location[0]));
            json.put("y", DisplayUtil.pxToDp(location[1]));
            json.put("width", DisplayUtil.pxToDp(width));
            json.put("height", DisplayUtil.pxToDp(height));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void walkChildren(View root, JSONObject json, ViewAnalysisListener listener, boolean isParentView) {
        if (root == null) {
            for (View view : ImpressionTracker.instance.viewState.parentViews) {
                // Only parent views with no View parent start a walk, so each tree is entered
                // once, from its top. This reads the shared tracker instance, so the tick's
                // ViewState must already be prepared.
                if (!(view.getParent() instanceof View)) listener.trackView(view, this, json);
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // A view that is not a ViewGroup has no children, so the walk goes no further below
            // it.
            for (int i = 0; i < group.getChildCount(); i++) listener.trackView(group.getChildAt(i), this, json);
        }
    }
}
