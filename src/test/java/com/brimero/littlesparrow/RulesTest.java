/*
 * Checks two helpers without a running wallpaper: AssetTable, loaded from little_sparrow.txt
 * through the application context, and ShakeDetector, fed accelerometer events built with
 * Robolectric's SensorEventBuilder.
 */
package com.brimero.littlesparrow;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void assetTableReadsFourValuesAfterTheEqualsSignAndAppendsUntilCleared() {
        AssetTable table = new AssetTable();
        table.load(RuntimeEnvironment.getApplication(), "little_sparrow.txt");
        assertEquals(57, table.size());
        // Regions 10 to 13 are the backgrounds, drawn four times over the 800x800 scene.
        TableRow background = table.getRow(10);
        assertEquals(200, background.thirdValue);
        assertEquals(200, background.fourthValue);

        // Loading the same file again adds its 57 rows a second time instead of replacing them,
        // giving 114, until clear() empties the table.
        table.load(RuntimeEnvironment.getApplication(), "little_sparrow.txt");
        assertEquals(114, table.size());
        table.clear();
        assertEquals(0, table.size());
    }

    /**
     * Counted by the listener lambda; JUnit makes a fresh instance for each test, so this starts
     * at 0 every time.
     */
    private int shakes;

    private void reading(ShakeDetector detector, float x) {
        // Builds one accelerometer event with acceleration only on the x axis, so each call
        // changes a single component.
        detector.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {x, 0, 0}).build());
    }

    @Test
    public void threeReadingsWithinTheWindowMakeAShakeAndAPauseResetsIt() throws InterruptedException {
        ShakeDetector detector = new ShakeDetector();
        detector.setShakeListener(() -> shakes++);
        // Alternating +15 and -15 swings x by 30 on every reading; three such readings in a row
        // are expected to count as one shake.
        reading(detector, 15);
        reading(detector, -15);
        reading(detector, 15);
        assertEquals(1, shakes);

        reading(detector, -15);
        reading(detector, 15);
        // The two readings before the 250 ms pause and the two after it never make three in a row
        // within the window, so no second shake is counted.
        Thread.sleep(250);
        reading(detector, -15);
        reading(detector, 15);
        assertEquals(1, shakes);
        // Small changes are no shake at all.
        reading(detector, 20);
        reading(detector, 21);
        // From the last reading of 15, x moves by only 5 and then 1, far below the swings of 30
        // above, so the count stays at 1.
        assertEquals(1, shakes);
    }
}
