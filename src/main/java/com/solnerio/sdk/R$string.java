package com.solnerio.sdk;

/**
 * String IDs under type 0x05. The field order here does not follow the numbers, so refer to the
 * fields rather than assuming IDs are consecutive.
 */
public final class R$string {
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
