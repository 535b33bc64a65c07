package bt.bahaman.tech.roshni.app;

/**
 * Constants class has all the urls here.
 */
public class Config {

    public static final String URL_REQUEST_NEWLOGIN = "http://backend.example/Roshni/include/login.php";

    public static final String URL_REQUEST_SMS = "http://backend.example/Roshni/include/request_sms.php";
    public static final String URL_VERIFY_OTP = "http://backend.example/Roshni/include/verify_otp.php";

    public static final String URL_UPLOAD_DIR = "http://backend.example/Roshni/include/upload_directory.php";
    public static final String URL_DEPT_CATEGORY = "http://backend.example/Roshni/include/fetch_department.php";
    public static final String URL_ADD_DEPT_CATEGORY = "http://backend.example/Roshni/include/add_dept.php";

    public static final String FORUM_LIST = "http://backend.example/Roshni/include/forum_list.php";
    public static final String URL_HOMEFEED_PREVIW = "http://backend.example/Roshni/include/home_page.php";

    public static final String URL_FETCH_EVENTS = "http://backend.example/Roshni/include/roshnii_events.php";
    public static final String EVENT_LIST = "http://backend.example/Roshni/include/forum_list.php";


    public static final String URL_REQUEST_FORUM_PREVIW = "http://backend.example/Roshni/include/fouram_fullview.php";
    public static final String URL_VERIFY_OTP_FORGETPASSWORD = "http://backend.example/democracy/include/verify_otoforgetpassword.php";
    public static final String URL_STATE_BUDGET = "http://backend.example/democracy/include/state_budget.php";
    public static final String URL_STATE_POLICY = "http://backend.example/democracy/include/state_policy.php";
    public static final String URL_COUNTRY_BUDGET = "http://backend.example/democracy/include/central_budget.php";
    public static final String URL_COUNTRY_POLICY = "http://backend.example/democracy/include/country_policy.php";
    public static final String URL_HOW_TO_DO = "http://backend.example/democracy/include/how_to_do.php";
    public static final String URL_CHARTER = "http://backend.example/democracy/include/citizen_charter.php";
    public static final String TandC_DATA = "http://backend.example/democracy/include/display_terms.php";
    public static final String PRIVACY_DATA = "http://backend.example/democracy/include/display_privacy.php";
    public static final String SEARCH_POlITICS = "http://backend.example/democracy/include/search_politician.php";
    public static final String SOCIAL_INTREGATION_TWITTER = "http://backend.example/democracy/include/twitterdetailsnew.php";
    public static final String GET_REGISTRATION_DETAIL_TWITTER = "http://backend.example/democracy/include/getRegistration_detail_twitter.php";
    public static final String UPDATE_EDIT_MAIN_PROFILE = "http://backend.example/democracy/include/edit_update_main_profile.php";
    public static final String UPDATE_EDIT_CONSTITUENCY = "http://backend.example/democracy/include/update_constituency.php";
    public static final String URL_UPDATE_PROFILEPIC = "http://backend.example/democracy/include/updatedImageLocation.php";
    public static final String URL_REQUEST_FETCH_EDIT_PROFILE="http://backend.example/democracy/include/fetch_edit_profile.php";

    public static final String URL_REQUEST_CATEGORY = "http://backend.example/democracy/include/state_category.php";
    public static final String URL_REQUEST_CATEGORY1 = "http://backend.example/democracy/include/state_category.php";
    public static final String URL_REQUEST_CHECKFACEBOOK = "http://backend.example/Roshni/include/checkFacebookLogin.php";
    public static final String URL_REQUEST_CHECK_TWitter = "http://backend.example/democracy/include/checkTwitterLogin.php";
    public static final String URL_REQUEST_ADVISE_CATOG = "http://backend.example/democracy/include/fetch_advise_cat.php";
    public static final String URL_REQUEST_ADVISE_LIST = "http://backend.example/democracy/include/need_advise_list.php";
    public static final String URL_REQUEST_ADVISE_Usr_LIST = "http://backend.example/democracy/include/need_advise_list_usr.php";
    public static final String URL_REQUEST_ADV_HELPED = "http://backend.example/democracy/include/send_helped_adv.php";
    public static final String URL_REQUEST_DELETE_ADV = "http://backend.example/democracy/include/delete_need_adv.php";
    public static final String URL_REQUEST_FULL_NEEDADV_DIS = "http://backend.example/democracy/include/full_needadv_display.php";
    public static final String URL_REQUEST_DISPLAY_ELECTION_POL_GRAPH = "http://backend.example/democracy/include/exit_pol.php";

