/*
 * Watches a rotation sensor while the screen is forced into portrait or landscape, and releases
 * that lock once the device's roll reaches the matching threshold. Each sensor event is cut to
 * four vector components and turned into a roll angle in rough degrees. That angle is compared
 * with the high threshold when landscape is forced, or with the low threshold when portrait is
 * forced. On a match the activity goes back to full-sensor orientation and the listener is
 * unregistered. The activity, sensor manager and sensor must be assigned before the lifecycle
 * events arrive.
 */
package pl.zalsavan.player.utils

import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player.media.PlayerLogger
import kotlin.math.abs

class ForceOrientationHelper : SensorEventListener, LifecycleObserver {
    companion object {
        private val TAG = PlayerLogger.tagFor("ForceOrientationHelper")
        /**
         * This is the sampling period passed to registerListener in microseconds, so 500 * 1000
         * asks for half a second.
         */
        private const val SENSOR_DELAY = 500 * 1000
        // Roughly converts the roll from radians to degrees and flips its sign
        private const val ROLL_MULTIPLIER = -57
    }

    lateinit var activity: FragmentActivity

    var rollLowThreshold = 0
    var rollHighThreshold = 0

    var forcedLandscape: Boolean = false

    var forcedPortrait: Boolean = false

    var sensorManager: SensorManager? = null

    var rotationSensor: Sensor? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // sensorManager must be assigned before the first pause, or this throws.
        sensorManager!!.unregisterListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // The listener registers only while an orientation is forced, so nothing listens after
        // clearForcedOrientation.
        if (forcedPortrait || forcedLandscape) {
            sensorManager!!.registerListener(this, rotationSensor, SENSOR_DELAY)
        }
    }

    fun clearForcedOrientation() {
        PlayerLogger.logDebug(TAG, "clearForcedOrientationInfo")
        sensorManager!!.unregisterListener(this)
        forcedLandscape = false
        forcedPortrait = false
    }

    fun computeRollFromVector(vector: FloatArray) {
        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, vector)
        val rotationMatrixAdjusted = FloatArray(9)
        // Swapping the Y and Z axes makes getOrientation measure the angles for an upright device.
        SensorManager.remapCoordinateSystem(
            rotationMatrix,
            SensorManager.AXIS_X,
            SensorManager.AXIS_Z, rotationMatrixAdjusted
        )
        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotationMatrixAdjusted, orientation)

        val pitch: Float = orientation[1]
        var roll: Float = orientation[2]

        // For example, a roll of 1.2 radians becomes about -68.4, and the checks compare its
        // absolute value.
        roll *= ROLL_MULTIPLIER
        PlayerLogger.logDebug(TAG, "roll $roll")
        checkRollThreshold(roll)
    }

    fun checkRollThreshold(roll: Float) {
        if (forcedLandscape) {
            // The landscape lock is released once the tilt is at least the high threshold.
            if (abs(roll) >= rollHighThreshold) {
                PlayerLogger.logDebug(TAG, "roll > 75")
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                clearForcedOrientation()
            }
        } else if (forcedPortrait) {
            // The portrait lock is released once the tilt is at most the low threshold.
            if (abs(roll) <= rollLowThreshold) {
                PlayerLogger.logDebug(TAG, "roll <= 35")
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                clearForcedOrientation()
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor == rotationSensor) {
            val rotationVector = event.values
            // Only the first four components are passed on to the rotation-matrix conversion.
            if (rotationVector.size > 4) {
                val truncatedRotationVector = FloatArray(4)
                System.arraycopy(rotationVector, 0, truncatedRotationVector, 0, 4)
                computeRollFromVector(truncatedRotationVector)
            } else {
                computeRollFromVector(rotationVector)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
