/*
 * Draws a vertical wheel of adapter texts and turns drags and flicks into a pixel offset,
 * totalScrollY, from which the selected index is derived. Touches go through onTouchEvent to a
 * GestureDetector: its scroll callback moves the offset directly, and its fling callback starts
 * the Scroller. computeScroll then feeds the Scroller's position back through scrollBy on each
 * frame. scrollBy clamps the offset, rounds it to currentItem and notifies the listener, while
 * adjustPosition animates the offset onto a whole item when a touch or fling ends between two.
 * onDraw shows the selected text plus up to two neighbours on each side.
 */
package com.nordarex.module_truck.ui.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val itemHeightPx = getDp(55).toInt() // 每项高度（dp转px）
    private val itemHeight = getDp(55)
    private val normalTextColor = Color.parseColor("#32424F") // 设置正常状态下的文本颜色
    private val selectedTextColor = Color.parseColor("#0053FF") // 设置选中状态下的文本颜色
    private val selectedTextSize = getSp(16) // 设置选中项的文本大小
    private val normalTextSize = getSp(14) // 设置正常状态下的文本大小
    private val smallTextSize = getSp(12) // 设置较小文本的大小
    /**
     * At rest this equals currentItem * itemHeightPx; scrollBy keeps it between 0 and (itemCount -
     * 1) * itemHeightPx.
     */
    private var totalScrollY = 0 // 总滚动距离
    private val scroller = Scroller(context) // 用于平滑滚动的 Scroller
    private val gestureDetector: GestureDetector // 用于检测滚动和翻页
    private var adapter: WheelViewAdapter? = null // 用于显示项目的适配器
    private var onItemSelectedListener: ((Int) -> Unit)? = null // 选中项变化时的回调
    var currentItem = 0 // 当前选中项的索引
    private var lastY: Float = 0.toFloat()

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Claiming the down event lets the detector receive the rest of the gesture, so later
            // scroll and fling callbacks fire.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // distanceY is positive when the finger moves up, which raises the offset and
                // moves toward later items.
                scrollBy(0, distanceY.toInt())
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Velocity is negated because an upward flick reports negative velocityY but must
                // increase the offset; the fling itself is unbounded, and scrollBy clamps each
                // step.
                scroller.fling(
                    0, totalScrollY, 0, (-velocityY).toInt(), 0, 0, Integer.MIN_VALUE,
                    Integer.MAX_VALUE
                ) // 启动惯性滚动
                invalidate()
                return true
            }
        })
    }

    private fun adjustPosition() {
        if (adapter == null || adapter!!.getItemCount() == 0) return // 如果适配器为空或项目数为0，直接返回
        val remainder = totalScrollY % itemHeightPx // 计算剩余的滚动距离
        val absRemainder = Math.abs(remainder) // 取绝对值
        // Rounds to the nearer item: with itemHeightPx 150, an offset of 380 leaves remainder 80,
        // which is above 75, so the target is 3 * 150 = 450, while 340 leaves 40 and targets 300.
        var targetScrollY = (if (absRemainder > itemHeightPx / 2) {
            if (remainder > 0) (totalScrollY / itemHeightPx) + 1 else (totalScrollY / itemHeightPx) - 1
        } else {
            totalScrollY / itemHeightPx
        }) * itemHeightPx // 计算目标滚动距离

        val maxScrollY = (adapter!!.getItemCount() - 1) * itemHeightPx // 最大滚动距离
        targetScrollY = targetScrollY.coerceIn(0, maxScrollY) // 确保目标滚动距离在范围内
        // The 300 ms settle runs through computeScroll, which passes each animated position to
        // scrollBy.
        scroller.startScroll(0, totalScrollY, 0, targetScrollY - totalScrollY, 300) // 启动滚动动画
        invalidate()
    }

    private fun drawTextCentered(canvas: Canvas, text: String, centerY: Float, textSize: Float, color: Int, isBold: Boolean) {
        val paint = Paint().apply {
            this.color = color
            this.textSize = textSize
            this.isAntiAlias = true
            this.textAlign = Paint.Align.CENTER

            if (isBold) {
                typeface = Typeface.createFromAsset(context.assets,"fonts/dinpro_medium.ttf")
            }
        }
        val x = width / 2f
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyph box is centred on centerY.
        val y = centerY - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, x, y, paint)
    }

    override fun onDraw(canvas: Canvas) {
        // Rows are placed at whole-item offsets from the centre and ignore the part-item scroll
        // remainder, so the text advances one row at a time as currentItem changes.
        adapter?.let { adapter ->
            val centerY = height / 2f
            val totalItems = adapter.getItemCount()
            // Guards against currentItem left over from an earlier, longer adapter, because
            // setAdapter does not clamp it.
            if (currentItem < totalItems) {
                drawTextCentered(
                    canvas,
                    adapter.getItemText(currentItem),
                    centerY,
                    selectedTextSize,
                    selectedTextColor,
                    true
                )
            }
            if (currentItem - 1 >= 0) {
                drawTextCentered(
                    canvas,
                    adapter.getItemText(currentItem - 1),
                    centerY - itemHeightPx.toFloat() * 1f,
                    normalTextSize,
                    normalTextColor,
                    false
                )
            }
            if (currentItem - 2 >= 0) {
                drawTextCentered(
                    canvas,
                    adapter.getItemText(currentItem - 2),
                    centerY - itemHeightPx.toFloat() * 2f,
                    smallTextSize,
                    normalTextColor,
                    false
                )
            }
            if (currentItem + 1 < totalItems) {
                drawTextCentered(
                    canvas,
                    adapter.getItemText(currentItem + 1),
                    centerY + itemHeightPx.toFloat() * 1f,
                    normalTextSize,
                    normalTextColor,
                    false
                )
            }
            if (currentItem + 2 < totalItems) {
                drawTextCentered(
                    canvas,
                    adapter.getItemText(currentItem + 2),
                    centerY + itemHeightPx.toFloat() * 2f,
                    smallTextSize,
                    normalTextColor,
                    false
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stopping a running fling or settle on touch lets the finger take over; the event
                // then continues to the detector below.
                if (!scroller.isFinished) {
                    scroller.forceFinished(true) // 如果滚动未完成，强制结束滚动
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The detector sees the up event too, so a flick flings; a touch that does not
                // fling snaps to the nearest item.
                gestureDetector.onTouchEvent(event)
                // A flick has just started the Scroller, so it is not finished and the snap is
                // left to computeScroll; a slow release snaps here instead.
                if (scroller.isFinished) adjustPosition() // 触摸事件结束时调整位置
                return true
            }
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * Moves totalScrollY along the running fling or settle, once a frame; a fling that comes to
     * rest between two items then snaps to the nearer one.
     */
    override fun computeScroll() {
        // computeScrollOffset returns false once the animation has ended, which stops the
        // per-frame updates.
        if (scroller.computeScrollOffset()) {
            scrollBy(0, scroller.currY - totalScrollY)
            // Only a rest position off the item grid starts a settle, and the settle ends exactly
            // on the grid, so this cannot repeat without end.
            if (scroller.isFinished && totalScrollY % itemHeightPx != 0) adjustPosition()
        }
    }

    /**
     * Overrides View scrolling entirely: the view's own scroll position never moves, and only
     * totalScrollY and currentItem change.
     */
    override fun scrollBy(x: Int, y: Int) {
        totalScrollY += y // 累加滚动距离
        val itemCount = adapter?.getItemCount() ?: 0 // 获取总项目数
        if (itemCount == 0) {
            // With no items, the offset is accumulated but left unclamped, and no listener call or
            // redraw happens.
            return // 如果项目数为0，直接返回
        }
        val maxScrollY = (itemCount - 1) * itemHeightPx // 最大滚动距离
        totalScrollY = totalScrollY.coerceIn(0, maxScrollY) // 确保总滚动距离在范围内
        // Rounds half up: with itemHeightPx 150, an offset of 380 gives 2.53 + 0.5, which
        // truncates to item 3. The listener fires on every step, even when the index does not
        // change.
        currentItem = ((totalScrollY.toFloat() / itemHeightPx.toFloat()) + 0.5f).toInt().coerceIn(0, itemCount - 1) // 更新当前项
        onItemSelectedListener?.invoke(currentItem) // 调用监听器
        invalidate() // 重绘视图
    }

    fun setAdapter(adapter: WheelViewAdapter) {
        this.adapter = adapter // 设置适配器
        // Keeps the current index and recomputes the offset from it, so a selection made earlier
        // survives an adapter swap.
        totalScrollY = currentItem * itemHeightPx // 更新总滚动距离
        invalidate() // 重绘视图
    }

    /**
     * Jumps without animation, clamps the index to the adapter range, and does nothing before an
     * adapter with items is set.
     */
    fun setSelectedItem(index: Int) {
        val itemCount = adapter?.getItemCount() ?: 0 // 获取总项目数
        if (itemCount == 0) return // 如果项目数为0，直接返回
        val safeIndex = index.coerceIn(0, itemCount - 1) // 确保索引在范围内
        currentItem = safeIndex // 设置当前项
        totalScrollY = safeIndex * itemHeightPx // 更新总滚动距离
        onItemSelectedListener?.invoke(currentItem) // 调用监听器
        invalidate() // 重绘视图
    }

    /**
     * dp转px
     */
    private fun getDp(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    /**
     * sp转 px
     */
    private fun getSp(sp: Int): Float {
        return sp * resources.displayMetrics.scaledDensity
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelectedListener = listener
    }
}
