package com.k2.mobile.networking;

public final class R {
    public static final class attr {
        public static final int font = 2130968750;
        public static final int fontProviderAuthority = 2130968751;
        public static final int fontProviderCerts = 2130968752;
        public static final int fontProviderFetchStrategy = 2130968753;
        public static final int fontProviderFetchTimeout = 2130968754;
        public static final int fontProviderPackage = 2130968755;
        public static final int fontProviderQuery = 2130968756;
        public static final int fontStyle = 2130968757;
        public static final int fontWeight = 2130968758;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099821;
        public static final int notification_icon_bg_color = 2131099822;
        public static final int ripple_material_light = 2131099838;
        public static final int secondary_text_default_material_light = 2131099840;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165274;
        public static final int compat_button_inset_vertical_material = 2131165275;
        public static final int compat_button_padding_horizontal_material = 2131165276;
        public static final int compat_button_padding_vertical_material = 2131165277;
        public static final int compat_control_corner_material = 2131165278;
        public static final int notification_action_icon_size = 2131165446;
        public static final int notification_action_text_size = 2131165447;
        public static final int notification_big_circle_margin = 2131165448;
        public static final int notification_content_margin_start = 2131165449;
        public static final int notification_large_icon_height = 2131165450;
        public static final int notification_large_icon_width = 2131165451;
        public static final int notification_main_column_padding_top = 2131165452;
        public static final int notification_media_narrow_margin = 2131165453;
        public static final int notification_right_icon_size = 2131165454;
        public static final int notification_right_side_padding_top = 2131165455;
        public static final int notification_small_icon_background_padding = 2131165456;
        public static final int notification_small_icon_size_as_large = 2131165457;
        public static final int notification_subtext_size = 2131165458;
        public static final int notification_top_pad = 2131165459;
        public static final int notification_top_pad_large_text = 2131165460;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230966;
        public static final int notification_bg = 2131230967;
        public static final int notification_bg_low = 2131230968;
        public static final int notification_bg_low_normal = 2131230969;
        public static final int notification_bg_low_pressed = 2131230970;
        public static final int notification_bg_normal = 2131230971;
        public static final int notification_bg_normal_pressed = 2131230972;
        public static final int notification_icon_background = 2131230973;
        public static final int notification_template_icon_bg = 2131230974;
        public static final int notification_template_icon_low_bg = 2131230975;
        public static final int notification_tile_bg = 2131230976;
        public static final int notify_panel_notification_icon_bg = 2131230977;
    }

    public static final class id {
        public static final int action_container = 2131296267;
        public static final int action_divider = 2131296269;
        public static final int action_image = 2131296270;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296283;
        public static final int async = 2131296312;
        public static final int blocking = 2131296324;
        public static final int chronometer = 2131296341;
        public static final int forever = 2131296423;
        public static final int icon = 2131296437;
        public static final int icon_group = 2131296438;
        public static final int info = 2131296461;
        public static final int italic = 2131296467;
        public static final int line1 = 2131296481;
        public static final int line3 = 2131296482;
        public static final int normal = 2131296560;
        public static final int notification_background = 2131296561;
        public static final int notification_main_column = 2131296562;
        public static final int notification_main_column_container = 2131296563;
        public static final int right_icon = 2131296595;
        public static final int right_side = 2131296596;
        public static final int text = 2131296718;
        public static final int text2 = 2131296719;
        public static final int time = 2131296726;
        public static final int title = 2131296733;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361801;
    }

    public static final class layout {
        public static final int notification_action = 2131427448;
        public static final int notification_action_tombstone = 2131427449;
        public static final int notification_template_custom_big = 2131427456;
        public static final int notification_template_icon_group = 2131427457;
        public static final int notification_template_part_chronometer = 2131427461;
        public static final int notification_template_part_time = 2131427462;
    }

    public static final class string {
        public static final int app_name = 2131623986;
        public static final int error_authentication_failed;
        public static final int error_authentication_failed_bearer;
        public static final int error_connection_offline;
        public static final int error_connection_timeout;
        public static final int error_internal;
        public static final int error_service_not_found;
        public static final int error_unable_to_resolve_host;
        public static final int file_download_error;
        public static final int file_download_permissions_error;
        public static final int file_download_starting;
        public static final int outbox_detail_item_not_found;
        public static final int status_bar_notification_info_overflow = 2131624308;

        static {
            error_authentication_failed = 2131624036;
            error_authentication_failed_bearer = 2131624037;
            error_connection_offline = 2131624038;
            error_connection_timeout = 2131624039;
            error_internal = 2131624045;
            error_service_not_found = 2131624048;
            error_unable_to_resolve_host = 2131624050;
            file_download_error = 2131624055;
            file_download_permissions_error = 2131624056;
            file_download_starting = 2131624057;
            outbox_detail_item_not_found = 2131624235;
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689745;
        public static final int TextAppearance_Compat_Notification_Info = 2131689746;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689748;
        public static final int TextAppearance_Compat_Notification_Time = 2131689751;
        public static final int TextAppearance_Compat_Notification_Title = 2131689753;
        public static final int Widget_Compat_NotificationActionContainer = 2131689881;
        public static final int Widget_Compat_NotificationActionText = 2131689882;
    }

    public static final class styleable {
        public static final int[] FontFamily;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{2130968750, 2130968757, 2130968758};

        static {
            int[] iArr = new int[6];
            iArr[0] = 2130968751;
            iArr[1] = 2130968752;
            iArr[2] = 2130968753;
            iArr[3] = 2130968754;
            iArr[4] = 2130968755;
            iArr[5] = 2130968756;
            FontFamily = iArr;
        }
    }
}
