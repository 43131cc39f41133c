/*
 * Shows the privacy policy stored as the bundled asset index.html in a full-screen WebView, with a
 * progress bar that stays visible until the page finishes loading. onCreate sets up the WebView
 * and then calls init, which starts the load and hooks the client that hides the bar.
 */
package app.zaldezo.face_beauty_app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {

    WebView wv;
    ProgressBar pbar;
    LinearLayout main_lay;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context=this;
        pbar = findViewById(R.id.progress_bar);
        wv = findViewById(R.id.wv_privacy_policy);
        main_lay = findViewById(R.id.main_lay);

        // Fits the page to the screen, allows pinch zoom without on-screen zoom buttons, and uses
        // LOAD_NO_CACHE so the asset is read fresh on every load.
        WebSettings ws = wv.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(false);

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.setScrollbarFadingEnabled(true);

        // Renders the WebView in a hardware layer on KitKat and later, and falls back to a
        // software layer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        init();
    }

    public void init() {
        wv.loadUrl("file:///android_asset/index.html");
        wv.requestFocus();
        pbar.setVisibility(View.VISIBLE);

        // onPageFinished is the only place the progress bar is hidden; the catch keeps a late
        // callback from crashing the screen.
        wv.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                try {
                    pbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
