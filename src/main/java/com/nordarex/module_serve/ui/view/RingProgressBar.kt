/*
 * Draws a circular progress ring with a grey background circle, a colored arc for the current
 * progress and a set of short tick lines. Drawing runs in a fixed order in onDraw, and the drawing
 * methods share one Paint that each resets after use. onMeasure stores the size the layout gives,
 * and the drawing uses that size for the circle and arc geometry. Callers change the arc only
 * through setProgress, which stores the value and requests a redraw.
 */
package com.nordarex.module_serve.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.xuexiang.xui.utils.DensityUtils

/**
 * 自定义环形进度条
 */
class RingProgressBar : View {
    private val mBgRingColor = Color.parseColor("#E6E9F0")
    private val mProgressRingColor = Color.YELLOW

    /**
     * Every constructor calls init, which creates this Paint, so the non-null assertions in the
     * drawing methods hold.
     */
    private var mPaint: Paint? = null
    /**
     * Progress is in the same units as mMax. Only drawProgressRing reads it, and any value of 100
     * or more draws a full ring.
     */
    private var mCurrentProgress = 0f

    private var mBgRingWidth = 0
    private var mProgressRingWidth = 20
    private val mMax = 100
    /**
     * When true, the arc uses a SweepGradient built from the two arrays below. When false, it uses
     * the solid mProgressRingColor. init sets it to true.
     */
    private var mIsGradientColors = false
    private lateinit var mGradientColors: IntArray
        private set
    private lateinit var mGradientColorsPositions: FloatArray
        private set

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        mPaint = Paint()
        mBgRingWidth = DensityUtils.dp2px(12.0f)
        mProgressRingWidth = DensityUtils.dp2px(12.0f)

