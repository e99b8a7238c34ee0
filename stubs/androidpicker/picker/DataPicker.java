// Stand-in for the picker library's date picker view (not served here), under the relocated name
// its callers use.
// - Built with an Activity: three wheels (year, month, day) side by side; it keeps the year range
//   and the selected date; a swipe on a wheel changes the selection, fits the days to the month and
//   calls the wheel listener. Years read "2024", months and days "03".
// - Built with an Activity and a mode: five wheels (year, month, day, hour, minute) within a date
//   range and a time range; the selection reads as above, hours and minutes "08". Its drawing
//   settings (labels, lines, shadow, offsets) change nothing: the wheels draw the selected item only.
// - Built with a mode and a time listener: a view holding the picked time within a range of years;
//   it draws no wheels. select(millis) is what a user's pick does: it keeps the time and tells the
//   listener.
package picker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DataPicker extends LinearLayout {
    /** Year, month, day, hour, minute and second wheels. */
    public static final int MODE_HMS = 3;

    public interface OnTimeSelectedListener {
        void onTimeSelected(DataPicker timePickerView, long millSecond);
    }

    public interface OnDateWheelListener {
        void onWheeled(String year, String month, String day);
    }

    /** Told of a pick made with the library's own confirm button, which the stand-in does not draw. */
    public interface OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private int mode;
    private OnTimeSelectedListener listener;
    private int startYear = 1970;
    private int endYear = 2100;
    private long time;
    private boolean cyclic = true;
    protected WheelView yearView;
    protected WheelView monthView;
    protected WheelView dayView;
    private OnDateWheelListener onDateWheelListener;
    protected WheelView hourView;
    protected WheelView minuteView;
    private OnDateTimePickListener onDateTimePickListener;

    public DataPicker(Context context, int mode, OnTimeSelectedListener listener) {
        super(context);
        this.mode = mode;
        this.listener = listener;
    }

    public DataPicker(Activity activity) {
        super(activity);
        setOrientation(LinearLayout.HORIZONTAL);
        yearView = addWheel();
        monthView = addWheel();
        dayView = addWheel();
        monthView.setItems(numbers(1, 12, 2));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setYearRange(year - 10, year + 10);
        setSelectedItem(year, 1, 1);
    }

    public DataPicker(Activity activity, int mode) {
        this(activity);
        this.mode = mode;
        hourView = addWheel();
        minuteView = addWheel();
        hourView.setItems(numbers(0, 23, 2));
        minuteView.setItems(numbers(0, 59, 2));
    }

    private WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheel.setOnItemSelectedListener(index -> {
            if (wheel != dayView) {
                fitDays();
            }
            onWheeled(wheel, index);
        });
        return wheel;
    }

    private static List<String> numbers(int from, int to, int digits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.ROOT, "%0" + digits + "d", i));
        }
        return list;
    }

    private static String selected(WheelView wheel) {
        List<String> items = wheel.getItems();
        return items.get(Math.max(0, Math.min(items.size() - 1, wheel.getCurrentItem())));
    }

    /** The days of the selected month; the selected day stays, or becomes the month's last. */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(year()), Integer.parseInt(month()) - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayView.setItems(numbers(1, last, 2));
        dayView.setCurrentItem(Math.min(Math.max(dayView.getCurrentItem(), 0), last - 1));
    }

    protected void setYearRange(int startYear, int endYear) {
        String year = yearView.getItems().isEmpty() ? null : year();
        yearView.setItems(numbers(startYear, endYear, 4));
        if (year != null) {
            yearView.setCurrentItem(Math.max(0, yearView.getItems().indexOf(year)));
        }
    }

    /** Called when the user turns a wheel to index; tells the date listener. */
    protected void onWheeled(WheelView wheel, int index) {
        if (onDateWheelListener != null) {
            onDateWheelListener.onWheeled(year(), month(), day());
        }
    }

    public void setSelectedItem(int year, int month, int day) {
        yearView.setCurrentItem(Math.max(0, yearView.getItems().indexOf(String.format(Locale.ROOT, "%04d", year))));
        monthView.setCurrentItem(Math.max(0, Math.min(11, month - 1)));
        dayView.setCurrentItem(day - 1);
        fitDays();
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        setYearRange(startYear, Math.max(startYear, endYear));
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        setYearRange(Math.min(startYear, endYear), endYear);
    }

    public void setTimeRangeStart(int hour, int minute) {
        hourView.setItems(numbers(hour, Integer.parseInt(hourView.getItems().get(hourView.getItems().size() - 1)), 2));
    }

    public void setTimeRangeEnd(int hour, int minute) {
        hourView.setItems(numbers(Integer.parseInt(hourView.getItems().get(0)), hour, 2));
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        setSelectedItem(year, month, day);
        hourView.setCurrentItem(Math.max(0, hourView.getItems().indexOf(String.format(Locale.ROOT, "%02d", hour))));
        minuteView.setCurrentItem(Math.max(0, Math.min(59, minute)));
    }

    public String getSelectedHour() {
        return selected(hourView);
    }

    public String getSelectedMinute() {
        return selected(minuteView);
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    public void setTextSize(int sp) {
        for (int i = 0; i < getChildCount(); i++) {
            ((WheelView) getChildAt(i)).setTextSize(sp);
        }
    }

    public void setSelectedTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((WheelView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setNormalTextColor(int color) {
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
    }

    public void setCanLoop(boolean canLoop) {
    }

    public void setTopLineVisible(boolean visible) {
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
    }

    public void setLabelVisible(boolean visible) {
    }

    public void setAnimationEnabled(boolean enabled) {
    }

    public void setOffset(int offset) {
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setDividerVisible(boolean visible) {
    }

    public void setLineConfig(cn.addapp.pickers.common.LineConfig config) {
    }

    public void setOnWheelListener(OnDateWheelListener listener) {
        onDateWheelListener = listener;
    }

    public View getContentView() {
        return this;
    }

    public View wheelLayout() {
        return this;
    }

    public List<String> getYearList() {
        return yearView.getItems();
    }

    public List<String> getMonthList() {
        return monthView.getItems();
    }

    public List<String> getDayList() {
        return dayView.getItems();
    }

    public List<String> getYears() {
        return getYearList();
    }

    public List<String> getMonths() {
        return getMonthList();
    }

    public List<String> getDays() {
        return getDayList();
    }

    public String year() {
        return selected(yearView);
    }

    public String month() {
        return selected(monthView);
    }

    public String day() {
        return selected(dayView);
    }

    public String getSelectedYear() {
        return year();
    }

    public String getSelectedMonth() {
        return month();
    }

    public String getSelectedDay() {
        return day();
    }

    public int getMode() {
        return mode;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** Shows millis as the current time without reporting it. */
    public void setTime(long millis) {
        time = millis;
    }

    public long getTime() {
        return time;
    }

    /** A pick: keeps millis if its year lies in the range and reports it. */
    public void select(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        int year = c.get(java.util.Calendar.YEAR);
        if (year < startYear || year > endYear) {
            return;
        }
        time = millis;
        if (listener != null) {
            listener.onTimeSelected(this, millis);
        }
    }

    public boolean getCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }
}
