/*
 * Declares callbacks for an exchange's failure, release and cancellation, plus its connection.
 */
package app.http;

import java.io.IOException;

import call.Request;

import net.Connection;

public interface ExchangeListener {
    void onFailure(Request request, IOException e);

    void release();

    void cancel();

    Connection getConnection();
}
