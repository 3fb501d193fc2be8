package tools.videoplayforiphone.com.widgets1;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar turned upright: the bottom is 0 and the top is max. Width and height are swapped for
 * the horizontal bar underneath, and the canvas is rotated to draw it.
 */
public class VerticalSeekBar1 extends AppCompatSeekBar {
    public VerticalSeekBar1(Context context) {
        super(context);
    }

    public VerticalSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                refresh();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the drawn thumb to the progress set last; setProgress alone leaves it where the
     * rotated bar had it.
     */
    public void refresh() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
