package com.solnerio.sdk;

/**
 * Layout IDs under type 0x03, numbered 0x7f030000 to 0x7f030008 in name order.
 */
public final class R$layout {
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
