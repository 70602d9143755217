/*
 * Runs one of two deferred jobs picked by a numeric id. Id 0 sends a command to an NFC tag and
 * returns the answer, or a coded error, through a ResultCallback. Any other id applies an update
 * policy to periodic work stored under a unique name. The fields are untyped and read differently
 * per branch, so in the second branch mTagTech, mTimeout, mData and mResult hold the work name,
 * tracker, enqueue action and request. Results and errors go to the callback or the tracker.
 */
package app.nfc

import android.nfc.TagLostException
import android.nfc.tech.TagTechnology
import android.util.Log

import java.io.IOException

import model.IdAndState
import model.OperationTracker

import updater.WorkUpdater

import work.BaseRequest
import work.OperationFailure
import work.Operations
import work.PeriodicRequest

import workmanager.EnqueueAction
import workmanager.WorkManagerRuntime

class NfcTaskRunnable : Runnable {
    val mMethodId: Int

    /**
     * Named for the NFC branch but reused with other types by the work branch; the casts in run()
     * give each branch's meaning.
     */
    val mTagTech: Any?
    val mTimeout: Any?
    val mData: Any?
    val mResult: Any?

    val mHandler: Any?

    constructor(
        handler: Any?,
        tagTech: Any?,
        timeout: Any?,
        data: Any?,
        result: Any?,
        methodId: Int
    ) {
        // Stores every argument unchecked; a type mismatch surfaces only as a cast failure inside
        // run().
        mMethodId = methodId
        mTagTech = tagTech
        mTimeout = timeout
        mData = data
        mResult = result
        mHandler = handler
    }

    override fun run() {
        when (mMethodId) {
            0 -> {
                val technology = mTagTech as TagTechnology?
                val timeout = mTimeout as Int?
                val result = mResult as ResultCallback
                val data = mData
                try {
                    // Connects only when needed, so a tag left connected by an earlier call is
                    // reused.
                    if (!technology!!.isConnected) {
                        technology.connect()
                    }
                    // String commands are hex text and get a hex text answer
                    val dataBytes: ByteArray? = if (data is String) {
                        // Any non-String data must be a ByteArray or null. Anything else fails the
                        // cast, is caught below and ends up as transceive.failed.
                        HexUtils.hexToBytes(data)
                    } else {
                        data as ByteArray?
                    }
                    // timeout may be null and is passed on as given.
                    val response = NfcHandler.transceive(technology, dataBytes, timeout)
                    // The answer's type follows the request's: a String command gets hex text
                    // back, and a byte array gets raw bytes.
                    if (data is String) {
                        result.success(HexUtils.bytesToHex(response))
                    } else {
                        result.success(response)
                    }
                } catch (e: Exception) {
                    // Errors map to codes. TagLostException, IOException, SecurityException and
                    // IllegalStateException give transceive.tagConnectionLost.
                    // IllegalArgumentException gives commandFormatError, NoSuchMethodException
                    // gives notSupported, and anything else gives transceive.failed.
                    if (e is TagLostException || e is IOException || e is SecurityException) {
                        Log.e("G0.r", "Transceive Error: $data", e)
                        result.error(
                            "transceive.tagConnectionLost",
                            "Transceive Tag Connection Lost caused by: $e",
                            null
                        )
                    } else if (e is IllegalArgumentException) {
                        Log.e("G0.r", "Command Error: $data", e)
                        result.error(
                            "transceive.commandFormatError",
                            "Transceive Command format error: $e",
                            null
                        )
                    } else if (e is IllegalStateException) {
                        Log.e("G0.r", "Transceive Error: $data", e)
                        result.error(
                            "transceive.tagConnectionLost",
                            "IllegalStateException: Tag is not connected: $e", null
                        )
                    } else if (e is NoSuchMethodException) {
                        // The message names the technology's runtime class, so the caller sees
                        // which card type lacks support.
                        Log.e("G0.r", "Transceive not supported: $data", e)
                        result.error(
                            "transceive.notSupported",
                            "Transceive not supported for this type of card: " + technology!!::class.java,
                            null
                        )
                    } else {
                        Log.e("G0.r", "Transceive Error: $data", e)
                        result.error(
                            "transceive.failed",
                            "Failed to transceive with error: $e",
                            null
                        )
                    }
                }
            }

            else -> {
                // Replaces the periodic work registered under a unique name
                val runtime = mHandler as WorkManagerRuntime
                val name = mTagTech as String
                val tracker = mTimeout as OperationTracker
                val enqueueNew = mData as EnqueueAction
                val request: BaseRequest = mResult as PeriodicRequest
                // All lookups by name and id, and the delete below, go through the object returned
                // by t().
                val store = runtime.workDatabase.t()
                val entries = store.findByName(name)
                // More than one entry under the name is a chain, which this policy refuses. The
                // tracker gets a failure and nothing is changed.
                if (entries.size > 1) {
                    tracker.setState(
                        OperationFailure(UnsupportedOperationException("Can't apply UPDATE policy to the chains of work."))
                    )
                } else {
                    // With at most one entry, current is that entry or null. No entry means the
                    // new request is simply enqueued.
                    val current = (if (!entries.isEmpty()) entries[0] else null) as IdAndState?
                    if (current == null) {
                        enqueueNew.enqueue()
                    } else {
                        val id = current.id
                        // The entry found by name must still resolve to a spec by its id, or the
                        // tracker gets a failure.
                        val spec = store.findById(id)
                        if (spec == null) {
                            tracker.setState(
                                OperationFailure(
                                    IllegalStateException("WorkSpec with $id, that matches a name \"$name\", wasn't found")
                                )
                            )
                        } else if (!spec.isPeriodic()) {
                            // The update must keep the worker's type, so an existing spec that is
                            // not periodic is refused.
                            tracker.setState(
                                OperationFailure(UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."))
                            )
                        } else if (current.state == 6) {
                            // An existing entry whose state is 6 is deleted, and the new request
                            // is enqueued fresh instead of updated.
                            store.delete(id)
                            enqueueNew.enqueue()
                        } else {
                            // Copies the new request's spec with the existing id, so the update
                            // replaces the stored work rather than adding new work.
                            val updatedSpec = request.workSpec.copy(id = current.id)
                            // Success is set only after applyUpdate returns. Any Throwable it
                            // raises is reported to the tracker as a failure.
                            try {
                                WorkUpdater.applyUpdate(
                                    runtime.processor,
                                    runtime.workDatabase,
                                    runtime.configuration,
                                    runtime.schedulers,
                                    updatedSpec,
                                    request.tags
                                )
                                tracker.setState(Operations.SUCCESS)
                            } catch (e: Throwable) {
                                tracker.setState(OperationFailure(e))
                            }
                        }
                    }
                }
            }
        }
    }
}
