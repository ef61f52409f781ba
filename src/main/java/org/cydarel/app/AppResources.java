/*
 * Holds the integer resource ids of the app as static fields, with one nested holder class per
 * resource type, so other code can name a drawable, raw sound, font, color, view id, layout,
 * mipmap, style, xml file, string array or string by field instead of by number. Each id splits
 * into a top byte 0x7F, a type byte and a 16-bit entry index: for 2131230799, (id >> 16) & 0xFF is
 * 0x08 and id & 0xFFFF is 0x4F. Each nested class shown has its own type byte, so ids from two
 * classes never collide, even where field names repeat. Nothing here is computed; every field
 * starts from a literal.
 */
package org.cydarel.app;

/**
 * Resource ids of the app, grouped by resource type.
 */
public final class AppResources {
    /**
     * The constructor is private here and in every nested class, so none of these holders can be
     * instantiated and every use goes through the static fields.
     */
    private AppResources() {}

    /**
     * Drawable ids all carry type byte 0x08, so they lie from 0x7F080000 upward; the first one
     * shown, bg_animation_1 at 2131230799, is entry 0x4F. Entries rise in name order but skip
     * numbers: drifting is 2131230823 and the next name, forest_birds, is 2131230905. A drawable
     * id must therefore come from its own field and never be derived from another.
     */
    public static final class drawable {
        private drawable() {}

        /**
         * Each bg_animation_N has a bg_animation_N_thumb_png field one id above it, for N from 1
         * to 5 (2131230799 and 2131230800 for N = 1), because the thumb name sorts straight after
         * the plain name. That pairing is only an effect of sort order, so look each one up by
         * name. Like every field in these classes this is a non-final static int, so it is not a
         * constant expression: it can be read at run time but cannot be a switch case label or an
         * annotation value.
         */
        public static int bg_animation_1 = 2131230799;
        public static int bg_animation_1_thumb_png = 2131230800;
        public static int bg_animation_2 = 2131230801;
        public static int bg_animation_2_thumb_png = 2131230802;
        public static int bg_animation_3 = 2131230803;
        public static int bg_animation_3_thumb_png = 2131230804;
        public static int bg_animation_4 = 2131230805;
        public static int bg_animation_4_thumb_png = 2131230806;
        public static int bg_animation_5 = 2131230807;
        public static int bg_animation_5_thumb_png = 2131230808;
        /**
         * Names such as campfire recur in the raw class and, as sound_campfire, in the string
         * class, each with its own id: drawable campfire is 2131230817 and raw campfire is
         * 2131755008. An id from the wrong holder points to a resource of another type, so pick
         * the class that matches the API being called.
         */
        public static int campfire = 2131230817;
        public static int cards_star_24px = 2131230818;
        public static int clock = 2131230819;
        public static int download_qr_code = 2131230822;
        public static int drifting = 2131230823;
        public static int forest_birds = 2131230905;
        public static int grass_24px = 2131230906;
        /**
         * heavy_rain at 2131230908 follows grass_24px at 2131230906, another skipped id. The raw
         * holder has both heavy_rain and heavy_rain_seg_0, but only heavy_rain has a drawable.
         */
        public static int heavy_rain = 2131230908;
        public static int ic_github = 2131230915;
        public static int ic_launcher_foreground_tinted = 2131230916;
        public static int ic_notification = 2131230917;
        public static int ic_pull_ring = 2131230918;
        public static int ic_pull_strap = 2131230919;
        public static int ic_quote_open = 2131230920;
        public static int ic_refresh = 2131230921;
        public static int ic_telegram = 2131230922;
        public static int keyboard = 2131230924;
        public static int library = 2131230925;
        public static int light_24px = 2131230926;
        public static int morning_coffee = 2131230927;
        public static int office = 2131230941;
        public static int rowing = 2131230942;
        public static int snow_walking = 2131230943;
        public static int thunder = 2131230945;
        public static int typewriter = 2131230948;
        public static int umbrella_rain = 2131230949;
        /**
         * widget_quote_background shares its prefix with the layout widget_quote (2131558452) and
         * the view id widget_quote (2131362055), but the three are separate resources with
         * unrelated numbers.
         */
        public static int widget_quote_background = 2131230950;
        public static int wind = 2131230951;
        public static int windmill = 2131230952;
    }

