package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.Continuation

/** Opens the connection to the relay: the first address of the trusted set. */
object Connections {
    /** The request token: the socket that open connects. */
    fun createToken(): Any? = Socket()

    fun open(token: Any?, trusted: Set<Any?>, cont: Continuation<Any?>): Any? = callSuspend(cont) {
        withContext(Dispatchers.IO) {
            val socket = token as Socket
            socket.connect(trusted.first() as InetSocketAddress)
            Connection(socket)
        }
    }
}

class Connection(private val socket: Socket) {
    val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
    val output: OutputStream = socket.getOutputStream()

    fun close() = socket.close()
}
