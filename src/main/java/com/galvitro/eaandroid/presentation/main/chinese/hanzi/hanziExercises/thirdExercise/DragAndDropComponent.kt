/*
 * Dagger component combining AppComponent's bindings with DragAndDropModule to fill
 * DragAndDropFragment's injected fields for the third exercise.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@DragAndDropScope
@Component(dependencies = [(AppComponent::class)], modules = [(DragAndDropModule::class)])
interface DragAndDropComponent {
    fun inject(activity: DragAndDropFragment)
}
