/*
 * Composes a logo on one canvas and saves it as an image. On start it places one sticker image
 * chosen by the intent extras, then lets the user add text layers, recolour and change the font of
 * all of them, tilt the whole canvas in 3D, clear it, or save it. Each text layer is a TextView
 * that is never attached to the layout; it is drawn into a bitmap that an ImageView shows, so
 * every text change must draw that bitmap again. The text-entry and font screens report back
 * through onActivityResult under codes 100 and 99, and their values travel through static fields
 * rather than the result intent. Saving takes a snapshot on the UI thread, writes a PNG on a
 * worker thread, and on success the progress dialog's dismiss listener opens the share screen.
 */
package com.welvonex.locker.logomaker.free.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvonex.locker.logomaker.free.EditorItems;
import com.welvonex.locker.logomaker.free.FontActivity;
import com.welvonex.locker.logomaker.free.ImageShare_Activity;
import com.welvonex.locker.logomaker.free.LogoActivity;
import com.welvonex.locker.logomaker.free.LogoTextView;
import com.welvonex.locker.logomaker.free.R;
import com.welvonex.locker.logomaker.free.StaticInfo;
import com.welvonex.locker.logomaker.free.TextAreaEnter;
import com.welvonex.locker.logomaker.free.logoselection.AppConstant;
import com.welvonex.locker.logomaker.free.sticker.view.BubbleTextView;
import com.welvonex.locker.logomaker.free.sticker.view.StickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.thuytrinh.android.collageviews.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Handles the clicks of all seven toolbar buttons itself, through onClick.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Text layers. Each entry pairs a hidden TextView with the ImageView that shows its rendered
     * bitmap. setLogoFont and setTextLogoColor walk this list, and clearing the canvas empties it.
     */
    ArrayList<LogoTextView> logoTextViews;
    /**
     * Colours parsed from AppConstant.textColor, in the same order; index 0 is selected when the
     * screen opens.
     */
    int[] colors;
    /**
     * Looked up by the same id as mContentRootView, so both fields refer to one canvas view;
     * SaveImage takes its snapshot from it.
     */
    RelativeLayout mImageView;
    ImageButton btn_font, btn_theme, btn_addtext, btn_color, btn_del, btn_save;
    LineColorPicker colorPicker;
    ImageButton btn_threed;
    LinearLayout bottombar;
    /**
     * Seek bars that tilt the whole canvas, skX around the X axis (0 to 90) and skY around the Y
     * axis (0 to 360). Only the 3D button shows them.
     */
    DiscreteSeekBar skX, skY;
    private RelativeLayout mContentRootView;
    /**
     * Stickers and text image views in the order they were added. onTop moves a sticker to the
     * end; clearing the canvas removes every view listed here.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker in edit mode. setCurrentEdit assigns it for each new sticker, so the sticker
     * added in onCreate sets it before any listener or save can read it.
     */
    private StickerView mCurrentView;
    private BubbleTextView mCurrentEditTextView;
    /**
     * Set by the first text layer. Until then, font and colour changes skip the text loop.
     */
    private boolean isTextAdded = false;
    private InterstitialAd mInterstitialAd;
    /**
     * Full path of the last saved PNG. The save thread writes it, and the dismiss listener reads
     * it for the toast and the share-screen extra.
     */
    private String filename;
    /**
     * Only setTextLogoColor reads and clears this flag in this file.
     */
    public int paintBackground = 0;
    /**
     * Request code used by getWritePermission. onRequestPermissionsResult closes the screen when
     * this request is denied.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Request code used by the save button; its result goes to the default branch of
     * onRequestPermissionsResult.
     */
    static final Integer REQUEST_CODE_SAVE_PERMISSION = 1;
    /**
     * Name of the subfolder created under the public DCIM directory for saved images.
     */
    String DefaultFolderName = "Stylish Logo";
    private int widthPixel;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Reads the display metrics to store the screen width in pixels.
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixel = dm.widthPixels;

        // initGui must run first, because addStickerView, called through getLogoPosition, adds to
        // mContentRootView and mViews, which initGui sets up.
        initGui();
        getLogoPosition();
        InterstitialAdmob();
    }

    private void initGui() {
        mContentRootView = findViewById(R.id.rl_content_root);
        mViews = new ArrayList<>();
        logoTextViews = new ArrayList<>();
        colorPicker = findViewById(R.id.picker);
        // Asks for write access as soon as the screen is built. Refusing that request closes the
        // screen.
        getWritePermission();

        // Color.parseColor throws IllegalArgumentException on text it cannot read, so every entry
        // in AppConstant.textColor must be a colour string such as "#RRGGBB".
        colors = new int[AppConstant.textColor.length];
        for (int i = 0; i < colors.length; i++)
            colors[i] = Color.parseColor(AppConstant.textColor[i].toString());
        colorPicker.setColors(colors);
        colorPicker.setSelectedColor(colors[0]);

        // Each colour picked recolours every text layer and, when paintBackground is 1, paints the
        // background too.
        colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                setTextLogoColor(c);

            }
        });

        btn_addtext = this.findViewById(R.id.btn_addtext);
        btn_color = findViewById(R.id.btn_color);
        btn_del = findViewById(R.id.btn_del);
        btn_font = findViewById(R.id.btn_font);
        btn_save = findViewById(R.id.btn_save);
        btn_theme = findViewById(R.id.btn_theme);
        mImageView = findViewById(R.id.rl_content_root);
        bottombar = findViewById(R.id.bottombar);
        skX = findViewById(R.id.seekx);
        skY = findViewById(R.id.seeky);

        btn_threed = findViewById(R.id.btn_threed);

        // All buttons share this activity as listener, and onClick tells them apart by view id.
        btn_addtext.setOnClickListener(this);
        btn_color.setOnClickListener(this);
        btn_del.setOnClickListener(this);
        btn_font.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_theme.setOnClickListener(this);
        btn_threed.setOnClickListener(this);
    }

    private void getLogoPosition() {

        Intent goLogoCategory = getIntent();
        // Both extras default to 1, so a launch without extras shows AppConstant.LogoType1[1].
        int index = goLogoCategory.getIntExtra("index", 1);
        int position = goLogoCategory.getIntExtra("position", 1);
        addStickerView(index, position);
    }


    /**
     * Adds one full-size sticker on top of the canvas and makes it the sticker being edited. index
     * selects one of the six LogoType arrays and position is an index into it, so position must be
     * in range for that array or an ArrayIndexOutOfBoundsException is thrown. An index outside 1
     * to 6 sets no image, but the sticker is still added.
     */
    private void addStickerView(int index, int position) {
        final StickerView stickerView = new StickerView(this);
        if (index == 1)
            stickerView.setImageResource(AppConstant.LogoType1[position]);
        if (index == 2)
            stickerView.setImageResource(AppConstant.LogoType2[position]);
        if (index == 3)
            stickerView.setImageResource(AppConstant.LogoType3[position]);
        if (index == 4)
            stickerView.setImageResource(AppConstant.LogoType4[position]);
        if (index == 5)
            stickerView.setImageResource(AppConstant.LogoType5[position]);
        if (index == 6)
            stickerView.setImageResource(AppConstant.LogoType6[position]);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting a sticker hides the tilt bars and removes it both from mViews and from
                // the canvas.
                skX.setVisibility(View.GONE);
                skY.setVisibility(View.GONE);
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode to the tapped sticker: first the text view and the previous
                // sticker leave edit mode, then the new one enters it.
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }

                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);

            }

            @Override
            public void onTop(StickerView stickerView) {
                // Reorders only mViews, not the canvas's children. Example: with mViews [A, B, C],
                // onTop(A) finds index 0, removes A to leave [B, C], and appends it at index 2,
                // giving [B, C, A]. A sticker that is already last returns early.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        // MATCH_PARENT makes each sticker view cover the whole canvas.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Turns off edit mode on the previous sticker and the text view before turning it on for the
     * given sticker, so only the given one is marked for editing.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);

        }

        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }

        mCurrentView = stickerView;
        stickerView.setInEdit(true);

    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on requestCode alone. resultCode is not checked, so returning from the text
        // screen with Back still calls addTextLogo, which then depends on
        // TextAreaEnter.textSelect.
        switch (requestCode) {
            case 100:
                // data is not read; the text comes from StaticInfo.LOGO_TEXT.
                addTextLogo(data);
                break;
            case 101:
                break;
            case 99:
                // The font screen leaves its choice in StaticInfo.FONT, which setLogoFont reads.
                setLogoFont();

                break;
            case 104:

                break;
            case -11:
                Toast.makeText(MainActivity.this, "no test selected", Toast.LENGTH_LONG).show();
                break;
        }
    }


    /**
     * Loads the chosen typeface once and applies it to every text layer. Each layer's bitmap must
     * then be drawn again, because the ImageView shows a snapshot, not the live TextView.
     */
    public void setLogoFont() {
        if (isTextAdded) {

            Typeface fonts = EditorItems.getFonts(MainActivity.this, StaticInfo.FONT);
            for (int i = 0; i < logoTextViews.size(); i++) {

                logoTextViews.get(i).logoText.setTypeface(fonts);
                logoTextViews.get(i).logoTextImage.setImageBitmap(getBitmapFromTextView(logoTextViews.get(i).logoText));


            }
        }

    }




    @SuppressLint("ClickableViewAccessibility")
    private void addTextLogo(Intent data) {

        // TextAreaEnter.textSelect is a static flag from the text screen; when it is false,
        // nothing is added.
        if (!TextAreaEnter.textSelect) {

            return;
        }
        else {
            LogoTextView logoTextView = new LogoTextView( this);
            logoTextView.logoText = new TextView(MainActivity.this);
            logoTextView.logoText.setTextSize(50.7f);
            logoTextView.logoText.setTextColor(Color.RED);

            logoTextView.logoText.setText(StaticInfo.LOGO_TEXT);
                Bitmap btp = getBitmapFromTextView(logoTextView.logoText);
                logoTextView.logoTextImage = new ImageView(MainActivity.this);
                logoTextView.logoTextImage.setOnTouchListener(new MultiTouchListener());
                logoTextView.logoTextImage.setImageBitmap(btp);
            try {
                // Index 0 puts the text image beneath every existing child, so stickers added
                // earlier draw on top of it.
                mContentRootView.addView(logoTextView.logoTextImage, 0);
                mViews.add(logoTextView.logoTextImage);

                isTextAdded = true;



                // The layer is recorded only after addView succeeds, so a layer that fails to
                // attach is not kept in logoTextViews.
                logoTextViews.add(logoTextView);

            } catch (Exception e) {

                Log.e("EXCEPTION ", e.getMessage());

            }
        }

    }


    /**
     * Draws a view into a bitmap at the view's natural size. With UNSPECIFIED specs on both axes,
     * the view measures to fit its content; laying it out at the origin with that size means the
     * cache covers exactly the text. Example: a text that measures 300 by 80 pixels gives a 300 by
     * 80 bitmap. On a NullPointerException it shows a toast and returns null.
     */
    private Bitmap getBitmapFromTextView(View v) {


        Bitmap returnedBitmap=null;
        try {
             v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
             v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
             v.buildDrawingCache();
             // Returns the bitmap that buildDrawingCache just produced for v.
             returnedBitmap=v.getDrawingCache();
        }
        catch (NullPointerException e) {
            Toast.makeText(this.getApplicationContext(),"Nothing to save",Toast.LENGTH_LONG).show();
        }



        return returnedBitmap;
    }

    /**
     * Asks before clearing the canvas. Yes removes every view in mViews from its parent and
     * empties both lists; No only closes the dialog. The canvas tilt and background colour stay as
     * they are.
     */
    private void showDeleteConfirmationDialog() {
        // Create an AlertDialog.Builder and set the message, and click listeners
        // for the positive and negative buttons on the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Clear Everything ");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                for (int k = 0; k < mViews.size(); k++) {
                    // Each view is detached through its own parent, which is cast to ViewGroup.
                    mViews.get(k).setVisibility(View.VISIBLE);
                    ((ViewGroup) mViews.get(k).getParent()).removeView(mViews.get(k));

                }
                mViews.clear();
                logoTextViews.clear();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });
        builder.show();
    }




    @Override
    public void onClick(View view) {


        // Each button first hides the panels it does not use (colour picker, tilt bars), then
        // acts.
        switch (view.getId()) {
            case R.id.btn_addtext:

                skX.setVisibility(View.GONE);
                skY.setVisibility(View.GONE);
                colorPicker.setVisibility(View.GONE);

                Intent gotext = new Intent(MainActivity.this, TextAreaEnter.class);
                // Opens text entry; the result returns to onActivityResult under code 100.
                startActivityForResult(gotext,100);
                break;
            case R.id.btn_theme:
                colorPicker.setVisibility(View.GONE);
                skX.setVisibility(View.GONE);
                skY.setVisibility(View.GONE);
                // Leaves this screen for logo selection and finishes it, so the current design is
                // dropped; the interstitial is shown first only if it has loaded.
                Intent logoIntent = new Intent(MainActivity.this, LogoActivity.class);
                startActivity(logoIntent);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                finish();
                break;
            case R.id.btn_font:
                colorPicker.setVisibility(View.GONE);
                skX.setVisibility(View.GONE);
                skY.setVisibility(View.GONE);
                Intent f = new Intent(MainActivity.this, FontActivity.class);
                // Opens the font list; the result returns under code 99.
                startActivityForResult(f, 99);
                // The count is shared static state.
                StaticInfo.fontScreenOpenings = StaticInfo.fontScreenOpenings + 1;
                break;
            case R.id.btn_color:
                // Shows the picker; choosing a colour goes through its listener to
                // setTextLogoColor.
                colorPicker.setVisibility(View.VISIBLE);
                skX.setVisibility(View.GONE);
                skY.setVisibility(View.GONE);
                break;
            case R.id.btn_save:
                colorPicker.setVisibility(View.GONE);
                skX.setVisibility(View.GONE);
                skY.setVisibility(View.GONE);
               // From API 23 the write permission is checked at runtime. When askForPermission has
               // to ask, the answer comes back with code REQUEST_CODE_SAVE_PERMISSION, which
               // onRequestPermissionsResult hands to super, so saving waits for the next tap.
               if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                   askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SAVE_PERMISSION);

               }
                else {
                   SaveImage();
               }

                break;
            case R.id.btn_del:
                colorPicker.setVisibility(View.GONE);
                skX.setVisibility(View.GONE);
                skY.setVisibility(View.GONE);
                // The canvas is cleared only after the user confirms in the dialog.
                showDeleteConfirmationDialog();
                break;
            case R.id.btn_threed:
                colorPicker.setVisibility(View.GONE);
                // Tilt controls appear only while the canvas holds at least one view. Each tap
                // replaces both listeners. The rotation applies to the whole mContentRootView, so
                // every layer tilts together. Example: moving skX to 45 sets rotationX to 45
                // degrees.
                if (mViews.size() > 0) {
                    skX.setVisibility(View.VISIBLE);
                    skY.setVisibility(View.VISIBLE);
                    skX.setMax(90);
                    skY.setMax(360);
                    skY.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                        @Override
                        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {


                            // The Y bar's value, 0 to 360, becomes the canvas's Y rotation in
                            // degrees.
                            mContentRootView.setRotationY(i);
                        }

                        @Override
                        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                        }
                    });
                    skX.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                        @Override
                        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
                            // The X bar's value, 0 to 90, becomes the canvas's X rotation in
                            // degrees.
                            mContentRootView.setRotationX(i);

                        }

                        @Override
                        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                        }
                    });


                }

                break;


        }

    }


    /**
     * Sets the colour on every text layer, then draws each layer's bitmap again so the ImageView
     * shows the new colour.
     */
    public void setTextLogoColor(int color) {
        if (isTextAdded) {
            for (int i = 0; i < logoTextViews.size(); i++) {

                logoTextViews.get(i).logoText.setTextColor(color);
                logoTextViews.get(i).logoTextImage.setImageBitmap(getBitmapFromTextView(logoTextViews.get(i).logoText));


            }
        }
        // paintBackground is a one-shot switch. When 1, the next picked color also paints the
        // background and the flag drops back to 0.
        if (paintBackground == 1) {
            // Paints the canvas itself, behind all layers.
            mContentRootView.setBackgroundColor(color);

            paintBackground = 0;
        }


    }

    /**
     * Creates the interstitial with the unit id from AppConstant and sets a listener that calls
     * requestNewInterstitial each time the ad closes.
     */
    public void InterstitialAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConstant.Interstial);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();

    }

    // Builds a request but does not load it into the interstitial.
    protected void requestNewInterstitial() {
        new AdRequest.Builder()
                .build();

    }

    /**
     * Below API 23 this does nothing. If access is missing and the rationale flag is false, a
     * dialog explains first and its OK sends the request; otherwise the request is sent directly.
     * Either way, the answer arrives under REQUEST_CODE_ASK_PERMISSIONS.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showMessageOKCancel(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_CODE_ASK_PERMISSIONS);
                        }
                    });
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }

    /**
     * OK runs the given listener; Cancel finishes the activity.
     */
    private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage("You need to allow access to Save Image to gallery")
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For the startup request, a grant only shows a toast. A denial, or an empty result array,
        // finishes the screen. Any other code, including the save code, goes to super.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                } else {

                    // Permission Denied
                    finish();
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Inserts a MediaStore row that points at the file's absolute path, typed as PNG.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Runs on the UI thread up to the thread start. The sticker leaves edit mode and the bottom
     * bar is hidden before the canvas is snapshotted through its drawing cache, which is enabled
     * only for that capture.
     */
    private void SaveImage() {

        mCurrentView.setInEdit(false);
        bottombar.setVisibility(View.GONE);
        mImageView.setDrawingCacheEnabled(true);
        mImageView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mImageView.getDrawingCache());
        mImageView.setDrawingCacheEnabled(false);
        // Not cancelable, so it closes only when the worker thread dismisses it or saveFailed
        // does.
        final ProgressDialog ringProgressDialog = new ProgressDialog(MainActivity.this);
        ringProgressDialog.setMessage("Saving image..");

        ringProgressDialog.setCancelable(false);

        ringProgressDialog.show();

        // File work runs off the UI thread. The bitmap and the dialog are captured from SaveImage,
        // and filename is written for the dismiss listener to read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //Creating folder to save the image

                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + DefaultFolderName);

                    // An existing folder or a successful mkdirs both allow writing; otherwise the
                    // dialog is closed and a toast is shown.
                    if (folder.exists() || folder.mkdirs()) {
                        //Saving file with format - Photo_+currentTimeMillis.png
                        filename = "Photo_" + System.currentTimeMillis() + ".png";

                        // Example: at a time of 12345 ms this gives <DCIM>/Stylish
                        // Logo/Photo_12345.png.
                        filename = folder.getPath() + File.separator + filename;

                        File newFile = new File(filename);
                        FileOutputStream out = null;
                        boolean written = false;
                        try {

                            // The name carries the current time in milliseconds, so the file
                            // usually does not exist yet; createNewFile runs only when it does
                            // not.
                            if (!newFile.exists()) {

                                newFile.createNewFile();
                            }
                            out = new FileOutputStream(newFile);
                            // compress reports a failed write, e.g. a full storage, as false.
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                                throw new IOException("Can't write " + filename);
                            }
                            out.flush();
                            out.close();
                            // Set only after a full write and close. The catch below uses it to
                            // tell a failed write from a failed registration.
                            written = true;

                            // PNG is a lossless format, the compression factor (100) is ignored
                            scanner(newFile.getAbsolutePath());
                            // Tell the media scanner about the new file so that it is
                            // immediately available to the user.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(newFile)));


                            // The file is registered three ways: a scanner connection, a scan
                            // broadcast and a direct MediaStore insert.
                            addImageGallery(new File(filename));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only a failed write is an unsaved image; the gallery steps after it
                            // may fail on their own.
                            if (!written) {
                                saveFailed(ringProgressDialog, "Can't save image.");
                                // A close that fails here ends this thread through the outer catch.
                                if (out != null) {
                                    out.close();
                                }
                                return;
                            }
                        }

                        // The dialog is dismissed from this worker thread after a one-second
                        // pause. Its dismiss listener, set on the UI thread right after the thread
                        // starts, then runs the success steps.
                        Thread.sleep(1000);
                        ringProgressDialog.dismiss();
                    } else {
                        saveFailed(ringProgressDialog, "Can't create directory to save image.");
                    }
                } catch (Exception e) {

                }

            }
        }).start();


        //when image is saved show a toast and open the share screen

        ringProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Success path: shows the saved path, opens the share screen with the path under the
            // "uri" extra, shows the interstitial if it has loaded, and finishes this screen.
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                Toast.makeText(getApplicationContext(), "Image Saved. " + filename, Toast.LENGTH_LONG).show();


                Intent intent1 = new Intent(MainActivity.this, ImageShare_Activity.class);
                intent1.putExtra("uri", filename);
                startActivity(intent1);

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                finish();
            }
        });

    }

    /**
     * Closes the saving dialog without opening the share screen, shows the bottom bar again and
     * tells why. Called from the writer thread; the posted code runs after SaveImage has set the
     * dismiss listener.
     */
    private void saveFailed(final ProgressDialog ringProgressDialog, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dismiss listener is removed before dismiss, so onDismiss does not open the
                // share screen or finish the activity.
                ringProgressDialog.setOnDismissListener(null);
                ringProgressDialog.dismiss();
                // Undoes the hiding done in SaveImage, since the screen stays open after a
                // failure.
                bottombar.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void scanner(String path) {
        // A null MIME type array lets the scanner take the type from the file name; the callback
        // only logs the scanned path.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.i("TAG", "Finished scanning " + path);

            }
        });
    }


    /**
     * If access is already granted, it saves at once. Otherwise both rationale branches send the
     * same request under the given code.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {

            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {

                ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, requestCode);

            } else {

                ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, requestCode);
            }
        } else {
            SaveImage();
        }
    }


}
