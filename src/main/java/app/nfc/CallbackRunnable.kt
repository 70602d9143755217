/*
 * Runs one of several unrelated deferred jobs, picked by a numeric id fixed at construction, with
 * a target and two untyped parameters that each branch casts to the types it needs. Branch 0
 * closes an NFC tag connection, releases the adapter and reports success. Branch 1 starts an emoji
 * font load on a given executor. Branches 2 and 3 turn an upgrade failure or state change into an
 * encoded event on the session's sink. Any other id passes the target and both parameters to a
 * static ExternalParser call.
 */
package app.nfc

import android.nfc.NfcAdapter
import android.util.Log

import callbacks.LoadCallback

import emoji.EmojiLoaderTask
import emojiconfig.DefaultFontConfig
import emojifont.FontLoader
import emojifont.LoadCallbackWrapper

import errorcodes.ErrorKind

import events.EventError
import events.StateChange
import events.UpgradeEvent

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ThreadPoolExecutor

import messages.Encodable

import model.CallbackHolder
import model.StateMapping

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser

import upgrade.UpgradeObserver
import upgrade.UpgradeState

import upgradeerrors.UpgradeException

class CallbackRunnable : Runnable {

    /**
     * Holds the object the chosen branch works on; its real type depends on mMethodId, such as an
     * NfcHandler for id 0 or a CallbackHolder for ids 2 and 3.
     */
    val mTarget: Any?
    val mParam1: Any?
    val mParam2: Any?

    val mMethodId: Int

    /**
     * Stores the arguments without checking them, so a wrong type only shows up as a failed cast
     * when run() executes.
     */
    constructor(target: Any?, param1: Any?, param2: Any?, methodId: Int) {
        mTarget = target
        mParam1 = param1
        mParam2 = param2
        mMethodId = methodId
    }

    override fun run() {
        when (mMethodId) {
            0 -> {
                val handler: NfcHandler? = mTarget as NfcHandler?
                try {
                    // Closes only a technology that is connected. An IOException or
                    // SecurityException from close is logged and swallowed, so the adapter is
                    // still released and success is still reported below.
                    val tech = handler!!.tagTechnology
                    if (tech != null && tech.isConnected) {
                        tech.close()
                    }
                } catch (e: IOException) {
                    Log.e("G0.r", "Close tag error", e)
                } catch (e: SecurityException) {
                    Log.e("G0.r", "Security Exception", e)
                }
                // Runs after the try block whatever the close did. The empty-string success reply
                // needs both parameters to be non-null, or the !! throws.
                handler!!.releaseAdapter(mParam1 as NfcAdapter?)
                (mParam2 as ResultCallback?)!!.success("")
            }

            1 -> {
                val compat = mTarget as EmojiLoaderTask?
                val emojiDownloadFuture = mParam1 as LoadCallback?
                val installEmojiExecutor = mParam2 as ThreadPoolExecutor?
                try {
                    // A null config means no font provider was found. The exception thrown for it
                    // is caught below and reaches onFailed like any other load failure.
                    val compatInitializer = DefaultFontConfig.create(compat!!.context)
                    if (compatInitializer == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val fontLoader = compatInitializer.loader as FontLoader
                    // Sets the loader's executor under the loader's own lock, so the load started
                    // next runs on the same executor the wrapper is given.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = installEmojiExecutor
                    }
                    compatInitializer.loader.load(
                        LoadCallbackWrapper(
                            emojiDownloadFuture,
                            installEmojiExecutor
                        )
                    )
                } catch (t: Throwable) {
                    // On any failure the callback is told and the executor is shut down, since no
                    // load will use it; both parameters must be non-null here.
                    emojiDownloadFuture!!.onFailed(t)
                    installEmojiExecutor!!.shutdown()
                }
            }

            2 -> {
                val session = ((mTarget as CallbackHolder).owner as UpgradeObserver).session
                val stateChanged = mParam1 as UpgradeState?
                val error: Throwable? = mParam2 as UpgradeException?
                val reporter = session.reporter
                // A failure ends the upgrade, so the reporter is marked finished before the report
                // is made.
                reporter.finished = true
                reporter.report("Upgrade failed")
                // Both ends of the change map the single state passed with the failure.
                val change = StateChange(
                    StateMapping.toStateValue(stateChanged!!),
                    StateMapping.toStateValue(stateChanged)
                )
                // A null error, or one with no message, yields "Unknown error".
                val message = error?.message ?: "Unknown error"
                val event: Encodable = UpgradeEvent(
                    session.address,
                    EventError(message, ErrorKind.FAILED),
                    change
                )
                // With no sink attached the encoded event is dropped.
                val sink = session.events.sink
                sink?.send(event.encode())
            }

            3 -> {
                val session = ((mTarget as CallbackHolder).owner as UpgradeObserver).session
                val from = mParam1 as UpgradeState
                val to = mParam2 as UpgradeState
                val reporter = session.reporter
                // Moving to IN_PROGRESS leaves finished false; a move to any other state sets it
                // true.
                reporter.finished = to != UpgradeState.IN_PROGRESS
                reporter.report("State changed: $from -> $to")
                val change = StateChange(
                    StateMapping.toStateValue(from),
                    StateMapping.toStateValue(to)
                )
                // Unlike the failure branch, this event carries no error, only the from and to
                // change.
                val event: Encodable = UpgradeEvent(session.address, null, change)
                val sink = session.events.sink
                sink?.send(event.encode())
            }

            else -> ExternalParser.c(mTarget as ExternalParser?, mParam1 as InputStream?, mParam2 as Metadata?)
        }
    }
}
