package com.zalteria.fang;

public final class R {
    public static final class array {
        public static final int inchannels_labels = 2130771968;
        public static final int inchannels_values = 2130771969;
        public static final int outchannels_labels = 2130771970;
        public static final int outchannels_values = 2130771971;
        public static final int srate_labels = 2130771972;
        public static final int srate_values = 2130771973;
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130837504;
        public static final int font = 2130837505;
        public static final int fontProviderAuthority = 2130837506;
        public static final int fontProviderCerts = 2130837507;
        public static final int fontProviderFetchStrategy = 2130837508;
        public static final int fontProviderFetchTimeout = 2130837509;
        public static final int fontProviderPackage = 2130837510;
        public static final int fontProviderQuery = 2130837511;
        public static final int fontStyle = 2130837512;
        public static final int fontWeight = 2130837513;
        public static final int keylines = 2130837514;
        public static final int layout_anchor = 2130837515;
        public static final int layout_anchorGravity = 2130837516;
        public static final int layout_behavior = 2130837517;
        public static final int layout_dodgeInsetEdges = 2130837518;
        public static final int layout_insetEdge = 2130837519;
        public static final int layout_keyline = 2130837520;
        public static final int statusBarBackground = 2130837521;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968576;
        public static final int notification_icon_bg_color = 2130968577;
        public static final int notification_material_background_media_default_color = 2130968578;
        public static final int primary_text_default_material_dark = 2130968579;
        public static final int ripple_material_light = 2130968580;
        public static final int secondary_text_default_material_dark = 2130968581;
        public static final int secondary_text_default_material_light = 2130968582;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034112;
        public static final int compat_button_inset_vertical_material = 2131034113;
        public static final int compat_button_padding_horizontal_material = 2131034114;
        public static final int compat_button_padding_vertical_material = 2131034115;
        public static final int compat_control_corner_material = 2131034116;
        public static final int notification_action_icon_size = 2131034117;
        public static final int notification_action_text_size = 2131034118;
        public static final int notification_big_circle_margin = 2131034119;
        public static final int notification_content_margin_start = 2131034120;
        public static final int notification_large_icon_height = 2131034121;
        public static final int notification_large_icon_width = 2131034122;
        public static final int notification_main_column_padding_top = 2131034123;
        public static final int notification_media_narrow_margin = 2131034124;
        public static final int notification_right_icon_size = 2131034125;
        public static final int notification_right_side_padding_top = 2131034126;
        public static final int notification_small_icon_background_padding = 2131034127;
        public static final int notification_small_icon_size_as_large = 2131034128;
        public static final int notification_subtext_size = 2131034129;
        public static final int notification_top_pad = 2131034130;
        public static final int notification_top_pad_large_text = 2131034131;
    }

    public static final class drawable {
        public static final int din5 = 2131099648;
        public static final int icon = 2131099649;
        public static final int notification_action_background = 2131099650;
        public static final int notification_bg = 2131099651;
        public static final int notification_bg_low = 2131099652;
        public static final int notification_bg_low_normal = 2131099653;
        public static final int notification_bg_low_pressed = 2131099654;
        public static final int notification_bg_normal = 2131099655;
        public static final int notification_bg_normal_pressed = 2131099656;
        public static final int notification_icon_background = 2131099657;
        public static final int notification_template_icon_bg = 2131099658;
        public static final int notification_template_icon_low_bg = 2131099659;
        public static final int notification_tile_bg = 2131099660;
        public static final int notify_panel_notification_icon_bg = 2131099661;
    }

    public static final class id {
        public static final int action0 = 2131165184;
        public static final int action_container = 2131165185;
        public static final int action_divider = 2131165186;
        public static final int action_image = 2131165187;
        public static final int action_text = 2131165188;
        public static final int actions = 2131165189;
        public static final int all = 2131165190;
        public static final int async = 2131165191;
        public static final int blocking = 2131165192;
        public static final int bottom = 2131165193;
        public static final int cancel_action = 2131165194;
        public static final int center = 2131165195;
        public static final int center_horizontal = 2131165196;
        public static final int center_vertical = 2131165197;
        public static final int chronometer = 2131165198;
        public static final int clip_horizontal = 2131165199;
        public static final int clip_vertical = 2131165200;
        public static final int end = 2131165201;
        public static final int end_padder = 2131165202;
        public static final int fill = 2131165203;
        public static final int fill_horizontal = 2131165204;
        public static final int fill_vertical = 2131165205;
        public static final int forever = 2131165206;
        public static final int icon = 2131165207;
        public static final int icon_group = 2131165208;
        public static final int info = 2131165209;
        public static final int italic = 2131165210;
        public static final int left = 2131165211;
        public static final int line1 = 2131165212;
        public static final int line3 = 2131165213;
        public static final int media_actions = 2131165214;
        public static final int none = 2131165215;
        public static final int normal = 2131165216;
        public static final int notification_background = 2131165217;
        public static final int notification_main_column = 2131165218;
        public static final int notification_main_column_container = 2131165219;
        public static final int paired_devices = 2131165220;
        public static final int right = 2131165221;
        public static final int right_icon = 2131165222;
        public static final int right_side = 2131165223;
        public static final int start = 2131165224;
        public static final int status_bar_latest_event_content = 2131165225;
        public static final int tag_transition_group = 2131165226;
        public static final int text = 2131165227;
        public static final int text2 = 2131165228;
        public static final int time = 2131165229;
        public static final int title = 2131165230;
        public static final int title_paired_devices = 2131165231;
        public static final int top = 2131165232;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230720;
        public static final int status_bar_notification_info_maxnum = 2131230721;
    }

    public static final class layout {
        public static final int device_list = 2131296256;
        public static final int device_name = 2131296257;
        public static final int notification_action = 2131296258;
        public static final int notification_action_tombstone = 2131296259;
        public static final int notification_media_action = 2131296260;
        public static final int notification_media_cancel_action = 2131296261;
        public static final int notification_template_big_media = 2131296262;
        public static final int notification_template_big_media_custom = 2131296263;
        public static final int notification_template_big_media_narrow = 2131296264;
        public static final int notification_template_big_media_narrow_custom = 2131296265;
        public static final int notification_template_custom_big = 2131296266;
        public static final int notification_template_icon_group = 2131296267;
        public static final int notification_template_lines_media = 2131296268;
        public static final int notification_template_media = 2131296269;
        public static final int notification_template_media_custom = 2131296270;
        public static final int notification_template_part_chronometer = 2131296271;
        public static final int notification_template_part_time = 2131296272;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131361792;
    }

    public static final class raw {
        public static final int extra_abs = 2131427328;
        public static final int pdzip = 2131427329;
        public static final int silence = 2131427330;
    }

    public static final class string {
        public static final int app_name = 2131492864;
        public static final int none_paired = 2131492865;
        public static final int pref_key_inchannels = 2131492866;
        public static final int pref_key_outchannels = 2131492867;
        public static final int pref_key_srate = 2131492868;
        public static final int pref_sum = 2131492869;
        public static final int pref_sum_inchannels = 2131492870;
        public static final int pref_sum_outchannels = 2131492871;
        public static final int pref_sum_srate = 2131492872;
        public static final int pref_title = 2131492873;
        public static final int pref_title_inchannels = 2131492874;
        public static final int pref_title_outchannels = 2131492875;
        public static final int pref_title_srate = 2131492876;
        public static final int select_device = 2131492877;
        public static final int status_bar_notification_info_overflow = 2131492878;
        public static final int title_no_paired_devices = 2131492879;
        public static final int title_no_usb_devices_available = 2131492880;
        public static final int title_no_usb_midi_input_available = 2131492881;
        public static final int title_no_usb_midi_output_available = 2131492882;
        public static final int title_paired_devices = 2131492883;
        public static final int title_select_bluetooth_device = 2131492884;
        public static final int title_select_usb_midi_device = 2131492885;
        public static final int title_select_usb_midi_input = 2131492886;
        public static final int title_select_usb_midi_output = 2131492887;
    }

    public static final class style {
        public static final int DisableSoundEffects = 2131558400;
        public static final int GdxTheme = 2131558401;
        public static final int TextAppearance_Compat_Notification = 2131558402;
        public static final int TextAppearance_Compat_Notification_Info = 2131558403;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558404;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558405;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558406;
        public static final int TextAppearance_Compat_Notification_Media = 2131558407;
        public static final int TextAppearance_Compat_Notification_Time = 2131558408;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558409;
        public static final int TextAppearance_Compat_Notification_Title = 2131558410;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558411;
        public static final int Widget_Compat_NotificationActionContainer = 2131558412;
        public static final int Widget_Compat_NotificationActionText = 2131558413;
        public static final int Widget_Support_CoordinatorLayout = 2131558414;
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = {2130837514, 2130837521};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130837515, 2130837516, 2130837517, 2130837518, 2130837519, 2130837520};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {2130837506, 2130837507, 2130837508, 2130837509, 2130837510, 2130837511};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130837505, 2130837512, 2130837513};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }

    public static final class xml {
        public static final int preferences = 2131689472;
    }
}
