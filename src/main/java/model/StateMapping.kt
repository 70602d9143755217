package model

import app.nortatra.ProtoUpdateState

import upgrade.UpgradeState

/** Maps the device side's upgrade states onto the states the Flutter side knows. */
object StateMapping {
    fun toStateValue(state: UpgradeState): ProtoUpdateState = when (state) {
        UpgradeState.NONE -> ProtoUpdateState.NONE
        UpgradeState.IN_PROGRESS -> ProtoUpdateState.UPLOAD
        UpgradeState.SUCCESS -> ProtoUpdateState.SUCCESS
    }
}
