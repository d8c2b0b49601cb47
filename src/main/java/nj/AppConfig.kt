package nj

/** Another version's settings from the server; [realEntity] holds those in force (the defaults until any arrive). */
object AppConfig {
    @JvmField
    var realEntity = Entity()

    class Entity(private val detailBackType: Int = 0) {
        /** 1: back from a detail page opened from outside the app goes to the app's start (the splash). */
        fun getDetailBackType(): Int = detailBackType
    }
}
