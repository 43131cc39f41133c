/*
 * Runs a body-reshaping screen around a SmallFaceView. onCreate sets the layout and calls
 * initView, which enables touch warping and shows bodyBitmap, so initBitmap must have stored a
 * bitmap first. Save puts the warped copy in Utility.textSticker and returns RESULT_OK with a
 * marker URI to the calling screen. Back leaves through onBackPressed without setting a result.
 */
package app.zaldezo.face_beauty_app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.zaldezo.face_beauty_app.Utils.SmallFaceView;
import app.zaldezo.face_beauty_app.Utils.Utility;

/**
 * Body-shape screen: a drag on the image reshapes it. Its input bitmap comes through the static
 * initBitmap, not the Intent.
 */
public class Shape_Editor extends AppCompatActivity {
    private ImageView back, save;
    public SmallFaceView smallFaceView;

    /**
     * Static, so the bitmap outlives any one activity instance and stays referenced until
     * initBitmap replaces it.
     */
    public static Bitmap bodyBitmap;

    /**
     * Must be called before the activity starts.
     */
    public static void initBitmap(Bitmap bitmap) {
        bodyBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shape_editor);
        initView();
    }

    private void initView() {
        smallFaceView = findViewById(R.id.smallFaceView);
        back = findViewById(R.id.back);
        save = findViewById(R.id.save);

        // Without this, SmallFaceView.onTouchEvent returns false and drags leave the image
        // untouched.
        smallFaceView.setEnableOperate(true);
        // setBitmap reads the bitmap's width and height to lay out the mesh, so bodyBitmap must be
        // non-null here.
        smallFaceView.setBitmap(bodyBitmap);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handoff as Longleg_Activity, labelled "body sticker".
                Utility.textSticker = smallFaceView.getBitmap();
                // The intent's data only tags which editor answered; the image itself travels
                // through the static field.
                Intent intent = new Intent();
                intent.setData(Uri.parse("body sticker"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
