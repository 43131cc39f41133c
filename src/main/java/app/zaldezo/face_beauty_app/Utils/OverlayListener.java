package app.zaldezo.face_beauty_app.Utils;

/**
 * Tile taps of OverlayAdapter: a sticker from assets/strickers or a background from assets/bg, with
 * the file name and its position in the row.
 */
public interface OverlayListener {

    void onClick_StrickersItems(String path, int selectSticker);

    void onClick_BackgroundItems(String path, int selectBg);
}
