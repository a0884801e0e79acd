package callback;

/**
 * An episode was picked; the number is 1-based.
 */
public interface DataCallback {
    void onIndexChanged(int index);
}
