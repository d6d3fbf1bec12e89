package com.solnerio.sdk;

/**
 * View IDs under type 0x08. The fields are listed by name, not by ID, and the numbers can change
 * whenever layouts gain or lose IDs.
 */
public final class R$id {
    public static final int adview = 0x7f080019;
    public static final int appDesc = 0x7f080011;
    public static final int appIcon = 0x7f08000d;
    public static final int appName = 0x7f080010;
    public static final int appPrice = 0x7f08000f;
    public static final int appPriceRegion = 0x7f08000e;
    public static final int app_icon = 0x7f080015;
    public static final int btnAction = 0x7f080007;
    public static final int container = 0x7f080014;
    public static final int download = 0x7f08000b;
    public static final int game_desc = 0x7f08000c;
    public static final int game_icon = 0x7f080009;
    public static final int game_name = 0x7f08000a;
    public static final int imageView = 0x7f080001;
    public static final int imageView1 = 0x7f080003;
    public static final int imgb = 0x7f080006;
    public static final int indicator = 0x7f080012;
    public static final int iv_icon = 0x7f080016;
    public static final int layout = 0x7f080008;
    public static final int pager = 0x7f080013;
    public static final int textView = 0x7f080000;
    public static final int textView1 = 0x7f080005;
    public static final int title = 0x7f080004;
    public static final int tlayout = 0x7f080002;
    public static final int tv_explain = 0x7f080018;
    public static final int tv_name = 0x7f080017;
}
