/*
 * Draws space-separated words as columns, each with its pinyin above it in a smaller paint,
 * instead of TextView's own drawing. onMeasure and onDraw both walk the columns through
 * columnWidth, so the measured width and the drawn positions agree. setHanzi also hands the text
 * to setText, while setPinyin only asks for a new measure and draw.
 */
package com.oc.reading.ocreadingsystem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带拼音的文字：每个字的拼音写在字的正上方
 * setHanzi/setPinyin 都以空格分隔（PinyinUtils.getFormatHanzi / getPinyinString），位置一一对应
 */
public class PinyinTextView extends TextView {
    /** 行高与字号之比 */
    private static final float LINE = 1.3f;
    private String[] hanzi = new String[0];
    private String[] pinyin = new String[0];
    private TextPaint pinyinPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PinyinTextView(Context context) {
        super(context);
    }

    public PinyinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHanzi(String text) {
        // Consecutive spaces produce empty entries, and each empty entry becomes an empty column.
        hanzi = text == null ? new String[0] : text.split(" ");
        setText(text);
    }

    public void setPinyin(String text) {
        pinyin = text == null ? new String[0] : text.split(" ");
        requestLayout();
        invalidate();
    }

    /**
     * A column is as wide as its word or its pinyin, whichever is wider, plus a quarter of the
     * text size as spacing. For example, text size 40, a word 40 wide and pinyin 52 wide give 62.
     */
    private float columnWidth(int i) {
        float width = getPaint().measureText(hanzi[i]);
        // Pinyin entries beyond the number of words are never drawn; a word without a pinyin entry
        // is drawn alone.
        if (i < pinyin.length) {
            width = Math.max(width, pinyinPaint.measureText(pinyin[i]));
        }
        return width + getTextSize() / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pinyin size, 0.6 of the text size, is set only here, so onDraw relies on a measure
        // pass having run first.
        pinyinPaint.setTextSize(getTextSize() * 0.6f);
        float width = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < hanzi.length; i++) {
            width += columnWidth(i);
        }
        // Height is one pinyin line plus one text line, scaled by LINE. For example, text size 40
        // gives (24 + 40) * 1.3 = 83.2, rounded up to 84, plus padding.
        float height = getPaddingTop() + getPaddingBottom() + (pinyinPaint.getTextSize() + getTextSize()) * LINE;
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Works on a copy, so centring does not change the paint the TextView keeps.
        TextPaint paint = new TextPaint(getPaint());
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        pinyinPaint.setColor(getCurrentTextColor());
        pinyinPaint.setTextAlign(Paint.Align.CENTER);
        float pinyinBaseline = getPaddingTop() + pinyinPaint.getTextSize();
        // The pinyin baseline is one pinyin size below the top padding; the word baseline is the
        // pinyin size times LINE plus the text size below it. For example, text size 40 gives 24 *
        // 1.3 + 40 = 71.2.
        float hanziBaseline = getPaddingTop() + pinyinPaint.getTextSize() * LINE + getTextSize();
        float x = getPaddingLeft();
        for (int i = 0; i < hanzi.length; i++) {
            float width = columnWidth(i);
            if (i < pinyin.length) {
                canvas.drawText(pinyin[i], x + width / 2, pinyinBaseline, pinyinPaint);
            }
            canvas.drawText(hanzi[i], x + width / 2, hanziBaseline, paint);
            x += width;
        }
    }
}
