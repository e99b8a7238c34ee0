// Stand-in for the picker library's divider line settings (not served here), under the relocated
// method names its callers use: n(..) sets the line's thickness, l(..) its colour.
package cn.addapp.pickers.common;

public class LineConfig {
    private int thickness = 1;
    private int color;

    public LineConfig n(int thickness) {
        this.thickness = thickness;
        return this;
    }

    public LineConfig l(int color) {
        this.color = color;
        return this;
    }
}
