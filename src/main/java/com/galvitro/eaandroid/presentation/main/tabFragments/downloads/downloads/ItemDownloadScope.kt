/*
 * Scope for bindings that live as long as one ItemDownloadComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ItemDownloadScope
