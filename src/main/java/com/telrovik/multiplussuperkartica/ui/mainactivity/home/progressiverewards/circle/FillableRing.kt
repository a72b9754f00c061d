package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.circle

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt

import com.telrovik.multiplussuperkartica.R

import kotlin.math.cos
import kotlin.math.sin

class FillableRing(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var percentage = 0f
    private var centerX = 0f
    private var outerCircleRadius = 0f
    private var centerY = 0f
    private var radius = 0f
    private var strokeWidth = 0f
    private var animator: ValueAnimator? = null
    private var paint = Paint()

    // Define the threshold in percentage and their labels
    private val thresholds = mutableListOf<Float>()

    // Labels for each threshold (top and bottom labels)
    private val thresholdLabels = mutableListOf<Pair<String, String>>()

    private var endDrawable: Drawable? = null
    private var achievedDrawable: Drawable? = null
    private var unachievedDrawable: Drawable? = null

    // Color properties
    private var primaryColor: String = "#FFFFFF"
    private var backgroundColor: String = "#FFFFFF"
    private var tertiaryColor: String = "#FFFFFF"

    private var labelTypeface: Typeface? = null
    private var labelBoldTypeface: Typeface? = null

    fun setEndDrawable(drawable: Drawable?) {
        endDrawable = drawable
        invalidate()
    }

    // Method to set the progress of the circle
    fun setPercentage(newPercentage: Float, shouldPlayAnimation: Boolean, playAnimationWithCallback: ((() -> Unit) -> Unit)) {
        animator?.cancel()

        // Each run starts from the currently drawn percentage, so a new call continues from where
        // the last one stopped. Cancelling first stops two animators from writing `percentage` at
        // once.
        var callbackPlayed = false
        animator = ValueAnimator.ofFloat(percentage, newPercentage).apply {
            duration = 800
            addUpdateListener { animation ->
                percentage = animation.animatedValue as Float
                // This is an exact float comparison. It hides the end drawable once the animated
                // value is exactly 100.
                if (percentage == 100f) {
                    setEndDrawable(null)
                }
                // This fires once, on the first frame where the value equals the target, normally
                // the last one. The callback is given a function that puts the end drawable back.
                if (percentage == newPercentage && shouldPlayAnimation && !callbackPlayed) {
                    callbackPlayed = true
                    // Hide the end drawable while the animation plays, restore it afterwards
                    val tempDrawable = endDrawable
                    playAnimationWithCallback {
                        setEndDrawable(tempDrawable)
                    }

                    setEndDrawable(null)
                }
                invalidate()
            }
        }
        animator?.start()
    }

    fun setAchievedDrawable(drawable: Drawable) {
        achievedDrawable = drawable
        invalidate()
    }

    fun setUnachievedDrawable(drawable: Drawable) {
        unachievedDrawable = drawable
        invalidate()
    }

    // Dynamic method to set thresholds and corresponding labels
    fun setThresholdsAndLabels(thresholds: List<Float>?, labels: List<Pair<String, String>>?) {
        // Passing null for both lists passes this check, because both sizes are null. Passing null
        // for only one of them throws IllegalArgumentException.
        require(thresholds?.size == labels?.size) { "The number of thresholds and label pairs must match." }

        this.thresholds.clear()
        thresholdLabels.clear()

        // The labels are stored as new Pair instances rather than the caller's objects.
        val newLabels = labels?.map { Pair(it.first, it.second) }

        if (thresholds != null) {
            this.thresholds.addAll(thresholds)
        }
        if (newLabels != null) {
            thresholdLabels.addAll(newLabels)
        }

        invalidate()
    }

    // Method to set the colors
    fun setColors(primary: String, secondary: String, tertiary: String) {
        primaryColor = primary
        backgroundColor = secondary
        tertiaryColor = tertiary
        invalidate()
    }

    init {
        // Both lists are still empty at this point, so this check always passes.
        require(thresholds.size == thresholdLabels.size) { "The number of thresholds and label pairs must match." }
        paint.isAntiAlias = true

        labelTypeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
        labelBoldTypeface = ResourcesCompat.getFont(context, R.font.poppins_bold)


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is only resumed if onDetachedFromWindow paused it. A cancelled or finished
        // animator is left alone.
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.pause()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddingH = paddingLeft + paddingRight
        val paddingV = paddingTop + paddingBottom
        // Get the width and height, minus padding
        val availableWidth = width - paddingH
        val availableHeight = height - paddingV

        // Calculate the diameter of the circle
        val width = width.toFloat() // Full width of the canvas
        val height = height.toFloat() // Full height of the canvas
        val circleSize = minOf(width, height) // Responsive size

        centerX = paddingLeft + availableWidth / 2f
        centerY = paddingTop + availableHeight / 2f
        strokeWidth = dpToPx(30f)
        // Example: a 300×300 px view with no padding at density 2 gives a 60 px stroke and 150 −
        // 30 = 120 px. This radius is used only for the shadow background.
        outerCircleRadius = (circleSize / 2f) - (minOf(paddingH, paddingV) / 2) - (strokeWidth / 2f)


        // ------------
        // Background to Take Care of Shadow

        val startColor = Color.WHITE
        // The gradient stays white up to 94% of the radius and then fades to this color at the
        // edge. This produces a thin shadow rim around the ring.
        val endColor = "#18244D40".toColorInt()

        val gradient = RadialGradient(
            centerX, centerY, outerCircleRadius,
            intArrayOf(startColor, endColor), // Adjust colors
            floatArrayOf(0.94f, 1.0f), // Make the change more gradual
            Shader.TileMode.CLAMP
        )
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE // Set initial color (needed for the shader)
        paint.shader = gradient
        canvas.drawCircle(centerX, centerY, outerCircleRadius, paint)
        // The shader is cleared before the stroke drawing below. Otherwise it would override
        // `paint.color` for the ring, arc and labels.
        paint.shader = null // Clear shader to avoid affecting other elements.
        //-------------------end background ------------------------



        // Get the width and height, minus padding
        val availableWidth2 = this.width - paddingLeft - paddingRight
        val availableHeight2 = this.height - paddingTop - paddingBottom
        // Calculate the diameter of the circle
        val diameter = minOf(availableWidth2, availableHeight2).toFloat()

        // Center of the view
        centerX = paddingLeft + availableWidth2 / 2f
        centerY = paddingTop + availableHeight2 / 2f

        // Stroke width and circle radius
        strokeWidth = dpToPx(30f) // 30dp stroke
        // Example: a 300 px diameter at density 2 gives (300 − 60) / 2 − 52 = 68 px. This radius
        // is also used for thresholds, labels and the end drawable.
        radius = (diameter - strokeWidth) / 2f - dpToPx(26f) // Leave space for stroke

        // Paint for the circle
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth




        // Draw the background circle
        paint.color = backgroundColor.toColorInt()
        paint.strokeCap = Paint.Cap.ROUND

        canvas.drawCircle(centerX, centerY, radius, paint)

        // Draw the progress arc
        paint.color = primaryColor.toColorInt()
        // Example: 25% gives 90°. Starting at −90° (the top), the sweep runs clockwise.
        val sweepAngle = 360 * percentage / 100 // Progress angle
        canvas.drawArc(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius,
            -90f, // Start at the top
            sweepAngle,
            false,
            paint
        )

        val sizeInDp = 52f // Size of the end drawable in dp

        // Calculate the end drawable's position
        val angleRad = Math.toRadians((-90 + (360 * percentage / 100)).toDouble())
        val endDrawableX = (centerX + radius * cos(angleRad)).toFloat() - (dpToPx(sizeInDp) / 2f)
        val endDrawableY = (centerY + radius * sin(angleRad)).toFloat() - (dpToPx(sizeInDp) / 2f)

        // Draw the thresholds and labels
        for (i in thresholds.indices) {
            val thresholdPercentage = thresholds[i]
            val drawable =
                if (percentage >= thresholdPercentage) achievedDrawable else unachievedDrawable
            positionAndDrawDrawable(
                canvas,
                drawable,
                thresholdPercentage
            )
            positionAndDrawLabels(
                canvas,
                thresholdLabels[i],
                thresholdPercentage
            )

        }

        endDrawable?.setBounds(
            endDrawableX.toInt(),
            endDrawableY.toInt(),
            (endDrawableX + dpToPx(sizeInDp)).toInt(),
            (endDrawableY + dpToPx(sizeInDp)).toInt()
        )
        endDrawable?.draw(canvas)

    }


    // Method to position the drawable at the threshold percentage
    private fun positionAndDrawDrawable(
        canvas: Canvas,
        drawable: Drawable?,
        thresholdPercentage: Float
    ) {
        val angle = Math.toRadians((-90 + (360 * thresholdPercentage / 100)).toDouble())
        // At exactly 100% the marker is moved back 0.2 rad (about 11.5°). This keeps it just
        // before the top point instead of at the same spot as the arc's start.
        val angleRad = if (thresholdPercentage == 100f) (angle - 0.2) else (angle)
        val sizeInDp = 20f // Size of the threshold drawable in dp
        val drawableX = (centerX + radius * cos(angleRad)).toFloat() - (dpToPx(sizeInDp) / 2)
        val drawableY = (centerY + radius * sin(angleRad)).toFloat() - (dpToPx(sizeInDp) / 2)

        drawable?.setBounds(
            drawableX.toInt(),
            drawableY.toInt(),
            (drawableX + dpToPx(sizeInDp)).toInt(),
            (drawableY + dpToPx(sizeInDp)).toInt()
        )

        // setTint changes the drawable's own state, and that state remains after this call.
        if (percentage < thresholdPercentage) {
            drawable?.setTint(tertiaryColor.toColorInt())
        }

        drawable?.draw(canvas)
    }

    // Method to position the two labels (top and bottom) at the threshold percentage
    private fun positionAndDrawLabels(
        canvas: Canvas?,
        labelPair: Pair<String, String>,
        thresholdPercentage: Float
    ) {

        // The offset is in radians and shifts labels slightly clockwise past their marker.
        val angleOffset = 0.09f // Adjust this value as needed.
        val angle =
            Math.toRadians((-90 + (360 * thresholdPercentage / 100)).toDouble()) + angleOffset

        val margin = dpToPx(5f) // Add 5dp margin for labels

        // Labels sit outside the ring: the ring radius plus a full stroke width plus 5 dp.
        val labelRadius = radius + strokeWidth + margin // Radius for labels

        val labelXTop: Float
        val labelYTop: Float
        val labelXBottom: Float
        val labelYBottom: Float
        // Adjust the label positions based on quadrants
        // Top label is always centered above the second
        // Bottom label is always below the top
        paint.textSize = dpToPx(16f) // 16dp textSize (converted to pixels)

        // Both line heights are measured at their drawing sizes (16 dp bold, 10 dp regular) before
        // any text is drawn. These heights are used to stack the two labels.
        val boldLabelHeight =
            paint.descent() - paint.ascent() // Get boldLabelHeight using scaled textSize
        // Temporarily set the text size to 10dp to measure the height
        paint.textSize = dpToPx(10f) // 10dp textSize (converted to pixels)
        val regularLabelHeight =
            paint.descent() - paint.ascent() // Get regularLabelHeight using scaled textSize

        if (thresholdPercentage > 25 && thresholdPercentage <= 50) {
            labelXTop = (centerX + labelRadius * cos(angle)).toFloat()
            labelYTop = (centerY + labelRadius * sin(angle)).toFloat()
            labelXBottom = labelXTop
            labelYBottom = labelYTop + regularLabelHeight
        } else if (thresholdPercentage <= 25 || thresholdPercentage > 75) {
            labelXTop = (centerX + labelRadius * cos(angle)).toFloat()
            labelYBottom = (centerY + labelRadius * sin(angle)).toFloat()
            labelXBottom = labelXTop
            labelYTop = labelYBottom - boldLabelHeight + dpToPx(5f)
        } else {
            labelXTop = (centerX + labelRadius * cos(angle)).toFloat()
            labelYTop = (centerY + labelRadius * sin(angle)).toFloat()
            labelXBottom = labelXTop
            labelYBottom = labelYTop + regularLabelHeight
        }

        // Draw the top label
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL

        // Setze den Text-Ausrichtungsmodus basierend auf der Position
        if (thresholdPercentage <= 50) {
            paint.textAlign = Paint.Align.LEFT // Beginnt nach rechts
        } else {
            paint.textAlign = Paint.Align.RIGHT // Endet links, damit er vor dem Rand bleibt
        }
        paint.textSize = dpToPx(16f) // 16dp textSize (converted to pixels)

        // Set the typeface to bold
        paint.typeface = labelBoldTypeface
        canvas?.drawText(
            labelPair.first,
            labelXTop,
            labelYTop - (paint.ascent() + paint.descent()) / 2,
            paint
        )

        // Draw the bottom label
        paint.textSize = dpToPx(10f) // 10dp textSize (converted to pixels)
        paint.typeface = labelTypeface
        canvas?.drawText(
            labelPair.second,
            labelXBottom,
            labelYBottom - (paint.ascent() + paint.descent()) / 2,
            paint
        )
    }

    // Function to convert dp to pixels
    private fun dpToPx(dp: Float): Float {
        // This scales by the display density. For example, 30 dp becomes 60 px at density 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

}
