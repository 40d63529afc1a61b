package com.landarel;

/**
 * Style IDs are applied as themes or default styles by ID. Like the other constants, they are
 * copied into callers at compile time.
 */
public final class R$style {
    public static final int AppTheme = 2131361792;
    public static final int Theme_IAPTheme = 2131361793;
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131361794;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131361795;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131361796;
    public static final int WalletFragmentDefaultStyle = 2131361797;
    public static final int com_facebook_loginview_default_style = 2131361798;
    public static final int com_facebook_loginview_silver_style = 2131361799;
    public static final int tooltip_bubble_text = 2131361800;
}
