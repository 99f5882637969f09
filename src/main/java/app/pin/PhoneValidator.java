/*
 * Backs two keypad actions over a text state and an error state. Variant 0 deletes the last
 * character and re-checks what remains; the default clears both the text and the error. Every call
 * returns Unit.
 */
package app.pin;

import kotlin.jvm.functions.Function0;

import lang.Unit2;

import runtime.MutableState;

import strings.Strings;

public final class PhoneValidator implements Function0 {

    public final int variant;
    public final MutableState field;
    public final MutableState errorState;

    public PhoneValidator(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.field = mutableState;
        this.errorState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Removes the last digit and revalidates what is left
                    MutableState mutableState = this.field;
                    // Guarded so that deleting from empty text leaves it unchanged; the validation
                    // below still runs either way.
                    if (((String) mutableState.getValue()).length() > 0) {
                        mutableState.setValue(Strings.dropLast(1, (String) mutableState.getValue()));
                    }
                    String str = (String) mutableState.getValue();
                    String error = null;
                    // Empty text clears the error, exactly 11 characters go to
                    // BillingFlags.isValidNumber, and any other length sets the length message.
                    // For example, deleting from "123" leaves "12", which gets the length message.
                    if (str.length() != 0) {
                        if (str.length() == 11) {
                            if (!BillingFlags.isValidNumber(str)) {
                                error = "Numer niepoprawny";
                            }
                        } else {
                            error = "Niepoprawna długość";
                        }
                    }
                    this.errorState.setValue(error);
                    break;
                }
            default:
                // Resetting both states together means no stale error survives for the now-empty
                // text.
                this.field.setValue("");
                this.errorState.setValue(null);
                break;
        }
        return Unit2.INSTANCE;
    }
}
