package reactive.core;

import io.reactivex.Observable;

/**
 * The stream type the http library hands out: an rxjava2 Observable.
 */
public abstract class DataStream<T> extends Observable<T> {
}
