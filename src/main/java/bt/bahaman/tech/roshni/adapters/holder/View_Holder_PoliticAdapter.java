/*
 * Caches the widgets of one politician profile row so binding code can fill names, titles, counts
 * and controls without searching the view again. The constructor looks each widget up by id in the
 * row view passed in and casts it to the field type. A missing id yields null, and a mismatched
 * class throws ClassCastException. Field names and layout ids often differ, so the lookups, not
 * the names, show which element each field reaches.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;

public class View_Holder_PoliticAdapter extends RecyclerView.ViewHolder  {
    public TextView name,tvBugetGovt, tv_cm_pm, designation, profileState, mi_profile,yourPolitican,currentPolitican,
            tvpin, wardName, wardNo, follow, unfollow, tvAppri, tvSugg, tvComp, tvEvent, tvStateGovt,
            tvFollow, tvward, tvwardno, tvPar_ConsAssembaly, idProfsn, address, emailId, partyName, consAsembly;
    public RadioGroup radioGroup;
    public RelativeLayout main_layout_politics, event, tvEventName2, tvEventName3,
            tvConnect;
    public CircleImage leaderImage;
    public LinearLayout cardView, btnBuget;
    public ImageView imagelgo;

    public View_Holder_PoliticAdapter(View view) {
        super(view);
        main_layout_politics = (RelativeLayout) view.findViewById(R.id.main_layout_politics);
        tvEventName2 = (RelativeLayout) view.findViewById(R.id.tvEventName2);
        tvEventName3 = (RelativeLayout) view.findViewById(R.id.tvEventName3);
        tv_cm_pm = (TextView) view.findViewById(R.id.tv_cm_pm);
        name = (TextView) view.findViewById(R.id.tvNameleader);
        profileState = (TextView) view.findViewById(R.id.profileState);
        yourPolitican = (TextView) view.findViewById(R.id.yourPolitican);
        currentPolitican = (TextView) view.findViewById(R.id.currentPolitican);
        // designation comes from profileName and name from tvNameleader, so the field names do not
        // mirror the ids.
        designation = (TextView) view.findViewById(R.id.profileName);
        partyName = (TextView) view.findViewById(R.id.tvparty);


        tvBugetGovt = (TextView) view.findViewById(R.id.tvBugetGovt);
        mi_profile = (TextView) view.findViewById(R.id.tvministry_profile);
        consAsembly = (TextView) view.findViewById(R.id.tvConsAssembaly);

        leaderImage = (CircleImage) view.findViewById(R.id.networkLeaderImage);
        btnBuget = (LinearLayout) view.findViewById(R.id.btnBuget);
        tvConnect = (RelativeLayout) view.findViewById(R.id.connect);

        // The RadioGroup's checked state and listener stay with this holder when it is recycled
        // for another item. Binding code must reset them on each bind, or the previous item's
        // selection stays visible.
        radioGroup = (RadioGroup) view.findViewById(R.id.radioG);
        follow = (TextView) view.findViewById(R.id.follow);
        unfollow = (TextView) view.findViewById(R.id.unfollow);
        tvpin = (TextView) view.findViewById(R.id.tvpin);
        // cardView is a LinearLayout from the profileImage id, not a CardView, so CardView-only
        // calls are unavailable on it.
        cardView = (LinearLayout) view.findViewById(R.id.profileImage);
        event = (RelativeLayout) view.findViewById(R.id.event);

        tvAppri = (TextView) view.findViewById(R.id.tvAppri);
        tvSugg = (TextView) view.findViewById(R.id.tvSugg);
        tvComp = (TextView) view.findViewById(R.id.tvComp);
        tvEvent = (TextView) view.findViewById(R.id.tvEvent);
        tvFollow = (TextView) view.findViewById(R.id.tvFollow);

        tvward = (TextView) view.findViewById(R.id.tvward);
        tvwardno = (TextView) view.findViewById(R.id.tvwardno);
        tvPar_ConsAssembaly = (TextView) view.findViewById(R.id.tvPar_ConsAssembaly);
        tvStateGovt = (TextView) view.findViewById(R.id.tvStateGovt);
    }
}
