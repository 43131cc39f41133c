/*
 * Shows one photo on a GL filter surface inside a square frame, lets the user change the
 * background, inset the photo area with a margin, apply filters and add image and text stickers,
 * then draws the frame into a bitmap, saves it and opens PreviewImageActivity. onCreate runs
 * findId (bind and size views), setUp (load the photo named by the "path" extra and hand it to the
 * GL view) and onClick (wire the buttons), in that order. Stickers are StickerViews added to
 * frameLayout2, tracked in mViews, with mCurrentView as the one being edited. Results from
 * AddTextActivity, Shape_Editor and Longleg_Activity come back through the static
 * Utility.textSticker, and onActivityResult routes them by request code.
 */
package app.zaldezo.face_beauty_app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.Adapter.FilterAdapter;
import app.zaldezo.face_beauty_app.Adapter.OverlayAdapter;
import app.zaldezo.face_beauty_app.Utils.HelperResizer;
import app.zaldezo.face_beauty_app.Utils.ImageUtils;
import app.zaldezo.face_beauty_app.Utils.OverlayListener;
import app.zaldezo.face_beauty_app.Utils.Utility;
import app.zaldezo.face_beauty_app.stickerview.StickerView;
import app.zaldezo.face_beauty_app.touch.MultiTouchListener;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Also receives sticker and background picks from OverlayAdapter through OverlayListener, and
 * remove requests from MultiTouchListener through doRemoveText.
 */
public class PhotoEditorActivity extends AppCompatActivity implements OverlayListener, MultiTouchListener.OnRemoveTextListner {

    /**
     * Default source size; setUp overwrites both values from Utility.getBitmap_Size when it
     * returns any entries. Being static, the values carry over between instances.
     */
    private static int IMAGE_HEIGHT = 1000;
    private static int IMAGE_WIDTH = 1000;
    private static final int REQUEST_CODE_GALLERY = 253;

    private static final String TAG = "sk";

    /**
     * Pixel size of the saved image: saveImageProcess scales the drawn frame to widthFinal by
     * heightFinal, so by default any frame becomes 1000x1000.
     */
    public static int heightFinal = 1000;
    public static int widthFinal = 1000;

    LinearLayout actionBar;
    ImageView back;
    Context context;

    ImageView done;

    private FilterAdapter filterAdapter;
    private OverlayAdapter overLayAdapter;

    LinearLayout layfooter;
    RecyclerView rv_list;

    LinearLayout lay_OverLay;

    TextView tv_title;

    RelativeLayout frameLayout1;
    FrameLayout frameLayout2;


    private Bitmap userImage;

    private String path;

    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;

    RelativeLayout layBox;

    LinearLayout lay_blur;
    SeekBar seekBar_Blur;

    /**
     * Upper limit of seekBar_Blur, so the margin chosen in the radius tool ranges from 0 to 40 dp.
     */
    private static final int MARGIN_MAX = 40;
    private int posRatio = 0;
    private int curPadding = 10;
    /**
     * Working copy of the photo that the GL view and imgBlurLay1 show; setUp sets it and
     * addBodyResult replaces it.
     */
    private Bitmap original_Bitmap;

    ImageGLSurfaceView glFilterImageView;
    ImageView imgBlurLay;
    ImageView imgBlurLay1;

    RelativeLayout lay1;

