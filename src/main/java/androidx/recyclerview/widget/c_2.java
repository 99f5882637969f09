/*
 * A plain holder of one int and four strings in public mutable fields that callers read and write
 * directly.
 */
package androidx.recyclerview.widget;

/**
 * The eWUŚ login reply (AuthSoap.parseLoginResponse): b = 1 when logged in, c = session id,
 * d = authToken id, e = fault text, f = loginReturn message.
 */
public class c_2 {
    public int b;
    public String c;
    public String d;
    public String e;
    public String f;
}
