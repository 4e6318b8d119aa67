/*
 * Custom injection scope; bindings annotated with it are shared within their component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue

import javax.inject.Scope

@Scope
@Retention
annotation class StarterLabDialogueScope
