/*
 * Sends any object to current subscribers through a thread-serialized PublishSubject; subscribers
 * never receive events sent before they subscribed.
 */
package com.galvitro.eaandroid.domain.entities.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}
