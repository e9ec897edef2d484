/*
 * Draws a fixed pointer over an inner Wheel view and spins only that inner view, by animating its
 * rotation property. setData copies the items into the Wheel, which paints the slices.
 * startLuckyWheelWithTargetIndex reads the same list's size to work out the stop angle, so data
 * must be set before a spin. The animator field holds all spin state: a new spin is refused while
 * one runs. Detaching clears the animator's listeners and cancels it, so no callback arrives once
 * the view is gone.
 */
package com.sytanix.peru.SpinWheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.sytanix.peru.SpinWheel.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of fortune: one slice per {@link LuckyItem} (its colour, topText and secondaryText), slice 0
 * centred under the pointer at the top and the others clockwise. {@link #startLuckyWheelWithTargetIndex}
 * turns the wheel {@code round} full turns and stops with that slice under the pointer, then calls the
 * listener back with the same index.
 */
public class LuckyWheelView extends FrameLayout {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    /**
     * The child that carries the rotation; the container and its pointer stay still.
     */
    private final Wheel wheel;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    private int round = 3;
    /**
     * The most recent spin; null until the first spin starts.
     */
    private ObjectAnimator animator;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        wheel = new Wheel(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void setData(List<LuckyItem> data) {
        // Copies the caller's list, so later changes to that list show nothing until setData runs
        // again. A null list gives an empty wheel, which refuses to spin.
        wheel.items = data != null ? new ArrayList<>(data) : new ArrayList<>();
        wheel.invalidate();
    }

    /** Full turns made before stopping on the target. */
    public void setRound(int round) {
        // Negative counts become 0, which makes the wheel turn only the short forward way to the
        // target.
        this.round = Math.max(0, round);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        int n = wheel.items.size();
        if (n == 0 || index < 0 || index >= n || (animator != null && animator.isRunning())) return;
        // Starts from the current angle reduced below 360, so repeated spins don't keep growing
        // the rotation.
        float from = wheel.getRotation() % 360f;
        // rotation r puts slice i under the pointer when r == -i * 360 / n (mod 360)
        float to = ((-index * 360f / n) % 360f + 360f) % 360f;
        // Forces a clockwise turn. Example: n 4, index 1 and from 30 give to 270, which is kept;
        // with round 3 it becomes 1350. That is a 1320-degree spin ending at 270, which brings
        // slice 1, drawn at three o'clock, under the pointer.
        if (to < from) to += 360f;
        to += 360f * round;
        // Writes the reduced angle back, so the animation starts from the same visual position as
        // the value it animates from.
        wheel.setRotation(from);
        animator = ObjectAnimator.ofFloat(wheel, View.ROTATION, from, to);
        // The duration grows with the turns: round 3 gives 2800 ms and round 0 gives 1000 ms.
        animator.setDuration(1000L + 600L * round);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Folds the final angle back below 360, so the next spin's starting value matches
                // what is shown.
                wheel.setRotation(wheel.getRotation() % 360f);
                // Reports the requested index; the final angle is never read back to choose it.
                if (listener != null) listener.LuckyRoundItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // fixed pointer at the top, over the wheel
        float cx = getWidth() / 2f, s = Math.min(getWidth(), getHeight()) / 14f;
        float top = (getHeight() - Math.min(getWidth(), getHeight())) / 2f;
        pointer.reset();
        // A triangle pointing down, with its base on the wheel's top edge and its tip reaching s
        // into the wheel.
        pointer.moveTo(cx - s / 2, top);
        pointer.lineTo(cx + s / 2, top);
        pointer.lineTo(cx, top + s);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }

    private static class Wheel extends View {
        /**
         * Package access lets the outer view replace this list. setData swaps in a new list rather
         * than changing this one.
         */
        List<LuckyItem> items = new ArrayList<>();
        private final Paint slice = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        Wheel(Context context) {
            super(context);
            text.setTextAlign(Paint.Align.CENTER);
            text.setFakeBoldText(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int n = items.size();
            if (n == 0) return;
            // The radius fits the shorter side, and the oval is the square around the centre.
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
            oval.set(cx - r, cy - r, cx + r, cy + r);
            float sweep = 360f / n;
            for (int i = 0; i < n; i++) {
                LuckyItem item = items.get(i);
                // Slice i is centred at -90 + i*sweep degrees, and -90 is straight up in canvas
                // angles, so at rotation 0 slice 0 sits under the pointer.
                float center = -90f + i * sweep;
                slice.setColor(item.color);
                // Starts half a sweep before the centre so the wedge straddles it; useCenter true
                // fills the wedge to the centre.
                canvas.drawArc(oval, center - sweep / 2, sweep, true, slice);
                canvas.save();
                // Turns the canvas so the slice's centre points up. Text drawn horizontally near
                // the top then lies across that slice.
                canvas.rotate(center + 90f, cx, cy);
                text.setColor(item.textColor);
                // Text sizes scale with the radius: r/7 for the top text at 0.72r from the centre,
                // r/13 for the secondary text further in at 0.55r.
                text.setTextSize(r / 7f);
                if (item.topText != null) canvas.drawText(item.topText, cx, cy - r * 0.72f, text);
                text.setTextSize(r / 13f);
                if (item.secondaryText != null) canvas.drawText(item.secondaryText, cx, cy - r * 0.55f, text);
                // Restores before the next slice so the rotations don't add up.
                canvas.restore();
            }
        }
    }
}
