package errorcodes

/** The kind of an upgrade event's error. */
enum class ErrorKind {
    FAILED,
}
