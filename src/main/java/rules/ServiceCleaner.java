/*
 * Cleaner whose reset releases each ServiceEntry from an iterator; failing to obtain the iterator
 * becomes a ServiceConfigurationError.
 */
package rules;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceCleaner extends Cleaner {

    @Override
    public final void reset() {
        Iterator<ServiceEntry> it;
        try {
            it = Arrays.asList(new ServiceEntry[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        while (it.hasNext()) {
            ServiceEntry service = it.next();
            try {
                ServiceEntry.release(service);
            } catch (ServiceConfigurationError e) {
                // A release error caused by SecurityException is skipped so the remaining entries
                // are still released; any other error stops the loop.
                if (!(e.getCause() instanceof SecurityException)) {
                    throw e;
                }
            }
        }
    }
}
