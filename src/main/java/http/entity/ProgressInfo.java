package http.entity;

/**
 * The progress type of BaseRequest.execute; no caller asks for progress.
 */
public class ProgressInfo {
}
