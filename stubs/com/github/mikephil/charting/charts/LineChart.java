// Stand-in for MPAndroidChart's LineChart (2.2.x API shape), written for this app: a View that
// keeps its LineData and settings, draws each visible data set as a line through its entries
// (x index across, value up), and on a tap selects the nearest entry, refreshes the MarkerView and
// tells the OnChartValueSelectedListener. Drag and pinch move and zoom the plot.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A plain View here, whereas MPAndroidChart's charts extend ViewGroup.
 */
public class LineChart extends View {
    private LineData mData;
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private String mDescription = "";
    private int mDescriptionColor = Color.BLACK;
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private float mMinScaleX = 1f, mMinScaleY = 1f;
    private float mScaleX = 1f, mScaleY = 1f, mTransX = 0f, mTransY = 0f;
    private float mPhaseX = 1f;
    private MarkerView mMarkerView;
    private Entry mSelected;
    private ILineDataSet mSelectedSet;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private MotionEvent mLastEvent;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final float mDensity;
    private float mYMin, mYMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mGestureDetector = new GestureDetector(context, new Gestures());
        mScaleDetector = new ScaleGestureDetector(context, new Scaling());
    }

    public void setData(LineData data) {
        mData = data;
        mSelected = null;
        mSelectedSet = null;
        invalidate();
    }

    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public void setDescription(String description) { mDescription = description; }
    public void setDescriptionColor(int color) { mDescriptionColor = color; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextDescription(String text) { mNoDataTextDescription = text; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundColor = color; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setMarkerView(MarkerView marker) { mMarkerView = marker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /** The smallest zoom a pinch may reach; the current zoom is raised to it if below. */
    public void setScaleMinima(float scaleX, float scaleY) {
        mMinScaleX = scaleX;
        mMinScaleY = scaleY;
        zoom(1f, 1f, mContent.left, mContent.top);
    }

    /** Back to the whole data range: no zoom, no pan. */
    public void fitScreen() {
        mScaleX = 1f;
        mScaleY = 1f;
        mTransX = 0f;
        mTransY = 0f;
        invalidate();
    }

    /** Reveals the entries from left to right over the given time. */
    public void animateX(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = easing.ease(animation.getAnimatedFraction());
                invalidate();
            }
        });
        animator.start();
    }

    private boolean hasEntries() {
        if (mData == null) return false;
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.getEntries().isEmpty()) return true;
        }
        return false;
    }

    /** Works out the value range and the plot area left inside the axis labels and legend. */
    private void calcContent() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                mYMin = Math.min(mYMin, e.getVal());
                mYMax = Math.max(mYMax, e.getVal());
            }
        }
        // The range is the data's min and max with 10% added at the top only, and limits come from
        // the left axis alone; MPAndroidChart's YAxis pads both ends by default and gives the
        // right axis its own range.
        mYMax += (mYMax - mYMin) * 0.1f;
        if (!Float.isNaN(mAxisLeft.getAxisMinValue())) mYMin = mAxisLeft.getAxisMinValue();
        if (!Float.isNaN(mAxisLeft.getAxisMaxValue())) mYMax = mAxisLeft.getAxisMaxValue();
        if (mYMax <= mYMin) mYMax = mYMin + 1f;

        mPaint.setTextSize(10 * mDensity);
        float yLabelWidth = mPaint.measureText(label(mYMax)) + 8 * mDensity;
        float xLabelWidth = 0;
        for (String x : mData.getXVals()) xLabelWidth = Math.max(xLabelWidth, mPaint.measureText(x));
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float xLabelHeight = (float) (Math.abs(Math.sin(angle)) * xLabelWidth
                + Math.abs(Math.cos(angle)) * mPaint.getTextSize()) + 6 * mDensity;
        float legendHeight = mLegend.isEnabled() ? mPaint.getTextSize() * 2 : 0;
        mContent.set(mAxisLeft.isEnabled() ? yLabelWidth : 10 * mDensity, 15 * mDensity,
                getWidth() - (mAxisRight.isEnabled() ? yLabelWidth : 10 * mDensity),
                getHeight() - xLabelHeight - legendHeight - 5 * mDensity);
    }

    private float xPos(int xIndex) {
        int count = Math.max(mData.getXVals().size() - 1, 1);
        return mContent.left + xIndex * mContent.width() / count * mScaleX + mTransX;
    }

    private float yPos(float val) {
        return mContent.bottom - (val - mYMin) / (mYMax - mYMin) * mContent.height() * mScaleY + mTransY;
    }

    private static String label(float value) {
        return Math.abs(value - Math.round(value)) < 0.05f ? String.valueOf(Math.round(value))
                : String.format("%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(10 * mDensity);
        mPaint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            if (mNoDataTextDescription != null) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f,
                        getHeight() / 2f + mPaint.getTextSize() * 1.5f, mPaint);
            }
            return;
        }
        calcContent();
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, mContent.left - 4 * mDensity, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, mContent.right + 4 * mDensity, Paint.Align.LEFT);
        drawXLabels(canvas);

        canvas.save();
        canvas.clipRect(mContent);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.isVisible()) drawDataSet(canvas, set);
        }
        canvas.restore();

        drawLegend(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(10 * mDensity);
        mPaint.setColor(mDescriptionColor);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription, getWidth() - 10 * mDensity, getHeight() - 8 * mDensity, mPaint);

        if (mMarkerView != null && mSelected != null && mSelectedSet.isVisible()) {
            float x = xPos(mSelected.getXIndex()), y = yPos(mSelected.getVal());
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mMarkerView.measure(spec, spec);
            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(x + mMarkerView.getXOffset(x), y + mMarkerView.getYOffset(y));
            mMarkerView.draw(canvas);
            canvas.restore();
        }
    }

    /** Five evenly spaced value labels with their grid lines, and the zero line if asked. */
    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        // Always five labels at equal quarters of the range; MPAndroidChart's YAxis defaults to
        // six labels and rounds the interval to a readable step.
        for (int i = 0; i <= 4; i++) {
            float value = mYMin + (mYMax - mYMin) * i / 4;
            float y = mContent.bottom - mContent.height() * i / 4;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextAlign(align);
            canvas.drawText(label(value), x, y + mPaint.getTextSize() / 3, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            mPaint.setColor(Color.GRAY);
            mPaint.setPathEffect(axis.getGridDashPathEffect());
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            mPaint.setPathEffect(null);
        }
        if (axis.isDrawZeroLineEnabled() && mYMin < 0 && mYMax > 0) {
            canvas.drawLine(mContent.left, yPos(0), mContent.right, yPos(0), mPaint);
        }
    }

    /** The x labels under the plot, skipping some where they would overlap. */
    private void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        List<String> xVals = mData.getXVals();
        float angle = mXAxis.getLabelRotationAngle();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        float extent = 0;
        for (String x : xVals) extent = Math.max(extent, mPaint.measureText(x));
        if (angle != 0) extent = mPaint.getTextSize();
        float spacing = mContent.width() * mScaleX / Math.max(xVals.size(), 1);
        int step = Math.max(1, (int) Math.ceil((extent + 4 * mDensity) / spacing));
        for (int i = 0; i < xVals.size(); i += step) {
            float x = xPos(i);
            if (x < mContent.left - 1 || x > mContent.right + 1) continue;
            float y = mContent.bottom + 4 * mDensity;
            Paint.Align align = Paint.Align.CENTER;
            if (angle != 0) {
                align = Paint.Align.LEFT;
            } else if (mXAxis.isAvoidFirstLastClippingEnabled() && i == 0) {
                align = Paint.Align.LEFT;
            } else if (mXAxis.isAvoidFirstLastClippingEnabled() && i + step >= xVals.size()) {
                align = Paint.Align.RIGHT;
            }
            mPaint.setTextAlign(align);
            canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(xVals.get(i), x, y + (angle == 0 ? mPaint.getTextSize() : mPaint.getTextSize() / 3), mPaint);
            canvas.restore();
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        float lastIndex = mPhaseX * Math.max(mData.getXVals().size() - 1, 0);
        Path path = new Path();
        float px = 0, py = 0;
        boolean first = true;
        for (Entry e : set.getEntries()) {
            if (e.getXIndex() > lastIndex) break;
            float x = xPos(e.getXIndex()), y = yPos(e.getVal());
            if (first) {
                path.moveTo(x, y);
            } else if (set.isDrawCubicEnabled()) {
                // Both control points sit at the horizontal midpoint between neighbours;
                // MPAndroidChart's cubic lines follow the data set's cubic intensity, 0.2 by
                // default.
                path.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            first = false;
            px = x;
            py = y;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(set.getValueTextSize() * mDensity);
        float radius = set.getCircleRadius() * mDensity;
        for (Entry e : set.getEntries()) {
            if (e.getXIndex() > lastIndex) break;
            float x = xPos(e.getXIndex()), y = yPos(e.getVal());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(label(e.getVal()), x, y - radius - 3 * mDensity, mPaint);
            }
        }
    }

    /** One shape and label per data set, in order, along the bottom left. */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        mPaint.setTextSize(10 * mDensity);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float size = 8 * mDensity;
        float x = 10 * mDensity, y = getHeight() - 8 * mDensity;
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, y - size / 2, size / 2, mPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(3 * mDensity);
                canvas.drawLine(x, y - size / 2, x + size, y - size / 2, mPaint);
            } else {
                canvas.drawRect(x, y - size, x + size, y, mPaint);
            }
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x + size + 4 * mDensity, y, mPaint);
            x += size + mPaint.measureText(set.getLabel()) + 14 * mDensity;
        }
    }

    /** Selects the visible entry nearest the touch point and tells the marker and listener. */
    private void selectNearest(float tx, float ty) {
        if (!hasEntries()) return;
        calcContent();
        mSelected = null;
        mSelectedSet = null;
        int setIndex = -1;
        float best = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        // Picks the nearest entry by straight-line distance over all visible sets; MPAndroidChart
        // first takes the x index under the touch and then the closest set by value.
        for (int i = 0; i < sets.size(); i++) {
            if (!sets.get(i).isVisible()) continue;
            for (Entry e : sets.get(i).getEntries()) {
                float dx = xPos(e.getXIndex()) - tx, dy = yPos(e.getVal()) - ty;
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    mSelected = e;
                    mSelectedSet = sets.get(i);
                    setIndex = i;
                }
            }
        }
        invalidate();
        if (mSelected == null) {
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
            return;
        }
        Highlight h = new Highlight(mSelected.getXIndex(), setIndex);
        if (mMarkerView != null) mMarkerView.refreshContent(mSelected, h);
        if (mSelectionListener != null) mSelectionListener.onValueSelected(mSelected, setIndex, h);
    }

    /** Multiplies the zoom about a focus point, kept at or above the minima, and keeps the plot filled. */
    private void zoom(float factorX, float factorY, float focusX, float focusY) {
        float scaleX = Math.max(mScaleX * factorX, mMinScaleX);
        float scaleY = Math.max(mScaleY * factorY, mMinScaleY);
        mTransX = focusX - mContent.left - (focusX - mContent.left - mTransX) * scaleX / mScaleX;
        mTransY = focusY - mContent.bottom - (focusY - mContent.bottom - mTransY) * scaleY / mScaleY;
        mScaleX = scaleX;
        mScaleY = scaleY;
        pan(0, 0);
    }

    private void pan(float dx, float dy) {
        float spanX = mContent.width() * (1 - mScaleX), spanY = mContent.height() * (mScaleY - 1);
        mTransX = Math.max(Math.min(mTransX + dx, Math.max(0, spanX)), Math.min(0, spanX));
        mTransY = Math.max(Math.min(mTransY + dy, Math.max(0, spanY)), Math.min(0, spanY));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        mLastEvent = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mGestureListener != null) {
            mGestureListener.onChartGestureStart(event, mLastGesture);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartGesture.SINGLE_TAP;
            selectNearest(e.getX(), e.getY());
            if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartGesture.DOUBLE_TAP;
            zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
            if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartGesture.LONG_PRESS;
            if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartGesture.FLING;
            if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mDragEnabled || mScaleDetector.isInProgress()) return false;
            mLastGesture = ChartGesture.DRAG;
            pan(-distanceX, -distanceY);
            if (mGestureListener != null) mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            return true;
        }
    }

    private class Scaling extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float fx = mScaleXEnabled ? detector.getScaleFactor() : 1f;
            float fy = mScaleYEnabled ? detector.getScaleFactor() : 1f;
            mLastGesture = ChartGesture.PINCH_ZOOM;
            zoom(fx, fy, detector.getFocusX(), detector.getFocusY());
            if (mGestureListener != null) mGestureListener.onChartScale(mLastEvent, fx, fy);
            return true;
        }
    }
}
