/*
 * Robolectric tests of the guide screens built from the asset folders: the category list, one
 * category's guide list, the full guide list and the page view. They check the row texts and the
 * extras of the intent each tap would start. Through ShadowAssetList they also check that as many
 * asset streams close as were opened while a list was built.
 */
package com.barastudio.bukuyasindantahlil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ShadowAssetList;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * Idles the looper first, so pending fragment commits and the RecyclerView layout have run and
     * the rows exist.
     */
    static RecyclerView list(android.app.Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(id);
        return list;
    }

    static String text(RecyclerView list, int row, int id) {
        // Reads a laid-out row by its child position, so the row must be on screen; getChildAt
        // gives null otherwise.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Takes the next intent given to startActivity; each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void categoriesListAssetFoldersAndThumbnailOpensThatCategory() {
        // The count is taken before and compared after, so a stream left open by the thumbnails
        // would raise it.
        int openAssets = ShadowAssetList.openAssets.size();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = list(activity, R.id.rvCategory);
        assertEquals("thumbnail streams closed", openAssets, ShadowAssetList.openAssets.size());

        // The test assets are expected to hold two category folders, and row 1 is Surah.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Surah", text(list, 1, R.id.tvCategory));

        // The thumbnail, not the whole row, is the tap target on this screen.
        list.getChildAt(1).findViewById(R.id.ivThumb).performClick();
        Intent intent = nextStarted();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Surah", intent.getStringExtra("category"));
        // The newest log entry carries the tag that the ad request logs, so the tap also asked for
        // an ad.
        assertEquals("StartAppAd", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).tag);
    }

    @Test
    public void listActivityShowsOnlyItsCategoryAndRowOpensGuide() {
        // Starts ListActivity the way the category tap does, with only the category extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("category", "Doa");
        int openAssets = ShadowAssetList.openAssets.size();
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, start).setup().get();
        RecyclerView list = list(activity, R.id.rvList);
        assertEquals("thumbnail streams closed", openAssets, ShadowAssetList.openAssets.size());

        assertEquals("Doa", activity.getTitle());
        // Only the two Doa guides are listed, while the guides button lists four in all.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Doa Tahlil", text(list, 1, R.id.tvTitle));

        list.getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The path joins the folder, the category and the title plus .html, and DetailActivity
        // appends it to its asset file URL.
        assertEquals("category/Doa/Doa Tahlil.html", intent.getStringExtra("path"));
    }

    @Test
    public void guidesButtonListsEveryGuideAndRowOpensIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnGuide).performClick();
        RecyclerView list = list(activity, R.id.rvList);

        // All four guides across both categories are listed, and row 3 comes from Surah.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Yasin", text(list, 3, R.id.tvTitle));
        assertEquals("Surah", text(list, 3, R.id.tvCategory));

        list.getChildAt(3).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Yasin", intent.getStringExtra("title"));
        assertEquals("category/Surah/Yasin.html", intent.getStringExtra("path"));
    }

    @Test
    public void detailActivityLoadsThePageUnderItsTitle() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("title", "Yasin").putExtra("path", "category/Surah/Yasin.html");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, start).setup().get();
        // DetailActivity sets the WebView itself as its content, so the WebView is the content
        // frame's first child.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals("Yasin", activity.getTitle());
        assertEquals("file:///android_asset/category/Surah/Yasin.html", shadowOf(webView).getLastLoadedUrl());
    }
}
