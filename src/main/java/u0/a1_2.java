/*
 * Builds a paragraph from a string through o3.e0_2.a and packs two of its measurements into one
 * long. b() does this for the constant a, passing 1 as the int argument.
 */
package u0;

public abstract class a1_2 {

    public static final String a = lk.p_2.o0(10, "H");

    public static final long a(
            o3.n0_2 textDefaults,
            c4.c_2 constraints,
            s3.q_2 resolver,
            String string,
            int lineNumber
    ) {
        o3.a_2 paragraph = o3.e0_2.a(string,
                textDefaults,
                c4.b_2.b(0, 0, 15),
                constraints,
                resolver,
                lineNumber,
                64);
        // Width in the high 32 bits, height in the low 32 bits
        return (long) r_2.n(paragraph.a.j()) << 32 | r_2.n(paragraph.b()) & 0xffffffffL;
    }

    public static long b(
            o3.n0_2 textDefaults,
            c4.c_2 constraints,
            s3.q_2 resolver
    ) {
        return a(textDefaults, constraints, resolver, a, 1);
    }
}
