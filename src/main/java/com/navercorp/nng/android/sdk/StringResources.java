/*
 * Groups integer resource handles by kind, with one nested class each for animations, attributes,
 * colors, dimensions, drawables, view ids, integers, layouts, strings, styles, styleables and xml,
 * laid out like an Android R class. Callers reach a value by kind and name: for example,
 * StringResources.string.retry yields 2131755282. The styleable group differs from the rest: its
 * int[] arrays collect attr handles, and its plain int fields are positions in those arrays rather
 * than handles. No member has behavior; every field is a static value set when the class loads.
 */
package com.navercorp.nng.android.sdk;

public final class StringResources {
    /**
     * Private so the class serves only as a namespace for the nested groups. Each nested class
     * repeats this pattern so that none of them can be instantiated.
     */
    private StringResources() {
    }

    /**
     * Animation handles, listed in name order with ascending values. The handle groups use
     * non-overlapping ranges that rise in declaration order, from anim's 2130771992 up to xml's
     * 2131951617. Values here have gaps (decelerate_cubic 2130771992 to fade_in_custom_dialog
     * 2130771997 is a step of 5), so one entry can't be derived from its neighbor.
     */
    public static final class anim {
        /**
         * Fields here and in every group are static but not final, so they are not compile-time
         * constants. Java rejects them as switch case labels, and callers read them at run time
         * instead of having them inlined.
         */
        public static int decelerate_cubic = 2130771992;
        public static int fade_in_custom_dialog = 2130771997;
        public static int fade_out_custom_dialog = 2130771998;
        public static int layout_anim_slide_in_custom_dialog = 2130772000;
        public static int slide_in_from_bottom = 2130772016;
        public static int slide_in_from_right = 2130772017;
        public static int slide_out_to_bottom = 2130772018;
        public static int slide_out_to_right = 2130772019;

        private anim() {
        }
    }

    /**
     * Attribute handles whose values reappear inside styleable.AspectRatio and
     * styleable.RoundRect. For example, aspect's 2130903102 is AspectRatio[0], so changing a value
     * here without the matching array element breaks that pairing.
     */
    public static final class attr {
        public static int aspect = 2130903102;
        /**
         * corner_radius and default_background are the two handles RoundRect collects; the other
         * six attributes belong to AspectRatio.
         */
        public static int corner_radius = 2130903389;
        public static int default_background = 2130903420;
        public static int disableAspectRatio = 2130903427;
        public static int horizontalRatio = 2130903598;
        public static int maxAspectHeight = 2130903838;
        public static int maxAspectWidth = 2130903839;
        public static int verticalRatio = 2130904286;

        private attr() {
        }
    }

    /**
     * Color handles form one unbroken run of 16 consecutive values, from NNG_BK 2131034112 through
     * TR 2131034127. Each value is one higher than the previous, e.g. NNG_BK_b3 is NNG_BK + 1, and
     * this is the only multi-entry handle group without gaps.
     */
    public static final class color {
        /**
         * Upper-case names sort before lower-case ones. That is why NNG_divider follows NNG_WT_f5
         * and TR comes last, while the values still ascend in step with the names.
         */
        public static int NNG_BK = 2131034112;
        public static int NNG_BK_b3 = 2131034113;
        public static int NNG_COMMON_BACKGROUND_1 = 2131034114;
        public static int NNG_COMMON_TEXT_1 = 2131034115;
        public static int NNG_POSITIVE = 2131034116;
        public static int NNG_TR = 2131034117;
        public static int NNG_WT = 2131034118;
        public static int NNG_WT_B3 = 2131034119;
        public static int NNG_WT_f5 = 2131034120;
        public static int NNG_divider = 2131034121;
        public static int NNG_g_22 = 2131034122;
        public static int NNG_g_85 = 2131034123;
        public static int NNG_g_d8 = 2131034124;
        public static int NNG_g_dd = 2131034125;
        public static int NNG_shadow = 2131034126;
        public static int TR = 2131034127;

        private color() {
        }
    }

    /**
     * Dimension handles. nng_image_radius, nng_max_dlg_scroll_height and nng_spacing are
     * consecutive (2131100449 to 2131100451), while fab_margin sits 647 lower.
     */
    public static final class dimen {
        public static int fab_margin = 2131099802;
        public static int nng_image_radius = 2131100449;
        public static int nng_max_dlg_scroll_height = 2131100450;
        public static int nng_spacing = 2131100451;

