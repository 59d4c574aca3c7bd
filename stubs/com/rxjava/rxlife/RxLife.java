// Stand-in for RxLife (com.rxjava.rxlife), which no registry here serves: the lifecycle-bound
// subscribe that the app's screens use, written on rxjava2 and androidx lifecycle.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    /**
     * For Observable.as: events come on the main thread, and the subscription is disposed when
     * the owner is destroyed.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
