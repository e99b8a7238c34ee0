// Stand-in for the date-time picker view of the picker library (not served here): a view holding the
// picked time within a range of years; it draws no wheels. select(millis) is what a user's pick does:
// it keeps the time and tells the listener.
package picker;

import android.content.Context;
import android.widget.LinearLayout;

public class DataPicker extends LinearLayout {
    /** Year, month, day, hour, minute and second wheels. */
    public static final int MODE_HMS = 3;

    public interface OnTimeSelectedListener {
        void onTimeSelected(DataPicker timePickerView, long millSecond);
    }

    private final int mode;
    private final OnTimeSelectedListener listener;
    private int startYear = 1970;
    private int endYear = 2100;
    private long time;
    private boolean cyclic = true;

    public DataPicker(Context context, int mode, OnTimeSelectedListener listener) {
        super(context);
        this.mode = mode;
        this.listener = listener;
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
