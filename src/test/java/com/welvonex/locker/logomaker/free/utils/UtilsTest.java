/*
 * Checks, under Robolectric's simulated Android, how FileUtils saves a bitmap into its image
 * folder and repairs that folder, and how CommonUtils.calculateLength weighs characters.
 */
package com.welvonex.locker.logomaker.free.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void saveBitmapWritesAPngIntoTheImageFolder() throws Exception {
        String path = FileUtils.saveBitmap("logo.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        assertEquals(new File(FileUtils.getFolderPath(), "logo.png").getPath(), path);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            in.read(head);
        }
        // A PNG file opens with one non-ASCII byte and then the letters PNG, so bytes 1 to 3 prove
        // the format.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
    }

    @Test
    public void saveBitmapThatCannotOpenTheFileReturnsNoPath() {
        // A directory at the file's own path cannot be opened for writing, so the save must give
        // null instead of throwing.
        new File(FileUtils.getFolderPath(), "logo.png").mkdirs();

        assertNull(FileUtils.saveBitmap("logo.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aFileInPlaceOfTheImageFolderIsReplacedByTheFolder() throws Exception {
        File folder = FileUtils.getFolderPath();
        // createNewFile throws if the parent is missing.
        folder.getParentFile().mkdirs();
        folder.createNewFile();

        assertEquals(folder, FileUtils.createFolders());
        assertTrue(folder.isDirectory());
    }

    @Test
    public void calculateLengthCountsAsciiAsHalfAndRoundsHalfUp() {
        // ASCII counts half and anything else one: ab plus é is 2, abc is 1.5 rounded to 2, and
        // NUL is 0.5 rounded to 1.
        assertEquals(2, CommonUtils.calculateLength("ab\u00e9"));
        assertEquals(2, CommonUtils.calculateLength("abc"));
        assertEquals(1, CommonUtils.calculateLength("\0"));
        assertEquals(0, CommonUtils.calculateLength(""));
    }
}
