/*
 * Turns the dial image iv_compass to follow the device heading from the orientation sensor, and
 * shows the heading as degrees plus a direction. initViews looks the sensors up once. checkSensors
 * shows a dialog and clears sensorsAvailable when any of the orientation, magnetic field and
 * accelerometer sensors is missing. That flag gates registering in onResume and unregistering in
 * onStop. Each reading animates the dial from the stored rotation to the new one.
 */
package small.function.lib.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_compass.*
import small.function.lib.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity

class CompassActivity : AdActivity(), SensorEventListener {

    private var sensorManager: SensorManager? = null //声明传感器管理器
    private var orientationSensor: Sensor? = null //声明方向传感器
    /**
     * Holds the rotation the dial was last animated to, the negative of the last heading; each new
     * animation starts from it, so the dial turns from where it stopped.
     */
    private var currentDegree = 0f //初始旋转角度
    private var sensorsAvailable = true

    override fun getLayoutId(): Int {
        return R.layout.activity_compass
    }

    override fun initViews() {
        topbar.setTitle("指南针")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager //初始化SensorManager对象
        orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)//初始化方向传感器
        sensorsAvailable = checkSensors()
    }

    private fun checkSensors(): Boolean {
        if (!(orientationSensor != null
                        && sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
                        && sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null)) {
            QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("提示")
                    .setMessage("未检测到相关的传感器，指南针无法运作！")
                    .addAction("确认") { dialog, _ -> dialog.dismiss() }
                    .create().show()
            return false
        }
        return true
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onResume() {
        super.onResume()
        if (sensorsAvailable) {
            sensorManager?.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            if (event.sensor == null) return
            if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
                val degree = event.values[0]
                var degreeText = degree.toInt().toString() + "°"
                // Negated so the dial turns against the device: a heading of 90 rotates the image
                // by -90 degrees about its centre.
                val rotation = -degree
                val ra =
                        RotateAnimation(currentDegree, rotation, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f)
                ra.duration = 200
                // The dial holds the heading once the turn ends.
                ra.fillAfter = true
                iv_compass.startAnimation(ra)
                currentDegree = rotation
                // Due directions get 60-degree sectors and diagonals 30-degree ones, with north
                // wrapping across 0. For example, 45 gives "45°东北" and 30 gives "30°北". Anything
                // above 300 and below 330 falls through to 西北.
                degreeText += when {
                    degree >= 330 || degree <= 30 -> "北"
                    degree > 30 && degree < 60 -> "东北"
                    degree >= 60 && degree <= 120 -> "东"
                    degree > 120 && degree < 150 -> "东南"
                    degree >= 150 && degree <= 210 -> "南"
                    degree > 210 && degree < 240 -> "西南"
                    degree >= 240 && degree <= 300 -> "西"
                    else -> "西北"
                }
                tv_compass.text = degreeText
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (sensorsAvailable) {
            sensorManager?.unregisterListener(this)
        }
    }
}
