/*
 * Opens ListActivity for the tapped category, passing the category name under the "category" key,
 * then asks StartAppAd to show an ad.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.barastudio.bukuyasindantahlil.ListActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryHolder holder;

    public CategoryClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ListActivity.class);
        // The name comes from the row's text view, so it matches what the user sees.
        intent.putExtra("category", holder.nameView.getText().toString());
        adapter.context.startActivity(intent);

        StartAppAd.showAd(adapter.context);
    }
}
