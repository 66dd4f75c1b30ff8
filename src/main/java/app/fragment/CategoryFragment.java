/*
 * Builds the category list screen from the app's assets: every entry under the "category" asset
 * folder becomes one row, with its thumbnail taken from the matching folder under "thumb". Loading
 * runs synchronously inside onCreateView, after the adapter is attached, so each added item is
 * followed by a notify call.
 */
package app.fragment;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.barastudio.bukuyasindantahlil.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.adapter.CategoryAdapter;
import app.model.CategoryItem;

public class CategoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public List<CategoryItem> categories;
    public CategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);

        categories = new ArrayList<>();
        adapter = new CategoryAdapter(requireContext(), categories);

        recyclerView = (RecyclerView) v.findViewById(R.id.rvCategory);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Loadup resources from /assets
        try {
            AssetManager assetManager = requireContext().getAssets();
            // This local array shadows the field of the same name, which is why the add below goes
            // through CategoryFragment.this.
            String[] categories = assetManager.list("category");

            for (int i=0; i<categories.length; i++) {
                String[] thumbs = assetManager.list("thumb/"+categories[i]);

                Drawable thumb;
                // The first file listed in thumb/<category> serves as the category icon. An empty
                // thumb folder makes thumbs[0] throw ArrayIndexOutOfBoundsException, which the
                // IOException handler does not catch.
                try (InputStream stream = assetManager.open("thumb/"+categories[i]+"/"+thumbs[0])) {
                    thumb = Drawable.createFromStream(stream, null);
                }

                CategoryItem category = new CategoryItem(categories[i], thumb);
                CategoryFragment.this.categories.add(category);
				adapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            // An IOException ends the loop, but categories added before it stay in the list.
            e.printStackTrace();
        }

        return v;
    }
}
