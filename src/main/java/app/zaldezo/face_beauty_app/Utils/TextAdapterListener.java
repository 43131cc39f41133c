package app.zaldezo.face_beauty_app.Utils;

import android.graphics.Typeface;

/**
 * Font tile taps of TextAdapter.
 */
public interface TextAdapterListener {

    void onClick_TextFontStyle(Typeface font);
}
