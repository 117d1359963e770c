// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): an ImageView clipped to corners of their own radius each.
package com.valtarel.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float[] radii = new float[8];

    public RoundedImageView(Context context) { super(context); }

    public RoundedImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Corner radii in density-independent pixels: top left, top right, bottom right, bottom left. */
    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float density = getResources().getDisplayMetrics().density;
        int[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = radii[2 * i + 1] = corners[i] * density;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
