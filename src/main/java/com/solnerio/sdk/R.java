package com.solnerio.sdk;

/**
 * The SDK's resource IDs, one nested class per resource type.
 */
public final class R {
    /**
     * Resource IDs follow 0xPPTTEEEE, with package 0x7f and type 0x06 for colors; change the
     * resources, not these numbers.
     */
    public static final class color {
        public static final int vpi__background_holo_dark = 0x7f060000;
        public static final int vpi__background_holo_light = 0x7f060001;
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060004;
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060005;
        public static final int vpi__bright_foreground_holo_dark = 0x7f060002;
        public static final int vpi__bright_foreground_holo_light = 0x7f060003;
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060006;
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f060007;
    }

    /**
     * Drawable IDs under type 0x02 run from 0x7f020000 to 0x7f020026 in name order. Adding or removing
     * a drawable can shift every later ID, so code should refer to these fields and never copy the raw
     * numbers.
     */
    public static final class drawable {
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

    /**
     * View IDs under type 0x08. The fields are listed by name, not by ID, and the numbers can change
     * whenever layouts gain or lose IDs.
     */
    public static final class id {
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

    /**
     * Layout IDs under type 0x03, numbered 0x7f030000 to 0x7f030008 in name order.
     */
    public static final class layout {
        public static final int airpush_notify = 0x7f030000;
        public static final int banner_list_item = 0x7f030001;
        public static final int common_more_listitem = 0x7f030002;
        public static final int common_moregames_activity = 0x7f030003;
        public static final int layout_widget = 0x7f030004;
        public static final int notification = 0x7f030005;
        public static final int plugin_multimage_activity = 0x7f030006;
        public static final int push_notify = 0x7f030007;
        public static final int test_feature = 0x7f030008;
    }

    /**
     * String IDs under type 0x05. The field order here does not follow the numbers, so refer to the
     * fields rather than assuming IDs are consecutive.
     */
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int share = 0x7f050004;
        public static final int share_content = 0x7f050001;
        public static final int share_content_level = 0x7f050005;
        public static final int share_content_level_mode = 0x7f050006;
        public static final int share_content_score = 0x7f050002;
        public static final int share_content_score_mode = 0x7f050003;
        public static final int share_mcity = 0x7f050007;
        public static final int umeng_common_action_cancel = 0x7f05000c;
        public static final int umeng_common_action_continue = 0x7f05000b;
        public static final int umeng_common_action_info_exist = 0x7f050008;
        public static final int umeng_common_action_pause = 0x7f05000a;
        public static final int umeng_common_download_failed = 0x7f05000f;
        public static final int umeng_common_download_notification_prefix = 0x7f05000d;
        public static final int umeng_common_info_interrupt = 0x7f050009;
        public static final int umeng_common_network_break_alert = 0x7f05000e;
    }

    /**
     * Style IDs under type 0x07. The listing order differs from ID order.
     */
    public static final class style {
        public static final int TextAppearance_TabPageIndicator = 0x7f070007;
        public static final int ThemeDialogCustom = 0x7f070003;
        public static final int Theme_Dialog_NoTitle = 0x7f070000;
        public static final int Theme_PageIndicatorDefaults = 0x7f070004;
        public static final int Widget = 0x7f070005;
        public static final int Widget_TabPageIndicator = 0x7f070006;
        public static final int dialog_banner = 0x7f070002;
        public static final int dialog_splash = 0x7f070001;
    }

    /**
     * XML resource IDs under type 0x04.
     */
    public static final class xml {
        public static final int wallpaper = 0x7f040000;
        public static final int widget = 0x7f040001;
    }
}
