package com.welvonex.locker.logomaker.free.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static methods for common file operations.
 */
public class FileUtils {
    private static final String FOLDER_NAME = "Stylish Logo";

    /**
     * Image save folder
     * @return path.
     */
    public static File getFolderPath() {
        // Only builds the path; the folder may not exist yet.
        return new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), FOLDER_NAME);
    }

    /**
     * Creates the folder in which to store the images.
     * @return folder
     */
    public static File createFolders() {

        File baseDir = Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (baseDir == null)
            return Environment.getExternalStorageDirectory();

        File aviaryFolder = new File(baseDir, FOLDER_NAME);

        if (aviaryFolder.isDirectory())
            return aviaryFolder;
        if (aviaryFolder.isFile())
            aviaryFolder.delete();

        // If the folder cannot be created, images go to the external storage root instead.
        if (aviaryFolder.mkdirs())
            return aviaryFolder;

        return Environment.getExternalStorageDirectory();
    }

    /**
     * Save the bitmap file as .PNG.
     * @param fileName name of the file inside the image folder
     * @param bitmap image as bitmap
     * @return path of saved bitmap image, or null when the file cannot be created,
     *         opened or written.
     */
    public static String saveBitmap(String fileName,Bitmap bitmap) {
        FileOutputStream f = null;
        File fileImagePath;
        boolean written = true;

        // The folder may be the storage root when the image folder is unavailable.
        fileImagePath = new File(createFolders().getAbsolutePath(), fileName);

        try {
            // An existing file of the same name is kept and then overwritten by the stream.
            fileImagePath.createNewFile();
            try {
                f = new FileOutputStream(fileImagePath);
            } catch (Exception e) {
                Log.d("tashaf", "saveBitmap: " + e);
                return null;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
        if (bitmap != null) {
            try {
                // PNG is lossless, so the quality value has no effect. A failed write, e.g. on a
                // full storage, makes compress return false.
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
                Log.d("tashaf", "saveBitmap: " + bitmap);
            } catch (Exception e) {
                Log.d("LogoMaker", "saveBitmap: " + e);
            }
        }
        try {
            if (f != null) {
                f.flush();
            }
            if (f != null) {
                f.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Errors are only logged; null is returned when the file could not be opened or compress
        // reported a failed write.
        return written ? fileImagePath.getAbsolutePath() : null;
    }
}
