package player;

/**
 * Tells a dialog which episode is playing, 1-based.
 */
public interface PlayListener {
    int getCurrentEpisode();
}