        mIsGradientColors = true
        mGradientColors = intArrayOf(
            Color.parseColor("#7EE5FF"),
            Color.parseColor("#0A71F7"),
            Color.parseColor("#7EE5FF")
        )
        // These are gradient stops, given as fractions of the full sweep. The first and last
        // colors are equal, so the colors match where the sweep wraps around.
        mGradientColorsPositions = floatArrayOf(0.0f, 0.9f, 1.0f)


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background is drawn first and the arc over it, and the tick lines are drawn last so
        // they sit on top of both.
        drawBgRing(canvas)
        drawProgressRing(canvas)
        drawLine(canvas)
    }

    /**
     * onMeasure fills these in. The ring geometry and the tick centre x read them.
     */
    private var viewWidth = 0
    private var viewHeight = 0


    private fun drawLine(canvas: Canvas) {
        // A separate local paint keeps the tick styling from changing the shared ring paint.
        val mPaint = Paint()
        mPaint.setColor(Color.parseColor("#CFD4E1"))
        mPaint.setStyle(Paint.Style.FILL)
        mPaint.setStrokeWidth(DensityUtils.dp2px(1.0f).toFloat())
        // Apart from the centre x, every tick endpoint is a fixed dp value and is not derived from
        // viewWidth or viewHeight.
        canvas.drawLine(
            (viewWidth / 2).toFloat(), 0F, (viewWidth / 2).toFloat(),
            DensityUtils.dp2px(16.0f).toFloat(), mPaint
        )
        canvas.drawLine(
            DensityUtils.dp2px(44.2775f).toFloat(),
            DensityUtils.dp2px(20.29f).toFloat(), DensityUtils.dp2px(55.11f).toFloat(),
            DensityUtils.dp2px(34.16f).toFloat(),
            mPaint
        )
        canvas.drawLine(
            DensityUtils.dp2px(4.8125f).toFloat(),
            DensityUtils.dp2px(73.2121f).toFloat(), DensityUtils.dp2px(21.25f).toFloat(),
            DensityUtils.dp2px(78.95f).toFloat(),
            mPaint
        )
        canvas.drawLine(
            (viewWidth / 2).toFloat(),
            DensityUtils.dp2px(204.0f).toFloat(),
            (viewWidth / 2).toFloat(),
            DensityUtils.dp2px(220.0f).toFloat(),
            mPaint
        )

        // An alpha of 105 out of 255 applies to every line drawn after this point, so the last six
        // ticks are fainter than the first four.
        mPaint.setAlpha(105)

        canvas.drawLine(
            DensityUtils.dp2px(8.3f).toFloat(),
            DensityUtils.dp2px(140.24f).toFloat(),
            DensityUtils.dp2px(18.7f).toFloat(),
            DensityUtils.dp2px(137.0f).toFloat(),
            mPaint
        )
        canvas.drawLine(
            DensityUtils.dp2px(42.7f).toFloat(),
            DensityUtils.dp2px(191.66f).toFloat(), DensityUtils.dp2px(50.04f).toFloat(),
            DensityUtils.dp2px(183.5f).toFloat(),
            mPaint
        )
        canvas.drawLine(
            DensityUtils.dp2px(165.3f).toFloat(),
            DensityUtils.dp2px(185.3f).toFloat(), DensityUtils.dp2px(172.04f).toFloat(),
            DensityUtils.dp2px(194.16f).toFloat(),
            mPaint
        )

        canvas.drawLine(
            DensityUtils.dp2px(199.5f).toFloat(),
            DensityUtils.dp2px(138.10f).toFloat(),
            DensityUtils.dp2px(209.7f).toFloat(),
            DensityUtils.dp2px(141.34f).toFloat(),
            mPaint
        )
        canvas.drawLine(
            DensityUtils.dp2px(199.0f).toFloat(),
            DensityUtils.dp2px(78.44f).toFloat(), DensityUtils.dp2px(209.24f).toFloat(),
            DensityUtils.dp2px(74.50f).toFloat(),
            mPaint
        )
        canvas.drawLine(
            DensityUtils.dp2px(162.00f).toFloat(), DensityUtils.dp2px(31.16f).toFloat(),
            DensityUtils.dp2px(168.52f).toFloat(),
            DensityUtils.dp2px(22.00f).toFloat(),
            mPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec size is taken whatever the mode is, so under wrap_content the view takes all
        // the space the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * 绘制进度条背景
     */
    private fun drawBgRing(canvas: Canvas) {
        // Example for the radius: with viewWidth 600px, a 36px ring and 4dp equal to 12px, the
        // radius is (600-36)/2-12 = 270. The stroke then reaches 288px from the centre, which
        // stays inside the 300px half-width.
        mPaint!!.color = mBgRingColor
        //设置空心
        mPaint!!.style = Paint.Style.STROKE
        //设置圆环(弧线)的宽度
        mPaint!!.strokeWidth = mBgRingWidth.toFloat()
        //设置笔触为平头
        mPaint!!.strokeCap = Paint.Cap.BUTT
        //设置抗锯齿
        mPaint!!.isAntiAlias = true
        //绘制圆圈，进度条背景 x y r  指的是，圆心x 圆心y  半径r
        canvas.drawCircle(
            (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(),
            ((viewWidth - mBgRingWidth) / 2 - DensityUtils.dp2px(4.0f)).toFloat(), mPaint!!
        )
        // Resetting here hands drawProgressRing a clean paint before it sets its own cap and
        // shader.
        mPaint!!.reset()
    }

    /**
     * 画进度ring
     */
    private fun drawProgressRing(canvas: Canvas) {
        mPaint!!.style = Paint.Style.STROKE
        //设置笔触为圆形
        mPaint!!.strokeCap = Paint.Cap.ROUND
        val center = width / 2
        val radius = height / 2
        if (mIsGradientColors) {
            val shader = SweepGradient(
                center.toFloat(), radius.toFloat(), mGradientColors,
                mGradientColorsPositions
            )
            val gradientMatrix = Matrix()
            // A SweepGradient starts at the 3 o'clock position. Rotating it by 270° about the
            // centre moves its start to 12 o'clock, which matches the arc's start angle of 270.
            gradientMatrix.preRotate(90f + 180f, center.toFloat(), radius.toFloat())
            shader.setLocalMatrix(gradientMatrix)
            mPaint!!.shader = shader
        } else {
            mPaint!!.color = mProgressRingColor
        }
        //圆环的宽度
        mPaint!!.strokeWidth = mProgressRingWidth.toFloat()
        //抗锯齿
        mPaint!!.isAntiAlias = true
        val oval = RectF()
        // The oval is inset by half the stroke plus 4dp. Its half-width is therefore
        // (viewWidth-stroke)/2-4dp, the same radius as the background circle.
        oval.left = (0 + mProgressRingWidth / 2 + DensityUtils.dp2px(4.0f)).toFloat() //圆环的左边
        oval.right = (viewWidth - mProgressRingWidth / 2 - DensityUtils.dp2px(4.0f)).toFloat() //圆环的右边
        oval.top = (0 + mProgressRingWidth / 2 + DensityUtils.dp2px(4.0f)).toFloat() //圆环的上边
        oval.bottom = (viewHeight - mProgressRingWidth / 2 - DensityUtils.dp2px(4.0f)).toFloat() //圆环的下边
        // Example: a progress of 25 gives 25 × 3.6 = 90°, a quarter ring running clockwise from
        // the top.
        val sweep = if (mCurrentProgress < mMax) mCurrentProgress * (360f / mMax) else 360f
        //绘制进度
        canvas.drawArc(
            oval, 270F, sweep, false, mPaint!!
        )
        // The reset clears the shader. Without it, the shader would override the color that
        // drawBgRing sets on the next draw.
        mPaint!!.reset()
    }


    /**
     * 设置进度
     */
    fun setProgress(progress: Float) {
        // The value is stored without clamping. postInvalidate only schedules a redraw, and it can
        // be called from outside the UI thread.
        mCurrentProgress = progress
        postInvalidate()
    }

}
