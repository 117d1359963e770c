// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): a LinearLayout whose content is clipped to rounded corners.
package com.valtarel.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundedLinearLayout extends LinearLayout {
    private final Path clip = new Path();
    private float radius;

    public RoundedLinearLayout(Context context) { super(context); }

    public RoundedLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Rounds every corner by radiusDp density-independent pixels (0: square). */
    public void setRadius(Context context, int radiusDp) {
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
