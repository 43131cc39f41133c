/*
 * Adapts a list of Typefaces to a RecyclerView. onCreateViewHolder inflates each tile, finds its
 * views and sizes it once. onBindViewHolder applies the font for a position and wires the tap.
 * getItemCount reports the list length. The list and listener passed to the constructor are kept
 * as given and read at bind and tap time, so the list must already be filled when the grid lays
 * out.
 */
package app.zaldezo.face_beauty_app.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.R;
import app.zaldezo.face_beauty_app.Utils.HelperResizer;
import app.zaldezo.face_beauty_app.Utils.TextAdapterListener;

import java.util.List;

/**
 * Font tiles: each shows a sample in its font, and a tap hands that Typeface to the listener.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {

    private Context context;
    private List<Typeface> fonts;
    private TextAdapterListener listener;

    public TextAdapter(Context context, List<Typeface> fonts, TextAdapterListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_text_adapter, parent, false);
        TextHolder holder = new TextHolder(view);
        holder.layFont = view.findViewById(R.id.layFont);
        holder.tvFont = view.findViewById(R.id.tvFont);
        // Three tiles fill a row of the 838 wide dialog.
        HelperResizer.getheightandwidth(context);
        // getheightandwidth has to run first, because scaling divides by the stored screen size.
        // With keepRatio true both sides scale by screen width, so the tile keeps its 270:200
        // shape: 270 x 200 px on a 1080-wide screen, 180 x 133 on a 720-wide one.
        HelperResizer.setSize(holder.layFont, 270, 200, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(TextHolder holder, final int position) {
        holder.tvFont.setTypeface(fonts.get(position));
        holder.layFont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // position is the one captured at bind time; a tap reports the font for that
                // position and does not look the holder's position up again.
                listener.onClick_TextFontStyle(fonts.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    class TextHolder extends RecyclerView.ViewHolder {
        FrameLayout layFont;
        TextView tvFont;

        public TextHolder(View itemView) {
            super(itemView);
        }
    }
}
