package unnamed

import java.nio.ByteBuffer

/** Checks an address list's Ed25519 signature over the 8-byte big-endian timestamp, then the payload. */
object Signatures {
    fun verify(key: KeyHolder, timestamp: Long, payload: ByteArray, signature: ByteArray) {
        val message = ByteBuffer.allocate(8 + payload.size).putLong(timestamp).put(payload).array()
        AppInitializer(TypedHolder(key.encoded, key.encoded.size), null, null).verifySignature(signature, message)
    }
}
