/*
 * Binds a list of request and invite notifications into rows of the viewtype_frnd_req_notification
 * layout and sends the user's accept or reject choice to the server. onBindViewHolder resets each
 * recycled row, then fills it in stages: the request status, then the category label and class
 * line, then the timestamp, then the message text, and finally the button click handlers. The
 * accept and reject handlers call acceptOrRejectCall, which picks an HttpImp endpoint by request
 * category. On a successful reply it writes CONFIRMED or REJECTED into the shared bean and redraws
 * that row through notifyItem, so the next bind shows the result. The register button opens
 * teacher profile creation instead. The notifications list is shared by binding, the callbacks and
 * updateData, which replaces it wholesale.
 */
package com.garmeto.bcapo.adapters.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.NotificationModel.NotificationReqBean;
import com.garmeto.backend.model.NotificationModel.NotificationReqBean.TeacherRoleDetailsBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Each row's layout is driven by two string fields of its bean: getRequestCategory picks labels,
 * message and endpoint, and getRequest_status picks the status block.
 */
public class FrndReqNotificationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context  context;
    private ArrayList<NotificationReqBean> notifications;
    /**
     * Category values, compared against getRequestCategory in onBindViewHolder, getReqId and
     * acceptOrRejectCall.
     */
    private final String FRND_REQ = "Friend Request";
    private final String PARTNER_REQ = "Partner Request";
    private final String PARENT_REQ = "Parent Request";
    private final String CHILD_REQ = "Child Request";
    private final String TEACHER_REQ = "Teacher Invite";
    private final String FOUNDER_REQ= "Founder Invites";
    private final String PRINCIPAL_REQ= "Principal Invites";
    private final String ADMIN_REQ= "Admin Invites";

    /**
     * Status values compared ignoring case against getRequest_status. CONFIRMED and REJECTED are
     * also written back into beans after a successful server reply.
     */
    private final String REQ_REQUESTED="REQUESTED";
    private final String REJECTED="REJECTED";
    private final String CONFIRMED="CONFIRMED";

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes to it
     * show after the next notify call.
     */
    public FrndReqNotificationRecyclerAdapter(Context context, ArrayList<NotificationReqBean> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one holder type exists. attachToRoot is false because RecyclerView attaches the row
        // itself.
        return new FrndReqNotificationRecyclerAdapter.NotifAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_frnd_req_notification,parent,false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only NotifAdapter holders.
        NotifAdapter adapter= (NotifAdapter) holder;
        NotificationReqBean data=notifications.get(position);
        String req_type="";
        String classVal;
        // Rows are recycled, so visibility changed by an earlier bind (register shown, label or
        // class hidden) must be reset before this row is configured.
        adapter.studyInTxt.setVisibility(View.VISIBLE);
        adapter.frndReqTxt.setVisibility(View.VISIBLE);
        adapter.registerBtn.setVisibility(View.GONE);
        adapter.acceptBtn.setVisibility(View.VISIBLE);
        adapter.rejectBtn.setVisibility(View.VISIBLE);

        // getRequestCategory must be non-null here and in every later category check, since it is
        // dereferenced directly.
        String acceptedStr = data.getRequestCategory().equalsIgnoreCase(FRND_REQ) ? "Added to your friend list" : "Request Accepted";
        String fullName = data.getFirst_name() + " " + data.getLast_name();
        String profileImagePath = data.getProfile_image();
        String created_at=data.getCreated_at();
        // Any status other than CONFIRMED or REJECTED, including REQUESTED or null, falls to the
        // last branch and shows the accept and reject buttons.
        if(CONFIRMED.equalsIgnoreCase(data.getRequest_status())){
            adapter.mNotificationAccept.setVisibility(View.VISIBLE);
            adapter.mAddedTxt.setVisibility(View.VISIBLE);
            adapter.acceptBtn.setVisibility(View.GONE);
            adapter.rejectBtn.setVisibility(View.GONE);
            adapter.mAddedTxt.setText(acceptedStr);
            adapter.mAddedTxt.setTextColor(ResUtil.getColor(adapter.mAddedTxt.getContext().getResources(),R.color.ocean_blue));
        }else if(REJECTED.equalsIgnoreCase(data.getRequest_status())){
            adapter.mNotificationAccept.setVisibility(View.GONE);
            adapter.acceptBtn.setVisibility(View.GONE);
            adapter.rejectBtn.setVisibility(View.GONE);
            adapter.mAddedTxt.setVisibility(View.VISIBLE);
            adapter.mAddedTxt.setText("Sorry, You didn't Accepted request.");
            adapter.mAddedTxt.setTextColor(ResUtil.getColor(adapter.mAddedTxt.getContext().getResources(),R.color.perrywinkle));
        }else {
            adapter.mAddedTxt.setVisibility(View.GONE);
            adapter.mNotificationAccept.setVisibility(View.GONE);
            adapter.acceptBtn.setVisibility(View.VISIBLE);
            adapter.rejectBtn.setVisibility(View.VISIBLE);
        }
        // Every branch assigns classVal, so it is definitely set before the check further down. A
        // Parent Request row is labelled "Child Request" and shows the sender's class. A Child
        // Request row is labelled "Parent Request".
        if(!data.getRequestCategory().equalsIgnoreCase(FRND_REQ)) {
            if(data.getRequestCategory().equalsIgnoreCase(PARTNER_REQ)) {
                adapter.frndReqTxt.setText("Partner Request");
                classVal="";
            }else if(data.getRequestCategory().equalsIgnoreCase(PARENT_REQ)){
                adapter.frndReqTxt.setText("Child Request");
                classVal=data.getCurrent_class();
            }else if(data.getRequestCategory().equalsIgnoreCase(CHILD_REQ)){
                adapter.frndReqTxt.setText("Parent Request");
                classVal="";
            }
            else if (data.getRequestCategory().equalsIgnoreCase(TEACHER_REQ)) {
                classVal="";
                // The invited role comes from the first teacher_role_details entry. With a null or
                // empty list the message falls back to "Teacher".
                if (data.getTeacher_role_details() != null && data.getTeacher_role_details().size() > 0) {
                    NotificationReqBean.TeacherRoleDetailsBean teacherBean = data.getTeacher_role_details().get(0);
                    req_type = teacherBean.getRole();
                } else {
                    req_type = "Teacher";
                }
                adapter.frndReqTxt.setText("Teacher Invite");
                // Teacher invites replace accept and reject with the register button, whatever the
                // status block above decided. This category has no branch in acceptOrRejectCall.
                adapter.registerBtn.setVisibility(View.VISIBLE);
                adapter.acceptBtn.setVisibility(View.GONE);
                adapter.rejectBtn.setVisibility(View.GONE);
            }else if(data.getRequestCategory().equalsIgnoreCase(FOUNDER_REQ)){
                classVal="";
                // Founder, principal and admin invites hide the category label but keep the accept
                // and reject buttons, and only set the role word used in the invite message.
                adapter.frndReqTxt.setVisibility(View.GONE);
                req_type="Founder";
            }else if(data.getRequestCategory().equalsIgnoreCase(PRINCIPAL_REQ)){
                classVal="";
                adapter.frndReqTxt.setVisibility(View.GONE);
                req_type="Principal";
            }else if(data.getRequestCategory().equalsIgnoreCase(ADMIN_REQ)){
                classVal="";
                adapter.frndReqTxt.setVisibility(View.GONE);
                req_type="Admin";
            }else{
                classVal="";
            }
        }else{
            adapter.frndReqTxt.setText("Friend Request");
            classVal=data.getCurrent_class();
        }
        // With no created_at, all three time fields are cleared so a recycled row does not show
        // another notification's time.
        if(created_at!=null){
            DateTime dateTime=AppDateUtil.getDateTime(created_at);
            boolean isToday=AppDateUtil.isToday(dateTime);
            boolean isYestreday=AppDateUtil.isYesterday(dateTime);
            String date=AppDateUtil.onlyDate_ddMMyyyy(dateTime);
            String time=AppDateUtil.onlyTime_HHmm(dateTime);
            final String[] days = {"Today", "Yesterday", "Previous"};

            String day = "";
            // Example: a timestamp from yesterday gives isToday false and isYestreday true, so
            // dayTxt shows " Yesterday" with a leading space. An older date gives " Previous", and
            // today gives "Today" with no space. If both flags were true, day stays empty.
            if (isToday && !isYestreday)
                day = days[0];
            else if (isYestreday && !isToday)
                day = " " + days[1];
            else if (!isToday && !isYestreday)
                day = " " + days[2];

            adapter.dateTxt.setText(date);
            adapter.dayTxt.setText(day);
            adapter.hourTxt.setText(time);
        }else{
            adapter.dateTxt.setText("");
            adapter.dayTxt.setText("");
            adapter.hourTxt.setText("");
        }

        // Only friend and parent requests can set a class. The class value is drawn after a "Class
        // " prefix, with the colour span applied by ResUtil.
        if(!ValidationUtil.isEmpty(classVal)) {
            adapter.studyInTxt.setTextColor(ResUtil.getColor(adapter.studyInTxt.getResources(), R.color.black));

            ResUtil.doColorSpanForFirstString(
                    adapter.studyInTxt.getContext(),
                    "Class  ",
                    classVal,
                    adapter.studyInTxt,
                    R.color.warm_grey
            );
        }else{
            // Cleared rather than hidden, so the view keeps its space.
            adapter.studyInTxt.setText("");
        }

        // Falls back to the profile_image drawable as the placeholder image.
        GlideUtil.loadImage(adapter.circleImageView.getContext(),adapter.circleImageView, Util.getManagedUrl(profileImagePath), R.drawable.profile_image);
        // Only TEACHER_REQ is matched ignoring case here. The founder, principal and admin checks,
        // and the child and parent branches below, need an exact match.
        if (data.getRequestCategory().equalsIgnoreCase(TEACHER_REQ) ||data.getRequestCategory().equals(FOUNDER_REQ)||data.getRequestCategory().equals(PRINCIPAL_REQ)||data.getRequestCategory().equals(ADMIN_REQ)) {
            adapter.studyInTxt.setVisibility(View.GONE);
            // The first name in the invite message is the logged-in user's, read from UserPref.
            // The bean's own names appear as the inviter, joined with a comma.
            String senderName = UserPref.getInstance(context).getUserFirstName() + " " + UserPref.getInstance(context).getUserLastName();
            String receiverName = data.getFirst_name() + ", " + data.getLast_name();
            String infoTxt = "<font color=#005cb9>" + senderName + "</font>" +
                    " <font color=#868686> you have received invitation from </font> <font color=#313131>"+receiverName+"</font>"+
                    " <font color=#868686> requesting you to register as </font> <font color=#005cb9>"+req_type+"</font>";

            // Html.fromHtml turns the font tags into coloured spans within one TextView.
            adapter.nameTxt.setText(Html.fromHtml(infoTxt));

        }
        else  if (data.getRequestCategory().equals(CHILD_REQ)) {
            String fullNameTxt,roleTxt;
            fullNameTxt = data.getFirst_name() + " " + data.getLast_name();
            roleTxt = "Child";
            String infoTxt = "<font color=#005cb9>" + fullNameTxt + "</font>" +
                    " <font color=#868686> has sent you Request to join as </font> " +
                    "<font color=#313131>"+roleTxt+"</font>";
            adapter.nameTxt.setText(Html.fromHtml(infoTxt));
        }
        else  if (data.getRequestCategory().equals(PARENT_REQ)) {
            String fullNameTxt,roleTxt;
            fullNameTxt = data.getFirst_name() + " " + data.getLast_name();
            // Gender "M" gives Father and "F" gives Mother. Anything else, including null or
            // lowercase values, gives Parent.
            String role = data.getGender();
            if (role != null && role.equals("M"))
                roleTxt = "Father";
            else if (role != null && role.equals("F"))
                roleTxt = "Mother";
            else
                roleTxt = "Parent";

            String infoTxt = "<font color=#005cb9>" + fullNameTxt + "</font>" +
                    " <font color=#868686> has sent you Request to join as </font> " +
                    "<font color=#313131>"+roleTxt+"</font>";
            adapter.nameTxt.setText(Html.fromHtml(infoTxt));
        }
        else {
            // Friend, partner and unrecognised categories show just the sender's full name.
            adapter.nameTxt.setText(fullName);
        }
        // Listeners are set again on every bind so they capture this row's bean and position
        // rather than those of a previous bind.
        adapter.rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptOrRejectCall(view.getContext(), getReqId(data),false,position);
            }
        });

        adapter.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptOrRejectCall(view.getContext(), getReqId(data),true,position);
            }
        });

        adapter.registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the bean from the list at the bound position and passes its teacher
                // role list and school url id to the teacher profile screen.
                ArrayList<TeacherRoleDetailsBean> userData = notifications.get(position).getTeacher_role_details();
                IntentUtil.openCreateTeacherProfileActivity(context,userData,notifications.get(position).getSchool_url_id());
            }
        });
    }

    /**
     * Picks the id the server expects for each category. Parent requests use parent_request_id and
     * every other listed category uses getId. Teacher invites and unknown categories return an
     * empty string.
     */
    private String getReqId(NotificationReqBean data) {
        return data.getRequestCategory().equalsIgnoreCase(FRND_REQ) ? data.getId() :
                data.getRequestCategory().equalsIgnoreCase(PARTNER_REQ) ? data.getId() :
                        (data.getRequestCategory().equalsIgnoreCase(PARENT_REQ)) ? data.getParent_request_id() : (data.getRequestCategory().equalsIgnoreCase(CHILD_REQ))?data.getId():(data.getRequestCategory().equalsIgnoreCase(FOUNDER_REQ))?data.getId():(data.getRequestCategory().equalsIgnoreCase(PRINCIPAL_REQ))?data.getId():(data.getRequestCategory().equalsIgnoreCase(ADMIN_REQ))?data.getId():"";
    }

    /**
     * Sends the accept (isAccept true) or reject decision to the endpoint for the row's category.
     * Categories with no branch, such as Teacher Invite, send nothing.
     */
    private void acceptOrRejectCall(Context context,String reqId,boolean isAccept,int position){
        // The stored access token is sent with every request.
        String useracesstoken = UserPref.getInstance(context).getUserAccessToken();
        // The bean is captured now so the callback updates this object even if positions shift
        // before the reply arrives.
        NotificationReqBean item = notifications.get(position);

        Log.i("","");

        // The friend, partner and parent branches build a CallbackContext and give it the Context
        // before the call. The other branches pass a plain RequestCallback.
        if (notifications.get(position).getRequestCategory().equalsIgnoreCase(FRND_REQ)) {
            CallbackContext<BaseModel2> callbackContext = new CallbackContext<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 baseModel2) {
                    Log.i("","" + baseModel2.getMessage());
                    // The status changes only when the reply reports success and a context was
                    // given. The choice between CONFIRMED and REJECTED follows isAccept.
                    if (baseModel2.isSuccess() && context != null && isAccept) {
                        item.setRequest_status(CONFIRMED);
                    }else if(baseModel2.isSuccess() && context != null && !isAccept){
                        item.setRequest_status(REJECTED);
                    }
                    // Called even when the reply reports failure. The row is then rebound with its
                    // old status and the buttons stay visible.
                    notifyItem(item);
                }

                // Errors are only logged. The bean and row are left as they were, so the user can
                // press again.
                @Override
                public void onError(Throwable e) {
                    Log.i("","" + e.getMessage());
                }

                @Override
                public void onComplete(String data) {
                    Log.i("","" + data);
                }

            };
            // Gives the callback its Android context before the request starts.
            callbackContext.setContext(context);
            HttpImp.acceptOrRejectFrndRequest(callbackContext, useracesstoken, reqId,isAccept);

        } else if (notifications.get(position).getRequestCategory().equalsIgnoreCase(PARTNER_REQ)) {

            // Same flow as the friend branch, but aimed at the partner endpoint.
            CallbackContext<BaseModel2> callbackContext = new CallbackContext<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 baseModel2) {

                    Log.i("","" + baseModel2.getMessage());
                    if (baseModel2.isSuccess() && context != null && isAccept) {
                        item.setRequest_status(CONFIRMED);
                    }else if(baseModel2.isSuccess() && context != null && !isAccept){
                        item.setRequest_status(REJECTED);
                    }
                    notifyItem(item);

                }

                @Override
                public void onError(Throwable e) {
                    Log.i("","" + e.getMessage());
                }

                @Override
                public void onComplete(String data) {
                    Log.i("","" + data);
                }

            };
            callbackContext.setContext(context);
            HttpImp.confirmPartnerReq(callbackContext, useracesstoken, reqId,isAccept);
        }else if (notifications.get(position).getRequestCategory().equalsIgnoreCase(PARENT_REQ)) {
            // Here reqId is the parent_request_id chosen by getReqId.
            CallbackContext<BaseModel2> callbackContext = new CallbackContext<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 baseModel2) {
                    Log.i("","" + baseModel2.getMessage());
                    if (baseModel2.isSuccess() && context != null && isAccept) {
                        item.setRequest_status(CONFIRMED);
                    }else if(baseModel2.isSuccess() && context != null && !isAccept){
                        item.setRequest_status(REJECTED);
                    }
                    notifyItem(item);
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("","" + e.getMessage());
                }

                @Override
                public void onComplete(String data) {
                    Log.i("","" + data);
                }

            };
            callbackContext.setContext(context);
            HttpImp.confirmParentReq(callbackContext, useracesstoken, reqId,isAccept);
        }else if (notifications.get(position).getRequestCategory().equalsIgnoreCase(CHILD_REQ)) {
            // Child, founder, principal and admin replies use the same success handling as above.
            // Their callbacks are passed straight to HttpImp with the token, id and decision.
            HttpImp.accepptOrRejectChildReq(new RequestCallback<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 baseModel2) {
                    Log.i("","" + baseModel2.isSuccess());
                    if (baseModel2.isSuccess() && context != null && isAccept) {
                        item.setRequest_status(CONFIRMED);
                    }else if(baseModel2.isSuccess() && context != null && !isAccept){
                        item.setRequest_status(REJECTED);
                    }
                    notifyItem(item);
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("","" + e.getMessage());
                }

                @Override
                public void onComplete(String data) {
                    Log.i("","" + data);
                }
            }, useracesstoken, reqId, isAccept);
        }
        else if (notifications.get(position).getRequestCategory().equalsIgnoreCase(FOUNDER_REQ)) {
            // Founder invites use the bean's getId, as chosen in getReqId.
            HttpImp.acceptOrRejectFounderReq(new RequestCallback<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 baseModel2) {
                    Log.i("","" + baseModel2.isSuccess());
                    if (baseModel2.isSuccess() && context != null && isAccept) {
                        item.setRequest_status(CONFIRMED);
                    }else if(baseModel2.isSuccess() && context != null && !isAccept){
                        item.setRequest_status(REJECTED);
                    }
                    notifyItem(item);
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("","" + e.getMessage());
                }

                @Override
                public void onComplete(String data) {
                    Log.i("","" + data);
                }
            }, useracesstoken, reqId, isAccept);
        }else if (notifications.get(position).getRequestCategory().equalsIgnoreCase(PRINCIPAL_REQ)) {
            // Principal invites follow the same pattern as founder invites.
            HttpImp.acceptOrRejectPrincipalReq(new RequestCallback<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 baseModel2) {
                    Log.i("","" + baseModel2.isSuccess());
                    if (baseModel2.isSuccess() && context != null && isAccept) {
                        item.setRequest_status(CONFIRMED);
                    }else if(baseModel2.isSuccess() && context != null && !isAccept){
                        item.setRequest_status(REJECTED);
                    }
                    notifyItem(item);
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("","" + e.getMessage());
                }

                @Override
                public void onComplete(String data) {
                    Log.i("","" + data);
                }
            }, useracesstoken, reqId, isAccept);
        }else if (notifications.get(position).getRequestCategory().equalsIgnoreCase(ADMIN_REQ)) {
            // Admin invites follow the same pattern as founder invites.
            HttpImp.acceptOrRejectAdminReq(new RequestCallback<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 baseModel2) {
                    Log.i("","" + baseModel2.isSuccess());
                    if (baseModel2.isSuccess() && context != null && isAccept) {
                        item.setRequest_status(CONFIRMED);
                    }else if(baseModel2.isSuccess() && context != null && !isAccept){
                        item.setRequest_status(REJECTED);
                    }
                    notifyItem(item);
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("","" + e.getMessage());
                }

                @Override
                public void onComplete(String data) {
                    Log.i("","" + data);
                }
            }, useracesstoken, reqId, isAccept);
        }
    }

    /**
     * Finds the bean's current index with indexOf instead of trusting the bound position. If the
     * bean is gone, for example after updateData swapped the list, no row is refreshed.
     */
    private void notifyItem(NotificationReqBean item) {
        int index = notifications.indexOf(item);
        if (index >= 0) {
            // Rebinds only this row, so onBindViewHolder redraws its status block from the updated
            // request_status.
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current list, including after updateData replaces it.
        return notifications.size();
    }

    /**
     * Swaps in the new list by reference and redraws every row. Callbacks still pending for beans
     * of the old list will no longer find them.
     */
    public void updateData(ArrayList<NotificationReqBean> notifications_list) {
        this.notifications = notifications_list;
        notifyDataSetChanged();
    }
    /**
     * Holds the row's views, looked up once per inflated row and reused across binds.
     */
    private class NotifAdapter extends RecyclerView.ViewHolder{
        private TextView dayTxt;
        private TextView dateTxt;
        private TextView frndReqTxt;
        private TextView studyInTxt;
        private TextView nameTxt;
        private TextView hourTxt;
        private Button acceptBtn;
        private Button rejectBtn;
        private Button registerBtn;
        private CircleImageView circleImageView;
        private ImageView mNotificationAccept;
        private TextView mAddedTxt;

        public NotifAdapter(View itemView) {
            super(itemView);
            dayTxt=itemView.findViewById(R.id.dayTxt);
            dateTxt=itemView.findViewById(R.id.dateTxt);
            frndReqTxt=itemView.findViewById(R.id.frndReqTxt);
            // This view is used for the class line, shown as studyInTxt.
            studyInTxt=itemView.findViewById(R.id.statusTxt);
            nameTxt=itemView.findViewById(R.id.nameTxt);
            hourTxt=itemView.findViewById(R.id.hourTxt);
            acceptBtn=itemView.findViewById(R.id.acceptBtn);
            rejectBtn=itemView.findViewById(R.id.rejectBtn);
            registerBtn=itemView.findViewById(R.id.registerNowBtn);
            circleImageView=itemView.findViewById(R.id.friendImage);
            mNotificationAccept=itemView.findViewById(R.id.successImg);
            mAddedTxt=itemView.findViewById(R.id.tvAddedTOFriend);
            // The status text and success icon start hidden. Bind shows them only for confirmed or
            // rejected requests.
            mAddedTxt.setVisibility(View.GONE);
            mNotificationAccept.setVisibility(View.GONE);
        }
    }
}
