/*
 * Shows a row of filter thumbnails and marks the one whose position equals the static
 * selectedFilter with an overlay. Glide loads each thumbnail from an Integer resource id in the
 * list. A tap stores the position in selectedFilter, reports it to the listener given to the
 * constructor, then rebinds every row so the old marker disappears and the new one shows.
 * setIntPos moves the marker from outside the adapter in the same way.
 */
package app.zaldezo.face_beauty_app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.R;
import app.zaldezo.face_beauty_app.Utils.HelperResizer;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    private Context context;
    private List<Integer> filterImageList;
    int height;
    /**
     * Static, so every FilterAdapter instance shares one selection; it starts at 0, so the first
     * thumbnail is marked until something changes it.
     */
    public static int selectedFilter;

    /**
     * Returns the same string whatever position is passed.
     */
    public static String filterName(int position) {

        return "filter";
    }

    /**
     * Returns the same colour resource id for any input.
     */
    public int filterTypeToColor(int i) {
        return R.color.black_new;
    }

    public interface onFilterListener {
        void onFilterClick(int position);
    }

    public onFilterListener onFilterListener;

    public FilterAdapter(Context context, List<Integer> filterArray, int width, int height, onFilterListener listener) {
        this.context = context;
        filterImageList = filterArray;
        this.height = height;
        onFilterListener = listener;
    }

    /**
     * The full notifyDataSetChanged is what clears the marker on the previously selected row;
     * notifyItemChanged alone would only redraw the new one.
     */
    public void setIntPos(int filtertypeint){
        selectedFilter = filtertypeint;
        notifyItemChanged(filtertypeint);
        notifyDataSetChanged();
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        FilterHolder viewHolder = new FilterHolder(view);
        // getheightandwidth is called before the setSize calls, the same order each adapter here
        // uses.
        HelperResizer.getheightandwidth(context);
        viewHolder.thumbImage = view.findViewById(R.id.filter_thumb_image);
        HelperResizer.setSize(viewHolder.thumbImage, 95, 95, true);
        viewHolder.thumbImage.setCornerRadius(14);
        viewHolder.filterRoot = view.findViewById(R.id.filter_root);
        viewHolder.thumbSelected = view.findViewById(R.id.filter_thumb_selected);
        viewHolder.imageViewDone = view.findViewById(R.id.filter_thumb_selected_icon);
        HelperResizer.setSize(viewHolder.imageViewDone, 100, 100, true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, final int position) {
        // Any exception while binding is caught and ignored, leaving the row as far as binding
        // got.
        try {
            Glide.with(context).load(filterImageList.get(position)).into(holder.thumbImage);
            // The marker shows only on the row equal to selectedFilter, e.g. with selectedFilter 2
            // only position 2 gets it.
            if (position == selectedFilter)
                holder.thumbSelected.setVisibility(View.VISIBLE);
            else holder.thumbSelected.setVisibility(View.GONE);
            holder.filterRoot.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The position is the one captured at bind time, and it is stored before the
                    // callback so the listener sees the new selection.
                    selectedFilter = position;
                    onFilterListener.onFilterClick(position);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (filterImageList == null)
            return 0;
        else
            return filterImageList.size();
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        RoundedImageView thumbImage;
        FrameLayout thumbSelected,filterRoot;
        ImageView imageViewDone;

        public FilterHolder(View itemView) {
            super(itemView);
        }
    }
}
