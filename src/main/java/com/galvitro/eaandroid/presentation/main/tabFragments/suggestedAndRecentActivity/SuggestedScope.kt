/*
 * Dagger scope: scoped bindings exist once per SuggestedComponent instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SuggestedScope
