package utils

/** What the app has read about the device. */
object DeviceInfo {
    /** The device's total memory in GiB, kept once read; -1 until then. */
    @JvmField
    var bytesAvailable: Double = -1.0
}
