// Stand-in for the Open Measurement SDK's device-kind constants under an app package (the measurement library is not served here).
package app.omid

import app.device.DeviceType

object DeviceTypes {
    @JvmField
    val television = DeviceType.TELEVISION
}
