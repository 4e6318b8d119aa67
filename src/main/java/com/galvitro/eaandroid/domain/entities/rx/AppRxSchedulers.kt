package com.galvitro.eaandroid.domain.entities.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * The app's schedulers: the Android main thread for UI, RxJava's own pools for IO and
 * computation, and a separate thread pool each for network calls and other background work.
 */
class AppRxSchedulers : RxSchedulers {

    override fun androidUI(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler = Schedulers.io()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun network(): Scheduler = NETWORK

    override fun immediate(): Scheduler = Schedulers.trampoline()

    override fun background(): Scheduler = BACKGROUND

    companion object {
        private val NETWORK: Scheduler = Schedulers.from(Executors.newCachedThreadPool())
        private val BACKGROUND: Scheduler = Schedulers.from(Executors.newCachedThreadPool())
    }
}
