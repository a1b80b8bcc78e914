/*
 * Robolectric tests of the editor MainActivity and the screens it opens: the storage prompt, logo
 * choice by category, the sticker, text, font, colour and 3D tools, clearing and saving. start
 * grants storage and drains the main looper first. enterText runs the text screen as a real
 * activity and feeds its result back, and drag sends one down, one move and one up. Tests that
 * build MainActivity without start meet the permission dialog instead.
 */
package com.welvonex.locker.logomaker.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvonex.locker.logomaker.free.FontActivity;
import com.welvonex.locker.logomaker.free.ImageShare_Activity;
import com.welvonex.locker.logomaker.free.LogoActivity;
import com.welvonex.locker.logomaker.free.LogoTextView;
import com.welvonex.locker.logomaker.free.R;
import com.welvonex.locker.logomaker.free.StaticInfo;
import com.welvonex.locker.logomaker.free.TextAreaEnter;
import com.welvonex.locker.logomaker.free.logoselection.AppConstant;
import com.welvonex.locker.logomaker.free.logoselection.Gadgets;
import com.welvonex.locker.logomaker.free.sticker.view.StickerView;

import java.io.File;
import java.nio.file.Files;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private MainActivity start(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs whatever the editor posted to the main looper during setup before the test
        // acts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Down time, event time and meta state are 0; only the action and position matter here.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private static void drag(View view, float x, float y, float toX, float toY) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, toY));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, toY));
    }

    // opens the text screen with the Text button, types the text, taps the button and hands the
    // result back
    private static void enterText(MainActivity activity, String text, int button) {
        activity.findViewById(R.id.btn_addtext).performClick();
        // The Text button must start TextAreaEnter for a result, and the same intent both builds
        // that screen and routes its answer back.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        TextAreaEnter enter = Robolectric.buildActivity(TextAreaEnter.class, intent).setup().get();
        ((EditText) enter.findViewById(R.id.input_logo)).setText(text);
        enter.findViewById(button).performClick();
        // receiveResult delivers the text screen's result code and intent to the editor's
        // onActivityResult, as the framework would when that screen closes.
        shadowOf(activity).receiveResult(intent, shadowOf(enter).getResultCode(),
                shadowOf(enter).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup canvas(MainActivity activity) {
        return activity.findViewById(R.id.rl_content_root);
    }

    @Test
    public void startShowsTheLogoAndADenialOfStorageCloses() {
        // This editor is built without start, so storage is not granted and the editor shows its
        // dialog, yet the sticker is already child 0 of the canvas.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(canvas(activity).getChildAt(0) instanceof StickerView);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access to Save Image to gallery",
                shadowOf(dialog).getMessage());
        // Positive leads to the permission request, which the test answers as denied by calling
        // onRequestPermissionsResult directly.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageDialogCancelClosesAndAGrantKeepsTheEditor() {
        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Negative closes the editor without asking for anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());

        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        granted.onRequestPermissionsResult(123, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(granted.isFinishing());
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        // an interrupted request has no answer and counts as a denial
        granted.onRequestPermissionsResult(123, permissions, new int[0]);
        assertTrue(granted.isFinishing());
    }

    @Test
    public void logoChosenByCategoryOpensTheEditorWithIt() {
        MainActivity editor = start(new Intent());
        editor.findViewById(R.id.btn_theme).performClick();
        // The theme button hands over to the category screen and closes the editor.
        assertTrue(editor.isFinishing());

        LogoActivity categories = Robolectric.buildActivity(LogoActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        categories.findViewById(R.id.btnflower).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Gadgets.class.getName(), list.getComponent().getClassName());
        // Flower is the fifth category, so Gadgets gets index 5 and shows AppConstant.LogoType5.
        assertEquals(5, list.getIntExtra("index", 0));

        Gadgets gadgets = Robolectric.buildActivity(Gadgets.class, list).setup().get();
        GridView grid = gadgets.findViewById(R.id.gridView);
        assertEquals(AppConstant.LogoType5.length, grid.getAdapter().getCount());
        // Item 2 is the third flower logo. Gadgets closes, and the editor it starts with index 5
        // and position 2 shows that logo as a sticker.
        shadowOf(grid).performItemClick(2);
        Intent chosen = shadowOf(gadgets).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals(5, chosen.getIntExtra("index", 0));
        assertEquals(2, chosen.getIntExtra("position", 0));
        assertTrue(gadgets.isFinishing());
        assertTrue(canvas(start(chosen)).getChildAt(0) instanceof StickerView);
    }

    @Test
    public void stickerDragsAndItsDeleteHandleRemovesIt() {
        MainActivity activity = start(new Intent());
        View sticker = canvas(activity).getChildAt(0);
        // half is half the width of LogoType1[1], the logo this test expects when no extras are
        // given.
        float half = BitmapFactory.decodeResource(activity.getResources(),
                AppConstant.LogoType1[1]).getWidth() / 2f;
        float x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;

        // After this drag the logo's centre is at (x + 2 half, y + half), so its left edge is at x
        // + half. That puts x - half/2 off the logo, so it is declined, and (x + half, y) is its
        // top-left delete handle. That handle counts only in edit mode, which the test expects the
        // drag's press on the body to have switched on.
        drag(sticker, x, y, x + 2 * half, y + half);
        assertFalse(sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - half / 2, y)));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x + half, y));
        assertEquals(0, canvas(activity).getChildCount());
    }

    @Test
    public void enteredTextIsAddedInRedAndEmptyOrCancelledTextIsNot() {
        MainActivity activity = start(new Intent());
        enterText(activity, "Hi", R.id.setText);
        // Text goes below the sticker, so the canvas holds the text image at index 0 plus the
        // sticker, two children in all; new text starts red.
        assertEquals(2, canvas(activity).getChildCount());
        assertTrue(canvas(activity).getChildAt(0) instanceof ImageView);
        assertEquals(Color.RED, activity.logoTextViews.get(0).logoText.getCurrentTextColor());

        enterText(activity, "", R.id.setText);
        // Neither empty text nor Cancel adds a child, so the count stays at 2.
        enterText(activity, "Ho", R.id.btn_cancle);
        assertEquals(2, canvas(activity).getChildCount());
    }

    @Test
    public void textImageFollowsADragBesideTheLogo() {
        MainActivity activity = start(new Intent());
        enterText(activity, "Hi", R.id.setText);
        View text = canvas(activity).getChildAt(0);

        // dispatched to the canvas: the sticker above the text leaves the touch to it
        float x = text.getWidth() / 2f, y = text.getHeight() / 2f;
        drag(canvas(activity), x, y, x + 30, y + 20);
        // The text's translation equals the drag offsets, so it follows the pointer one to one.
        assertEquals(30f, text.getTranslationX(), 0.01f);
        assertEquals(20f, text.getTranslationY(), 0.01f);
    }

    @Test
    public void chosenFontRendersEveryText() {
        MainActivity activity = start(new Intent());
        enterText(activity, "Hi", R.id.setText);
        enterText(activity, "Ho", R.id.setText);
        Typeface before = activity.logoTextViews.get(0).logoText.getTypeface();

        activity.findViewById(R.id.btn_font).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class, intent).setup().get();
        ListView list = fonts.findViewById(R.id.font_list);
        assertEquals(9, list.getAdapter().getCount());
        // Nine fonts are listed; item 3 is the fourth, f4.ttf, and it is stored in StaticInfo.FONT
        // before the result goes back.
        shadowOf(list).performItemClick(3);
        assertEquals("f4.ttf", StaticInfo.FONT);
        shadowOf(activity).receiveResult(intent, shadowOf(fonts).getResultCode(),
                shadowOf(fonts).getResultIntent());

        Typeface chosen = activity.logoTextViews.get(0).logoText.getTypeface();
        // On the result the font is applied to every text: the first text changes and the second
        // gets the same Typeface.
        assertNotSame(before, chosen);
        assertEquals(chosen, activity.logoTextViews.get(1).logoText.getTypeface());
    }

    @Test
    public void colourTappedOnTheStripColoursEveryText() {
        MainActivity activity = start(new Intent());
        enterText(activity, "Hi", R.id.setText);
        enterText(activity, "Ho", R.id.setText);
        activity.findViewById(R.id.btn_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = activity.findViewById(R.id.picker);
        assertEquals(View.VISIBLE, picker.getVisibility());

        // The strip is split evenly among AppConstant.textColor, so 2.5 segments in is the middle
        // of the third colour. For example, on a 700 px strip with seven colours that is x = 250,
        // so index 2 is expected on every text.
        float segment = picker.getWidth() / (float) AppConstant.textColor.length;
        drag(picker, 2.5f * segment, 5, 2.5f * segment, 5);
        for (LogoTextView text : activity.logoTextViews) {
            assertEquals(Color.parseColor(AppConstant.textColor[2]), text.logoText.getCurrentTextColor());
        }
    }

    @Test
    public void threeDBarsTiltAndSpinTheCanvas() {
        MainActivity activity = start(new Intent());
        activity.findViewById(R.id.btn_threed).performClick();
        DiscreteSeekBar x = activity.findViewById(R.id.seekx);
        DiscreteSeekBar y = activity.findViewById(R.id.seeky);
        assertEquals(View.VISIBLE, x.getVisibility());
        assertEquals(View.VISIBLE, y.getVisibility());

        x.setProgress(120);
        y.setProgress(200);
        // These asserts pin the bar mapping: 120 on the X bar gives 90 degrees, while 200 on the Y
        // bar comes out as 200.
        assertEquals(90f, canvas(activity).getRotationX(), 0.01f);
        assertEquals(200f, canvas(activity).getRotationY(), 0.01f);
    }

    @Test
    public void clearEmptiesTheCanvasOnlyOnYesAndThen3DStaysHidden() {
        MainActivity activity = start(new Intent());
        enterText(activity, "Hi", R.id.setText);
        activity.findViewById(R.id.btn_del).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Clear Everything ", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No leaves both the text and the sticker in place; the title being checked ends with a
        // space.
        assertEquals(2, canvas(activity).getChildCount());

        activity.findViewById(R.id.btn_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes empties the canvas, and afterwards the 3D button leaves both bars gone.
        assertEquals(0, canvas(activity).getChildCount());

        activity.findViewById(R.id.btn_threed).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.seekx).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seeky).getVisibility());
    }

    @Test
    public void saveWritesThePngAndOpensItOnTheShareScreen() throws Exception {
        MainActivity activity = start(new Intent());
        activity.findViewById(R.id.btn_save).performClick();
        Intent share = null;
        // Saving runs off the main thread, so the test polls up to 100 times, 50 ms apart (about 5
        // s). Each round idles the looper until the share screen's start appears.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(ImageShare_Activity.class.getName(), share.getComponent().getClassName());
        File png = new File(share.getStringExtra("uri"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Stylish Logo"), png.getParentFile());
        assertTrue(png.getName().matches("Photo_\\d+\\.png"));
        assertTrue(BitmapFactory.decodeFile(png.getPath()).getWidth() > 0);
        // The PNG must be named Photo_ plus digits, decode to a real image, reach the media
        // scanner and be named in the toast, and the editor then finishes.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png.getPath()));
        assertEquals("Image Saved. " + png, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // taps Save and waits for the worker thread's toast; the screen must stay usable after it
    private static void saveFails(MainActivity activity, String toast) throws Exception {
        activity.findViewById(R.id.btn_save).performClick();
        // This uses the same polling as the success case, stopping once the expected toast has
        // appeared.
        for (int i = 0; i < 100 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // After a failure the progress dialog is closed, the bottom bar is visible again and no
        // screen has started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottombar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStaysOnTheEditor() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Stylish Logo");
        // a link to nowhere: the folder does not exist and mkdirs fails
        Files.createSymbolicLink(folder.toPath(), new File(folder, "gone").toPath());
        MainActivity activity = start(new Intent());
        // With the folder missing and impossible to create, save stops before writing anything.
        saveFails(activity, "Can't create directory to save image.");

        // a plain file: the folder "exists", but no image file can be made in it
        folder.delete();
        folder.createNewFile();
        // The folder now exists as a plain file, so the directory step passes but the image cannot
        // be written inside it.
        saveFails(activity, "Can't save image.");
        // Neither failure closes the editor.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveWithoutTheGrantAsksForItAndSavesNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_save).performClick();

        // Save without the grant asks for storage with request code 1 and writes nothing, so the
        // folder never appears.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Stylish Logo").exists());
    }
}