    /**
     * Raw ids use type byte 0x10 and, unlike the drawables, run without gaps: from 2131755008
     * (0x7F100000, entry 0) for campfire up to 2131755026 (entry 0x12) for windmill, 19 fields in
     * name order. Even so, read each id from its field rather than as an offset from campfire.
     */
    public static final class raw {
        private raw() {}

        public static int campfire = 2131755008;
        public static int clock = 2131755009;
        public static int drifting = 2131755010;
        public static int empty_state = 2131755011;
        public static int forest_birds = 2131755012;
        public static int heavy_rain = 2131755013;
        /**
         * heavy_rain_seg_0 sorts right after heavy_rain because it extends that name, which gives
         * the two consecutive ids 2131755013 and 2131755014.
         */
        public static int heavy_rain_seg_0 = 2131755014;
        public static int keep = 2131755015;
        public static int keyboard = 2131755016;
        public static int library = 2131755017;
        public static int morning_coffee = 2131755018;
        public static int office = 2131755019;
        public static int rowing = 2131755020;
        public static int snow_walking = 2131755021;
        public static int thunder = 2131755022;
        public static int typewriter = 2131755023;
        public static int umbrella_rain = 2131755024;
        public static int wind = 2131755025;
        public static int windmill = 2131755026;
    }

    /**
     * Font ids use type byte 0x09, and bebas_neue is 2131296256, or 0x7F090000. The run from
     * 2131296256 to 2131296260 is unbroken, then space_grotesk_bold jumps to 2131296262 and skips
     * 2131296261.
     */
    public static final class font {
        private font() {}

        public static int bebas_neue = 2131296256;
        public static int flip_clock_fonts = 2131296257;
        public static int inter_black = 2131296258;
        public static int jetbrains_mono_extrabold = 2131296259;
        public static int oswald_bold = 2131296260;
        public static int space_grotesk_bold = 2131296262;
    }

    /**
     * Color ids use type byte 0x06. launcher_background is 2131099708, entry 0x3C, while the two
     * splash colors sit well above it at 2131099737 and 2131099738.
     */
    public static final class color {
        private color() {}

        public static int launcher_background = 2131099708;
        public static int splash_background = 2131099737;
        public static int splash_icon_background = 2131099738;
    }

    /**
     * View ids use type byte 0x0A. widget_container at 2131362053 is 0x7F0A0105, and the five
     * widget_ fields run unbroken to 2131362057. They name views inside a layout, not the layout
     * itself, which has its own id in the layout holder.
     */
    public static final class id {
        private id() {}

        public static int widget_container = 2131362053;
        public static int widget_nickname = 2131362054;
        public static int widget_quote = 2131362055;
        /**
         * The view id widget_refresh (2131362056) and the string widget_refresh (2131821101) share
         * only a name; passing one where the other is expected selects a different resource.
         */
        public static int widget_refresh = 2131362056;
        public static int widget_time = 2131362057;
    }

    /**
     * Layout ids use type byte 0x0D. widget_quote is 2131558452, entry 0x34, and it is the only
     * layout listed.
     */
    public static final class layout {
        private layout() {}

        public static int widget_quote = 2131558452;
    }

    /**
     * Mipmap ids use type byte 0x0E and start at entry 0 with ic_launcher, 2131623936.
     * ic_launcher_foreground here is separate from the drawable ic_launcher_foreground_tinted at
     * 2131230916.
     */
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    /**
     * Style ids use type byte 0x12. Theme_CYDAREL is 2131886393, entry 0x139, and
     * Theme_CYDAREL_Splash sits one above it because its name extends the first.
     */
    public static final class style {
        private style() {}

        public static int Theme_CYDAREL = 2131886393;
        public static int Theme_CYDAREL_Splash = 2131886394;
    }

    /**
     * Xml ids use type byte 0x14 and run unbroken from 2132017152 (0x7F140000) to 2132017154.
     */
    public static final class xml {
        private xml() {}

        public static int file_paths = 2132017152;
        public static int network_security_config = 2132017153;
        public static int quote_widget_info = 2132017154;
    }

