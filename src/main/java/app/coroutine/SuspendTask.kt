/*
 * Runs one suspend operation chosen by an integer kind, first casting the stored argument to the
 * type that kind expects. A kind paired with the wrong argument type throws ClassCastException,
 * and any kind not listed, negative ones included, loads the Holder's source.
 */
package app.coroutine

import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import app.book.BookPreferencesFragment
import app.collection.ChangeSet
import app.holder.Holder
import app.licence.LicenceType
import app.scope.AppScope
import app.store.Store
import app.ui.RoomHolder
import co.touchlab.kermit.Logger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.job
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.book.BookActivity
import pl.mp.library.book.room.BookDatabase
import java.util.concurrent.ThreadPoolExecutor

class SuspendTask(
    private val arg: Any,
    private val kind: Int,
) {

    // runs the task selected by kind on the captured argument
    suspend fun run(): Any? =
        when (kind) {
            0 -> (arg as TaskOwner).execute()

            1 -> (arg as AppScope).let { owner ->
                try {
                    // The finally block tears the workers down whether this wait ends normally or
                    // is cancelled.
                    owner.context.job.join()
                } finally {
                    owner.workers.forEach { worker ->
                        with(worker.value) {
                            // For each worker, examination is mutated before its queue's executor
                            // is shut down, and the cast requires that executor to be a
                            // ThreadPoolExecutor.
                            examination.mutate()
                            (queue.executor() as ThreadPoolExecutor).shutdown()
                        }
                    }
                }
            }

            // Collects without acting on the items, so it only drives the flow's side effects
            // until the flow completes.
            2 -> (arg as Flow<*>).collect()

            3 -> (arg as BookActivity).let { bookActivity ->
                if (BookDatabase.isBookReady(bookActivity)) {
                    bookActivity.setupNavigation()
                } else {
                    // The Logger comes from Koin's global context, so Koin must already be started
                    // when the book is not ready.
                    GlobalContext.get().get<Logger>().w("Book not ready")
                    bookActivity.showUpdateDialog()
                }
            }

            // requireContext throws if the fragment is not attached.
            4 -> (arg as BookPreferencesFragment).requireContext().let { context ->
                getAccount(context).checkLicence(LicenceType.LEKI_PL)
            }

            // coroutineScope returns only after every child started inside it has finished.
            5 -> (arg as Store).let { store ->
                coroutineScope { store.refresh() }
            }

            // One ChangeSet is shared across all changes, so onChange can carry pending state from
            // one change to the next.
            6 -> (arg as RoomHolder).let { holder ->
                val pending = ChangeSet()
                // collects until cancelled
                holder.tracker.changes.collect { change -> holder.onChange(change, pending) }
            }

            7 -> (arg as SuspendingPointerInputModifierNodeImpl).let { node ->
                with(node.pointerInputEventHandler) { node.invoke() }
            }

            else -> (arg as Holder).source.load()
        }
}
