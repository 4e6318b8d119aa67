/*
 * Dagger scope that keeps one instance of each scoped binding per DownloadsComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class DownloadsScope
