/*
 * Caches the views of one card that combines post text, an image, a video container, like and
 * dislike counters, a status image and two help buttons. The views are looked up by id once, so
 * binding code can update them cheaply. The constructor only finds and casts views: it attaches no
 * listeners and starts nothing, so all behaviour comes from whoever binds the holder.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;
import bt.bahaman.tech.roshni.activities.ExpandableTextView;

public class View_Holder_FullNeedAdvDisplay extends RecyclerView.ViewHolder{
    Context mContext;
    public View_Holder_FullNeedAdvDisplay(View itemView) {
        super(itemView);
        // Every cast must match the view's type in the inflated layout, or creating the holder
        // throws ClassCastException. An id missing from the layout leaves its field null.
        imageView2=(ImageView)itemView.findViewById(R.id.imageView2);
        // Here the share control is a LinearLayout at sharelayout, so binding code must treat it
        // as a container rather than an image.
        shareSocialM=(LinearLayout) itemView.findViewById(R.id.sharelayout);
        cv = (CardView)itemView.findViewById(R.id.card_View_home);
        title = (TextView)itemView.findViewById(R.id.tvEventName);
        event_description=(ExpandableTextView)itemView.findViewById(R.id.tvEventDiscription);
        gMapAddress=(TextView)itemView.findViewById(R.id.tveventadd);
        tvComment=(TextView)itemView.findViewById(R.id.tvComment);
       ibButton=(LinearLayout) itemView.findViewById(R.id.ivFullVEventcomment);
        tvTimeofSendEvent=(TextView)itemView.findViewById(R.id.tvTimeofEventsens);
        // The videoview id is cast to FrameLayout here. This holder therefore needs a layout in
        // which that view is a FrameLayout; any other container type under that id fails at
        // construction.
        mVideoView=(FrameLayout)itemView.findViewById(R.id.videoview);
        btnMore=(LinearLayout)itemView.findViewById(R.id.eventabuse);
        hideMore=(LinearLayout)itemView.findViewById(R.id.hideMore);
        imageView=(FeedImageView)itemView.findViewById(R.id.imageview) ;
        // helped and helpe are two separate Buttons from buttonHyou and buttonHelp. Neither gets a
        // listener here, so their click behaviour must be wired when binding.
        helped=(Button)itemView.findViewById(R.id.buttonHyou);
        helpe=(Button)itemView.findViewById(R.id.buttonHelp);
        eventUserView=(CircleImage)itemView.findViewById(R.id.eventUserPicImage);
        networkImageView=(CircleImage)itemView.findViewById(R.id.profilPic) ;
        linearLayoutlike0=(LinearLayout)itemView.findViewById(R.id.laylike0);
        linearLayoutlike1=(LinearLayout)itemView.findViewById(R.id.laylike1);
        linearLayoutdislike0=(LinearLayout)itemView.findViewById(R.id.laydislike0);
        linearLayoutborder=(LinearLayout)itemView.findViewById(R.id.border);
        linearLayoutcount=(LinearLayout)itemView.findViewById(R.id.count);
        linearLayoutdislike1=(LinearLayout)itemView.findViewById(R.id.laydislike1);
        tvLikeCount=(TextView)itemView.findViewById(R.id.tvLikecount);
        tvposteddate=(TextView)itemView.findViewById(R.id.tvposteddate);
        tvdislikecount=(TextView)itemView.findViewById(R.id.tvdislikecount);
        btnstatus=(ImageView)itemView.findViewById(R.id.btnstatus);
        tvnoComment=(TextView)itemView.findViewById(R.id.tvCommentcount);
        tvnoOfabouse=(TextView)itemView.findViewById(R.id.abuse_count);
        tvstatus_complain=(TextView) itemView.findViewById(R.id.tvstatus_complain);
        aTitle=(TextView) itemView.findViewById(R.id.aTitle);
        tvHelpCount=(TextView) itemView.findViewById(R.id.tvHelpCount);
        // tvAbuse is found through the generic id textView6, so renaming that view in the layout
        // means changing this lookup too.
        tvAbuse=(TextView)itemView.findViewById(R.id.textView6);

    }
    public TextView tvHelpCount;
    public LinearLayout hideMore;
    public TextView tvstatus_complain;
    public TextView aTitle;
    public TextView tvAbuse;
    /**
     * These empty-state layouts, tvEventName1 and tvCommentBoxEvent are not looked up by the
     * constructor, so they stay null unless assigned from outside.
     */
    public LinearLayout dislike_empty,dislikelayout,layoutlike,layoutlike_empty,tvEventName1,tvCommentBoxEvent;
    public ImageView imageView2; public ImageView imageView3; public ImageView imageView1;
    public   LinearLayout shareSocialM; public  CircleImage eventUserView;
    public CardView cv;
    public TextView title;
    public ExpandableTextView event_description; public CircleImage networkImageView;
    public TextView gMapAddress;
    public LinearLayout iconEvent,ibButton,btnMore;
    public TextView tvComment;
    public TextView tvTimeofSendEvent;
    public FeedImageView imageView;
   public FrameLayout mVideoView,videoViewMainFram; public Button helped,helpe;
   public LinearLayout linearLayoutlike0,linearLayoutlike1,linearLayoutdislike0,linearLayoutborder,linearLayoutcount,linearLayoutdislike1;
    public TextView tvLikeCount,tvnoOfabouse,tvposteddate,tvdislikecount,tvnoComment;
    /**
     * Neither the ImageButtons here nor recyclerViewPhotoGrid, videoViewMainFram, iconEvent,
     * imageView1 or imageView3 are assigned by the constructor, so code that touches them must set
     * them first or handle null.
     */
    public ImageButton eLike0,eLike1,eDislike1,eDislike0;
    public ImageView btnstatus;public RecyclerView recyclerViewPhotoGrid;

}