    public static final String URL_REQUEST_SEND_HIDEPOST = "http://backend.example/democracy/include/send_hide_post.php";
    public static final String URL_REQUEST_SEND_BLOCKUSER = "http://backend.example/democracy/include/block_user.php";
    public static final String URL_REQUEST_WARD = "http://backend.example/democracy/include/wardfetch.php";
    public static final String URL_REQUEST_CONST = "http://backend.example/democracy/include/constfetch.php";
    public static final String URL_REQUEST_POL_CONST = "http://backend.example/democracy/include/pol_consfecth.php";
    public static final String URL_REQUEST_CITY = "http://backend.example/democracy/include/cityfetch.php";
    public static final String URL_REQUEST_P_CONST = "http://backend.example/democracy/include/p_const_fecth.php";
    public static final String URL_REQUEST_SMS_FORGETPASSWORD = "http://backend.example/democracy/include/forgetpassword.php";
    public static final String URL_REQUEST_CIVIC_PREVIW = "http://backend.example/democracy/include/display_civic_issues.php";
    public static final String URL_REQUEST_HOMEPAGE_LIKE = "http://backend.example/democracy/include/homepage_send_like_dislike.php";
    public static final String URL_REQUEST_EVENT_DISLIKE = "http://backend.example/democracy/include/sendeventdislike.php";
    public static final String URL_REQUEST_EVENT_LIKE = "http://backend.example/democracy/include/send_event_likedislike.php";
    public static final String URL_REQUEST_DOWNLOAD_PREVIW = "http://backend.example/democracy/include/displayevent_pol.php";
    public static final String URL_CHANGE_PASSWORD = "http://backend.example/democracy/include/change_password.php";
    public static final String URL_REQUEST_LIKE_DISLIKE_CONN_STATUS = "http://backend.example/democracy/include/connect_politician_show.php";
    public static final String URL_REQUEST_CONN_LIKE = "http://backend.example/democracy/include/send_connect_likedislike.php";
    public static final String URL_REQUEST_APPRECIATION_PREVIW = "http://backend.example/democracy/include/display_appreciation.php";
    public static final String URL_REQUEST_DISPLAY_CITY_LEVEL = "http://backend.example/democracy/include/civic_conslevel_display.php";
    public static final String URL_REQUEST_DELETE_FEED = "http://backend.example/democracy/include/deletefeed.php";
    public static final String URL_REQUEST_DELETE_FEED_Connect = "http://backend.example/democracy/include/delete_feed_connect.php";
    public static final String URL_REQUEST_NGO_LIKE = "http://backend.example/democracy/include/ngo_like_dislike.php";
    public static final String URL_REQUEST_DISPLAY_ELECTION_POL_POLITICIAN = "http://backend.example/democracy/include/display_election_pol_politician.php";
    public static final String URL_FULL_PRIVIEW_CIVIC = "http://backend.example/democracy/include/civic_conslevel_fulldisplay.php";
    public static final String FETCH_ELECTION_RESULT = "http://backend.example/democracy/include/fech_election_result.php";
    public static final String URL_REQUEST_LIKE_DISLIKE_CIVIC_STATUS = "http://backend.example/democracy/include/like_dislike_status_civic.php";
    public static final String URL_REQUEST_CIVIC_LIKE = "http://backend.example/democracy/include/sendciviclike.php";
    public static final String URL_REQUEST_FOLLOW = "http://backend.example/democracy/include/followpol.php";
    public static final String URL_REQUEST_SEND_STATUS_CONNECT = "http://backend.example/democracy/include/send_connect_status.php";
    public static final String URL_REQUEST_SEND_STATUS_COMPLAIN = "http://backend.example/democracy/include/sendcomplain_status.php";
    public static final String URL_REQUEST_SEND_UNBLOCKUSER = "http://backend.example/democracy/include/send_unblockuser.php";
    public static final String NOTIFICATION_LIST = "http://backend.example/democracy/include/display_notification.php";
    public static final String SEND_NOTIFICATION_SEEN = "http://backend.example/democracy/include/send_notification_seen.php";
    public static final String BLOCKED_USER_LIST = "http://backend.example/democracy/include/fetch_blocked_user.php";
    public static final String FOLLOWING_LIST = "http://backend.example/democracy/include/followinglist.php";
    public static final String COMPLAINT_URL = "http://backend.example/democracy/include/politic_connect.php";
    public static final String COUNT_ALL = "http://backend.example/democracy/include/count.php";
    public static final String COUNT_NOTIFICATION = "http://backend.example/democracy/include/notification_count.php";
    public static final String COUNT_NEEDADV = "http://backend.example/democracy/include/need_adv_count.php";

    public static final String SMS_ORIGIN = "ROSHNI";
    public static final String OTP_DELIMITER = ":";

