/*
 * Records a ProgressBar's progress under one key before and after a scene change. When the two
 * values differ, it sets the bar back to the old value and returns an ObjectAnimator on its
 * "progress" property running to the new one. Views that are not ProgressBars get no captured
 * value and no animator.
 */
package com.elrilin.seen2018.components;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionValues;

/**
 * Animates a ProgressBar from its old progress to the new one.
 */
public class ProgressTransition extends Transition {

    /**
     * Prefixed with the class name so the key does not clash with keys other transitions put in
     * the same values map.
     */
    private static final String PROPNAME_PROGRESS = "ProgressTransition:progress";

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    private void captureValues(TransitionValues transitionValues) {
        if (transitionValues.view instanceof ProgressBar) {
            transitionValues.values.put(PROPNAME_PROGRESS, ((ProgressBar) transitionValues.view).getProgress());
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null || !(endValues.view instanceof ProgressBar)) {
            return null;
        }
        ProgressBar progressBar = (ProgressBar) endValues.view;
        // For example, a bar going from 20 to 80 gets an animator from 20 to 80, while equal
        // values return null and nothing animates.
        int start = (Integer) startValues.values.get(PROPNAME_PROGRESS);
        int end = (Integer) endValues.values.get(PROPNAME_PROGRESS);
        if (start == end) {
            return null;
        }
        // By now the bar already shows the end value, so it is set back to start first, or it
        // would jump before animating.
        progressBar.setProgress(start);
        return ObjectAnimator.ofInt(progressBar, "progress", start, end);
    }
}
