package errors

import java.io.IOException

/** A download whose connection dropped before the file was complete. */
class ConnectionLostException(message: String? = null) : IOException(message)
