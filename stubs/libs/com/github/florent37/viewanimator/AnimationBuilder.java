package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ViewAnimator's AnimationBuilder (com.github.florent37.viewanimator): no registry here
 * serves it. Holds the rotation values and timing the app chains, and start() turns them into an
 * ObjectAnimator on "rotation" for each view (a repeat count of -1 repeats forever).
 */
public class AnimationBuilder {

    private final View[] views;
    private float[] rotation;
    private int repeatCount;
    private long duration = 300;
    private Interpolator interpolator;

    AnimationBuilder(View[] views) {
        this.views = views;
    }

    public AnimationBuilder rotation(float... values) {
        this.rotation = values;
        return this;
    }

    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        if (rotation != null) {
            for (View view : views) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", rotation);
                animator.setRepeatCount(repeatCount < 0 ? ObjectAnimator.INFINITE : repeatCount);
                animator.setDuration(duration);
                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }
                animators.add(animator);
            }
        }
        ViewAnimator viewAnimator = new ViewAnimator(animators);
        viewAnimator.start();
        return viewAnimator;
    }
}
