/*
 * One adapter whose behaviour is fixed by the type passed to the constructor. onBindViewHolder
 * sends type 1 to the sticker binder, 2 to the background binder and 4 to the saved-file binder.
 * getItemCount returns the list length only for types 1 and 2, and zero for every other type.
 * Sticker and background rows load images from asset folders and report taps to the hosting
 * Context cast to OverlayListener. Selection is kept in static fields, selectBg and
 * sticker_position, which every instance shares.
 */
package app.zaldezo.face_beauty_app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.PreviewImageActivity;
import app.zaldezo.face_beauty_app.R;
import app.zaldezo.face_beauty_app.Utils.HelperResizer;
import app.zaldezo.face_beauty_app.Utils.OverlayListener;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.UserViewHolder> {

    private Bitmap original_bitmap;
    private long mLastClickTime = 0;
    private String[] list;
    Context context;
    private int[] ratioImage;
    int type;
    /**
     * Static and starting at 0, so the first background row shows the pressed frame until another
     * is tapped.
     */
    public static int selectBg;
    /**
     * Assigned during binding by casting the context, not through the constructor.
     */
    OverlayListener overlayListener;

    /**
     * Holds the last tapped sticker position as decimal text.
     */
    public static String sticker_position;
    public static String frame_position;
    public static String ratio_position;
    public static String filter_position;

    public OverlayAdapter(Context context, String[] list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Returns the type fixed at construction.
     */
    public int getTypeAdapter() {
        return type;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_overlay_adapter, parent, false);
        return new UserViewHolder(itemView);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout linearLayoutIteamStorage;
        ImageView imgFrame;
        RoundedImageView imguser;

        public UserViewHolder(View view) {
            super(view);

            linearLayoutIteamStorage = view.findViewById(R.id.linearLayoutIteamStorage);
            imgFrame = view.findViewById(R.id.imgFrame);
            imguser = view.findViewById(R.id.imguser);

            // These 130-unit sizes are a default; each bind method resizes the views again for its
            // type.
            HelperResizer.getheightandwidth(context);
            HelperResizer.setSize(linearLayoutIteamStorage, 130, 130);
            HelperResizer.setSize(imgFrame, 130, 130);
            HelperResizer.setSize(imguser, 130, 130);
        }
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        // Holders are kept out of RecyclerView's pool, so sizes and visibility set for one
        // position do not carry over to another.
        holder.setIsRecyclable(false);
        // Types without a case leave the row as inflated.
        switch (type) {
            case 1:
                doStrickers(holder, position);
                break;
            case 2:
                doBackground(holder, position);
                break;
            case 4:
                doCreation(holder, position);
                break;
        }
    }

    private void doCreation(final UserViewHolder holder, final int position) {

        holder.linearLayoutIteamStorage.setVisibility(View.VISIBLE);
        HelperResizer.getheightandwidth(context);
        // Saved-file tiles are larger than sticker and background tiles, with a 492 frame inside a
        // 501 box.
        HelperResizer.setSize(holder.linearLayoutIteamStorage, 501, 501, true);
        HelperResizer.setSize(holder.imgFrame, 492, 492, true);
        HelperResizer.setMargin(holder.linearLayoutIteamStorage, 20, 20, 0, 0);
        holder.linearLayoutIteamStorage.setBackgroundResource(R.drawable.img_bg_border);

        // Entries here are full file paths, loaded as File objects rather than asset URIs.
        Glide.with(context)
                .load(new File(list[position]))
                .skipMemoryCache(true)
                .into(holder.imguser);

        holder.linearLayoutIteamStorage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the preview with the same "path" extra that MyCreationAdapter uses.
                context.startActivity(new Intent(context, PreviewImageActivity.class)
                        .putExtra("path", list[position]));
            }
        });
    }


    private void doBackground(UserViewHolder holder, final int position) {
        // Only the row equal to selectBg gets bg_pressed, e.g. with selectBg 3 only position 3
        // does.
        if (selectBg == position)
            holder.imgFrame.setImageResource(R.drawable.bg_pressed);
        else holder.imgFrame.setImageResource(R.drawable.frame_bg);

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(holder.imgFrame, 100, 100, true);
        HelperResizer.setSize(holder.imguser, 97, 97, true);
        holder.imguser.setCornerRadius(14);
        holder.linearLayoutIteamStorage.setVisibility(View.VISIBLE);
        // The context must implement OverlayListener; otherwise this cast throws
        // ClassCastException when a row binds.
        overlayListener = (OverlayListener) context;

        Glide.with(context)
                .load("file:///android_asset/bg/" + list[position])
                .skipMemoryCache(true)
                .into(holder.imguser);

        holder.linearLayoutIteamStorage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // selectBg is written before the callback, so the listener can read the new
                // selection.
                selectBg = position;
                overlayListener.onClick_BackgroundItems(list[position], position);
            }
        });
    }

    private void doStrickers(UserViewHolder holder, final int position) {

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(holder.imgFrame, 100, 100, true);
        HelperResizer.setSize(holder.imguser, 97, 97, true);
        holder.imguser.setCornerRadius(14);

        holder.linearLayoutIteamStorage.setVisibility(View.VISIBLE);
        overlayListener = (OverlayListener) context;

        // Same loading as backgrounds, but from the assets "strickers" folder.
        Glide.with(context)
                .load("file:///android_asset/strickers/" + list[position])
                .skipMemoryCache(true)
                .into(holder.imguser);

        // Sticker rows hide the frame, so no selected state is drawn for them.
        holder.imgFrame.setVisibility(View.GONE);
        holder.imguser.setVisibility(View.VISIBLE);

        holder.linearLayoutIteamStorage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Stored as text, e.g. position 7 becomes "7".
                sticker_position = "" + position;
                overlayListener.onClick_StrickersItems(list[position], position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Type 4 falls to the default, so a saved-file adapter reports no rows.
        switch (type) {
            case 1:
                return list.length;
            case 2:
                return list.length;
            default:
                return 0;
        }
    }

}
