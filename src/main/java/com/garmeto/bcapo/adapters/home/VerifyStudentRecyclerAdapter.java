/*
 * Lists profile verification requests. Each row shows one of two layouts in the same view: a
 * single-profile request, or a request listing the friend profiles to verify with up to three
 * thumbnails. The choice depends on how many requested profiles carry the requester's user id.
 * Both verify buttons call confirmVerificationRequest, which sends the request id with the stored
 * access token through HttpImp. On any response it removes that request from the shared list and
 * redraws all rows. The list is the caller's own object, so that removal also changes the caller's
 * list.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.ParseNotification;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VerifyStudentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself. confirmVerificationRequest removes items from it, and
     * updateData replaces the reference.
     */
    private ArrayList<ParseNotification.DataBean.ProfileVerificationRequestsBean> data;

    public VerifyStudentRecyclerAdapter(Context context,ArrayList<ParseNotification.DataBean.ProfileVerificationRequestsBean> data) {
        mContext=context;
        this.data=data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_verify_student_profile_layout_schcoll, parent, false);
        return new StudentView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        StudentView studentView = (StudentView) holder;
        // Declared final so the anonymous listeners below may refer to the same request.
        final ParseNotification.DataBean.ProfileVerificationRequestsBean profileVerificationRequestsBean=data.get(position);

        // These empty defaults let a request without requester details still bind. request_id is
        // read from the request itself, so the confirm call still sends it in that case.
        String request_name="";
        String requester_id="";
        String request_id=profileVerificationRequestsBean.getRequest_id();
        String current_class="";
        String profile="";

        if(profileVerificationRequestsBean.getRequester_details()!=null){
            request_name=profileVerificationRequestsBean.getRequester_details().getFirst_name()+" "+profileVerificationRequestsBean.getRequester_details().getLast_name();
            requester_id=profileVerificationRequestsBean.getRequester_details().getId();
            current_class=profileVerificationRequestsBean.getRequester_details().getCurrent_class();
            profile=profileVerificationRequestsBean.getRequester_details().getProfile_image().getUrl();
        }

        // Count how many requested profiles belong to the requester
        int count=0;
        if(profileVerificationRequestsBean.getRequested_profiles()!=null){
        for(int i=0;i<profileVerificationRequestsBean.getRequested_profiles().size();i++){

            if(profileVerificationRequestsBean.getRequested_profiles().get(i).getUser_id().equals(requester_id))
                count++;


            }

        }

        // For example, with requester id "7": requested user ids 7 and 12 give count 1 and the
        // single-profile layout. User ids 12 and 15 give count 0, and user ids 7 and 7 give count
        // 2; both of these take the friend layout.
        if(count==1){

            // Both layouts live in every holder, and each bind sets the visibility of both. This
            // way a recycled row never shows the layout of the request it held before.
            studentView.mVerifyAllStudentLayout.setVisibility(View.GONE);
            studentView.mVeifyStudentLayout.setVisibility(View.VISIBLE);

            GlideUtil.loadImage(mContext, studentView.studentImage,  Util.getManagedUrl(profile), R.drawable.profile_image);

            // Html.fromHtml turns the font tags into colored spans around the name and the class.
            // The rest of the sentence keeps the text view's own color.
            String html="I <font color=#005cb9>"+ request_name +"</font> "+ "studying in <font color=#313131> class "+current_class +"</font> is requesting you to verify My Profile";

            ((StudentView) holder).studentDescriptionTxt.setText(Html.fromHtml(html));

        }else {

            studentView.mVeifyStudentLayout.setVisibility(View.GONE);
            studentView.mVerifyAllStudentLayout.setVisibility(View.VISIBLE);

            // In the friend layout the requester's own image goes into mStudentImg, and the
            // requested profiles fill the three friend images.
            GlideUtil.loadImage(mContext, studentView.mStudentImg,  Util.getManagedUrl(profile), R.drawable.profile_image);

            String html="I <font color=#005cb9>"+ request_name +"</font> "+ "studying in <font color=#313131> class "+current_class +"</font> is requesting you to verify My Friend Profile";

            ((StudentView) holder).mAllStudentDesc.setText(Html.fromHtml(html));

            // The three friend images are hidden on every bind, and sizes 1 to 3 show that many
            // of them. Any other size, or no list, leaves them hidden.
            studentView.mFriendImg1.setVisibility(View.GONE);
            studentView.mFriendImg2.setVisibility(View.GONE);
            studentView.mFriendImg3.setVisibility(View.GONE);
            if(profileVerificationRequestsBean.getRequested_profiles()==null){
                // No requested profiles, so no thumbnails.
            }else if(profileVerificationRequestsBean.getRequested_profiles().size()==3){

                studentView.mFriendImg1.setVisibility(View.VISIBLE);
                studentView.mFriendImg2.setVisibility(View.VISIBLE);
                studentView.mFriendImg3.setVisibility(View.VISIBLE);

                GlideUtil.loadImage(mContext, studentView.mFriendImg1,  Util.getManagedUrl(profileVerificationRequestsBean.getRequested_profiles().get(0).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);
                GlideUtil.loadImage(mContext, studentView.mFriendImg2,  Util.getManagedUrl(profileVerificationRequestsBean.getRequested_profiles().get(1).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);
                GlideUtil.loadImage(mContext, studentView.mFriendImg3,  Util.getManagedUrl(profileVerificationRequestsBean.getRequested_profiles().get(2).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);
            }else if(profileVerificationRequestsBean.getRequested_profiles().size()==2){

                studentView.mFriendImg1.setVisibility(View.VISIBLE);
                studentView.mFriendImg2.setVisibility(View.VISIBLE);
                studentView.mFriendImg3.setVisibility(View.GONE);

                GlideUtil.loadImage(mContext, studentView.mFriendImg1,  Util.getManagedUrl(profileVerificationRequestsBean.getRequested_profiles().get(0).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);
                GlideUtil.loadImage(mContext, studentView.mFriendImg2,  Util.getManagedUrl(profileVerificationRequestsBean.getRequested_profiles().get(1).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);

            }else if(profileVerificationRequestsBean.getRequested_profiles().size()==1){

                studentView.mFriendImg1.setVisibility(View.VISIBLE);
                studentView.mFriendImg2.setVisibility(View.GONE);
                studentView.mFriendImg3.setVisibility(View.GONE);

                GlideUtil.loadImage(mContext, studentView.mFriendImg1,  Util.getManagedUrl(profileVerificationRequestsBean.getRequested_profiles().get(0).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);
            }


        }

        // The request id is captured in a final local so both anonymous click listeners can use
        // it. Each listener is replaced on every bind, so it always confirms the request its row
        // currently shows.
        final String finalRequestId = request_id;
        ((StudentView) holder).btnVerifyStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons send the same confirmation. Only one of them is visible, depending
                // on which layout the row shows.
                confirmVerificationRequest(finalRequestId,position);
            }
        });
        ((StudentView) holder).mVerifyAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmVerificationRequest(finalRequestId,position);
            }
        });
    }

    /**
     * Sends the stored access token and the request id. Any response, successful or not, shows a
     * toast and removes the row holding request_id, if it is still listed. On an error
     * the exception is only logged and the row stays.
     */
    public void confirmVerificationRequest(final String request_id,final int pos){

        // The request is asynchronous. The row is changed only later, inside onNext.
        HttpImp.confirmVerificationRequest(new RequestCallback<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel) {
                Log.i("", "" + baseModel.isSuccess());

                if (baseModel.isSuccess()) {
                    Alerts.showToastAtTop(mContext,baseModel.getMessage());

                } else {
                    Alerts.showToastAtTop(mContext,"Failed to verify");

                }
                // The row is found by request_id rather than by the position given at bind time.
                // This way the right request is removed even if the list changed while the call
                // was pending. The loop stops at the first match, so only one row is removed even
                // when ids repeat.
                for(int i=0;i<data.size();i++){
                    if(TextUtils.equals(request_id,data.get(i).getRequest_id())){
                        data.remove(i);
                        break;
                    }
                }
                // Redraws every row, so the rows after the removed one are bound again with their
                // new positions.
                notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable error) {
                Log.i("", "" + error.getMessage());
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        }, UserPref.getInstance(mContext).getUserAccessToken(),request_id);


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list reference and redraws all rows. Later removals then change this new list.
     */
    public void updateData(ArrayList<ParseNotification.DataBean.ProfileVerificationRequestsBean> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of both row layouts: the single-profile views, and the friend-request views
     * with their three thumbnails.
     */
    class StudentView extends RecyclerView.ViewHolder {
        CircleImageView studentImage;
        TextView studentDescriptionTxt;
        Button btnVerifyStudent;

        ConstraintLayout mVeifyStudentLayout,mVerifyAllStudentLayout;
        CircleImageView mStudentImg, mFriendImg1, mFriendImg2, mFriendImg3;
        TextView mAllStudentDesc;
        Button mVerifyAllBtn;

        RecyclerView recyclerView;


        public StudentView(View view) {
            super(view);
            studentImage = (CircleImageView) view.findViewById(R.id.imageViewStudentProfile);
            studentDescriptionTxt = (TextView) view.findViewById(R.id.studentDescriptionTxt);
            btnVerifyStudent = (Button) view.findViewById(R.id.btnVerifyStudent);
            mVeifyStudentLayout = (ConstraintLayout) view.findViewById(R.id.verifyStudentLayout);


            mVerifyAllStudentLayout = (ConstraintLayout) view.findViewById(R.id.verifyAllStudentLayout);
            mStudentImg = (CircleImageView) view.findViewById(R.id.imageViewAllStudentProfile);
            mAllStudentDesc = (TextView) view.findViewById(R.id.allStudentDescriptionTxt);
            mVerifyAllBtn = (Button) view.findViewById(R.id.btnVerifyAllStudent);
            mFriendImg1 = (CircleImageView) view.findViewById(R.id.friendImage1);
            mFriendImg2 = (CircleImageView) view.findViewById(R.id.friendImage2);
            mFriendImg3 = (CircleImageView) view.findViewById(R.id.friendImage3);
            // The friend images start hidden. onBindViewHolder shows only as many as there are
            // requested profiles.
            mFriendImg1.setVisibility(View.GONE);
            mFriendImg2.setVisibility(View.GONE);
            mFriendImg3.setVisibility(View.GONE);

        }
    }

}
