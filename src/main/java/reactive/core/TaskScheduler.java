package reactive.core;

import java.util.concurrent.Executor;

/**
 * Runs the work of a subscription.
 */
public interface TaskScheduler extends Executor {
}
