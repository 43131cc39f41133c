/*
 * Shows the image file named by the "path" extra in a full-screen preview, lets the user share or
 * delete it, and decides how the screen closes. The "type" extra picks the exit: "maker" opens
 * MainActivity, while any other value (or none) loads an interstitial that finishPreview shows
 * before calling finish once it has loaded. Rating state lives in SharedPreferences as a yes
 * counter ("rateyescounter") and a decline counter ("ratecounter"). onBackPressed reads both
 * counters and shows the rate dialog until the user has said yes once or declined more than three
 * times. Banner and interstitial requests are sent only when SplashActivity.isPlay is set.
 */
package app.zaldezo.face_beauty_app;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.zaldezo.face_beauty_app.Utils.HelperResizer;
import app.zaldezo.face_beauty_app.Utils.Utility;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class PreviewImageActivity extends AppCompatActivity {

    LinearLayout actionBar;
    ImageView back;
    TextView tv_title;
    ImageView done;
    ImageView delete;
    ImageView btnShare;
    ImageView imageView;
    FrameLayout frameLayout;
    /**
     * Path of the previewed file from the "path" extra; share, delete and the Glide load all build
     * a File from it.
     */
    private String imageDisplay;
    Context context;
    /**
     * "maker" makes finishPreview open MainActivity with no interstitial; any other value,
     * including null or empty, takes the ad-then-finish route.
     */
    private String type;
    private Dialog deleteDialog;
    private Dialog ratingDialog;
    /**
     * Set in onCreate before any counter is read; the rate dialog listeners still check it for
     * null before writing.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Created only when type is not "maker", which matches finishPreview, the only place it is
     * used, touching it only outside the "maker" branch.
     */
    InterstitialAd interstitialAd;
    FrameLayout adContainerView;
    private AdView adView1;

    /**
     * The ad object is always created so finishPreview can call isLoaded; without
     * SplashActivity.isPlay no request is sent, isLoaded stays false and finishPreview finishes at
     * once.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        if (SplashActivity.isPlay) {
            interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_display_image);
        context = this;

        if (SplashActivity.isPlay) {
            loadAdaptiveBanner();
        }
        // UI must run before resize, because resize sizes the views that UI looks up.
        UI();
        resize();
        // Must come before any back press, since onBackPressed reads the rate counters through
        // these preferences.
        preferences = getSharedPreferences(String.valueOf(R.string.shared_name), MODE_PRIVATE);
        editor = preferences.edit();
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                builder.detectFileUriExposure();
        } catch (Exception e) {
            e.toString();
        }
        Utility.emptyTempFolder();
        imageDisplay = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        // Trace: type "maker" loads no ad; type "edit" loads one; null or "" also loads one.
        if (type != null && !TextUtils.isEmpty(type)) {
            if (!type.equals("maker"))
                loadInterstitial();
        } else {
            loadInterstitial();
        }

        // With no path there is nothing to show, so it goes through onBackPressed, which may open
        // the rate dialog instead of closing at once.
        if (imageDisplay != null) {
            Utility.emptyTempFolder();
            // skipMemoryCache(true) stops Glide from serving an older bitmap cached for the same
            // file path.
            Glide.with(context).load(new File(imageDisplay)).skipMemoryCache(true).into(imageView);
            HelperResizer.getheightandwidth(context);
        } else {
            onBackPressed();
        }

    }

    /**
     * getheightandwidth is called before the setSize calls here and in both dialogs; the numbers
     * are sizes handed to HelperResizer, not pixels set directly.
     */
    private void resize()
    {
        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(back,90,90,true);
        HelperResizer.setSize(btnShare,90,90,true);
        HelperResizer.setSize(delete,90,90,true);
        HelperResizer.setHeight(context,actionBar,140);
    }

    private void UI() {
        actionBar = findViewById(R.id.actionBar);
        back = findViewById(R.id.btnBack);
        tv_title = findViewById(R.id.tvTitle);
        imageView = findViewById(R.id.imageView);
        btnShare = findViewById(R.id.btnShare);
        delete = findViewById(R.id.btnDelete);

        tv_title.setText("Preview");

        // After each tap the button is disabled for 150 ms, so a quick double tap cannot open two
        // share choosers.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onClick_Share(v);
                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 150);
            }
        });

        // Uses the same 150 ms lock as share, so one burst of taps opens only one delete dialog.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onClick_Delete(v);
                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 150);
            }
        });
    }

    /**
     * Goes through onBackPressed so the rating check still runs.
     */
    public void onClickBack(View v) // Back button click
    {
        onBackPressed();
    }

    public void onClick_Delete(View v) {
        openDeleteDialog();
    }

    /**
     * A new Dialog is built on each call; only the newest one is kept in deleteDialog for the
     * button listeners to dismiss.
     */
    private void openDeleteDialog() {
        deleteDialog = new Dialog(this);
        deleteDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setContentView(R.layout.lay_delete);
        RelativeLayout latDelete = deleteDialog.findViewById(R.id.latDelete);
        LinearLayout lay = deleteDialog.findViewById(R.id.lay_bg);
        LinearLayout lay_hide = deleteDialog.findViewById(R.id.lay_hide);
        ImageView yes_img = deleteDialog.findViewById(R.id.btnYes);
        LinearLayout yes_no_lay = deleteDialog.findViewById(R.id.lay);
        ImageView cancelimg = deleteDialog.findViewById(R.id.cancel);
        ImageView img1 = deleteDialog.findViewById(R.id.img1);

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(latDelete, 922, 537, true);
        HelperResizer.setSize(yes_no_lay, 922, 119, true);
        HelperResizer.setSize(lay,900,530,true);
        HelperResizer.setSize(lay_hide,900,140,true);
        HelperResizer.setSize(yes_img,230,100,true);
        HelperResizer.setSize(cancelimg,230,100,true);
        HelperResizer.setSize(img1,79,123,true);

        yes_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the path is empty or the file no longer exists, the tap does nothing and the
                // dialog stays open. If delete returns false, no toast appears, but the dialog
                // still closes and the preview exits.
                if (imageDisplay != null && !TextUtils.isEmpty(imageDisplay)) {
                    File file = new File(imageDisplay);
                    if (file.exists()) {
                        if (file.delete()) {
                            Toast.makeText(context, "Image Deleted", Toast.LENGTH_SHORT).show();
                        }
                        deleteDialog.dismiss();
                        finishPreview();
                    }
                }
            }
        });

        cancelimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        // Cancelling with back or an outside tap only closes the dialog; the preview stays open.
        deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
        deleteDialog.show();
    }

    /**
     * Every way out of this dialog ends in finishPreview, so the dialog always leads to leaving
     * the preview.
     */
    private void openRateDialog() {
        /*
         * Take Rate dialog
         */
        ratingDialog = new Dialog(this);

        ratingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ratingDialog.setContentView(R.layout.lay_rate);
        RelativeLayout latDelete = ratingDialog.findViewById(R.id.latDelete);
        LinearLayout lay = ratingDialog.findViewById(R.id.lay_bg);
        LinearLayout lay_hide = ratingDialog.findViewById(R.id.lay_hide);
        LinearLayout yes_no_lay = ratingDialog.findViewById(R.id.lay);
        ImageView yes_img = ratingDialog.findViewById(R.id.btnYes);
        ImageView cancelimg = ratingDialog.findViewById(R.id.cancel);
        ImageView img1 = ratingDialog.findViewById(R.id.img1);

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(latDelete, 922, 537, true);
        HelperResizer.setSize(yes_no_lay, 922, 120, true);
        HelperResizer.setSize(lay,900,530,true);
        HelperResizer.setSize(lay_hide,900,119,true);
        HelperResizer.setSize(yes_img,230,75,true);
        HelperResizer.setSize(cancelimg,230,75,true);
        HelperResizer.setSize(img1,368,126, true);

        yes_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-zero yes counter makes onBackPressed skip this dialog from then on.
                setRateYesCounter(getRateYesCounter() + 1);
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                ratingDialog.dismiss();
                finishPreview();
            }
        });

        cancelimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: declines 0 to 3 are incremented, so the fourth decline stores 4; after
                // that the count stays at 4 and the dialog just closes, and onBackPressed no
                // longer shows it because 4 > 3.
                if (getRateNoCounter() > 3) {
                    ratingDialog.dismiss();
                    finishPreview();
                } else {
                    if (preferences != null) {
                        setRateNoCounter(getRateNoCounter() + 1);
                        ratingDialog.dismiss();
                        finishPreview();
                    }
                }
            }
        });

        // A cancel through back or an outside tap counts as a decline under the same cap as the
        // cancel button.
        ratingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (getRateNoCounter() <= 3 && preferences != null) {
                    setRateNoCounter(getRateNoCounter() + 1);
                }
                finishPreview();
            }
        });
        ratingDialog.show();
    }

    /**
     * The AdView is added to the container before its size is set and the ad is loaded.
     */
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView1 = new AdView(PreviewImageActivity.this);
        adView1.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView1);
        AdSize adSize = getAdSize();
        adView1.setAdSize(adSize);
        adView1.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner: for example, 1080 px at
     * density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                PreviewImageActivity.this, adWidth);
    }

    /**
     * Shared exit path for back press, rate dialog and delete.
     */
    private void finishPreview() {
        if (type != null && !TextUtils.isEmpty(type)) {
            if (type.equals("maker")) {
                // The "maker" route starts MainActivity and neither shows an ad nor finishes this
                // activity here.
                startActivity(new Intent(context, MainActivity.class));
            } else {
                if (interstitialAd.isLoaded()) {
                    // The listener is attached before show, so finish runs only after the user
                    // closes the ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
                    interstitialAd.show();
                } else {
                    finish();
                }
            }
        } else {
            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
                interstitialAd.show();
            } else {
                finish();
            }
        }
    }

    /**
     * "ratecounter" holds the number of declines; 0 when never written.
     */
    public int getRateNoCounter() {
        return this.preferences.getInt("ratecounter", 0);
    }

    /**
     * commit writes synchronously, so the value is stored before the store Intent or finish that
     * follows.
     */
    public void setRateYesCounter(int times) {
        this.editor.putInt("rateyescounter", times);
        this.editor.commit();
    }

    public int getRateYesCounter() {
        return this.preferences.getInt("rateyescounter", 0);
    }

    public void setVideoCounter(int count) {
        this.editor.putInt("vcounter", count);
        this.editor.commit();
    }

    public void setRateNoCounter(int times) {
        this.editor.putInt("ratecounter", times);
        this.editor.commit();
    }

    public void onBackActivity(View v) {
        this.onBackPressed();
    }

    /**
     * Trace: yes=0, declines=2 opens the rate dialog; yes=1 or declines=4 goes straight to
     * finishPreview. The declines > 0 test adds nothing beyond declines > 3.
     */
    @Override
    public void onBackPressed() {
        if (getRateYesCounter() != 0 || (getRateNoCounter() > 0 && getRateNoCounter() > 3)) {
            finishPreview();
        } else {
            openRateDialog();
        }
    }

    public void onClick_Share(View v) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        String shareBody = "\n" + "Let Me Recommend You This Application" + "\n\n";
        shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n";

        sharingIntent.setType("*/*");

        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + new File(imageDisplay).getAbsolutePath()));
        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }

}
