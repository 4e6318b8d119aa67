/*
 * Dagger scope for objects that exist once per starter labs component.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewStarterLabsScope
