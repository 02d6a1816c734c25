/*
 * Maps names to fixed int values, sorted by kind into nested holder classes for boolean, string,
 * array, dimension, raw, menu, layout, view id and drawable entries, so callers can write a
 * qualified name such as Resources2.Strings.app_name instead of a bare number. There are no
 * methods and no mutable state. Each field is a public static final int set from a literal, which
 * Java treats as a compile-time constant and copies into every class that reads it, so a changed
 * value reaches callers only when they are recompiled. Within each group every value is distinct,
 * and the groups lie in separate numeric bands, so no value occurs in two groups. From lowest band
 * to highest the order is Drawables, Layouts, Bools, Raws, Strings, Dimens, Arrays, Ids, Menus.
 */
package com.cylavel.coreradio;

/**
 * Resources2 has no members besides the nested classes, and being final it cannot be extended, so
 * an entry is reached only through its group, for example Resources2.Ids.toolbar. Because every
 * value is a compile-time constant, the entries may also serve as case labels in a switch over an
 * int.
 */
public final class Resources2 {
	
	/**
	 * Three keys with the consecutive values 2131034112 to 2131034114. Declaration order is not
	 * numeric order, since global_tracker holds the lowest value. Like every other group these
	 * fields are ints; the group name does not change their Java type.
	 */
	public static final class Bools {
		public static final int searchable=2131034113;
		public static final int global_tracker=2131034112;
		public static final int settings=2131034114;
	}
	
	/**
	 * 126 keys whose values fill 2131165184 through 2131165309 with no gap and no repeat, so every
	 * value in that span is taken and a new key needs a value outside it. Declaration order only
	 * partly follows the numbers: some blocks rise, some fall, and names with a shared prefix are
	 * split apart. Look up a neighbour's value rather than assuming it.
	 */
	public static final class Strings {
		/**
		 * The three radio_player_ keys take 2131165305 to 2131165307, near the top of the group,
		 * while other player texts such as message_radio_player_added_favorites sit far lower at
		 * 2131165251. A shared prefix does not make keys numeric neighbours.
		 */
		public static final int radio_player_description=2131165305;
		public static final int radio_player_image=2131165306;
		public static final int radio_player_name=2131165307;
		/**
		 * The ten settings_ keys run from 2131165260 to 2131165269 in exact declaration order, one
		 * per line, so within this block alphabetical name order and numeric order agree.
		 */
		public static final int settings_about=2131165260;
		public static final int settings_about_privacy_policy=2131165261;
		public static final int settings_general_settings_title=2131165262;
		public static final int settings_quick_play_summary=2131165263;
		public static final int settings_quick_play_title=2131165264;
		public static final int settings_radio_player_settings_title=2131165265;
		public static final int settings_unplug_headphones_summary=2131165266;
		public static final int settings_unplug_headphones_title=2131165267;
		public static final int settings_wifi_summary=2131165268;
		public static final int settings_wifi_title=2131165269;
		/**
		 * email_subject (2131165303) is declared before email_support (2131165304). From
		 * appbar_scrolling_view_behavior on, the values fall by one per line, from 2131165302 down
		 * to 2131165289 at abc_toolbar_collapse_description.
		 */
		public static final int email_subject=2131165303;
		public static final int email_support=2131165304;
		public static final int appbar_scrolling_view_behavior=2131165302;
		public static final int app_rating_interval_reset=2131165301;
		public static final int app_rating_interval=2131165300;
		public static final int app_name=2131165299;
		public static final int admob_native_top_radio=2131165298;
		public static final int admob_native_recent_radio=2131165297;
		public static final int admob_native_radio_player=2131165296;
		/**
		 * Each admob_interstitial_ key is one below its matching _interval key: top_radio is
		 * 2131165294 and 2131165295, recent is 2131165292 and 2131165293, favorite is 2131165290
		 * and 2131165291. The pairing lies only in the values; nothing here links the two entries.
		 */
		public static final int admob_interstitial_top_radio_interval=2131165295;
		public static final int admob_interstitial_top_radio=2131165294;
		public static final int admob_interstitial_recent_interval=2131165293;
		public static final int admob_interstitial_recent=2131165292;
		public static final int admob_interstitial_favorite_interval=2131165291;
		public static final int admob_interstitial_favorite=2131165290;
		public static final int abc_toolbar_collapse_description=2131165289;
		/**
		 * The abc_ string keys form two separate runs, 2131165184 through 2131165196 and
		 * 2131165286 through 2131165289, and the declarations interleave them. For example
		 * abc_search_hint is 2131165288, while its neighbour abc_searchview_description_voice is
		 * 2131165194.
		 */
		public static final int abc_shareactionprovider_share_with_application=2131165196;
		public static final int abc_shareactionprovider_share_with=2131165195;
		public static final int abc_search_hint=2131165288;
		public static final int abc_searchview_description_voice=2131165194;
		public static final int abc_searchview_description_submit=2131165193;
		public static final int abc_searchview_description_search=2131165192;
		public static final int abc_searchview_description_query=2131165191;
		public static final int abc_searchview_description_clear=2131165190;
		public static final int abc_activitychooserview_choose_application=2131165189;
		public static final int abc_activity_chooser_view_see_all=2131165188;
		public static final int abc_action_mode_done=2131165187;
		public static final int abc_action_menu_overflow_description=2131165186;
		public static final int abc_action_bar_up_description=2131165185;
		public static final int abc_action_bar_home_subtitle_description_format=2131165287;
		public static final int abc_action_bar_home_description_format=2131165286;
		/**
		 * abc_action_bar_home_description holds 2131165184, the lowest value in Strings, although
		 * it is declared in the middle of the group.
		 */
		public static final int abc_action_bar_home_description=2131165184;
		/**
		 * url_privacy_policy holds 2131165309, the highest value in the group, and
		 * status_bar_notification_info_overflow sits just below it at 2131165308. Both are out of
		 * sequence with the keys around them.
		 */
		public static final int url_privacy_policy=2131165309;
		public static final int status_bar_notification_info_overflow=2131165308;
		/**
		 * stop, sleep_timer_message_stop_information and sleep_timer_button_stop hold 2131165283
		 * down to 2131165281. That is just above the sleep timer durations, although these three
		 * are declared well before them.
		 */
		public static final int stop=2131165283;
		public static final int sleep_timer_message_stop_information=2131165282;
		public static final int sleep_timer_button_stop=2131165281;
		/**
		 * From accept down to rate_popup_positive_button_message the values rise by exactly one
		 * per line, 2131165197 through 2131165259, so in this stretch position and value move
		 * together. Each value is written out literally, so inserting a key here by hand shifts no
		 * other value.
		 */
		public static final int accept=2131165197;
		public static final int common_google_play_services_enable_button=2131165198;
		public static final int common_google_play_services_enable_text=2131165199;
		public static final int common_google_play_services_enable_title=2131165200;
		public static final int common_google_play_services_install_button=2131165201;
		public static final int common_google_play_services_install_text=2131165202;
		public static final int common_google_play_services_install_title=2131165203;
		public static final int common_google_play_services_notification_ticker=2131165204;
		public static final int common_google_play_services_unknown_issue=2131165205;
		public static final int common_google_play_services_unsupported_text=2131165206;
		public static final int common_google_play_services_update_button=2131165207;
		public static final int common_google_play_services_update_text=2131165208;
		public static final int common_google_play_services_update_title=2131165209;
		public static final int common_google_play_services_updating_text=2131165210;
		public static final int common_google_play_services_wear_update_text=2131165211;
		public static final int common_open_on_phone=2131165212;
		public static final int common_signin_button_text=2131165213;
		public static final int common_signin_button_text_long=2131165214;
		public static final int create_calendar_message=2131165215;
		public static final int create_calendar_title=2131165216;
		public static final int debug_menu_ad_information=2131165217;
		public static final int debug_menu_creative_preview=2131165218;
		public static final int debug_menu_title=2131165219;
		public static final int debug_menu_troubleshooting=2131165220;
		public static final int decline=2131165221;
		public static final int store_picture_message=2131165222;
		public static final int store_picture_title=2131165223;
		public static final int alarm_clock_edit_alarm=2131165224;
		public static final int alarm_clock_remove_alarm=2131165225;
		public static final int alarm_clock_remove_message=2131165226;
		public static final int alarm_clock_repeat_alarm=2131165227;
		public static final int alarm_clock_set_alarm=2131165228;
		public static final int alarm_clock_set_message=2131165229;
		public static final int alarm_clock_set_new_alarm=2131165230;
		public static final int alarm_clock_view_current_alarm=2131165231;
		public static final int buffering=2131165232;
		public static final int label_recent_radios=2131165233;
		public static final int label_recent_radios_more=2131165234;
		public static final int menu_close_application=2131165235;
		public static final int menu_item_order_alphabetically=2131165236;
		public static final int menu_item_order_position=2131165237;
		public static final int menu_rate_app=2131165238;
		public static final int menu_remove_favorites=2131165239;
		public static final int menu_remove_from_list=2131165240;
		public static final int menu_search_radio=2131165241;
		public static final int menu_settings=2131165242;
		public static final int menu_share_app=2131165243;
		public static final int message_application_share=2131165244;
		public static final int message_error_internet_connection_dropped=2131165245;
		public static final int message_error_loading_radio=2131165246;
		public static final int message_error_loading_radio_no_internet=2131165247;
		public static final int message_error_loading_radio_no_wifi=2131165248;
		public static final int message_no_favorites_selected=2131165249;
		public static final int message_no_recent_radios=2131165250;
		public static final int message_radio_player_added_favorites=2131165251;
		public static final int message_radio_player_removed_favorites=2131165252;
		public static final int message_radio_share_header=2131165253;
		public static final int pause=2131165254;
		public static final int play=2131165255;
		public static final int rate_popup_message=2131165256;
		public static final int rate_popup_negative_button_message=2131165257;
		public static final int rate_popup_neutral_button_message=2131165258;
		public static final int rate_popup_positive_button_message=2131165259;
		/**
		 * sleep_timer is 2131165270, and the ten durations follow at 2131165271 to 2131165280 in
		 * name order, not length order: 15 minute, 1 hour, 2 hour, 30 minutes, 3 hour, 45 minutes,
		 * 4 hour, 5 hour, 5 minute, 6 hour. Walking these keys by value therefore does not give
		 * rising durations.
		 */
		public static final int sleep_timer=2131165270;
		public static final int sleep_timer_15_minute=2131165271;
		public static final int sleep_timer_1_hour=2131165272;
		public static final int sleep_timer_2_hour=2131165273;
		public static final int sleep_timer_30_minutes=2131165274;
		public static final int sleep_timer_3_hour=2131165275;
		public static final int sleep_timer_45_minutes=2131165276;
		public static final int sleep_timer_4_hour=2131165277;
		public static final int sleep_timer_5_hour=2131165278;
		public static final int sleep_timer_5_minute=2131165279;
		public static final int sleep_timer_6_hour=2131165280;
		/**
		 * The two view_pager_ keys take 2131165284 and 2131165285, the values directly above the
		 * stop entries.
		 */
		public static final int view_pager_favorite_radios=2131165284;
		public static final int view_pager_radios=2131165285;
	}
	
	/**
	 * Three keys filling 2131492864 to 2131492866. image_text_colors is declared last but holds
	 * the lowest value.
	 */
	public static final class Arrays {
		public static final int sleep_timer_default_values=2131492865;
		public static final int sleep_timer_entries=2131492866;
		public static final int image_text_colors=2131492864;
	}
	
	/**
	 * 169 keys whose values fill 2131230720 through 2131230888 with no gap and no repeat. Entries
	 * are grouped by screen or component name rather than by value. Within a block the order often
	 * runs downward or jumps, so neighbouring lines can differ by several steps.
	 */
	public static final class Dimens {
		public static final int list_radio_sub_description_size=2131230744;
		public static final int list_radio_image_text_size=2131230741;
		public static final int list_radio_description_size=2131230738;
		public static final int column_width=2131230733;
		/**
		 * The recent_radio_card_view_ keys and recent_radio_recycle_view_height together cover
		 * 2131230794 through 2131230801, though not in declaration order. The card height holds
		 * the lowest of these and the recycle view height the highest.
		 */
		public static final int recent_radio_card_view_text_size=2131230799;
		public static final int recent_radio_card_view_width=2131230800;
		public static final int recent_radio_card_view_padding=2131230798;
		public static final int recent_radio_card_view_height=2131230794;
		public static final int recent_radio_card_view_image_width=2131230797;
		public static final int recent_radio_card_view_image_text_size=2131230796;
		public static final int recent_radio_card_view_image_height=2131230795;
		public static final int recent_radio_recycle_view_height=2131230801;
		/**
		 * All 25 radio_player_ dimension keys together occupy 2131230769 through 2131230793, with
		 * no other key in between. The first two declared, seek_bar_size and volume_image_size,
		 * hold the top two values of that block.
		 */
		public static final int radio_player_seek_bar_size=2131230792;
		public static final int radio_player_volume_image_size=2131230793;
		public static final int radio_player_controls_action_size=2131230770;
		public static final int radio_player_controls_favorite_size=2131230771;
		public static final int radio_player_controls_share_size=2131230776;
		public static final int radio_player_header_description_text_size=2131230778;
		public static final int radio_player_header_description_padding_top=2131230777;
		public static final int radio_player_header_name_text_size=2131230783;
		public static final int radio_player_header_name_padding_top=2131230782;
		public static final int radio_player_header_image_height=2131230779;
		public static final int radio_player_header_image_margin_top=2131230780;
		public static final int radio_player_header_image_width=2131230781;
		public static final int radio_player_app_bar_height=2131230769;
		public static final int radio_player_controls_height=2131230772;
		public static final int radio_player_controls_margin=2131230773;
		public static final int radio_player_controls_progress_bar_padding=2131230774;
		public static final int radio_player_controls_progress_bar_size=2131230775;
		public static final int radio_player_native_ad_height=2131230784;
		public static final int radio_player_native_ad_width=2131230785;
		public static final int radio_player_recent_radios_label_margin=2131230786;
		public static final int radio_player_recent_radios_label_text_size=2131230787;
		public static final int radio_player_recent_radios_margin_bottom=2131230788;
		public static final int radio_player_recent_radios_padding=2131230789;
		public static final int radio_player_seek_bar_padding_bottom=2131230790;
		public static final int radio_player_seek_bar_padding_top=2131230791;
		/**
		 * The three quick_active_ keys take 2131230766 to 2131230768. The image margin holds the
		 * middle value although it is declared last.
		 */
		public static final int quick_active_image=2131230766;
		public static final int quick_active_text=2131230768;
		public static final int quick_active_image_margin=2131230767;
		/**
		 * The native_ad_ keys cover 2131230748 through 2131230765 and are mostly declared from
		 * high to low, with exceptions. text_bottom_margin_top (2131230761) comes before
		 * text_bottom_width (2131230762), and native_ad_height (2131230751) sits between the two
		 * green button entries.
		 */
		public static final int native_ad_texts_margin_left=2131230765;
		public static final int native_ad_text_top_width=2131230764;
		public static final int native_ad_text_top_height=2131230763;
		public static final int native_ad_text_bottom_margin_top=2131230761;
		public static final int native_ad_text_bottom_width=2131230762;
		public static final int native_ad_text_bottom_height=2131230760;
		public static final int native_ad_second_layer_margin_top=2131230759;
		public static final int native_ad_label_width=2131230758;
		public static final int native_ad_label_margin_top=2131230757;
		public static final int native_ad_label_margin_left=2131230756;
		public static final int native_ad_label_height=2131230755;
		public static final int native_ad_image_width=2131230754;
		public static final int native_ad_image_margin_left=2131230753;
		public static final int native_ad_image_height=2131230752;
		public static final int native_ad_green_button_width=2131230750;
		public static final int native_ad_green_button_margin_right=2131230749;
		public static final int native_ad_height=2131230751;
		public static final int native_ad_green_button_height=2131230748;
		/**
		 * The list_radio_ dimensions, including the three declared at the top of the group, share
		 * the ten values 2131230738 through 2131230747. list_radio_player_grey is among them at
		 * 2131230743.
		 */
		public static final int list_radio_title_size=2131230747;
		public static final int list_radio_text_margin_right_end=2131230746;
		public static final int list_radio_text_margin_left_start=2131230745;
		public static final int list_radio_player_grey=2131230743;
		public static final int list_radio_image_height=2131230739;
		public static final int list_radio_image_width=2131230742;
		public static final int list_radio_image_margin_left_start=2131230740;
		/**
		 * The four dialog_fixed_ keys hold 2131230734 to 2131230737 in descending declaration
		 * order, with each major and minor pair adjacent.
		 */
		public static final int dialog_fixed_width_minor=2131230737;
		public static final int dialog_fixed_width_major=2131230736;
		public static final int dialog_fixed_height_minor=2131230735;
		public static final int dialog_fixed_height_major=2131230734;
		/**
		 * The alarm_clock_ dimensions occupy 2131230728 through 2131230732. The two time entries
		 * hold the highest values even though they are declared after the day entries.
		 */
		public static final int alarm_clock_day_text_size=2131230730;
		public static final int alarm_clock_day_text_padding=2131230729;
		public static final int alarm_clock_day_spacing=2131230728;
		public static final int alarm_clock_time_text_size=2131230732;
		public static final int alarm_clock_time_height=2131230731;
		/**
		 * The abc_ dimensions are not one block. Eight take 2131230720 through 2131230727, and the
		 * rest lie between 2131230802 and 2131230861, interleaved with a few snackbar_, tab_ and
		 * navigation_ entries.
		 */
		public static final int abc_action_bar_content_inset_material=2131230802;
		public static final int abc_action_bar_default_padding_material=2131230722;
		public static final int abc_action_bar_default_height_material=2131230721;
		public static final int abc_action_bar_icon_vertical_padding_material=2131230814;
		public static final int abc_action_bar_navigation_padding_start_material=2131230803;
		public static final int abc_action_bar_overflow_padding_end_material=2131230804;
		public static final int abc_action_bar_overflow_padding_start_material=2131230815;
		public static final int abc_action_bar_progress_bar_size=2131230723;
		public static final int abc_action_bar_stacked_max_height=2131230816;
		public static final int abc_action_bar_stacked_tab_max_width=2131230817;
		public static final int abc_action_bar_subtitle_bottom_margin_material=2131230818;
		public static final int abc_action_bar_subtitle_top_margin_material=2131230819;
		public static final int abc_action_button_min_height_material=2131230820;
		public static final int abc_action_button_min_width_material=2131230821;
		public static final int abc_action_button_min_width_overflow_material=2131230822;
		/**
		 * abc_alert_dialog_button_bar_height holds 2131230720, the lowest value in Dimens.
		 */
		public static final int abc_alert_dialog_button_bar_height=2131230720;
		public static final int abc_button_inset_horizontal_material=2131230823;
		public static final int abc_button_inset_vertical_material=2131230824;
		public static final int abc_button_padding_horizontal_material=2131230825;
		public static final int abc_button_padding_vertical_material=2131230826;
		public static final int abc_config_prefDialogWidth=2131230726;
		public static final int abc_control_corner_material=2131230827;
		public static final int abc_control_inset_material=2131230828;
		public static final int abc_control_padding_material=2131230829;
		public static final int abc_dialog_list_padding_vertical_material=2131230830;
		public static final int abc_dialog_min_width_major=2131230831;
		public static final int abc_dialog_min_width_minor=2131230832;
		public static final int abc_dialog_padding_material=2131230833;
		public static final int abc_dialog_padding_top_material=2131230834;
		public static final int abc_disabled_alpha_material_dark=2131230835;
		public static final int abc_disabled_alpha_material_light=2131230836;
		public static final int abc_dropdownitem_icon_width=2131230837;
		public static final int abc_dropdownitem_text_padding_left=2131230838;
		public static final int abc_dropdownitem_text_padding_right=2131230839;
		public static final int abc_edit_text_inset_bottom_material=2131230840;
		public static final int abc_edit_text_inset_horizontal_material=2131230841;
		public static final int abc_edit_text_inset_top_material=2131230842;
		public static final int abc_floating_window_z=2131230843;
		public static final int abc_list_item_padding_horizontal_material=2131230844;
		public static final int abc_panel_menu_list_width=2131230845;
		public static final int abc_search_view_preferred_width=2131230846;
		public static final int abc_search_view_text_min_width=2131230727;
		public static final int abc_switch_padding=2131230812;
		/**
		 * From body_1 to subhead the abc_text_size_ keys run 2131230847 through 2131230860 in
		 * declaration order. The two toolbar variants sit apart at 2131230724 and 2131230725, and
		 * abc_text_size_title_material follows the run at 2131230861.
		 */
		public static final int abc_text_size_body_1_material=2131230847;
		public static final int abc_text_size_body_2_material=2131230848;
		public static final int abc_text_size_button_material=2131230849;
		public static final int abc_text_size_caption_material=2131230850;
		public static final int abc_text_size_display_1_material=2131230851;
		public static final int abc_text_size_display_2_material=2131230852;
		public static final int abc_text_size_display_3_material=2131230853;
		public static final int abc_text_size_display_4_material=2131230854;
		public static final int abc_text_size_headline_material=2131230855;
		public static final int abc_text_size_large_material=2131230856;
		public static final int abc_text_size_medium_material=2131230857;
		public static final int abc_text_size_menu_material=2131230858;
		public static final int abc_text_size_small_material=2131230859;
		public static final int abc_text_size_subhead_material=2131230860;
		public static final int abc_text_size_subtitle_material_toolbar=2131230724;
		public static final int abc_text_size_title_material=2131230861;
		public static final int abc_text_size_title_material_toolbar=2131230725;
		/**
		 * From appbar_elevation to notification_subtext_size the values rise by one per line,
		 * 2131230862 through 2131230883. The one exception is navigation_padding_top_default,
		 * which holds 2131230813.
		 */
		public static final int appbar_elevation=2131230862;
		public static final int cardview_compat_inset_shadow=2131230863;
		public static final int cardview_default_elevation=2131230864;
		public static final int cardview_default_radius=2131230865;
		public static final int disabled_alpha_material_dark=2131230866;
		public static final int disabled_alpha_material_light=2131230867;
		public static final int fab_border_width=2131230868;
		public static final int fab_content_size=2131230869;
		public static final int fab_elevation=2131230870;
		public static final int fab_size_mini=2131230871;
		public static final int fab_size_normal=2131230872;
		public static final int fab_translation_z_pressed=2131230873;
		public static final int item_touch_helper_max_drag_scroll_per_frame=2131230874;
		public static final int navigation_elevation=2131230875;
		public static final int navigation_icon_padding=2131230876;
		public static final int navigation_icon_size=2131230877;
		public static final int navigation_max_width=2131230878;
		public static final int navigation_padding_bottom=2131230879;
		public static final int navigation_padding_top_default=2131230813;
		public static final int navigation_separator_vertical_padding=2131230880;
		public static final int notification_large_icon_height=2131230881;
		public static final int notification_large_icon_width=2131230882;
		public static final int notification_subtext_size=2131230883;
		/**
		 * The snackbar_ keys are split into two runs. Six fill 2131230805 through 2131230810,
		 * ending with padding_vertical_2lines, and four take 2131230884 through 2131230887 for
		 * elevation, both paddings and text size.
		 */
		public static final int snackbar_action_inline_max_width=2131230805;
		public static final int snackbar_background_corner_radius=2131230806;
		public static final int snackbar_extra_spacing_horizontal=2131230807;
		public static final int snackbar_max_width=2131230808;
		public static final int snackbar_min_width=2131230809;
		public static final int snackbar_elevation=2131230884;
		public static final int snackbar_padding_horizontal=2131230885;
		public static final int snackbar_padding_vertical=2131230886;
		public static final int snackbar_padding_vertical_2lines=2131230810;
		public static final int snackbar_text_size=2131230887;
		/**
		 * tab_max_width holds 2131230888, the highest value in Dimens, while tab_min_width sits
		 * far lower at 2131230811.
		 */
		public static final int tab_max_width=2131230888;
		public static final int tab_min_width=2131230811;
	}

	/**
	 * A single key, 2131099648, whose value falls between the Bools band and the Strings band.
	 */
	public static final class Raws {
		public static final int data=2131099648;
	}

	/**
	 * Five keys filling 2131689472 to 2131689476 in declaration order. This band is the highest of
	 * all the groups.
	 */
	public static final class Menus {
		public static final int menu_favorite_popup=2131689472;
		public static final int menu_home=2131689473;
		public static final int menu_radio_player=2131689474;
		public static final int menu_recent_radios=2131689475;
		public static final int menu_recent_radios_popup=2131689476;
	}

	/**
	 * 60 keys whose values fill 2130903040 through 2130903099 with no gap and no repeat. The abc_
	 * layouts declared first run in value order from 2130903040, but after
	 * abc_select_dialog_material the order mixes. For example activity_recent_radios (2130903068)
	 * is declared before abc_simple_dropdown_hint (2130903064).
	 */
	public static final class Layouts {
		public static final int abc_action_bar_title_item=2130903040;
		public static final int abc_action_bar_up_container=2130903041;
		public static final int abc_action_bar_view_list_nav_layout=2130903042;
		public static final int abc_action_menu_item_layout=2130903043;
		public static final int abc_action_menu_layout=2130903044;
		public static final int abc_action_mode_bar=2130903045;
		public static final int abc_action_mode_close_item_material=2130903046;
		public static final int abc_activity_chooser_view=2130903047;
		public static final int abc_activity_chooser_view_list_item=2130903048;
		public static final int abc_alert_dialog_material=2130903049;
		public static final int abc_dialog_title_material=2130903050;
		public static final int abc_expanded_menu_layout=2130903051;
		public static final int abc_list_menu_item_checkbox=2130903052;
		public static final int abc_list_menu_item_icon=2130903053;
		public static final int abc_list_menu_item_layout=2130903054;
		public static final int abc_list_menu_item_radio=2130903055;
		public static final int abc_popup_menu_item_layout=2130903056;
		public static final int abc_screen_content_include=2130903057;
		public static final int abc_screen_simple=2130903058;
		public static final int abc_screen_simple_overlay_action_mode=2130903059;
		public static final int abc_screen_toolbar=2130903060;
		public static final int abc_search_dropdown_item_icons_2line=2130903061;
		public static final int abc_search_view=2130903062;
		public static final int abc_select_dialog_material=2130903063;
		public static final int activity_recent_radios=2130903068;
		public static final int abc_simple_dropdown_hint=2130903064;
		/**
		 * The six activity_ layouts hold 2130903065 through 2130903070 in alphabetical order of
		 * their names: alarm_clock, home, radio_player, recent_radios, settings, sleep_timer.
		 */
		public static final int activity_alarm_clock=2130903065;
		public static final int activity_home=2130903066;
		public static final int activity_radio_player=2130903067;
		/**
		 * The design_navigation_ layouts cover 2130903071 through 2130903075 in name order, with
		 * activity_sleep_timer declared between them.
		 */
		public static final int design_navigation_item=2130903071;
		public static final int design_navigation_item_header=2130903072;
		public static final int activity_sleep_timer=2130903070;
		public static final int design_navigation_item_separator=2130903073;
		public static final int design_navigation_item_subheader=2130903074;
		public static final int design_navigation_menu=2130903075;
		public static final int activity_settings=2130903069;
		public static final int fragment_radios=2130903078;
		public static final int layout_snackbar_include=2130903080;
		/**
		 * The eight notification_ layouts fill 2130903084 through 2130903091 in name order, while
		 * dialog_rating, native_ad and fragment_favorite_radios are declared among them with lower
		 * values.
		 */
		public static final int notification_media_action=2130903084;
		public static final int dialog_rating=2130903076;
		public static final int notification_media_cancel_action=2130903085;
		public static final int notification_template_big_media=2130903086;
		public static final int notification_template_big_media_narrow=2130903087;
		public static final int notification_template_lines=2130903088;
		public static final int notification_template_media=2130903089;
		public static final int notification_template_part_chronometer=2130903090;
		/**
		 * Layouts.native_ad (2130903083) and Ids.native_ad (2131624102) share a simple name but
		 * not a value, so code must name the group to pick one.
		 */
		public static final int native_ad=2130903083;
		public static final int fragment_favorite_radios=2130903077;
		public static final int notification_template_part_time=2130903091;
		/**
		 * The four row_adapter_ layouts take 2130903092 through 2130903095 in name order, although
		 * the last two are declared at the end of the group.
		 */
		public static final int row_adapter_favorite_radios=2130903092;
		public static final int row_adapter_radios=2130903093;
		public static final int layout_tab_text=2130903082;
		/**
		 * The three select_dialog_ layouts and support_simple_spinner_dropdown_item fill the top
		 * of the band, 2130903096 to 2130903099.
		 */
		public static final int select_dialog_item_material=2130903096;
		public static final int select_dialog_multichoice_material=2130903097;
		public static final int select_dialog_singlechoice_material=2130903098;
		public static final int support_simple_spinner_dropdown_item=2130903099;
		public static final int layout_snackbar=2130903079;
		public static final int layout_tab_icon=2130903081;
		public static final int row_adapter_radios_with_options=2130903094;
		public static final int row_adapter_recent_radios=2130903095;
	}

