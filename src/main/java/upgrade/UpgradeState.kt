package upgrade

/** The state of a firmware upgrade as the device side reports it. */
enum class UpgradeState {
    NONE,
    IN_PROGRESS,
    SUCCESS,
}
