/*
 * Holds the backend endpoint addresses the app calls, as public static final String constants that
 * callers read as Config.NAME without making an instance. Every value but three is a full HTTPS
 * script address on one host, split between two script directories. The other three are an SMS
 * sender label, a one-character separator and a plain field key. Nothing here sends a request or
 * keeps state, so the class only supplies strings, and changing a value moves every caller that
 * reads it.
 */
package bt.bahaman.tech.roshni.app;

/**
 * Constants class has all the urls here.
 */
public class Config {

    /**
     * Login endpoint. The SMS request and OTP check below sit in the same directory, while the
     * password-reset OTP check further down lives in the other directory.
     */
    public static final String URL_REQUEST_NEWLOGIN = "https://backend.example/Roshni/include/login.php";

    /**
     * Because these are static final String literals, the compiler copies their values into each
     * class that reads them, so editing one here needs those callers rebuilt as well, or they keep
     * the old address.
     */
    public static final String URL_REQUEST_SMS = "https://backend.example/Roshni/include/request_sms.php";
    /**
     * Verifies the code sent through URL_REQUEST_SMS; the forgotten-password flow uses its own
     * pair, URL_REQUEST_SMS_FORGETPASSWORD and URL_VERIFY_OTP_FORGETPASSWORD.
     */
    public static final String URL_VERIFY_OTP = "https://backend.example/Roshni/include/verify_otp.php";

    /**
     * Directory upload, followed by the fetch and add scripts for department categories.
     */
    public static final String URL_UPLOAD_DIR = "https://backend.example/Roshni/include/upload_directory.php";
    public static final String URL_DEPT_CATEGORY = "https://backend.example/Roshni/include/fetch_department.php";
    public static final String URL_ADD_DEPT_CATEGORY = "https://backend.example/Roshni/include/add_dept.php";

    /**
     * Forum listing and the home page feed preview.
     */
    public static final String FORUM_LIST = "https://backend.example/Roshni/include/forum_list.php";
    public static final String URL_HOMEFEED_PREVIW = "https://backend.example/Roshni/include/home_page.php";

    /**
     * Event fetch endpoint; the event list constant after it points at a forum script instead.
     */
    public static final String URL_FETCH_EVENTS = "https://backend.example/Roshni/include/roshnii_events.php";
    /**
     * Holds exactly the same script address as FORUM_LIST, so code reading either constant reaches
     * one endpoint, yet editing one of the two leaves the other unchanged.
     */
    public static final String EVENT_LIST = "https://backend.example/Roshni/include/forum_list.php";


    /**
     * Full view of a single forum post; from the next constant on, most addresses switch to the
     * second directory.
     */
    public static final String URL_REQUEST_FORUM_PREVIW = "https://backend.example/Roshni/include/fouram_fullview.php";
    /**
     * Checks the code sent by URL_REQUEST_SMS_FORGETPASSWORD before a password is reset.
     */
    public static final String URL_VERIFY_OTP_FORGETPASSWORD = "https://backend.example/democracy/include/verify_otoforgetpassword.php";
    /**
     * Budget and policy pages come in state and country pairs, each backed by its own script.
     */
    public static final String URL_STATE_BUDGET = "https://backend.example/democracy/include/state_budget.php";
    public static final String URL_STATE_POLICY = "https://backend.example/democracy/include/state_policy.php";
    public static final String URL_COUNTRY_BUDGET = "https://backend.example/democracy/include/central_budget.php";
    public static final String URL_COUNTRY_POLICY = "https://backend.example/democracy/include/country_policy.php";
    public static final String URL_HOW_TO_DO = "https://backend.example/democracy/include/how_to_do.php";
    public static final String URL_CHARTER = "https://backend.example/democracy/include/citizen_charter.php";
    /**
     * Terms and privacy text are served by two separate display scripts.
     */
    public static final String TandC_DATA = "https://backend.example/democracy/include/display_terms.php";
    public static final String PRIVACY_DATA = "https://backend.example/democracy/include/display_privacy.php";
    public static final String SEARCH_POlITICS = "https://backend.example/democracy/include/search_politician.php";
    /**
     * Twitter sign-in and its registration lookup live in the second directory, while the Facebook
     * counterparts further down live in the first.
     */
    public static final String SOCIAL_INTREGATION_TWITTER = "https://backend.example/democracy/include/twitterdetailsnew.php";
    public static final String GET_REGISTRATION_DETAIL_TWITTER = "https://backend.example/democracy/include/getRegistration_detail_twitter.php";
    /**
     * Profile editing is split across several scripts: main details, constituency, picture
     * location and the fetch of current values.
     */
    public static final String UPDATE_EDIT_MAIN_PROFILE = "https://backend.example/democracy/include/edit_update_main_profile.php";
    public static final String UPDATE_EDIT_CONSTITUENCY = "https://backend.example/democracy/include/update_constituency.php";
    public static final String URL_UPDATE_PROFILEPIC = "https://backend.example/democracy/include/updatedImageLocation.php";
    public static final String URL_REQUEST_FETCH_EDIT_PROFILE="https://backend.example/democracy/include/fetch_edit_profile.php";

