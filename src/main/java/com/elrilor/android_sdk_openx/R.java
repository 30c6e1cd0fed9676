package com.elrilor.android_sdk_openx;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

    private R() {
    }

    public static final class raw {

        public static final int mraid = 0x7f0c0001;
        public static final int omsdk_v1 = 0x7f0c0002;

        private raw() {
        }
    }

    public static final class drawable {

        public static final int adicon_imageview_state = 0x7f060060;
        public static final int adicon_sample_default = 0x7f060061;
        public static final int adicon_sample_expanded = 0x7f060062;
        public static final int common_full_open_on_phone = 0x7f0600a5;
        public static final int common_google_signin_btn_icon_dark = 0x7f0600a6;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0600a7;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0600a8;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0600a9;
        public static final int common_google_signin_btn_icon_disabled = 0x7f0600aa;
        public static final int common_google_signin_btn_icon_light = 0x7f0600ab;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0600ac;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0600ad;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0600ae;
        public static final int common_google_signin_btn_text_dark = 0x7f0600af;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0600b0;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0600b1;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0600b2;
        public static final int common_google_signin_btn_text_disabled = 0x7f0600b3;
        public static final int common_google_signin_btn_text_light = 0x7f0600b4;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0600b5;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0600b6;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f0600b7;
        public static final int btn_blue_style = 0x7f060081;
        public static final int drw_button_rounded_outlined = 0x7f0600b8;
        public static final int drw_timer_circle = 0x7f0600b9;
        public static final int googleg_disabled_color_18 = 0x7f0600ba;
        public static final int googleg_standard_color_18 = 0x7f0600bb;
        public static final int ic_adchoices_expanded_top_right = 0x7f0600bf;
        public static final int ic_adchoices_expanded_bottom_right = 0x7f0600be;
        public static final int ic_adchoices_collapsed_top_right = 0x7f0600bd;
        public static final int ic_adchoices_collapsed_bottom_right = 0x7f0600bc;
        public static final int openx_res_back_active = 0x7f0600d3;
        public static final int openx_res_back_inactive = 0x7f0600d4;
        public static final int openx_res_close_browser = 0x7f0600d5;
        public static final int openx_res_close_interstitial = 0x7f0600d6;
        public static final int openx_res_forth_active = 0x7f0600d7;
        public static final int openx_res_forth_inactive = 0x7f0600d8;
        public static final int openx_res_mraid_close = 0x7f0600d9;
        public static final int openx_res_open_in_browser = 0x7f0600da;
        public static final int openx_res_refresh = 0x7f0600db;
        public static final int notification_action_background = 0x7f0600c7;
        public static final int notification_bg = 0x7f0600c8;
        public static final int notification_bg_low = 0x7f0600c9;
        public static final int notification_bg_low_normal = 0x7f0600ca;
        public static final int notification_bg_low_pressed = 0x7f0600cb;
        public static final int notification_bg_normal = 0x7f0600cc;
        public static final int notification_bg_normal_pressed = 0x7f0600cd;
        public static final int notification_icon_background = 0x7f0600ce;
        public static final int notification_template_icon_bg = 0x7f0600cf;
        public static final int notification_template_icon_low_bg = 0x7f0600d0;
        public static final int notification_tile_bg = 0x7f0600d1;
        public static final int notify_panel_notification_icon_bg = 0x7f0600d2;

        private drawable() {
        }
    }

    public static final class layout {

        public static final int lyt_ad_indicator = 0x7f0a0028;
        public static final int lyt_call_to_action = 0x7f0a0029;
        public static final int lyt_close = 0x7f0a002a;
        public static final int lyt_countdown_circle_overlay = 0x7f0a002b;
        public static final int notification_action = 0x7f0a0037;
        public static final int notification_action_tombstone = 0x7f0a0038;
        public static final int notification_media_action = 0x7f0a0039;
        public static final int notification_media_cancel_action = 0x7f0a003a;
        public static final int notification_template_big_media = 0x7f0a003b;
        public static final int notification_template_big_media_custom = 0x7f0a003c;
        public static final int notification_template_big_media_narrow = 0x7f0a003d;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a003e;
        public static final int notification_template_custom_big = 0x7f0a003f;
        public static final int notification_template_icon_group = 0x7f0a0040;
        public static final int notification_template_lines_media = 0x7f0a0041;
        public static final int notification_template_media = 0x7f0a0042;
        public static final int notification_template_media_custom = 0x7f0a0043;
        public static final int notification_template_part_chronometer = 0x7f0a0044;
        public static final int notification_template_part_time = 0x7f0a0045;

        private layout() {
        }
    }

    public static final class attr {

        public static final int imageAspectRatio = 0x7f0200b4;
        public static final int imageAspectRatioAdjust = 0x7f0200b5;
        public static final int circleCrop = 0x7f020052;
        public static final int buttonSize = 0x7f020044;
        public static final int colorScheme = 0x7f020061;
        public static final int scopeUris = 0x7f0200f5;
        public static final int fontProviderAuthority = 0x7f0200a1;
        public static final int fontProviderCerts = 0x7f0200a2;
        public static final int fontProviderFetchStrategy = 0x7f0200a3;
        public static final int fontProviderFetchTimeout = 0x7f0200a4;
        public static final int fontProviderPackage = 0x7f0200a5;
        public static final int fontProviderQuery = 0x7f0200a6;
        public static final int font = 0x7f02009f;
        public static final int fontStyle = 0x7f0200a7;
        public static final int fontWeight = 0x7f0200a9;

        private attr() {
        }
    }

    public static final class styleable {

        public static final int[] LoadingImageView = { 0x7f020052, 0x7f0200b4,
                0x7f0200b5 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = { 0x7f020044, 0x7f020061,
                0x7f0200f5 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] FontFamily = { 0x7f0200a1, 0x7f0200a2,
                0x7f0200a3, 0x7f0200a4, 0x7f0200a5, 0x7f0200a6 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533,
                0x0101053f, 0x0101056f, 0x01010570, 0x7f02009f, 0x7f0200a7,
                0x7f0200a8, 0x7f0200a9, 0x7f02013e };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 0x7f030000;

        private bool() {
        }
    }

    public static final class color {

        public static final int common_google_signin_btn_text_dark = 0x7f04004d;
        public static final int common_google_signin_btn_text_dark_default = 0x7f04004e;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f04004f;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f040050;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f040051;
        public static final int common_google_signin_btn_text_light = 0x7f040052;
        public static final int common_google_signin_btn_text_light_default = 0x7f040053;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f040054;
        public static final int common_google_signin_btn_text_light_focused = 0x7f040055;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f040056;
        public static final int common_google_signin_btn_tint = 0x7f040057;
        public static final int notification_action_color_filter = 0x7f04006e;
        public static final int notification_icon_bg_color = 0x7f04006f;
        public static final int notification_material_background_media_default_color = 0x7f040070;
        public static final int primary_text_default_material_dark = 0x7f040075;
        public static final int ripple_material_light = 0x7f04007a;
        public static final int secondary_text_default_material_dark = 0x7f04007b;
        public static final int secondary_text_default_material_light = 0x7f04007c;

        private color() {
        }
    }

    public static final class id {

        public static final int LearnMore = 0x7f070004;
        public static final int Progress = 0x7f070007;
        public static final int adIndicatorIV = 0x7f070040;
        public static final int adIndicatorRL = 0x7f070041;
        public static final int adjust_height = 0x7f070044;
        public static final int adjust_width = 0x7f070045;
        public static final int auto = 0x7f07004a;
        public static final int dark = 0x7f070076;
        public static final int forever = 0x7f070085;
        public static final int icon_only = 0x7f07008b;
        public static final int info = 0x7f07008f;
        public static final int iv_close_interstitial = 0x7f070096;
        public static final int light = 0x7f07009a;
        public static final int lblCountdown = 0x7f070098;
        public static final int lytCallToAction = 0x7f0700a0;
        public static final int lytCountdown = 0x7f0700a1;
        public static final int none = 0x7f0700b4;
        public static final int normal = 0x7f0700b5;
        public static final int standard = 0x7f0700e8;
        public static final int wide = 0x7f070116;
        public static final int action0 = 0x7f07002c;
        public static final int action_container = 0x7f070034;
        public static final int action_divider = 0x7f070036;
        public static final int action_image = 0x7f070037;
        public static final int action_text = 0x7f07003d;
        public static final int actions = 0x7f07003e;
        public static final int async = 0x7f070049;
        public static final int blocking = 0x7f070052;
        public static final int chronometer = 0x7f070063;
        public static final int end_padder = 0x7f07007f;
        public static final int icon = 0x7f070089;
        public static final int icon_group = 0x7f07008a;
        public static final int italic = 0x7f070094;
        public static final int line1 = 0x7f07009b;
        public static final int line3 = 0x7f07009c;
        public static final int media_actions = 0x7f0700a2;
        public static final int notification_background = 0x7f0700b6;
        public static final int notification_main_column = 0x7f0700b7;
        public static final int notification_main_column_container = 0x7f0700b8;
        public static final int right_icon = 0x7f0700cd;
        public static final int right_side = 0x7f0700ce;
        public static final int status_bar_latest_event_content = 0x7f0700ea;
        public static final int text = 0x7f0700f6;
        public static final int text2 = 0x7f0700f7;
        public static final int time = 0x7f0700fa;
        public static final int title = 0x7f0700fb;
        public static final int cancel_action = 0x7f07005c;

        private id() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f05006d;
        public static final int compat_button_inset_vertical_material = 0x7f05006e;
        public static final int compat_button_padding_horizontal_material = 0x7f05006f;
        public static final int compat_button_padding_vertical_material = 0x7f050070;
        public static final int compat_control_corner_material = 0x7f050071;
        public static final int notification_action_icon_size = 0x7f050083;
        public static final int notification_action_text_size = 0x7f050084;
        public static final int notification_big_circle_margin = 0x7f050085;
        public static final int notification_content_margin_start = 0x7f050086;
        public static final int notification_large_icon_height = 0x7f050087;
        public static final int notification_large_icon_width = 0x7f050088;
        public static final int notification_main_column_padding_top = 0x7f050089;
        public static final int notification_media_narrow_margin = 0x7f05008a;
        public static final int notification_right_icon_size = 0x7f05008b;
        public static final int notification_right_side_padding_top = 0x7f05008c;
        public static final int notification_small_icon_background_padding = 0x7f05008d;
        public static final int notification_small_icon_size_as_large = 0x7f05008e;
        public static final int notification_subtext_size = 0x7f05008f;
        public static final int notification_top_pad = 0x7f050090;
        public static final int notification_top_pad_large_text = 0x7f050091;

        private dimen() {
        }
    }

    public static final class string {

        public static final int common_google_play_services_enable_button = 0x7f0d003e;
        public static final int common_google_play_services_enable_text = 0x7f0d003f;
        public static final int common_google_play_services_enable_title = 0x7f0d0040;
        public static final int common_google_play_services_install_button = 0x7f0d0041;
        public static final int common_google_play_services_install_text = 0x7f0d0042;
        public static final int common_google_play_services_install_title = 0x7f0d0043;
        public static final int common_google_play_services_notification_channel_name = 0x7f0d0044;
        public static final int common_google_play_services_notification_ticker = 0x7f0d0045;
        public static final int common_google_play_services_unknown_issue = 0x7f0d0046;
        public static final int common_google_play_services_unsupported_text = 0x7f0d0047;
        public static final int common_google_play_services_update_button = 0x7f0d0048;
        public static final int common_google_play_services_update_text = 0x7f0d0049;
        public static final int common_google_play_services_update_title = 0x7f0d004a;
        public static final int common_google_play_services_updating_text = 0x7f0d004b;
        public static final int common_google_play_services_wear_update_text = 0x7f0d004c;
        public static final int common_open_on_phone = 0x7f0d004d;
        public static final int common_signin_button_text = 0x7f0d004e;
        public static final int common_signin_button_text_long = 0x7f0d004f;
        public static final int status_bar_notification_info_overflow = 0x7f0d006f;

        private string() {
        }
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 0x7f080002;
        public static final int google_play_services_version = 0x7f080004;
        public static final int status_bar_notification_info_maxnum = 0x7f080005;

        private integer() {
        }
    }

    public static final class style {

        public static final int AppTheme = 0x7f0e0006;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0e0170;
        public static final int Widget_Compat_NotificationActionText = 0x7f0e0171;
        public static final int TextAppearance_Compat_Notification = 0x7f0e00f7;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0e00f9;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0e00fb;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0e00fe;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0e0100;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0e00f8;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0e00fd;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0e00ff;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e00fa;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0e00fc;
        public static final int AppBaseTheme = 0x7f0e0005;

        private style() {
        }
    }
}
