/*
 * Full-screen rate prompt. iv_rate raises the shared "rateyescounter" and opens the store page,
 * and not_now closes the screen. It uses the same preferences file and key as
 * PreviewImageActivity, so one yes here also stops that screen's rate dialog.
 */
package app.zaldezo.face_beauty_app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.zaldezo.face_beauty_app.Utils.HelperResizer;

public class RateUsActivity extends AppCompatActivity {

    Context mContext;
    ImageView rate, not_now,iv_rate;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rate_us);
        mContext = this;
        init();
        resize();
    }

    /**
     * Sizes come from HelperResizer after getheightandwidth, here with false as the last argument
     * where PreviewImageActivity passes true.
     */
    private void resize()
    {
        HelperResizer.getheightandwidth(mContext);
        HelperResizer.setSize(rate,463,168,false);
        HelperResizer.setSize(not_now, 320, 117, false);
        HelperResizer.setSize(iv_rate, 320, 117, false);

    }
    private void init()
    {
        rate = findViewById(R.id.rate);
        not_now = findViewById(R.id.not_now);
        iv_rate = findViewById(R.id.iv_rate);
        // Uses the same file name as PreviewImageActivity, so both screens read and write one
        // counter.
        preferences = getSharedPreferences(String.valueOf(R.string.shared_name), MODE_PRIVATE);
        editor = preferences.edit();


        // The counter is raised before the store opens, even if neither store Intent succeeds.
        // This screen stays open behind the store.
        iv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRateYesCounter(getRateYesCounter() + 1);
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });

        not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

    }


    /**
     * commit writes the new count to disk synchronously before the store Intent starts.
     */
    public void setRateYesCounter(int times) {
        this.editor.putInt("rateyescounter", times);
        this.editor.commit();
    }

    public int getRateYesCounter() {
        return this.preferences.getInt("rateyescounter", 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
