/*
 * Builds the guide list from assets: for each category folder, every file in category/<name>
 * becomes a GuideItem with a thumbnail from thumb/<name>. When the fragment has arguments it loads
 * only the one category named in them, otherwise every category. Titles are the file names without
 * the .html suffix, while the full asset path is kept for the detail screen.
 */
package app.fragment;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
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

import app.adapter.GuideAdapter;
import app.model.GuideItem;

public class GuideListFragment extends Fragment {

    public RecyclerView recyclerView;
    public List<GuideItem> guides;
    public GuideAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.rvList);
        guides = new ArrayList<>();
        adapter = new GuideAdapter(guides, requireContext());

        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Loadup resources from /assets
        try {
            AssetManager assetManager = requireContext().getAssets();
            String[] categories = assetManager.list("category");
            // ListActivity hands one category as an argument; the main screen lists them all.
            if (getArguments() != null) categories = new String[]{getArguments().getString("category")};

            for (int i=0; i<categories.length; i++) {
                String[] guides = assetManager.list("category/"+categories[i]);
                // Guides and thumbnails are paired by index, so thumb/<name> must list at least as
                // many files as category/<name>, in matching order. The first thumbnail is also
                // the one CategoryFragment shows for the category.
                String[] thumbs = assetManager.list("thumb/"+categories[i]);

                for (int j=0; j<guides.length; j++) {
                    String path = "category/"+categories[i]+"/"+guides[j];
                    Log.d("JATILOG", "Title = "+guides[j]+"Guide path = "+path);
                    Bitmap thumb;
                    try (InputStream stream = assetManager.open("thumb/"+categories[i]+"/"+thumbs[j])) {
                        thumb = BitmapFactory.decodeStream(stream);
                    }

                    // For example, category "a" with file "intro.html" gives the title "intro" and
                    // the path "category/a/intro.html".
                    GuideItem guide = new GuideItem(categories[i], guides[j].replaceAll(".html", ""), path, thumb);

                    GuideListFragment.this.guides.add(guide);
					adapter.notifyDataSetChanged();
				}
            }
        } catch (IOException e) {
            // An IOException ends the whole load; guides added before it stay listed.
            e.printStackTrace();
        }

        return v;
    }
}
