package app.core.rx

import io.reactivex.Observable

/** Subscribes in the background and delivers on the main thread. */
fun <T> Observable<T>.composeSecond(): Observable<T> = compose(MainThreadTransformer())
