// Stand-in for the picker library's date picker (not served here), under the relocated name its
// callers use: three wheels (year, month, day) side by side in a LinearLayout, its content view. It
// keeps the year range and the selected date; a swipe on a wheel changes the selection, fits the
// days to the month and calls the wheel listener. Years read "2024", months and days "03".
package picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DataPicker {
    public interface OnDateWheelListener {
        void onWheeled(String year, String month, String day);
    }

    protected final Activity activity;
    private final LinearLayout contentView;
    protected final WheelView yearView;
    protected final WheelView monthView;
    protected final WheelView dayView;
    private OnDateWheelListener onDateWheelListener;

    public DataPicker(Activity activity) {
        this.activity = activity;
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        yearView = addWheel();
        monthView = addWheel();
        dayView = addWheel();
        monthView.setItems(numbers(1, 12, 2));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setYearRange(year - 10, year + 10);
        setSelectedItem(year, 1, 1);
    }

    private WheelView addWheel() {
        WheelView wheel = new WheelView(activity);
        contentView.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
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

    public void setOnWheelListener(OnDateWheelListener listener) {
        onDateWheelListener = listener;
    }

    public View getContentView() {
        return contentView;
    }

    public View wheelLayout() {
        return contentView;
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
}
