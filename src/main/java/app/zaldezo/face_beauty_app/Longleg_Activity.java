/*
 * Shows the bitmap held in the static legBitmap and lets the user drag a horizontal band to
 * stretch that part of the image vertically. initBitmap must be called before the activity starts,
 * since initView reads legBitmap right away. AdjustLegView reports the band in view pixels, and
 * each release maps it into image pixels and redraws SmallFaceView from a new stretch of the
 * untouched legBitmap. Save passes the shown bitmap back through the static Utility.textSticker
 * and returns RESULT_OK.
 */
package app.zaldezo.face_beauty_app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.zaldezo.face_beauty_app.Utils.AdjustLegView;
import app.zaldezo.face_beauty_app.Utils.LongLegsUtils;
import app.zaldezo.face_beauty_app.Utils.SmallFaceView;
import app.zaldezo.face_beauty_app.Utils.Utility;

public class Longleg_Activity extends AppCompatActivity {
    private ImageView back, save;
    public AdjustLegView longLegView;
    public SmallFaceView smallFaceView;
    private FrameLayout showOperate;

    public static Bitmap legBitmap;

    public static void initBitmap(Bitmap bitmap) {
        legBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_longleg);
        initView();
    }

    private void initView() {
        longLegView = findViewById(R.id.longLegView);
        smallFaceView = findViewById(R.id.smallFaceView);

        showOperate = findViewById(R.id.showOperate);
        back = findViewById(R.id.back);
        save = findViewById(R.id.save);

        // Operations on the preview are switched off, so it serves only to show the image and
        // report its scale.
        smallFaceView.setEnableOperate(false);
        smallFaceView.setBitmap(legBitmap);
        // Posting waits until the view has been laid out, so getScale returns the fitted scale.
        // The band limit is the bitmap height in view pixels, for example 2000 px at scale 0.5
        // gives 1000.
        smallFaceView.post(new Runnable() {
            @Override
            public void run() {
                longLegView.setLineLimit(legBitmap.getHeight() * smallFaceView.getScale());
            }
        });
        longLegView.setListener(new AdjustLegView.Listener() {
            @Override
            public void up(Rect rect) {
                // Maps the drag band from view pixels to pixels of the image shown. Example: shown
                // at scale 0.5, zoomScale is 2, so rect.top 300 becomes 600. The +0.5f rounds to
                // the nearest pixel for non-negative values.
                float zoomScale = 1 / smallFaceView.getScale();
                int top = (int) (rect.top * zoomScale + 0.5f);
                int bottom = (int) (rect.bottom * zoomScale + 0.5f);
                // Only top and bottom are set. Each release stretches the original legBitmap with
                // factor 0.2f, so repeated drags do not build on earlier results.
                Rect brect = new Rect(0, top, 0, bottom);
                smallFaceView.setBitmap(LongLegsUtils.longLeg(legBitmap,
                        brect, 0.2f));
            }

            @Override
            public void down() {

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.textSticker = smallFaceView.getBitmap();
                if (Utility.textSticker != null) {
                    Utility.textSticker.recycle();
                    Utility.textSticker = null;
                }
                // The bitmap on screen goes to the caller through the static Utility.textSticker,
                // and the Uri "height sticker" labels the result for the caller.
                Utility.textSticker = smallFaceView.getBitmap();
                Intent intent = new Intent();
                intent.setData(Uri.parse("height sticker"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
