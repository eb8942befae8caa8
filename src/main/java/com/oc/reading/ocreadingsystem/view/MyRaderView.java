/*
 * Draws a radar chart from a list of key-value items. Each item gets one spoke, RINGS concentric
 * polygons form the web, each key is written past its spoke's end, and the values are joined into
 * a filled, outlined polygon. onDraw derives the centre and radius from the view's size. polygon()
 * and angle() place the points around the circle, starting at the top and going clockwise. Values
 * are scaled against 100, or against the largest value when one exceeds 100.
 */
package com.oc.reading.ocreadingsystem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：每项一条轴（名称写在轴端），分值连成多边形，满分100
 */
public class MyRaderView extends View {
    /**
     * Number of web polygons; ring k is drawn at k/RINGS of the radius.
     */
    private static final int RINGS = 4;
    private List<RadarData> dataList = new ArrayList<>();
    private Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRaderView(Context context) {
        this(context, null);
    }

    public MyRaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text size are given in dp and turned into pixels by multiplying by the
        // screen density.
        float density = getResources().getDisplayMetrics().density;
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#CCCCCC"));
        webPaint.setStrokeWidth(density);
        valuePaint.setColor(Color.parseColor("#FFB400"));
        valuePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<RadarData> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no height limit, or with an AT_MOST height larger than the width, the view becomes
        // square; an EXACTLY height is kept. For example, width 360 and AT_MOST 640 give 360 by
        // 360.
        if (heightMode == MeasureSpec.UNSPECIFIED || (heightMode == MeasureSpec.AT_MOST && width < height)) {
            height = width;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = dataList == null ? 0 : dataList.size();
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text heights are left around the chart for the labels. For example, a 360-pixel
        // square with 36-pixel text gives a radius of 180 - 72 = 108.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        // The full mark is 100 unless a value is larger, so no point goes past the outer ring. For
        // example, values 50 and 150 scale to a third of the radius and the full radius.
        double max = 100;
        for (RadarData data : dataList) {
            max = Math.max(max, data.getValue());
        }
        // 网格和轴
        for (int ring = 1; ring <= RINGS; ring++) {
            // Passing null data makes polygon() use the same radius on every spoke, which gives a
            // regular ring.
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, null, 0), webPaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, webPaint);
            float lx = cx + (float) ((radius + textPaint.getTextSize()) * Math.cos(angle));
            // Labels sit one text height beyond the spoke end, are centred horizontally by the
            // paint's alignment, and are lowered by a third of the text size so they look
            // vertically centred on that point.
            float ly = cy + (float) ((radius + textPaint.getTextSize()) * Math.sin(angle)) + textPaint.getTextSize() / 3;
            canvas.drawText(dataList.get(i).getKey() == null ? "" : dataList.get(i).getKey(), lx, ly, textPaint);
        }
        // 分值
        Path values = polygon(cx, cy, radius, dataList, max);
        valuePaint.setStyle(Paint.Style.FILL);
        // Both passes share valuePaint, so style and alpha are set before each: a fill at alpha 90
        // of 255, then a fully opaque outline over it.
        valuePaint.setAlpha(90);
        canvas.drawPath(values, valuePaint);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setAlpha(255);
        canvas.drawPath(values, valuePaint);
    }

    /**
     * 各轴上的点连成的多边形；data 为空时画半径为 radius 的网格
     */
    private Path polygon(float cx, float cy, float radius, List<RadarData> data, double max) {
        // The point count comes from dataList rather than data, so callers pass either dataList
        // itself or null.
        int count = dataList.size();
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // Negative values are drawn at the centre. For example, radius 108, value 75 and max
            // 100 put the point 81 pixels out.
            float r = data == null ? radius : (float) (radius * Math.max(0, data.get(i).getValue()) / max);
            float x = cx + (float) (r * Math.cos(angle(i, count)));
            float y = cy + (float) (r * Math.sin(angle(i, count)));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    private double angle(int index, int count) {
        // Index 0 points straight up at -π/2, and later indexes go clockwise in screen
        // coordinates. For example, 4 items point up, right, down and left.
        return -Math.PI / 2 + 2 * Math.PI * index / count;
    }
}
