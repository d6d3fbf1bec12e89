package com.solnerio.sdk;

/**
 * Drawable IDs under type 0x02 run from 0x7f020000 to 0x7f020026 in name order. Adding or removing
 * a drawable can shift every later ID, so code should refer to these fields and never copy the raw
 * numbers.
 */
public final class R$drawable {
    public static final int banner_ad_dialog_bggameclassic = 0x7f020000;
    public static final int banner_ad_item_bggameclassic = 0x7f020001;
    public static final int btn_more_clickgameclassic = 0x7f020002;
    public static final int btn_moregameclassic = 0x7f020003;
    public static final int btn_no_clickgameclassic = 0x7f020004;
    public static final int btn_nogameclassic = 0x7f020005;
    public static final int btn_yes_clickgameclassic = 0x7f020006;
    public static final int btn_yesgameclassic = 0x7f020007;
    public static final int common_button_exitcancel = 0x7f020008;
    public static final int common_button_exitmore = 0x7f020009;
    public static final int common_button_exityes = 0x7f02000a;
    public static final int common_button_free = 0x7f02000b;
    public static final int common_more_arrowgameclassic = 0x7f02000c;
    public static final int common_more_backgroundgameclassic = 0x7f02000d;
    public static final int common_more_defaultgameclassic = 0x7f02000e;
    public static final int common_more_freegameclassic = 0x7f02000f;
    public static final int common_more_titlegameclassic = 0x7f020010;
    public static final int common_push1gameclassic = 0x7f020011;
    public static final int default_icongameclassic = 0x7f020012;
    public static final int dialog_freegameclassic = 0x7f020013;
    public static final int dialog_hotgameclassic = 0x7f020014;
    public static final int dialog_newgameclassic = 0x7f020015;
    public static final int dm_arrowsgameclassic = 0x7f020016;
    public static final int dm_featured_gamegameclassic = 0x7f020017;
    public static final int exitgamegameclassic = 0x7f020018;
    public static final int framegameclassic = 0x7f020019;
    public static final int free_clickgameclassic = 0x7f02001a;
    public static final int freegameclassic = 0x7f02001b;
    public static final int ic_launchergameclassic = 0x7f02001c;
    /**
     * These three gradients sit between the suffixed game drawables and the vpi__ tab drawables,
     * so their IDs depend on both groups.
     */
    public static final int umeng_common_gradient_green = 0x7f02001d;
    public static final int umeng_common_gradient_orange = 0x7f02001e;
    public static final int umeng_common_gradient_red = 0x7f02001f;
    public static final int vpi__tab_indicator = 0x7f020020;
    public static final int vpi__tab_selected_focused_hologameclassic = 0x7f020021;
    public static final int vpi__tab_selected_hologameclassic = 0x7f020022;
    public static final int vpi__tab_selected_pressed_hologameclassic = 0x7f020023;
    public static final int vpi__tab_unselected_focused_hologameclassic = 0x7f020024;
    public static final int vpi__tab_unselected_hologameclassic = 0x7f020025;
    public static final int vpi__tab_unselected_pressed_hologameclassic = 0x7f020026;
}
