/*
 * Lists citizen charter entries by name, reusing the adapter_how_to layout with
 * Citizen_View_Holder. The list passed in is kept as is. swap clears it, refills it and redraws
 * all rows.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.CitizenChaterdata;
import bt.bahaman.tech.roshni.adapters.holder.Citizen_View_Holder;

import java.util.Collections;
import java.util.List;

public class Citizen_CharterAdapter extends RecyclerView.Adapter<Citizen_View_Holder> {
List<CitizenChaterdata> list= Collections.emptyList();
Context mcontext;

public Citizen_CharterAdapter(List<CitizenChaterdata>list,Context mcontext) {

        this.list = list;
        this.mcontext = mcontext;
        }

@Override
public Citizen_View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_how_to, parent,false);



        return new Citizen_View_Holder(v);

        }

@Override
public void onBindViewHolder(Citizen_View_Holder holder, int position) {
final  CitizenChaterdata  howtodo = list.get(position);


        // Only the name is bound. The holder's other views keep whatever the layout or an earlier
        // bind gave them.
        holder.titleNameCOMP.setText(howtodo.getName());


        }

@Override
public int getItemCount() {
        // A null list yields zero rows.
        return (list!=null?list.size():0);
        }

    /**
     * The clear and addAll act on the caller's own list object, and notifyDataSetChanged then
     * redraws every row.
     */
    public void swap(List<CitizenChaterdata> data){
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }
}
