package events

import app.nortatra.NortaTraMessage
import app.nortatra.NortaTraMessageStreamArg
import app.nortatra.LogLevel
import app.nortatra.ProtoError
import app.nortatra.ProtoUpdateState
import app.nortatra.ProtoUpdateStateChanges
import app.nortatra.ProtoUpdateStateChangesStreamArg

import errorcodes.ErrorKind

import messages.Encodable

/** A state change, in the Flutter side's states. */
class StateChange(val from: ProtoUpdateState, val to: ProtoUpdateState)

class EventError(val message: String, val kind: ErrorKind)

/** An upgrade's state change, with its error if it failed, as a ProtoUpdateStateChangesStreamArg. */
class UpgradeEvent(val address: String, val error: EventError?, val change: StateChange) : Encodable {
    override fun encode(): ByteArray = ProtoUpdateStateChangesStreamArg(
        uuid = address,
        error = error?.let { ProtoError(it.message) },
        updateStateChanges = ProtoUpdateStateChanges(change.from, change.to)
    ).encode()
}

/** A status line of an upgrade, as a NortaTraMessageStreamArg with a DFU log message. */
class StatusEvent(val address: String, val done: Boolean, val message: String, val time: Long) : Encodable {
    override fun encode(): ByteArray = NortaTraMessageStreamArg(
        uuid = address,
        done = done,
        nortaTraMessage = NortaTraMessage(message, LogLevel.INFO, time)
    ).encode()
}
