/*
 * Receives a request's outcome: onNext with a value, onError with a failure, or onComplete with a
 * title string.
 */
package com.garmeto.backend.net;

public interface RequestCallback<T> {
    void onNext(T t);

    void onError(Throwable throwable);

    void onComplete(String title);
}
