/*
 * Ties the two environment numbers to their entries and gives the adapter that converts between
 * them.
 */
package app.nortatra

import E1.EnumAdapter
import com.squareup.wire.WireEnum

/**
 * Where a configuration applies. TEST_ONLY (0) is the proto3 default.
 */
enum class ProtoEnvironment(override val value: Int) : WireEnum {
  TEST_ONLY(0),
  PRODUCTION(1),
  ;

  companion object {
    @JvmField
    val ADAPTER: EnumAdapter<ProtoEnvironment> = object : EnumAdapter<ProtoEnvironment>(ProtoEnvironment::class,
        TEST_ONLY) {
      // Any number other than 0 or 1 gives null, e.g. 2 finds no entry.
      override fun fromValue(`value`: Int): ProtoEnvironment? = entries.firstOrNull { it.value == value }
    }
  }
}
