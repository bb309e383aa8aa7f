/*
 * Disposes an RxJava Disposable only when it is non-null and not yet disposed, so callers may pass
 * null or call this repeatedly.
 */
package com.ixlera.sdk.core.utils;

import io.reactivex.disposables.Disposable;

public final class DisposableUtils {

    public static void disposeSafely(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
