/*
 * Round-trips the nortatra protobuf messages through their Wire adapters and checks what the
 * encoding keeps and drops. The fixture lists hold one filled-in instance of each message type,
 * and all joins them so the size and writer tests cover every type in one loop. rt encodes and
 * decodes a message and requires an equal value and hash back. keep does the same starting from
 * fixed bytes whose unknown tags and enum numbers must survive. Other tests check that defaults
 * are not written, that the forward and reverse writers agree, and how toString escapes and skips
 * fields.
 */
package tests

import app.nortatra.*
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoWriter
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class MessagesTest {
  /**
   * Empty bytes, used both as a bytes-field value and as input that must decode to an all-default
   * message.
   */
  private val E = ByteString.EMPTY
  private val nm = NortaTraMessage("boot", LogCategory.FS, LogLevel.ERROR, 1700000000000L)
  private val err = ProtoError("bad")
  private val log = listOf(
    NortaTraMessageStreamArg("u1", true, err, nm),
    ProtoListMessage("u2", listOf(nm, NortaTraMessage("x", LogLevel.INFO, 5L))),
    ProtoReadLogCallArguments("u3", true, E))
  private val progress = listOf(ProtoProgressUpdateStreamArg("u4", true, err, ProtoProgressUpdate(-1L, 4096L, 1.5, E)))
  private val state = listOf(ProtoUpdateStateChangesStreamArg("u5", true, err,
    ProtoUpdateStateChanges(ProtoUpdateState.UPLOAD, ProtoUpdateState.BOOTLOADER_INFO, true)))
  private val update = listOf(ProtoUpdateWithImageCallArguments("u6",
    arrayListOf(ProtoImage(2, "ab".encodeUtf8()), ProtoImage(1, "cd".encodeUtf8())),
    ProtoConfiguration(300L, true, 30L, ProtoState.ENABLED, -3L, ProtoEnvironment.PRODUCTION)))
  private val three = listOf(ProtoThreeFieldMessage("u7", "12".encodeUtf8(), "34".encodeUtf8(), ProtoStatusCode(-2)))
  private val all = log + progress + state + update + three

  @Suppress("UNCHECKED_CAST")
  private fun ad(m: Message<*, *>) = m.adapter as ProtoAdapter<Any>

  /**
   * The decoded copy must equal the original and hash the same; it is returned so a test can
   * inspect the fields that came back.
   */
  private fun <M : Message<*, *>> rt(m: M): M {
    @Suppress("UNCHECKED_CAST") val back = ad(m).decode(ad(m).encode(m)) as M
    assertEquals(m, back)
    assertEquals(m.hashCode(), back.hashCode())
    return back
  }

  @Test fun logMessages() {
    log.forEach { rt(it) }
    val list = rt(log[1] as ProtoListMessage).messages
    // The second entry's three-argument constructor leaves logCategory at DFU, so the list decodes
    // as FS then DFU, in written order.
    assertEquals(listOf(LogCategory.FS, LogCategory.DFU), list.map { it.logCategory })
  }

  @Test fun progress() = progress.forEach { rt(it) }

  @Test fun stateChanges() = state.forEach { rt(it) }

  @Test fun updateCall() {
    val back = rt(update[0])
    // Repeated images come back in written order, not sorted by number.
    assertEquals(listOf(2, 1), back.images.map { it.image })
    assertEquals(-3L, back.configuration!!.limit)
  }

  @Test fun threeField() = three.forEach { rt(it) }

  @Test fun unknownEnumsAndTagsAreKeptAndCount() {
    // 77 is no constant of any enum here; tags 9, 15, 5 and 3 (in ProtoImage) are unknown
    fun <M : Message<*, *>> keep(a: ProtoAdapter<M>, hex: String, plain: M) {
      val m = a.decode(hex.decodeHex())
      assertEquals(plain.toString(), m.toString())
      // The text matches but the values are not equal, because toString leaves the kept unknown
      // fields out while equality counts them.
      assertNotEquals(plain, m)
      // Re-encoding must return the input bytes, and the reported size must match them; for
      // example, twelve hex digits make six bytes.
      assertEquals(hex, a.encodeByteString(m).hex())
      assertEquals(hex.length / 2, a.encodedSize(m))
    }
    keep(NortaTraMessage.ADAPTER, "0a0178104d184d4a01ff", NortaTraMessage("x", LogCategory.TRANSPORT, LogLevel.DEBUG, 0L))
    keep(ProtoUpdateStateChanges.ADAPTER, "10021801084d7a00", ProtoUpdateStateChanges(newState = ProtoUpdateState.UPLOAD, canceled = true))
    keep(ProtoConfiguration.ADAPTER, "0807204d304d", ProtoConfiguration(id = 7L))
    keep(ProtoStatusCode.ADAPTER, "0801780a", ProtoStatusCode(1))
    keep(ProtoImage.ADAPTER, "08011d01020304", ProtoImage(1))
    // nested unknowns survive inside an outer message
    val nested = "0a0275312205104d2a01ff784d".decodeHex()
    val s = NortaTraMessageStreamArg.ADAPTER.decode(nested)
    assertEquals(nested, NortaTraMessageStreamArg.ADAPTER.encodeByteString(s))
    // These unknown bytes sit inside the inner message, so they were stored on it and not on the
    // outer one.
    assertEquals("104d2a01ff", s.nortaTraMessage!!.unknownFields.hex())
  }

  @Test fun defaultsAreNotWrittenAndSizeMatches() {
    val empty = listOf(NortaTraMessage("", LogCategory.TRANSPORT, LogLevel.DEBUG, 0L), NortaTraMessageStreamArg(""),
      ProtoListMessage("", emptyList()), ProtoReadLogCallArguments("", false, E), ProtoProgressUpdate(0L, 0L, 0.0, E),
      ProtoProgressUpdateStreamArg(""), ProtoUpdateStateChanges(), ProtoUpdateStateChangesStreamArg(""), ProtoError(""),
      ProtoUpdateWithImageCallArguments("", arrayListOf()), ProtoConfiguration(), ProtoImage(), ProtoThreeFieldMessage(),
      ProtoStatusCode())
    for (m in empty) {
      // Neither size can be negative, so a sum of zero means a default message writes no bytes at
      // all.
      assertEquals(m.toString(), 0, ad(m).encode(m).size + ad(m).encodedSize(m))
      assertEquals(m, ad(m).decode(E))
    }
    // Only the field set away from its default appears; the unset oldState and canceled add no
    // bytes.
    assertEquals("1002", ProtoUpdateStateChanges(newState = ProtoUpdateState.UPLOAD).encodeByteString().hex())
    assertEquals("2801", ProtoConfiguration(limit = -1L).encodeByteString().hex())
    // For filled-in messages, encodedSize must match the byte count that encode actually wrote.
    for (m in all) assertEquals(m.toString(), ad(m).encode(m).size, ad(m).encodedSize(m))
  }

  @Test fun forwardAndReverseWritersAgree() {
    for (m in all) {
      // The forward ProtoWriter path writes the message as field 1, which puts a key and a length
      // before the body.
      val fwd = Buffer().also { ad(m).encodeWithTag(ProtoWriter(it), 1, m) }.readByteString()
      val rev = ad(m).encodeByteString(m)
      // Prepends what field 1 of length-delimited type adds: the key (1 shl 3) or 2 = 10, then the
      // length as a single byte. This holds only while every body stays under 128 bytes.
      assertEquals(m.toString(), Buffer().writeByte(10).writeByte(rev.size).write(rev).readByteString(), fwd)
    }
  }

  @Test fun toStringListsFields() {
    // toString puts a backslash before commas and braces inside strings, and leaves out null
    // message fields such as error.
    assertEquals("NortaTraMessageStreamArg{uuid=a\\,b, done=false, nortaTraMessage=NortaTraMessage{message=m\\{, " +
      "logCategory=DFU, logLevel=INFO, logDateTime=3}}",
      NortaTraMessageStreamArg("a,b", nortaTraMessage = NortaTraMessage("m{", LogLevel.INFO, 3L)).toString())
    assertEquals("ProtoUpdateStateChangesStreamArg{uuid=u, done=true, error=ProtoError{localizedDescription=x\\]}}",
      ProtoUpdateStateChangesStreamArg("u", true, ProtoError("x]")).toString())
    // A null configuration and an empty images list are both left out.
    assertEquals("ProtoUpdateWithImageCallArguments{device_uuid=d}", ProtoUpdateWithImageCallArguments("d", arrayListOf()).toString())
    assertEquals("ProtoListMessage{uuid=u\\,}", ProtoListMessage("u,", emptyList()).toString())
    // A null bytes field is left out, while an empty non-null one prints as [size=0].
    assertEquals("ProtoThreeFieldMessage{uuid=u\\}, numberField2=[size=0], statusCodeField=ProtoStatusCode{code=4}}",
      ProtoThreeFieldMessage("u}", null, E, ProtoStatusCode(4)).toString())
    // Scalar fields print even at their default values.
    assertEquals("ProtoConfiguration{id=0, enabled=false, timeout=0, state=ENABLED, limit=0, environment=TEST_ONLY}",
      ProtoConfiguration(state = ProtoState.ENABLED).toString())
    assertEquals("ProtoProgressUpdateStreamArg{uuid=u, done=false, progressUpdate=ProtoProgressUpdate{bytesSent=1, " +
      "imageSize=2, timestamp=0.5}}", ProtoProgressUpdateStreamArg("u", progressUpdate = ProtoProgressUpdate(1L, 2L, 0.5, E)).toString())
    assertEquals("ProtoReadLogCallArguments{uuid=\\,, clearLogs=true}", ProtoReadLogCallArguments(",", true, E).toString())
  }
}
