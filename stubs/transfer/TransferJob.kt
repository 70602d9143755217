/* Stand-in for a library's transfer job: the payload it carries. */
package transfer

class TransferJob(val payload: Any?)
