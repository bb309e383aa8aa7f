/*
 * Declares integer constants, one per named string, with no methods or state. Each is a
 * compile-time constant, so Java copies its value into every class that reads it, and a changed
 * number reaches those classes only when they are recompiled. These are declared in ascending
 * numeric order throughout, and no value repeats.
 */
package app.resources2;

/** Static String Resource References */
public final class StringIds {
  /**
   * The abc_ strings run consecutively from 2131886085 to 2131886111, 27 values, one per
   * declaration.
   */
  public static final int abc_action_bar_home_description = 2131886085;

  public static final int abc_action_bar_up_description = 2131886086;

  public static final int abc_action_menu_overflow_description =
      2131886087;

  public static final int abc_action_mode_done = 2131886088;

  public static final int abc_activity_chooser_view_see_all = 2131886089;

  public static final int abc_activitychooserview_choose_application =
      2131886090;

  public static final int abc_capital_off = 2131886091;

  public static final int abc_capital_on = 2131886092;

  public static final int abc_menu_alt_shortcut_label = 2131886093;

  public static final int abc_menu_ctrl_shortcut_label = 2131886094;

  public static final int abc_menu_delete_shortcut_label = 2131886095;

  public static final int abc_menu_enter_shortcut_label = 2131886096;

  public static final int abc_menu_function_shortcut_label = 2131886097;

  public static final int abc_menu_meta_shortcut_label = 2131886098;

  public static final int abc_menu_shift_shortcut_label = 2131886099;

  public static final int abc_menu_space_shortcut_label = 2131886100;

  public static final int abc_menu_sym_shortcut_label = 2131886101;

  public static final int abc_prepend_shortcut_label = 2131886102;

  public static final int abc_search_hint = 2131886103;

  public static final int abc_searchview_description_clear = 2131886104;

  public static final int abc_searchview_description_query = 2131886105;

  public static final int abc_searchview_description_search = 2131886106;

  public static final int abc_searchview_description_submit = 2131886107;

  public static final int abc_searchview_description_voice = 2131886108;

  public static final int abc_shareactionprovider_share_with =
      2131886109;

  public static final int abc_shareactionprovider_share_with_application =
      2131886110;

  public static final int abc_toolbar_collapse_description = 2131886111;

  /**
   * After a gap of 28 numbers, the arm_ strings take 2131886140 to 2131886151 without a break.
   */
  public static final int arm_app_name = 2131886140;

  public static final int arm_current_chapter = 2131886141;

  public static final int arm_default_download_channel = 2131886142;

  public static final int arm_download_percent = 2131886143;

  public static final int arm_download_state = 2131886144;

  public static final int arm_downloading = 2131886145;

  public static final int arm_duration_unknown = 2131886146;

  public static final int arm_playback_notification_channel = 2131886147;

  public static final int arm_playback_speed = 2131886148;

  public static final int arm_position_duration = 2131886149;

  public static final int arm_state_update_count = 2131886150;

  public static final int arm_title = 2131886151;

  /**
   * The audio_ entries continue at 2131886153, skipping 2131886152, which no constant here uses,
   * and run on to 2131886156.
   */
  public static final int audio_notification_pause_action = 2131886153;

  public static final int audio_notification_play_action = 2131886154;

  public static final int audio_skip_back_action = 2131886155;

  public static final int audio_skip_fwd_action = 2131886156;

  /**
   * From close_drawer on, values jump in larger, uneven steps; for example close_sheet at
   * 2131886210 is followed by default_error_message at 2131886283, 73 higher.
   */
  public static final int close_drawer = 2131886209;

  public static final int close_sheet = 2131886210;

  public static final int default_error_message = 2131886283;

  public static final int download_message = 2131886296;

  public static final int download_title = 2131886297;

  public static final int downloads_channel = 2131886298;

  /**
   * The six exo_download_ entries are consecutive, 2131886338 through 2131886343.
   */
  public static final int exo_download_completed = 2131886338;

  public static final int exo_download_description = 2131886339;

  public static final int exo_download_downloading = 2131886340;

  public static final int exo_download_failed = 2131886341;

  public static final int exo_download_notification_channel_name =
      2131886342;

  public static final int exo_download_removing = 2131886343;

  public static final int in_progress = 2131886393;

  public static final int indeterminate = 2131886394;

  public static final int navigation_menu = 2131886484;

  public static final int not_selected = 2131886485;

  /**
   * off and on are adjacent, 2131886488 and 2131886489; their short names are easy to mix up, and
   * a slip between them compiles and silently selects the other string.
   */
  public static final int off = 2131886488;

  public static final int on = 2131886489;

  public static final int search_menu_title = 2131886562;

  public static final int selected = 2131886567;

  public static final int status_bar_notification_info_overflow =
      2131886570;

  public static final int tab = 2131886573;

  /**
   * template_percent, 2131886574, is the highest value here and directly follows tab at
   * 2131886573.
   */
  public static final int template_percent = 2131886574;
}
