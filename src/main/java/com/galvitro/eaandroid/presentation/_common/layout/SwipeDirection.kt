/*
 * Gesture directions; the shown scroll listener uses only UP and DOWN.
 */
package com.galvitro.eaandroid.presentation._common.layout

enum class SwipeDirection { UP, DOWN, LEFT, RIGHT, NONE }