    /**
     * URL_REQUEST_CATEGORY1 below carries the identical address, so both names reach one script.
     */
    public static final String URL_REQUEST_CATEGORY = "https://backend.example/democracy/include/state_category.php";
    public static final String URL_REQUEST_CATEGORY1 = "https://backend.example/democracy/include/state_category.php";
    /**
     * Checks whether a Facebook login already exists; the Twitter check after it targets the other
     * directory.
     */
    public static final String URL_REQUEST_CHECKFACEBOOK = "https://backend.example/Roshni/include/checkFacebookLogin.php";
    public static final String URL_REQUEST_CHECK_TWitter = "https://backend.example/democracy/include/checkTwitterLogin.php";
    /**
     * The advice feature uses category fetch, general and per-user lists, a helped marker, delete,
     * full display and a count at COUNT_NEEDADV.
     */
    public static final String URL_REQUEST_ADVISE_CATOG = "https://backend.example/democracy/include/fetch_advise_cat.php";
    public static final String URL_REQUEST_ADVISE_LIST = "https://backend.example/democracy/include/need_advise_list.php";
    public static final String URL_REQUEST_ADVISE_Usr_LIST = "https://backend.example/democracy/include/need_advise_list_usr.php";
    public static final String URL_REQUEST_ADV_HELPED = "https://backend.example/democracy/include/send_helped_adv.php";
    public static final String URL_REQUEST_DELETE_ADV = "https://backend.example/democracy/include/delete_need_adv.php";
    public static final String URL_REQUEST_FULL_NEEDADV_DIS = "https://backend.example/democracy/include/full_needadv_display.php";
    public static final String URL_REQUEST_DISPLAY_ELECTION_POL_GRAPH = "https://backend.example/democracy/include/exit_pol.php";

