package app.zaldezo.face_beauty_app.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * SCAFFOLD: to be written.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, boolean isText, boolean unused) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setInEdit(boolean isInEdit) {
    }

    public void setOperationListener(OperationListener operationListener) {
    }
}
