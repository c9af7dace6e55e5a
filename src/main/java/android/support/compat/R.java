package android.support.compat;

/**
 * Every value here is a compile-time int constant, so code using it inlines the number; changing
 * one means recompiling everything that reads it.
 */
public final class R {

    public static final class color {
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624173;
        public static final int ripple_material_light = 2131624242;
        public static final int secondary_text_default_material_light = 2131624244;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131361899;
        public static final int compat_button_inset_vertical_material = 2131361900;
        public static final int compat_button_padding_horizontal_material = 2131361901;
        public static final int compat_button_padding_vertical_material = 2131361902;
        public static final int compat_control_corner_material = 2131361903;
        public static final int notification_action_icon_size = 2131361965;
        public static final int notification_action_text_size = 2131361966;
        public static final int notification_big_circle_margin = 2131361967;
        public static final int notification_content_margin_start = 2131361820;
        public static final int notification_large_icon_height = 2131361968;
        public static final int notification_large_icon_width = 2131361969;
        public static final int notification_main_column_padding_top = 2131361821;
        public static final int notification_media_narrow_margin = 2131361822;
        public static final int notification_right_icon_size = 2131361970;
        public static final int notification_right_side_padding_top = 2131361818;
        public static final int notification_small_icon_background_padding = 2131361971;
        public static final int notification_small_icon_size_as_large = 2131361972;
        public static final int notification_subtext_size = 2131361973;
        public static final int notification_top_pad = 2131361974;
        public static final int notification_top_pad_large_text = 2131361975;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837660;
        public static final int notification_bg = 2130837661;
        public static final int notification_bg_low = 2130837662;
        public static final int notification_bg_low_normal = 2130837663;
        public static final int notification_bg_low_pressed = 2130837664;
        public static final int notification_bg_normal = 2130837665;
        public static final int notification_bg_normal_pressed = 2130837666;
        public static final int notification_icon_background = 2130837667;
        public static final int notification_tile_bg = 2130837668;
        public static final int notify_panel_notification_icon_bg = 2130837669;
        public static final int notification_template_icon_bg = 2130837687;
        public static final int notification_template_icon_low_bg = 2130837688;
    }

    public static final class id {
        public static final int action_container = 2131689721;
        public static final int action_divider = 2131689728;
        public static final int action_image = 2131689722;
        public static final int action_text = 2131689723;
        public static final int actions = 2131689737;
        public static final int async = 2131689603;
        public static final int blocking = 2131689604;
        public static final int chronometer = 2131689733;
        public static final int forever = 2131689605;
        public static final int icon = 2131689641;
        public static final int icon_group = 2131689738;
        public static final int info = 2131689734;
        public static final int italic = 2131689606;
        public static final int line1 = 2131689499;
        public static final int line3 = 2131689500;
        public static final int normal = 2131689575;
        public static final int notification_background = 2131689736;
        public static final int notification_main_column = 2131689730;
        public static final int notification_main_column_container = 2131689729;
        public static final int right_icon = 2131689735;
        public static final int right_side = 2131689731;
        public static final int tag_transition_group = 2131689516;
        public static final int text = 2131689517;
        public static final int text2 = 2131689518;
        public static final int time = 2131689732;
        public static final int title = 2131689522;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131558411;
    }

    public static final class layout {
        public static final int notification_action = 2130903092;
        public static final int notification_action_tombstone = 2130903093;
        public static final int notification_template_custom_big = 2130903100;
        public static final int notification_template_icon_group = 2130903101;
        public static final int notification_template_part_chronometer = 2130903105;
        public static final int notification_template_part_time = 2130903106;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131230761;
    }

    public static final class styleable {
        /**
         * Array of attribute ids; each FontFamily_* index below is a position in this array, so
         * FontFamily_fontProviderCerts = 3 reads FontFamily[3].
         */
        public static final int[] FontFamily = new int[]{2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320};
        /**
         * The index constants must follow the array's order. Reordering the array without updating
         * them reads the wrong attribute.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Index order differs from name order: android_fontWeight is 1 and android_fontStyle is 2,
         * while fontStyle is 3 and font is 4.
         */
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130772321, 2130772322, 2130772323};
        /**
         * Each index here is a position in FontFamilyFont, the same way the FontFamily indices
         * point into FontFamily.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
