/*
 * Runs a callback once a listenable future finishes. addCallback wraps the future and callback in
 * a CallbackRunner and registers it as the future's listener on the given executor. When run, the
 * runner reads the result through getDone, which first checks that the future is done, and passes
 * it to onSuccess or onFailure.
 */
package app.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import common.Checks;
import common.ToStrings;

/**
 * {@link Future} static methods.
 */
public abstract class Futures extends FuturesBase {
    public static void addCallback(final ListenableFuture future, final FutureCallback callback, final Executor executor) {
        Checks.checkNotNull(callback);
        future.addListener(new CallbackRunner(future, callback), executor);
    }

    public static Object getDone(final Future future) throws ExecutionException {
        Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return FutureValues.getValue(future);
    }

    private static final class CallbackRunner implements Runnable {
        final Future future;
        final FutureCallback callback;

        CallbackRunner(final Future future, final FutureCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            final Object value;
            try {
                value = Futures.getDone(future);
            } catch (final ExecutionException e) {
                // An ExecutionException wraps the task's own failure, so the cause goes to
                // onFailure instead of the wrapper.
                callback.onFailure(e.getCause());
                return;
            } catch (final RuntimeException | Error e) {
                callback.onFailure(e);
                return;
            }
            // This call is outside the try, so an exception thrown by onSuccess is not also sent
            // to onFailure.
            callback.onSuccess(value);
        }

        @Override
        public String toString() {
            return ToStrings.of(this).addValue(callback).toString();
        }
    }
}
