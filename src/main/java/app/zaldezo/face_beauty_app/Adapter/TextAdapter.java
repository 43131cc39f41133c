package app.zaldezo.face_beauty_app.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.Utils.TextAdapterListener;

import java.util.List;

/**
 * SCAFFOLD: to be written.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {

    public TextAdapter(Context context, List<Typeface> fonts, TextAdapterListener listener) {
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class TextHolder extends RecyclerView.ViewHolder {
        public TextHolder(View itemView) {
            super(itemView);
        }
    }
}
