package tw.com.jalnetix.shop.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection on the accelerometer. It listens from construction on, until stop(). Readings are compared at
 * least UPDATE_INTERVAL ms apart; a shake is when the change in m/s² over the time in ms, times
 * 10000, reaches SHAKE_SPEED (e.g. 15 m/s² within 50 ms gives 3000).
 */
public class SensorManagerHelper implements SensorEventListener {

	public interface OnShakeListener {
		public void onShake();
	}

	protected static final int SHAKE_SPEED = 3000;
	protected static final int UPDATE_INTERVAL = 50;

	protected SensorManager sensorManager;
	protected OnShakeListener onShakeListener;
	protected float lastX, lastY, lastZ;
	protected long lastUpdateTime;

	public SensorManagerHelper(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null)
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/** Stops listening. */
	public void stop() {
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long interval = now - lastUpdateTime;
		if (interval < UPDATE_INTERVAL)
			return;
		boolean first = lastUpdateTime == 0;
		lastUpdateTime = now;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float dx = x - lastX;
		float dy = y - lastY;
		float dz = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		if (first)
			return;
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
		if (speed >= SHAKE_SPEED && onShakeListener != null)
			onShakeListener.onShake();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
