/*
 * Dagger scope for bindings kept once per AssignmentsComponent instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AssignmentsScope
