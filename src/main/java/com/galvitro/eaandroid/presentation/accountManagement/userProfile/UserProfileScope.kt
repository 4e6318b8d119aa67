/*
 * Dagger scope that ties the user profile view and presenter to one component instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile

import kotlin.annotation.AnnotationRetention
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserProfileScope
