package com.solnerio.sdk;

/**
 * XML resource IDs under type 0x04.
 */
public final class R$xml {
    public static final int wallpaper = 0x7f040000;
    public static final int widget = 0x7f040001;
}
