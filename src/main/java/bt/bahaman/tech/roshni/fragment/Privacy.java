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
 * Dialog showing the privacy policy, as the server sends them from display_privacy.php.
 */
@SuppressLint("ValidFragment")
public class Privacy extends DialogFragment {

    Context mContext;
    TextView textView;

    @SuppressLint("ValidFragment")
    public Privacy(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_text, container, false);
        textView = (TextView) v.findViewById(R.id.dialogText);
        fetchText();
        return v;
    }

    private void fetchText() {
        if (MyApplication.isConnectingToInternet(mContext)) {
            StringRequest strReq = new StringRequest(Request.Method.POST, Config.PRIVACY_DATA, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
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
