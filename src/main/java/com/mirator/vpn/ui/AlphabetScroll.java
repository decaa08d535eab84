package com.mirator.vpn.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Vertical A–Z index. A touch on a row reports that letter, and a touch above or below the rows
 * reports '@' or '['.
 */
public class AlphabetScroll extends View {
    public Listener listener = null;
    public int backgroundColor = Color.parseColor("#80a0a0a0");
    public int textColor = Color.parseColor("#000000");
    public final ArrayList<Entry> entries = new ArrayList<Entry>();
    public int itemHeight = 0;
    public int indexWidth = 0;

    public interface Listener {
        void onLetterSelected(char letter);
    }

    public class Entry {
        public char letter;
        public Rect bounds;
    }

    public AlphabetScroll(Context context, AttributeSet attrs){
        super(context, attrs);
        // Width and height are still 0 here, so every row gets zero height. onSizeChanged rebuilds
        // the rows once the view has a size.
        updateLayout();
    }

    public final void updateLayout(){
        // The first third of the width is left empty above 'A'. For example, width 90 and height
        // 1090 give indexWidth 30 and itemHeight (1090 - 90) / 26 = 38, so 'A' spans 30–68 and 'Z'
        // spans 980–1018.
        indexWidth = getWidth() / 3;
        itemHeight = (getHeight() - (indexWidth * 3)) / 26;
        synchronized(entries){
            entries.clear();
            for (char c = 'A'; c <= 'Z'; c++) {
                Entry entry = new Entry();
                entry.letter = c;
                // 65 is 'A' and 64 is 'A' - 1, so each row runs from its own index to the next
                // one.
                entry.bounds = new Rect(0, indexWidth + itemHeight * (c - 65), getWidth(), indexWidth + itemHeight * (c - 64));
                entries.add(entry);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawPaint(paint);
        paint.setColor(textColor);
        paint.setTextSize((float)(getWidth() * 0.5));
        synchronized(entries){
            for (Entry entry : entries) {
                // The y value is the text baseline, so each glyph sits just above its row's
                // center.
                canvas.drawText(
                    String.valueOf(entry.letter),
                    (entry.bounds.left + entry.bounds.right) / 2,
                    (entry.bounds.top + entry.bounds.bottom) / 2,
                    paint
                );
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        updateLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // DOWN and MOVE share one path, so dragging keeps reporting letters.
        switch(event.getAction()){
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // '@' and '[' are the characters just before 'A' and just after 'Z'
                if(event.getY() < entries.get(0).bounds.top){
                    if (listener == null) {
                        return true;
                    }
                    listener.onLetterSelected('@');
                }else if(event.getY() > entries.get(entries.size() - 1).bounds.bottom){
                    if (listener == null) {
                        return true;
                    }
                    listener.onLetterSelected('[');
                }else{
                    for (Entry entry : entries) {
                        // Both bounds are strict, so a touch exactly on the line between two rows
                        // matches neither and reports nothing.
                        if (
                            event.getY() > entry.bounds.top + 0 &&
                            event.getY() < entry.bounds.bottom - 0
                        ) {
                            if (listener == null) {
                                break;
                            }
                            listener.onLetterSelected(entry.letter);
                            break;
                        }
                    }
                }
                break;
        }
        // The event is always consumed, so this view receives the rest of the gesture.
        return true;
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

}
