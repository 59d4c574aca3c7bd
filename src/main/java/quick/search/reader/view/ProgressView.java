/*
 * Draws a solid bar from the left edge whose width is progress percent of the view's width. The
 * size is captured in onSizeChanged, and setProgress stores the value and calls invalidate so
 * onDraw repaints with it.
 */
package quick.search.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {

    private int progress;
    private Paint paint;
    private int width;
    private int height;

    public ProgressView(Context context){
        this(context,null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision. With width 400 and progress 25, the
        // bar is 400*25/100 = 100 px, whereas 25/100 first would give 0. Progress is not clamped
        // to 0–100.
        canvas.drawRect(0,0,width * progress/100,height,paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * No invalidate is called here, so the new color appears on the next redraw.
     */
    public void setColor(int color){
        paint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
