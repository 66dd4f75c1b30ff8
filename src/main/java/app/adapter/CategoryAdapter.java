/*
 * Shows a list of CategoryItem entries as rows with a thumbnail and a name, using one view type
 * inflated from item_category. The list is kept by reference, so entries the owning fragment adds
 * later appear once it calls a notify method. The context stored here is the one
 * CategoryClickListener uses to open the next screen.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.barastudio.bukuyasindantahlil.R;

import java.util.List;

import app.model.CategoryItem;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<CategoryItem> categories;

    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CategoryHolder.
        CategoryHolder holder = (CategoryHolder) viewHolder;
        final CategoryItem category = categories.get(position);

        holder.thumbView.setImageDrawable(category.thumb);
        holder.nameView.setText(category.name);

        // A new listener is set on each bind because holders are recycled. It reads the name from
        // the holder at click time, so it sends whichever category is bound to the row at that
        // moment.
        holder.thumbView.setOnClickListener(new CategoryClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryHolder(view);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView nameView;

        public CategoryHolder(View itemView) {
            super(itemView);

            thumbView = (ImageView)itemView.findViewById(R.id.ivThumb);
            nameView = (TextView)itemView.findViewById(R.id.tvCategory);
        }
    }
}
