package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
* Scope annotation to annotate each injector scope with.
*/
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StarterLabWordJigsawScope
