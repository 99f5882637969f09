/*
 * Plain holder with two public Object fields, both null until set.
 */
package log;

/** One eWUŚ check: the login reply whose session it runs in and the PESEL checked. */
public class LogEntry {
    public Object session;
    public Object pesel;
}