        private dimen() {
        }
    }

    /**
     * Drawable handles, 39 entries in ascending order. NNG_TR_DRAWABLE comes first because
     * upper-case names sort ahead of lower-case ones.
     */
    public static final class drawable {
        public static int NNG_TR_DRAWABLE = 2131165224;
        public static int banner_outline = 2131165309;
        public static int btn_back = 2131165311;
        public static int btn_img_delete = 2131165316;
        public static int btn_photo = 2131165317;
        public static int btn_white = 2131165322;
        public static int btn_write_default = 2131165323;
        public static int ico_bottom_sheet_close = 2131165382;
        public static int ico_bottom_sheet_list = 2131165383;
        public static int ico_bottom_sheet_list_vt = 2131165384;
        public static int ico_feed_comment_15 = 2131165385;
        public static int ico_listbox_arrow = 2131165386;
        public static int ico_outside_close = 2131165387;
        public static int ico_profile_block = 2131165388;
        public static int ico_title_arrow = 2131165389;
        public static int ico_video_h_17 = 2131165390;
        public static int icon_simple_buff = 2131165391;
        public static int invalid_name = 2131165394;
        public static int list_square_default = 2131165395;
        public static int list_square_pressed = 2131165396;
        public static int main_load_light = 2131165410;
        public static int nng_common_edit_cursor = 2131165461;
        public static int nng_selector_button_bg_color = 2131165462;
        public static int nng_selector_button_text_color = 2131165463;
        public static int nng_selector_done_button_text_color = 2131165464;
        public static int nng_selector_indicator = 2131165465;
        public static int nng_selector_list_icon = 2131165466;
        public static int nng_selector_list_thumb_outline = 2131165467;
        public static int nng_shape_dialog_bg = 2131165468;
        public static int nng_shape_dialog_list_bg = 2131165469;
        public static int nng_shape_dot_dd = 2131165470;
        public static int nng_shape_img_selected = 2131165471;
        public static int nng_shape_number_bg = 2131165472;
        public static int nng_shape_outline_1dp = 2131165473;
        public static int nng_shape_radius_20_grey = 2131165474;
        public static int nng_shape_radius_8_g_d8 = 2131165475;
        public static int nng_shape_radius_8_width_5_bk = 2131165476;
        public static int nng_shape_radius_8_wt_f5 = 2131165477;
        public static int nng_shape_shadow = 2131165478;

        private drawable() {
        }
    }

