package http.log;

/**
 * Marks a request whose response HttpLogger writes to the log.
 */
public final class LogTag {
}
