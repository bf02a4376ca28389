// Stand-in for RxLife's ObservableLife (not served): delivers results on the main thread and disposes on the owner's ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ObservableLife<T> {
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only an Observer is accepted here, while RxLife's own ObservableLife also offers subscribe
     * overloads that take Consumer callbacks.
     */
    public void subscribe(Observer<? super T> observer) {
        upstream.observeOn(MAIN)
                .doOnSubscribe(disposable -> owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose();
                }))
                .subscribe(observer);
    }
}
