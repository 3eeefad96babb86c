package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.view.View;

import java.util.List;

/**
 * Stand-in for ViewAnimator (com.github.florent37.viewanimator): no registry here serves it.
 * Written from the app's one call, animate(view).rotation(..).repeatCount(..).duration(..)
 * .interpolator(..).start(), which spins the loading image, and cancel(), which stops it; it runs
 * one ObjectAnimator per view.
 */
public class ViewAnimator {

    private final List<Animator> animators;

    ViewAnimator(List<Animator> animators) {
        this.animators = animators;
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    void start() {
        for (Animator animator : animators) {
            animator.start();
        }
    }

    public void cancel() {
        for (Animator animator : animators) {
            animator.cancel();
        }
    }
}