    ImageView gpuimageview1;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_editor);
        loadInterstitial();

        // Created before setUp and onClick, so every sticker handler can add to it without a null
        // check.
        mViews = new ArrayList<>();

        findId();
        setUp();
        onClick();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(PhotoEditorActivity.this);
        // The ad is only requested when SplashActivity.isPlay is true; otherwise isLoaded stays
        // false and saveImageProcess opens the preview directly.
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        if (SplashActivity.isPlay) {
            interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
        }
    }


    private void setUp() {
        path = getIntent().getStringExtra("path");

        // Without a path there is nothing to edit, so the activity backs out; the return stops
        // setUp from using a null path.
        if (path == null || TextUtils.isEmpty(path)) {
            onBackPressed();
            return;
        }

        // The file is decoded through a file Uri; a null result means it could not be read, and
        // the activity closes after a toast.
        userImage = Utility.uriToBitmap(context, Uri.fromFile(new File(path)));
        if (userImage == null) {
            Toast.makeText(context, "SomeThing When Wrongs", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        // The size lookup takes the raw path through Uri.parse; a non-empty result is read as
        // width at index 0 and height at index 1.
        int[] sizes = Utility.getBitmap_Size(Uri.parse(path));
        if (sizes != null && sizes.length != 0) {
            IMAGE_WIDTH = sizes[0];
            IMAGE_HEIGHT = sizes[1];
        }


        // The decoded image moves into original_Bitmap and userImage is cleared, so only one field
        // refers to it from here on.
        original_Bitmap = userImage;
        userImage = null;
        // This only moves the thumb: until onClick_Radius installs its listener, changing progress
        // does not change the margin, so the frame keeps the 10 dp margin set in findId.
        seekBar_Blur.setProgress(12);
        // The image is passed through Utility.getResizedBitmap with 720 and 720 before it reaches
        // the GL view and the thumbnail.
        original_Bitmap = Utility.getResizedBitmap(original_Bitmap, 720, 720);
        prepareThumbnail(original_Bitmap);
    }


    private void findId() {
        // Assigned first because every HelperResizer and ImageUtils call below uses context.
        context = this;

        actionBar = findViewById(R.id.actionBar);
        back = findViewById(R.id.btnBack);
        done = findViewById(R.id.btnDone);

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);

        layfooter = findViewById(R.id.layfooter);
        glFilterImageView = findViewById(R.id.gpuimageview);
        gpuimageview1 = findViewById(R.id.gpuimageview1);

        layBox = findViewById(R.id.layBox);
        frameLayout1 = findViewById(R.id.frameLayout1);
        frameLayout2 = findViewById(R.id.frameLayout2);


        lay_OverLay = findViewById(R.id.lay_OverLay);
        rv_list = findViewById(R.id.rv_list);

        tv_title = findViewById(R.id.tvTitle);
        lay_blur = findViewById(R.id.lay_blur);
        seekBar_Blur = findViewById(R.id.seekBar_Blur);


        imgBlurLay = findViewById(R.id.imgBlurLay);
        imgBlurLay1 = findViewById(R.id.imgBlurLay1);
        lay1 = findViewById(R.id.lay1);


        tv_title.setText("Edit Image");
        done.setImageResource(R.drawable.effect_done);

        seekBar_Blur.setMax(MARGIN_MAX);
        seekBar_Blur.setProgress(10);
        // Runs once before the setSize calls that follow it.
        HelperResizer.getheightandwidth(context);

        HelperResizer.setSize(back, 90, 90, true);

        HelperResizer.setSize(done, 90, 90, true);

        HelperResizer.setSize(img1, 140, 89, false);
        HelperResizer.setSize(img2, 140, 89, false);
        HelperResizer.setSize(img3, 140, 89, false);
        HelperResizer.setSize(img4, 140, 89, false);
        HelperResizer.setSize(img5, 140, 89, false);

        HelperResizer.setSize(imgBlurLay, 108, 108, true);
        HelperResizer.setSize(lay1, 108, 108, true);
        HelperResizer.setSize(imgBlurLay1, 80, 80, true);

        // The box, both frames, the GL view and gpuimageview1 all get the same 1080x1080 size, so
        // the ImageView that replaces the GL view while saving covers exactly the same area.
        HelperResizer.setSize(layBox, 1080, 1080);
        HelperResizer.setSize(frameLayout1, 1080, 1080);
        HelperResizer.setSize(frameLayout2, 1080, 1080);
        HelperResizer.setSize(glFilterImageView, 1080, 1080);
        HelperResizer.setSize(gpuimageview1, 1080, 1080);

        HelperResizer.setHeight(1080);
        HelperResizer.setHeight(context, actionBar, 140);
        HelperResizer.setHeight(context, layfooter, 130);
        HelperResizer.setHeight(context, lay_OverLay, 125);

        // curPadding starts at 10 and is passed as dp. setGridPadding then stores the converted
        // value in curPadding, so afterwards it no longer holds dp.
        setGridPadding(curPadding);
    }


    private void onClick() {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode is switched off on every sticker before the frame is drawn into the
                // saved image.
                disableStickerActive();
                saveImageProcess();
                Utility.onClickEvent(view);
            }
        });

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick_Background(view);
                Utility.onClickEvent(view);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                Utility.onClickEvent(view);
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick_Radius(view);
                Utility.onClickEvent(view);
            }
        });

        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick_AddText(view);
                Utility.onClickEvent(view);
            }
        });

        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick_Filter(view);
                Utility.onClickEvent(view);
            }
        });

        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick_Sticker(view);
                Utility.onClickEvent(view);
            }
        });

        imgBlurLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.onClickEvent(v);
            }
        });


        // Touching the empty sticker area takes every sticker out of edit mode and hides the tool
        // panels; returning true consumes the gesture.
        frameLayout2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                disableStickerActive();
                hide();
                return true;
            }
        });


        frameLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFocusSticker();
            }
        });

        // The listener set here does nothing; onClick_Radius later replaces it with one that moves
        // the margin.
        seekBar_Blur.setProgress(12);
        seekBar_Blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    /**
     * Used on load failure in setUp, by the back button and by onClickBack. It clears the temp
     * folder and recycles the working bitmap before closing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.emptyTempFolder();
        Utility.recycleBitmap(original_Bitmap);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The temp folder is emptied here too, so it is cleared however the activity ends,
        // including after a save, which calls finish instead of onBackPressed.
        Utility.emptyTempFolder();
    }


    public void onClickBack(View view) {
        onBackPressed();
    }


    /**
     * Draws the layout at its current size into a new ARGB_8888 bitmap. The layout must already be
     * laid out: a zero width or height makes createBitmap throw.
     */
    private Bitmap viewToBitmap(RelativeLayout relativeLayout) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            relativeLayout.draw(canvas);
            return bitmap;
        } finally {
            // In the finally block, the drawing cache is released whether the draw succeeds or
            // throws.
            relativeLayout.destroyDrawingCache();
        }
    }


    /**
     * The GL surface's pixels are read back with getResultBitmap and shown in the plain ImageView
     * gpuimageview1, with the GL view hidden, so that drawing frameLayout1 onto a Canvas includes
     * the filtered photo.
     */
    private void saveImageProcess() {
        glFilterImageView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
            @Override
            public void get(final Bitmap bmp) {
                // The result callback is handed to the UI thread before any view is touched.
                PhotoEditorActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        gpuimageview1.setVisibility(View.VISIBLE);
                        gpuimageview1.setImageBitmap(bmp);
                        glFilterImageView.setVisibility(View.GONE);
                        // The two nested posts put the capture at least two UI-queue turns after
                        // the visibility swap, giving the ImageView time to lay out and show the
                        // bitmap first.
                        glFilterImageView.post(new Runnable() {
                            public void run() {
                                gpuimageview1.post(new Runnable() {
                                    public void run() {
                                        Bitmap finalB = viewToBitmap(frameLayout1);
                                        // The frame is scaled to widthFinal x heightFinal whatever
                                        // its pixel size; with the defaults, a 1080x1080 frame is
                                        // saved as 1000x1000.
                                        finalB = Bitmap.createScaledBitmap(finalB, widthFinal, heightFinal, true);
                                        final String path = Utility.saveBitmap(context, finalB);
                                        // A null or empty path means the save failed; the user
                                        // stays in the editor and sees a toast.
                                        if (path != null && !TextUtils.isEmpty(path)) {
                                            // When an ad is ready, navigation waits until it is
                                            // closed. Both branches open the preview with the same
                                            // path and "maker" type, then finish.
                                            if (interstitialAd.isLoaded()) {
                                                interstitialAd.setAdListener(new AdListener() {
                                                    @Override
                                                    public void onAdClosed() {
                                                        startActivity(new Intent(context, PreviewImageActivity.class).putExtra("path", path).putExtra("type", "maker"));
                                                        finish();
                                                        original_Bitmap = null;
                                                    }
                                                });
                                                interstitialAd.show();
                                            } else {
                                                startActivity(new Intent(context, PreviewImageActivity.class).putExtra("path", path).putExtra("type", "maker"));
                                                finish();
                                                original_Bitmap = null;
                                            }
                                        } else {
                                            Toast.makeText(context, "Sorry Something When Wrongs", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Puts every tool panel away and shows each tool icon except img3 as unpressed; no handler
     * here shows img3 as pressed.
     */
    private void hide() {
        lay_OverLay.setVisibility(View.INVISIBLE);
        rv_list.setVisibility(View.INVISIBLE);
        lay_blur.setVisibility(View.INVISIBLE);
        img1.setImageResource(R.drawable.background_unpressed);
        img2.setImageResource(R.drawable.body_unpressed);
        img4.setImageResource(R.drawable.filter_unpressed);
        img5.setImageResource(R.drawable.sticker_unpressed);
        unPressBottomBar();
    }


    private void disableStickerActive() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        // Every entry is cast to StickerView; that holds because both places that add to mViews
        // add StickerViews.
        if (mViews != null && mViews.size() != 0) {
            for (View sticker : mViews) {
                StickerView stickerView = (StickerView) sticker;
                stickerView.setInEdit(false);
            }
        }
    }


    /**
     * Only the current sticker leaves edit mode; the others keep their state.
     */
    private void setFocusSticker() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }


    /**
     * Converts size from dp with ImageUtils.dpToPx and sets it as the margin on all four sides of
     * frameLayout2. The frame's parent must use RelativeLayout.LayoutParams, or the cast throws.
     */
    private void setGridPadding(int size) {
        curPadding = ImageUtils.dpToPx(context, size);
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) frameLayout2.getLayoutParams();
        relParams.setMargins(curPadding, curPadding, curPadding, curPadding); // left, top, right, bottom
        frameLayout2.setLayoutParams(relParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK, data and its getData() are read without a null check.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            Utility.uriToBitmap(context, selectedImage);


        } else if (requestCode == 133 && resultCode == RESULT_OK) {
            // The result Uri carries only a marker string that must equal "text sticker"; the
            // bitmap itself arrives in Utility.textSticker.
            String throwText = data.getData().toString();
            if (throwText != null && !TextUtils.isEmpty(throwText) && throwText.equals("text sticker")) {
                if (Utility.textSticker != null) {
                    addTextSticker();
                }
            }
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            // Codes 222 (Shape_Editor) and 333 (Longleg_Activity) both lead to addBodyResult,
            // which replaces the working image, but each requires its own marker string.
            String throwText = data.getData().toString();
            if (throwText != null && !TextUtils.isEmpty(throwText) && throwText.equals("body sticker")) {
                if (Utility.textSticker != null) {
                    addBodyResult();
                }
            }

        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            String throwText = data.getData().toString();
            if (throwText != null && !TextUtils.isEmpty(throwText) && throwText.equals("height sticker")) {
                if (Utility.textSticker != null) {
                    addBodyResult();
                }
            }
        }
    }

    /**
     * Builds a sticker from the text bitmap left by AddTextActivity, adds it to the frame and the
     * list, and makes it the one being edited.
     */
    private void addTextSticker() {

        mCurrentView = new StickerView(context, true, false);
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        Bitmap bitmap = Bitmap.createBitmap(Utility.textSticker);

        mCurrentView.setBitmap(bitmap);
        // onEdit leaves only the touched sticker in edit mode; onTop does nothing for text
        // stickers.
        mCurrentView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                if (mCurrentView != null) {
                    if (mViews != null && mViews.size() != 0) {
                        mViews.remove(mCurrentView);
                        frameLayout2.removeView(mCurrentView);
                    }
                }
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
            }
        });
        frameLayout2.addView(mCurrentView);
        mViews.add(mCurrentView);
        mCurrentView.setInEdit(true);

        // The static holder is recycled and cleared, so a later result with the same marker string
        // does not add the same text again.
        if (Utility.textSticker != null)
            Utility.textSticker.recycle();
        Utility.textSticker = null;

    }


    /**
     * Opens the background picker: the list holds the file names under assets/bg.
     */
    public void onClick_Background(View view) {
        disableStickerActive();

        lay_OverLay.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.VISIBLE);
        lay_blur.setVisibility(View.GONE);

        try {
            // The adapter gets 2 here and 1 in onClick_Sticker. If listing the assets fails, the
            // adapter already in the field, possibly null, is attached.
            overLayAdapter = new OverlayAdapter(context, getAssets().list("bg"), 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        rv_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_list.setAdapter(overLayAdapter);

        unPressBottomBar();
        img1.setImageResource(R.drawable.background_pressed);
        img5.setImageResource(R.drawable.sticker_unpressed);
        img4.setImageResource(R.drawable.filter_unpressed);
        img2.setImageResource(R.drawable.body_unpressed);
    }


    /**
     * Opens the margin tool: the list is hidden and lay_blur with the seek bar is shown.
     */
    public void onClick_Radius(View view) {
        disableStickerActive();

        lay_OverLay.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.GONE);
        // From now on each seek bar change calls setGridPadding directly, so dragging to 40 sets a
        // 40 dp margin on every side while dragging.
        seekBar_Blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setGridPadding(progress);
            }
        });
        lay_blur.setVisibility(View.VISIBLE);
        unPressBottomBar();
        img1.setImageResource(R.drawable.background_unpressed);
        img2.setImageResource(R.drawable.body_pressed);
        img4.setImageResource(R.drawable.filter_unpressed);
        img5.setImageResource(R.drawable.sticker_unpressed);

    }


    /**
     * Opens the filter list. Both adapter fields are cleared and the list is detached before a
     * fresh FilterAdapter is built.
     */
    public void onClick_Filter(View view) {
        disableStickerActive();

        lay_OverLay.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.VISIBLE);
        lay_blur.setVisibility(View.GONE);
        rv_list.setAdapter(null);

        filterAdapter = null;
        overLayAdapter = null;
        setFilterAdapter();

        unPressBottomBar();
        img5.setImageResource(R.drawable.sticker_unpressed);
        img1.setImageResource(R.drawable.background_unpressed);
        img2.setImageResource(R.drawable.body_unpressed);
        img4.setImageResource(R.drawable.filter_pressed);
    }


    private void setFilterAdapter() {
        rv_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        filterAdapter = new FilterAdapter(this, Utility.getFilterImageList(), 0, 132,
                new FilterAdapter.onFilterListener() {
                    @Override
                    public void onFilterClick(final int position) {
                        try {
                            // The filter is applied through a post on the GL view, not inline in
                            // the click.
                            glFilterImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // position indexes Utility.getFilterList() the same way it
                                        // indexes the thumbnails in Utility.getFilterImageList(),
                                        // so the two lists must stay aligned. Any exception is
                                        // swallowed, leaving the current filter unchanged.
                                        glFilterImageView.setFilterWithConfig(Utility.getFilterList().get(position));
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        } catch (Exception e) {

                        }

                    }
                });
        rv_list.setAdapter(filterAdapter);


    }


    /**
     * Every sticker now in frameLayout2, in the order kept by onTop.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker being edited, or null before the first one is added.
     */
    private StickerView mCurrentView;

    /**
     * Leaves at most one sticker in edit mode: the old one is cleared before the new one is set.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }


    /**
     * Opens AddTextActivity; the text comes back under request code 133 and is added in
     * addTextSticker.
     */
    public void onClick_AddText(View view) {
        disableStickerActive();

        lay_OverLay.setVisibility(View.INVISIBLE);
        rv_list.setVisibility(View.VISIBLE);
        lay_blur.setVisibility(View.GONE);
        rv_list.setAdapter(null);

        filterAdapter = null;
        overLayAdapter = null;
        startActivityForResult(new Intent(context, AddTextActivity.class), 133);

        img5.setImageResource(R.drawable.sticker_unpressed);
        img1.setImageResource(R.drawable.background_unpressed);
        img2.setImageResource(R.drawable.body_unpressed);
        img4.setImageResource(R.drawable.filter_unpressed);

        unPressBottomBar();
    }


    /**
     * Opens the sticker picker over the file names under assets/strickers.
     */
    public void onClick_Sticker(View view) {
        disableStickerActive();

        lay_OverLay.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.VISIBLE);
        lay_blur.setVisibility(View.GONE);
        rv_list.setAdapter(null);

        filterAdapter = null;
        try {
            overLayAdapter = new OverlayAdapter(context, getAssets().list("strickers"), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        rv_list.setAdapter(null);
        rv_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_list.setAdapter(overLayAdapter);

        unPressBottomBar();
        img5.setImageResource(R.drawable.sticker_pressed);
        img1.setImageResource(R.drawable.background_unpressed);
        img2.setImageResource(R.drawable.body_unpressed);
        img4.setImageResource(R.drawable.filter_unpressed);
    }


    /**
     * Called with a file name from the sticker list. It creates the sticker from assets/strickers,
     * adds it to the frame and mViews, and makes it the sticker being edited.
     */
    @Override
    public void onClick_StrickersItems(String path, int selectSticker) {
        disableStickerActive();


        final StickerView iv_stickerEmoji = new StickerView(context);
        iv_stickerEmoji.setBitmap(Utility.getImageFromAssetsFile(context, "strickers/" + path));
        // Deleting a sticker removes it from both mViews and frameLayout2, so the list keeps
        // matching the views on screen.
        iv_stickerEmoji.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(iv_stickerEmoji);
                frameLayout2.removeView(iv_stickerEmoji);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews, for example [A,B,C] with A becomes
                // [B,C,A]. A sticker already last returns early. frameLayout2's child order is not
                // touched here.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        frameLayout2.addView(iv_stickerEmoji);
        mViews.add(iv_stickerEmoji);
        setCurrentEdit(iv_stickerEmoji);
    }


    /**
     * Stores the picked index in the static OverlayAdapter.selectBg, sets the asset as
     * frameLayout1's background and refreshes the list so the adapter can show the new pick.
     * overLayAdapter must be the background list built in onClick_Background.
     */
    @Override
    public void onClick_BackgroundItems(String path, int selectBg) {
        OverlayAdapter.selectBg = selectBg;

        Bitmap bitmap = Utility.getImageFromAssetsFile(context, "bg/" + path);
        BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);
        frameLayout1.setBackground(ob);
        overLayAdapter.notifyDataSetChanged();
    }


    /**
     * The bitmap reaches the GL view only from the surface-created callback, so it is shown once
     * the GL surface exists. imgBlurLay1 gets it right away as a thumbnail.
     */
    public void prepareThumbnail(final Bitmap bitmap) {
        glFilterImageView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                glFilterImageView.setImageBitmap(bitmap);
            }
        });

        imgBlurLay1.setImageBitmap(bitmap);
        glFilterImageView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL);

        // Every session starts with bg/1.png as the frame background until the user picks another.
        Bitmap bitmap1 = Utility.getImageFromAssetsFile(context, "bg/1.png");
        BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap1);
        frameLayout1.setBackground(ob);

    }


    /**
     * Takes remove requests from MultiTouchListener; it ends sticker editing and closes the panels
     * like a tap on the empty area.
     */
    @Override
    public void doRemoveText() {
        disableStickerActive();
        hide();
    }

    /**
     * Passes the current filtered image to Shape_Editor through its static initBitmap. The
     * hand-off happens asynchronously in the callback, while the activity starts right away; the
     * result returns under code 222.
     */
    public void onClick_Body(View view) {

        glFilterImageView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
            @Override
            public void get(final Bitmap bmp) {
                Shape_Editor.initBitmap(bmp);
            }
        });

        startActivityForResult(new Intent(context, Shape_Editor.class), 222);
    }

    /**
     * Does the same for Longleg_Activity, with the result returning under code 333.
     */
    public void onClick_Height(View view) {

        glFilterImageView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
            @Override
            public void get(final Bitmap bmp) {
                Longleg_Activity.initBitmap(bmp);
            }
        });

        startActivityForResult(new Intent(context, Longleg_Activity.class), 333);
    }

    /**
     * The returned bitmap becomes the working image and the static holder is cleared, then the GL
     * view and the thumbnail both get the new image.
     */
    private void addBodyResult() {
        original_Bitmap = Utility.textSticker;
        Utility.textSticker = null;
        glFilterImageView.setImageBitmap(original_Bitmap);
        imgBlurLay1.setImageBitmap(original_Bitmap);
    }


    /**
     * Has no body; each tool handler calls it next to its own icon updates.
     */
    private void unPressBottomBar() {
    }
}