    public static final String URL_SEND_VOTE_POLL = " http://backend.example/democracy/include/send_opinion_poll.php";
    public static final String URL_UPLOAD_CHANGE_PROFILE_PIC = "http://backend.example/democracy/include/change_profile_pic.php";
    public static final String URL_REQUEST_SURVEY_DETAILS = "http://backend.example/democracy/include/get_politician_survey.php";
    public static final String SEND_RESPONSE_SURVEY = "http://backend.example/democracy/include/send_response.php";
    public static final String URL_REQUEST_SEND_ABUSE = "http://backend.example/democracy/include/send_abuse.php";
    public static final String GET_REGISTRATION_DETAIL_FACEBOOK = "http://backend.example/Roshni/include/get_Reg_detail_facebook.php";
    public static final String SOCIAL_INTREGATION_FACEBOOK = "http://backend.example/Roshni/include/facebooklogin.php";
    public static final String UPLOAD_FORUM_IMG1 = "http://backend.example/Roshni/include/forum_img1.php";
    public static final String UPLOAD_FORUM_IMG2 = "http://backend.example/Roshni/include/forum_img2.php";
    public static final String UPLOAD_FORUM_IMG3 = "http://backend.example/Roshni/include/forum_img3.php";
    public static final String UPLOAD_FORUM_IMG4 = "http://backend.example/Roshni/include/forum_img4.php";
    public static final String UPLOAD_FORUM_TXT = "http://backend.example/Roshni/include/forum_text.php";
    public static final String URL_UPLOAD_EVENT = "http://backend.example/democracy/include/uploadimageevent.php";
    public static final String UPLOAD_FORUM_VID = "http://backend.example/Roshni/include/forum_video.php";
    public static final String URL_UPLOAD_EVENT_COMMENT = "http://backend.example/democracy/include/send_comments.php";
    public static final String DISPLAY_EVENT_COMMENTS = "http://backend.example/democracy/include/display_comments.php";
    public static final String DISPLAY_LIKES = "http://backend.example/democracy/include/fetch_likes.php";

    public static final String CENTRAL_CABINET_DATA = "http://backend.example/democracy/include/central_cabinate.php";
    public static final String STATE_CABINET_DATA = "http://backend.example/democracy/include/state_cabinate.php";
    public static final String AREA_POLITIC_DATA = "http://backend.example/democracy/include/area_politician_detail.php";
    public static final String DIRECTORY_DATA = "http://backend.example/Roshni/include/fetch_directory.php";
    public static final String AREA_AVG_RATING_DATA = "http://backend.example/democracy/include/avrage_t_area_rating.php";
    public static final String FILE_UPLOAD_URL1 = "http://backend.example/democracy/include/uploadcivicissues_one.php";
    public static final String FILE_UPLOAD_URL2 = "http://backend.example/democracy/include/uploadcivicissues_two.php";
    public static final String FILE_UPLOAD_URL3 = "http://backend.example/democracy/include/uploadcivicissues_three.php";
    public static final String FILE_UPLOAD_URL4 = "http://backend.example/democracy/include/uploadcivicissues_four.php";
    public static final String SUBMIT_RATING = "http://backend.example/democracy/include/submiit_rating.php";
    public static final String NGO_DATA = "http://backend.example/democracy/include/ngo.php";
    public static final String POLITIC_DATA = "http://backend.example/democracy/include/displaypoltics.php";
    public static final String POLITIC_DATA_NGO_Detail = "http://backend.example/democracy/include/ngo_detail.php";
    public static final String POLITIC_DATA_DETAIL = "http://backend.example/democracy/include/politician_details.php";
    public static final String POLITIC_DATA_DETAIL_ELECTION = "http://backend.example/democracy/include/politician_detais_election.php";
    public static final String POLITIC_RESULT_DETAIL_ELECTION = "http://backend.example/democracy/include/election_update_send_state.php";
    public static final String GOVT_EMP_DATA = "http://backend.example/democracy/include/display_govt_emp.php";
    public static final String POLITIC_IMAGE = "image_path";
    public static final String SUBMIT_CIVICISSUE = "http://backend.example/democracy/include/uploadcivicissue_text.php";
    public static final String REQUEST_ADVISE_IMG = "http://backend.example/democracy/include/request_advise.php";
    public static final String REGISTER_VOLUNTEER = "http://backend.example/Roshni/include/send_volunteer.php";
    public static final String REGISTER_INTERN = "http://backend.example/Roshni/include/send_intern.php";
    public static final String REGISTER_GRADUATE = "http://backend.example/Roshni/include/send_graduate.php";
    public static final String SUBMIT_NEED_ADV_TXT = "http://backend.example/democracy/include/request_advise_text.php";


}
