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
     * The bus is scoped, so every injection site posts to and listens on the same instance.
     */
    @AppScope
    @Provides
    fun provideRxBus(): RxBus = RxBus()
}
