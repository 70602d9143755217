package app.nortatra

import com.squareup.wire.WireEnum

/**
 * The part of the device a log line comes from. TRANSPORT (0) is the proto3 default.
 */
enum class LogCategory(override val value: Int) : WireEnum {
  TRANSPORT(0),
  CONFIG(1),
  CRASH(2),
  DEFAULT(3),
  FS(4),
  IMAGE(5),
  LOG(6),
  RUN_TEST(7),
  STATS(8),
  DFU(9),
  ;

  companion object {
    @JvmField
    val ADAPTER: LogCategoryAdapter = LogCategoryAdapter(LogCategory::class, TRANSPORT)
  }
}
