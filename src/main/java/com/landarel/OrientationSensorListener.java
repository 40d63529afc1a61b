/*
 * Tracks the compass heading. Once started, it receives accelerometer and magnetometer readings
 * and keeps the latest of each. On every reading it rebuilds the rotation matrix, remaps it for
 * the current display rotation, converts the heading to degrees and asks the game to refresh its
 * camera. startListening and stopListening bracket this, and getAzimuth returns the latest
 * heading, or 0 before any reading.
 */
package com.landarel;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

/**
 * Computes the compass azimuth from accelerometer and magnetometer readings.
 */
public class OrientationSensorListener implements SensorEventListener {
	    
	private SensorManager sensorManager;
	private LandaRel game;
	
	// accelerometer and magnetometer based rotation matrix 
	private float[] rotationMatrix = new float[16];
	private float[] outRotationMatrix = new float[16];
	private float[] I = new float[16];
	
	// orientation angles from accel and magnet 
	private float[] orientationValues = new float[3]; 

	private float azimuth = 0;

	/**
	 * Guards both start and stop, so repeated calls neither register twice nor unregister twice.
	 */
	private boolean listening = false;
	
	public OrientationSensorListener(SensorManager sensorManager, LandaRel game) {
		this.sensorManager = sensorManager;
		this.game = game;
	}

	protected synchronized void startListening() {
		if (!listening) {
			listening = true;
			Sensor rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			// Both sensors report to this same listener at game rate, and onSensorChanged tells
			// them apart by sensor type.
			sensorManager.registerListener(this, rotationSensor , SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(this, magnetometer , SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	protected synchronized void stopListening() {
		if (listening)	 {
			listening = false;
			// Removes this listener from both sensors at once.
			sensorManager.unregisterListener(this);
		}
	}
	
	/**
	 * Hold the latest three-axis reading per sensor. Each event overwrites only its own sensor's
	 * buffer, while the matrix is always built from both.
	 */
	private float[] m_lastMagFields = new float[3];
	private float[] m_lastAccels = new float[3];

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values;
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			values = this.m_lastAccels;
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			values = this.m_lastMagFields;
			break;
		// Events from any other sensor type are ignored.
		default: return;
		}
		for (int i = 0; i < 3; i++) {
			values[i] = event.values[i];
		}

		// get rotation matrix to get gravity and magnetic axes
		SensorManager.getRotationMatrix(rotationMatrix, I, m_lastAccels, m_lastMagFields);
		
		// remap the axes for the current display rotation
		switch (game.getWindowManager().getDefaultDisplay().getRotation()) {
		    case Surface.ROTATION_0:
		    		SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z,
		    			outRotationMatrix);
		    	break;
	        case Surface.ROTATION_90:
	            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Z, SensorManager.AXIS_MINUS_X,
	            		outRotationMatrix);
	            break;
	        case Surface.ROTATION_180:
	    		SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z,
            			outRotationMatrix);
	            break;
	        case Surface.ROTATION_270:
	            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Z, SensorManager.AXIS_X,
	            		outRotationMatrix);
	            break;
		} 
    	rotationMatrix = outRotationMatrix;

		// get the orientation values 
		SensorManager.getOrientation(rotationMatrix, orientationValues);
		// to give degrees
		azimuth = 57.29578f * orientationValues[0];
		
		// Runs on every sensor event, so the camera follows each new heading.
		game.refreshCamera();
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
    
	public float getAzimuth() {
		return azimuth;
	}

}
