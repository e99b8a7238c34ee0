/*
 * Maps accelerometer x and y readings to an orientation code (1 upright, 0 right landscape, 8 left
 * landscape) and calls the TiltCallback only when the code changes. lastOrientation starts at 1,
 * so a device that starts upright reports nothing.
 */
package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class TiltListener implements SensorEventListener{

    public int lastOrientation = 1;
    public TiltCallback callback;

    public TiltListener(TiltCallback tiltCallback){
        callback = tiltCallback;
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) return;
        float x = event.values[0];//x的加速度
        float y = event.values[1];//y的加速度
        // Readings that match no region count as 1, for example x = 0, y = 0 when lying flat; x =
        // 6, y = 1 gives 0.
        int rotation = 1;
        if ((x >= -4.5 && x < 4.5) && y >= 4.5) {//表明方向为正
            rotation = 1;
        } else if (x >= 4.5 && (y < 4.5 && y >= -4.5)) {//表明方向为右横屏
            rotation = 0;
        } else if (x <= -4.5 && (y < 4.5 && y >= -4.5)) {//表明方向为左横屏
            rotation = 8;
        }
        if (lastOrientation != rotation) {
            if (callback != null) {
                callback.onOrientationChanged(rotation);
            }
            // This is updated even when no callback is set.
            lastOrientation = rotation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface TiltCallback{
        /**
         * 设备状态发生改变时回调
         * 1表示竖屏
         * 0表示右横屏
         * 8表示左横屏
         * @param oritentation
         */
        void onOrientationChanged(int oritentation);
    }
}
