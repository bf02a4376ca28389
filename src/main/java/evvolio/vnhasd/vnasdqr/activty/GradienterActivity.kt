/*
 * Shows a spirit level by combining the default accelerometer and magnetometer into pitch and
 * roll, which appear as degree labels and on gradienterView. initView looks up both sensors and
 * checks them once. That result decides whether onResume registers this listener and onStop
 * unregisters it. onSensorChanged keeps the latest reading of each sensor, rebuilds rotationMatrix
 * and the orientation array values from both, then calls updateDisplay, which reads values. A
 * missing sensor brings up a dialog, and the screen gets no live updates.
 */
package evvolio.vnhasd.vnasdqr.activty

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import evvolio.vnhasd.vnasdqr.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity

import kotlinx.android.synthetic.main.activity_gradienter.*

class GradienterActivity : AdActivity(), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    // Set once in initView from checkSensors; when false, onResume and onStop leave the sensor
    // manager alone.
    private var isSensorAvailable = true

    private var mGravity = FloatArray(3)
    private var mGeomagnetic = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    // Filled by getOrientation in radians: [0] azimuth, [1] pitch, [2] roll; rotationMatrix is the
    // 3x3 input it reads.
    private val values = FloatArray(3)

    override fun getLayoutId(): Int {
        return R.layout.activity_gradienter
    }

    override fun initView() {
        topBar.setTitle("平衡仪")
        topBar.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        isSensorAvailable = checkSensors()

        val adView = bannerView

        val closeAdView = bannerView2


        showAdsIfDue(adView,closeAdView)
    }

    private fun checkSensors(): Boolean {
        // Both sensors are required; otherwise a non-cancelable dialog is shown and false is
        // returned.
        return if (accelerometer != null && magnetometer != null) true else {
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(this)
            builder.setCancelable(false)
            builder.setMessage("未检测到相关的传感器，水平仪无法运作！")
            builder.addAction("确认", GradienterDismissListener)
            builder.show()
            false
        }
    }

    override fun onResume() {
        super.onResume()
        if (isSensorAvailable) {
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isSensorAvailable) {
            sensorManager?.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        when (event?.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // A copy is stored so the reading stays fixed while later events arrive.
                mGravity = event!!.values.clone()
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                mGeomagnetic = event!!.values.clone()
            }
        }
        // Runs on every event with the newest copy of each reading, so an update from one sensor
        // reuses the other's last stored values.
        SensorManager.getRotationMatrix(rotationMatrix, null, mGravity, mGeomagnetic)
        SensorManager.getOrientation(rotationMatrix, values)
        // 看看getOrientation
        // 的javadoc就能明白values中各数据的意义。
        updateDisplay()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    @SuppressLint("SetTextI18n")
    private fun updateDisplay() {
        // Example: values[2] = 0.5236 (30°) gives roll -0.5236 and a second label of "-30°".
        // values[1] = -0.2618 (-15°) gives a first label of "15°". toInt truncates, so 29.9° shows
        // as 29°.
        val pitch = values[1].toDouble()
        val roll = -values[2].toDouble()
        tv_gradienter1.text = "${-Math.toDegrees(pitch).toInt()}°"
        tv_gradienter2.text = "${Math.toDegrees(roll).toInt()}°"
        gradienterView.setAngles(roll, pitch)
    }
}