    /**
     * Hiding a post and blocking a user; unblocking goes through URL_REQUEST_SEND_UNBLOCKUSER and
     * the blocked list through BLOCKED_USER_LIST.
     */
    public static final String URL_REQUEST_SEND_HIDEPOST = "https://backend.example/democracy/include/send_hide_post.php";
    public static final String URL_REQUEST_SEND_BLOCKUSER = "https://backend.example/democracy/include/block_user.php";
    /**
     * Location lookups for ward, constituency, city and related constituency levels, each a
     * separate script.
     */
    public static final String URL_REQUEST_WARD = "https://backend.example/democracy/include/wardfetch.php";
    public static final String URL_REQUEST_CONST = "https://backend.example/democracy/include/constfetch.php";
    public static final String URL_REQUEST_POL_CONST = "https://backend.example/democracy/include/pol_consfecth.php";
    public static final String URL_REQUEST_CITY = "https://backend.example/democracy/include/cityfetch.php";
    public static final String URL_REQUEST_P_CONST = "https://backend.example/democracy/include/p_const_fecth.php";
    public static final String URL_REQUEST_SMS_FORGETPASSWORD = "https://backend.example/democracy/include/forgetpassword.php";
    public static final String URL_REQUEST_CIVIC_PREVIW = "https://backend.example/democracy/include/display_civic_issues.php";
    /**
     * Like and dislike actions use a distinct script per content type: home page, event, connect,
     * NGO and civic items.
     */
    public static final String URL_REQUEST_HOMEPAGE_LIKE = "https://backend.example/democracy/include/homepage_send_like_dislike.php";
    public static final String URL_REQUEST_EVENT_DISLIKE = "https://backend.example/democracy/include/sendeventdislike.php";
    public static final String URL_REQUEST_EVENT_LIKE = "https://backend.example/democracy/include/send_event_likedislike.php";
    public static final String URL_REQUEST_DOWNLOAD_PREVIW = "https://backend.example/democracy/include/displayevent_pol.php";
    /**
     * Password change for a signed-in user, separate from the forgotten-password SMS flow.
     */
    public static final String URL_CHANGE_PASSWORD = "https://backend.example/democracy/include/change_password.php";
    public static final String URL_REQUEST_LIKE_DISLIKE_CONN_STATUS = "https://backend.example/democracy/include/connect_politician_show.php";
    public static final String URL_REQUEST_CONN_LIKE = "https://backend.example/democracy/include/send_connect_likedislike.php";
    public static final String URL_REQUEST_APPRECIATION_PREVIW = "https://backend.example/democracy/include/display_appreciation.php";
    /**
     * City-level civic listing; URL_FULL_PRIVIEW_CIVIC gives the full view of one entry.
     */
    public static final String URL_REQUEST_DISPLAY_CITY_LEVEL = "https://backend.example/democracy/include/civic_conslevel_display.php";
    public static final String URL_REQUEST_DELETE_FEED = "https://backend.example/democracy/include/deletefeed.php";
    public static final String URL_REQUEST_DELETE_FEED_Connect = "https://backend.example/democracy/include/delete_feed_connect.php";
    public static final String URL_REQUEST_NGO_LIKE = "https://backend.example/democracy/include/ngo_like_dislike.php";
    public static final String URL_REQUEST_DISPLAY_ELECTION_POL_POLITICIAN = "https://backend.example/democracy/include/display_election_pol_politician.php";
    public static final String URL_FULL_PRIVIEW_CIVIC = "https://backend.example/democracy/include/civic_conslevel_fulldisplay.php";
    public static final String FETCH_ELECTION_RESULT = "https://backend.example/democracy/include/fech_election_result.php";
    public static final String URL_REQUEST_LIKE_DISLIKE_CIVIC_STATUS = "https://backend.example/democracy/include/like_dislike_status_civic.php";
    public static final String URL_REQUEST_CIVIC_LIKE = "https://backend.example/democracy/include/sendciviclike.php";
    /**
     * Follow action; FOLLOWING_LIST returns the resulting list.
     */
    public static final String URL_REQUEST_FOLLOW = "https://backend.example/democracy/include/followpol.php";
    public static final String URL_REQUEST_SEND_STATUS_CONNECT = "https://backend.example/democracy/include/send_connect_status.php";
    public static final String URL_REQUEST_SEND_STATUS_COMPLAIN = "https://backend.example/democracy/include/sendcomplain_status.php";
    public static final String URL_REQUEST_SEND_UNBLOCKUSER = "https://backend.example/democracy/include/send_unblockuser.php";
    /**
     * Notification listing, marking as seen and the unread count each use their own script.
     */
    public static final String NOTIFICATION_LIST = "https://backend.example/democracy/include/display_notification.php";
    public static final String SEND_NOTIFICATION_SEEN = "https://backend.example/democracy/include/send_notification_seen.php";
    public static final String BLOCKED_USER_LIST = "https://backend.example/democracy/include/fetch_blocked_user.php";
    public static final String FOLLOWING_LIST = "https://backend.example/democracy/include/followinglist.php";
    public static final String COMPLAINT_URL = "https://backend.example/democracy/include/politic_connect.php";
    /**
     * COUNT_ALL, COUNT_NOTIFICATION and COUNT_NEEDADV each fetch a separate count.
     */
    public static final String COUNT_ALL = "https://backend.example/democracy/include/count.php";
    public static final String COUNT_NOTIFICATION = "https://backend.example/democracy/include/notification_count.php";
    public static final String COUNT_NEEDADV = "https://backend.example/democracy/include/need_adv_count.php";

    /**
     * One of only three non-URL constants: a label for SMS messages, kept beside the OTP endpoints
     * it relates to.
     */
    public static final String SMS_ORIGIN = "ROSHNI";
    /**
     * A single colon; used with String.split it matches literally, because a colon has no special
     * meaning in a regular expression.
     */
    public static final String OTP_DELIMITER = ":";

