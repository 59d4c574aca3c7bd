package http.entity;

/**
 * Bytes of a response body received so far, of totalSize (-1 when the length is unknown).
 */
public class ProgressInfo {

    public final long currentSize;
    public final long totalSize;

    public ProgressInfo(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