	/**
	 * 207 keys whose values fill 2131623936 through 2131624142 with no gap and no repeat. The
	 * blank lines split the declarations into clusters that do not match value ranges.
	 * App-specific ids and short toolkit-style names such as parentPanel or search_plate share the
	 * same numeric span.
	 */
	public static final class Ids {
		/**
		 * This first cluster holds scattered values from 2131624061 to 2131624134.
		 * recent_radio_layout (2131624130) and popup_menu_remove_favorites (2131624134) sit far
		 * above their neighbours.
		 */
		public static final int recent_radio_more=2131624086;
		public static final int recent_radio_layout=2131624130;
		public static final int recent_radios_list_empty=2131624088;
		public static final int recent_radios_recycle_view=2131624089;
		public static final int row_radio=2131624122;
		public static final int quick_radio_player=2131624061;
		public static final int player_recent_radios=2131624085;
		public static final int player_recent_radios_recycle_view=2131624087;
		public static final int popup_menu_remove_favorites=2131624134;
		public static final int title_active_radio=2131624065;
		public static final int image_active_radio=2131624064;
		public static final int player_controls_action=2131624078;
		public static final int layout_native_ad=2131624082;

		/**
		 * From content_settings to sleep_timer_stop_button the values rise by one, 2131624090 to
		 * 2131624092. dialog_message (2131624093), declared much later, fills the value just below
		 * dialog_rating_bar.
		 */
		public static final int content_settings=2131624090;
		public static final int sleep_timer_list_view=2131624091;
		public static final int sleep_timer_stop_button=2131624092;
		public static final int dialog_rating_bar=2131624094;
		public static final int favourite_radio_list_empty=2131624096;
		public static final int progress_bar_radios=2131624098;
		public static final int recycler_view_favorite_radios=2131624097;
		public static final int recycler_view_radios=2131624099;
		public static final int native_ad=2131624102;
		public static final int snackbar_text=2131624100;
		public static final int snackbar_action=2131624101;
		/**
		 * The ids from end_padder to action_divider occupy 2131624109 through 2131624121, declared
		 * mostly in descending order. action_divider (2131624113) lies by value between
		 * media_actions and line1.
		 */
		public static final int end_padder=2131624121;
		public static final int info=2131624120;
		public static final int text=2131624119;
		public static final int text2=2131624117;
		public static final int line3=2131624118;
		public static final int line1=2131624114;
		public static final int chronometer=2131624116;
		public static final int time=2131624115;
		public static final int media_actions=2131624112;
		public static final int status_bar_latest_event_content=2131624111;
		public static final int cancel_action=2131624110;
		public static final int action0=2131624109;
		public static final int action_divider=2131624113;
		/**
		 * drawer_layout, tabLayout and viewpager hold 2131624060, 2131624062 and 2131624063. The
		 * value 2131624061 in between belongs to quick_radio_player in the first cluster.
		 */
		public static final int drawer_layout=2131624060;
		public static final int tabLayout=2131624062;
		public static final int viewpager=2131624063;
		public static final int action_active_radio=2131624067;
		public static final int action_progress_bar=2131624068;
		public static final int shortcut=2131624025;
		public static final int toolbar=2131624047;
		public static final int appbar=2131624069;
		public static final int collapsing_toolbar=2131624070;
		
		

