/*
 * Supplies a new SharedPrefUtil, built on the injected Context, each time one is requested.
 */
package com.galvitro.eaandroid.application.builder

import android.content.Context
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import dagger.Module
import dagger.Provides

@Module
class SharedPrefModule {

    @Provides
    fun provideSharePref(context: Context): SharedPrefUtil {
        return SharedPrefUtil(context)
    }
}
