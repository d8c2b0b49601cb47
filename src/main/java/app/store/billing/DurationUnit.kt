package app.store.billing

/** The units an ISO 8601 billing period ends with ("P3D", "P1W", "P1M", "P1Y"). */
enum class DurationUnit { D, W, M, Y }
