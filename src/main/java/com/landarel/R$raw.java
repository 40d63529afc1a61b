package com.landarel;

/**
 * Raw resource IDs are opened as streams or loaded as sound files by ID. The ID is never the file
 * content.
 */
public final class R$raw {
    public static final int gtm_analytics = 2131034112;
    public static final int intro = 2131034113;
    public static final int levelup = 2131034114;
    public static final int tag_bot = 2131034115;
    public static final int tag_player = 2131034116;
    public static final int tag_spot = 2131034117;
    public static final int tagged = 2131034118;
    public static final int tournament = 2131034119;
}
