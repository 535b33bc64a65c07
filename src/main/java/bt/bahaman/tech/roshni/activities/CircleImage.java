/*
 * Clips the drawing of a Volley NetworkImageView to a circle in the middle of the view, with a
 * radius of half its shorter side.
 */
package bt.bahaman.tech.roshni.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

// A network image drawn inside a circle (profile pictures).
public class CircleImage extends NetworkImageView {

    private final Path clip = new Path();

    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so that a resized view gets a circle that fits it. For
        // example, a 200 by 120 view gives centre (100, 60) and radius 60.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
