/*
 * Turns an RxJava ObservableSource into a cold Kotlin Flow through callbackFlow. Each collection
 * subscribes a new observer. That observer forwards items into the channel and closes the channel
 * on completion or error. Its subscription is kept in a shared atomic reference so that awaitClose
 * can dispose it.
 */
package app.flow

import io.reactivex.Observer
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.concurrent.atomic.AtomicReference

fun <T : Any> ObservableSource<T>.asFlow(): Flow<T> = callbackFlow {
    val scope = this
    val reference = AtomicReference<Disposable>()

    class FlowSubscriber : Observer<T> {
        override fun onSubscribe(d: Disposable) {
            // Only the first Disposable is stored; any later one is disposed at once.
            if (!reference.compareAndSet(null, d)) {
                d.dispose()
            }
        }

        override fun onNext(t: T) {
            try {
                scope.trySendBlocking(t)
            } catch (e: InterruptedException) {
                // Interruption while delivering a value is ignored
            }
        }

        override fun onError(e: Throwable) {
            scope.close(e)
        }

        override fun onComplete() {
            scope.close()
        }
    }

    subscribe(FlowSubscriber())

    class DisposeAction : () -> Unit {
        override fun invoke() {
            // The disposed marker left behind makes a late onSubscribe fail compareAndSet, so that
            // subscription is disposed too.
            reference.getAndSet(Disposables.disposed())?.dispose()
        }
    }

    awaitClose(DisposeAction())
}
