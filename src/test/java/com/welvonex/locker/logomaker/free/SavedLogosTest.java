/*
 * Robolectric tests of Grid_Activity, which lists PNGs from the DCIM "Stylish Logo" folder, and of
 * ImageShare_Activity. save writes a 20 by 20 PNG into that folder, and grid fetches the list's
 * adapter. Each test prepares the folder before building the activity, because the grid and its
 * toast reflect what is on disk at setup.
 */
package com.welvonex.locker.logomaker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedLogosTest {
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM), "Stylish Logo");

    private File save(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ListAdapter grid(Grid_Activity activity) {
        return ((GridView) activity.findViewById(R.id.gridView)).getAdapter();
    }

    @Test
    public void savedLogosShowNewestFirstAndATapOpensOne() throws Exception {
        // The files are saved out of order, and the grid must sort them by the number in the name,
        // newest first. So item 0 is Photo_5000 and item 4 is Photo_1000.
        for (String millis : new String[] {"1000", "3000", "2000", "5000", "4000"}) {
            save("Photo_" + millis + ".png");
        }
        Grid_Activity activity = Robolectric.buildActivity(Grid_Activity.class).setup().get();

        for (int i = 0; i < 5; i++) {
            grid(activity).getView(i, null, null).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ImageShare_Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(new File(folder, "Photo_" + (5 - i) + "000.png").getPath(), intent.getStringExtra("uri"));
            assertEquals("histry", intent.getStringExtra("view"));
        }
    }

    @Test
    public void anEmptyFolderSaysSoAndAMissingOneShowsAnEmptyGrid() {
        // With no folder the grid is empty and shows no toast; a folder that exists but holds
        // nothing gives the toast instead.
        Grid_Activity missing = Robolectric.buildActivity(Grid_Activity.class).setup().get();
        assertEquals(0, grid(missing).getCount());
        assertNull(ShadowToast.getLatestToast());

        folder.mkdirs();
        Robolectric.buildActivity(Grid_Activity.class).setup();
        assertEquals("No Image Save Yet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheImageThroughAChooser() throws Exception {
        File png = save("Photo_1000.png");
        ImageShare_Activity activity = Robolectric.buildActivity(ImageShare_Activity.class,
                new Intent().putExtra("uri", png.getPath())).setup().get();
        // An intrinsic width of 20 matches the bitmap save wrote, so the file at the extra's path
        // was decoded into the view.
        assertEquals(20, ((ImageView) activity.findViewById(R.id.share_image)).getDrawable().getIntrinsicWidth());

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and its stream must be the
        // file URI of the saved PNG.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
