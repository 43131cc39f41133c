package app.zaldezo.face_beauty_app;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SCAFFOLD: to be written.
 */
public class Shape_Editor extends AppCompatActivity {

    public static Bitmap bodyBitmap;

    public static void initBitmap(Bitmap bitmap) {
        bodyBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
