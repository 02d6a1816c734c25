/*
 * Keeps, per radio id, the last stream URL that played, in a private internal-storage file named
 * file-stream written with Java serialization. Each call loads the whole map from the file, and
 * put and remove write the whole map back, so nothing is held in memory between calls. Each value
 * is the URL, the separator "=====" and the store time in milliseconds. getCachedStream reports an
 * entry as absent when it is missing, malformed or more than five days old.
 */
package com.cylavel.coreradio.service.stream;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class StreamCache
{
    private static final String logTag = StreamCache.class.getSimpleName();

    /**
     * Used only to open the private file, which lives in this app's internal storage.
     */
    private final Context context;

    public StreamCache(Context context)
    {
        this.context = context;
    }

    /**
     * If still in the internal storage is cached a stream url for this radio
     * then it is returned otherwise null.
     * If the stream was stored more than 5 days ago it is considered
     * expired and null is returned.
     *
     * @param radioId radio id
     * @return cached stream url, otherwise null if it is absent
     */
    public String getCachedStream(Long radioId)
    {
        Map<Long, String> cache = loadCache();
        if (!cache.containsKey(radioId))
        {
            Log.d(logTag, "Cannot find cached stream for radioId " + radioId);
            return null;
        }

        String value = cache.get(radioId);
        if (value == null)
        {
            Log.d(logTag, "Cannot find cached stream for radioId " + radioId);
            return null;
        }
        
        String storedTimestamp = extractTimestamp(value);
        if (storedTimestamp == null)
        {
            Log.d(logTag, "Cannot get the store timestamp for radioId " + radioId);
            return null;
        }

        // Five days is 1000 * 60 * 60 * 24 * 5 = 432,000,000 ms, which still fits in an int; a
        // stored time in the future gives a negative difference and counts as fresh.
        try
        {
            // if five days have passed the stream is expired
            if ((System.currentTimeMillis() - Long.valueOf(storedTimestamp)) > 1000 * 60 * 60 * 24 * 5)
            {
                Log.d(logTag, "The stream is expired from radioId " + radioId);
                return null;
            }
        }
        catch (NumberFormatException e)
        {
            Log.d(logTag, "Cannot convert timestamp from radioId " + radioId);
            return null;
        }

        // Expired entries are not removed here; they stay in the file until overwritten by
        // putStream or dropped by removeStream.
        return extractUrl(value);
    }

    public boolean putStream(Long radioId, String streamUrl)
    {
        Map<Long, String> cache = loadCache();
        // Overwrites any earlier URL for the radio and restarts its five-day period.
        cache.put(radioId, withTimestamp(streamUrl));
        return saveCache(cache);
    }

    public boolean removeStream(Long radioId)
    {
        boolean removed = false;
        Map<Long, String> cache = loadCache();
        // Returns false both when the id is absent and when writing the file fails; the file is
        // rewritten only in the first case.
        if (cache.containsKey(radioId))
        {
            cache.remove(radioId);
            removed = saveCache(cache);
        }
        return removed;
    }

    private boolean saveCache(Map<Long, String> map)
    {
        boolean saved = false;
        // MODE_PRIVATE replaces the whole file on each save, so the map written here is the
        // complete cache.
        try (FileOutputStream fos = context.openFileOutput("file-stream", Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fos))
        {
            os.writeObject(map);
            saved = true;
        }
        catch (IOException e)
        {
            Log.e(logTag, "Error saving the cached streams into internal storage");
        }

        return saved;
    }

    private Map<Long, String> loadCache()
    {
        Map<Long, String> map;
        // A file that does not exist yet, as on first use, throws FileNotFoundException, an
        // IOException, so the cache starts as an empty map; an unreadable or corrupt file ends the
        // same way.
        try (FileInputStream fis = context.openFileInput("file-stream");
             ObjectInputStream is = new ObjectInputStream(fis))
        {
            map = (HashMap<Long, String>) is.readObject();
        }
        catch (ClassNotFoundException | IOException e)
        {
            Log.e(logTag, "Exception reading from internal storage the file : file-stream");
            map = new HashMap<>();
        }

        return map;
    }

    // the stored value is the stream url and the store time, separated by "====="
    private String withTimestamp(String streamUrl)
    {
        return String.format("%s%s%s", streamUrl, "=====", String.valueOf(System.currentTimeMillis()));
    }

    private String extractUrl(String cached)
    {
        String[] splits = cached.split("=====");
        return splits.length == 2 ? splits[0] : null;
    }

    private String extractTimestamp(String cached)
    {
        String[] splits = cached.split("=====");
        return splits.length == 2 ? splits[1] : null;
    }
}
