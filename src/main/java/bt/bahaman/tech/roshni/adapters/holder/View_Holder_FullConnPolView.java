/*
 * Caches the views of one card that has like and dislike buttons, counters, a status image, a
 * share area and several text views, so an adapter can fill them while binding. All lookups happen
 * once in the constructor. The holder keeps no context and attaches no listeners, so all behaviour
 * comes from the code that binds it.
 */
package bt.bahaman.tech.roshni.adapters.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import bt.bahaman.tech.roshni.FeedImageView;
import bt.bahaman.tech.roshni.R;
import bt.bahaman.tech.roshni.activities.CircleImage;
import bt.bahaman.tech.roshni.activities.ExpandableTextView;

    public class View_Holder_FullConnPolView extends RecyclerView.ViewHolder{
        public View_Holder_FullConnPolView(View itemView) {
            super(itemView);
            // Casts must match the inflated layout. Here tvTimeofSendEvent expects an
            // ExpandableTextView at tvTimeofEventsens and shareSocialM expects a LinearLayout at
            // sharelayout. A mismatch throws ClassCastException as soon as the holder is created,
            // while a missing id just leaves the field null.
            cv = (CardView)itemView.findViewById(R.id.card_View_home);
            title = (TextView)itemView.findViewById(R.id.tvEventName);
            tvTimeofSendEvent=(ExpandableTextView)itemView.findViewById(R.id.tvTimeofEventsens);
            tvissueTittle=(TextView)itemView.findViewById(R.id.tvissueTitle);
            networkImageView=(CircleImage)itemView.findViewById(R.id.profilPicIssue) ;
            btnMore=(LinearLayout)itemView.findViewById(R.id.eventabuse);
            tvEventName1=(LinearLayout)itemView.findViewById(R.id.tvEventName1);
            iconEvent=(LinearLayout)itemView.findViewById(R.id.iconEvent);

            // Both members of each like and dislike pair are cached with no listener attached, so
            // any click handling has to be set during binding.
            eLike1=(ImageButton)itemView.findViewById(R.id.ivEventLike1);
            eLike0=(ImageButton)itemView.findViewById(R.id.ivEventLike0);
            eDislike1=(ImageButton)itemView.findViewById(R.id.ivEventDisLike1);
            eDislike0=(ImageButton)itemView.findViewById(R.id.ivEventDisLike0);
// This is the only rating-related view looked up here; it is a TextView, not the RatingBar field
// declared below.
tvShowrating=(TextView)itemView.findViewById(R.id.tvRatingconnect);
            eventCommentFull=(LinearLayout)itemView.findViewById(R.id.ivFullVEventcomment);
            viewLiked=(LinearLayout)itemView.findViewById(R.id.viewLiked);
            viewDisLiked=(LinearLayout)itemView.findViewById(R.id.viewDisLiked);
            ivEventcommentcount=(LinearLayout) itemView.findViewById(R.id.ivEventcommentcount);
            btnstatus=(ImageView) itemView.findViewById(R.id.btnstatus);
           linearLayoutlike0=(LinearLayout)itemView.findViewById(R.id.laylike0);
            linearLayoutlike1=(LinearLayout)itemView.findViewById(R.id.laylike1);
            linearLayoutdislike0=(LinearLayout)itemView.findViewById(R.id.laydislike0);
            linearLayoutborder=(LinearLayout)itemView.findViewById(R.id.border);
            linearLayoutcount=(LinearLayout)itemView.findViewById(R.id.count);
             linearLayoutdislike1=(LinearLayout)itemView.findViewById(R.id.laydislike1);
            tvLikeCount=(TextView)itemView.findViewById(R.id.tvLikecount);
             tvdislikecount=(TextView)itemView.findViewById(R.id.tvdislikecount);
            tvnoComment=(TextView)itemView.findViewById(R.id.tvCommentcount);
            tvnoOfabouse=(TextView)itemView.findViewById(R.id.abuse_count);
            shareSocialM=(LinearLayout)itemView.findViewById(R.id.sharelayout);
             tvissueStatus=(TextView)itemView.findViewById(R.id.tvissueStatus);
        }

        public   CardView cv;
        public  TextView title;
        public LinearLayout shareSocialM,btnMore,tvEventName1,iconEvent,eventCommentFull,ivEventcommentcount,viewLiked,viewDisLiked,linearLayoutlike0, linearLayoutlike1,
                linearLayoutdislike0,
                linearLayoutborder,
                linearLayoutcount,
                linearLayoutdislike1;
        public ExpandableTextView tvTimeofSendEvent; public  ImageView btnstatus;
        /**
         * Of the tvShow text views, only tvShowrating is assigned by the constructor. tvShowOther,
         * tvShowYoutext, tvShowWith and tvShowcount stay null unless set from outside.
         */
        public   TextView tvissueTittle,tvLikeCount,tvdislikecount,tvnoComment,tvissueStatus,tvShowOther,
        tvShowYoutext,tvShowWith,tvShowrating,tvShowcount,tvnoOfabouse;
        public CircleImage networkImageView;
        public ImageButton eLike0,eLike1,eDislike1,eDislike0;

        /**
         * mRatingBar, gMapAddress, tvComment, mvDislikeShow, mvLikeShow and imageView are not
         * looked up by the constructor, so they stay null unless set from outside.
         */
        public RatingBar mRatingBar;
        public TextView gMapAddress;
        public TextView tvComment;
        public ImageButton mvDislikeShow,mvLikeShow;
        public FeedImageView imageView;

    }
