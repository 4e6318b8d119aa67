package com.galvitro.eaandroid.domain.entities.rx

import io.reactivex.Scheduler

/**
 * Callers get schedulers through this interface, so tests can substitute an implementation such as
 * TestRxSchedulers.
 */
interface RxSchedulers {

    /**
     * Scheduler for the Android main (UI) thread.
     */
    fun androidUI(): Scheduler

    /**
     * Scheduler for IO operations.
     */
    fun io(): Scheduler

    /**
     * Scheduler for computational work.
     */
    fun computation(): Scheduler

    /**
     * Scheduler for network calls.
     */
    fun network(): Scheduler

    /**
     * Scheduler that executes work immediately.
     */
    fun immediate(): Scheduler

    /**
     * Scheduler for background work.
     */
    fun background(): Scheduler
}
