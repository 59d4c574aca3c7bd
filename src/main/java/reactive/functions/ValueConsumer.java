package reactive.functions;

/**
 * The progress consumer type of BaseRequest.execute; no caller passes one.
 */
public interface ValueConsumer<T> {
}
