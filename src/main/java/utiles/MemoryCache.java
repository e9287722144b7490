/*
 * Holds one process-wide map of bitmaps keyed by string, created on the first getInstance call;
 * the map is wrapped for synchronized access, and only clearing it is offered here.
 */
package utiles;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory image cache, one per process.
 */
public class MemoryCache {
    private static MemoryCache instancia = null;

    private final Map<String, Bitmap> mapCache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>());

    private MemoryCache() {}

    /**
     * The method is synchronized so that two threads calling it first cannot build two instances.
     */
    public static synchronized MemoryCache getInstance() {
        if (instancia == null)
            instancia = new MemoryCache();
        return instancia;
    }

    public void clear() {
        mapCache.clear();
    }
}
