package http.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Runs the call on the subscribing thread instead of okhttp's dispatcher.
 */
public class SyncCallStream extends AsyncCallStream {

    public SyncCallStream(CallProvider provider) {
        super(provider);
    }

    @Override
    protected void start(Call call, Callback callback) {
        try {
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }
}
