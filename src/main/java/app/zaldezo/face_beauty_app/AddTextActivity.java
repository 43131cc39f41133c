/*
 * Lets the user compose a text sticker: a tool row opens a dialog to type the text, a grid dialog
 * to pick a font and a color picker, and each writes straight into the tvTxt view inside the
 * layText frame. Views are looked up in UI, sized in resize and then wired in onClickPart. On
 * done, the frame is captured as a bitmap into the static Utility.textSticker and the activity
 * returns RESULT_OK with a marker Uri, so the caller reads the image from that shared field rather
 * than from the intent.
 */
package app.zaldezo.face_beauty_app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.Adapter.TextAdapter;
import app.zaldezo.face_beauty_app.Utils.HelperResizer;
import app.zaldezo.face_beauty_app.Utils.TextAdapterListener;
import app.zaldezo.face_beauty_app.Utils.Utility;

import yuku.ambilwarna.AmbilWarnaDialog;

public class AddTextActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_GALLERY = 122;
    Context context;
    private ImageView back;
    private ImageView done;
    private LinearLayout layBottom;
    LinearLayout actionBar, layBack, layDone;
    TextView title;
    LinearLayout lay1, lay2;
    ImageView img1, img2, img3;
    FrameLayout layText;
    TextView tvTxt;
    /**
     * Last color chosen in the picker, applied to tvTxt on each OK; it starts as black, the same
     * color the picker opens on.
     */
    private int textColor = Color.BLACK;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features such as the missing title must be requested before setContentView adds
        // content, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_text_add);
        context = this;
        // UI must run first: resize and onClickPart both dereference the view fields it assigns
        // and would throw a NullPointerException otherwise.
        UI();
        resize();
        onClickPart();

        // Any exception while installing the VM policy is caught, so it cannot stop the screen
        // from opening.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void resize() {
        // The screen size is fetched first, since every sizing call below depends on HelperResizer
        // state set here and by setWidth.
        HelperResizer.getheightandwidth(context);
        HelperResizer.setWidth(1080);
        HelperResizer.setSize(back, 90, 90,true);
        HelperResizer.setSize(done, 90, 90,true);
        HelperResizer.setSize(lay1, 1045, 1389,true);
        HelperResizer.setSize(lay2, 1009, 491,true);

        HelperResizer.setSize(img1, 63, 93,false);
        HelperResizer.setSize(img2, 63, 93,false);
        HelperResizer.setSize(img3, 63, 93,false);

        // setHeight(1080) sits between the two height calls, so layBottom is sized before it takes
        // effect and actionBar after.
        HelperResizer.setHeight(context, layBottom, 130);
        HelperResizer.setHeight(1080);

        HelperResizer.setHeight(context, actionBar, 140);
    }

    private void onClickPart() {

        path = getIntent().getStringExtra("path");

        layDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling the drawing cache and reading it at once renders layText, meaning tvTxt
                // with its current text, font and color, into a bitmap. It is kept in the static
                // Utility.textSticker because only a marker Uri travels back in the result intent.
                layText.setDrawingCacheEnabled(true);
                Utility.textSticker = layText.getDrawingCache();
                Intent intent = new Intent();
                // The Uri names no real location; it is a label the caller can use to tell this
                // result apart from others that share textSticker, such as the height sticker from
                // Longleg_Activity.
                intent.setData(Uri.parse("text sticker"));
                setResult(RESULT_OK, intent);
                finish();
                Utility.onClickEvent(v);
            }
        });
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                Utility.onClickEvent(v);
            }
        });
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_Save_Dialog();
                Utility.onClickEvent(v);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_TextStyleDialog();
                Utility.onClickEvent(v);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on black each time. Cancel leaves the text color as it was,
                // while OK applies the picked color and remembers it in textColor.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(context, Color.BLACK,new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        dialog.getDialog().cancel();
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog,int color) {
                        textColor = color;
                        tvTxt.setTextColor(textColor);
                        dialog.getDialog().dismiss();
                    }
                });
                dialog.show();
                Utility.onClickEvent(v);
            }
        });
    }

    /**
     * Shows the fonts from Utility.getFontStyle in a three-column grid; tapping one sets it on
     * tvTxt and closes the dialog. The dismiss and cancel listeners are empty, so closing without
     * a tap keeps the old font.
     */
    private void open_TextStyleDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.lay_text_style_dailog);
        dialog.setCancelable(true);
        LinearLayout layStyle = dialog.findViewById(R.id.layStyle);
        RecyclerView rvStyle = dialog.findViewById(R.id.rvText);
        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(layStyle, 838, 1133,true);

        rvStyle.setLayoutManager(new GridLayoutManager(context, 3));
        TextAdapter adapter = new TextAdapter(context, Utility.getFontStyle(context),new TextAdapterListener() {
            @Override
            public void onClick_TextFontStyle(Typeface font) {
                tvTxt.setTypeface(font);
                dialog.dismiss();
            }
        });
        rvStyle.setAdapter(adapter);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        dialog.show();

    }

    /**
     * Opens a text entry dialog prefilled with the current sticker text. setCancelable(false)
     * blocks the back key and outside taps, so it closes only through btnYes after a non-empty
     * entry or through the cancel button; both paths reset img1's image through the listeners
     * below.
     */
    private void open_Save_Dialog() {
        final Dialog addTxtDialog = new Dialog(this);
        addTxtDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addTxtDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addTxtDialog.setContentView(R.layout.lay_save);
        addTxtDialog.setCancelable(false);
        LinearLayout lay1 = addTxtDialog.findViewById(R.id.layoutsave);
        LinearLayout lay2 = addTxtDialog.findViewById(R.id.lay1);
        RelativeLayout lay3 = addTxtDialog.findViewById(R.id.laySearch);


        final EditText ed_txt = addTxtDialog.findViewById(R.id.ed_text);
        TextView tvheader = addTxtDialog.findViewById(R.id.tv1);
        ImageView line = addTxtDialog.findViewById(R.id.line);
        final ImageView btnYes = addTxtDialog.findViewById(R.id.btnYes);
        ImageView cancel = addTxtDialog.findViewById(R.id.cancel);

        HelperResizer.getheightandwidth(context);

        HelperResizer.setSize(lay1, 922, 476,false);
        HelperResizer.setSize(lay2, 922, 107,false);
        HelperResizer.setSize(lay3, 850, 110,false);
        HelperResizer.setSize(line, 818, 5,false);
        HelperResizer.setSize(btnYes, 230, 100,false);
        HelperResizer.setSize(cancel, 230, 100,false);
        HelperResizer.setWidth(context,ed_txt,850);

        // Prefilling with tvTxt and moving the cursor to the end lets the user edit the existing
        // text; the hint shows only while the field is empty.
        ed_txt.setText(tvTxt.getText().toString());
        tvheader.setText("Enter Text");
        ed_txt.setHint("Enter Text Here");
        ed_txt.setSelection(ed_txt.getText().length());

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txt = ed_txt.getText().toString();
                try {
                    // Empty input shows a toast and returns before dismiss, leaving the dialog
                    // open so the user can type again. A non-empty value replaces the sticker
                    // text, for example "Hi" makes tvTxt read "Hi".
                    if (TextUtils.isEmpty(txt)) {
                        Utility.displayToast(context, "First,Enter Text.");
                        return;
                    } else {
                        tvTxt.setText(txt);
                    }
                } catch (Exception e) {
                    Log.d("saving", e + "");
                }
                addTxtDialog.dismiss();
            }
        });

        // cancel() also dismisses the dialog, so both listeners below run on this path, while only
        // the dismiss listener runs after btnYes.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTxtDialog.cancel();
            }
        });

        addTxtDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                img1.setImageResource(R.drawable.effect_edit1);
            }
        });

        addTxtDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                img1.setImageResource(R.drawable.effect_edit1);
            }
        });

        addTxtDialog.show();
    }

    /**
     * Binds every view field the other methods use, and sets the fixed title and the done icon.
     */
    private void UI() {

        actionBar = findViewById(R.id.actionBar);
        title = findViewById(R.id.tvTitle);
        title.setText("Add Text");

        layBack = findViewById(R.id.layBack);
        layDone = findViewById(R.id.layDone);
        done = findViewById(R.id.btnDone);
        back = findViewById(R.id.btnBack);
        layBottom = findViewById(R.id.layBottom);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        lay1 = findViewById(R.id.lay1);
        lay2 = findViewById(R.id.lay2);
        tvTxt = findViewById(R.id.tvTxt);
        layText = findViewById(R.id.laySSText);

        done.setImageResource(R.drawable.effect_done);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

    }


    /**
     * Public with a View parameter so a layout can bind it by name; it does what the layBack
     * listener does, minus the click effect.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

}
