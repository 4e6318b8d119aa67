package com.galvitro.eaandroid.presentation.exercise.adapter

/**
 * What a drag carries between the answer pool and the gaps: the word (or word pair) being moved.
 */
abstract class DragModel {
    abstract var text: Any
}
