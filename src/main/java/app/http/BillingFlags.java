/*
 * Declares an Interceptor implementation whose class body is empty.
 */
package app.http;

import net.Interceptor;

public final class BillingFlags implements Interceptor {
}
