package bt.bahaman.tech.roshni.adapters;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.Political_Details;
import bt.bahaman.tech.roshni.adapters.data.StatePolData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_PoliticAdapter;
import bt.bahaman.tech.roshni.app.Config;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.fragment.MyDialogFrag;
import bt.bahaman.tech.roshni.helper.CustomRequest;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Politician cards of PoliticFrag. A tap opens Political_Details, follow and unfollow go through
 * followpol.php, connect opens MyDialogFrag for that politician.
 */
public class PoliticAdapter extends RecyclerView.Adapter<View_Holder_PoliticAdapter> {

    private static final String KEY_STATUS = "statusf";
    private static final String KEY_UID = "uid";
    private static final String KEY_CANID = "pid";
    Context mcontext;
    List<StatePolData> list;

    public PoliticAdapter(Context mcontext, List<StatePolData> list) {
        this.mcontext = mcontext;
        this.list = list;
    }

    @Override
    public View_Holder_PoliticAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_politic, parent, false);
        return new View_Holder_PoliticAdapter(v);
    }

    @Override
    public void onBindViewHolder(final View_Holder_PoliticAdapter holder, int position) {
        final StatePolData pol = list.get(position);
        holder.name.setText(pol.getName());
        holder.designation.setText(pol.getDesignation());
        holder.partyName.setText("Party : " + pol.getParty());
        holder.profileState.setText("State : " + pol.getState());
        holder.consAsembly.setText("Assembly : " + pol.getConsAssembly());
        holder.tvPar_ConsAssembaly.setText("Parliament : " + pol.getParliamentConstituency());
        holder.tvward.setText("Ward : " + pol.getWardName());
        holder.tvwardno.setText(pol.getWardNo());
        holder.mi_profile.setText(pol.getMIN_Profile());
        holder.tvAppri.setText(pol.getApprication());
        holder.tvSugg.setText(pol.getSugg());
        holder.tvComp.setText(pol.getComp());
        holder.tvFollow.setText(pol.getNo_follow());
        // Marks the politician of the user's own constituency.
        holder.yourPolitican.setVisibility(pol.getConsAssembly() != null
                && pol.getConsAssembly().equals(SessionManager.getKeyConsti()) ? View.VISIBLE : View.GONE);
        holder.follow.setVisibility("1".equals(pol.getFollowStatus()) ? View.GONE : View.VISIBLE);
        holder.unfollow.setVisibility("1".equals(pol.getFollowStatus()) ? View.VISIBLE : View.GONE);
        if (pol.getImageUrl() != null) {
            holder.leaderImage.setImageUrl(pol.getImageUrl(), MyApplication.getInstance().getImageLoader());
        }

        holder.main_layout_politics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Political_Details.class);
                intent.putExtra("type", "P");
                intent.putExtra("cid", pol.getId());
                mcontext.startActivity(intent);
            }
        });
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFollow(holder, pol, "1");
            }
        });
        holder.unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFollow(holder, pol, "0");
            }
        });
        holder.tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyDialogFrag reloads the session and sends its candidate id as pid.
                SessionManager.setCandidateId(pol.getId());
                SessionManager.StoreSocialMediaData();
                MyDialogFrag myDialogFrag = new MyDialogFrag(mcontext);
                myDialogFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                myDialogFrag.show(((Activity) mcontext).getFragmentManager(), "simple");
            }
        });
    }

    private void sendFollow(final View_Holder_PoliticAdapter holder, final StatePolData pol, String statusf) {
        SessionManager.loadDataofSocialData();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(KEY_UID, SessionManager.getWebUserId());
        params.put(KEY_CANID, pol.getId());
        params.put(KEY_STATUS, statusf);
        params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, Config.URL_REQUEST_FOLLOW, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pol.setNo_follow(response.optString("No_Of_FOLLOWER", pol.getNo_follow()));
                        pol.setFollowStatus(response.optString("follow_status", pol.getFollowStatus()));
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mcontext, "no internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonReq);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
