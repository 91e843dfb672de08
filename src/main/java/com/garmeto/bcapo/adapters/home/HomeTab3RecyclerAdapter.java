/*
 * Shows a list of parent and student pairs, one row each: the parent's name, gender label, photo
 * and message and dial buttons sit above the student's name, class and photo. The adapter holds
 * the caller's list by reference. updateData refills that same list in place, so getItemCount and
 * onBindViewHolder always read one shared list. Because HomeView holders are recycled, each bind
 * sets every view from the data or resets it to a blank. A message tap opens ChatRoomActivity for
 * the row's parent, and a phone tap opens the dialer with the parent's number.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.backend.model.AllParentDataBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeTab3RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context mContext;
    /**
     * The caller's list, not a copy. updateData clears and refills this object, so any other
     * holder of the reference sees the change.
     */
    ArrayList<AllParentDataBean> studentCollegeParentLists;


    public HomeTab3RecyclerAdapter(Context mContext, ArrayList<AllParentDataBean> studentCollegeParentLists) {
        this.mContext = mContext;
        this.studentCollegeParentLists = studentCollegeParentLists;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself once the holder
        // is returned.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hometab3_parentlist_layout, parent, false);
        return new HomeView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final HomeView studentcollegeParentListView = ((HomeView) holder);
        // A null element is allowed here, and every value read from it below is guarded for null.
        AllParentDataBean parentListBeanSingleObj = studentCollegeParentLists.get(position);

        // A null element gives null beans for both parent and student, which selects the blank-out
        // branches further down.
        final AllParentDataBean.ParentDetailsBean parentDetailsBean = parentListBeanSingleObj != null ? parentListBeanSingleObj.getParent_details() : null;
        AllParentDataBean.StudentDetailsBean studentDetailsBean = parentListBeanSingleObj != null ? parentListBeanSingleObj.getStudent_details() : null;

        String studentUserIdSelected = parentListBeanSingleObj != null ? parentListBeanSingleObj.getUser_id() : null;
        // Final so the message listener can capture it. The chat id comes from the item's
        // parent_id, not from the id on parentDetailsBean.
        final String parentId = parentListBeanSingleObj != null ? parentListBeanSingleObj.getParent_id() : null;

        // These empty defaults are only replaced when parent details exist.
        String parentFirstName = "";
        String parentLastName = "";
        String parentProfileImage = "";
        String parentGender = "";

        String mobileNo = "";

        if (parentDetailsBean != null) {

            // Visibility is restored here because a recycled holder may have been hidden by the
            // null-element case at the end of the bind.
            studentcollegeParentListView.mParentLayout.setVisibility(View.VISIBLE);
            studentcollegeParentListView.mDivider.setVisibility(View.VISIBLE);

            parentFirstName = parentDetailsBean.getFirst_name();
            parentLastName = parentDetailsBean.getLast_name();
            parentProfileImage = parentDetailsBean.getProfile_image().getUrl();
            parentGender = parentDetailsBean.getGender();
            parentDetailsBean.getId();
            mobileNo = parentDetailsBean.getMobile();


            // A null URL still goes through Util.getManagedUrl, as an empty string, with
            // R.drawable.profile_image as the placeholder.
            if (parentProfileImage != null) {
                GlideUtil.loadProfileImage(mContext, studentcollegeParentListView.circularImageview_Parent, Util.getManagedUrl(parentProfileImage), R.drawable.profile_image);
            } else {
                GlideUtil.loadProfileImage(mContext, studentcollegeParentListView.circularImageview_Parent, Util.getManagedUrl(""), R.drawable.profile_image);
            }

            // Gender matches "F" or "M" in any case. For null or any other value the label is
            // cleared, so a recycled row does not keep whatever it showed before.
            if (parentGender != null && parentGender.equalsIgnoreCase("F")) {
                studentcollegeParentListView.tvParentGender.setText("Mother");
            } else if (parentGender != null && parentGender.equalsIgnoreCase("M")) {
                studentcollegeParentListView.tvParentGender.setText("Father");
            } else {
                studentcollegeParentListView.tvParentGender.setText("");
            }

            // Java string concatenation turns a null name into the text "null". With both names
            // present, "Ann" and "Lee" give "Ann Lee".
            studentcollegeParentListView.tvParentListName.setText(parentFirstName + " " + parentLastName);
            // These are copied into final locals so the anonymous listeners can capture them. The
            // values are fixed when the row is bound.
            final String finalParent_first_name = parentFirstName;
            final String parent_url = parentProfileImage;
            // The listener is replaced on every bind, so a recycled button always opens the chat
            // for the parent now shown in the row.
            studentcollegeParentListView.imageBtnMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (parentDetailsBean != null) {
                        Intent chatIntent = new Intent(mContext, ChatRoomActivity.class);
                        chatIntent.putExtra("name", finalParent_first_name);
                        chatIntent.putExtra("id", parentId);
                        chatIntent.putExtra("profileImage", parent_url);
                        // The extras passed are the parent's first name, parentId, the raw image
                        // URL (not the managed one), a one-on-one chat type and isNew set to true.
                        chatIntent.putExtra("chatType", "ONE_ON_ONE");
                        chatIntent.putExtra("isNew", true);
                        mContext.startActivity(chatIntent);
                    }
                }
            });
            final String finalMobileNo = mobileNo;
            studentcollegeParentListView.imageBtnPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (parentDetailsBean != null) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed. For example, the mobile number 12345 becomes the
                        // URI tel:12345.
                        callIntent.setData(Uri.parse("tel:" + finalMobileNo));
                        mContext.startActivity(callIntent);
                    }

                }
            });


        } else {

            // With no parent details the texts and photo are reset. Both listeners are removed so
            // taps on this row do nothing.
            studentcollegeParentListView.tvParentListName.setText("");
            studentcollegeParentListView.tvParentGender.setText("");
            studentcollegeParentListView.circularImageview_Parent.setImageResource(R.drawable.profile_image);
            studentcollegeParentListView.imageBtnMessage.setOnClickListener(null);
            studentcollegeParentListView.imageBtnPhone.setOnClickListener(null);

        }


        if (studentDetailsBean != null) {
            String firstName = studentDetailsBean.getFirst_name();
            String lastName = studentDetailsBean.getLast_name();
            String profileImage = studentDetailsBean.getProfile_image().getUrl();
            String studentId = studentDetailsBean.getId();
            String collegeTable = studentDetailsBean.getCurrent_class();
            // The student photo goes through GlideUtil.loadImage, while the parent photo above
            // uses loadProfileImage. Both use the same placeholder.
            GlideUtil.loadImage(mContext, studentcollegeParentListView.circleImageViewStudent, Util.getManagedUrl(profileImage), R.drawable.profile_image);
            String studentName = firstName + " " + lastName;
            studentcollegeParentListView.tvStudentName.setText(studentName);
            // The fixed prefix "Class " and the student's current class are passed together. The
            // helper also gets the target text view and the colour resource.
            ResUtil.doColorSpanForSecondString(mContext, "Class ", collegeTable, studentcollegeParentListView.tvStudentClass, R.color.greyish_brown);
        } else {
            studentcollegeParentListView.tvStudentName.setText("");
            studentcollegeParentListView.tvStudentClass.setText("");
            studentcollegeParentListView.circleImageViewStudent.setImageResource(R.drawable.profile_image);
        }

        // This check runs after both branches. For a null element the parent block and divider are
        // hidden, and the parent fields were already blanked in the else branch.
        if (parentListBeanSingleObj == null) {

            studentcollegeParentListView.mParentLayout.setVisibility(View.GONE);
            studentcollegeParentListView.mDivider.setVisibility(View.GONE);

        }
    }

    /**
     * The new items are copied into the existing list instead of swapping the reference. If the
     * field is null, nothing changes and no refresh is sent.
     */
    public void updateData(ArrayList<AllParentDataBean> studentCollegeParentLists) {

        if (this.studentCollegeParentLists != null) {
            this.studentCollegeParentLists.clear();
            this.studentCollegeParentLists.addAll(studentCollegeParentLists);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so its size always matches what updateData last filled in.
        return studentCollegeParentLists.size();
    }


    /**
     * Holds the row's child views, looked up once when the row is inflated and reused on every
     * later bind.
     */
    class HomeView extends RecyclerView.ViewHolder {
        private TextView tvParentListName;
        private CircleImageView circleImageViewStudent;
        private CircleImageView circularImageview_Parent;

        private TextView tvParentGender;
        private ImageButton imageBtnPhone;
        private TextView tvStudentName;
        private TextView tvStudentClass;
        private ImageButton imageBtnMessage;
        private LinearLayout mParentLayout;
        private View mDivider;


        HomeView(View itemView) {
            super(itemView);

            tvParentListName = itemView.findViewById(R.id.tvParentListName_HomeTab3Layout);
            circleImageViewStudent = itemView.findViewById(R.id.circularImageview_Student);
            circularImageview_Parent = itemView.findViewById(R.id.circularImageview_Parent_HomeTab3);

            tvParentGender = itemView.findViewById(R.id.tvParentListGender);
            imageBtnPhone = itemView.findViewById(R.id.imageBtnPhone);
            tvStudentName = itemView.findViewById(R.id.tvStudentName_HomeTab3Layout);
            tvStudentClass = itemView.findViewById(R.id.tvStudentClass_HomeTab3Layout);
            imageBtnMessage = itemView.findViewById(R.id.imageBtnMessage_HomeTab3Layout);
            mParentLayout = itemView.findViewById(R.id.parentLayout);
            mDivider = itemView.findViewById(R.id.divider);
        }
    }
}
