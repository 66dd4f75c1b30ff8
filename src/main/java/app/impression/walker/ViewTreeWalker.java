package app.impression.walker;

import android.view.View;

import org.json.JSONObject;

public interface ViewTreeWalker {

    JSONObject toJson(View view);

    /** Hands each view under root (the tick's top-level parent views for a null root) to listener. */
    void walkChildren(View root, JSONObject json, ViewAnalysisListener listener, boolean isParentView);

    interface ViewAnalysisListener {
        void trackView(View root, ViewTreeWalker walker, JSONObject rootJSON);
    }
}
