package com.galvitro.eaandroid.application.builder

import com.galvitro.eaandroid.domain.entities.rx.AppRxSchedulers
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class RxModule {

    @Provides
    fun provideRxSchedulers(): RxSchedulers {
        return AppRxSchedulers()
    }

    /**
     * Both providers are unscoped, so each injection site receives its own instance.
     */
    @Provides
    fun provideRxBus(): RxBus = RxBus()
}
