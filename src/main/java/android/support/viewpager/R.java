package android.support.viewpager;

public final class R {

    public static final class attr {
        public static final int font = 2130903323;
        public static final int fontProviderAuthority = 2130903325;
        public static final int fontProviderCerts = 2130903326;
        public static final int fontProviderFetchStrategy = 2130903327;
        public static final int fontProviderFetchTimeout = 2130903328;
        public static final int fontProviderPackage = 2130903329;
        public static final int fontProviderQuery = 2130903330;
        public static final int fontStyle = 2130903331;
        public static final int fontVariationSettings = 2130903332;
        public static final int fontWeight = 2130903333;
        public static final int ttcIndex = 2130903670;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034315;
        public static final int notification_icon_bg_color = 2131034316;
        public static final int ripple_material_light = 2131034364;
        public static final int secondary_text_default_material_light = 2131034369;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099744;
        public static final int compat_button_inset_vertical_material = 2131099745;
        public static final int compat_button_padding_horizontal_material = 2131099746;
        public static final int compat_button_padding_vertical_material = 2131099747;
        public static final int compat_control_corner_material = 2131099748;
        public static final int notification_action_icon_size = 2131099923;
        public static final int notification_action_text_size = 2131099924;
        public static final int notification_big_circle_margin = 2131099925;
        public static final int notification_content_margin_start = 2131099926;
        public static final int notification_large_icon_height = 2131099927;
        public static final int notification_large_icon_width = 2131099928;
        public static final int notification_main_column_padding_top = 2131099929;
        public static final int notification_media_narrow_margin = 2131099930;
        public static final int notification_right_icon_size = 2131099931;
        public static final int notification_right_side_padding_top = 2131099932;
        public static final int notification_small_icon_background_padding = 2131099933;
        public static final int notification_small_icon_size_as_large = 2131099934;
        public static final int notification_subtext_size = 2131099935;
        public static final int notification_top_pad = 2131099936;
        public static final int notification_top_pad_large_text = 2131099937;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165381;
        public static final int notification_bg = 2131165383;
        public static final int notification_bg_low = 2131165384;
        public static final int notification_bg_low_normal = 2131165385;
        public static final int notification_bg_low_pressed = 2131165386;
        public static final int notification_bg_normal = 2131165387;
        public static final int notification_bg_normal_pressed = 2131165388;
        public static final int notification_icon_background = 2131165389;
        public static final int notification_template_icon_bg = 2131165390;
        public static final int notification_template_icon_low_bg = 2131165391;
        public static final int notification_tile_bg = 2131165392;
        public static final int notify_panel_notification_icon_bg = 2131165393;
    }

    public static final class id {
        public static final int action_container = 2131230741;
        public static final int action_divider = 2131230743;
        public static final int action_image = 2131230744;
        public static final int action_text = 2131230751;
        public static final int actions = 2131230752;
        public static final int async = 2131230777;
        public static final int blocking = 2131230785;
        public static final int chronometer = 2131230878;
        public static final int forever = 2131231016;
        public static final int icon = 2131231035;
        public static final int icon_group = 2131231036;
        public static final int info = 2131231056;
        public static final int italic = 2131231075;
        public static final int line1 = 2131231129;
        public static final int line3 = 2131231130;
        public static final int normal = 2131231181;
        public static final int notification_background = 2131231182;
        public static final int notification_main_column = 2131231183;
        public static final int notification_main_column_container = 2131231184;
        public static final int right_icon = 2131231257;
        public static final int right_side = 2131231258;
        public static final int tag_transition_group = 2131231343;
        public static final int text = 2131231344;
        public static final int text2 = 2131231346;
        public static final int time = 2131231371;
        public static final int title = 2131231373;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296276;
    }

    public static final class layout {
        public static final int notification_action = 2131427452;
        public static final int notification_action_tombstone = 2131427453;
        public static final int notification_template_custom_big = 2131427460;
        public static final int notification_template_icon_group = 2131427461;
        public static final int notification_template_part_chronometer = 2131427465;
        public static final int notification_template_part_time = 2131427466;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624367;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689776;
        public static final int TextAppearance_Compat_Notification_Info = 2131689777;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689779;
        public static final int TextAppearance_Compat_Notification_Time = 2131689782;
        public static final int TextAppearance_Compat_Notification_Title = 2131689784;
        public static final int Widget_Compat_NotificationActionContainer = 2131689959;
        public static final int Widget_Compat_NotificationActionText = 2131689960;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903323, 2130903331, 2130903332, 2130903333, 2130903670};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
