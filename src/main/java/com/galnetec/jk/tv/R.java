package com.galnetec.jk.tv;

public final class R {
    public static final class attr {
        public static final int animationType=0x7f010025;
        public static final int cursorHeight=0x7f01002a;
        public static final int cursorMarginBottom=0x7f01002e;
        public static final int cursorMarginLeft=0x7f01002b;
        public static final int cursorMarginRight=0x7f01002d;
        public static final int cursorMarginTop=0x7f01002c;
        public static final int cursorRes=0x7f01001a;
        public static final int cursorWidth=0x7f010029;
        public static final int delay=0x7f010028;
        public static final int dividerHeight=0x7f010021;
        public static final int durationLarge=0x7f010026;
        public static final int durationScroll=0x7f010022;
        public static final int durationSmall=0x7f010027;
        public static final int isBorder=0x7f010032;
        public static final int isReflect=0x7f01002f;
        public static final int isShadow=0x7f010031;
        public static final int isShape=0x7f010030;
        public static final int layoutManager=0x7f010015;
        public static final int layout_heightPercent=0x7f01000d;
        public static final int layout_marginBottomPercent=0x7f010012;
        public static final int layout_marginEndPercent=0x7f010014;
        public static final int layout_marginLeftPercent=0x7f01000f;
        public static final int layout_marginPercent=0x7f01000e;
        public static final int layout_marginRightPercent=0x7f010011;
        public static final int layout_marginStartPercent=0x7f010013;
        public static final int layout_marginTopPercent=0x7f010010;
        public static final int layout_widthPercent=0x7f01000c;
        public static final int lv_background_color=0x7f010005;
        public static final int lv_fill_triangle=0x7f010009;
        public static final int lv_gravity=0x7f010008;
        public static final int lv_min_size=0x7f010006;
        public static final int lv_padding=0x7f010007;
        public static final int lv_text=0x7f010000;
        public static final int lv_text_all_caps=0x7f010004;
        public static final int lv_text_bold=0x7f010003;
        public static final int lv_text_color=0x7f010001;
        public static final int lv_text_size=0x7f010002;
        public static final int radius=0x7f010034;
        public static final int reflect_height=0x7f010033;
        public static final int reverseLayout=0x7f010017;
        public static final int scalable=0x7f010023;
        public static final int scale=0x7f010024;
        public static final int shadowImageRes=0x7f01000b;
        public static final int shadowpadding=0x7f010035;
        public static final int spanCount=0x7f010016;
        public static final int stackFromEnd=0x7f010018;
        public static final int textColorDefault=0x7f01001b;
        public static final int textColorSelected=0x7f01001c;
        /**
         * The text size of tab
         */
        public static final int textSize=0x7f010020;
        public static final int titleHeight=0x7f01001e;
        public static final int titleSpace=0x7f01001f;
        /**
         * The width of every tab
         */
        public static final int titleWidth=0x7f01001d;
        public static final int ttf_name=0x7f010019;
        public static final int upImageRes=0x7f01000a;
    }
    public static final class color {
        public static final int color_finance_fillinfo_blue=0x7f080000;
        public static final int color_finance_fillinfo_darkblack6=0x7f080001;
        public static final int color_finance_fillinfo_orange=0x7f080002;
        public static final int color_finance_fillinfo_red=0x7f080003;
        public static final int color_investlist_divider=0x7f080004;
        public static final int homebg=0x7f080005;
        public static final int hometitletxt=0x7f080006;
        public static final int investcenter_item_f=0x7f080007;
        public static final int investcenter_item_h=0x7f080008;
        public static final int investcenter_item_z=0x7f080009;
        public static final int listtitle=0x7f08000a;
        public static final int loginqrbg=0x7f08000b;
        public static final int neterrorbg=0x7f08000c;
        public static final int norec=0x7f08000d;
        public static final int radiobtnbg=0x7f08000e;
        public static final int radiobtntxt1=0x7f08000f;
        public static final int radiobtntxt2=0x7f080010;
        public static final int txt_black=0x7f080011;
        public static final int txt_buy1=0x7f080012;
        public static final int txt_buy2=0x7f080013;
        public static final int txt_gray=0x7f080014;
        public static final int txt_white=0x7f080015;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060025;
        public static final int allsumsize=0x7f060001;
        public static final int allsumsize2=0x7f060002;
        public static final int authmarginbom=0x7f060003;
        public static final int buyinfo_title1=0x7f060004;
        public static final int buyinfo_title2=0x7f060005;
        public static final int buypadding=0x7f060006;
        public static final int dialog_btn_padTB=0x7f060026;
        public static final int dialog_btn_text=0x7f060027;
        public static final int dialog_common_width=0x7f060028;
        public static final int dialog_content_text=0x7f060029;
        public static final int dialog_title_text=0x7f06002a;
        public static final int fading_edge=0x7f060007;
        public static final int home_amt=0x7f060008;
        public static final int homebuyconfirm=0x7f060009;
        public static final int homemargintop=0x7f06000a;
        public static final int homepagefirst_sy=0x7f06000b;
        public static final int homepagefirst_sy2=0x7f06000c;
        public static final int homerate=0x7f06000d;
        public static final int homerate2=0x7f06000e;
        public static final int homerate3=0x7f06000f;
        public static final int homerate4=0x7f060010;
        public static final int homeshadowpadding=0x7f060011;
        public static final int investinfo_infotxt=0x7f060012;
        public static final int investinfo_rate1=0x7f060013;
        public static final int investinfo_rate2=0x7f060014;
        public static final int investinfo_title=0x7f060015;
        public static final int investinfo_title_new=0x7f060016;
        public static final int investinfo_unit=0x7f060017;
        public static final int investinfo_yeartxt=0x7f060018;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f06002b;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f06002c;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f06002d;
        public static final int listheight=0x7f060019;
        public static final int logintxtmargintop=0x7f06001a;
        public static final int main_little_margin=0x7f06002e;
        public static final int main_small_margin=0x7f06002f;
        public static final int main_tiny_margin=0x7f060030;
        public static final int radiobutton_fontsize=0x7f060031;
        public static final int recyclemargintop=0x7f06001b;
        public static final int txtsize12=0x7f060032;
        public static final int txtsize16=0x7f060033;
        public static final int txtsize18=0x7f060034;
        public static final int txtsize20=0x7f060035;
        public static final int txtsize22=0x7f060036;
        public static final int txtsize25=0x7f060037;
        public static final int txtsize28=0x7f060038;
        public static final int txtsize30=0x7f060039;
        public static final int usercenter_info=0x7f06001c;
        public static final int usercenter_info2=0x7f06001d;
        public static final int usercenter_name=0x7f06001e;
        public static final int usercenter_time=0x7f06001f;
        public static final int usercenter_title=0x7f060020;
        public static final int usercenter_title2=0x7f060021;
        public static final int usermarginbom=0x7f060022;
        public static final int zuanmarginbom=0x7f060023;
        public static final int zuanmargintop=0x7f060024;
    }
    public static final class drawable {
        public static final int aboutus=0x7f020000;
        public static final int arrow_down=0x7f020001;
        public static final int arrow_left=0x7f020002;
        public static final int arrow_right=0x7f020003;
        public static final int arrow_up=0x7f020004;
        public static final int btn_wxloginbg=0x7f020005;
        public static final int buyinfobg=0x7f020006;
        public static final int confirmlogin=0x7f020007;
        public static final int dialog_bg=0x7f020008;
        public static final int dialogbg=0x7f020009;
        public static final int diamond=0x7f02000a;
        public static final int dot_focus=0x7f02000b;
        public static final int dot_normal=0x7f02000c;
        public static final int firstbg=0x7f02000d;
        public static final int firstlogoc=0x7f02000e;
        public static final int firstlogot=0x7f02000f;
        public static final int firstlogow=0x7f020010;
        public static final int focus1=0x7f020011;
        public static final int focusshadowborder=0x7f020012;
        public static final int headlogin=0x7f020013;
        public static final int headloginbg=0x7f020014;
        public static final int headpic=0x7f020015;
        public static final int home_ball=0x7f020016;
        public static final int home_icon_39=0x7f020017;
        public static final int home_left1=0x7f020018;
        public static final int home_left1_16=0x7f020019;
        public static final int home_left2=0x7f02001a;
        public static final int home_mid=0x7f02001b;
        public static final int home_right1=0x7f02001c;
        public static final int home_right2=0x7f02001d;
        public static final int homebg=0x7f02001e;
        public static final int ic_launcher=0x7f02001f;
        public static final int invest_info_btn=0x7f020020;
        public static final int investcenter_btn=0x7f020021;
        public static final int investcenter_btn2=0x7f020022;
        public static final int investcenter_btn3=0x7f020023;
        public static final int investcenter_btnbuy_focus=0x7f020024;
        public static final int investcenter_itembg=0x7f020025;
        public static final int investcenter_itembg0=0x7f020026;
        public static final int investcenter_shadow=0x7f020027;
        public static final int investinfo_cbk_bg=0x7f020028;
        public static final int investinfo_cbk_txt_bg=0x7f020029;
        public static final int item_shadow=0x7f02002a;
        public static final int layerlist=0x7f02002b;
        public static final int layerlistfocus=0x7f02002c;
        public static final int listitem_bg=0x7f02002d;
        public static final int listitem_fno=0x7f02002e;
        public static final int listitem_foc=0x7f02002f;
        public static final int listitem_foc_long=0x7f020030;
        public static final int listitem_head=0x7f020031;
        public static final int login_item_background=0x7f020032;
        public static final int login_wxconfirm=0x7f020033;
        public static final int login_wxuxconfirm=0x7f020034;
        public static final int loginbg=0x7f020035;
        public static final int logined_q=0x7f020036;
        public static final int logined_r=0x7f020037;
        public static final int logined_t=0x7f020038;
        public static final int mainview_type=0x7f020039;
        public static final int mc_details_1=0x7f02003a;
        public static final int mc_details_2=0x7f02003b;
        public static final int mc_details_3=0x7f02003c;
        public static final int mc_details_4=0x7f02003d;
        public static final int mc_details_5=0x7f02003e;
        public static final int myact_b1=0x7f02003f;
        public static final int myact_b1_no=0x7f020040;
        public static final int myact_b2=0x7f020041;
        public static final int myact_b2_no=0x7f020042;
        public static final int myact_b3=0x7f020043;
        public static final int myact_b3_no=0x7f020044;
        public static final int myact_my1=0x7f020045;
        public static final int myact_my2=0x7f020046;
        public static final int myact_my3=0x7f020047;
        public static final int myact_my4=0x7f020048;
        public static final int myacunt1=0x7f020049;
        public static final int myacunt2=0x7f02004a;
        public static final int myacunt3=0x7f02004b;
        public static final int myacunt4=0x7f02004c;
        public static final int myacunt5=0x7f02004d;
        public static final int neterror=0x7f02004e;
        public static final int prizelistimg1=0x7f02004f;
        public static final int prizelistimg2=0x7f020050;
        public static final int prizelistimg3=0x7f020051;
        public static final int prizelistimg4=0x7f020052;
        public static final int prizelistimg5=0x7f020053;
        public static final int prizelistimg6=0x7f020054;
        public static final int prizelistimg7=0x7f020055;
        public static final int prizelistimg8=0x7f020056;
        public static final int prizelistimg9=0x7f020057;
        public static final int progress_background=0x7f020058;
        public static final int progress_backround_iv=0x7f020059;
        public static final int progress_backround_iv2=0x7f02005a;
        public static final int progress_horizontal_img=0x7f02005b;
        public static final int progress_normal=0x7f02005c;
        public static final int progressbar_horizontal_1=0x7f02005d;
        public static final int radiobuttonbg=0x7f02005e;
        public static final int radiobuttonbguncheck=0x7f02005f;
        public static final int radiobuttontxtbg=0x7f020060;
        public static final int rectangle_bg=0x7f020061;
        public static final int rectangle_bg_focus=0x7f020062;
        public static final int rggg1=0x7f020063;
        public static final int select_rectangle_bg=0x7f020064;
        public static final int selector_radiobutton_blue=0x7f020065;
        public static final int setting_hasf=0x7f020066;
        public static final int setting_nof=0x7f020067;
        public static final int sexf=0x7f020068;
        public static final int sexm=0x7f020069;
        public static final int sound_off=0x7f02006a;
        public static final int sound_on=0x7f02006b;
        public static final int splash1=0x7f02006c;
        public static final int splash2=0x7f02006d;
        public static final int splash3=0x7f02006e;
        public static final int test_rectangle=0x7f02006f;
        public static final int thirdpay=0x7f020070;
        public static final int tiexi_bg=0x7f020071;
        public static final int welcome=0x7f020072;
        public static final int wifi0=0x7f020073;
        public static final int wifi1=0x7f020074;
        public static final int wifi2=0x7f020075;
        public static final int wifi3=0x7f020076;
        public static final int zhanwei_1=0x7f020077;
        public static final int zhanwei_2=0x7f020078;
    }
    public static final class id {
        public static final int BOTTOM_LEFT=0x7f090001;
        public static final int BOTTOM_RIGHT=0x7f090002;
        public static final int DEFAULT=0x7f090005;
        public static final int TOP_LEFT=0x7f090003;
        public static final int TOP_RIGHT=0x7f090004;
        public static final int TRANSLATE=0x7f090006;
        public static final int aaa=0x7f090018;
        public static final int about_fragment=0x7f090007;
        public static final int about_headpic=0x7f09000b;
        public static final int account1_1=0x7f090090;
        public static final int account1_2=0x7f090091;
        public static final int arrleft=0x7f090052;
        public static final int arrowd=0x7f090108;
        public static final int arrowu=0x7f090107;
        public static final int arrright=0x7f090053;
        public static final int btn=0x7f090074;
        public static final int btn1=0x7f090047;
        public static final int btn2=0x7f090048;
        public static final int btn3=0x7f090049;
        public static final int btn4=0x7f09004a;
        public static final int btn_about=0x7f09001d;
        public static final int btn_financeslists=0x7f09001b;
        public static final int btn_home=0x7f09001a;
        public static final int btn_myaccount=0x7f09001c;
        public static final int btn_setting=0x7f09001e;
        public static final int btnback=0x7f090079;
        public static final int btnbuy=0x7f090045;
        public static final int btnlogin=0x7f090078;
        public static final int buyb_1=0x7f0900a2;
        public static final int buyb_2=0x7f0900a3;
        public static final int buyb_t0=0x7f0900a4;
        public static final int buyb_t00=0x7f0900aa;
        public static final int buyb_t2=0x7f0900a8;
        public static final int buyb_t5=0x7f0900ac;
        public static final int buyr_1=0x7f090096;
        public static final int buyr_2=0x7f090097;
        public static final int buyr_t0=0x7f090098;
        public static final int buyr_t00=0x7f09009e;
        public static final int buyr_t2=0x7f09009c;
        public static final int buyr_t5=0x7f0900a0;
        public static final int card_item=0x7f0900c7;
        public static final int card_item1=0x7f0900c4;
        public static final int card_item2=0x7f0900c5;
        public static final int card_item_title=0x7f0900cc;
        public static final int card_item_title_num=0x7f0900cd;
        public static final int card_item_title_num2=0x7f0900ce;
        public static final int downa=0x7f090024;
        public static final int finances_fl_container=0x7f09007b;
        public static final int financeslists_fragment=0x7f09007a;
        public static final int fl_container=0x7f090021;
        public static final int fundrec=0x7f0900f7;
        public static final int fundrec2=0x7f0900f9;
        public static final int fundrec3=0x7f0900fc;
        public static final int fundrectxt1=0x7f0900f8;
        public static final int home_activity_id=0x7f090017;
        public static final int home_fragment=0x7f090025;
        public static final int home_main=0x7f090084;
        public static final int home_main_neterror=0x7f09007e;
        public static final int image=0x7f0900c6;
        public static final int img=0x7f0900ff;
        public static final int img1=0x7f09000f;
        public static final int imgApp=0x7f0900c2;
        public static final int imgLogin=0x7f0900ba;
        public static final int imgPublicNumber=0x7f0900c3;
        public static final int img_auth=0x7f0900ea;
        public static final int img_haspay=0x7f09008b;
        public static final int img_header=0x7f0900e8;
        public static final int img_isrisk=0x7f09008a;
        public static final int img_logocolor=0x7f090015;
        public static final int img_logowhite=0x7f090014;
        public static final int img_qr=0x7f0900e1;
        public static final int img_realname=0x7f09008c;
        public static final int img_sex=0x7f0900e7;
        public static final int img_thirdpay=0x7f0900eb;
        public static final int img_txt=0x7f090016;
        public static final int img_venture=0x7f0900ec;
        public static final int imglogin=0x7f090068;
        public static final int imgloginpic=0x7f0900be;
        public static final int imgqr=0x7f090072;
        public static final int imgwf=0x7f09001f;
        public static final int imgwx=0x7f090076;
        public static final int invest2=0x7f0900f3;
        public static final int invest3=0x7f0900f5;
        public static final int investmentrec=0x7f0900f1;
        public static final int investmentrectxt1=0x7f0900f2;
        public static final int item_touch_helper_previous_elevation=0x7f090000;
        public static final int iv_close=0x7f09006e;
        public static final int iv_issue=0x7f09006c;
        public static final int iv_sound=0x7f0900b5;
        public static final int lay=0x7f090010;
        public static final int layout=0x7f0900d4;
        public static final int layout_logo=0x7f090013;
        public static final int lefta=0x7f090086;
        public static final int leftb=0x7f090089;
        public static final int leftdown=0x7f09008f;
        public static final int leftdown2=0x7f090080;
        public static final int leftup=0x7f090085;
        public static final int leftup2=0x7f09007f;
        public static final int ll1=0x7f09002b;
        public static final int ll2=0x7f090092;
        public static final int ll3=0x7f090095;
        public static final int ll4=0x7f0900a1;
        public static final int ll_2=0x7f090030;
        public static final int ll_3=0x7f090034;
        public static final int ll_4=0x7f090038;
        public static final int ll_5=0x7f090039;
        public static final int ll_6=0x7f09003c;
        public static final int ll_7=0x7f09003f;
        public static final int ll_8=0x7f090041;
        public static final int ll_9=0x7f090043;
        public static final int ll_arvp_container=0x7f09000c;
        public static final int ll_arvp_platform_container=0x7f0900c0;
        public static final int ll_avp=0x7f090093;
        public static final int ll_dots=0x7f090094;
        public static final int ll_dots_container=0x7f09000d;
        public static final int ll_dots_platform_container=0x7f0900c1;
        public static final int ll_head=0x7f09005b;
        public static final int ll_info=0x7f090058;
        public static final int ll_issue=0x7f09006b;
        public static final int ll_neterror=0x7f090109;
        public static final int ll_rate_1=0x7f09009a;
        public static final int ll_rate_2=0x7f0900a6;
        public static final int ll_top=0x7f090075;
        public static final int ll_username=0x7f0900e5;
        public static final int lldot=0x7f090011;
        public static final int login1=0x7f0900b8;
        public static final int login1_1=0x7f090087;
        public static final int login1_2=0x7f090088;
        public static final int login1_l=0x7f0900b9;
        public static final int login2=0x7f0900bb;
        public static final int logoin=0x7f0900b7;
        public static final int main_lay=0x7f09007d;
        public static final int myaccount=0x7f0900ed;
        public static final int myaccoutfragmentid=0x7f0900df;
        public static final int myaccoutloginfragment=0x7f0900e3;
        public static final int myaccoutunloginfragment=0x7f0900e0;
        public static final int newhome=0x7f09007c;
        public static final int pb_progress=0x7f090008;
        public static final int pendingpay=0x7f0900ef;
        public static final int progressBar=0x7f09003b;
        public static final int progressbar=0x7f0900d3;
        public static final int radiogroup=0x7f090046;
        public static final int rbinvest_fragment=0x7f090105;
        public static final int rbinvestrecyclerview=0x7f090106;
        public static final int recyclerview=0x7f09005f;
        public static final int rf_e3=0x7f090081;
        public static final int rf_e4=0x7f090082;
        public static final int rf_e5=0x7f090083;
        public static final int rfinfo_left=0x7f09002a;
        public static final int rfinfo_right=0x7f090019;
        public static final int rfitem1=0x7f09000e;
        public static final int rl_headpic=0x7f0900b6;
        public static final int rl_info1=0x7f090026;
        public static final int rl_login=0x7f0900ae;
        public static final int rl_login2_head=0x7f0900bc;
        public static final int rl_main=0x7f0900ad;
        public static final int rl_platform_headpic=0x7f0900bf;
        public static final int rl_sound=0x7f0900b2;
        public static final int rllayout=0x7f090012;
        public static final int scrollview=0x7f09004b;
        public static final int tv1=0x7f09004d;
        public static final int tv2=0x7f09004e;
        public static final int tv3=0x7f09004f;
        public static final int tv4=0x7f090050;
        public static final int tv5=0x7f090051;
        public static final int tv_account_tip=0x7f0900af;
        public static final int tv_accountexit=0x7f0900b1;
        public static final int tv_accountname=0x7f0900b0;
        public static final int tv_all=0x7f090104;
        public static final int tv_amount_change=0x7f090059;
        public static final int tv_amount_withdrawal=0x7f09005a;
        public static final int tv_availableamt=0x7f090028;
        public static final int tv_cancel=0x7f090071;
        public static final int tv_close=0x7f090077;
        public static final int tv_collect=0x7f090100;
        public static final int tv_content=0x7f09006f;
        public static final int tv_count=0x7f090061;
        public static final int tv_date=0x7f0900cf;
        public static final int tv_date_tip=0x7f09010b;
        public static final int tv_day=0x7f090037;
        public static final int tv_extinction=0x7f090101;
        public static final int tv_first_amt=0x7f09009f;
        public static final int tv_first_day=0x7f09009d;
        public static final int tv_first_rate=0x7f09009b;
        public static final int tv_first_rate2=0x7f090099;
        public static final int tv_head1=0x7f09005c;
        public static final int tv_head2=0x7f09005d;
        public static final int tv_head3=0x7f09005e;
        public static final int tv_head4=0x7f090062;
        public static final int tv_head5=0x7f090063;
        public static final int tv_head6=0x7f090064;
        public static final int tv_head7=0x7f090065;
        public static final int tv_info=0x7f09004c;
        public static final int tv_issue=0x7f09006d;
        public static final int tv_item_amount=0x7f0900d6;
        public static final int tv_item_capital=0x7f0900dd;
        public static final int tv_item_date=0x7f0900d5;
        public static final int tv_item_duetime=0x7f0900db;
        public static final int tv_item_interest=0x7f0900de;
        public static final int tv_item_interesttype=0x7f0900dc;
        public static final int tv_item_maturity=0x7f0900d9;
        public static final int tv_item_rate=0x7f0900da;
        public static final int tv_item_summary=0x7f0900d7;
        public static final int tv_item_title=0x7f0900d8;
        public static final int tv_logintime=0x7f0900e9;
        public static final int tv_month=0x7f090103;
        public static final int tv_name=0x7f09008e;
        public static final int tv_new=0x7f090032;
        public static final int tv_norec=0x7f090060;
        public static final int tv_pagecur=0x7f090055;
        public static final int tv_pagesep=0x7f090056;
        public static final int tv_pagetotal=0x7f090057;
        public static final int tv_progress=0x7f09010c;
        public static final int tv_publish=0x7f090044;
        public static final int tv_rate=0x7f090035;
        public static final int tv_rate2=0x7f090036;
        public static final int tv_rate_tip=0x7f0900d1;
        public static final int tv_ratepercent=0x7f0900d2;
        public static final int tv_remain=0x7f090110;
        public static final int tv_remain_tip=0x7f09010f;
        public static final int tv_repay=0x7f09003e;
        public static final int tv_repay_tip=0x7f09010e;
        public static final int tv_second_amt=0x7f0900ab;
        public static final int tv_second_day=0x7f0900a9;
        public static final int tv_second_rate=0x7f0900a7;
        public static final int tv_second_rate2=0x7f0900a5;
        public static final int tv_soundstatus=0x7f0900b4;
        public static final int tv_soundtip=0x7f0900b3;
        public static final int tv_start=0x7f09003d;
        public static final int tv_start_tip=0x7f09010d;
        public static final int tv_step=0x7f090029;
        public static final int tv_sure=0x7f090070;
        public static final int tv_tag=0x7f090042;
        public static final int tv_time=0x7f0900e2;
        public static final int tv_tip=0x7f09010a;
        public static final int tv_title=0x7f090031;
        public static final int tv_title_num=0x7f090033;
        public static final int tv_title_top=0x7f090027;
        public static final int tv_top1=0x7f0900c8;
        public static final int tv_top2=0x7f0900c9;
        public static final int tv_top3=0x7f0900ca;
        public static final int tv_top4=0x7f0900cb;
        public static final int tv_total=0x7f090040;
        public static final int tv_totalamt=0x7f09008d;
        public static final int tv_transfer=0x7f090102;
        public static final int tv_unit=0x7f0900d0;
        public static final int tvtitle=0x7f090054;
        public static final int tvwb_title=0x7f090009;
        public static final int txt_bankroll_1=0x7f0900fa;
        public static final int txt_bankroll_1_info1=0x7f0900fb;
        public static final int txt_bankroll_2=0x7f0900fd;
        public static final int txt_bankroll_2_info2=0x7f0900fe;
        public static final int txt_investrecord_1=0x7f0900f4;
        public static final int txt_investrecord_2=0x7f0900f6;
        public static final int txt_myaccount=0x7f0900ee;
        public static final int txt_name=0x7f0900e6;
        public static final int txt_pendpay=0x7f0900f0;
        public static final int txt_top_r1=0x7f09002c;
        public static final int txt_top_r2=0x7f09002d;
        public static final int txt_top_r3=0x7f09002e;
        public static final int txt_top_r4=0x7f09002f;
        public static final int txtinfo=0x7f090073;
        public static final int txtlogin=0x7f090067;
        public static final int txtprogress=0x7f09003a;
        public static final int txttime=0x7f090020;
        public static final int txtusername=0x7f0900bd;
        public static final int unloginid=0x7f090066;
        public static final int upa=0x7f090023;
        public static final int username=0x7f0900e4;
        public static final int vg_rootview=0x7f09006a;
        public static final int vp=0x7f090022;
        public static final int webvideo_view=0x7f09000a;
        public static final int webview=0x7f090069;
    }
    public static final class integer {
        public static final int recycleshadow=0x7f070000;
        public static final int short_animation_time=0x7f070001;
    }
    public static final class layout {
        public static final int about_fragment=0x7f040000;
        public static final int about_fragment2=0x7f040001;
        public static final int activity_guide=0x7f040002;
        public static final int activity_home=0x7f040003;
        public static final int activity_introduction=0x7f040004;
        public static final int activity_invest_info=0x7f040005;
        public static final int activity_myaccount_details=0x7f040006;
        public static final int activity_myaccount_fundrecord=0x7f040007;
        public static final int activity_myaccount_investmentrecord=0x7f040008;
        public static final int activity_myaccount_pendingpay=0x7f040009;
        public static final int activity_qrcode_login=0x7f04000a;
        public static final int activity_webview=0x7f04000b;
        public static final int dialog_common=0x7f04000c;
        public static final int dialog_qrcode=0x7f04000d;
        public static final int dialog_wxlogin=0x7f04000e;
        public static final int financeslistpage_frament=0x7f04000f;
        public static final int fragment_home=0x7f040010;
        public static final int fragment_setting=0x7f040011;
        public static final int home_fragment=0x7f040012;
        public static final int item_autorollviewpager=0x7f040013;
        public static final int item_invest_huiwenying=0x7f040014;
        public static final int item_myaccount_fundrecord=0x7f040015;
        public static final int item_myaccount_investrecord=0x7f040016;
        public static final int item_myaccount_pendingpay=0x7f040017;
        public static final int myaccount_fragment=0x7f040018;
        public static final int neterror=0x7f040019;
        public static final int pop_window=0x7f04001a;
        public static final int pop_window_fund=0x7f04001b;
        public static final int rbinvest_fragment=0x7f04001c;
        public static final int view_cardmarkview=0x7f04001d;
    }
    public static final class mipmap {
        public static final int icon_close_gray=0x7f030000;
        public static final int icon_exclamation_mark=0x7f030001;
    }
    public static final class raw {
        public static final int focus=0x7f050000;
        public static final int voila=0x7f050001;
    }
    public static final class string {
        public static final int about=0x7f0a0000;
        public static final int app_name=0x7f0a0001;
        public static final int buysucess=0x7f0a0002;
        public static final int cancel=0x7f0a0003;
        public static final int debentureTransfer=0x7f0a0004;
        public static final int finance=0x7f0a0005;
        public static final int financeslists=0x7f0a0006;
        public static final int fundrec=0x7f0a0007;
        public static final int hello_blank_fragment=0x7f0a0008;
        public static final int home_page=0x7f0a0009;
        public static final int investmentrec=0x7f0a000a;
        public static final int loginbmperror=0x7f0a000b;
        public static final int myaccount=0x7f0a000c;
        public static final int neterror=0x7f0a000d;
        public static final int p2pinvest=0x7f0a000e;
        public static final int pendingpay=0x7f0a000f;
        public static final int permission=0x7f0a0010;
        public static final int scancodelogin=0x7f0a0011;
        public static final int setting=0x7f0a0012;
        public static final int sure=0x7f0a0013;
        public static final int the_tips=0x7f0a0014;
        public static final int tip_needrelogin1=0x7f0a0015;
        public static final int tip_needrelogin2=0x7f0a0016;
        public static final int tip_needrelogin3=0x7f0a0017;
        public static final int tip_needrelogin4=0x7f0a0018;
        public static final int title_activity_first=0x7f0a0019;
        public static final int title_activity_invest_info=0x7f0a001a;
        public static final int title_activity_my_account_detailsctivityy=0x7f0a001b;
        public static final int title_activity_qrcode_login=0x7f0a001c;
        public static final int title_activity_web_view=0x7f0a001d;
        public static final int username=0x7f0a001e;
        public static final int waitmoment=0x7f0a001f;
    }
    public static final class style {
        public static final int AppTheme=0x7f0b0000;
        public static final int JkDialog=0x7f0b0001;
        public static final int invest_btn_buy1=0x7f0b0002;
        public static final int invest_btn_buy2=0x7f0b0003;
        public static final int invest_btn_buy3=0x7f0b0004;
        public static final int mProgress_horizontal=0x7f0b0005;
        public static final int my_dialog=0x7f0b0006;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a LabelView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #LabelView_lv_background_color com.galnetec.jk.tv:lv_background_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_fill_triangle com.galnetec.jk.tv:lv_fill_triangle}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_gravity com.galnetec.jk.tv:lv_gravity}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_min_size com.galnetec.jk.tv:lv_min_size}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_padding com.galnetec.jk.tv:lv_padding}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_text com.galnetec.jk.tv:lv_text}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_text_all_caps com.galnetec.jk.tv:lv_text_all_caps}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_text_bold com.galnetec.jk.tv:lv_text_bold}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_text_color com.galnetec.jk.tv:lv_text_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #LabelView_lv_text_size com.galnetec.jk.tv:lv_text_size}</code></td><td></td></tr>
         * </table>
         * @see #LabelView_lv_background_color
         * @see #LabelView_lv_fill_triangle
         * @see #LabelView_lv_gravity
         * @see #LabelView_lv_min_size
         * @see #LabelView_lv_padding
         * @see #LabelView_lv_text
         * @see #LabelView_lv_text_all_caps
         * @see #LabelView_lv_text_bold
         * @see #LabelView_lv_text_color
         * @see #LabelView_lv_text_size
         */
        public static final int[] LabelView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009
        };
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_background_color}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_background_color=5;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_fill_triangle}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_fill_triangle=9;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_gravity}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_gravity=8;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_min_size}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_min_size=6;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_padding}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_padding=7;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_text}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_text=0;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_text_all_caps}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_text_all_caps=4;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_text_bold}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_text_bold=3;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_text_color}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_text_color=1;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#lv_text_size}
         * attribute's value can be found in the {@link #LabelView} array.
         */
        public static final int LabelView_lv_text_size=2;
        /**
         * Attributes that can be used with a MainUpView.
         * <p>Includes the following attributes:</p>
         * <br><br><br>
         * <br><br><br>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #MainUpView_shadowImageRes com.galnetec.jk.tv:shadowImageRes}</code></td><td></td></tr>
         * <tr><td><code>{@link #MainUpView_upImageRes com.galnetec.jk.tv:upImageRes}</code></td><td></td></tr>
         * </table>
         * @see #MainUpView_shadowImageRes
         * @see #MainUpView_upImageRes
         */
        public static final int[] MainUpView={
            0x7f01000a, 0x7f01000b
        };
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#shadowImageRes}
         * attribute's value can be found in the {@link #MainUpView} array.
         * @attr name com.galnetec.jk.tv:shadowImageRes
         */
        public static final int MainUpView_shadowImageRes=1;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#upImageRes}
         * attribute's value can be found in the {@link #MainUpView} array.
         * @attr name com.galnetec.jk.tv:upImageRes
         */
        public static final int MainUpView_upImageRes=0;
        /**
         * Attributes that can be used with a PercentLayout_Layout.
         * <p>Includes the following attributes:</p>
         * <br><br><br><br>
         * <br><br><br>
         * <br><br><br>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_heightPercent com.galnetec.jk.tv:layout_heightPercent}</code></td><td></td></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_marginBottomPercent com.galnetec.jk.tv:layout_marginBottomPercent}</code></td><td></td></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_marginEndPercent com.galnetec.jk.tv:layout_marginEndPercent}</code></td><td></td></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_marginLeftPercent com.galnetec.jk.tv:layout_marginLeftPercent}</code></td><td></td></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_marginPercent com.galnetec.jk.tv:layout_marginPercent}</code></td><td></td></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_marginRightPercent com.galnetec.jk.tv:layout_marginRightPercent}</code></td><td></td></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_marginStartPercent com.galnetec.jk.tv:layout_marginStartPercent}</code></td><td></td></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_marginTopPercent com.galnetec.jk.tv:layout_marginTopPercent}</code></td><td></td></tr>
         * <tr><td><code>{@link #PercentLayout_Layout_layout_widthPercent com.galnetec.jk.tv:layout_widthPercent}</code></td><td></td></tr>
         * </table>
         * @see #PercentLayout_Layout_layout_heightPercent
         * @see #PercentLayout_Layout_layout_marginBottomPercent
         * @see #PercentLayout_Layout_layout_marginEndPercent
         * @see #PercentLayout_Layout_layout_marginLeftPercent
         * @see #PercentLayout_Layout_layout_marginPercent
         * @see #PercentLayout_Layout_layout_marginRightPercent
         * @see #PercentLayout_Layout_layout_marginStartPercent
         * @see #PercentLayout_Layout_layout_marginTopPercent
         * @see #PercentLayout_Layout_layout_widthPercent
         */
        public static final int[] PercentLayout_Layout={
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014
        };
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_heightPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_heightPercent=1;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_marginBottomPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_marginBottomPercent=6;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_marginEndPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_marginEndPercent=8;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_marginLeftPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_marginLeftPercent=3;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_marginPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_marginPercent=2;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_marginRightPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_marginRightPercent=5;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_marginStartPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_marginStartPercent=7;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_marginTopPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_marginTopPercent=4;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layout_widthPercent}
         * attribute's value can be found in the {@link #PercentLayout_Layout} array.
         */
        public static final int PercentLayout_Layout_layout_widthPercent=0;
        /**
         * Attributes that can be used with a RecyclerView.
         * <p>Includes the following attributes:</p>
         * <br><br>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_layoutManager com.galnetec.jk.tv:layoutManager}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_reverseLayout com.galnetec.jk.tv:reverseLayout}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_spanCount com.galnetec.jk.tv:spanCount}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_stackFromEnd com.galnetec.jk.tv:stackFromEnd}</code></td><td></td></tr>
         * </table>
         * @see #RecyclerView_android_orientation
         * @see #RecyclerView_layoutManager
         * @see #RecyclerView_reverseLayout
         * @see #RecyclerView_spanCount
         * @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView={
            0x010100c4, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#orientation}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_android_orientation = 0;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#layoutManager}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_layoutManager = 1;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#reverseLayout}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_reverseLayout = 3;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#spanCount}
         * attribute's value can be found in the {@link #RecyclerView} array.
         * @attr name com.galnetec.jk.tv:spanCount
         */
        public static final int RecyclerView_spanCount = 2;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#stackFromEnd}
         * attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_stackFromEnd = 4;
        /**
         * Attributes that can be used with a TextViewWithTTF.
         * <p>Includes the following attributes:</p>
         * <br><br>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #TextViewWithTTF_ttf_name com.galnetec.jk.tv:ttf_name}</code></td><td></td></tr>
         * </table>
         * @see #TextViewWithTTF_ttf_name
         */
        public static final int[] TextViewWithTTF={
            0x7f010019
        };
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#ttf_name}
         * attribute's value can be found in the {@link #TextViewWithTTF} array.
         * @attr name com.galnetec.jk.tv:ttf_name
         */
        public static final int TextViewWithTTF_ttf_name = 0;
        /**
         * Attributes that can be used with a TvTabHost.
         * <p>Includes the following attributes:</p>
         * <br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #TvTabHost_animationType com.galnetec.jk.tv:animationType}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_cursorHeight com.galnetec.jk.tv:cursorHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_cursorMarginBottom com.galnetec.jk.tv:cursorMarginBottom}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_cursorMarginLeft com.galnetec.jk.tv:cursorMarginLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_cursorMarginRight com.galnetec.jk.tv:cursorMarginRight}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_cursorMarginTop com.galnetec.jk.tv:cursorMarginTop}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_cursorRes com.galnetec.jk.tv:cursorRes}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_cursorWidth com.galnetec.jk.tv:cursorWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_delay com.galnetec.jk.tv:delay}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_dividerHeight com.galnetec.jk.tv:dividerHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_durationLarge com.galnetec.jk.tv:durationLarge}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_durationScroll com.galnetec.jk.tv:durationScroll}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_durationSmall com.galnetec.jk.tv:durationSmall}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_scalable com.galnetec.jk.tv:scalable}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_scale com.galnetec.jk.tv:scale}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_textColorDefault com.galnetec.jk.tv:textColorDefault}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_textColorSelected com.galnetec.jk.tv:textColorSelected}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_textSize com.galnetec.jk.tv:textSize}</code></td><td>The text size of tab</td></tr>
         * <tr><td><code>{@link #TvTabHost_titleHeight com.galnetec.jk.tv:titleHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_titleSpace com.galnetec.jk.tv:titleSpace}</code></td><td></td></tr>
         * <tr><td><code>{@link #TvTabHost_titleWidth com.galnetec.jk.tv:titleWidth}</code></td><td>The width of every tab</td></tr>
         * </table>
         * @see #TvTabHost_animationType
         * @see #TvTabHost_cursorHeight
         * @see #TvTabHost_cursorMarginBottom
         * @see #TvTabHost_cursorMarginLeft
         * @see #TvTabHost_cursorMarginRight
         * @see #TvTabHost_cursorMarginTop
         * @see #TvTabHost_cursorRes
         * @see #TvTabHost_cursorWidth
         * @see #TvTabHost_delay
         * @see #TvTabHost_dividerHeight
         * @see #TvTabHost_durationLarge
         * @see #TvTabHost_durationScroll
         * @see #TvTabHost_durationSmall
         * @see #TvTabHost_scalable
         * @see #TvTabHost_scale
         * @see #TvTabHost_textColorDefault
         * @see #TvTabHost_textColorSelected
         * @see #TvTabHost_textSize
         * @see #TvTabHost_titleHeight
         * @see #TvTabHost_titleSpace
         * @see #TvTabHost_titleWidth
         */
        public static final int[] TvTabHost={
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e
        };
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#animationType}
         * attribute's value can be found in the {@link #TvTabHost} array.
         * @attr name com.galnetec.jk.tv:animationType
         */
        public static final int TvTabHost_animationType=11;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#cursorHeight}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_cursorHeight=16;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#cursorMarginBottom}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_cursorMarginBottom=20;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#cursorMarginLeft}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_cursorMarginLeft=17;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#cursorMarginRight}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_cursorMarginRight=19;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#cursorMarginTop}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_cursorMarginTop=18;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#cursorRes}
         * attribute's value can be found in the {@link #TvTabHost} array.
         * @attr name com.galnetec.jk.tv:cursorRes
         */
        public static final int TvTabHost_cursorRes=0;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#cursorWidth}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_cursorWidth=15;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#delay}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_delay=14;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#dividerHeight}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_dividerHeight=7;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#durationLarge}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_durationLarge=12;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#durationScroll}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_durationScroll=8;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#durationSmall}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_durationSmall=13;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#scalable}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_scalable=9;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#scale}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_scale=10;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#textColorDefault}
         * attribute's value can be found in the {@link #TvTabHost} array.
         * @attr name com.galnetec.jk.tv:textColorDefault
         */
        public static final int TvTabHost_textColorDefault=1;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#textColorSelected}
         * attribute's value can be found in the {@link #TvTabHost} array.
         * @attr name com.galnetec.jk.tv:textColorSelected
         */
        public static final int TvTabHost_textColorSelected=2;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#textSize}
         * attribute's value can be found in the {@link #TvTabHost} array.
         * @attr name com.galnetec.jk.tv:textSize
         */
        public static final int TvTabHost_textSize=6;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#titleHeight}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_titleHeight=4;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#titleSpace}
         * attribute's value can be found in the {@link #TvTabHost} array.
         */
        public static final int TvTabHost_titleSpace=5;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#titleWidth}
         * attribute's value can be found in the {@link #TvTabHost} array.
         * @attr name com.galnetec.jk.tv:titleWidth
         */
        public static final int TvTabHost_titleWidth=3;
        /**
         * Attributes that can be used with a reflectItemView.
         * <p>Includes the following attributes:</p>
         * <br><br><br><br><br><br><br>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #reflectItemView_isBorder com.galnetec.jk.tv:isBorder}</code></td><td></td></tr>
         * <tr><td><code>{@link #reflectItemView_isReflect com.galnetec.jk.tv:isReflect}</code></td><td></td></tr>
         * <tr><td><code>{@link #reflectItemView_isShadow com.galnetec.jk.tv:isShadow}</code></td><td></td></tr>
         * <tr><td><code>{@link #reflectItemView_isShape com.galnetec.jk.tv:isShape}</code></td><td></td></tr>
         * <tr><td><code>{@link #reflectItemView_radius com.galnetec.jk.tv:radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #reflectItemView_reflect_height com.galnetec.jk.tv:reflect_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #reflectItemView_shadowpadding com.galnetec.jk.tv:shadowpadding}</code></td><td></td></tr>
         * </table>
         * @see #reflectItemView_isBorder
         * @see #reflectItemView_isReflect
         * @see #reflectItemView_isShadow
         * @see #reflectItemView_isShape
         * @see #reflectItemView_radius
         * @see #reflectItemView_reflect_height
         * @see #reflectItemView_shadowpadding
         */
        public static final int[] reflectItemView={
            0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
            0x7f010033, 0x7f010034, 0x7f010035
        };
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#isBorder}
         * attribute's value can be found in the {@link #reflectItemView} array.
         */
        public static final int reflectItemView_isBorder=3;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#isReflect}
         * attribute's value can be found in the {@link #reflectItemView} array.
         * @attr name com.galnetec.jk.tv:isReflect
         */
        public static final int reflectItemView_isReflect=0;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#isShadow}
         * attribute's value can be found in the {@link #reflectItemView} array.
         */
        public static final int reflectItemView_isShadow=2;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#isShape}
         * attribute's value can be found in the {@link #reflectItemView} array.
         */
        public static final int reflectItemView_isShape=1;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#radius}
         * attribute's value can be found in the {@link #reflectItemView} array.
         */
        public static final int reflectItemView_radius=5;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#reflect_height}
         * attribute's value can be found in the {@link #reflectItemView} array.
         */
        public static final int reflectItemView_reflect_height=4;
        /**
         * <p>This symbol is the offset where the {@link com.galnetec.jk.tv.R.attr#shadowpadding}
         * attribute's value can be found in the {@link #reflectItemView} array.
         */
        public static final int reflectItemView_shadowpadding=6;
    };
}
