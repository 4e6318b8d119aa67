package com.galvitro.eaandroid.application.builder

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * The only source of the Context in the graph: the application passed in by EaApp.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun context(): Context = application
}
