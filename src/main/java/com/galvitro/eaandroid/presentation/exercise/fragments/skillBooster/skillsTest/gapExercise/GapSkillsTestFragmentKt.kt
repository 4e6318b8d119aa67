/*
 * Holds the bundle key under which newInstance stores the starting points value.
 */
@file:JvmName("GapSkillsTestFragmentKt")

package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise

const val ARG_PARAM_GAP = "paramGap"
