package player;

/**
 * A play URL cached by VideoPlayerManager for one list position.
 */
public final class PlayerEntry {
    public final int position;
    public boolean preloading;
    public boolean cancelled;

    public PlayerEntry(int position) {
        this.position = position;
    }
}
