package app.nortatra

import E1.EnumAdapter
import com.squareup.wire.WireEnum

/**
 * Whether a configuration is switched on. DISABLED (0) is the proto3 default.
 */
enum class ProtoState(override val value: Int) : WireEnum {
  DISABLED(0),
  ENABLED(1),
  ;

  companion object {
    @JvmField
    val ADAPTER: EnumAdapter<ProtoState> = object : EnumAdapter<ProtoState>(ProtoState::class, DISABLED) {
      override fun fromValue(`value`: Int): ProtoState? = entries.firstOrNull { it.value == value }
    }
  }
}
