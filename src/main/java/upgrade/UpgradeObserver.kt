package upgrade

import events.EventChannel

import reporting.StatusReporter

/** One device's upgrade: its address, the Flutter side's event channel and its status reporter. */
class UpgradeSession(val address: String, val events: EventChannel, val reporter: StatusReporter)

/** Watches one upgrade session; its CallbackHolder receives the device side's callbacks. */
class UpgradeObserver(val session: UpgradeSession)
