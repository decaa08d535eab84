package com.rd;

import x9.b_2;

public class a_2 implements b_2.a_2 {

    public a_3 c;
    public ba.a_2 a;
    public w9.a_2 b;

    public interface a_3 {
    }

    public a_2(a_3 c) {
        this.c = c;
        this.a = new ba.a_2();
        // a.a must be non-null before it is handed to the w9.a_2 constructor below; a() repeats
        // the same creation.
        if (a.a == null) {
            a.a = new da.a_2();
        }
        this.b = new w9.a_2(a.a, this);
    }

    // Creates the draw data lazily
    public da.a_2 a() {
        if (a.a == null) {
            a.a = new da.a_2();
        }
        return a.a;
    }

    public void b(y9.a_2 state) {
        a.b.a = state;
        if (c != null) {
            ((PageIndicatorView) c).invalidate();
        }
    }
}
