package com.solnerio.sdk;

/**
 * Style IDs under type 0x07. The listing order differs from ID order.
 */
public final class R$style {
    public static final int TextAppearance_TabPageIndicator = 0x7f070007;
    public static final int ThemeDialogCustom = 0x7f070003;
    public static final int Theme_Dialog_NoTitle = 0x7f070000;
    public static final int Theme_PageIndicatorDefaults = 0x7f070004;
    public static final int Widget = 0x7f070005;
    public static final int Widget_TabPageIndicator = 0x7f070006;
    public static final int dialog_banner = 0x7f070002;
    public static final int dialog_splash = 0x7f070001;
}