    /**
     * View id handles, 68 entries. Some pairs differ only in naming style yet carry separate
     * values: contentView 2131230875 versus content_view 2131230876, titleView 2131231287 versus
     * title_view 2131231290, and root 2131231183 versus root_view 2131231184. The two names in a
     * pair are therefore not interchangeable.
     */
    public static final class id {
        /**
         * The five aspect* ids share their prefix with the aspect attribute, but their values fall
         * in the id range, not at attr.aspect's 2130903102.
         */
        public static int aspectX = 2131230808;
        public static int aspectXY = 2131230809;
        public static int aspectX_Square = 2131230810;
        public static int aspectY = 2131230811;
        public static int aspectY_Square = 2131230812;
        public static int back_btn = 2131230819;
        public static int banner_layout = 2131230820;
        public static int border_frame = 2131230828;
        public static int buttonContainer = 2131230839;
        /**
         * The three buttonDefault* handles are consecutive values in alphabetical order: Negative,
         * then Neutral, then Positive.
         */
        public static int buttonDefaultNegative = 2131230840;
        public static int buttonDefaultNeutral = 2131230841;
        public static int buttonDefaultPositive = 2131230842;
        public static int close_btn = 2131230864;
        public static int common_view_api_error_retry_fl = 2131230867;
        public static int common_view_api_error_tv = 2131230868;
        public static int contentView = 2131230875;
        public static int content_view = 2131230876;
        public static int dlg_popup_root_view = 2131230915;
        public static int dlg_popup_screenshot_detect_write_iv = 2131230916;
        public static int error_layout = 2131230938;
        public static int frag_feed_write_attach_btn = 2131230956;
        public static int frag_feed_write_done_tv = 2131230957;
        public static int frag_feed_write_layout = 2131230958;
        public static int frag_feed_write_rv = 2131230959;
        public static int frag_feed_write_test_container = 2131230960;
        public static int frag_feed_write_title = 2131230961;
        public static int frag_feed_write_title_tv = 2131230962;
        public static int header_button = 2131230975;
        public static int header_title = 2131230976;
        public static int indicator = 2131230993;
        public static int item_feed_write_body_edit_tv = 2131230998;
        public static int item_feed_write_photo_iv = 2131230999;
        public static int item_feed_write_selected = 2131231000;
        public static int item_feed_write_selected_board_iv = 2131231001;
        public static int item_feed_write_selected_board_tv = 2131231002;
        public static int item_feed_write_title_edit_tv = 2131231003;
        public static int left_container = 2131231011;
        public static int message = 2131231047;
        public static int nng_attach_count = 2131231094;
        public static int nng_attach_video = 2131231095;
        public static int nng_buff_count = 2131231096;
        public static int nng_comment_count = 2131231097;
        public static int nng_create_at = 2131231098;
        public static int nng_dlg_item_list = 2131231099;
        public static int nng_image_thumb = 2131231100;
        public static int nng_item_line_bottom = 2131231101;
        public static int nng_list_header = 2131231102;
        public static int nng_nick_name = 2131231103;
        public static int nng_recycler_view = 2131231104;
        public static int nng_refresh_layout = 2131231105;
        public static int nng_swipe_refresh_layout = 2131231106;
        public static int nng_thumb_outline = 2131231107;
        public static int nng_title_text = 2131231108;
        public static int nng_webview = 2131231109;
        public static int pager_layout = 2131231144;
        public static int progress_bar = 2131231165;
        public static int progress_bg = 2131231166;
        public static int remove_photo = 2131231173;
        public static int right_container = 2131231180;
        public static int root = 2131231183;
        public static int root_view = 2131231184;
        public static int text = 2131231267;
        public static int text_divider = 2131231274;
        public static int titleView = 2131231287;
        public static int title_close = 2131231288;
        public static int title_view = 2131231290;
        public static int value = 2131231309;
        public static int write_btn = 2131231331;

        private id() {
        }
    }

    /**
     * One-entry group. Its value 2131296326 lies between the id range and the layout range, in
     * line with the ascending ranges across groups.
     */
    public static final class integer {
        public static int nng_progress_duration = 2131296326;

        private integer() {
        }
    }

    /**
     * Layout handles. The eight common_* entries run consecutively from 2131427360 to 2131427367,
     * the five item_feed_write_* entries from 2131427389 to 2131427393, and the ten nng_* entries
     * from 2131427447 to 2131427456.
     */
    public static final class layout {
        public static int common_dialog_js_prompt = 2131427360;
        public static int common_dialog_list_layout = 2131427361;
        public static int common_dialog_listitem_bold_layout = 2131427362;
        public static int common_dialog_listitem_divider_layout = 2131427363;
        public static int common_dialog_listitem_layout = 2131427364;
        public static int common_dialog_progress = 2131427365;
        public static int common_dialog_simple_layout = 2131427366;
        public static int common_view_api_error = 2131427367;
        public static int dlg_popup_screenshot_detect = 2131427386;
        public static int item_feed_write_body = 2131427389;
        public static int item_feed_write_not_suppurt = 2131427390;
        public static int item_feed_write_select_board = 2131427391;
        public static int item_feed_write_title = 2131427392;
        public static int item_feed_write_upload_photo = 2131427393;
        public static int nng_frag_feed_list = 2131427447;
        public static int nng_frag_feed_list_block_item = 2131427448;
        public static int nng_frag_feed_list_item = 2131427449;
        public static int nng_frag_feed_write = 2131427450;
        public static int nng_frag_feed_write_test = 2131427451;
        public static int nng_frag_main = 2131427452;
        public static int nng_frag_pager = 2131427453;
        public static int nng_frag_webview = 2131427454;
        public static int nng_popup_frame = 2131427455;
        public static int nng_webview_popup_frame = 2131427456;

        private layout() {
        }
    }

