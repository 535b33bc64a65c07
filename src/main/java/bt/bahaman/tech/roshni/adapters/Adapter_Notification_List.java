/*
 * Builds notification rows, each with a background that marks unseen items, a sentence naming who
 * acted on the user's post, a time and an avatar. One sentence is chosen per row by a fixed
 * precedence of flags. Each bind sets both branches of every choice so that reused rows are reset.
 * swap rewrites the list given at construction and redraws everything.
 */
package bt.bahaman.tech.roshni.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.adapters.data.NotificationData;
import bt.bahaman.tech.roshni.adapters.holder.View_Holder_Notification;
import bt.bahaman.tech.roshni.app.MyApplication;

import com.android.volley.toolbox.ImageLoader;

import java.util.Collections;
import java.util.List;

public class Adapter_Notification_List extends RecyclerView.Adapter<View_Holder_Notification> {
    Context context;
    List<NotificationData> list = Collections.emptyList();
    ImageLoader imageLoader;

    public Adapter_Notification_List(Context context, List<NotificationData> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public View_Holder_Notification onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_notification, parent,false);
        return new View_Holder_Notification(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_Notification holder, int position) {
        final NotificationData notification=list.get(position);
        imageLoader= MyApplication.getInstance().getImageLoader();
        // "N" in either case marks the item unseen and gives it a fixed tint. Any other value
        // clears the background to transparent, so a recycled row never keeps an old tint.
        if(notification.getSeen().equalsIgnoreCase("N"))
        {
            holder.main_layout.setBackgroundColor(Color.rgb(208,223,224));
        }
        else
        {
            holder.main_layout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Only the first matching flag is used, checked in the order comment "Y", dislike "1",
        // like "1", helped "Y". For example, an item with comment "N", dislike "1" and like "1"
        // reads "… disliked your post". When no flag matches, the title is set to empty text so
        // that a reused row loses its old sentence.
        if(notification.getComment().equalsIgnoreCase("Y"))
        {
            holder.notificationTitle.setText(notification.getName()+" commented your post");

        }
        else
        if(notification.getDisLike().equalsIgnoreCase("1"))
        {
            holder.notificationTitle.setText(notification.getName()+" disliked your post");

        }
        else
        if(notification.getLike().equalsIgnoreCase("1"))
        {
            holder.notificationTitle.setText(notification.getName()+" liked your post");
        }
        else
        if(notification.getHelped().equalsIgnoreCase("Y"))
        {
            holder.notificationTitle.setText(notification.getName()+" helped your post");
        }
        else
        {
            holder.notificationTitle.setText("");
        }
        holder.timeofNotification.setText(notification.getTime());
        // A null path means no avatar request is made. Setting a null URL clears the avatar a
        // reused row still shows.
        String image=notification.getImagepath();
        if(image!=null)
        {
            imageLoader.get(image, ImageLoader.getImageListener(holder.userImage,
                    R.drawable.ic_profile_pic,
                    R.drawable.ic_cauttion));
            holder.userImage.setImageUrl(notification.getImagepath(), imageLoader);


        }
        else
        {
            holder.userImage.setImageUrl(null, imageLoader);
        }

    }

    @Override
    public int getItemCount() {
        return (list!=null?list.size():0);
    }

    /**
     * The held list is cleared and refilled from the argument, so the list given to the
     * constructor changes too.
     */
    public void swap(List<NotificationData> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
