/*
 * Turns a CallProvider into a DataStream. Each subscriber gets its own call and a disposable that
 * cancels it, then either one parsed value followed by completion or one error. The start hook
 * chooses how the call runs.
 */
package http.request;

import http.entity.ProgressInfo;
import http.parse.ResponseParser;
import reactive.core.DataStream;
import reactive.core.TaskScheduler;
import reactive.functions.ValueConsumer;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Each subscription makes a new Call and enqueues it on okhttp's dispatcher; the parsed value and
 * the end come on that thread. Disposing cancels the call and drops its events. The scheduler and
 * progress consumer are not used: the one caller, CallProvider.asClass, passes neither.
 */
public class AsyncCallStream {

    private final CallProvider provider;

    public AsyncCallStream(CallProvider provider) {
        this.provider = provider;
    }

    public <T> DataStream<T> toStream(ResponseParser<T> parser, TaskScheduler scheduler, ValueConsumer<ProgressInfo> progressConsumer) {
        return new DataStream<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                // An okhttp Call can run only once, so each subscription makes its own.
                Call call = provider.call();
                Disposable disposable = Disposables.fromAction(call::cancel);
                // onSubscribe comes before start, so the observer can dispose before any event
                // arrives.
                observer.onSubscribe(disposable);
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call c, IOException e) {
                        // Cancelling a call makes okhttp report a failure; this check keeps that
                        // failure from reaching an observer that has already disposed.
                        if (!disposable.isDisposed()) {
                            observer.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call c, Response response) {
                        T value;
                        try {
                            value = parser.parse(response);
                        } catch (Throwable e) {
                            if (!disposable.isDisposed()) {
                                observer.onError(e);
                            }
                            return;
                        }
                        if (!disposable.isDisposed()) {
                            observer.onNext(value);
                            observer.onComplete();
                        }
                    }
                };
                start(call, callback);
            }
        };
    }

    /**
     * Enqueues the call on okhttp's dispatcher; SyncCallStream overrides this to run the call on
     * the calling thread.
     */
    protected void start(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
