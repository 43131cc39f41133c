/*
 * Each row loads its image file straight into the RoundedImageView through a custom Glide target
 * and labels it with the file name. Row size comes from HelperResizer when the holder is created,
 * while the side margin is chosen on each bind from the position's parity. The only state shared
 * between rows is mLastClickTime, used to drop rapid repeat taps.
 */
package app.zaldezo.face_beauty_app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.PreviewImageActivity;
import app.zaldezo.face_beauty_app.R;
import app.zaldezo.face_beauty_app.Utils.HelperResizer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

/**
 * Grid of saved images. Each entry of imagePaths is a file path, and tapping opens
 * PreviewImageActivity with that path in the "path" extra.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.UserViewHolder> {
    /**
     * One timestamp for the whole adapter, so the half-second window covers taps on different rows
     * as well.
     */
    private long mLastClickTime = 0;
    /**
     * The array length is the item count, and each index maps directly to a row position.
     */
    String[] imagePaths;
    private Context context;

    public MyCreationAdapter(Context context, String[] imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        return new UserViewHolder(itemView);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout card_view;
        public RoundedImageView thumbnail;
        public RelativeLayout layBottom, lay1;
        ImageView img1;
        TextView tv1;

        public UserViewHolder(View view) {
            super(view);
            card_view = view.findViewById(R.id.card_view);
            thumbnail = view.findViewById(R.id.thumbnail);
            layBottom = view.findViewById(R.id.layBottom);
            img1 = view.findViewById(R.id.img1);
            tv1 = view.findViewById(R.id.tv1);
            lay1 = view.findViewById(R.id.lay1);

            // Sizes are fixed once per holder; binding only changes margins.
            HelperResizer.getheightandwidth(context);
            HelperResizer.setSize(card_view, 450, 550, true);
            HelperResizer.setSize(thumbnail, 450, 550, true);
            HelperResizer.setSize(lay1, 450, 550, true);
            HelperResizer.setSize(layBottom, 450, 101, true);
            HelperResizer.setSize(img1, 76, 76);
            HelperResizer.setMargin(thumbnail, 2, 4, 2, 4);
        }
    }


    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        // Holders are kept out of RecyclerView's pool, so each bind works on a view not shared
        // with another position.
        holder.setIsRecyclable(false);
        HelperResizer.getheightandwidth(context);
        // The 35-unit margin goes on opposite sides for even and odd positions, e.g. position 4
        // gets (0, 35, 35, 0) and position 5 gets (35, 35, 0, 0).
        if (position % 2 == 0) {
            HelperResizer.setMargin(holder.card_view, 0, 35, 35, 0);
        } else {
            HelperResizer.setMargin(holder.card_view, 35, 35, 0, 0);
        }
        // dontAnimate drops Glide's transition and skipMemoryCache(true) stops reuse of an
        // in-memory copy for this path; the target then sets the drawable itself.
        Glide.with(context).load(imagePaths[position]).dontAnimate().skipMemoryCache(true).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                holder.thumbnail.setImageDrawable(resource);
            }
        });

        // Only the last path segment is shown, e.g. "/dir/pic.jpg" shows "pic.jpg".
        holder.tv1.setText(new File(imagePaths[position]).getName());

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within half a second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return;
                }
                // The time updates only on accepted taps: a tap at 1000 ms opens the preview, one
                // at 1300 ms is dropped (300 < 500), and one at 1600 ms opens again (600 ≥ 500).
                mLastClickTime = SystemClock.elapsedRealtime();
                context.startActivity(new Intent(context, PreviewImageActivity.class)
                        .putExtra("path", imagePaths[position]));
            }
        });

    }

    @Override
    public int getItemCount() {
        return imagePaths.length;
    }
}
