package de.melvono.pingprofessional;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
    }
    public static final class array {
        public static final int mac_manufacturer=0x7f060000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int background_actionbar=0x7f020000;
        public static final int balken_blue_1point=0x7f020001;
        public static final int balken_green3=0x7f020002;
        public static final int block_button_big=0x7f020003;
        public static final int button_back_blue_right=0x7f020004;
        public static final int button_back_dark_left=0x7f020005;
        public static final int button_back_grey_left=0x7f020006;
        public static final int button_grey=0x7f020007;
        public static final int button_selector4=0x7f020008;
        public static final int close=0x7f020009;
        public static final int drawer_shadow=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon_geoquiz=0x7f02000c;
        public static final int icon_mathquiz=0x7f02000d;
        public static final int icon_networkpro=0x7f02000e;
        public static final int icon_networksignal=0x7f02000f;
        public static final int icon_scarejoke=0x7f020010;
        public static final int icon_wifi_over=0x7f020011;
        public static final int icon_wifi_overpro=0x7f020012;
        public static final int kaibits140=0x7f020013;
        public static final int kaibits140_mirror=0x7f020014;
        public static final int leer=0x7f020015;
        public static final int leer_480=0x7f020016;
        public static final int leer_56=0x7f020017;
        public static final int line_lightblue=0x7f020018;
        public static final int mygradient=0x7f020019;
        public static final int pic_01=0x7f02001a;
        public static final int pic_02=0x7f02001b;
        public static final int pic_03=0x7f02001c;
        public static final int pic_04=0x7f02001d;
        public static final int pic_05=0x7f02001e;
        public static final int pic_06=0x7f02001f;
        public static final int ping_pro_big=0x7f020020;
        public static final int sound_is_off=0x7f020021;
        public static final int sound_is_on=0x7f020022;
        public static final int stoneback=0x7f020023;
    }
    public static final class id {
        public static final int Button_link1=0x7f0b0001;
        public static final int Button_link2=0x7f0b0002;
        public static final int Button_link3=0x7f0b0003;
        public static final int Button_link4=0x7f0b0004;
        public static final int Button_link5=0x7f0b0005;
        public static final int Button_link6=0x7f0b0006;
        public static final int button_back=0x7f0b002c;
        public static final int button_sound=0x7f0b0020;
        public static final int button_start_ping=0x7f0b001e;
        public static final int button_switch_left_autoscroll=0x7f0b0027;
        public static final int button_switch_left_pingbars=0x7f0b0025;
        public static final int button_switch_left_sound=0x7f0b0029;
        public static final int button_switch_right_autoscroll=0x7f0b0028;
        public static final int button_switch_right_pingbars=0x7f0b0026;
        public static final int button_switch_right_sound=0x7f0b002a;
        public static final int edittext_bytes=0x7f0b000b;
        public static final int edittext_number=0x7f0b000a;
        public static final int edittext_ping_address=0x7f0b0009;
        public static final int edittext_timeout=0x7f0b000c;
        public static final int exit=0x7f0b0030;
        public static final int frameLayout_start=0x7f0b0022;
        public static final int framelayout_error=0x7f0b0016;
        public static final int framelayout_info=0x7f0b0000;
        public static final int framelayout_server=0x7f0b0018;
        public static final int framelayout_settings=0x7f0b0024;
        public static final int imageview_bitmap=0x7f0b001d;
        public static final int imageview_blocks=0x7f0b001a;
        public static final int imageview_header=0x7f0b0008;
        public static final int imageview_header2=0x7f0b0007;
        public static final int imageview_start=0x7f0b0023;
        public static final int imageview_sv_size=0x7f0b001c;
        public static final int info=0x7f0b002f;
        public static final int linear_layout_unten=0x7f0b002b;
        public static final int linearlayout_ad=0x7f0b0021;
        public static final int progress_ping=0x7f0b001f;
        public static final int scrollview_output=0x7f0b000d;
        public static final int settings=0x7f0b002e;
        public static final int share_result=0x7f0b002d;
        public static final int textview_canonicalhostname=0x7f0b0010;
        public static final int textview_error=0x7f0b0017;
        public static final int textview_hostaddress=0x7f0b000f;
        public static final int textview_hostname=0x7f0b000e;
        public static final int textview_mac=0x7f0b0011;
        public static final int textview_macmanufacturer=0x7f0b0012;
        public static final int textview_output=0x7f0b001b;
        public static final int textview_ping_average=0x7f0b0014;
        public static final int textview_ping_max=0x7f0b0015;
        public static final int textview_ping_min=0x7f0b0013;
        public static final int textview_server=0x7f0b0019;
    }
    public static final class layout {
        public static final int information=0x7f030000;
        public static final int main=0x7f030001;
        public static final int main_landscape=0x7f030002;
        public static final int main_start=0x7f030003;
        public static final int settings=0x7f030004;
    }
    public static final class menu {
        public static final int menu_ping=0x7f0a0000;
    }
    public static final class raw {
        public static final int beephigh=0x7f050000;
        public static final int beeplow=0x7f050001;
    }
    public static final class string {
        public static final int Version=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int str_average_ping=0x7f080011;
        public static final int str_back=0x7f08002c;
        public static final int str_by_kaibits_software=0x7f08001f;
        public static final int str_cancel=0x7f08001a;
        public static final int str_close=0x7f08001b;
        public static final int str_copyright=0x7f08001e;
        public static final int str_enable_autoscroll=0x7f080028;
        public static final int str_enter_ping=0x7f080013;
        public static final int str_error_address=0x7f080014;
        public static final int str_exit=0x7f080019;
        public static final int str_geo_quiz=0x7f08000c;
        public static final int str_geo_quiz_pro=0x7f08000b;
        public static final int str_if_you_have_any_suggestions_criticism=0x7f080021;
        public static final int str_info=0x7f080018;
        public static final int str_language=0x7f08002d;
        public static final int str_math_quiz_hd=0x7f08000a;
        public static final int str_math_quiz_hd_pro=0x7f080009;
        public static final int str_maximum_ping=0x7f080012;
        public static final int str_minimum_ping=0x7f080010;
        public static final int str_network_signal_info=0x7f080008;
        public static final int str_network_signal_info_pro=0x7f080007;
        public static final int str_no=0x7f08002b;
        public static final int str_open=0x7f08001c;
        public static final int str_ping=0x7f08000f;
        public static final int str_ping2=0x7f080015;
        public static final int str_ping_output=0x7f080017;
        public static final int str_play_sound=0x7f080029;
        public static final int str_press_back_again_to_close=0x7f08001d;
        public static final int str_scare_joke_hd=0x7f08000e;
        public static final int str_scare_joke_hd_pro=0x7f08000d;
        public static final int str_settings=0x7f080026;
        public static final int str_share_output=0x7f080016;
        public static final int str_show_ping_bars=0x7f080027;
        public static final int str_support=0x7f080023;
        public static final int str_support_long=0x7f080022;
        public static final int str_take_a_look_to_my_other_apps_too=0x7f080020;
        public static final int str_timeout=0x7f080024;
        public static final int str_unknown=0x7f080025;
        public static final int str_version=0x7f080002;
        public static final int str_wifi_overview_360=0x7f080004;
        public static final int str_wifi_overview_360_2=0x7f080006;
        public static final int str_wifi_overview_360_pro=0x7f080003;
        public static final int str_wifi_overview_360_pro2=0x7f080005;
        public static final int str_yes=0x7f08002a;
    }
    public static final class style {
        public static final int ButtonBar=0x7f090001;
        public static final int ButtonBarButton=0x7f090002;
        public static final int CustomActionBarTheme=0x7f090000;
        public static final int MyTextViewStyle=0x7f090003;
    }
}
