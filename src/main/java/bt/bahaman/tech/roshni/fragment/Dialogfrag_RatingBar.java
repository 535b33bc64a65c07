/*
 * Shows a dialog of eight rating bars for civic services in the user's area and posts all eight
 * ratings, together with the stored location and user id, to a rating endpoint. onCreateView loads
 * the location from SessionManager into static fields and clears the rating fields; each bar's
 * listener then records its value as a string in its own static field. The submit button sends
 * only when every location field and every rating is non-null, that is, each bar has reported a
 * change since the dialog view was built or the last submit. After sending it resets the bars and
 * fields, and a non-null server reply dismisses the dialog.
 */
package bt.bahaman.tech.roshni.fragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Hashtable;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Dialogfrag_RatingBar extends DialogFragment {
    Context mContext;
    RatingBar rbclean, rbmedicial, rbroad, rbothers, rbsevage, rbwater, rbelectricity, rbsecurity;
    public Button cancelButton, getImages;
    /**
     * Static, so values are shared by every instance and outlive the dialog; onCreateView re-reads
     * the location and nulls the ratings each time a dialog view is built. A null rating means
     * that bar has not reported a change yet.
     */
    public static String ward = null, city = null, consty = null, state = null, pin = null, clean, others, medical, electricity, security, roadrate, sevage, water;

    /**
     * No-argument constructor the framework uses to re-create the fragment; mContext stays null in
     * that case.
     */
    public Dialogfrag_RatingBar() {
    }

    @SuppressLint("ValidFragment")
    public Dialogfrag_RatingBar(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_ratingbar, container, false);

        // Loads persisted values into SessionManager before reading them, so the getters below
        // reflect stored data.
        SessionManager.loadDataofSocialData();
        state = SessionManager.getKeystate();
        city = SessionManager.getUserCity();
        consty = SessionManager.getKeyConsti();
        ward = SessionManager.getKeyWard();
        pin = SessionManager.getPin();
        // Without this reset, ratings left in the static fields by an earlier dialog would let an
        // untouched bar pass the submit check.
        clean = others = medical = electricity = security = roadrate = sevage = water = null;

        cancelButton = (Button) v.findViewById(R.id.Cbutton);
        getImages = (Button) v.findViewById(R.id.get_images);
        rbclean = (RatingBar) v.findViewById(R.id.appCompatRatingBar_clean);
        rbelectricity = (RatingBar) v.findViewById(R.id.appCompatRatingBar_electricity);
        rbmedicial = (RatingBar) v.findViewById(R.id.appCompatRatingBar_medicial);
        rbroad = (RatingBar) v.findViewById(R.id.appCompatRatingBar_road);
        rbothers = (RatingBar) v.findViewById(R.id.appCompatRatingBar_other);
        rbsevage = (RatingBar) v.findViewById(R.id.appCompatRatingBar_sewage);
        rbwater = (RatingBar) v.findViewById(R.id.appCompatRatingBar_water);
        rbsecurity = (RatingBar) v.findViewById(R.id.appCompatRatingBar_security);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without sending; recorded ratings stay in the static fields until the
                // next onCreateView clears them.
                getDialog().dismiss();
            }
        });
        rbclean.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (String.valueOf(ratingBar.getRating()) != null) {
                    // Stored as the float's string form, for example 3.5 stars becomes "3.5"; each
                    // listener below follows the same pattern, writing its own field.
                    clean = String.valueOf(ratingBar.getRating());
                    Log.v("value of gps FragOn2", "____lat__news" + clean);
                }
            }
        });
        rbothers.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (String.valueOf(ratingBar.getRating()) != null) {
                    others = String.valueOf(ratingBar.getRating());
                    Log.v("value of gps FragOn2", "____lat__news" + others);
                }
            }
        });
        rbmedicial.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (String.valueOf(ratingBar.getRating()) != null) {
                    medical = String.valueOf(ratingBar.getRating());
                    Log.v("value of gps FragOn2", "____lat__news" + medical);
                }
            }
        });
        rbelectricity.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (String.valueOf(ratingBar.getRating()) != null) {
                    electricity = String.valueOf(ratingBar.getRating());
                    Log.v("value of gps FragOn2", "____lat__news" + electricity);
                }
            }
        });
        rbsecurity.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (String.valueOf(ratingBar.getRating()) != null) {
                    security = String.valueOf(ratingBar.getRating());
                    Log.v("value of gps FragOn2", "____lat__news" + security);
                }
            }
        });
        rbwater.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (String.valueOf(ratingBar.getRating()) != null) {
                    water = String.valueOf(ratingBar.getRating());
                    Log.v("value of gps FragOn2", "____lat__news" + water);
                }
            }
        });
        rbroad.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (String.valueOf(ratingBar.getRating()) != null) {
                    roadrate = String.valueOf(ratingBar.getRating());
                    Log.v("value of gps FragOn2", "____lat__news" + roadrate);
                }
            }
        });
        rbsevage.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (String.valueOf(ratingBar.getRating()) != null) {
                    sevage = String.valueOf(ratingBar.getRating());
                    Log.v("value of gps FragOn2", "____lat__news" + sevage);
                }
            }
        });

        getImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session user id, all five location values and all eight ratings must be
                // non-null; one untouched bar fails the check and only the toast is shown.
                if (SessionManager.getWebUserId() != null && state != null && city != null && consty != null && ward != null
                        && clean != null && water != null && sevage != null && others != null && medical != null && electricity != null && security != null
                        && roadrate != null && pin != null) {
                    // Current values are passed as arguments and captured by the request, so
                    // clearing the fields right after does not change what is sent.
                    sendrating(SessionManager.getWebUserId(), state, city, consty, ward, clean, water,
                            sevage, others, medical, electricity, security, roadrate, pin);
                    // Bars are reset at once, before the server answers, so a failed send or the
                    // offline branch still clears the user's input.
                    rbclean.setRating(0.0f);
                    rbroad.setRating(0.0f);
                    rbsecurity.setRating(0.0f);
                    rbsevage.setRating(0.0f);
                    rbwater.setRating(0.0f);
                    rbmedicial.setRating(0.0f);
                    rbothers.setRating(0.0f);
                    rbelectricity.setRating(0.0f);
                    rbclean.setRating(0.0f);
                    rbroad.setRating(0.0f);
                    // Nulled after the resets because setRating may fire the change listeners,
                    // which would otherwise leave "0.0" strings in the fields and let the next
                    // submit pass unchanged.
                    clean = others = medical = electricity = security = roadrate = sevage = water = null;

                } else {
                    Toast.makeText(getActivity(), "please fill the details ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    /**
     * Posts the ratings as form fields when a connection is available, otherwise toasts "no
     * internet"; the server's plain-text reply is shown as a toast.
     */
    private void sendrating(final String webUserId, final String state, final String city, final String consti, final String ward, final String clean, final String water, final String sevage, final String others, final String medical, final String electricity, final String security, final String roadrate, final String pin) {

        if (MyApplication.isConnectingToInternet(getActivity())) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://server.example/democracy/include/submiit_rating.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                // Uses the application context so the toast can show even if the
                                // dialog is gone; the dialog is dismissed only if it still exists.
                                Toast.makeText(MyApplication.getInstance(), response.toString(), Toast.LENGTH_SHORT).show();
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Errors are ignored, leaving the dialog open with its bars already reset.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    }) {
                // Volley calls this to build the form body when the request is sent, not when it
                // is constructed.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //Creating parameters

                    SessionManager.loadDataofSocialData();
                    // Read only for the log line below; the "uid" field uses the webUserId
                    // argument.
                    String userId = SessionManager.getWebUserId();
                    // Hashtable throws NullPointerException on a null value, so every value here
                    // must be non-null; the submit button's check ensures this for the method's
                    // arguments.
                    Map<String, String> paramsnew = new Hashtable<String, String>();
                    paramsnew.put("state", state);
                    paramsnew.put("city", city);
                    paramsnew.put("consti", consti);
                    paramsnew.put("ward", ward);
                    paramsnew.put("uid", webUserId);
                    paramsnew.put("clean", clean);
                    paramsnew.put("water", water);
                    paramsnew.put("sevage", sevage);
                    // The others rating is sent under the key "education".
                    paramsnew.put("education", others);
                    paramsnew.put("medical", medical);
                    paramsnew.put("electricity", electricity);
                    paramsnew.put("security", security);
                    paramsnew.put("road", roadrate);
                    paramsnew.put("pin", pin);
                    paramsnew.put(MyApplication.APIKEY, SessionManager.getAPIKEY());

                    Log.v("value of gps fallowing", "____lat and long1user" + userId);
                    Log.v("value of gps fallowing", "____lat and long1user" + clean);
                    Log.v("value of gps fallowing", "____lat and long1user" + pin);
                    Log.v("value of gps fallowing", "____lat and long1user" + medical);


                    //Returning parameters
                    return paramsnew;
                }
            };
            //Adding the string request to the queue
            MyApplication.getInstance().addToRequestQueue(stringRequest);
        } else {
            Toast.makeText(getActivity(), "no internet", Toast.LENGTH_SHORT).show();
        }
    }
}
