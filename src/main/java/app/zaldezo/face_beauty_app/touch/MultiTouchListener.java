package app.zaldezo.face_beauty_app.touch;

/**
 * Holds the callback that asks the editor to leave text and sticker editing.
 */
public class MultiTouchListener {

    public interface OnRemoveTextListner {
        void doRemoveText();
    }
}
