/*
 * Shows GuideItem entries as rows inflated from item_list, each with a thumbnail bitmap, the title
 * from getTitle() and the category name. The list is kept by reference, so the owning fragment
 * fills it and calls a notify method for rows to appear. Tapping anywhere on the row layout opens
 * the guide's detail screen through DetailClickListener, which uses the context kept here.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.barastudio.bukuyasindantahlil.R;

import java.util.List;

import app.model.GuideItem;

public class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<GuideItem> guides;
    public Context context;

    /**
     * The list comes first and the context second, the reverse of CategoryAdapter's constructor.
     */
    public GuideAdapter(List<GuideItem> guides, Context context) {
        this.guides = guides;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return guides.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GuideHolder.
        GuideHolder holder = (GuideHolder) viewHolder;
        GuideItem guide = guides.get(position);

        holder.thumbView.setImageBitmap(guide.thumb);
        holder.titleView.setText(guide.getTitle());
        holder.categoryView.setText(guide.category);

        // The whole row layout takes the tap, not just the thumbnail as in the category list.
        holder.guideLayout.setOnClickListener(new DetailClickListener(this, guide));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new GuideHolder(view);
    }

    public class GuideHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView titleView;
        public TextView categoryView;
        public RelativeLayout guideLayout;

        public GuideHolder(View itemView) {
            super(itemView);

            thumbView = (ImageView)itemView.findViewById(R.id.ivThumb);
            titleView = (TextView)itemView.findViewById(R.id.tvTitle);
            categoryView = (TextView)itemView.findViewById(R.id.tvCategory);
            guideLayout = (RelativeLayout)itemView.findViewById(R.id.layoutGuide);
        }
    }
}
