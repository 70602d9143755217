/*
 * Maps the integers 0 to 9 onto ProtoUpdateState constants, from NONE at 0 through BOOTLOADER_INFO
 * at 9.
 */
package app.nortatra

import com.squareup.wire.WireEnum
import kotlin.reflect.KClass

class ProtoMcuStateEnumAdapter(type: KClass<*>, fallback: WireEnum) : E1.c_2<ProtoUpdateState>(type, fallback) {
    override fun j(value: Int): ProtoUpdateState? {
        // Any other integer, such as 10 or a negative, yields null instead of a constant.
        return when (value) {
            0 -> ProtoUpdateState.NONE
            1 -> ProtoUpdateState.VALIDATE
            2 -> ProtoUpdateState.UPLOAD
            3 -> ProtoUpdateState.TEST
            4 -> ProtoUpdateState.RESET
            5 -> ProtoUpdateState.CONFIRM
            6 -> ProtoUpdateState.SUCCESS
            7 -> ProtoUpdateState.REQUEST_MCU_MGR_PARAMETERS
            8 -> ProtoUpdateState.ERASE_APP_SETTINGS
            9 -> ProtoUpdateState.BOOTLOADER_INFO
            else -> null
        }
    }
}
