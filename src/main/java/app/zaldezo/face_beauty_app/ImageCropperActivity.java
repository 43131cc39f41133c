/*
 * Lets the user crop the image at the path passed in the intent to a fixed aspect ratio, then
 * hands the result on to PhotoEditorActivity. onCreate binds the views and configures the cropper
 * before loading the file. It leaves at once through onBackPressed if the path is missing or the
 * file cannot be decoded. On done, the crop is scaled to 720 by 720 and written to a temp file,
 * and that file's path becomes the editor's "path" extra.
 */
package app.zaldezo.face_beauty_app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.zaldezo.face_beauty_app.Utils.HelperResizer;
import app.zaldezo.face_beauty_app.Utils.Utility;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class ImageCropperActivity extends AppCompatActivity {

    CropImageView imgCropper;
    ImageView done,back;
    LinearLayout actionBar;
    Context context;
    TextView tv_title;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_cropper);

        context = this;
        UI();
        resize();

        path = getIntent().getStringExtra("path");
        // A null or empty path returns right after onBackPressed, so no decode is tried;
        // onBackPressed here also empties the temp folder.
        if (path == null || TextUtils.isEmpty(path)) {
            onBackPressed();
            return;
        }
        Bitmap mainBitmap = Utility.uriToBitmap(context,Uri.fromFile(new File(path)));
        // If decoding fails the activity backs out, and the else keeps a null bitmap from reaching
        // the cropper while onCreate finishes.
        if (mainBitmap == null) {
            Toast.makeText(context, "SomeThing When Wrongs", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }else {
            imgCropper.setImageBitmap(mainBitmap);
        }

    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    private void UI() {
        actionBar = findViewById(R.id.actionBar);
        back = findViewById(R.id.btnBack);
        tv_title = findViewById(R.id.tvTitle);
        done = findViewById(R.id.btnDone);
        imgCropper = findViewById(R.id.imgCropper);

        tv_title.setText("Image Crop");
        done.setVisibility(View.VISIBLE);
        done.setImageResource(R.drawable.effect_done);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getResizedBitmap is given 720 and 720, so a crop of any size leaves at 720 by
                // 720. If saving yields no path, the tap does nothing and the screen stays open.
                Bitmap crop = Utility.getResizedBitmap(imgCropper.getCroppedImage(),720,720);
                String savePath = Utility.saveBitmapTemp(context,crop,"temp");
                if (savePath == null || TextUtils.isEmpty(savePath)){
                    return;
                }
                // finish removes the cropper from the back stack, so backing out of the editor
                // skips this screen.
                startActivity(new Intent(context,PhotoEditorActivity.class).putExtra("path",savePath));
                finish();
                Utility.onClickEvent(v);
            }
        });

        // Unlike the system back key, this button calls finish directly, so the temp folder is not
        // emptied on this path.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Utility.onClickEvent(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void resize() {
        HelperResizer.getheightandwidth(context);
        HelperResizer.setHeight(context,actionBar,140);
        HelperResizer.setSize(back, 90, 90);
        HelperResizer.setSize(done, 90, 90);

        // The crop frame is locked to the ratio of PhotoEditorActivity.widthFinal to heightFinal,
        // and the result must be at least 720 by 720 image pixels.
        imgCropper.setFixedAspectRatio(true);
        imgCropper.setAspectRatio(PhotoEditorActivity.widthFinal,PhotoEditorActivity.heightFinal);
        imgCropper.setMinCropResultSize(720,720);
    }

    /**
     * Clears the temp folder before leaving. It runs for the system back key and for the
     * onBackPressed calls in onCreate and onClickBack.
     */
    @Override
    public void onBackPressed() {
        Utility.emptyTempFolder();
        super.onBackPressed();
    }
}
