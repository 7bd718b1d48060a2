package unnamed

/** One address list from the relay: payload (a BytesPayload) signed over timestamp and payload. */
class SignedAddressList(val timestamp: Long, val payload: Any?, val signature: ByteArray, val signerKey: ByteArray)

class BytesPayload(val bytes: ByteArray)

/** The trusted Ed25519 public key, 32 raw bytes. */
class KeyHolder(val encoded: ByteArray)
