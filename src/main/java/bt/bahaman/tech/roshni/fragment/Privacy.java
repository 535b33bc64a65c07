/*
 * Shows a dialog whose text is fetched from a server URL. onCreateView inflates the layout and
 * starts fetchText straight away; when Volley delivers the reply, the trimmed text is put into the
 * TextView. The URL is fixed when the dialog is constructed: the public constructor uses the
 * privacy URL, and the package-level one lets a subclass supply its own. When there is no
 * connection, no request is sent and a toast is shown instead.
 */
package bt.bahaman.tech.roshni.fragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Dialog showing the privacy policy, as the server sends it from display_privacy.php (or, for
 * TermsAndCondition, the text at its own URL).
 */
@SuppressLint("ValidFragment")
public class Privacy extends DialogFragment {

    /**
     * The context given at construction; it is used for the connectivity check and for both
     * toasts.
     */
    Context mContext;
    TextView textView;
    /**
     * Set once by a constructor and used as the POST target.
     */
    private final String url;

    @SuppressLint("ValidFragment")
    public Privacy(Context context) {
        this(context, Config.PRIVACY_DATA);
    }

    /**
     * Package-private, so only classes in this package can pick a different URL.
     */
    @SuppressLint("ValidFragment")
    Privacy(Context context, String url) {
        this.mContext = context;
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_text, container, false);
        // textView has to be assigned before fetchText runs, because the response listener writes
        // into it.
        textView = (TextView) v.findViewById(R.id.dialogText);
        fetchText();
        return v;
    }

    private void fetchText() {
        if (MyApplication.isConnectingToInternet(mContext)) {
            // The body is read as plain text rather than JSON, so whatever the server returns is
            // shown as it is.
            StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // trim removes any leading or trailing whitespace and newlines that the server
                    // sends.
                    textView.setText(response.trim());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(mContext, "no data yet", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                    return params;
                }
            };
            MyApplication.getInstance().addToRequestQueue(strReq);
        } else {
            Toast.makeText(mContext, "no internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
