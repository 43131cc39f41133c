/*
 * Runs the start screen. onCreate asks for a titleless full-screen window before setContentView,
 * then UI finds the views and sets the click listeners, and resize scales the three buttons. The
 * gallery button starts a pick tagged with REQUEST_CODE_GALLERY. onActivityResult turns the chosen
 * image into a temp PNG and passes its path to ImageCropperActivity as the "path" extra. onResume
 * rebuilds the saved-image grid from the save folder on every return to this screen.
 */
package app.zaldezo.face_beauty_app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.Adapter.MyCreationAdapter;
import app.zaldezo.face_beauty_app.Utils.HelperResizer;
import app.zaldezo.face_beauty_app.Utils.Utility;

import java.io.File;

/**
 * Home screen: picks a photo from the gallery for the cropper, lists the saved images and opens
 * the rate us and privacy policy screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * onActivityResult acts only when the returned request code equals this value, so other
     * results fall through to the superclass.
     */
    private static final int REQUEST_CODE_GALLERY = 253;

    Context context;
    ImageView btnStart, btnRate, btnPrivacy;
    RecyclerView rvCreation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView adds
        // content. The fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // context is set before UI and resize, because both use it for intents, the layout manager
        // and screen metrics.
        context = this;
        UI();
        resize();
    }

    private void UI() {
        btnStart = findViewById(R.id.btnStart);
        btnRate = findViewById(R.id.btnRate);
        btnPrivacy = findViewById(R.id.btnPrivacy);
        rvCreation = findViewById(R.id.rvCreation);
        rvCreation.setLayoutManager(new GridLayoutManager(context, 2));

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_GALLERY);
                // The fade feedback starts after the pick intent is sent, so it plays as the
                // gallery opens.
                Utility.onClickEvent(v);
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RateUsActivity.class));
                Utility.onClickEvent(v);
            }
        });
        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PrivacyPolicy.class));
                Utility.onClickEvent(v);
            }
        });
    }

    private void resize() {
        HelperResizer.getheightandwidth(context);
        // keepRatio false scales the width by screen width and the height by screen height. On
        // 1080 x 1920 each button is 320 x 117; on 720 x 1280 it is 213 x 78.
        HelperResizer.setSize(btnStart, 320, 117, false);
        HelperResizer.setSize(btnRate, 320, 117, false);
        HelperResizer.setSize(btnPrivacy, 320, 117, false);
    }

    /**
     * The saved images are listed again each time the screen shows, so a save or delete made in
     * another screen appears on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        File[] files = Utility.getSaveFolder(context).listFiles();
        // listFiles gives null when the folder is missing or unreadable, for example before the
        // first save. That case yields an empty array and an empty grid instead of an exception.
        String[] paths = new String[files == null ? 0 : files.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        // A fresh adapter is set on each resume instead of updating the old one, so the grid
        // always reflects the folder as it is now.
        rvCreation.setAdapter(new MyCreationAdapter(context, paths));
    }

    /**
     * The picked image is copied to a temp file, because ImageCropperActivity reads a file path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored silently.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = Utility.uriToBitmap(context, data.getData());
            // A failed decode skips the save, so decode failure and write failure both end at the
            // same toast.
            String path = bitmap == null ? null : Utility.saveBitmapTemp(context, bitmap, "picked");
            if (path == null) {
                Toast.makeText(context, "SomeThing When Wrongs", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(context, ImageCropperActivity.class).putExtra("path", path));
        }
    }
}
