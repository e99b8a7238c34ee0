// Stand-in for the picker library's date picker with per-wheel listeners (not served here), under
// the relocated name its callers use: the DataPicker's wheels with a year range set by whole years
// (the month and day of a range end are not used), telling which wheel turned. Settings of its look
// that the stand-in does not draw (labels, dividers, shadows, title, header, animation) are taken
// and ignored.
package picker;

import android.app.Activity;
import android.view.View;

import cn.addapp.pickers.widget.WheelView;

public class DatePicker extends DataPicker {
    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public interface WheelListener extends OnWheelListener {
    }

    private OnWheelListener onWheelListener;
    private int startYear;
    private int endYear;

    public DatePicker(Activity activity) {
        super(activity);
        // The bounds are read back from the year wheel that the DataPicker constructor filled, so
        // a current year Y gives Y-10 and Y+10.
        startYear = Integer.parseInt(getYearList().get(0));
        endYear = Integer.parseInt(getYearList().get(getYearList().size() - 1));
    }

    @Override
    protected void onWheeled(WheelView wheel, int index) {
        super.onWheeled(wheel, index);
        if (onWheelListener == null) {
            return;
        }
        if (wheel == yearView) {
            onWheelListener.onYearWheeled(index, year());
        } else if (wheel == monthView) {
            onWheelListener.onMonthWheeled(index, month());
        } else {
            // Any wheel that is neither the year nor the month wheel is reported as the day wheel.
            onWheelListener.onDayWheeled(index, day());
        }
    }

    /**
     * This overloads the parent's setOnWheelListener(OnDateWheelListener); both listeners can be
     * set, and on a turn the parent's is told first.
     */
    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        setYearRange(startYear, endYear);
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        setYearRange(startYear, endYear);
    }

    public void setStartDate(int year, int month, int day) {
        setRangeStart(year, month, day);
    }

    public void setEndDate(int year, int month, int day) {
        setRangeEnd(year, month, day);
    }

    public void setSelectedDate(int year, int month, int day) {
        setSelectedItem(year, month, day);
    }

    public View getView() {
        return getContentView();
    }

    public void setTextSize(int sp) {
        yearView.setTextSize(sp);
        monthView.setTextSize(sp);
        dayView.setTextSize(sp);
    }

    public void setSelectedTextColor(int color) {
        yearView.setTextColor(color);
        monthView.setTextColor(color);
        dayView.setTextColor(color);
    }

    public void setTextColor(int color) {
    }

    public void setLabels(String year, String month, String day) {
    }

    public void setLabelTextSize(int sp) {
    }

    public void setShowLabel(boolean show) {
    }

    public void setLabelVisible(boolean visible) {
    }

    public void setVisibleCount(int count) {
    }

    public void setWheelLinked(boolean linked) {
    }

    public void setDividerVisible(boolean visible) {
    }

    public void setDividerThickness(int thickness) {
    }

    public void setLineStyle(int style) {
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setSpacingVisible(boolean visible) {
    }

    public void setTitleVisible(boolean visible) {
    }

    public void setHeaderVisible(boolean visible) {
    }

    public void setCancelable(boolean cancelable) {
    }

    public void setAnimationEnabled(boolean enabled) {
    }

    public void setRoundCorners(boolean round) {
    }
}
