/*
 * Launch screen that gates the app on runtime permissions, an optional consent step and an
 * interstitial ad before handing over to MainActivity. Control runs from onCreate to permission(),
 * then to onRequestPermissionsResult, or straight to onSuccess below API 23. onSuccess may show
 * the consent dialog, then calls loadInterstitial, and next() starts MainActivity and finishes
 * this screen. A denial or empty result instead shows a toast and closes the task. Consent
 * completion is stored in the "consentpreff" preferences so the dialog is skipped on later
 * launches.
 */
package app.zaldezo.face_beauty_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.zaldezo.face_beauty_app.Utils.HelperResizer;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashActivity extends AppCompatActivity {
    private static final int REQUEST_CODE = 222;
    Context context;
    ProgressBar progressBar;
    /**
     * Set in onCreate from isStoreVersion; when false the ad is never requested.
     */
    public static boolean isPlay = false;
    /**
     * Becomes 1 once onSuccess runs.
     */
    private int allow;
    ImageView image, image1, image2;
    public static boolean packageisLoad2;
    public static ArrayList<String> packArr2;

    private ConsentSDK consentSDK;
    private SharedPreferences sharedpreferences;

    /*----------------------------------CallBacks-----------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws because content has already been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        context = this;
        progressBar = findViewById(R.id.progressBasr);
        image = findViewById(R.id.image);
        image1 = findViewById(R.id.image1);

        // The completion callback is empty, so startup does not wait for ad initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Computed before permission() because loadInterstitial reads it further along the chain.
        isPlay = isStoreVersion(this);
        permission();
        resize();
    }

    InterstitialAd interstitialAd;

    // Shows the interstitial once loaded and moves on when it is closed or fails
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad shows as soon as it loads, so the splash stays until the ad loads and is
                // closed, or fails to load.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                next();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                next();
            }
        });

        // Outside a store install the ad step is skipped and MainActivity opens at once.
        if (isPlay) {
            interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
        } else {
            next();
        }
    }


    /**
     * From API 23 the answer arrives asynchronously in onRequestPermissionsResult with request code
     * 123; below it, permissions are granted at install and the launch goes on at once.
     */
    public void permission() {
        final String[] permissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA, ACCESS_NETWORK_STATE, INTERNET};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(permissions, 123);
        else {
            onSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array counts as a refusal.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                // A single denial among the five permissions is enough to close, e.g. camera
                // denied with the rest granted.
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    closeNow();
                    return;
                }
            }
            onSuccess();
        } else {
            closeNow();
        }
    }

    private void closeNow() {
        Toast.makeText(this, "Permission Required", Toast.LENGTH_SHORT).show();
        // finishAffinity closes every activity in the task, not just this one; it exists from API
        // 16, hence the fallback to finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else finish();
    }


    private void resize() {
        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(image, 673, 711, false);
        HelperResizer.setSize(image1, 448, 97, false);
    }

    private void onSuccess() {
        allow = 1;
        initConsentSDK(this);
        // The consent dialog is shown only when consent is not yet stored, a network is up and the
        // user is located in the EEA; && short-circuits, so the location check runs only after the
        // first two pass.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(this)) {
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // Consent is recorded before the dialog is dismissed and the ad loads, so the
                    // next launch takes the else branch.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    loadInterstitial();
                }
            });
        } else {
            loadInterstitial();
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void next() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }

    // True when the app was installed from the Play Store
    public static boolean isStoreVersion(Context context) {
        String[] storeInstallers = new String[]{"com.android.vending", "com.google.android.feedback"};
        List<String> allowedInstallers = Arrays.asList(storeInstallers);
        try {
            PackageManager pkgMan = context.getPackageManager();
            String pkgName = context.getPackageName();
            String installer = pkgMan.getInstallerPackageName(pkgName);
            // A null or empty installer gives false; only the two listed installer names give
            // true.
            return !TextUtils.isEmpty(installer) && allowedInstallers.contains(installer);
        } catch (Exception e) {
        }
        // Any exception from the package manager also gives false.
        return false;
    }

    private void initConsentSDK(Context context) {
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG") // Add custom tag
                .addPrivacyPolicy(getString(R.string.privacy_link)) // Add privacy policy url
                .addPublisherId(getString(R.string.admob_publisher_id)) // Add admob publisher id
                .build();
    }

    /*----------------------------------Set Pref-----------------------------------------------*/
    void setPref() {
        // The file and key must match those read in isConsentDone.
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    boolean isConsentDone() {
        // Defaults to false, so the consent check runs until setPref has stored true.
        return getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
    }
}
