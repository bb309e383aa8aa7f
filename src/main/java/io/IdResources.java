/*
 * Holds a fixed table of named int values, one public static final field per id name, for code
 * that refers to an id by field name rather than by number. As in DrawableResources, fields follow
 * the code-point order of their names, and the values rise strictly with it, from 2131361807 to
 * 2131362523 with gaps. Six fields are declared blank and assigned in the static block at the end:
 * cancel_button, three com_facebook_ fields, confirmation_code and progress_bar. The rest are
 * constants set where they are declared.
 */
package io;

/**
 * Final with only static members, so it is never subclassed, and an instance made through the
 * implicit constructor carries no state.
 */
public final class IdResources {
    /**
     * 2131361807 is the smallest value in this class, and every later field is larger, so all
     * values here are distinct.
     */
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The 32 accessibility_custom_action_ fields take the contiguous values 2131361808 through
     * 2131361839, but in the text order of their suffixes, not numeric order: adding 2 to
     * accessibility_custom_action_0 gives 2131361810, which is accessibility_custom_action_10, not
     * _2.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    /**
     * Here _2 gets 2131361820, one above the 2131361819 of _19, because the text 2 sorts after 19.
     */
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    /**
     * _4 resumes at 2131361834 after _31, and _4 through _9 then run in step with their suffixes.
     */
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * action0 at 2131361840 follows the last custom action directly; action_bar then jumps to
     * 2131361844, skipping three values.
     */
    public static final int action0 = 2131361840;
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_container = 2131361851;
    public static final int action_context_bar = 2131361852;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361854;
    public static final int action_menu_divider = 2131361855;
    public static final int action_menu_presenter = 2131361856;
    public static final int action_mode_bar = 2131361857;
    public static final int action_mode_bar_stub = 2131361858;
    public static final int action_mode_close_button = 2131361859;
    public static final int action_text = 2131361860;
    public static final int actions = 2131361861;
    public static final int activity_chooser_view_content = 2131361863;
    public static final int add = 2131361871;
    public static final int alertTitle = 2131361874;
    public static final int async = 2131361886;
    public static final int blocking = 2131361901;
    public static final int bottom = 2131361903;
    public static final int box_count = 2131361909;
    public static final int browser_actions_header_text = 2131361910;
    public static final int browser_actions_menu_item_icon = 2131361911;
    public static final int browser_actions_menu_item_text = 2131361912;
    public static final int browser_actions_menu_items = 2131361913;
    public static final int browser_actions_menu_view = 2131361914;
    public static final int button = 2131361916;
    /**
     * A name that is a prefix of another sorts first: button at 2131361916 precedes buttonPanel at
     * 2131361917.
     */
    public static final int buttonPanel = 2131361917;
    public static final int cancel_action = 2131361925;
    /**
     * Blank final, assigned 2131361926 in the static block, one above cancel_action. Because it is
     * not a constant variable, a switch can use case IdResources.button as a label but not case
     * IdResources.cancel_button; comparisons with == in if statements work for both kinds.
     */
    public static final int cancel_button;
    public static final int center = 2131361942;
    public static final int checkbox = 2131361950;
    public static final int checked = 2131361951;
    public static final int chronometer = 2131361954;
    /**
     * These three blank finals receive the consecutive values 2131361965, 2131361966 and
     * 2131361967 from the static block, and com_facebook_smart_instructions_0 continues at
     * 2131361968.
     */
    public static final int com_facebook_device_auth_instructions;
    public static final int com_facebook_fragment_container;
    public static final int com_facebook_login_fragment_progress_bar;
    public static final int com_facebook_smart_instructions_0 = 2131361968;
    public static final int com_facebook_smart_instructions_or = 2131361969;
    /**
     * Blank final, set to 2131361975 in the static block, between smart_instructions_or at
     * 2131361969 and content at 2131361980.
     */
    public static final int confirmation_code;
    public static final int content = 2131361980;
    public static final int contentPanel = 2131361981;
    public static final int custom = 2131361987;
    public static final int customPanel = 2131361988;
    public static final int decor_content_parent = 2131361994;
    public static final int default_activity_button = 2131361995;
    /**
     * dialog_button at 2131362006 follows default_activity_button at 2131361995, so ten values are
     * skipped here.
     */
    public static final int dialog_button = 2131362006;
    public static final int edit_query = 2131362030;
    public static final int end = 2131362031;
    public static final int end_padder = 2131362032;
    public static final int expand_activities_button = 2131362100;
    public static final int expanded_menu = 2131362102;
    public static final int forever = 2131362121;
    public static final int fragment_container_view_tag = 2131362122;
    public static final int group_divider = 2131362131;
    public static final int home = 2131362138;
    public static final int icon = 2131362143;
    public static final int icon_group = 2131362145;
    public static final int image = 2131362151;
    public static final int info = 2131362155;
    public static final int inline = 2131362156;
    public static final int italic = 2131362159;
    public static final int left = 2131362171;
    public static final int line1 = 2131362174;
    public static final int line3 = 2131362175;
    /**
     * Uppercase letters precede the underscore in code-point order, so listMode at 2131362177
     * sorts before list_item at 2131362178; scrollIndicatorDown and scrollView below follow the
     * same rule.
     */
    public static final int listMode = 2131362177;
    public static final int list_item = 2131362178;
    public static final int media_actions = 2131362188;
    public static final int message = 2131362198;
    /**
     * The largest gap in this class: message at 2131362198 jumps to multiply at 2131362281.
     */
    public static final int multiply = 2131362281;
    public static final int none = 2131362290;
    public static final int normal = 2131362291;
    public static final int notification_background = 2131362293;
    public static final int notification_main_column = 2131362294;
    public static final int notification_main_column_container = 2131362295;
    public static final int off = 2131362296;
    public static final int on = 2131362297;
    public static final int open_graph = 2131362300;
    public static final int page = 2131362304;
    public static final int parentPanel = 2131362308;
    /**
     * Blank final, assigned 2131362353 in the static block, one below progress_circular. Like the
     * other blank fields, it is read through class initialization rather than copied into the
     * classes that read it.
     */
    public static final int progress_bar;
    public static final int progress_circular = 2131362354;
    public static final int progress_horizontal = 2131362355;
    public static final int radio = 2131362356;
    public static final int right = 2131362362;
    public static final int right_icon = 2131362363;
    public static final int right_side = 2131362364;
    public static final int screen = 2131362371;
    public static final int scrollIndicatorDown = 2131362373;
    public static final int scrollIndicatorUp = 2131362374;
    public static final int scrollView = 2131362375;
    public static final int search_badge = 2131362377;
    public static final int search_bar = 2131362378;
    public static final int search_button = 2131362379;
    public static final int search_close_btn = 2131362380;
    public static final int search_edit_frame = 2131362381;
    public static final int search_go_btn = 2131362382;
    public static final int search_mag_icon = 2131362383;
    public static final int search_plate = 2131362384;
    public static final int search_src_text = 2131362385;
    public static final int search_voice_btn = 2131362386;
    public static final int select_dialog_listview = 2131362392;
    public static final int shortcut = 2131362396;
    public static final int spacer = 2131362411;
    public static final int special_effects_controller_view_tag = 2131362412;
    public static final int split_action_bar = 2131362416;
    public static final int src_atop = 2131362421;
    public static final int src_in = 2131362422;
    public static final int src_over = 2131362423;
    public static final int standard = 2131362424;
    public static final int start = 2131362425;
    public static final int status_bar_latest_event_content = 2131362432;
    public static final int submenuarrow = 2131362436;
    public static final int submit_area = 2131362437;
    public static final int tabMode = 2131362442;
    public static final int tag_accessibility_actions = 2131362444;
    public static final int tag_accessibility_clickable_spans = 2131362445;
    public static final int tag_accessibility_heading = 2131362446;
    public static final int tag_accessibility_pane_title = 2131362447;
    public static final int tag_screen_reader_focusable = 2131362451;
    public static final int tag_transition_group = 2131362453;
    public static final int tag_unhandled_key_event_manager = 2131362454;
    public static final int tag_unhandled_key_listeners = 2131362455;
    public static final int text = 2131362459;
    /**
     * Digits precede uppercase letters, so text2 at 2131362460 sorts before textSpacerNoButtons at
     * 2131362462.
     */
    public static final int text2 = 2131362460;
    public static final int textSpacerNoButtons = 2131362462;
    public static final int textSpacerNoTitle = 2131362463;
    public static final int time = 2131362473;
    public static final int title = 2131362476;
    /**
     * title, titleDividerNoCustom and title_template take 2131362476, 2131362477 and 2131362478,
     * because uppercase D sorts before the underscore.
     */
    public static final int titleDividerNoCustom = 2131362477;
    public static final int title_template = 2131362478;
    public static final int top = 2131362484;
    public static final int topPanel = 2131362485;
    public static final int unchecked = 2131362502;
    public static final int uniform = 2131362503;
    public static final int unknown = 2131362504;
    public static final int up = 2131362506;
    public static final int view_tree_lifecycle_owner = 2131362512;
    public static final int view_tree_saved_state_registry_owner = 2131362513;
    public static final int view_tree_view_model_store_owner = 2131362514;
    public static final int visible_removing_fragment_view_tag = 2131362516;
    /**
     * 2131362523 is the largest value here; with 2131361807 as the smallest, all fields fit in a
     * span of 717 numbers, though there are far fewer fields.
     */
    public static final int wrap_content = 2131362523;

    static {
        // Assigns each of the six blank finals exactly once, as the language requires for a static
        // blank final. The order inside this block does not matter, because nothing in the class
        // reads these fields before it finishes, and code elsewhere that reads any of them first
        // causes this class to be initialized.
        cancel_button = 2131361926;
        com_facebook_device_auth_instructions = 2131361965;
        com_facebook_fragment_container = 2131361966;
        com_facebook_login_fragment_progress_bar = 2131361967;
        confirmation_code = 2131361975;
        progress_bar = 2131362353;
    }
}
