package reactive.core;

/**
 * The scheduler type of BaseRequest.execute; no caller passes one.
 */
public interface TaskScheduler {
}
