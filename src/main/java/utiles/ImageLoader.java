/*
 * Owns a folder named ImageLoader inside the app cache directory and deletes the files in it on
 * clearCache; the constructor only builds the path and never creates the folder.
 */
package utiles;

import android.content.Context;

import java.io.File;

/**
 * Image file cache, kept in a folder under the app's cache dir.
 */
public class ImageLoader {
    private final File fDirCache;

    public ImageLoader(Context cContext) {
        fDirCache = new File(cContext.getCacheDir(), "ImageLoader");
    }

    // Deletes the cached image files
    public void clearCache() {
        File[] fFicheros = fDirCache.listFiles();
        // listFiles gives null while the folder does not exist yet, so nothing is deleted then.
        if (fFicheros != null)
            for (File f : fFicheros)
                f.delete();
    }
}