		/**
		 * These two hold 2131623938 and 2131623939, directly above action_bar_activity_content and
		 * action_bar_spinner, which hold the two lowest values in Ids.
		 */
		public static final int action_menu_divider=2131623938;
		public static final int action_menu_presenter=2131623939;
		
		/**
		 * The seven menu-item action_ ids declared here take 2131624135 through 2131624141 in
		 * reverse declaration order, except that action_settings and action_sleep_timer are
		 * swapped. action_search is the lowest of them and action_close_application the highest.
		 */
		public static final int action_close_application=2131624141;
		public static final int action_sleep_timer=2131624139;
		public static final int action_settings=2131624140;
		public static final int action_share_app=2131624138;
		public static final int action_rate_app=2131624137;
		public static final int action_order_list=2131624136;
		public static final int action_search=2131624135;
		/**
		 * alarm_clock_time, alarm_clock_repeat and alarm_clock_days hold 2131624048, 2131624049
		 * and 2131624050, the reverse of their declaration order.
		 */
		public static final int alarm_clock_days=2131624050;
		public static final int alarm_clock_repeat=2131624049;
		public static final int alarm_clock_time=2131624048;
		public static final int action_bar_container=2131624031;
		public static final int action_mode_close_button=2131624005;
		public static final int activity_chooser_view_content=2131624006;
		public static final int home=2131623940;
		public static final int default_activity_button=2131624009;
		public static final int expand_activities_button=2131624007;
		public static final int image=2131624008;
		public static final int progress_circular=2131623942;
		public static final int alertTitle=2131624016;
		public static final int parentPanel=2131624013;
		public static final int up=2131623945;
		public static final int split_action_bar=2131623944;
		public static final int progress_horizontal=2131623943;
		public static final int action_bar_subtitle=2131624004;
		public static final int action_bar_title=2131624003;
		public static final int action_bar=2131624032;
		public static final int icon=2131624011;
		public static final int action_bar_spinner=2131623937;
		/**
		 * action_bar_activity_content holds 2131623936, the lowest value in Ids.
		 */
		public static final int action_bar_activity_content=2131623936;
		public static final int expanded_menu=2131624023;
		public static final int title=2131624012;
		public static final int checkbox=2131624024;
		public static final int topPanel=2131624014;
		public static final int list_item=2131624010;
		public static final int buttonPanel=2131624022;
		public static final int customPanel=2131624020;
		public static final int title_template=2131624015;
		public static final int scrollView=2131624018;
		public static final int contentPanel=2131624017;
		public static final int radio=2131624026;
		public static final int submit_area=2131624043;
		public static final int search_mag_icon=2131624039;
		public static final int search_button=2131624037;
		public static final int search_plate=2131624040;
		public static final int search_go_btn=2131624044;
		public static final int search_close_btn=2131624042;
		public static final int search_bar=2131624035;
		public static final int search_edit_frame=2131624038;
		public static final int edit_query=2131624034;
		public static final int select_dialog_listview=2131624046;
		public static final int search_src_text=2131624041;
		public static final int search_voice_btn=2131624045;
		public static final int action_bar_root=2131624027;
		public static final int action_context_bar=2131624033;
		public static final int action_layout=2131624066;
		public static final int action_mode_bar=2131624029;
		public static final int action_mode_bar_stub=2131624028;
		public static final int ad_area=2131624081;
		public static final int adjust_height=2131623980;
		public static final int adjust_width=2131623981;
		/**
		 * The seven alarm_clock_day_ ids run in calendar order from Sunday at 2131624051 to
		 * Saturday at 2131624057, even though they are declared alphabetically. The set and remove
		 * buttons follow at 2131624058 and 2131624059.
		 */
		public static final int alarm_clock_button_remove_alarm=2131624059;
		public static final int alarm_clock_button_set_alarm=2131624058;
		public static final int alarm_clock_day_friday=2131624056;
		public static final int alarm_clock_day_monday=2131624052;
		public static final int alarm_clock_day_saturday=2131624057;
		public static final int alarm_clock_day_sunday=2131624051;
		public static final int alarm_clock_day_thursday=2131624055;
		public static final int alarm_clock_day_tuesday=2131624053;
		public static final int alarm_clock_day_wednesday=2131624054;
		public static final int always=2131623982;
		public static final int auto=2131623990;
		public static final int beginning=2131623978;
		/**
		 * bottom, center, center_horizontal, center_vertical, clip_horizontal, clip_vertical, end,
		 * fill, fill_horizontal, fill_vertical, left, right, start and top hold 2131623963 through
		 * 2131623976 in that order, though their declarations are spread out with other names
		 * between them.
		 */
		public static final int bottom=2131623963;
		public static final int center=2131623964;
		public static final int center_horizontal=2131623965;
		public static final int center_vertical=2131623966;
		public static final int clip_horizontal=2131623967;
		public static final int clip_vertical=2131623968;
		public static final int collapseActionView=2131623983;
		public static final int custom=2131624021;
		public static final int dark=2131623991;
		public static final int decor_content_parent=2131624030;
		public static final int dialog=2131623993;
		public static final int dialog_message=2131624093;
		public static final int disableHome=2131623950;
		public static final int dropdown=2131623994;
		public static final int end=2131623969;
		public static final int enterAlways=2131623957;
		public static final int enterAlwaysCollapsed=2131623958;
		public static final int exitUntilCollapsed=2131623959;
		public static final int fill=2131623970;
		public static final int fill_horizontal=2131623971;
		public static final int fill_vertical=2131623972;
		public static final int fixed=2131623995;
		public static final int homeAsUp=2131623951;
		public static final int icon_only=2131623987;
		public static final int ifRoom=2131623984;
		public static final int item_touch_helper_previous_elevation=2131623941;
		public static final int left=2131623973;
		public static final int light=2131623992;
		public static final int listMode=2131623947;
		public static final int middle=2131623979;
		public static final int mini=2131623977;
		public static final int multiply=2131623998;
		/**
		 * Ids.native_ad at 2131624102 and the six native_ad_ ids at 2131624103 through 2131624108
		 * form one run. Its value order is label, image, layout_texts, text_top, text_bottom,
		 * green_button, which differs from the alphabetical declaration order.
		 */
		public static final int native_ad_green_button=2131624108;
		public static final int native_ad_image=2131624104;
		public static final int native_ad_label=2131624103;
		public static final int native_ad_layout_texts=2131624105;
		public static final int native_ad_text_bottom=2131624107;
		public static final int native_ad_text_top=2131624106;
		public static final int never=2131623985;
		public static final int none=2131623952;
		public static final int normal=2131623948;
		public static final int parallax=2131623961;
		public static final int pin=2131623962;
		/**
		 * The player_ ids, together with player_controls_action, ad_area, layout_native_ad and
		 * recent_radio_more declared elsewhere, fill 2131624071 through 2131624087. Their value
		 * order is not alphabetical: player_header_blur_image is lowest and
		 * player_recent_radios_recycle_view highest.
		 */
		public static final int player_audio_seek_bar=2131624084;
		public static final int player_controls=2131624073;
		public static final int player_controls_favorite=2131624080;
		public static final int player_controls_progress_bar=2131624079;
		public static final int player_controls_share=2131624077;
		public static final int player_head=2131624072;
		public static final int player_header_blur_image=2131624071;
		public static final int player_header_description=2131624076;
		public static final int player_header_image=2131624074;
		public static final int player_header_name=2131624075;
		public static final int player_volume_control=2131624083;
		/**
		 * popup_menu_remove_recent holds 2131624142, the highest value in Ids, while
		 * popup_menu_remove_favorites sits at 2131624134.
		 */
		public static final int popup_menu_remove_recent=2131624142;
		public static final int progress_bar_favorite_radios=2131624095;
		/**
		 * The radio_ ids take 2131624123 through 2131624129, from radio_image_view up to
		 * radio_information_played. row_radio lies just below at 2131624122, and the recent_radio_
		 * ids follow at 2131624130 through 2131624133.
		 */
		public static final int radio_description=2131624128;
		public static final int radio_image=2131624124;
		public static final int radio_image_text=2131624125;
		public static final int radio_image_view=2131624123;
		public static final int radio_information_played=2131624129;
		public static final int radio_name=2131624127;
		public static final int radio_pop_menu=2131624126;
		public static final int recent_radio_image=2131624131;
		public static final int recent_radio_image_text=2131624132;
		public static final int recent_radio_name=2131624133;
		public static final int right=2131623974;
		public static final int screen=2131623999;
		public static final int scroll=2131623960;
		public static final int scrollable=2131623996;
		public static final int search_badge=2131624036;
		public static final int showCustom=2131623953;
		public static final int showHome=2131623954;
		public static final int showTitle=2131623955;
		/**
		 * src_atop, src_in and src_over take 2131624000 to 2131624002, directly after screen at
		 * 2131623999.
		 */
		public static final int src_atop=2131624000;
		public static final int src_in=2131624001;
		public static final int src_over=2131624002;
		public static final int standard=2131623988;
		public static final int start=2131623975;
		public static final int tabMode=2131623949;
		public static final int textSpacerNoButtons=2131624019;
		public static final int top=2131623976;
		public static final int useLogo=2131623956;
		public static final int view_offset_helper=2131623946;
		public static final int wide=2131623989;
		public static final int withText=2131623986;
		public static final int wrap_content=2131623997;
	}

