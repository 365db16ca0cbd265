package com.jalnorix.bbs;

/**
 * Maps each layout resource name to the integer ID passed to setContentView or
 * LayoutInflater.inflate. As with the dimension IDs, these are compile-time constants that get
 * copied into the classes that read them. Changing a number here only takes effect in classes that
 * are rebuilt.
 */
public final class R$layout {
    /**
     * 2130903041 is 0x7f030001: package 0x7f, type 0x03, entry 1. The lowest entry in this class
     * is 1, not 0. Every field here has type 0x03, so a layout ID can never equal one of the
     * dimension IDs, whose type byte is 0x0c.
     */
    public static final int activity_album_list = 2130903041;
    public static final int activity_article = 2130903042;
    /**
     * The entry indices skip values: 2 is followed by 4. The number of fields therefore says
     * nothing about the highest ID, and no ID may be assumed to exist between two listed ones.
     */
    public static final int activity_forum_info = 2130903044;
    /**
     * A name with a trailing digit, such as activity_forum_info2, is a separate layout with its
     * own ID. It is not a variant that is selected by configuration.
     */
    public static final int activity_forum_info2 = 2130903045;
    public static final int activity_forum_search = 2130903046;
    public static final int activity_gallery = 2130903048;
    public static final int activity_home_view_loadview = 2130903049;
    public static final int activity_image = 2130903050;
    public static final int activity_input = 2130903052;
    public static final int activity_libao_view = 2130903053;
    public static final int activity_libaoinfo_view = 2130903054;
    public static final int activity_luck = 2130903056;
    public static final int activity_message = 2130903057;
    public static final int activity_publish = 2130903058;
    public static final int activity_replay = 2130903059;
    public static final int adapter_album = 2130903060;
    public static final int adapter_comment_foot = 2130903061;
    public static final int adapter_comment_item = 2130903062;
    public static final int adapter_gallery = 2130903063;
    public static final int adapter_item_null = 2130903064;
    public static final int center_checkin_dialog = 2130903079;
    public static final int center_head_bar = 2130903081;
    public static final int center_home = 2130903082;
    public static final int center_login = 2130903083;
    public static final int center_register = 2130903084;
    public static final int center_register_success = 2130903085;
    public static final int center_setting = 2130903086;
    public static final int center_webcenter = 2130903089;
    public static final int comment_item = 2130903094;
    public static final int dialog_taohaocodes = 2130903096;
    public static final int empty_data_layout = 2130903097;
    public static final int forum_head = 2130903103;
    public static final int forum_header = 2130903104;
    public static final int forum_header_child = 2130903105;
    public static final int forum_info = 2130903106;
    public static final int forum_info_head = 2130903107;
    public static final int forum_list_head = 2130903108;
    public static final int forum_login = 2130903109;
    public static final int forum_login2 = 2130903110;
    public static final int forum_main = 2130903111;
    public static final int forum_register = 2130903112;
    public static final int forum_userinfo = 2130903113;
    public static final int forum_userinfo_articles = 2130903114;
    public static final int forum_userinfo_comment_articles = 2130903115;
    public static final int forum_userinfo_edit = 2130903116;
    public static final int forum_userinfo_edit_mima = 2130903117;
    public static final int forum_userinfo_edit_mobile = 2130903118;
    public static final int forum_userinfo_ruzhu = 2130903119;
    public static final int foruminfo_item1 = 2130903120;
    public static final int foruminfo_item2 = 2130903121;
    public static final int foruminfo_item3 = 2130903122;
    public static final int forumlist_head = 2130903123;
    public static final int fragment_forum = 2130903125;
    public static final int fragment_forum_info = 2130903126;
    public static final int fragment_forum_userinfo = 2130903127;
    public static final int fragment_menu = 2130903128;
    public static final int frame_home_view_bannerview = 2130903129;
    public static final int frame_libao_codes_item = 2130903130;
    public static final int frame_libao_cunhao = 2130903131;
    public static final int frame_libao_cunhao_list_item = 2130903132;
    public static final int frame_libao_linghao = 2130903133;
    public static final int frame_libao_linghao_frame = 2130903134;
    public static final int frame_libao_list_item = 2130903135;
    public static final int frame_libao_taohao = 2130903136;
    public static final int frame_libao_taohao_codes_item = 2130903137;
    public static final int frame_libaoview = 2130903138;
    public static final int indicator_layout = 2130903150;
    public static final int input_details_gridview = 2130903151;
    public static final int input_expression = 2130903152;
    public static final int input_photos = 2130903153;
    /**
     * The short name item still has a unique ID within type 0x03. Callers find it only by this
     * exact spelling, so a rename must be made at every reference.
     */
    public static final int item = 2130903154;
    public static final int item_face = 2130903155;
    public static final int item_forum_header = 2130903156;
    public static final int item_forum_plate = 2130903157;
    public static final int item_forum_plate_seed = 2130903158;
    public static final int item_forum_plate_title = 2130903159;
    public static final int item_forum_publish_spinner = 2130903160;
    public static final int item_publish_image = 2130903162;
    public static final int item_search_layout = 2130903163;
    public static final int item_upload_img = 2130903164;
    public static final int layout_text = 2130903165;
    public static final int loading_dialog = 2130903169;
    public static final int loading_layout = 2130903170;
    public static final int loadingdialog = 2130903171;
    public static final int menu_content = 2130903174;
    public static final int message_personal_item = 2130903175;
    public static final int message_system_item = 2130903176;
    public static final int msg_conversation_detail_item = 2130903177;
    public static final int msg_private_detail_view = 2130903178;
    public static final int msg_private_view = 2130903179;
    public static final int msg_system_view = 2130903180;
    public static final int my_alertdialog = 2130903181;
    public static final int my_expression_layout = 2130903182;
    public static final int my_option_tab = 2130903183;
    public static final int my_tabpage = 2130903184;
    public static final int mylistview_foot = 2130903187;
    public static final int mylistview_head = 2130903188;
    public static final int myprogressbar = 2130903189;
    public static final int pop_comment_view = 2130903204;
    public static final int pop_type_view = 2130903206;
    public static final int pull_to_refresh_header_horizontal = 2130903208;
    public static final int pull_to_refresh_header_vertical = 2130903209;
    public static final int refresh_footer = 2130903210;
    public static final int refresh_header = 2130903211;
    public static final int render_type_default = 2130903212;
    public static final int render_type_text = 2130903213;
    public static final int search_post_listview = 2130903218;
    public static final int search_section_gridview = 2130903219;
    public static final int search_select_pop = 2130903220;
    public static final int search_select_type = 2130903221;
    public static final int slider_layout = 2130903226;
    public static final int slidingmenumain = 2130903227;
    public static final int umeng_common_download_notification = 2130903236;
    public static final int umeng_fb_activity_contact = 2130903237;
    public static final int umeng_fb_activity_conversation = 2130903238;
    public static final int umeng_fb_list_header = 2130903244;
    public static final int umeng_fb_list_item = 2130903245;
    public static final int umeng_socialize_at_item = 2130903248;
    public static final int umeng_socialize_at_overlay = 2130903249;
    public static final int umeng_socialize_at_view = 2130903250;
    public static final int umeng_socialize_base_alert_dialog = 2130903251;
    public static final int umeng_socialize_base_alert_dialog_button = 2130903252;
    public static final int umeng_socialize_composer_header = 2130903253;
    public static final int umeng_socialize_failed_load_page = 2130903254;
    public static final int umeng_socialize_full_curtain = 2130903255;
    public static final int umeng_socialize_oauth_dialog = 2130903256;
    public static final int umeng_socialize_post_share = 2130903257;
    public static final int umeng_socialize_shareboard_item = 2130903258;
    public static final int umeng_socialize_titile_bar = 2130903259;
    public static final int umeng_socialize_ucenter = 2130903260;
    public static final int umeng_socialize_ucenter_platform_item = 2130903261;
    public static final int umeng_update_dialog = 2130903262;
    public static final int view_myratingbar = 2130903263;
    public static final int view_myratingbar_large = 2130903264;
    public static final int view_photo_select_item = 2130903265;
    public static final int viewflow_bannerview = 2130903266;
    /**
     * 2130903267 is 0x7f0300e3, entry 227, the highest layout ID in this class. All IDs fall in
     * 0x7f030001 through 0x7f0300e3, so each fits in the 16-bit entry field with room to spare.
     */
    public static final int viewflow_imageitem = 2130903267;
}
