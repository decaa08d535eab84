package com.rd;

import x9.b_2;

public class IndicatorManager implements b_2.a_2 {

    public Listener listener;
    public ba.a_2 a;
    public w9.a_2 b;

    public interface Listener {
    }

    public IndicatorManager(Listener listener) {
        this.listener = listener;
        this.a = new ba.a_2();
        // a.a must be non-null before it is handed to the w9.a_2 constructor below; drawData() repeats
        // the same creation.
        if (a.a == null) {
            a.a = new da.a_2();
        }
        this.b = new w9.a_2(a.a, this);
    }

    // Creates the draw data lazily
    public da.a_2 drawData() {
        if (a.a == null) {
            a.a = new da.a_2();
        }
        return a.a;
    }

    public void b(y9.a_2 state) {
        a.b.a = state;
        if (listener != null) {
            ((PageIndicatorView) listener).invalidate();
        }
    }
}
