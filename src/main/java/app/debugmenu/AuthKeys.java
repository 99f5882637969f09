package app.debugmenu;

public abstract class AuthKeys
{
    /**
     * Single key object for the "login" entry, shared by every caller that reads or writes it.
     */
    public static final s5.c_2 loginKey = new s5.c_2("login");
}
