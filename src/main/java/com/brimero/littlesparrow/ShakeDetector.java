/*
 * Turns three-axis sensor readings into a shake event. A reading counts as a jolt when its summed
 * axes differ from the last accepted sum by more than 10. Jolts less than 200 ms apart build a
 * streak, and three of them within 400 ms of the first call the registered ShakeListener and
 * reset. A longer gap resets the streak without counting that jolt.
 */
package com.brimero.littlesparrow;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener
{
    private ShakeListener shakeListener;

    /**
     * Must be set before the first completed shake, since onSensorChanged calls the listener
     * directly.
     */
    public void setShakeListener(ShakeListener sl) {
        shakeListener = sl;
    }

    private long lastShakeTime;
    /**
     * Zero means no streak is in progress.
     */
    private long firstShakeTime = 0;
    private int shakeCount = 0;
    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // не обарб
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // читаем массив значений
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];

            // Compares sums, not per-axis change: readings 3,4,5 and then 10,4,5 differ by 7 and
            // are ignored.
            if (Math.abs(x + y + z - lastX - lastY - lastZ) > 10 )
            {
                long curTime = System.currentTimeMillis();
                // проверка на первое потрясение
                if (firstShakeTime == 0) {
                    firstShakeTime = curTime;
                    lastShakeTime = curTime;
                }
                // On the first jolt lastShakeTime was just set to now, so the gap is 0 and the
                // jolt counts as number one.
                if ((curTime - lastShakeTime) < 200) {
                    lastShakeTime = curTime;
                    shakeCount++;
                    // Only counted jolts move the baseline that the next reading is compared
                    // against.
                    lastX = x;
                    lastY = y;
                    lastZ = z;
                    // проверка общего время трях
                    if (shakeCount >= 3 && (curTime - firstShakeTime) < 400) {
                        // да, утрясло, хватит!
                        shakeListener.onShake();
                        resetGesture();
                    }
                } else {
                    // нет, еще не вечер...
                    resetGesture();
                }
            }
        }

    private void resetGesture() {
        firstShakeTime = 0;
        shakeCount = 0;
        lastShakeTime = 0;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }
}
