package com.jalnorix.bbs;

/**
 * Maps each dimension resource name to an integer ID. These ints are lookup keys, not sizes. The
 * real value comes from Resources.getDimension or getDimensionPixelSize called with the ID, and it
 * may differ per screen configuration while the ID stays the same. Because every field is a static
 * final int literal, Java copies the number into each class that reads it. If a value here
 * changes, every such class must be rebuilt, or it keeps the old number.
 */
public final class R$dimen {
    /**
     * Each ID has the form 0xPPTTEEEE: a package byte (0x7f), a type byte, then a 16-bit entry
     * index. Here 2131493006 is 0x7f0c008e, which is type 0x0c, entry 0x8e (142). Every field in
     * this class has type 0x0c.
     */
    public static final int alphabet_size = 2131493006;
    /**
     * Fields are sorted by name, not by ID. Neighbouring fields need not hold neighbouring IDs:
     * this one is entry 91 and the next is entry 89. No ID may be computed from another by adding
     * or subtracting.
     */
    public static final int bei_btn_height = 2131492955;
    public static final int check_box_height = 2131492953;
    public static final int check_box_width = 2131492952;
    public static final int default_circle_indicator_radius = 2131493009;
    public static final int default_circle_indicator_stroke_width = 2131493010;
    public static final int default_line_indicator_gap_width = 2131493012;
    public static final int default_line_indicator_line_width = 2131493011;
    public static final int default_line_indicator_stroke_width = 2131493013;
    public static final int default_title_indicator_clip_padding = 2131493014;
    public static final int default_title_indicator_footer_indicator_height = 2131493016;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131493017;
    public static final int default_title_indicator_footer_line_height = 2131493015;
    public static final int default_title_indicator_footer_padding = 2131493018;
    public static final int default_title_indicator_text_size = 2131493019;
    public static final int default_title_indicator_title_padding = 2131493020;
    public static final int default_title_indicator_top_padding = 2131493021;
    public static final int dialog_width = 2131492954;
    public static final int empty_data_ico_height = 2131493000;
    public static final int empty_data_ico_width = 2131492999;
    public static final int forumlist_btn_height = 2131492998;
    public static final int forumlist_btn_width = 2131492997;
    public static final int frame_height = 2131492956;
    public static final int gametool_gridview_columnHeight = 2131492919;
    public static final int gametool_gridview_columnWidth = 2131492918;
    public static final int gametool_gridview_height = 2131492917;
    public static final int gametool_gridview_horizontalSpacing = 2131492920;
    public static final int gametool_gridview_verticalSpacing = 2131492921;
    public static final int gametool_gridview_width = 2131492916;
    public static final int gametoolview_maxHeight = 2131492915;
    public static final int gametoolview_maxWidth = 2131492914;
    public static final int gametoolview_middleHeight = 2131492913;
    public static final int gametoolview_middleWidth = 2131492912;
    public static final int gametoolview_minHeight = 2131492911;
    public static final int gametoolview_minWidth = 2131492910;
    public static final int gonglue_headimage_height = 2131492974;
    public static final int header_bar_back_height = 2131492879;
    public static final int header_bar_back_width = 2131492878;
    /**
     * This is 2131492864, or 0x7f0c0000, which is entry 0 and the lowest ID in this class. The
     * entries run from 0 through 157 (0x9d), and each index is used exactly once across the 158
     * fields. So no two names here share an ID, and a new dimension would take a new index rather
     * than reuse one.
     */
    public static final int header_bar_height = 2131492864;
    public static final int header_bar_ico_height = 2131492877;
    public static final int header_bar_ico_width = 2131492876;
    public static final int header_bar_login_height = 2131492875;
    public static final int header_bar_login_width = 2131492874;
    public static final int header_bar_msg_bg_height = 2131492881;
    public static final int header_bar_msg_bg_width = 2131492880;
    public static final int header_footer_left_right_padding = 2131493004;
    public static final int header_footer_top_bottom_padding = 2131493005;
    /**
     * A dimension ID can be passed anywhere an int is expected, so the compiler cannot catch a
     * layout or other resource ID being used in place of one of these. The type byte 0x0c is the
     * only thing in the value that marks it as a dimension.
     */
    public static final int home_banner_circle_radius = 2131492930;
    public static final int home_banner_height = 2131492923;
    public static final int home_banner_paddingBottom = 2131492927;
    public static final int home_banner_paddingLeft = 2131492925;
    public static final int home_banner_paddingRight = 2131492926;
    public static final int home_banner_paddingTop = 2131492924;
    public static final int home_banner_title_height = 2131492928;
    public static final int home_banner_title_size = 2131492929;
    public static final int home_banner_width = 2131492922;
    public static final int home_footview_height = 2131492935;
    public static final int home_footview_width = 2131492934;
    public static final int home_gridview_columnHeight = 2131492939;
    public static final int home_gridview_columnWidth = 2131492938;
    public static final int home_gridview_horizontalSpacing = 2131492940;
    public static final int home_gridview_verticalSpacing = 2131492941;
    public static final int home_headview_height = 2131492932;
    public static final int home_headview_title_size = 2131492933;
    public static final int home_headview_width = 2131492931;
    public static final int home_tabview_height = 2131492936;
    public static final int home_tabview_title_size = 2131492937;
    public static final int home_zoneview_columnHeight = 2131492943;
    public static final int home_zoneview_columnWidth = 2131492942;
    public static final int home_zoneview_horizontalSpacing = 2131492944;
    public static final int home_zoneview_imageHeight = 2131492947;
    public static final int home_zoneview_imageWidth = 2131492946;
    public static final int home_zoneview_verticalSpacing = 2131492945;
    public static final int indicator_corner_radius = 2131493002;
    public static final int indicator_internal_padding = 2131493003;
    public static final int indicator_right_padding = 2131493001;
    public static final int item_forum_seed_ico_width = 2131492884;
    public static final int item_publish_img_height = 2131492900;
    public static final int item_publish_img_width = 2131492899;
    public static final int large_icon = 2131492890;
    public static final int large_padding = 2131492887;
    public static final int list_padding = 2131492904;
    public static final int main_ad_height = 2131492883;
    public static final int main_banner_height = 2131492882;
    public static final int main_btn_height = 2131492950;
    public static final int main_btn_width = 2131492949;
    public static final int main_text_size_large = 2131492869;
    public static final int main_text_size_normal = 2131492868;
    public static final int main_text_size_small = 2131492867;
    public static final int main_text_size_tiny = 2131492866;
    public static final int main_text_size_xlarge = 2131492870;
    public static final int main_text_size_xtiny = 2131492865;
    public static final int main_text_size_xxlarge = 2131492871;
    public static final int main_text_size_xxxlarge = 2131492872;
    public static final int main_text_size_xxxxlarge = 2131492873;
    public static final int mian_logo_width = 2131492948;
    public static final int normal_btn_height = 2131492892;
    public static final int normal_layout_height = 2131492893;
    public static final int normal_padding = 2131492886;
    public static final int normal_width = 2131492957;
    public static final int photo_thumbnail_small = 2131492895;
    public static final int search_bar_height = 2131492973;
    public static final int search_type_item_size = 2131492996;
    public static final int shadow_width = 2131492905;
    public static final int slidingmenu_offset = 2131492903;
    public static final int sm_item_flag_marginRight = 2131492993;
    public static final int sm_item_flag_width = 2131492992;
    public static final int sm_item_height = 2131492988;
    public static final int sm_item_icon_size = 2131492989;
    public static final int sm_item_margin_left = 2131492985;
    public static final int sm_item_margin_right = 2131492986;
    public static final int sm_item_title = 2131492990;
    public static final int sm_item_title_marginLeft = 2131492991;
    public static final int sm_item_user_info = 2131492984;
    public static final int sm_item_user_space = 2131492983;
    public static final int sm_left_head_title = 2131492975;
    public static final int sm_right_avatar_size = 2131492976;
    public static final int sm_right_checkin_size = 2131492977;
    public static final int sm_right_libao_icon_size = 2131492981;
    public static final int sm_right_libao_title_size = 2131492982;
    public static final int sm_right_userinfo_icon_size = 2131492980;
    public static final int sm_right_userinfo_nickname = 2131492978;
    public static final int sm_right_userinfo_other = 2131492979;
    public static final int sm_tag_height = 2131492987;
    public static final int sm_user_icon_size = 2131492994;
    public static final int sm_user_icon_title = 2131492995;
    public static final int small_icon = 2131492889;
    public static final int small_img_width = 2131492951;
    public static final int submit_height = 2131492902;
    public static final int submit_width = 2131492901;
    public static final int text_auto_width = 2131492896;
    public static final int tiny_btn_height = 2131492891;
    public static final int tiny_icon = 2131492888;
    public static final int tiny_line = 2131492894;
    public static final int tiny_padding = 2131492885;
    public static final int umeng_socialize_pad_window_height = 2131493007;
    public static final int umeng_socialize_pad_window_width = 2131493008;
    public static final int uploading_image_height = 2131492898;
    public static final int uploading_image_width = 2131492897;
    public static final int usercenter_btn_height = 2131492907;
    public static final int usercenter_btn_width = 2131492906;
    public static final int usercenter_loginbtn_height = 2131492909;
    public static final int usercenter_loginbtn_width = 2131492908;
    public static final int userinfo_arrows_height = 2131492963;
    public static final int userinfo_arrows_width = 2131492962;
    public static final int userinfo_avatar_height = 2131492959;
    public static final int userinfo_avatar_width = 2131492958;
    public static final int userinfo_btn_edit_height = 2131492965;
    public static final int userinfo_btn_edit_width = 2131492964;
    public static final int userinfo_btn_sign_height = 2131492967;
    public static final int userinfo_btn_sign_width = 2131492966;
    public static final int userinfo_edit_avatar_edit_height = 2131492972;
    public static final int userinfo_edit_avatar_edit_width = 2131492971;
    public static final int userinfo_edit_avatar_height = 2131492970;
    public static final int userinfo_edit_avatar_width = 2131492969;
    public static final int userinfo_ico_height = 2131492961;
    public static final int userinfo_ico_width = 2131492960;
    public static final int userinfo_ll_num_height = 2131492968;
}
