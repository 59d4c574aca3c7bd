package com.nurmemet.readbook.a;

import android.content.Context;

import com.nurmemet.readbook.c.f_2;

/**
 * Stand-in for the txt reader library's book source (the library is served by no registry, so the
 * imported short name stays). Subclasses give the text ({@link #b()}) and a regex for chapter
 * title lines ({@link #e()}, "" keeps the text as one chapter); {@link #g} sets the page style and
 * {@link #h} the reading direction (right to left turns pages the other way).
 */
public abstract class b {
    public f_2 style;
    public boolean rightToLeft;

    public b(Context context) {
        style = new f_2(context);
    }

    public abstract String b();

    public abstract String e();

    public void g(f_2 style) {
        this.style = style;
    }

    public void h(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }
}
