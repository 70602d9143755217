package app.nortatra

import E1.EnumAdapter
import com.squareup.wire.WireEnum

/**
 * Severity of a log line. DEBUG (0) is the proto3 default.
 */
enum class LogLevel(override val value: Int) : WireEnum {
  DEBUG(0),
  INFO(1),
  WARNING(2),
  ERROR(3),
  ;

  companion object {
    @JvmField
    val ADAPTER: EnumAdapter<LogLevel> = object : EnumAdapter<LogLevel>(LogLevel::class, DEBUG) {
      override fun fromValue(`value`: Int): LogLevel? = entries.firstOrNull { it.value == value }
    }
  }
}
