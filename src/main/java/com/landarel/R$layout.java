package com.landarel;

/**
 * Layout IDs are passed where a whole layout is inflated, not where a single view is found. They
 * sit near 2130903040, far from the view IDs near 2131427328, so passing one where the other is
 * expected will not match any entry.
 */
public final class R$layout {
    public static final int badgemenuitem = 2130903040;
    public static final int booleanmenuitem = 2130903041;
    public static final int com_facebook_friendpickerfragment = 2130903042;
    public static final int com_facebook_login_activity_layout = 2130903043;
    public static final int com_facebook_picker_activity_circle_row = 2130903044;
    public static final int com_facebook_picker_checkbox = 2130903045;
    public static final int com_facebook_picker_image = 2130903046;
    public static final int com_facebook_picker_list_row = 2130903047;
    public static final int com_facebook_picker_list_section_header = 2130903048;
    public static final int com_facebook_picker_search_box = 2130903049;
    public static final int com_facebook_picker_title_bar = 2130903050;
    public static final int com_facebook_picker_title_bar_stub = 2130903051;
    public static final int com_facebook_placepickerfragment = 2130903052;
    public static final int com_facebook_placepickerfragment_list_row = 2130903053;
    public static final int com_facebook_search_bar_layout = 2130903054;
    public static final int com_facebook_tooltip_bubble = 2130903055;
    public static final int com_facebook_usersettingsfragment = 2130903056;
    public static final int game = 2130903057;
    public static final int genericmenuitem = 2130903058;
    public static final int landarel = 2130903059;
    public static final int help1 = 2130903060;
    public static final int infobox = 2130903061;
    public static final int itemmenuitem = 2130903062;
    public static final int main = 2130903063;
    public static final int menu = 2130903064;
    public static final int menucontainer = 2130903065;
    public static final int messagebox = 2130903066;
    public static final int splash = 2130903067;
    public static final int submenuitem = 2130903068;
}
