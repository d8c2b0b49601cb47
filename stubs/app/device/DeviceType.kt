// Stand-in for the Open Measurement SDK's output-device kind under an app package (the ad SDKs' measurement library is not served here): what the device plays sound through.
package app.device

enum class DeviceType { UNKNOWN, TELEVISION }
