/*
 * Reads a value from one receiver by calling the reflected getter with a one-element argument
 * array. The first constructor sets flags to 1 when owner is not a ci.d_2.
 */
package kotlin.jvm.internal;

public class u_2 extends t_2 {
   public u_2(ci.f_2 owner, String name, String signature) {
      super(c_2.NO_RECEIVER, ((d_2) owner).b(), name, signature, !(owner instanceof ci.d_2) ? 1 : 0);
   }

   @Override
   public Object get(Object receiver) {
      ci.r_2 getter = getGetter();
      Object[] args = {receiver};
      return ((fi.s_2) getter).call(args);
   }

   public u_2(Class owner, String name, String signature, int flags) {
      super(c_2.NO_RECEIVER, owner, name, signature, flags);
   }
}
