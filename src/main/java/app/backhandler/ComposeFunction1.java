/*
 * Function1 whose body is chosen by kind. Kind 0, invoked with an EffectScope, sets a
 * PredictiveBackCallback's enabled state from flag and returns a CallbackToggler for it. Any other
 * kind appends one byte to a StringBuilder in URL-encoded form.
 */
package app.backhandler;

import base.Unit2;

import effects.EffectScope;

import encoding.UrlEncoding;

import kotlin.jvm.functions.Function1;

public final class ComposeFunction1 implements Function1 {
   public final int kind;
   public final Object target;
   public final boolean flag;

   public ComposeFunction1(Object target, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0: {
            PredictiveBackCallback callback = (PredictiveBackCallback) this.target;
            EffectScope scope = (EffectScope) arg;
            callback.setEnabled(this.flag);
            // The toggler is built with kind 1, so its disableCallbacks later switches off this
            // same callback.
            return new CallbackToggler(scope, callback, 1);
         }
         default: {
            StringBuilder builder = (StringBuilder) this.target;
            Byte value = (Byte) arg;
            byte byteValue = value;
            // Safe bytes are appended as-is, a space may become '+', the rest is percent-encoded
            if (!UrlEncoding.SAFE_CHARS.contains(value) && !UrlEncoding.SAFE_EXTRA.contains(value)) {
               // Byte 32 is the ASCII space. With flag false, a space is passed to percentEncode
               // like any other byte outside both safe sets.
               if (this.flag && byteValue == 32) {
                  builder.append('+');
               } else {
                  builder.append(UrlEncoding.percentEncode(byteValue));
               }
            } else {
               builder.append((char) byteValue);
            }

            return Unit2.INSTANCE;
         }
      }
   }
}
