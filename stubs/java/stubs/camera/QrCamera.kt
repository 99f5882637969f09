/*
 * Stand-in for the phone's camera with its QR code reader, which the eWUŚ MFA scanner
 * (pl.mp.library.ewus.ui.ScannerActivity) uses and which a run here does not have. Each scan hands
 * over the text of the QR code written in stubs/data/camera/qr-code.txt (another file through the
 * system property stubs.camera.code), as a reader would decode it from a camera frame; no file,
 * no code (nothing is seen).
 */
package stubs.camera

import java.io.File

object QrCamera {
    /** The text of the QR code in front of the camera, or null when none is seen. */
    @JvmStatic
    fun scan(): String? {
        val file = File(System.getProperty("stubs.camera.code") ?: "stubs/data/camera/qr-code.txt")
        return if (file.isFile) file.readText().trim().ifEmpty { null } else null
    }
}
