package app.nortatra

import com.squareup.wire.WireEnum

/**
 * State of a firmware update. NONE (0) is the proto3 default.
 */
enum class ProtoUpdateState(override val value: Int) : WireEnum {
  NONE(0),
  VALIDATE(1),
  UPLOAD(2),
  TEST(3),
  RESET(4),
  CONFIRM(5),
  SUCCESS(6),
  REQUEST_MCU_MGR_PARAMETERS(7),
  ERASE_APP_SETTINGS(8),
  BOOTLOADER_INFO(9),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoMcuStateEnumAdapter = ProtoMcuStateEnumAdapter(ProtoUpdateState::class, NONE)
  }
}
