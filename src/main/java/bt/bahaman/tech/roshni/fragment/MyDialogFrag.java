/*
 * Shows a feedback dialog in which the user picks appreciation, suggestion or complaint with radio
 * buttons, types a title and a description, sets a star rating, and posts all of it to
 * Config.COMPLAINT_URL. onCreateView wires the listeners, and onCheckedChanged stores the chosen
 * kind in setdata. The submit button loads the two ids from SessionManager, then validate copies
 * both text fields into connectTitle and enterdDescription and checks every input. Only then does
 * sendAddress queue a Volley form POST. The spinner is shown on submit and hidden when validation
 * fails, when the reply arrives and when the request errors.
 */
package bt.bahaman.tech.roshni.fragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MyDialogFrag extends DialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Filled from SessionManager on every submit click; validate rejects the submit if either is
     * still null.
     */
    public String canid;
    public String userid;

    private static final String TAG = "complaint";

    private ProgressBar spinner;

    /**
     * Null until validate copies the edit texts in, so sendAddress must only run after validate.
     */
    protected String enterdDescription = null;
    protected String connectTitle = null;



    EditText et, etconnectTitle;
    RadioGroup radioGroup;
    RatingBar ratingBar;
    Button button, cancelButton;
    ProgressBar progressBar;
    /**
     * setdata holds the chosen kind's label and stays null until a radio button is checked;
     * ratedValue only feeds the on-screen message, while the posted rating is read from the bar
     * itself.
     */
    String setdata, ratedValue;

    public String username;
    Context mContext;

    TextView rateMessage, textView;


    /**
     * Form field names sent in the POST body, alongside the API key.
     */
    public static final String KEY_USERID = "uid";
    public static final String KEY_CANDIDATE = "pid";
    public static final String KEY_CONNECTTYPE = "ctype";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_RATING = "rating";
    public static final String KEY_USRNAME = "username";


    /** For the framework, which recreates the dialog after a rotation. */
    public MyDialogFrag() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so a context passed here is
     * lost after recreation.
     */
    @SuppressLint("ValidFragment")
    public MyDialogFrag(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_box, container, false);

        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        getDialog().getWindow().setDimAmount(0);

        // A dialog the framework recreated after a rotation was given no context.
        if (mContext == null)
            mContext = getActivity();

        // The launching activity's intent supplies username under the extra "AnyKeyName".
        Intent i = getActivity().getIntent();
        if (i != null)
            username = i.getStringExtra("AnyKeyName");

        et = (EditText) v.findViewById(R.id.editText);
        radioGroup = (RadioGroup) v.findViewById(R.id.radioG);
        spinner = (ProgressBar) v.findViewById(R.id.progressBar);
        radioGroup.setOnCheckedChangeListener(this);

        ratingBar = (RatingBar) v.findViewById(R.id.DailogRatingBar);
        rateMessage = (TextView) v.findViewById(R.id.DailogTvRating);

        cancelButton = (Button) v.findViewById(R.id.Cbutton);
        etconnectTitle = (EditText) v.findViewById(R.id.ettitleConnect);
        cancelButton.setOnClickListener(this);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // The rating becomes a float string, so 3.5 stars shows "You have rated the Person
                // : 3.5/5.".
                ratedValue = String.valueOf(ratingBar.getRating());

                rateMessage
                        .setText("You have rated the Person"
                                + " : " + ratedValue + "/5.");

            }
        });

        button = (Button) v.findViewById(R.id.Sbutton);
        button.setOnClickListener(this);

        return v;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any other id, such as -1 from a cleared group, leaves setdata as it was.
        switch (checkedId) {
            case R.id.appiciate:

                setdata = "Appreciate";

                break;
            case R.id.suggest:

                setdata = "Suggestion";

                break;
            case R.id.complaint:

                setdata = "Complaint";

                break;
        }
    }

    @Override
    public void onClick(View v) {

        // One listener serves both buttons, so the view id picks the action.
        switch (v.getId()) {

            case R.id.Cbutton:

                getDialog().dismiss();

                break;

            case R.id.Sbutton:
                // The spinner is shown before validating, which is why the failure branch hides it
                // again.
                spinner.setVisibility(View.VISIBLE);
                // Session data is loaded before the two ids are read from it.
                SessionManager.loadDataofSocialData();
                canid = SessionManager.getCandidateId();
                userid = SessionManager.getWebUserId();

                // Besides checking, validate fills connectTitle and enterdDescription, which are
                // passed on just below.
                if (validate()) {

                    sendAddress(userid, canid, setdata, connectTitle, enterdDescription);

                } else {
                    Toast.makeText(getActivity(), " sorry we can not process your request", Toast.LENGTH_LONG).show();
                    spinner.setVisibility(View.GONE);
                }
                break;
        }

    }

    private void sendAddress(final String userId, final String canId, final String cantype, final String connectTitle, final String description) {

        if (MyApplication.isConnectingToInternet(mContext)) {

            // Volley delivers both listeners on the main thread, so they can touch the spinner and
            // show toasts directly.
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    Config.COMPLAINT_URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // response
                    if (null != response) {

                        // The server's reply text is shown to the user as-is.
                        Toast.makeText(mContext, response.toString(), Toast.LENGTH_SHORT).show();
                        spinner.setVisibility(View.GONE);
                        // Not getDialog(): it is null once Cancel has closed the dialog.
                        dismissAllowingStateLoss();
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // error
                    Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
                    // On error the dialog stays open, so the user can press submit again.
                    spinner.setVisibility(View.GONE);
                }
            }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    // Posting parameters
                    Map<String, String> params = new HashMap<String, String>();

                    params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());

                    params.put(KEY_USERID, userId);
                    params.put(KEY_CANDIDATE, canId);
                    params.put(KEY_CONNECTTYPE, cantype);
                    params.put(KEY_TITLE, connectTitle);
                    params.put(KEY_DESCRIPTION, description);
                    // Read at send time as a float string, e.g. 4 stars posts "4.0".
                    params.put(KEY_RATING, String.valueOf(ratingBar.getRating()));
                    Log.v("value of gps comp1", "____lat and long" + userId);
                    Log.v("value of gps comp1", "____lat and long" + canId);
                    return params;
                }

            };

            // Adding request to request queue
            MyApplication.getInstance().addToRequestQueue(strReq);


        } else {

            Toast.makeText(mContext, "no internet connection", Toast.LENGTH_SHORT).show();

            // Offline, the dialog closes without posting.
            getDialog().dismiss();
        }

    }


    /**
     * Every check runs instead of stopping at the first failure, so all problems are flagged at
     * once. For example, no kind and an empty title give a toast plus an error on the title field,
     * and the method returns false.
     */
    public boolean validate() {

        boolean valid = true;

        enterdDescription = et.getText().toString();
        connectTitle = etconnectTitle.getText().toString();

        if (setdata == null) {

            Toast.makeText(getActivity(), "please select connect type", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        // isEmpty only rejects zero length, so a title of spaces passes.
        if (connectTitle.isEmpty()) {

            etconnectTitle.setError("please Discribe Title");
            valid = false;
        } else {
            // Clears an error left by an earlier failed submit.
            etconnectTitle.setError(null);
        }


        if (enterdDescription.isEmpty()) {
            et.setError("please put something ");
            valid = false;

        } else {

            et.setError(null);

        }

        // Fails when either id is null: a null value can't be posted.
        if (userid == null || canid == null) {

            Toast.makeText(getActivity(), "request fail", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;
    }

}