    public static final String URL_SEND_VOTE_POLL = " https://backend.example/democracy/include/send_opinion_poll.php";
    public static final String URL_UPLOAD_CHANGE_PROFILE_PIC = "https://backend.example/democracy/include/change_profile_pic.php";
    /**
     * Survey fetch; answers go to SEND_RESPONSE_SURVEY.
     */
    public static final String URL_REQUEST_SURVEY_DETAILS = "https://backend.example/democracy/include/get_politician_survey.php";
    public static final String SEND_RESPONSE_SURVEY = "https://backend.example/democracy/include/send_response.php";
    public static final String URL_REQUEST_SEND_ABUSE = "https://backend.example/democracy/include/send_abuse.php";
    /**
     * Facebook registration lookup and login, both in the first directory.
     */
    public static final String GET_REGISTRATION_DETAIL_FACEBOOK = "https://backend.example/Roshni/include/get_Reg_detail_facebook.php";
    public static final String SOCIAL_INTREGATION_FACEBOOK = "https://backend.example/Roshni/include/facebooklogin.php";
    /**
     * Forum image uploads use one script per slot, numbered one to four; text and video each have
     * their own script.
     */
    public static final String UPLOAD_FORUM_IMG1 = "https://backend.example/Roshni/include/forum_img1.php";
    public static final String UPLOAD_FORUM_IMG2 = "https://backend.example/Roshni/include/forum_img2.php";
    public static final String UPLOAD_FORUM_IMG3 = "https://backend.example/Roshni/include/forum_img3.php";
    public static final String UPLOAD_FORUM_IMG4 = "https://backend.example/Roshni/include/forum_img4.php";
    public static final String UPLOAD_FORUM_TXT = "https://backend.example/Roshni/include/forum_text.php";
    /**
     * Event image upload; comments on events are sent and shown through the two constants after
     * the video upload.
     */
    public static final String URL_UPLOAD_EVENT = "https://backend.example/democracy/include/uploadimageevent.php";
    public static final String UPLOAD_FORUM_VID = "https://backend.example/Roshni/include/forum_video.php";
    public static final String URL_UPLOAD_EVENT_COMMENT = "https://backend.example/democracy/include/send_comments.php";
    public static final String DISPLAY_EVENT_COMMENTS = "https://backend.example/democracy/include/display_comments.php";
    public static final String DISPLAY_LIKES = "https://backend.example/democracy/include/fetch_likes.php";

    /**
     * Cabinet data comes in central and state variants, followed by area politician details and
     * the directory.
     */
    public static final String CENTRAL_CABINET_DATA = "https://backend.example/democracy/include/central_cabinate.php";
    public static final String STATE_CABINET_DATA = "https://backend.example/democracy/include/state_cabinate.php";
    public static final String AREA_POLITIC_DATA = "https://backend.example/democracy/include/area_politician_detail.php";
    public static final String DIRECTORY_DATA = "https://backend.example/Roshni/include/fetch_directory.php";
    public static final String AREA_AVG_RATING_DATA = "https://backend.example/democracy/include/avrage_t_area_rating.php";
    /**
     * Civic issue files use one script per slot, numbered one to four; the issue text goes
     * separately through SUBMIT_CIVICISSUE.
     */
    public static final String FILE_UPLOAD_URL1 = "https://backend.example/democracy/include/uploadcivicissues_one.php";
    public static final String FILE_UPLOAD_URL2 = "https://backend.example/democracy/include/uploadcivicissues_two.php";
    public static final String FILE_UPLOAD_URL3 = "https://backend.example/democracy/include/uploadcivicissues_three.php";
    public static final String FILE_UPLOAD_URL4 = "https://backend.example/democracy/include/uploadcivicissues_four.php";
    /**
     * Rating submission; AREA_AVG_RATING_DATA returns the averaged area rating.
     */
    public static final String SUBMIT_RATING = "https://backend.example/democracy/include/submiit_rating.php";
    public static final String NGO_DATA = "https://backend.example/democracy/include/ngo.php";
    /**
     * Politician list, then NGO, general and election detail scripts, and an election result
     * update.
     */
    public static final String POLITIC_DATA = "https://backend.example/democracy/include/displaypoltics.php";
    public static final String POLITIC_DATA_NGO_Detail = "https://backend.example/democracy/include/ngo_detail.php";
    public static final String POLITIC_DATA_DETAIL = "https://backend.example/democracy/include/politician_details.php";
    public static final String POLITIC_DATA_DETAIL_ELECTION = "https://backend.example/democracy/include/politician_detais_election.php";
    public static final String POLITIC_RESULT_DETAIL_ELECTION = "https://backend.example/democracy/include/election_update_send_state.php";
    public static final String GOVT_EMP_DATA = "https://backend.example/democracy/include/display_govt_emp.php";
    /**
     * A plain key rather than an address, the third non-URL constant in the class.
     */
    public static final String POLITIC_IMAGE = "image_path";
    public static final String SUBMIT_CIVICISSUE = "https://backend.example/democracy/include/uploadcivicissue_text.php";
    /**
     * Advice requests send the image through this script and the text through SUBMIT_NEED_ADV_TXT.
     */
    public static final String REQUEST_ADVISE_IMG = "https://backend.example/democracy/include/request_advise.php";
    /**
     * Volunteer, intern and graduate registrations each post to their own script in the first
     * directory.
     */
    public static final String REGISTER_VOLUNTEER = "https://backend.example/Roshni/include/send_volunteer.php";
    public static final String REGISTER_INTERN = "https://backend.example/Roshni/include/send_intern.php";
    public static final String REGISTER_GRADUATE = "https://backend.example/Roshni/include/send_graduate.php";
    public static final String SUBMIT_NEED_ADV_TXT = "https://backend.example/democracy/include/request_advise_text.php";


}
