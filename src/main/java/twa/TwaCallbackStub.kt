/*
 * Binder-side receiver for BrowserCallback transactions. onTransact checks the interface token and
 * reads each code's arguments from the Parcel. For most codes it then posts a TaskRunner,
 * TwaCallbackRunnable, StartupTask or TwaTaskRunnable to the main looper, so the work runs on the
 * UI thread rather than on the binder thread. Only code 7 is answered inline, and codes 4, 5 and 7
 * write a reply status.
 */
package twa

import aidl.BrowserCallback
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import co.touchlab.kermit.Logger
import launcher.TwaCallback
import org.koin.core.context.GlobalContext
import app.events.StartupTask
import app.events.TaskRunner
import util.FontFamilyFactory

class TwaCallbackStub(callback: TwaCallback) : Binder(), BrowserCallback {

    val mainHandler: Handler

    init {
        // Bound to the main looper, so every posted runnable runs on the UI thread in the order it
        // was posted.
        mainHandler = Handler(Looper.getMainLooper())
        // Registers this object under the descriptor, so a same-process queryLocalInterface
        // returns it directly instead of a proxy.
        attachInterface(this, BrowserCallback.DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val desc = BrowserCallback.DESCRIPTOR
        // Only user call codes carry the interface token. enforceInterface throws
        // SecurityException if the caller wrote a different descriptor.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(desc)
        }

        // The system's interface query is answered with the descriptor and requires a reply
        // parcel.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(desc)
            return true
        }

        val mainHandler = mainHandler
        // Arguments are read in the exact order the caller wrote them. Reordering any read
        // misaligns every later field.
        when (code) {
            2 -> {
                val eventCode = data.readInt()
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TaskRunner(this, eventCode, extras))
                return true
            }
            3 -> {
                val callbackName = data.readString()
                val args = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TwaCallbackRunnable(this, callbackName, args, 0))
                return true
            }
            4 -> {
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TaskRunner(this, extras, 4))
                // Codes 4 and 5 write a success status right after posting, so the caller's reply
                // shows no exception even before the posted task runs.
                reply!!.writeNoException()
                return true
            }
            5 -> {
                val message = data.readString()
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TwaCallbackRunnable(this, message, extras, 1))
                reply!!.writeNoException()
                return true
            }
            6 -> {
                val relation = data.readInt()
                val requestedOrigin = FontFamilyFactory.readTypedObject(data, Uri.CREATOR) as Uri?
                val result = data.readInt() != 0
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(StartupTask(this, relation, requestedOrigin, result, extras))
                return true
            }
            7 -> {
                val callbackName = data.readString()
                val args = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                callbackName!!
                GlobalContext.get().get<Logger>()
                    .withTag(TwaCallback::class.simpleName ?: "Unknown")
                    .i("twa extraCallbackWithResult")
                reply!!.writeNoException()
                reply.writeInt(0)
                return true
            }
            8 -> {
                val category = data.readInt()
                val action = data.readInt()
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TwaTaskRunnable(this, category, action, extras))
                return true
            }
            9 -> {
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TaskRunner(this, extras, 5))
                return true
            }
            10 -> {
                val arg0 = data.readInt()
                val arg1 = data.readInt()
                val arg2 = data.readInt()
                val arg3 = data.readInt()
                // Five ints are read before the bundle and passed on in that same order.
                val arg4 = data.readInt()
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TaskRunner(this, arg0, arg1, arg2, arg3, arg4, extras))
                return true
            }
            11 -> {
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TaskRunner(this, extras, 7))
                return true
            }
            12 -> {
                val extras = FontFamilyFactory.readTypedObject(data, Bundle.CREATOR) as Bundle?
                mainHandler.post(TaskRunner(this, extras, 2))
                return true
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
    }
}
