package com.briravel.mobilocator;

public final class R {
    public static final class attr {
        /**  The initial bearing of the camera.
         */
        public static final int cameraBearing=0x7f010001;
        /**  The initial latitude of the camera for a single map.
         */
        public static final int cameraTargetLat=0x7f010002;
        /**  The initial longitude of the camera for a single map.
         */
        public static final int cameraTargetLng=0x7f010003;
        /**  The initial tilt angle of the camera for a single map.
         */
        public static final int cameraTilt=0x7f010004;
        /**  The initial zoom level of the camera for a single map.
         */
        public static final int cameraZoom=0x7f010005;
        /**  Specifies the type of map tiles loaded for the map.
         */
        public static final int mapType=0x7f010000;
        /**  Specifies whether the compass should be enabled.
         */
        public static final int uiCompass=0x7f010006;
        /**  Specifies whether rotation gestures should be enabled.
         */
        public static final int uiRotateGestures=0x7f010007;
        /**  Specifies whether scrolling gestures should be enabled.
         */
        public static final int uiScrollGestures=0x7f010008;
        /**  Specifies whether tilt gestures should be enabled.
         */
        public static final int uiTiltGestures=0x7f010009;
        /**  Specifies whether zoom controls should be enabled.
         */
        public static final int uiZoomControls=0x7f01000a;
        /**  Specifies whether zoom gestures should be enabled.
         */
        public static final int uiZoomGestures=0x7f01000b;
        /**  Specifies whether the view's lifecycle is managed by an imaginary fragment.
         */
        public static final int useViewLifecycle=0x7f01000c;
        /**  Specifies if the map should be rendered above the window's surface.
         */
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f04000a;
        public static final int common_signin_btn_text_light=0x7f04000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int addressbackground=0x7f020000;
        public static final int button_map=0x7f020001;
        public static final int button_map_disabled=0x7f020002;
        public static final int button_map_file=0x7f020003;
        public static final int button_map_pressed=0x7f020004;
        public static final int common_signin_btn_icon_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020006;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020007;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020008;
        public static final int common_signin_btn_icon_disabled_light=0x7f020009;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000a;
        public static final int common_signin_btn_icon_focus_light=0x7f02000b;
        public static final int common_signin_btn_icon_light=0x7f02000c;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000d;
        public static final int common_signin_btn_icon_normal_light=0x7f02000e;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000f;
        public static final int common_signin_btn_icon_pressed_light=0x7f020010;
        public static final int common_signin_btn_text_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_dark=0x7f020012;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020013;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020014;
        public static final int common_signin_btn_text_disabled_light=0x7f020015;
        public static final int common_signin_btn_text_focus_dark=0x7f020016;
        public static final int common_signin_btn_text_focus_light=0x7f020017;
        public static final int common_signin_btn_text_light=0x7f020018;
        public static final int common_signin_btn_text_normal_dark=0x7f020019;
        public static final int common_signin_btn_text_normal_light=0x7f02001a;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001b;
        public static final int common_signin_btn_text_pressed_light=0x7f02001c;
        public static final int customlayout_border=0x7f02001d;
        public static final int ic_launcher_mobilocator=0x7f02001e;
        public static final int locator_bg=0x7f02001f;
    }
    public static final class id {
        public static final int DestinationSearch=0x7f05000a;
        public static final int DestinationSearchButton=0x7f05000b;
        public static final int DrivingDirection=0x7f05001a;
        public static final int DrivingInfo=0x7f05001c;
        public static final int DrivingdistanceView=0x7f05000d;
        public static final int DrivingdurationView=0x7f05000e;
        public static final int DrivinginfoView=0x7f05000c;
        public static final int HybridButton=0x7f050018;
        public static final int LocationText=0x7f050006;
        public static final int Map=0x7f050007;
        public static final int MapButton=0x7f050017;
        public static final int SateliteButton=0x7f050019;
        public static final int SeekView=0x7f05001b;
        public static final int action_settings=0x7f05001e;
        public static final int drivingdialogbutton=0x7f050012;
        public static final int drivingdialogdistance=0x7f050013;
        public static final int drivingdialogdistanceheader=0x7f05000f;
        public static final int drivingdialogduration=0x7f050014;
        public static final int drivingdialogdurationheader=0x7f050010;
        public static final int drivingdialoglistView=0x7f050011;
        public static final int hybrid=0x7f050004;
        public static final int main_layout=0x7f050005;
        public static final int mapview=0x7f050015;
        public static final int mapview1=0x7f050016;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int satellite=0x7f050002;
        public static final int searchView1=0x7f050009;
        public static final int switch1=0x7f050008;
        public static final int terrain=0x7f050003;
        public static final int seekBar1=0x7f05001d;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int custom_dialog=0x7f030001;
        public static final int custom_dialog_list=0x7f030002;
        public static final int custom_driving_dialog=0x7f030003;
        public static final int map_view=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int Cancel=0x7f060053;
        public static final int CameraTilt=0x7f06004f;
        public static final int Destination=0x7f06004d;
        public static final int DestinationButton=0x7f06004e;
        public static final int DialogInfo=0x7f060051;
        public static final int DrivingDirection=0x7f06004c;
        public static final int DrivingDirections=0x7f060055;
        public static final int DrivingDistanceHeader=0x7f060057;
        public static final int DrivingDurationHeader=0x7f060058;
        public static final int DrivingInfo=0x7f060050;
        public static final int Hybrid=0x7f06004b;
        public static final int IO_Exception_getFromLocation=0x7f060034;
        public static final int LocationNotAvailable=0x7f060054;
        public static final int NoDrivingdata=0x7f060052;
        public static final int Satelite=0x7f06004a;
        public static final int action_settings=0x7f060028;
        public static final int address=0x7f06002a;
        public static final int address_output_string=0x7f060026;
        public static final int app_description=0x7f060025;
        public static final int app_name=0x7f060023;
        public static final int app_tag=0x7f060024;
        public static final int auth_client_availability_notification_title=0x7f06000f;
        public static final int auth_client_play_services_err_notification_msg=0x7f060010;
        public static final int auth_client_requested_by_msg=0x7f060011;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_unknown_issue=0x7f060009;
        public static final int common_google_play_services_unsupported_text=0x7f06000b;
        public static final int common_google_play_services_unsupported_title=0x7f06000a;
        public static final int common_google_play_services_update_button=0x7f06000c;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f06000d;
        public static final int common_signin_button_text_long=0x7f06000e;
        public static final int connected=0x7f06002b;
        public static final int connection_error_code=0x7f060015;
        public static final int connection_error_code_unknown=0x7f06002c;
        public static final int connection_error_disabled=0x7f060016;
        public static final int connection_error_internal=0x7f060017;
        public static final int connection_error_invalid=0x7f060018;
        public static final int connection_error_invalid_account=0x7f060019;
        public static final int connection_error_license_check_failed=0x7f06001a;
        public static final int connection_error_message=0x7f06001b;
        public static final int connection_error_misconfigured=0x7f06001c;
        public static final int connection_error_missing=0x7f06001d;
        public static final int connection_error_needs_resolution=0x7f06001e;
        public static final int connection_error_network=0x7f06001f;
        public static final int connection_error_outdated=0x7f060020;
        public static final int connection_error_sign_in_required=0x7f060021;
        public static final int connection_error_unknown=0x7f060022;
        public static final int connection_failed=0x7f06002d;
        public static final int disconnected=0x7f06002e;
        public static final int get_address=0x7f06002f;
        public static final int get_location=0x7f060030;
        public static final int illegal_argument_exception=0x7f060031;
        public static final int invalid_action=0x7f060032;
        public static final int invalid_integer_id=0x7f060033;
        public static final int latitude_longitude=0x7f060027;
        public static final int latlng=0x7f060029;
        public static final int location_client_ulr_inactive_age_under_13=0x7f060012;
        public static final int location_client_ulr_inactive_age_unknown=0x7f060013;
        public static final int location_client_ulr_inactive_unknown_restriction=0x7f060014;
        public static final int location_requested=0x7f060035;
        public static final int location_update_error=0x7f060037;
        public static final int location_update_error_detail=0x7f060038;
        public static final int location_update_missing_update=0x7f060039;
        public static final int location_updated=0x7f060036;
        public static final int location_updates_stopped=0x7f06003a;
        public static final int log_new_location=0x7f06003b;
        public static final int map=0x7f060049;
        public static final int no_address_found=0x7f06003c;
        public static final int no_connection=0x7f06003d;
        public static final int no_geocoder_available=0x7f06003e;
        public static final int no_location_available=0x7f06003f;
        public static final int no_resolution=0x7f060041;
        public static final int ok=0x7f060056;
        public static final int periodic_update_stop=0x7f060042;
        public static final int play_services_available=0x7f060043;
        public static final int request_location_updates_in_progress=0x7f060044;
        public static final int resolved=0x7f060040;
        public static final int start_updates=0x7f060045;
        public static final int stop_updates=0x7f060046;
        public static final int unknown=0x7f060047;
        public static final int unknown_activity_request_code=0x7f060048;
    }
    public static final class style {

        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class styleable {
        /** 
         Attributes that can be used with a GoogleMapOptions.
         */
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          
          <p>This symbol is the offset where the {@link R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>May be one of the constants: hybrid, none, normal, satellite, terrain.</p>
<p>Must be one of the following constant values.</p>

<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><td><code>none</code></td><td>0</td><td></td></tr>
<tr><td><code>normal</code></td><td>1</td><td></td></tr>
<tr><td><code>satellite</code></td><td>2</td><td></td></tr>
<tr><td><code>terrain</code></td><td>3</td><td></td></tr>
<tr><td><code>hybrid</code></td><td>4</td><td></td></tr>
</table>
        */
        public static final int MapAttrs_mapType = 0;
        /**  The initial bearing of the camera.
         */
        public static final int MapAttrs_cameraBearing = 1;
        /**  The initial latitude of the camera for a single map.
         */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**  The initial longitude of the camera for a single map.
         */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**  The initial tilt angle of the camera for a single map.
         */
        public static final int MapAttrs_cameraTilt = 4;
        /**  The initial zoom level of the camera for a single map.
         */
        public static final int MapAttrs_cameraZoom = 5;
        /**  Specifies whether the compass should be enabled.
         */
        public static final int MapAttrs_uiCompass = 6;
        /**  Specifies whether rotation gestures should be enabled.
         */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**  Specifies whether scrolling gestures should be enabled.
         */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**  Specifies whether tilt gestures should be enabled.
         */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**  Specifies whether zoom controls should be enabled.
         */
        public static final int MapAttrs_uiZoomControls = 10;
        /**  Specifies whether zoom gestures should be enabled.
         */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**  Specifies whether the view's lifecycle is managed by an imaginary fragment.
         */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**  Specifies if the map should be rendered above the window's surface.
         */
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
