/*
 * Robolectric tests of the impression tracker through its shared instance. The layout holds four
 * equal views: two are registered under ids (one of them gone) and one is an obstruction. The main
 * looper then runs for 200 ms of ticks. The tests check the JSON stored by the dispatcher and the
 * listener's calls.
 */
package app.impression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImpressionTrackerTest {

    /**
     * Replaces the shared instance, which ViewSerializer reads, so each test works on a fresh
     * tracker.
     */
    ImpressionTracker tracker = ImpressionTracker.instance = new ImpressionTracker();
    View before, banner, after, hidden;
    int ticks, lastCount;

    @Before
    public void registerViews() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout layout = new LinearLayout(activity);
        before = new View(activity);
        banner = new View(activity);
        after = new View(activity);
        hidden = new View(activity);
        hidden.setVisibility(View.GONE);
        // Each view is 100 by 50 px and is added in order, so before comes ahead of banner and
        // after follows it.
        for (View view : new View[]{before, banner, after, hidden}) layout.addView(view, 100, 50);
        activity.setContentView(layout);

        tracker.viewState.trackedViews.put(banner, "banner");
        tracker.viewState.trackedViews.put(hidden, "hidden");
        // The numbers are given as 3,1, while the published array is expected as [1,3].
        tracker.viewState.obstructionViews.put(after, Arrays.asList(3, 1));
        tracker.listeners.add((eventCount, period) -> { ticks++; lastCount = eventCount; });
        tracker.start();
        // These 200 ms of looper time yield two ticks, as the first test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @After
    public void stop() {
        tracker.stop();
    }

    /** The childViews array that holds the view published under id, or null. */
    static JSONArray siblingsOf(JSONObject json, String id) {
        JSONArray children = json.optJSONArray("childViews");
        for (int i = 0; children != null && i < children.length(); i++) {
            // Each child is checked, then its subtree, before the next child, so the first match
            // in pre-order wins.
            if (id.equals(children.optJSONObject(i).optString("id"))) return children;
            JSONArray found = siblingsOf(children.optJSONObject(i), id);
            if (found != null) return found;
        }
        return null;
    }

    static int countViews(JSONObject json) {
        JSONArray children = json.optJSONArray("childViews");
        int count = 0;
        // Counts every descendant but not the root: a root with two children that have one child
        // each gives 4.
        for (int i = 0; children != null && i < children.length(); i++) count += 1 + countViews(children.optJSONObject(i));
        return count;
    }

    @Test
    public void tickPublishesRegisteredViewAndTellsListenerTheCount() {
        JSONObject state = tracker.dispatcher.states.get("banner");

        assertEquals(2, ticks);
        // The 100 px width is expected back as 100, so the test assumes a display density of 1.
        assertEquals(100, siblingsOf(state, "banner").optJSONObject(0).optDouble("width"), 0);
        // The listener's count equals the number of views in banner's published tree.
        assertEquals(countViews(state), lastCount);
    }

    @Test
    public void viewBeforeIsSkippedAndViewAfterIsObstructionWithSortedNumbers() throws Exception {
        JSONArray siblings = siblingsOf(tracker.dispatcher.states.get("banner"), "banner");

        // Only banner and after are siblings here: the view before banner is left out, and the
        // view after it is kept as an obstruction.
        assertEquals(2, siblings.length());
        assertEquals("[1,3]", siblings.getJSONObject(1).getJSONArray("obstructions").toString());
    }

    @Test
    public void hiddenViewIsPendingAndUntrackedIdGetsEmptyState() {
        JSONObject pending = tracker.dispatcher.states.get("hidden");
        // The pending id's state has four keys and no childViews.
        assertFalse(pending.has("childViews"));
        assertEquals(4, pending.length());

        // Once banner is unregistered, the next ticks overwrite its last state with an empty
        // object of length 0.
        tracker.viewState.trackedViews.remove(banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, tracker.dispatcher.states.get("banner").length());
    }

    @Test
    public void stopEndsTheTicks() {
        tracker.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Still two, so no tick ran during the further second of looper time.
        assertEquals(2, ticks);
    }
}
