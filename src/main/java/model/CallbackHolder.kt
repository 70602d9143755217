package model

import android.os.Handler
import android.os.Looper

import app.nfc.CallbackRunnable
import app.nfc.DispatchRunnable

import upgrade.UpgradeState

import upgradeerrors.UpgradeException

/**
 * The upgrade callbacks of owner (an UpgradeObserver). The device side calls them from any thread;
 * each is posted to the main looper.
 */
class CallbackHolder(val owner: Any) {
    private val handler = Handler(Looper.getMainLooper())

    fun onStateChanged(from: UpgradeState, to: UpgradeState) {
        handler.post(CallbackRunnable(this, from, to, 3))
    }

    fun onUpgradeFailed(state: UpgradeState, error: UpgradeException?) {
        handler.post(CallbackRunnable(this, state, error, 2))
    }

    fun onUpgradeCanceled(state: UpgradeState) {
        handler.post(DispatchRunnable(2, this, state))
    }
}
