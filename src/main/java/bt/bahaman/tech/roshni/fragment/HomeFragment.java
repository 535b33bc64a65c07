/*
 * Shows the home feed: a list of posts from the home_page endpoint, with pull-to-refresh and a
 * button that jumps back to the top. onCreate builds the adapter over homePageDatas, then either
 * parses Volley's cached copy of the feed or fetches it. View setup, each pull and every onResume
 * fetch again. fetchData posts the user id and API key and, on success, passes the response to
 * parseJsonFeed, which appends one HomePageData per post and notifies the adapter. When the server
 * reports no success, a single "Speak your mind !" placeholder row is added instead.
 */
package bt.bahaman.tech.roshni.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.HomePageTaskListAdapter;
import bt.bahaman.tech.roshni.adapters.data.HomePageData;
import bt.bahaman.tech.roshni.adapters.data.ImageData;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment{
    public static final String KEY_PID="pid";
    RecyclerView recyclerView;
    /**
     * POST body reused by every fetchData call; uid and the API key are put again on each call,
     * overwriting the previous values for the same keys.
     */
    HashMap<String,String> params = new HashMap<String, String>();
    HomePageTaskListAdapter homePageTaskListAdapter;
    /**
     * Shared by reference with homePageTaskListAdapter; both fetch callbacks and parseJsonFeed add
     * to this list and then notify the adapter.
     */
    List<HomePageData> homePageDatas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    Context context;
    private SessionManager sessionManager;
    private ProgressDialog progressDialog;
    ImageButton hUp;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept from onCreate and reused later for the connectivity check, the toasts and the
        // layout manager.
        context=getActivity();
        sessionManager=new SessionManager(context);
        homePageTaskListAdapter = new HomePageTaskListAdapter(homePageDatas, getActivity());

        // A cached feed is parsed at once, and only a cache miss starts a fetch here; onResume
        // still fetches afterwards, so a cached feed is followed by a fresh request.
        Cache cache = MyApplication.getInstance().getRequestQueue().getCache();
        Cache.Entry entry = cache.get("https://service.example/Roshni/include/home_page.php");
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                try {
                    parseJsonFeed(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }else{
            fetchData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_home,container,false);
        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.activity_main_swipe_refresh_layout);

        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerview1);
        recyclerView.setAdapter(homePageTaskListAdapter);
        linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Add and remove animations each last 1000 ms, one second per row change.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.green,R.color.blue);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                fetchData();
            }
        });
        // Runs after the view is laid out, showing the spinner and starting a fetch; together with
        // onResume this sends a second request when the fragment first appears.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);

                    fetchData();
                }
            }
        });

        // scrollToPositionWithOffset(0, 0) places the first row flush with the top edge without a
        // scroll animation.
        hUp = (ImageButton) view.findViewById(R.id.imbutton);
        hUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager layoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mrecyclerView, int dx, int dy) {
                super.onScrolled(mrecyclerView, dx, dy);
                // A positive dy means the content moved towards later rows, which hides the
                // button; zero or negative dy shows it. For example, a downward fling gives dy 40
                // and hides it, and dragging back up gives dy -40 and shows it.
                if (dy > 0) {
                    hUp.setVisibility(View.GONE);
                } else {
                    hUp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        return view;
    }

    /**
     * Sends only when the device reports a connection, otherwise it shows a toast and clears the
     * spinner. SessionManager.loadDataofSocialData runs before the id and API key are read, so
     * params take the values current at each call.
     */
    private void fetchData() {
        if(MyApplication.isConnectingToInternet(context)) {
        Log.v("value of gps event","____lat and long1" + params.keySet());
        SessionManager.loadDataofSocialData();
        params.put("uid",SessionManager.getWebUserId());
        params.put(MyApplication.APIKEY,SessionManager.getAPIKEY());
        Log.v("value of gps event","____lat and long1"+ SessionManager.getUserCity());
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST,
                "https://service.example/Roshni/include/home_page.php",params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // A success value of 1 means the feed can be parsed; any other value
                            // shows the server's message field as a toast. A body lacking these
                            // fields throws JSONException, which is only printed.
                            if(response.getInt("success") == 1) {
                                homePageTaskListAdapter.swap(homePageDatas);
                                parseJsonFeed(response);
                            }else{
                                Toast.makeText(context,response.getString("message"), Toast.LENGTH_SHORT).show();
                                homePageTaskListAdapter.swap(homePageDatas);

                                // Placeholder row so the list is not empty: it carries the prompt
                                // text, "0" for value type and like value, and the signed-in user
                                // as poster.
                                HomePageData eventdata = new HomePageData();
                                eventdata.setSpeakyourmind("Speak your mind !");
                                eventdata.setValueType("0");
                                eventdata.setLikeValue("0");
                                eventdata.setPostUser(SessionManager.getWebUserId());
                                homePageDatas.add(eventdata);
                                homePageTaskListAdapter.notifyDataSetChanged();
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonReq);
        }else{
            Toast.makeText(context, "no internet Connection", Toast.LENGTH_SHORT).show();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Event_No, Event_Header, Created_date, Event_Text and the image array are required. If any is
     * missing, the JSONException ends the loop, and rows already appended stay but the adapter is
     * not notified. The spinner is stopped whether or not parsing succeeded, and homePageDatas is
     * not cleared here.
     */
    private void parseJsonFeed(JSONObject response) {
        try {
            // Parsing json object response
            // response will be a json object
            JSONArray feedArray = response.getJSONArray("politics");
            for (int i = 0; feedArray.length() > i; i++) {

                JSONObject politicsobj = (JSONObject) feedArray.get(i);
                HomePageData eventdata = new HomePageData();
                Log.v("value of gps fallowing", "____lat and long1" + params.keySet());

                // Event_No serves as both the row id and the feed id.
                eventdata.setEventRowId(politicsobj.getString("Event_No"));
                eventdata.setEventfeedid(politicsobj.getString("Event_No"));
                eventdata.setTitleEvent(politicsobj.getString("Event_Header"));
                eventdata.setpostedDate(politicsobj.getString("Created_date"));
                eventdata.setDescription(politicsobj.getString("Event_Text"));

                // Types, counts and like or dislike flags fall back to the string "0" when the
                // field is JSON null. For example {"No_Of_Like":null} stores "0", while
                // {"No_Of_Like":5} stores "5".
                String Valuetype = "0";
                if(politicsobj.isNull("Value_Type")) {
                    Valuetype = "0";
                }else{
                    Valuetype = politicsobj.getString("Value_Type");
                }
                eventdata.setValueType(Valuetype);

                String likecount = "0";
                if(politicsobj.isNull("No_Of_Like")) {
                    likecount = "0";
                }else{
                    likecount = politicsobj.getString("No_Of_Like");
                }
                eventdata.setLikeCount(likecount);

                String feedtype = "0";
                if(politicsobj.isNull("FeedType")) {
                    feedtype = "0";
                }else{
                    feedtype = politicsobj.getString("FeedType");
                }
                eventdata.setfeedType(feedtype);

                String commentcount = "0";
                if(politicsobj.isNull("No_Of_Comments")) {
                    commentcount = "0";
                }else{
                    commentcount = politicsobj.getString("No_Of_Comments");
                }
                eventdata.setCommentCount(commentcount);

                String LikeValue = "0";
                if(politicsobj.isNull("LikeValue")) {
                    LikeValue = "0";
                }else{
                    LikeValue = politicsobj.getString("LikeValue");
                }
                eventdata.setLikeValue(LikeValue);
                eventdata.setDislikecount(politicsobj.isNull("No_Of_DLike") ? "0" : politicsobj.getString("No_Of_DLike"));
                eventdata.setDisLikeValue(politicsobj.isNull("DislikeValue") ? "0" : politicsobj.getString("DislikeValue"));

                String EventTime = "0";
                if(politicsobj.isNull("EventDateTime")) {
                    EventTime = "0";
                }else{
                    EventTime = politicsobj.getString("EventDateTime");
                }
                eventdata.setEventtime(EventTime);

                String eplace = "0";
                if(politicsobj.isNull("eplace")) {
                    eplace = "0";
                }else{
                    eplace = politicsobj.getString("eplace");
                }
                eventdata.seteventplace(eplace);

                // Video, image, name, status and poster fields stay null when absent, so anything
                // reading them must handle null.
                String videolocation = null;
                if(politicsobj.isNull("videopath")) {
                    videolocation = null;
                }else{
                    videolocation = politicsobj.getString("videopath");
                }
                eventdata.setVideopath(videolocation);

                String imagepath = null;
                if(politicsobj.isNull("Image_Path")) {
                    imagepath = null;
                }else{
                    imagepath = politicsobj.getString("Image_Path");
                }
                eventdata.setProfilepic(imagepath);

                String name = null;
                if(politicsobj.isNull("Name")) {
                    name = null;
                }else{
                    name = politicsobj.getString("Name");
                }
                eventdata.setName(name);

                String status = null;
                if(politicsobj.isNull("status")) {
                    status = null;
                }else{
                    status = politicsobj.getString("status");
                }

                String postedUid = null;
                if(politicsobj.isNull("U_ID")) {
                    postedUid = null;
                }else{
                    postedUid = politicsobj.getString("U_ID");
                }
                eventdata.setPostUser(postedUid);
                Log.v("postUid", "_____postUid"+postedUid);

                eventdata.setStatus(status);
                Log.v("value of fallowingvideo", "_____video"+eventdata.getVideopath());


                // An entry is kept only if its text does not contain "null", so ["a.jpg","null"]
                // yields one ImageData. The substring test also drops any path whose name merely
                // contains "null".
                JSONArray imageArray = politicsobj.getJSONArray("image");
                List<ImageData> imageDatas = new ArrayList<ImageData>();
                for(int j=0;imageArray.length()>j;j++) {
                    if(!imageArray.getString(j).contains("null")) {
                        imageDatas.add(new ImageData(imageArray.getString(j)));
                    }
                }
                eventdata.setSelectphoto(imageDatas);
                homePageDatas.add(eventdata);
                Log.v("value of fallowingvideo", "____lat and long1" + videolocation);
            }

            homePageTaskListAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Every resume, including the first one right after onCreate, starts a new fetch.
     */
    @Override
    public void onResume() {
        super.onResume();

        fetchData();

        Log.v("value of falloresume","____lat and long1resume");
    }



}
