/*
 * Turns accelerometer readings into shake events for a single listener. start registers this
 * object with the sensor service at UI rate and stop unregisters it. onSensorChanged compares each
 * reading's total acceleration with gravity, and the time of the last reported shake is the only
 * state kept between readings.
 */
package com.bravonor.adsdk.Utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake: an acceleration above 2.5 g, at most once per second, while started.
 */
public class ShakeDetector implements SensorEventListener {
    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private OnShakeListener listener;
    /**
     * Time in ms of the last reported shake; it starts at 0, so the first strong reading passes
     * the one-second gap.
     */
    private long lastShake;

    public ShakeDetector(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Without a sensor service or an accelerometer, start does nothing and no shake is
        // reported.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Magnitude in units of g: a device at rest reads about 1, and a reading of (20, 15, 10)
        // m/s² gives 26.93 / 9.81 ≈ 2.75, which is over the threshold.
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        // lastShake moves only when a shake is reported, so readings inside the gap, or with no
        // listener set, don't restart the wait.
        if (g > 2.5 && now - lastShake > 1000 && listener != null) {
            lastShake = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
