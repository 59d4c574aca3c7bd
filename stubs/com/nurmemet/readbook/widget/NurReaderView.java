package com.nurmemet.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.nurmemet.readbook.a.b;
import com.nurmemet.readbook.b.a;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the txt reader library's view (the library is served by no registry): splits the
 * book into chapters, lays each out with a StaticLayout at the view's width and cuts it into pages
 * of the view's height. A tap on the right half or a swipe to the left shows the next page, the
 * other side the previous one (mirrored for right-to-left books); each turn is reported to the
 * listener with chapter, page in chapter and progress.
 */
public class NurReaderView extends View {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final List<String> chapters = new ArrayList<>();
    private final List<StaticLayout> layouts = new ArrayList<>();
    /** Each page: chapter, page in chapter, first line, line after the last. */
    private final List<int[]> pages = new ArrayList<>();
    private b reader;
    private a listener;
    private int current;
    private float downX;

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void h(b reader) {
        this.reader = reader;
        chapters.clear();
        String text = reader.b();
        String regex = reader.e();
        int start = 0;
        if (regex != null && !regex.isEmpty()) {
            Matcher m = Pattern.compile(regex, Pattern.MULTILINE).matcher(text);
            while (m.find()) {
                if (m.start() > start) chapters.add(text.substring(start, m.start()));
                start = m.start();
            }
        }
        chapters.add(text.substring(start));
        current = 0;
        paginate();
    }

    public void setmPageChangeListeners(a listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paginate();
    }

    private void paginate() {
        layouts.clear();
        pages.clear();
        if (reader == null || getWidth() == 0) return;
        paint.setTextSize(reader.style.textSize);
        paint.setColor(reader.style.textColor);
        int width = Math.max(1, getWidth() - 2 * reader.style.padding);
        int height = getHeight() - 2 * reader.style.padding;
        for (int chapter = 0; chapter < chapters.size(); chapter++) {
            StaticLayout layout = new StaticLayout(chapters.get(chapter), paint, width, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
            layouts.add(layout);
            int line = 0;
            for (int page = 0; line < layout.getLineCount(); page++) {
                int top = layout.getLineTop(line);
                int end = line + 1;
                while (end < layout.getLineCount() && layout.getLineBottom(end) - top <= height) end++;
                pages.add(new int[]{chapter, page, line, end});
                line = end;
            }
        }
        current = Math.max(0, Math.min(current, pages.size() - 1));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pages.isEmpty()) return;
        int[] page = pages.get(current);
        StaticLayout layout = layouts.get(page[0]);
        int top = layout.getLineTop(page[2]);
        canvas.save();
        canvas.translate(reader.style.padding, reader.style.padding - top);
        canvas.clipRect(0, top, layout.getWidth(), layout.getLineTop(page[3]));
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && reader != null) {
            float dx = event.getX() - downX;
            boolean forward = Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    ? dx < 0 : event.getX() > getWidth() / 2f;
            turn(forward != reader.rightToLeft ? 1 : -1);
        }
        return true;
    }

    private void turn(int step) {
        int next = current + step;
        if (next < 0 || next >= pages.size()) return;
        current = next;
        invalidate();
        if (listener != null) {
            int[] page = pages.get(current);
            listener.b(page[0], page[1], (current + 1f) / pages.size());
        }
    }
}
