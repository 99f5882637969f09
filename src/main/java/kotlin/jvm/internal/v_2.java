/*
 * The reflected object comes from c0_2.a.i(this), and its getter is fetched anew on each call.
 * invoke passes both receivers to that getter.
 */
package kotlin.jvm.internal;

import fi.g1_2;

public final class v_2 extends w_2 implements ci.t_2 {
   public v_2(Class owner, String name, String signature) {
      super(c_2.NO_RECEIVER, owner, name, signature, 0);
   }

   @Override
   public final ci.c_2 computeReflected() {
      return c0_2.a.i(this);
   }

   @Override
   public final g1_2 getGetter() {
      return ((ci.t_2) getReflected()).getGetter();
   }

   @Override
   public final Object invoke(Object receiver1, Object receiver2) {
      return getGetter().call(receiver1, receiver2);
   }
}
