/*
 * Wraps an RxJava subscription behind plain callbacks. Work is subscribed on the io scheduler and
 * observed on the Android main thread. The latest onNext value is kept and passed to the
 * completion callback. An instance is also a Disposable, so disposing it ends the underlying
 * subscription. The static list variant joins several Obtainers so that completion is reported
 * only once the others have finished.
 */
package ch.srf.sport.rx;

import android.util.Pair;

import ch.srf.android.core.helper.LogHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Obtainer<Result> implements Disposable {

    /**
     * Single-method callback used for results, errors and timer ticks.
     */
    public interface Callback<T> {
        void call(T result);
    }

    /**
     * Creates an instance without a per-item callback, so only the final result and errors are
     * reported.
     */
    public static <Result> Obtainer<Result> onComplete(Callback<Result> onComplete, Callback<Throwable> onError) {
        return new Obtainer<>(onComplete, onError, null);
    }

    public static <Result> Obtainer<Result> newInstance(Callback<Result> onComplete, Callback<Throwable> onError,
                                                        Callback<Result> onNext) {
        return new Obtainer<>(onComplete, onError, onNext);
    }

    /**
     * Applies the same schedulers as subscribe without subscribing, leaving the subscription to
     * the caller.
     */
    public static <T> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Timer emits one value after the delay in seconds. Because onError is null, failures are only
     * logged.
     */
    public static Obtainer<Long> schedule(Callback<Long> callback, long delay) {
        Obtainer<Long> obtainer = new Obtainer<>(callback, null, null);
        obtainer.subscribe(Observable.timer(delay, TimeUnit.SECONDS));
        return obtainer;
    }

    /**
     * Links all given pairs so that each observer checks every other observer before reporting
     * completion. An observer's Obtainer gets onComplete only if every other observer had already
     * finished when it completed. One that completes earlier never reports, and a list of one
     * reports at once.
     */
    public static <T> void subscribe(List<Pair<Obtainer<T>, Observable<T>>> obtainers) {
        List<SyncObserver<T>> observers = new ArrayList<>();
        List<Pair<SyncObserver<T>,Pair<Obtainer<T>, Observable<T>>>> pairs = new ArrayList<>();
        for (Pair<Obtainer<T>, Observable<T>> obtainer : obtainers) {
            // True makes each observer dispose its upstream as soon as it completes.
            SyncObserver<T> observer = new SyncObserver<>(obtainer.first, true);
            observers.add(observer);
            pairs.add(new Pair<>(observer, obtainer));
        }
        for (Pair<SyncObserver<T>, Pair<Obtainer<T>, Observable<T>>> pair : pairs) {
            // each observer waits for all the others before completing
            List<SyncObserver<?>> dependent = new ArrayList<>(observers);
            // Removal is by identity, because SyncObserver does not override equals, so only this
            // observer is excluded.
            dependent.remove(pair.first);
            // This goes through the private subscribe overload, so the SyncObserver replaces the
            // usual observer and hands its disposable on to the Obtainer.
            pair.second.first.subscribe(pair.second.second, pair.first.dependsOn(dependent));
        }
    }

    /**
     * Observer that forwards to an Obtainer and tracks completion against its dependency list.
     * dependsOn must be called before subscribing, or checkCompleted fails on a null list.
     */
    static class SyncObserver<T> implements Observer<T> {
        private Disposable disposable;
        private Obtainer<T> obtainer;
        private boolean unsubscribeOnComplete;
        private List<SyncObserver<?>> dependencies;
        private boolean finished;

        SyncObserver(Obtainer<T> obtainer, boolean unsubscribeOnComplete) {
            this.obtainer = obtainer;
            this.unsubscribeOnComplete = unsubscribeOnComplete;
        }

        SyncObserver<T> dependsOn(List<SyncObserver<?>> observables) {
            this.dependencies = observables;
            return this;
        }

        public boolean isFinished() {
            return finished;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
            obtainer.onSubscribe(disposable);
        }

        @Override
        public void onComplete() {
            // The disposable is disposed before finished is set, so dependants that check later
            // see this observer as finished.
            if (unsubscribeOnComplete) {
                disposable.dispose();
            }
            finished = true;
            // Completion is checked only at this moment, and later completions of other observers
            // do not call back into this one.
            if (checkCompleted()) {
                obtainer.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            LogHelper.log(this, LogHelper.ERROR, "subscriber error", e);
            finished = true;
            if (obtainer.onError != null) {
                obtainer.onError(e);
            }
        }

        @Override
        public void onNext(T t) {
            obtainer.onNext(t);
            obtainer.result = t;
        }

        private boolean checkCompleted() {
            for (SyncObserver dependsOn : this.dependencies) {
                if (!dependsOn.isFinished()) {
                    return false;
                }
            }
            return true;
        }
    }

    private Callback<Result> onComplete;
    private Callback<Throwable> onError;
    private Callback<Result> onNext;
    /**
     * Latest emitted item. It is never reset, so a new subscription that emits nothing reports the
     * previous value on completion, or null if nothing was ever emitted.
     */
    private Result result;
    private Disposable disposable;
    private boolean disposed;

    private Obtainer(Callback<Result> onComplete, Callback<Throwable> onError, Callback<Result> onNext) {
        this.onComplete = onComplete;
        this.onError = onError;
        this.onNext = onNext;
    }

    /**
     * Subscribes with the default observer, which forwards all four events to this instance.
     */
    public Obtainer<Result> subscribe(Observable<Result> observable) {
        return subscribe(observable, toObserver());
    }

    private Obtainer<Result> subscribe(Observable<Result> observable, Observer<Result> observer) {
        observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Resets the flag after subscribing, so an instance that was unsubscribed can be reused.
        // The disposable itself arrives through onSubscribe.
        disposed = false;
        return this;
    }

    /**
     * Can be called more than once; the disposable is disposed only while it is still live, and
     * the reference is always cleared.
     */
    public Obtainer<Result> unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        disposed = true;
        return this;
    }

    private Observer<Result> toObserver() {
        return new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                Obtainer.this.onSubscribe(d);
            }

            @Override
            public void onNext(Result result) {
                Obtainer.this.onNext(result);
                Obtainer.this.result = result;
            }

            @Override
            public void onError(Throwable e) {
                Obtainer.this.onError(e);
            }

            @Override
            public void onComplete() {
                Obtainer.this.onComplete();
            }
        };
    }

    @Override
    public void dispose() {
        unsubscribe();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    private void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    private void onNext(Result result) {
        if (onNext != null) {
            onNext.call(result);
        }
    }

    /**
     * Hands over the last stored item, which is null when no item arrived.
     */
    private void onComplete() {
        if (onComplete != null) {
            onComplete.call(result);
        }
    }

    /**
     * Errors are logged even when no error callback is set.
     */
    private void onError(Throwable e) {
        LogHelper.log(this, LogHelper.ERROR, "rx error", e);
        if (onError != null) {
            onError.call(e);
        }
    }
}
