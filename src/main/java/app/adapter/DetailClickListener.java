/*
 * Opens DetailActivity for one guide, passing its title and asset path as extras named "title" and
 * "path".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.barastudio.bukuyasindantahlil.DetailActivity;

import app.model.GuideItem;

public class DetailClickListener implements View.OnClickListener {

    public final GuideAdapter adapter;
    /**
     * Captured at bind time, so a recycled row gets a new listener holding its own item.
     */
    public final GuideItem guide;

    public DetailClickListener(GuideAdapter adapter, GuideItem guide) {
        this.adapter = adapter;
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DetailActivity.class);
        intent.putExtra("title", guide.title);
        intent.putExtra("path", guide.path);
        adapter.context.startActivity(intent);
    }
}
