/*
 * Builds the calendar page's legend and tip content, and runs callbacks based on a course start
 * date. buildLegendText mixes text with icon spans made by toDrawableSpan. showFloatingTip
 * inflates a tip layout into a caller's container unless that tip is already on top.
 * runIfStartingWithinWeek and runIfNotStarted compare today with channelPayRecord.startTime in the
 * same way, and each runs its Runnable only inside its own window.
 */
package com.syritra.pandora.ui.course.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syritra.pandora.BulletImageSpan
import com.syritra.pandora.R
import com.syritra.pandora.base.extension.getDrawableWithBounds
import com.syritra.pandora.base.extension.getLastChild
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.network.bean.CourseCalendarBean
import com.syritra.pandora.utils.DateUtils
import com.syritra.pandora.utils.DensityUtils

/**
 * Description:日历相关的 Tip
 */
class CalendarTipHelper {
    companion object {
        //日历页面图例信息
        @JvmStatic
        fun buildLegendText(context: Context): CharSequence {
            // Text and icons alternate. A null drawable becomes an empty string, so the sentence
            // stays whole and only that icon is missing.
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append("学习完成条件以此日历每日状态为准，其中半绿")
            spannableStringBuilder.append(toDrawableSpan(getDrawableWithBounds(context,R.mipmap.icon_calendar_tick_half)))
            spannableStringBuilder.append("、全绿")
            spannableStringBuilder.append(toDrawableSpan(getDrawableWithBounds(context,R.mipmap.icon_calendar_tick_userright)))
            spannableStringBuilder.append("、全橙")
            spannableStringBuilder.append(toDrawableSpan(getDrawableWithBounds(context,R.mipmap.icon_calendar_tick_wrong)))
            spannableStringBuilder.append("，都算完成当日学习哦～")
            return spannableStringBuilder
        }

        private fun toDrawableSpan(drawable: Drawable?): CharSequence {
            if (drawable == null) {
                return ""
            }
            val spannableString = SpannableString(" ")
            // The span covers the single space and is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended
            // right after it does not extend the image span.
            spannableString.setSpan(BulletImageSpan(drawable, -100, 0, DensityUtils.dpToPx(8f)), 0,
                    spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

        @JvmStatic
        fun buildVipStartMessage(bean : CourseCalendarBean, context: Context) : CharSequence{
            return "「爆款VIP」将于${DateUtils.formatSlashDate(bean.channelPayRecord.startTime)}开始，敬请期待…"
        }

        @JvmStatic
        fun showFloatingTip(container: ViewGroup, title : String, message : CharSequence) {
            // Only the last child is checked. A repeated call does not stack a second copy, but a
            // tip buried under another view does not block a new inflate.
            val lastChild = container.getLastChild()
            if (lastChild != null && lastChild.id == R.id.container_floating_tip) {
                return
            }

            // With attachToRoot true, inflate returns the container itself, so the lookups below
            // search the whole container.
            val floatingView = LayoutInflater.from(container.context).inflate(R.layout.content_floating_tip, container, true)
            val messageView = floatingView.findViewById<TextView>(R.id.tv_floating_content)
            messageView.text = message
            if(title.isNotEmpty()) {
                floatingView.findViewById<TextView>(R.id.tv_floating_title).visible()
                floatingView.findViewById<TextView>(R.id.tv_floating_title).text = title }
            else {
                floatingView.findViewById<TextView>(R.id.tv_floating_title).gone()
            }
        }

        @JvmStatic
        fun runIfStartingWithinWeek(bean : CourseCalendarBean, runnable: Runnable?) {
            if (!bean.isChannelPayRecord) {
                return
            }
            // The try also wraps runnable.run(), so an exception from the callback is printed and
            // swallowed, like a date parsing failure.
            try {
                val startDay = bean.channelPayRecord.startTime
                val startDayMillis = DateUtils.parseDateToMillis(DateUtils.formatDate(startDay))
                val todayMillis = DateUtils.parseDateToMillis(DateUtils.formatDate(System.currentTimeMillis()))
                val diff = todayMillis - startDayMillis
                // The callback runs only for 0 <= diff < 604800000 ms. A start of today gives 0
                // and runs, a start exactly 7 days ago is skipped, and a future start gives a
                // negative diff and is skipped.
                if (diff < 0 || diff >= 1000 * 60 * 60 * 24 * 7) {
                    return
                }
                runnable ?: return
                runnable.run()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        @JvmStatic
        fun runIfNotStarted(bean : CourseCalendarBean, runnable: Runnable?) {
            if (!bean.isChannelPayRecord) {
                return
            }
            try {
                val startDay = bean.channelPayRecord.startTime
                val startDayMillis = DateUtils.parseDateToMillis(DateUtils.formatDate(startDay))
                val todayMillis = DateUtils.parseDateToMillis(DateUtils.formatDate(System.currentTimeMillis()))
                val diff = todayMillis - startDayMillis
                // Only a start day later than today runs the callback. Diff 0 returns here, and
                // that is exactly where runIfStartingWithinWeek's window begins.
                if (diff >= 0) {
                    return
                }
                runnable ?: return
                runnable.run()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }
}
