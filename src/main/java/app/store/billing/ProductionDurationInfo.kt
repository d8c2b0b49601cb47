/*
 * Pairs a duration count with its DurationUnit.
 */
package app.store.billing

data class ProductionDurationInfo(
    val duration: Int,
    val unit: DurationUnit,
)