    /**
     * String handles, 35 entries ascending with their names. Clusters such as api_error_*
     * (2131755045 to 2131755048) are consecutive, but the gaps between clusters mean one value
     * can't be computed from another.
     */
    public static final class string {
        public static int api_error_auth_message = 2131755045;
        public static int api_error_default_message = 2131755046;
        public static int api_error_delete_message = 2131755047;
        public static int api_error_unknown_message = 2131755048;
        public static int common_dialog_cancel = 2131755068;
        public static int common_dialog_confirm = 2131755069;
        public static int common_dialog_later = 2131755070;
        public static int common_dialog_no = 2131755071;
        public static int common_dialog_ok = 2131755072;
        public static int common_dialog_settings = 2131755073;
        public static int common_js_dialog_before_unload = 2131755089;
        public static int common_js_dialog_before_unload_negative_button = 2131755090;
        public static int common_js_dialog_before_unload_positive_button = 2131755091;
        public static int common_js_dialog_before_unload_title = 2131755092;
        public static int common_js_title = 2131755093;
        public static int common_js_title_default = 2131755094;
        public static int common_msg_error_upload_file_failed = 2131755095;
        public static int common_msg_no_app_for_uri = 2131755096;
        public static int common_msg_wrong_uri_scheme_format = 2131755097;
        public static int common_permission_grant_success = 2131755099;
        public static int common_permission_webview_deny_camera = 2131755100;
        public static int common_permission_webview_deny_mic = 2131755101;
        public static int common_permission_webview_deny_storage = 2131755102;
        public static int common_permission_webview_grant_camera = 2131755103;
        public static int common_permission_webview_grant_mic = 2131755104;
        public static int common_permission_webview_grant_storage = 2131755105;
        public static int feed_write_done = 2131755127;
        public static int feed_write_item_body_hint = 2131755128;
        public static int feed_write_item_select_board_desc = 2131755129;
        public static int feed_write_item_title_hint = 2131755130;
        public static int feed_write_title = 2131755131;
        public static int navergame_lounge_cancel = 2131755254;
        public static int navergame_lounge_confirm = 2131755255;
        public static int navergame_lounge_join = 2131755256;
        public static int retry = 2131755282;

        private string() {
        }
    }

    /**
     * Style handles in alphabetical order. The two Theme_NNG_Android* entries are the adjacent
     * values 2131821184 and 2131821185; the rest are spread apart.
     */
    public static final class style {
        public static int CustomDialog_Animation = 2131820837;
        public static int DialogStyle = 2131820839;
        public static int LoginStyle = 2131820841;
        public static int SelectorDialog_Animation = 2131820893;
        public static int Theme_NNG_Android = 2131821184;
        public static int Theme_NNG_Android_Translucent = 2131821185;

        private style() {
        }
    }

    /**
     * Pairs attribute lists with positions. Each int[] lists attr handles, and each Name_attribute
     * int is that attribute's index in the array Name, so reordering an array without renumbering
     * its indices breaks every lookup through them.
     */
    public static final class styleable {
        /**
         * Index constants must track array order. For example, AspectRatio_horizontalRatio is 2,
         * and AspectRatio[2] is 2130903598, the same value as attr.horizontalRatio.
         */
        public static int AspectRatio_aspect = 0x00000000;
        public static int AspectRatio_disableAspectRatio = 0x00000001;
        public static int AspectRatio_horizontalRatio = 0x00000002;
        public static int AspectRatio_maxAspectHeight = 0x00000003;
        public static int AspectRatio_maxAspectWidth = 0x00000004;
        public static int AspectRatio_verticalRatio = 0x00000005;
        /**
         * Indices restart at 0 for each array, so RoundRect_corner_radius and AspectRatio_aspect
         * can share the value 0 without conflict, each pointing at the first element of its own
         * array.
         */
        public static int RoundRect_corner_radius = 0x00000000;
        public static int RoundRect_default_background = 0x00000001;
        /**
         * Six elements, one for each AspectRatio_ index 0 to 5. Ascending value order here
         * coincides with the attr names' alphabetical order.
         */
        public static int[] AspectRatio = { 2130903102, 2130903427, 2130903598, 2130903838, 2130903839, 2130904286 };
        /**
         * RoundRect[0] is 2130903389, equal to attr.corner_radius, and RoundRect[1] is 2130903420,
         * equal to attr.default_background, matching indices 0 and 1.
         */
        public static int[] RoundRect = { 2130903389, 2130903420 };

        private styleable() {
        }
    }

    /**
     * One xml handle, 2131951617, the highest value of any group.
     */
    public static final class xml {
        public static int file_provider_config = 2131951617;

        private xml() {
        }
    }
}
