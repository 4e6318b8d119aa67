/*
 * Implements RxSchedulers with the trampoline scheduler for every method, so work scheduled on any
 * of them runs on the calling thread and tests see results synchronously.
 */
package com.galvitro.eaandroid.domain.entities.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TestRxSchedulers : RxSchedulers {

    override fun androidUI(): Scheduler = Schedulers.trampoline()

    override fun io(): Scheduler = Schedulers.trampoline()

    override fun computation(): Scheduler = Schedulers.trampoline()

    override fun network(): Scheduler = Schedulers.trampoline()

    override fun immediate(): Scheduler = Schedulers.trampoline()

    override fun background(): Scheduler = Schedulers.trampoline()
}
