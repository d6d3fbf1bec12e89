package com.solnerio.sdk;

/**
 * Resource IDs follow 0xPPTTEEEE, with package 0x7f and type 0x06 for colors; change the
 * resources, not these numbers.
 */
public final class R$color {
    public static final int vpi__background_holo_dark = 0x7f060000;
    public static final int vpi__background_holo_light = 0x7f060001;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060004;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060005;
    public static final int vpi__bright_foreground_holo_dark = 0x7f060002;
    public static final int vpi__bright_foreground_holo_light = 0x7f060003;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060006;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f060007;
}
