package com.galvitro.eaandroid.presentation.exercise.adapter;

/**
 * Passed as a drag's local state. The drop target reads the dragged word through
 * getSourceAnswer() and hands back the word it displaced through onDrop().
 */
public abstract class DragAndDropCallback {

    public abstract void onDrop(DragModel answers);

    public abstract DragModel getSourceAnswer();
}