    /**
     * Array ids use type byte 0x03. healing_quotes_afternoon is 2130903041, entry 1, and entry 0
     * has no field here. The three fields follow name order, so afternoon, evening and morning
     * come in that order and not by time of day; code that chooses by hour cannot index them in id
     * order.
     */
    public static final class array {
        private array() {}

        public static int healing_quotes_afternoon = 2130903041;
        public static int healing_quotes_evening = 2130903042;
        public static int healing_quotes_morning = 2130903043;
    }

    /**
     * Strings run in name order with rising ids: about_cydarel, 2131820571, is 0x7F11001B. Gaps
     * occur: cancel is 2131820622, right after cache_cleared_success at 2131820614. Never compute
     * a string id from a neighbour.
     */
    public static final class string {
        private string() {}

        public static int about_cydarel = 2131820571;
        public static int add_quote_widget = 2131820572;
        public static int add_quote_widget_description = 2131820573;
        public static int add_to_favorite = 2131820574;
        public static int add_to_preset = 2131820575;
        public static int added_to_favorite = 2131820576;
        public static int added_to_preset = 2131820577;
        public static int adjust_volume = 2131820578;
        public static int adjust_volume_for = 2131820579;
        public static int all_categories = 2131820580;
        public static int allowed_continue_install = 2131820581;
        /**
         * app_description is 2131820583, two above allowed_continue_install at 2131820581, so
         * entry 0x26 has no field in this holder.
         */
        public static int app_description = 2131820583;
        public static int app_description_title = 2131820584;
        public static int app_name = 2131820585;
        public static int appearance = 2131820586;
        public static int appearance_mode_theme_color = 2131820587;
        public static int auto_clear_failed = 2131820588;
        public static int auto_countdown = 2131820589;
        public static int auto_countdown_description = 2131820590;
        public static int auto_mode = 2131820591;
        public static int back = 2131820592;
        /**
         * background_1 to background_5 are consecutive strings from 2131820593 to 2131820597; they
         * are labels with no numeric link to the drawable ids bg_animation_1 to bg_animation_5.
         */
        public static int background_1 = 2131820593;
        public static int background_2 = 2131820594;
        public static int background_3 = 2131820595;
        public static int background_4 = 2131820596;
        public static int background_5 = 2131820597;
        public static int background_animation = 2131820598;
        public static int background_preview = 2131820599;
        public static int background_settings = 2131820600;
        public static int batch_select_default = 2131820601;
        public static int breath_count = 2131820602;
        public static int breathing = 2131820603;
        public static int breathing_exercise = 2131820604;
        public static int breathing_guide_step1 = 2131820605;
        public static int breathing_guide_step2 = 2131820606;
        public static int breathing_guide_step3 = 2131820607;
        public static int breathing_guide_step4 = 2131820608;
        public static int breathing_guide_step5 = 2131820609;
        public static int breathing_guide_title = 2131820610;
        public static int builtin_sounds_offline_hint = 2131820611;
        public static int cache_auto_cleared = 2131820612;
        public static int cache_clear_failed = 2131820613;
        public static int cache_cleared_success = 2131820614;
        public static int cancel = 2131820622;
        public static int cancel_batch_select = 2131820623;
        public static int cancel_countdown = 2131820624;
        public static int cancel_default = 2131820625;
        public static int cancel_favorite = 2131820626;
        public static int check_and_update_to_latest_version = 2131820627;
        public static int check_update_failed = 2131820628;
        public static int check_update_failed_hint = 2131820629;
        public static int checking_update = 2131820630;
        public static int clear = 2131820631;
        public static int clear_app_cache_data = 2131820632;
        public static int clear_cache = 2131820633;
        public static int clear_history = 2131820634;
        public static int clear_history_confirm = 2131820635;
        public static int clearing = 2131820636;
        public static int click_play_button_to_play_all = 2131820637;
        public static int close = 2131820638;
        /**
         * cloud_audio at 2131820641 comes three ids after close at 2131820638, so two entries are
         * skipped here.
         */
        public static int cloud_audio = 2131820641;
        public static int collapse = 2131820642;
        public static int color_palette = 2131820643;
        public static int confirm_clear_cache = 2131820644;
        public static int confirm_delete = 2131820645;
        public static int confirm_delete_message = 2131820646;
        public static int copy_error = 2131820647;
        public static int copyright = 2131820648;
        /**
         * The countdown_ strings sort by their text, so countdown_2_hours (2131820650) comes
         * before countdown_30_minutes (2131820651) and id order says nothing about duration.
         */
        public static int countdown_1_hour = 2131820649;
        public static int countdown_2_hours = 2131820650;
        public static int countdown_30_minutes = 2131820651;
        public static int countdown_45_minutes = 2131820652;
        public static int countdown_60_minutes = 2131820653;
        public static int countdown_cancelled = 2131820654;
        public static int countdown_ended_stopped = 2131820655;
        public static int countdown_set_minutes = 2131820656;
        public static int current_countdown = 2131820657;
        public static int current_setting = 2131820658;
        public static int current_version = 2131820659;
        public static int daily_quote = 2131820660;
        public static int daily_quote_description = 2131820661;
        public static int dark_mode = 2131820662;
        public static int default_area_updated = 2131820663;
        public static int default_playback_area = 2131820665;
        public static int delete = 2131820667;
        public static int delete_cache = 2131820668;
        public static int delete_cancelled = 2131820669;
        public static int delete_success = 2131820670;
        public static int done = 2131820671;
        public static int download_and_play = 2131820672;
        public static int download_complete = 2131820673;
        public static int download_complete_message = 2131820674;
        public static int download_failed = 2131820675;
        public static int download_failed_hint = 2131820676;
        public static int downloaded = 2131820677;
        public static int downloaded_percent = 2131820678;
        public static int downloading = 2131820679;
        public static int downloading_update = 2131820680;
        public static int drag_to_stop_play = 2131820681;
        public static int dynamic_color = 2131820683;
        public static int edit = 2131820684;
        public static int error_copied = 2131820685;
        public static int exhale = 2131820686;
        /**
         * expand at 2131820739 follows exhale at 2131820686, a jump of 53 ids.
         */
        public static int expand = 2131820739;
        public static int favorite = 2131820740;
        public static int favorited_success = 2131820741;
        public static int favorites_will_show_here = 2131820742;
        public static int feels_like = 2131820743;
        public static int five_minutes = 2131820744;
        public static int flip_clock = 2131820745;
        public static int flip_clock_back = 2131820746;
        public static int flip_clock_cancel = 2131820747;
        public static int flip_clock_cancel_countdown = 2131820748;
        public static int flip_clock_countdown = 2131820749;
        public static int flip_clock_description = 2131820750;
        public static int flip_clock_font = 2131820751;
        public static int flip_clock_font_bebas_neue_desc = 2131820752;
        public static int flip_clock_font_oswald_desc = 2131820753;
        public static int flip_clock_minutes_format = 2131820754;
        public static int flip_clock_select_font = 2131820755;
        public static int flip_clock_set_countdown = 2131820756;
        public static int flip_clock_start = 2131820757;
        public static int go_back = 2131820758;
        public static int got_it = 2131820759;
        public static int grant_permission = 2131820760;
        public static int grant_permission_action = 2131820761;
        public static int grant_storage_permission_hint = 2131820762;
        public static int hide_animation = 2131820763;
        public static int hide_lottie_animation_in_sound_cards = 2131820764;
        public static int high_contrast = 2131820765;
        public static int hold = 2131820766;
        public static int hours = 2131820767;
        public static int hours_minutes = 2131820768;
        public static int humidity = 2131820769;
        public static int import_failed = 2131820770;
        public static int inhale = 2131820773;
        public static int install_failed = 2131820774;
        public static int install_now = 2131820775;
        public static int install_permission_hint = 2131820776;
        public static int install_permission_required = 2131820777;
        public static int installing = 2131820778;
        public static int join_group = 2131820779;
        public static int join_group_description = 2131820780;
        public static int keep_screen_on = 2131820781;
        public static int language = 2131820782;
        public static int language_description = 2131820783;
        public static int language_english = 2131820784;
        public static int language_simplified_chinese = 2131820785;
        public static int language_traditional_chinese = 2131820786;
        public static int later = 2131820787;
        public static int light_mode = 2131820788;
        public static int load_failed = 2131820789;
        public static int loading = 2131820790;
        public static int loading_quote = 2131820791;
        public static int local_audio = 2131820792;
        public static int lottie_animation = 2131820793;
        /**
         * max_3_sounds_limit at 2131820851 follows lottie_animation at 2131820793. At 58 ids this
         * is the widest gap between neighbouring string fields here.
         */
        public static int max_3_sounds_limit = 2131820851;
        public static int max_select_hint = 2131820852;
        public static int minutes = 2131820853;
        public static int minutes_only = 2131820854;
        public static int must_download_before_pin = 2131820855;
        public static int new_name = 2131820857;
        public static int new_version_found = 2131820858;
        public static int no_audio_files_found = 2131820859;
        public static int no_background = 2131820860;
        public static int no_countdown = 2131820861;
        public static int no_favorites = 2131820862;
        public static int no_local_audio = 2131820863;
        public static int no_online_content = 2131820864;
        public static int no_playing_sounds = 2131820865;
        public static int no_quote_history = 2131820866;
        public static int no_quote_history_hint = 2131820867;
        public static int no_search_results = 2131820868;
        public static int not_now = 2131820869;
        public static int now_playing = 2131820871;
        public static int ok = 2131820872;
        public static int online_sounds_will_show_here = 2131820873;
        public static int open_settings = 2131820874;
        public static int other = 2131820875;
        public static int pause = 2131820876;
        public static int pause_preset = 2131820877;
        public static int permission_denied_hint = 2131820878;
        public static int permission_permanently_denied_hint = 2131820879;
        public static int pinned_success = 2131820880;
        public static int play = 2131820881;
        public static int play_preset = 2131820882;
        public static int play_recommended = 2131820883;
        public static int playing = 2131820884;
        public static int playing_title = 2131820885;
        public static int please_play_sound_before_timer = 2131820886;
        public static int preset = 2131820887;
        /**
         * preset_1 to preset_3 happen to be consecutive (2131820888 to 2131820890), but
         * preset_empty_hint follows straight after, so a loop over preset ids must stop at three
         * by name, not by range.
         */
        public static int preset_1 = 2131820888;
        public static int preset_2 = 2131820889;
        public static int preset_3 = 2131820890;
        public static int preset_empty_hint = 2131820891;
        public static int preset_full = 2131820892;
        public static int preset_max_reached = 2131820893;
        public static int privacy_policy = 2131820894;
        public static int privacy_policy_title = 2131820895;
        public static int quick_select = 2131820896;
        public static int quote_history = 2131820897;
        public static int recent_play = 2131820900;
        public static int refresh_failed = 2131820901;
        public static int refresh_quote = 2131820902;
        public static int refresh_success = 2131820903;
        public static int remove = 2131820904;
        public static int remove_from_favorite = 2131820905;
        public static int removed_from_favorite = 2131820906;
        public static int rename = 2131820907;
        public static int rename_failed = 2131820908;
        public static int rename_success = 2131820909;
        public static int renaming = 2131820910;
        public static int request_permission = 2131820911;
        public static int requesting_permission = 2131820912;
        public static int restart_app = 2131820913;
        public static int retry = 2131820914;
        public static int save = 2131820915;
        public static int save_image = 2131820916;
        public static int saving = 2131820917;
        public static int scanning_local_audio = 2131820918;
        public static int screen_on_description = 2131820919;
        public static int screen_on_disabled = 2131820920;
        public static int screen_on_enabled = 2131820921;
        public static int search_audio = 2131820922;
        public static int select_background = 2131820924;
        public static int select_countdown_time = 2131820925;
        public static int select_language = 2131820926;
        public static int selected = 2131820927;
        public static int selected_count = 2131820928;
        public static int set_as_default = 2131820929;
        public static int set_countdown = 2131820930;
        public static int settings = 2131820931;
        public static int share = 2131820932;
        public static int sharing = 2131820933;
        public static int show_recent_play_dialog = 2131820934;
        public static int show_recent_play_dialog_description = 2131820935;
        public static int software_update = 2131820936;
        /**
         * sound_campfire through sound_windmill cover the same 16 names that appear in both the
         * raw and drawable holders, mixed with sound_default, sound_source and sound_usage entries
         * in name order. Mapping a sound to its label must go through names, because the three
         * holders number them independently.
         */
        public static int sound_campfire = 2131820937;
        public static int sound_clock = 2131820938;
        public static int sound_default = 2131820939;
        public static int sound_drifting = 2131820940;
        public static int sound_forest_birds = 2131820941;
        public static int sound_heavy_rain = 2131820942;
        public static int sound_keyboard = 2131820943;
        public static int sound_library = 2131820944;
        public static int sound_morning_coffee = 2131820945;
        public static int sound_office = 2131820946;
        public static int sound_rowing = 2131820947;
        public static int sound_snow_walking = 2131820948;
        public static int sound_source = 2131820949;
        public static int sound_source_title = 2131820950;
        public static int sound_thunder = 2131820951;
        public static int sound_typewriter = 2131820952;
        public static int sound_umbrella_rain = 2131820953;
        public static int sound_usage = 2131820954;
        public static int sound_usage_title = 2131820955;
        public static int sound_wind = 2131820956;
        public static int sound_windmill = 2131820957;
        public static int star_sky = 2131820958;
        public static int star_sky_more_sounds_hint = 2131820959;
        public static int starting_installer = 2131820960;
        /**
         * stop at 2131820965 follows starting_installer at 2131820960, skipping four ids.
         */
        public static int stop = 2131820965;
        public static int stop_all = 2131820966;
        public static int stop_all_confirm_message = 2131820967;
        public static int stop_all_confirm_title = 2131820968;
        public static int storage_permission_required = 2131820969;
        public static int switch_to_2_columns = 2131820971;
        public static int switch_to_3_columns = 2131820972;
        public static int switch_to_dark_mode = 2131820973;
        public static int switch_to_light_mode = 2131820974;
        public static int system = 2131820975;
        public static int tab_breathing = 2131820977;
        public static int tab_builtin = 2131820978;
        public static int tab_favorite = 2131820979;
        public static int tab_online = 2131820980;
        public static int tab_settings = 2131820981;
        public static int tab_starsky = 2131820982;
        public static int tab_white_noise = 2131820983;
        public static int tap_to_download_and_play = 2131820984;
        public static int tap_to_play = 2131820985;
        public static int tap_to_start = 2131820986;
        public static int technical_info_title = 2131820987;
        public static int theme_and_colors = 2131820989;
        public static int this_will_clear_all_cache_data = 2131820990;
        public static int three_hours = 2131820991;
        public static int tomato_break = 2131820992;
        public static int tomato_focus = 2131820993;
        public static int tomato_pause = 2131820994;
        public static int tomato_reset = 2131820995;
        public static int tomato_start = 2131820996;
        public static int tomato_today_completed = 2131820997;
        /**
         * tutorial at 2131821000 follows tomato_today_completed at 2131820997.
         */
        public static int tutorial = 2131821000;
        public static int unfavorited_success = 2131821001;
        public static int unpinned_success = 2131821002;
        public static int unselected = 2131821003;
        public static int up_to_date = 2131821004;
        public static int update_content = 2131821005;
        public static int update_now = 2131821006;
        public static int usage_instructions = 2131821007;
        public static int usage_instructions_title = 2131821008;
        public static int use_pure_black_background_in_dark_mode = 2131821009;
        public static int use_wallpaper_color_as_theme = 2131821010;
        public static int version = 2131821011;
        public static int version_name = 2131821012;
        public static int view_app_info_version_copyright = 2131821013;
        public static int volume = 2131821014;
        public static int weather_category_nature = 2131821015;
        public static int weather_category_other = 2131821016;
        public static int weather_category_rain = 2131821017;
        public static int weather_clear = 2131821018;
        public static int weather_cloudy = 2131821019;
        public static int weather_cloudy_overcast = 2131821020;
        public static int weather_cloudy_partly = 2131821021;
        public static int weather_current = 2131821022;
        public static int weather_drizzle = 2131821023;
        public static int weather_edit_title = 2131821024;
        public static int weather_fog = 2131821025;
        public static int weather_foggy = 2131821026;
        public static int weather_foggy_drizzle = 2131821027;
        public static int weather_freezing_fog = 2131821028;
        public static int weather_freezing_rain = 2131821029;
        public static int weather_loading = 2131821030;
        public static int weather_location_failed = 2131821031;
        public static int weather_location_required = 2131821032;
        public static int weather_manual_select = 2131821033;
        public static int weather_overcast = 2131821034;
        public static int weather_partly_cloudy = 2131821035;
        public static int weather_quote = 2131821036;
        public static int weather_rain = 2131821037;
        public static int weather_rain_heavy = 2131821038;
        public static int weather_rain_light = 2131821039;
        public static int weather_rain_moderate = 2131821040;
        public static int weather_rain_shower = 2131821041;
        public static int weather_refresh = 2131821042;
        public static int weather_select_sound = 2131821043;
        public static int weather_select_type = 2131821044;
        public static int weather_shower = 2131821045;
        public static int weather_smart_recommend = 2131821046;
        public static int weather_smart_recommend_desc = 2131821047;
        public static int weather_snow = 2131821048;
        public static int weather_snow_grains = 2131821049;
        public static int weather_snow_heavy = 2131821050;
        public static int weather_snow_light = 2131821051;
        public static int weather_snow_moderate = 2131821052;
        public static int weather_snow_shower = 2131821053;
        public static int weather_snow_sleet = 2131821054;
        public static int weather_sound_birds = 2131821055;
        public static int weather_sound_crickets = 2131821056;
        public static int weather_sound_drizzle = 2131821057;
        public static int weather_sound_field = 2131821058;
        public static int weather_sound_fireplace = 2131821059;
        public static int weather_sound_forest = 2131821060;
        public static int weather_sound_heavy_rain = 2131821061;
        public static int weather_sound_heavy_rain_on_glass = 2131821062;
        public static int weather_sound_jungle = 2131821063;
        public static int weather_sound_kitchen = 2131821064;
        public static int weather_sound_lake = 2131821065;
        public static int weather_sound_light_piano = 2131821066;
        public static int weather_sound_light_rain = 2131821067;
        public static int weather_sound_mapping = 2131821068;
        public static int weather_sound_night = 2131821069;
        public static int weather_sound_rain = 2131821070;
        public static int weather_sound_rain_on_car_roof = 2131821071;
        public static int weather_sound_rain_on_eaves = 2131821072;
        public static int weather_sound_rain_on_empty_street = 2131821073;
        public static int weather_sound_rain_on_leaves = 2131821074;
        public static int weather_sound_rain_on_raincoat = 2131821075;
        public static int weather_sound_rain_on_tent = 2131821076;
        public static int weather_sound_rain_on_umbrella = 2131821077;
        public static int weather_sound_rain_on_windowsill = 2131821078;
        public static int weather_sound_rain_on_wooden_house = 2131821079;
        public static int weather_sound_rain_while_driving = 2131821080;
        public static int weather_sound_river = 2131821081;
        public static int weather_sound_thunder = 2131821082;
        public static int weather_sound_walk_in_snow = 2131821083;
        public static int weather_sound_waves = 2131821084;
        public static int weather_sound_wind = 2131821085;
        public static int weather_sound_wind_chimes = 2131821086;
        public static int weather_sunny_clear = 2131821087;
        public static int weather_sunny_night = 2131821088;
        public static int weather_thunderstorm = 2131821089;
        public static int weather_thunderstorm_hail = 2131821090;
        public static int weather_unknown = 2131821091;
        public static int white_noise = 2131821092;
        public static int white_noise_cards = 2131821093;
        public static int widget_add_failed = 2131821094;
        public static int widget_add_hint = 2131821095;
        public static int widget_add_hint_manual = 2131821096;
        public static int widget_default_author = 2131821097;
        public static int widget_default_quote = 2131821098;
        public static int widget_description = 2131821099;
        public static int widget_loading = 2131821100;
        public static int widget_refresh = 2131821101;
        public static int widget_refresh_failed = 2131821102;
        public static int wind_speed = 2131821103;
        /**
         * wish_good_sleep, 2131821104 or 0x7F110230, is the highest string id listed, so the
         * string entries shown span 0x1B to 0x230.
         */
        public static int wish_good_sleep = 2131821104;
    }
}
