/*
 * A single-field registration form built as a template. onCreate fills the title and hint from
 * four overridable methods, and the button refuses a blank field. register then posts uid, API key
 * and the typed value to url(), showing the reply both on screen and in a toast. Subclasses change
 * only title(), hint(), field() and url(); the layout, the check and the request stay here.
 */
package bt.bahaman.tech.roshni.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the signed-in user as a graduate: one field, sent with uid and API key; the server's
 * answer is shown. InternActivity and VolunteerActivity are the same form with their own call.
 */
public class GraduateActivity extends AppCompatActivity {
    /**
     * Form key for the user id, whose value comes from the session loaded in onCreate.
     */
    public static final String KEY_UID = "uid";
    private EditText etField;
    private TextView tvAnswer;

    /**
     * The four methods from here to url() are the hooks that subclasses override; field() is the
     * POST key under which the typed value is sent.
     */
    protected String title() {
        return "Register as a graduate";
    }

    protected String hint() {
        return "Your degree";
    }

    protected String field() {
        return "qualification";
    }

    protected String url() {
        return Config.REGISTER_GRADUATE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_form);
        // The session is set up and loaded before any request, since getParams reads the user id
        // and API key from it.
        new SessionManager(getApplicationContext());
        SessionManager.loadDataofSocialData();
        ((TextView) findViewById(R.id.tvFormTitle)).setText(title());
        etField = (EditText) findViewById(R.id.etFormField);
        etField.setHint(hint());
        tvAnswer = (TextView) findViewById(R.id.tvAnswer);
        Button btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field holding only spaces counts as empty and is refused; the
                // trimmed text is also what gets sent.
                String value = etField.getText().toString().trim();
                if (value.isEmpty()) {
                    // The error marker reuses the hint, so the user sees what the field asks for.
                    etField.setError(hint());
                    Toast.makeText(getApplicationContext(), "plz fill info", Toast.LENGTH_SHORT).show();
                } else {
                    register(value);
                }
            }
        });
    }

    private void register(final String value) {
        StringRequest request = new StringRequest(Request.Method.POST, url(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body is not parsed: whatever text the server returns, success or
                        // failure message, is shown as is after trimming.
                        tvAnswer.setText(response.trim());
                        Toast.makeText(getApplicationContext(), response.trim(), Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, including a timeout or an error status from the server,
                // gets this same message.
                Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_UID, SessionManager.getWebUserId());
                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                // field() is resolved on the running activity, so a subclass's key is the one used
                // here.
                params.put(field(), value);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
