package http.request;

import http.entity.ProgressInfo;
import http.parse.ResponseParser;
import reactive.core.DataStream;
import reactive.core.TaskScheduler;
import reactive.functions.ValueConsumer;

import okhttp3.Call;

/**
 * Makes the okhttp Call of a request and turns it into a DataStream of parsed values.
 */
public abstract class CallProvider {

    public abstract Call call();

    public abstract <T> DataStream<T> execute(ResponseParser<T> parser, TaskScheduler scheduler, ValueConsumer<ProgressInfo> progressConsumer);

    /**
     * The response body is read as JSON into the given class.
     */
    public <T> DataStream<T> asClass(Class<T> type) {
        return execute(new ResponseParser<>(type), null, null);
    }
}
