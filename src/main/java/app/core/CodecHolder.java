/*
 * Holds shared static instances: two Loaders and the single Codec that
 * CodecAdapter.createSerializer returns.
 */
package app.core;

public abstract class CodecHolder{
    public static final lang.Loader codec = new lang.Loader(new androidx.room.i_2(12));
    public static final lang.Loader reader = new lang.Loader(new androidx.room.i_2(13));
    public static final Codec instance = new Codec();
}
