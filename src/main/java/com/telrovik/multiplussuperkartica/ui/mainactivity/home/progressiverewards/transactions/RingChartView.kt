/*
 * Draws a ring of colored arcs, one per segment, each sweeping its percentage of a full circle.
 * Assigning segments redraws the view, onSizeChanged insets the arc bounds by half the stroke
 * width so the stroke stays inside the view, and onDraw chains the arcs clockwise from the top.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RingChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    data class RingSegment(val color: Int, val percentage: Float)

    var segments: List<RingSegment> = emptyList()
        set(value) {
            field = value.map { RingSegment(it.color, it.percentage) }
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 10 * resources.displayMetrics.density
    }

    private val bounds = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val pad = paint.strokeWidth / 2
        bounds.set(pad, pad, w - pad, h - pad)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var startAngle = -90f
        for (segment in segments) {
            paint.color = segment.color
            // Percentage is a fraction of one, so 0.25 gives a 90 degree sweep, and segments
            // summing past 1 wrap over earlier arcs.
            val sweep = 360 * segment.percentage
            canvas.drawArc(bounds, startAngle, sweep, false, paint)
            startAngle += sweep
        }
    }
}
