/*
 * Keeps a single, process-wide table that maps play URLs to the list position they were cached
 * for. Entries are added per URL and removed per position.
 */
package player;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Play URLs cached by list position, keyed by URL.
 */
public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    /**
     * A LinkedHashMap keeps insertion order. The field is public, so other code can read and
     * change it directly.
     */
    public final LinkedHashMap<String, PlayerEntry> playerEntries = new LinkedHashMap<>();

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public static VideoPlayerManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * A null URL, or one that is already cached, leaves the table unchanged, so the first position
     * stored for a URL is the one that stays.
     */
    public void cachePlayUrl(int position, String url) {
        if (url != null && !playerEntries.containsKey(url)) {
            playerEntries.put(url, new PlayerEntry(position));
        }
    }

    /**
     * Drops the entries of a position; one still preloading is marked cancelled.
     */
    public void releasePlayer(int position) {
        // Removing through the iterator avoids a ConcurrentModificationException while scanning,
        // and one position can match several URLs.
        for (Iterator<PlayerEntry> it = playerEntries.values().iterator(); it.hasNext(); ) {
            PlayerEntry entry = it.next();
            if (entry.position == position) {
                // For example, an entry with preloading true leaves with cancelled true, which is
                // visible to anyone still holding that entry.
                entry.cancelled = entry.preloading;
                it.remove();
            }
        }
    }
}
