/*
 * Shows need and advice posts as cards. Each card has the author's name and picture, a
 * description, a date, help and comment counts and a request type. Tapping a card opens
 * FullNeedAdvDis with the post's row id, image and name. Cards whose adapter type is "user" get a
 * delete button. After the user confirms, that button removes the row from the shared list and
 * then posts a delete request through Volley, and any reply is shown as a toast. The list and
 * context fields are shared by binding, the click handlers and the request callbacks.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.FullNeedAdvDis;
import bt.bahaman.tech.roshni.adapters.data.NeedAdvData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_List_Adv;
import bt.bahaman.tech.roshni.app.MyApplication;
import bt.bahaman.tech.roshni.sessionmanager.SessionManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListRequsetAdvAdaptar extends RecyclerView.Adapter<View_Holder_List_Adv> {
    /**
     * Form keys for the delete request: "uid" carries the web user id and "fid" carries the post's
     * row id.
     */
    private static final String PARAMS_UID = "uid";
    private static final String PARAMS_EVENT_ROW_ID = "fid";
    /**
     * Replaced by the parent's context when a view is created, and used to build the intent, the
     * confirm dialog and the toast.
     */
    Context context;
    List<NeedAdvData> list = Collections.emptyList();
    ImageLoader imageLoader;
    public ListRequsetAdvAdaptar(Context context, List<NeedAdvData> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Clears and refills the constructor's list object, so that list must be mutable, then redraws
     * all cards.
     */
    public void swap(List<NeedAdvData> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();

    }

    @Override
    public View_Holder_List_Adv onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptar_list_adv, parent, false);

        return new View_Holder_List_Adv(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_List_Adv holder, final int position) {
        final NeedAdvData needAdvData = list.get(position);

        holder.title.setText(needAdvData.getNameofUser());
        Log.v("cvic", "____lat and long1checkcriseca");


        // Prefixes the title text with a fixed "Description : " label.
        holder.tvissueTittle.setText("Description : "+needAdvData.getcTitle());
        holder.tvTimeofSendEvent.setText(needAdvData.getDate());
        holder.tvhelpC.setText(needAdvData.getNoOfHelped());
        holder.tvCommentC.setText(needAdvData.getNoOfComment());
        holder.tvissueTittleType.setText(needAdvData.getRquest_type());
        // With no picture URL the card shows the profile placeholder directly and makes no network
        // request.
        if (needAdvData.getImgofUser() != null) {
            imageLoader = MyApplication.getInstance().getImageLoader();
            // The profile placeholder shows while loading, and ic_cauttion shows on failure.
            imageLoader.get(needAdvData.getImgofUser(), ImageLoader.getImageListener(holder.networkImageView,
                    R.drawable.ic_profile_pic, R.drawable.ic_cauttion));
            holder.networkImageView.setImageUrl(needAdvData.getImgofUser(), imageLoader);

        } else {

            holder.networkImageView.setImageResource(R.drawable.ic_profile_pic);
        }

        // The listener captures this bind's item. Rebinding a recycled card replaces the listener,
        // so a tap always opens the item currently shown.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String rowid = needAdvData.getRowid();
                String image = needAdvData.getImgofUser();
                String name = needAdvData.getNameofUser();


                Intent i = new Intent(context, FullNeedAdvDis.class);
                i.putExtra("image", image);
                i.putExtra("rowid", rowid);
                i.putExtra("name", name);
                // Passes a fixed "ac" extra alongside the post data.
                i.putExtra("ac", "ac");
                context.startActivity(i);


            }
        });

        // The type is compared without regard to case. "user" shows the delete button and "all"
        // hides it. For any other value, including null, the button's visibility and listener stay
        // as the recycled card last had them.
        if (needAdvData.getAdpType() != null && needAdvData.getAdpType().equalsIgnoreCase("user")) {
            holder.linearLayout_btn_del.setVisibility(View.VISIBLE);
            holder.linearLayout_btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirm");
                    builder.setMessage("Are you sure want to delete?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The row is removed before the request is sent, so it goes at once.
                            // It is not put back if the server call fails. The row is found by
                            // its rowid, because earlier removals or a fetch may have moved it.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getRowid().equals(needAdvData.getRowid())) {
                                    remove(i);
                                    break;
                                }
                            }
                            // The delete request uses the web user id that SessionManager holds at
                            // the moment of confirmation.
                            senddelete(needAdvData.getRowid(), SessionManager.getWebUserId());
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }else if (needAdvData.getAdpType() != null && needAdvData.getAdpType().equalsIgnoreCase("all")){

            holder.linearLayout_btn_del.setVisibility(View.GONE);
        }


    }

    /**
     * Sends a POST with the API key, the post's row id and the user id as form fields. A success
     * reply is toasted as-is, and an error reply is ignored.
     */
    private void senddelete(final String rowid, final String webUserId) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://server.example/democracy/include/delete_need_adv.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Toast.makeText(context,response.toString(),Toast.LENGTH_SHORT).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, so the values are read then
                // and not when the request is created.
                Map<String, String> params = new HashMap<>();

                params.put(MyApplication.APIKEY, SessionManager.getAPIKEY());
                params.put(PARAMS_EVENT_ROW_ID, rowid);
                params.put(PARAMS_UID, webUserId);


                return params;
            }
        };

        // The request runs on the application's shared queue, so its callbacks can arrive after
        // the card has been removed.
        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }


    /**
     * The position must be inside the list. Only that row is notified, so the rows below it slide
     * up without a full redraw.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return (null != list ? list.size() : 0);
    }
}
