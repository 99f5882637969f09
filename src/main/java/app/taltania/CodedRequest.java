/*
 * LoginRequest subclass that only forwards its int size to the superclass.
 */
package app.taltania;

import model.LoginRequest;

public final class CodedRequest extends LoginRequest {
    public CodedRequest(int size) {
        super(size);
    }
}
