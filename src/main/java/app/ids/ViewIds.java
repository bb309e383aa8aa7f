/*
 * Holds named int constants, each a public static final compile-time constant, with no methods, no
 * shared mutable state and no call order to respect. The names are in ASCII order, with upper-case
 * names first and then lower-case ones, and the values rise strictly along that order, so every
 * constant has a distinct value. Because each field is a constant expression, the compiler copies
 * its value into every class that reads it, so a changed value reaches those classes only when
 * they are recompiled. The values are not one dense range: 493 names share the 736 numbers from
 * 2131361793 to 2131362528, with unnamed gaps between some neighbours.
 */
package app.ids;

/**
 * Declares only static final fields, so callers read them as ViewIds.NAME without an instance.
 * Nothing here changes after compilation, so any thread sees the same values, and class
 * initialization order does not matter. Distinct constant values also mean any set of these fields
 * can serve together as case labels in one int switch without a duplicate-label error.
 */
public final class ViewIds {
    /**
     * The four upper-case names open the list because capitals sort before lower-case letters.
     * BOTTOM_START is BOTTOM_END + 1, but TOP_END jumps to 2131361804, ten above BOTTOM_START, so
     * nine values between them have no name here.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * TOP_START is 2131361805 and this constant is 2131361807, so 2131361806 is unnamed and a
     * lookup by value for it finds nothing in this class.
     */
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The 32 constants accessibility_custom_action_0 through _31 take the consecutive values
     * 2131361808 to 2131361839, but in string order of their names, not numeric order of their
     * suffixes. So the value for index n cannot be computed as accessibility_custom_action_0 + n:
     * for n = 2 that sum is 2131361810, which is _10. Code that turns an index into one of these
     * constants has to map each index to its named field.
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
     * Twelve above _0 rather than two, because _10 through _19 sort between _1 and _2.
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
    /**
     * 2131361831 is _0 + 23: _0, _1, the ten names _10 to _19, _2, and the ten names _20 to _29
     * fill the 23 slots before it.
     */
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    /**
     * _30 and _31 sit between _3 and _4, so _4 is 2131361834. From here _4 to _9 do rise in step
     * with their suffix, ending at 2131361839.
     */
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * The digit after "action" sorts before the underscore, so action0 comes ahead of action_bar.
     * Its value 2131361840 is followed by three unnamed values before action_bar at 2131361844.
     */
    public static final int action0 = 2131361840;
    /**
     * From action_bar to actions the values run without a gap, 2131361844 to 2131361861, so within
     * this run each name is its predecessor plus one. actions comes after action_text because 's'
     * sorts above '_'. The run then skips 2131361862 before activity_chooser_view_content.
     */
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
    /**
     * The ad_ names and the add and adjust_ names form one gap-free run from 2131361864 to
     * 2131361873. Because '_' sorts before 'd', ad_skip_text (2131361870) precedes add
     * (2131361871), even though both begin with the same two letters.
     */
    public static final int ad_background_image_view = 2131361864;
    public static final int ad_container = 2131361865;
    public static final int ad_image_view = 2131361866;
    public static final int ad_in_progress_label = 2131361867;
    public static final int ad_label = 2131361868;
    public static final int ad_skip_button = 2131361869;
    public static final int ad_skip_text = 2131361870;
    public static final int add = 2131361871;
    public static final int adjust_height = 2131361872;
    public static final int adjust_width = 2131361873;
    public static final int alertTitle = 2131361874;
    public static final int always = 2131361878;
    public static final int async = 2131361886;
    public static final int audio_list_view = 2131361887;
    public static final int auto = 2131361889;
    public static final int background_image_view = 2131361894;
    public static final int background_place_holder_image_view = 2131361895;
    public static final int blocking = 2131361901;
    public static final int blurred_background_image_view = 2131361902;
    /**
     * bottom (2131361903) differs from BOTTOM_END and BOTTOM_START only in letter case, yet it is
     * a separate constant with its own value, since Java names are case-sensitive. The same
     * applies to top against TOP_END and TOP_START.
     */
    public static final int bottom = 2131361903;
    public static final int bottom_seek_guideline = 2131361904;
    public static final int btn_refresh = 2131361915;
    public static final int button = 2131361916;
    /**
     * 'P' sorts before '_', so buttonPanel (2131361917) falls between button (2131361916) and
     * button_0.
     */
    public static final int buttonPanel = 2131361917;
    /**
     * button_0 to button_3 are 2131361918 to 2131361921, so here, unlike the accessibility block,
     * button_0 + n gives button_n for n from 0 to 3. For n = 4 the sum is 2131361922, which is
     * button_play_pause_toggle, not another numbered button.
     */
    public static final int button_0 = 2131361918;
    public static final int button_1 = 2131361919;
    public static final int button_2 = 2131361920;
    public static final int button_3 = 2131361921;
    public static final int button_play_pause_toggle = 2131361922;
    public static final int cancel_action = 2131361925;
    public static final int cancel_button = 2131361926;
    /**
     * The nine cast_button_type_ constants run without a gap from 2131361928 to 2131361936,
     * ordered by the text after the shared prefix. For example, forward_30_seconds is 2131361931
     * and rewind_30_seconds is 2131361934, three apart.
     */
    public static final int cast_button_type_closed_caption = 2131361928;
    public static final int cast_button_type_custom = 2131361929;
    public static final int cast_button_type_empty = 2131361930;
    public static final int cast_button_type_forward_30_seconds = 2131361931;
    public static final int cast_button_type_mute_toggle = 2131361932;
    public static final int cast_button_type_play_pause_toggle = 2131361933;
    public static final int cast_button_type_rewind_30_seconds = 2131361934;
    public static final int cast_button_type_skip_next = 2131361935;
    public static final int cast_button_type_skip_previous = 2131361936;
    public static final int cast_featurehighlight_help_text_body_view = 2131361937;
    public static final int cast_featurehighlight_help_text_header_view = 2131361938;
    public static final int cast_featurehighlight_view = 2131361939;
    public static final int cast_notification_id = 2131361940;
    /**
     * cast_seek_bar (2131361941) is one of several seek-bar-named constants, next to seek_bar
     * (2131362387) and seekbar (2131362390). Each has its own value, so a comparison against one
     * of them never matches the others.
     */
    public static final int cast_seek_bar = 2131361941;
    public static final int center = 2131361942;
    public static final int checkbox = 2131361950;
    public static final int checked = 2131361951;
    public static final int chip = 2131361952;
    public static final int chip_group = 2131361953;
    public static final int chronometer = 2131361954;
    public static final int clear_text = 2131361955;
    public static final int confirm_button = 2131361974;
    /**
     * container, container_all and container_current are 2131361977 to 2131361979. content follows
     * at 2131361980 because "conta" sorts before "conte".
     */
    public static final int container = 2131361977;
    public static final int container_all = 2131361978;
    public static final int container_current = 2131361979;
    public static final int content = 2131361980;
    public static final int contentPanel = 2131361981;
    public static final int controllers = 2131361983;
    public static final int coordinator = 2131361984;
    public static final int custom = 2131361987;
    public static final int customPanel = 2131361988;
    public static final int cut = 2131361989;
    public static final int dark = 2131361990;
    public static final int date_picker_actions = 2131361991;
    public static final int decor_content_parent = 2131361994;
    public static final int default_activity_button = 2131361995;
    /**
     * A name and its _swipe_to variant are adjacent here, at 2131361996 and 2131361997, and the
     * same holds for error_root and error_root_swipe_to. The tvp_player_layer_controls pair
     * further down shows that this does not hold for every such pair.
     */
    public static final int default_controls_layer_root = 2131361996;
    public static final int default_controls_layer_root_swipe_to = 2131361997;
    public static final int design_bottom_sheet = 2131362001;
    public static final int design_menu_item_action_area = 2131362002;
    public static final int design_menu_item_action_area_stub = 2131362003;
    public static final int design_menu_item_text = 2131362004;
    public static final int design_navigation_view = 2131362005;
    public static final int dialog_button = 2131362006;
    public static final int divider = 2131362014;
    public static final int dropdown_menu = 2131362025;
    public static final int edit_query = 2131362030;
    public static final int end = 2131362031;
    public static final int end_padder = 2131362032;
    public static final int end_text = 2131362033;
    public static final int end_text_container = 2131362034;
    /**
     * The eleven error_ constants fill 2131362037 to 2131362047 without a gap. error_code
     * (2131362038) precedes error_connection_message because 'd' sorts before 'n'.
     */
    public static final int error_center_guideline = 2131362037;
    public static final int error_code = 2131362038;
    public static final int error_connection_message = 2131362039;
    public static final int error_default_text = 2131362040;
    public static final int error_end_guideline = 2131362041;
    public static final int error_icon = 2131362042;
    public static final int error_message = 2131362043;
    public static final int error_refresh_message = 2131362044;
    public static final int error_root = 2131362045;
    public static final int error_root_swipe_to = 2131362046;
    public static final int error_start_guideline = 2131362047;
    /**
     * The exo_ constants fill 2131362049 to 2131362099 with no gap, 51 names on 51 values, so
     * within this run each value is one above the previous name's. 2131362048, just before the
     * run, is unnamed.
     */
    public static final int exo_ad_overlay = 2131362049;
    public static final int exo_artwork = 2131362050;
    public static final int exo_audio_track = 2131362051;
    public static final int exo_basic_controls = 2131362052;
    public static final int exo_bottom_bar = 2131362053;
    public static final int exo_buffering = 2131362054;
    public static final int exo_center_controls = 2131362055;
    public static final int exo_check = 2131362056;
    public static final int exo_content_frame = 2131362057;
    /**
     * exo_controller and exo_controller_placeholder come before exo_controls_background because
     * "controlle" sorts before "controls", even though all three share the "control" stem.
     */
    public static final int exo_controller = 2131362058;
    public static final int exo_controller_placeholder = 2131362059;
    public static final int exo_controls_background = 2131362060;
    public static final int exo_duration = 2131362061;
    public static final int exo_duration_container = 2131362062;
    public static final int exo_error_message = 2131362063;
    public static final int exo_extra_controls = 2131362064;
    public static final int exo_extra_controls_scroll_view = 2131362065;
    public static final int exo_ffwd = 2131362066;
    public static final int exo_ffwd_with_amount = 2131362067;
    public static final int exo_fullscreen = 2131362068;
    public static final int exo_icon = 2131362069;
    public static final int exo_main_text = 2131362070;
    public static final int exo_minimal_controls = 2131362071;
    public static final int exo_minimal_fullscreen = 2131362072;
    public static final int exo_next = 2131362073;
    public static final int exo_overflow_hide = 2131362074;
    public static final int exo_overflow_show = 2131362075;
    public static final int exo_overlay = 2131362076;
    /**
     * exo_pause, exo_play and exo_play_pause are three different values (2131362077 to
     * 2131362079). exo_playback_speed follows exo_play_pause because '_' sorts before 'b'.
     */
    public static final int exo_pause = 2131362077;
    public static final int exo_play = 2131362078;
    public static final int exo_play_pause = 2131362079;
    public static final int exo_playback_speed = 2131362080;
    public static final int exo_position = 2131362081;
    public static final int exo_position_container = 2131362082;
    public static final int exo_prev = 2131362083;
    public static final int exo_progress = 2131362084;
    public static final int exo_progress_placeholder = 2131362085;
    public static final int exo_repeat_toggle = 2131362086;
    public static final int exo_rew = 2131362087;
    public static final int exo_rew_with_amount = 2131362088;
    public static final int exo_settings = 2131362089;
    public static final int exo_settings_listview = 2131362090;
    public static final int exo_shuffle = 2131362091;
    public static final int exo_shutter = 2131362092;
    public static final int exo_sub_text = 2131362093;
    /**
     * exo_subtitle and exo_subtitles differ only by a trailing s but hold the distinct values
     * 2131362094 and 2131362095. A one-letter slip in a caller therefore picks the neighbouring
     * constant and still compiles.
     */
    public static final int exo_subtitle = 2131362094;
    public static final int exo_subtitles = 2131362095;
    public static final int exo_text = 2131362096;
    public static final int exo_time = 2131362097;
    public static final int exo_track_selection_view = 2131362098;
    public static final int exo_vr = 2131362099;
    /**
     * "exo_" sorts before "expa", so this name picks up at 2131362100, directly after exo_vr at
     * 2131362099.
     */
    public static final int expand_activities_button = 2131362100;
    public static final int expanded_controller_layout = 2131362101;
    public static final int expanded_menu = 2131362102;
    public static final int fade = 2131362103;
    public static final int fill = 2131362104;
    public static final int filled = 2131362107;
    public static final int filter_chip = 2131362108;
    public static final int fit = 2131362109;
    public static final int fixed = 2131362116;
    public static final int fixed_height = 2131362117;
    public static final int fixed_width = 2131362118;
    public static final int forever = 2131362121;
    public static final int fragment_container_view_tag = 2131362122;
    public static final int ghost_view = 2131362125;
    public static final int ghost_view_holder = 2131362126;
    public static final int gone = 2131362128;
    public static final int group_divider = 2131362131;
    public static final int home = 2131362138;
    public static final int icon = 2131362143;
    public static final int icon_frame = 2131362144;
    public static final int icon_group = 2131362145;
    public static final int icon_only = 2131362146;
    public static final int icon_view = 2131362147;
    public static final int image = 2131362151;
    public static final int info = 2131362155;
    public static final int invisible = 2131362158;
    public static final int italic = 2131362159;
    public static final int item_touch_helper_previous_elevation = 2131362164;
    public static final int labeled = 2131362167;
    public static final int largeLabel = 2131362169;
    public static final int left = 2131362171;
    public static final int light = 2131362173;
    /**
     * line1 and line3 are consecutive (2131362174 and 2131362175), and no line2 exists here. line3
     * is therefore line1 + 1, not line1 + 2, and adjacent values do not imply a name for each
     * number a suffix might suggest.
     */
    public static final int line1 = 2131362174;
    public static final int line3 = 2131362175;
    /**
     * 'M' sorts before '_', so listMode (2131362177) precedes list_item (2131362178).
     */
    public static final int listMode = 2131362177;
    public static final int list_item = 2131362178;
    public static final int live_indicator_dot = 2131362179;
    public static final int live_indicator_text = 2131362180;
    public static final int live_indicators = 2131362181;
    public static final int live_label_container = 2131362182;
    public static final int loading_indicator = 2131362184;
    public static final int masked = 2131362185;
    public static final int media_actions = 2131362188;
    public static final int media_controller_compat_view_tag = 2131362189;
    public static final int menu_back = 2131362190;
    public static final int menu_close = 2131362191;
    public static final int menu_item_icon = 2131362192;
    public static final int menu_item_root = 2131362193;
    public static final int menu_item_text = 2131362194;
    public static final int menu_item_text_description = 2131362195;
    public static final int menu_list = 2131362196;
    public static final int menu_title = 2131362197;
    public static final int message = 2131362198;
    public static final int mini = 2131362200;
    public static final int month_grid = 2131362201;
    public static final int month_navigation_bar = 2131362202;
    public static final int month_navigation_fragment_toggle = 2131362203;
    public static final int month_navigation_next = 2131362204;
    public static final int month_navigation_previous = 2131362205;
    public static final int month_title = 2131362206;
    /**
     * The 53 mr_ constants run without a gap from 2131362208 to 2131362260. Because 'r' sorts
     * before 't', the mtrl_ constants continue directly from 2131362261 to 2131362280, and
     * multiply follows at 2131362281.
     */
    public static final int mr_art = 2131362208;
    public static final int mr_cast_checkbox = 2131362209;
    public static final int mr_cast_close_button = 2131362210;
    public static final int mr_cast_divider = 2131362211;
    public static final int mr_cast_group_icon = 2131362212;
    public static final int mr_cast_group_name = 2131362213;
    public static final int mr_cast_group_progress_bar = 2131362214;
    public static final int mr_cast_header_name = 2131362215;
    public static final int mr_cast_list = 2131362216;
    public static final int mr_cast_meta_art = 2131362217;
    public static final int mr_cast_meta_background = 2131362218;
    public static final int mr_cast_meta_black_scrim = 2131362219;
    public static final int mr_cast_meta_subtitle = 2131362220;
    public static final int mr_cast_meta_title = 2131362221;
    public static final int mr_cast_mute_button = 2131362222;
    /**
     * mr_cast_route_name (2131362224), mr_chooser_route_name (2131362232) and mr_picker_route_name
     * (2131362253) share a suffix but not a value. The same holds for their route_icon and
     * route_progress_bar siblings, which sit one below and one above each of those values.
     */
    public static final int mr_cast_route_icon = 2131362223;
    public static final int mr_cast_route_name = 2131362224;
    public static final int mr_cast_route_progress_bar = 2131362225;
    public static final int mr_cast_stop_button = 2131362226;
    public static final int mr_cast_volume_layout = 2131362227;
    public static final int mr_cast_volume_slider = 2131362228;
    public static final int mr_chooser_list = 2131362229;
    public static final int mr_chooser_route_desc = 2131362230;
    public static final int mr_chooser_route_icon = 2131362231;
    public static final int mr_chooser_route_name = 2131362232;
    public static final int mr_chooser_route_progress_bar = 2131362233;
    public static final int mr_chooser_title = 2131362234;
    public static final int mr_close = 2131362235;
    public static final int mr_control_divider = 2131362236;
    public static final int mr_control_playback_ctrl = 2131362237;
    public static final int mr_control_subtitle = 2131362238;
    public static final int mr_control_title = 2131362239;
    public static final int mr_control_title_container = 2131362240;
    public static final int mr_custom_control = 2131362241;
    public static final int mr_default_control = 2131362242;
    public static final int mr_dialog_area = 2131362243;
    public static final int mr_expandable_area = 2131362244;
    public static final int mr_group_expand_collapse = 2131362245;
    public static final int mr_group_volume_route_name = 2131362246;
    public static final int mr_media_main_control = 2131362247;
    public static final int mr_name = 2131362248;
    public static final int mr_picker_close_button = 2131362249;
    public static final int mr_picker_header_name = 2131362250;
    public static final int mr_picker_list = 2131362251;
    public static final int mr_picker_route_icon = 2131362252;
    public static final int mr_picker_route_name = 2131362253;
    public static final int mr_picker_route_progress_bar = 2131362254;
    public static final int mr_playback_control = 2131362255;
    public static final int mr_title_bar = 2131362256;
    public static final int mr_volume_control = 2131362257;
    public static final int mr_volume_group_list = 2131362258;
    public static final int mr_volume_item_icon = 2131362259;
    public static final int mr_volume_slider = 2131362260;
    public static final int mtrl_calendar_day_selector_frame = 2131362261;
    /**
     * "day_" sorts before "days", so mtrl_calendar_day_selector_frame (2131362261) precedes this
     * constant (2131362262).
     */
    public static final int mtrl_calendar_days_of_week = 2131362262;
    public static final int mtrl_calendar_frame = 2131362263;
    public static final int mtrl_calendar_main_pane = 2131362264;
    public static final int mtrl_calendar_months = 2131362265;
    public static final int mtrl_calendar_selection_frame = 2131362266;
    public static final int mtrl_calendar_text_input_frame = 2131362267;
    public static final int mtrl_calendar_year_selector_frame = 2131362268;
    public static final int mtrl_card_checked_layer_id = 2131362269;
    public static final int mtrl_child_content_container = 2131362270;
    public static final int mtrl_internal_children_alpha_tag = 2131362271;
    public static final int mtrl_picker_fullscreen = 2131362272;
    public static final int mtrl_picker_header = 2131362273;
    public static final int mtrl_picker_header_selection_text = 2131362274;
    public static final int mtrl_picker_header_title_and_selection = 2131362275;
    public static final int mtrl_picker_header_toggle = 2131362276;
    public static final int mtrl_picker_text_input_date = 2131362277;
    public static final int mtrl_picker_text_input_range_end = 2131362278;
    public static final int mtrl_picker_text_input_range_start = 2131362279;
    public static final int mtrl_picker_title_text = 2131362280;
    public static final int multiply = 2131362281;
    public static final int navigation_header_container = 2131362283;
    public static final int never = 2131362284;
    public static final int none = 2131362290;
    public static final int normal = 2131362291;
    public static final int notification_background = 2131362293;
    public static final int notification_main_column = 2131362294;
    public static final int notification_main_column_container = 2131362295;
    public static final int off = 2131362296;
    public static final int on = 2131362297;
    public static final int outline = 2131362301;
    public static final int packed = 2131362303;
    public static final int parallax = 2131362306;
    public static final int parent = 2131362307;
    public static final int parentPanel = 2131362308;
    public static final int parent_matrix = 2131362310;
    public static final int password_toggle = 2131362311;
    public static final int percent = 2131362315;
    public static final int pin = 2131362316;
    /**
     * '_' sorts before 'e', so play_pause_container (2131362317) comes ahead of every player_
     * name. The 16 player_ constants then run without a gap from 2131362322 to 2131362337, with
     * 2131362318 to 2131362321 unnamed.
     */
    public static final int play_pause_container = 2131362317;
    public static final int player_close = 2131362322;
    public static final int player_close_container = 2131362323;
    public static final int player_fullscreen = 2131362324;
    public static final int player_fullscreen_container = 2131362325;
    public static final int player_menu_container = 2131362326;
    public static final int player_next = 2131362327;
    public static final int player_options = 2131362328;
    public static final int player_prev = 2131362329;
    public static final int player_rotate = 2131362330;
    public static final int player_rotate_container = 2131362331;
    public static final int player_settings = 2131362332;
    public static final int player_settings_container = 2131362333;
    public static final int player_subs = 2131362334;
    public static final int player_top_bar_container = 2131362335;
    public static final int player_volume_container = 2131362336;
    public static final int player_volume_unmute = 2131362337;
    /**
     * After player_volume_unmute at 2131362337, the fourteen values 2131362338 to 2131362351 have
     * no name here, so progressBar lands at 2131362352. progress_circular then skips 2131362353.
     */
    public static final int progressBar = 2131362352;
    public static final int progress_circular = 2131362354;
    public static final int progress_horizontal = 2131362355;
    public static final int radio = 2131362356;
    public static final int recycler_view = 2131362360;
    public static final int right = 2131362362;
    public static final int right_icon = 2131362363;
    public static final int right_side = 2131362364;
    public static final int rounded = 2131362366;
    public static final int save_non_transition_alpha = 2131362367;
    public static final int save_overlay_view = 2131362368;
    public static final int scale = 2131362370;
    public static final int screen = 2131362371;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable run from 2131362373 to
     * 2131362376. scrollView precedes scrollable because upper-case 'V' sorts before lower-case
     * 'a'.
     */
    public static final int scrollIndicatorDown = 2131362373;
    public static final int scrollIndicatorUp = 2131362374;
    public static final int scrollView = 2131362375;
    public static final int scrollable = 2131362376;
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
    /**
     * seek_bar, seek_bar_indicators, seek_group, seekbar and seekbar_value are consecutive from
     * 2131362387 to 2131362391. Every seek_ name sorts before seekbar because '_' is below 'b'.
     */
    public static final int seek_bar = 2131362387;
    public static final int seek_bar_indicators = 2131362388;
    public static final int seek_group = 2131362389;
    public static final int seekbar = 2131362390;
    public static final int seekbar_value = 2131362391;
    public static final int select_dialog_listview = 2131362392;
    /**
     * select_dialog_listview (2131362392) sorts before selected (2131362393) because "select_" is
     * below "selecte".
     */
    public static final int selected = 2131362393;
    public static final int shortcut = 2131362396;
    public static final int slide = 2131362403;
    public static final int smallLabel = 2131362405;
    public static final int snackbar_action = 2131362406;
    public static final int snackbar_text = 2131362407;
    public static final int spacer = 2131362411;
    public static final int spherical_gl_surface_view = 2131362413;
    public static final int spinner = 2131362414;
    public static final int split_action_bar = 2131362416;
    public static final int spread = 2131362417;
    public static final int spread_inside = 2131362418;
    /**
     * src_atop, src_in and src_over are consecutive from 2131362421 to 2131362423, in name order.
     */
    public static final int src_atop = 2131362421;
    public static final int src_in = 2131362422;
    public static final int src_over = 2131362423;
    public static final int standard = 2131362424;
    public static final int start = 2131362425;
    public static final int start_text = 2131362428;
    public static final int start_text_container = 2131362429;
    public static final int status_bar_latest_event_content = 2131362432;
    public static final int status_text = 2131362433;
    public static final int stretch = 2131362435;
    public static final int submenuarrow = 2131362436;
    public static final int submit_area = 2131362437;
    public static final int subtitle_view = 2131362438;
    public static final int surface_view = 2131362440;
    public static final int switchWidget = 2131362441;
    public static final int tabMode = 2131362442;
    public static final int tab_host = 2131362443;
    /**
     * The tag_ constants are not contiguous. tag_accessibility_pane_title is 2131362447 and
     * tag_screen_reader_focusable is 2131362451, leaving three values unnamed, and
     * tag_transition_group at 2131362453 skips 2131362452.
     */
    public static final int tag_accessibility_actions = 2131362444;
    public static final int tag_accessibility_clickable_spans = 2131362445;
    public static final int tag_accessibility_heading = 2131362446;
    public static final int tag_accessibility_pane_title = 2131362447;
    public static final int tag_screen_reader_focusable = 2131362451;
    public static final int tag_transition_group = 2131362453;
    public static final int tag_unhandled_key_event_manager = 2131362454;
    public static final int tag_unhandled_key_listeners = 2131362455;
    public static final int test_checkbox_android_button_tint = 2131362457;
    public static final int test_checkbox_app_button_tint = 2131362458;
    /**
     * text (2131362459) and text2 (2131362460) are adjacent, but textSpacerNoButtons is
     * 2131362462, skipping 2131362461. Names starting with "text" sort digits first, then
     * capitals, then underscore, then lower-case letters, which is why textinput_counter
     * (2131362469) comes after text_list_view (2131362468).
     */
    public static final int text = 2131362459;
    public static final int text2 = 2131362460;
    public static final int textSpacerNoButtons = 2131362462;
    public static final int textSpacerNoTitle = 2131362463;
    public static final int textTitle = 2131362465;
    public static final int text_input_end_icon = 2131362466;
    public static final int text_input_start_icon = 2131362467;
    public static final int text_list_view = 2131362468;
    public static final int textinput_counter = 2131362469;
    public static final int textinput_error = 2131362470;
    public static final int textinput_helper_text = 2131362471;
    public static final int texture_view = 2131362472;
    public static final int time = 2131362473;
    public static final int time_divider = 2131362474;
    public static final int time_text_container = 2131362475;
    /**
     * title, titleDividerNoCustom, title_template and title_view are consecutive from 2131362476
     * to 2131362479, in the same digit, capital, underscore, lower-case order.
     */
    public static final int title = 2131362476;
    public static final int titleDividerNoCustom = 2131362477;
    public static final int title_template = 2131362478;
    public static final int title_view = 2131362479;
    public static final int toolbar = 2131362481;
    public static final int tooltip = 2131362482;
    public static final int tooltip_container = 2131362483;
    /**
     * top, topPanel and top_barier are 2131362484 to 2131362486, and touch_outside follows at
     * 2131362487.
     */
    public static final int top = 2131362484;
    public static final int topPanel = 2131362485;
    public static final int top_barier = 2131362486;
    public static final int touch_outside = 2131362487;
    /**
     * The five transition_ constants run without a gap from 2131362490 to 2131362494.
     */
    public static final int transition_current_scene = 2131362490;
    public static final int transition_layout_save = 2131362491;
    public static final int transition_position = 2131362492;
    public static final int transition_scene_layoutid_cache = 2131362493;
    public static final int transition_transform = 2131362494;
    /**
     * Its upper-case third letter sorts before 'p', so this constant (2131362496) comes ahead of
     * all the tvp_ names.
     */
    public static final int tvChromecastMessage = 2131362496;
    public static final int tvp_player_fullscreen_view = 2131362497;
    /**
     * tvp_player_layer_controls_default (2131362498) and tvp_player_layer_controls_swipe_to
     * (2131362501) are three apart, because both settings names sort between them. Code must not
     * assume a _swipe_to value equals its base value + 1, even though the settings pair below, at
     * 2131362499 and 2131362500, happens to be adjacent.
     */
    public static final int tvp_player_layer_controls_default = 2131362498;
    public static final int tvp_player_layer_controls_settings = 2131362499;
    public static final int tvp_player_layer_controls_settings_swipe_to = 2131362500;
    public static final int tvp_player_layer_controls_swipe_to = 2131362501;
    public static final int unchecked = 2131362502;
    public static final int uniform = 2131362503;
    public static final int unlabeled = 2131362505;
    public static final int up = 2131362506;
    /**
     * video_decoder_gl_surface_view (2131362509), spherical_gl_surface_view (2131362413),
     * surface_view (2131362440) and texture_view (2131362472) are four separate values despite the
     * shared suffixes.
     */
    public static final int video_decoder_gl_surface_view = 2131362509;
    public static final int view_offset_helper = 2131362510;
    /**
     * visible is 2131362515, above invisible (2131362158) and gone (2131362128), only because of
     * where the names fall in sort order. Comparing these values with < or > therefore tells
     * nothing beyond which constant is which.
     */
    public static final int visible = 2131362515;
    public static final int visible_removing_fragment_view_tag = 2131362516;
    public static final int volume_item_container = 2131362517;
    public static final int when_playing = 2131362519;
    public static final int wide = 2131362520;
    /**
     * wrap and wrap_content are consecutive at 2131362522 and 2131362523. 2131362521, between wide
     * and wrap, has no name here.
     */
    public static final int wrap = 2131362522;
    public static final int wrap_content = 2131362523;
    /**
     * zoom is both the last name and the largest value, 2131362528. It lies 735 above BOTTOM_END,
     * so the constants span 736 numbers, of which 243 are unnamed in this class.
     */
    public static final int zoom = 2131362528;
}