	/**
	 * 105 keys, all distinct, from 2130837506 to 2130838581, the lowest band of all the groups.
	 * Unlike the other groups, this span has many values that no key holds, so consecutive
	 * declarations can be far apart.
	 */
	public static final class Drawables {
		/**
		 * radio_placeholder_white (2130838196) is one above radio_placeholder (2130838195), which
		 * is declared much further down.
		 */
		public static final int radio_placeholder_white=2130838196;
		/**
		 * btn_rating_star_on and btn_rating_star_off_gray hold the adjacent values 2130837633 and
		 * 2130837632.
		 */
		public static final int btn_rating_star_on=2130837633;
		public static final int btn_rating_star_off_gray=2130837632;
		public static final int googleg_disabled_color_18=2130837847;
		public static final int googleg_standard_color_18=2130837848;
		/**
		 * notification_template_icon_bg holds 2130838581, the highest value in Drawables.
		 */
		public static final int notification_template_icon_bg=2130838581;
		/**
		 * The three sq_native_ad_ drawables fill 2130838257 to 2130838259 in the order
		 * green_button, image_text, label, which differs from their declaration order.
		 */
		public static final int sq_native_ad_image_text=2130838258;
		public static final int sq_native_ad_green_button=2130838257;
		public static final int sq_native_ad_label=2130838259;
		/**
		 * The common_google_signin_btn_ drawables, together with common_full_open_on_phone, fill
		 * 2130837666 through 2130837684 with no gap. Within each icon or text set the plain name
		 * comes first by value, then focused, normal and normal_background. For example icon_dark
		 * is 2130837667 and its normal_background is 2130837670.
		 */
		public static final int common_google_signin_btn_icon_dark_normal_background=2130837670;
		public static final int common_google_signin_btn_icon_dark_focused=2130837668;
		public static final int common_google_signin_btn_icon_dark=2130837667;
		public static final int common_google_signin_btn_icon_dark_normal=2130837669;
		public static final int common_google_signin_btn_icon_disabled=2130837671;
		public static final int common_google_signin_btn_icon_light_focused=2130837673;
		public static final int common_google_signin_btn_icon_light_normal_background=2130837675;
		public static final int common_google_signin_btn_icon_light=2130837672;
		public static final int common_google_signin_btn_icon_light_normal=2130837674;
		public static final int common_google_signin_btn_text_disabled=2130837680;
		public static final int common_google_signin_btn_text_dark_focused=2130837677;
		public static final int common_google_signin_btn_text_dark_normal_background=2130837679;
		public static final int common_google_signin_btn_text_dark=2130837676;
		public static final int common_google_signin_btn_text_dark_normal=2130837678;
		public static final int common_google_signin_btn_text_light_focused=2130837682;
		public static final int common_google_signin_btn_text_light_normal_background=2130837684;
		public static final int common_google_signin_btn_text_light=2130837681;
		public static final int common_google_signin_btn_text_light_normal=2130837683;
		public static final int common_full_open_on_phone=2130837666;
		public static final int fab_background=2130837781;
		/**
		 * The six ic_ drawables hold 2130837908 through 2130837913 in name order. line_divider,
		 * declared between them, holds 2130837997.
		 */
		public static final int ic_launcher=2130837908;
		public static final int ic_more=2130837909;
		public static final int ic_pause_white=2130837910;
		public static final int ic_play_grey=2130837911;
		public static final int ic_play_white=2130837912;
		public static final int line_divider=2130837997;
		public static final int ic_stop_white=2130837913;
		public static final int play_big=2130838119;
		public static final int share=2130838241;
		public static final int sleep_timer=2130838247;
		public static final int snackbar_background=2130838252;
		public static final int radio_placeholder=2130838195;
		/**
		 * sort_alphabetically and sort_position hold the adjacent values 2130838254 and
		 * 2130838255.
		 */
		public static final int sort_alphabetically=2130838254;
		public static final int sort_position=2130838255;
		/**
		 * volume_mute and volume_up hold the adjacent values 2130838385 and 2130838386.
		 */
		public static final int volume_mute=2130838385;
		public static final int volume_up=2130838386;
		/**
		 * alarm holds 2130837583. Only the abc_ run that follows has lower drawable values.
		 */
		public static final int alarm=2130837583;
		/**
		 * The abc_ drawables fill 2130837506 through 2130837564 in declaration order, one per
		 * line. This run is the lowest part of the group, and 2130837506 is the smallest drawable
		 * value.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha=2130837506;
		public static final int abc_btn_borderless_material=2130837507;
		public static final int abc_btn_check_material=2130837508;
		public static final int abc_btn_check_to_on_mtrl_000=2130837509;
		public static final int abc_btn_check_to_on_mtrl_015=2130837510;
		public static final int abc_btn_default_mtrl_shape=2130837511;
		public static final int abc_btn_radio_material=2130837512;
		public static final int abc_btn_radio_to_on_mtrl_000=2130837513;
		public static final int abc_btn_radio_to_on_mtrl_015=2130837514;
		public static final int abc_btn_rating_star_off_mtrl_alpha=2130837515;
		public static final int abc_btn_rating_star_on_mtrl_alpha=2130837516;
		public static final int abc_btn_switch_to_on_mtrl_00001=2130837517;
		public static final int abc_btn_switch_to_on_mtrl_00012=2130837518;
		public static final int abc_cab_background_internal_bg=2130837519;
		public static final int abc_cab_background_top_material=2130837520;
		public static final int abc_cab_background_top_mtrl_alpha=2130837521;
		public static final int abc_dialog_material_background_dark=2130837522;
		public static final int abc_dialog_material_background_light=2130837523;
		public static final int abc_edit_text_material=2130837524;
		public static final int abc_ic_ab_back_mtrl_am_alpha=2130837525;
		public static final int abc_ic_clear_mtrl_alpha=2130837526;
		public static final int abc_ic_commit_search_api_mtrl_alpha=2130837527;
		public static final int abc_ic_go_search_api_mtrl_alpha=2130837528;
		public static final int abc_ic_menu_copy_mtrl_am_alpha=2130837529;
		public static final int abc_ic_menu_cut_mtrl_alpha=2130837530;
		public static final int abc_ic_menu_moreoverflow_mtrl_alpha=2130837531;
		public static final int abc_ic_menu_paste_mtrl_am_alpha=2130837532;
		public static final int abc_ic_menu_selectall_mtrl_alpha=2130837533;
		public static final int abc_ic_menu_share_mtrl_alpha=2130837534;
		public static final int abc_ic_search_api_mtrl_alpha=2130837535;
		public static final int abc_ic_voice_search_api_mtrl_alpha=2130837536;
		public static final int abc_item_background_holo_dark=2130837537;
		public static final int abc_item_background_holo_light=2130837538;
		public static final int abc_list_divider_mtrl_alpha=2130837539;
		public static final int abc_list_focused_holo=2130837540;
		public static final int abc_list_longpressed_holo=2130837541;
		public static final int abc_list_pressed_holo_dark=2130837542;
		public static final int abc_list_pressed_holo_light=2130837543;
		public static final int abc_list_selector_background_transition_holo_dark=2130837544;
		public static final int abc_list_selector_background_transition_holo_light=2130837545;
		public static final int abc_list_selector_disabled_holo_dark=2130837546;
		public static final int abc_list_selector_disabled_holo_light=2130837547;
		public static final int abc_list_selector_holo_dark=2130837548;
		public static final int abc_list_selector_holo_light=2130837549;
		public static final int abc_menu_hardkey_panel_mtrl_mult=2130837550;
		public static final int abc_popup_background_mtrl_mult=2130837551;
		public static final int abc_ratingbar_full_material=2130837552;
		public static final int abc_spinner_mtrl_am_alpha=2130837553;
		public static final int abc_spinner_textfield_background_material=2130837554;
		public static final int abc_switch_thumb_material=2130837555;
		public static final int abc_switch_track_mtrl_alpha=2130837556;
		public static final int abc_tab_indicator_material=2130837557;
		public static final int abc_tab_indicator_mtrl_alpha=2130837558;
		public static final int abc_text_cursor_mtrl_alpha=2130837559;
		public static final int abc_textfield_activated_mtrl_alpha=2130837560;
		public static final int abc_textfield_default_mtrl_alpha=2130837561;
		public static final int abc_textfield_search_activated_mtrl_alpha=2130837562;
		public static final int abc_textfield_search_default_mtrl_alpha=2130837563;
		public static final int abc_textfield_search_material=2130837564;
	}
	
}
