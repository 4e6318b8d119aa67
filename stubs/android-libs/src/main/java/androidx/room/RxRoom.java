// Stand-in for androidx.room.RxRoom from androidx.room:room-rxjava2 (not served here at 2.3.0,
// 2.4.3, 2.5.2, 2.6.0 or 2.6.1). It holds only the two factories the DAO implementations call:
// a Flowable that re-runs its query whenever one of the named tables changes, and a Single that
// runs its query once per subscription.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {
    private static final Object CHANGED = new Object();

    private RxRoom() {
    }

    /**
     * Runs the callable on subscription and again after every invalidation of one of tableNames,
     * on the database's query executor (its transaction executor when inTransaction is set). A run
     * whose callable returns null emits nothing.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        final Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
        final Scheduler scheduler = Schedulers.from(executor);
        final Maybe<T> query = Maybe.fromCallable(callable);
        return changes(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(signal -> query);
    }

    /**
     * Runs the callable once for each subscriber. An exception it throws, such as
     * EmptyResultSetException for a missing row, ends the Single with that error.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (Throwable error) {
                emitter.tryOnError(error);
            }
        });
    }

    // One signal at subscription, then one per invalidation of the observed tables; only the latest
    // pending signal is kept while the consumer is busy.
    private static Flowable<Object> changes(final RoomDatabase database, final String[] tableNames) {
        return Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(CHANGED);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                final InvalidationTracker tracker = database.getInvalidationTracker();
                tracker.addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(() -> tracker.removeObserver(observer)));
            }
            if (!emitter.isCancelled()) {
                emitter.onNext(CHANGED);
            }
        }, BackpressureStrategy.LATEST);
    }
}
