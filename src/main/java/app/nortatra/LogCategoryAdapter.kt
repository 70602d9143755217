/*
 * Maps the integer values 0 through 9 to LogCategory constants for the enum adapter base class,
 * and returns null for any other number, such as 10 or -1.
 */
package app.nortatra

import E1.EnumAdapter
import kotlin.reflect.KClass

class LogCategoryAdapter(
  type: KClass<LogCategory>,
  identity: LogCategory?,
) : EnumAdapter<LogCategory>(
  type,
  identity,
) {
  override fun fromValue(`value`: Int): LogCategory? = when (value) {
    0 -> LogCategory.TRANSPORT
    1 -> LogCategory.CONFIG
    2 -> LogCategory.CRASH
    3 -> LogCategory.DEFAULT
    4 -> LogCategory.FS
    5 -> LogCategory.IMAGE
    6 -> LogCategory.LOG
    7 -> LogCategory.RUN_TEST
    8 -> LogCategory.STATS
    9 -> LogCategory.DFU
    else -> null
  }
}
