/*
 * Runs two attendance modes from one flag. While isAttendanceAdded is false, taps edit is_absent
 * in memory, and getAttendanceDetails turns the list into beans for a submission request. Once
 * updateData sets the flag, a tap opens a yes/no alert, and Yes sends a single change request
 * through HttpImp with the user's access token. A successful reply updates is_present on the same
 * student object and refreshes only that row. Binding, the click listener and the network callback
 * all read the shared list and flag, so updateData changes what each of them sees.
 */
package com.garmeto.bcapo.adapters.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.Parent.AttendanceBody;
import com.garmeto.backend.model.Parent.ParseStudentListOfClass;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.callbacks.AlertDialogClickListener;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

/**
 * Lists a class's students. Until attendance is marked as added, tapping a row toggles that
 * student's is_absent flag. After that, rows show the stored is_present state, and a tap asks
 * to change it.
 */
public class AttendanceAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ParseStudentListOfClass.DataBean> data;
    /**
     * Starts false, so a new adapter stays in marking mode until updateData passes true.
     */
    private boolean isAttendanceAdded = false;

    public AttendanceAdapter(Context context, ArrayList<ParseStudentListOfClass.DataBean> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.attendance_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final ParseStudentListOfClass.DataBean dataBean = data.get(position);

        // First and last name are joined by one space; a null part prints as the text null through
        // string concatenation.
        String name = dataBean.getFirst_name()+" "+dataBean.getLast_name();
        // The profile image object is dereferenced without a check, so each student needs one; its
        // url goes through Util.getManagedUrl, with R.drawable.profile_image given as the
        // placeholder.
        String img = dataBean.getProfile_image().getUrl();

        viewHolder.mStudentName.setText(name);
        GlideUtil.loadImage(context, viewHolder.mStudentImg, Util.getManagedUrl(img), R.drawable.profile_image);

        // Once attendance is added, the icon comes from is_present. Before that, it comes from
        // is_absent.
        if(isAttendanceAdded) {
            if (dataBean.isIs_present()) {
                viewHolder.mPresentAbsentBtn.setImageResource(R.drawable.present);
            } else {
                viewHolder.mPresentAbsentBtn.setImageResource(R.drawable.absent);
            }
        } else {
            viewHolder.mPresentAbsentBtn.setImageResource(dataBean.isIs_absent() ? R.drawable.absent : R.drawable.present);
        }

        // Once attendance is added a tap asks to correct it. Before that taps flip is_absent, which
        // getAttendanceDetails reads, and leave is_present untouched.
        viewHolder.mStudentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isAttendanceAdded) {
                    if (dataBean.isIs_absent()) {
                        dataBean.setIs_absent(false);
                        viewHolder.mPresentAbsentBtn.setImageResource(R.drawable.present);

                    } else {
                        dataBean.setIs_absent(true);
                        viewHolder.mPresentAbsentBtn.setImageResource(R.drawable.absent);
                    }
                    // Redraws all rows after the toggle; the icon just set already matches what
                    // the rebind draws from is_absent.
                    notifyDataSetChanged();
                } else if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    showAlert(viewHolder.getAdapterPosition());
                }
          }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

   /*
   -----------------------------------------------------------------------------------------------
   |                                     ACTION METHODS.                                         |
   ___________________________________________________________________________________________
*/

    /**
     * Method is used to update the data of the adapter.
     */
    public void updateData(ArrayList<ParseStudentListOfClass.DataBean> data, boolean isAttendanceAdded){
        // Passing true switches every row to showing is_present and to the confirm-and-send tap;
        // false returns to local toggling of is_absent.
        this.data = data;
        this.isAttendanceAdded = isAttendanceAdded;
        notifyDataSetChanged();
    }


    /**
     * Method is used to get the attendance details.
     */
    public ArrayList<AttendanceBody.AttendanceBean> getAttendanceDetails(){
        // Builds one bean per student in list order, setting is_present to the negation of
        // is_absent. For example, a student tapped once to absent gives false, and an untouched
        // one gives true. An empty list gives an empty result, and is_present on the students is
        // not read here.
        ArrayList<AttendanceBody.AttendanceBean> list = new ArrayList<>();
        for(int x=0; x<data.size(); x++){
            AttendanceBody.AttendanceBean bean = new AttendanceBody.AttendanceBean();
            bean.setStudent_id(data.get(x).getId());
            bean.setIs_present(!data.get(x).isIs_absent());
            list.add(bean);
        }
        return list;
    }

/*
-----------------------------------------------------------------------------------------------
|                               BASIC METHODS/INNER CLASS.                                      |
___________________________________________________________________________________________
*/

    /**
     * Inner Class for mapping the data for the activity.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout mStudentLayout;
        private ImageView mPresentAbsentBtn, mStudentImg;
        private TextView mStudentName;

        MyViewHolder(View view){
            super(view);
            // The click listener goes on this whole row layout, not only on the presentBtn icon.
            mStudentLayout = (RelativeLayout)view.findViewById(R.id.studentLayout);
            mPresentAbsentBtn = (ImageView)view.findViewById(R.id.presentBtn);
            mStudentImg = (ImageView)view.findViewById(R.id.studentImg);
            mStudentName = (TextView)view.findViewById(R.id.studentName);
        }
    }

    /**
     * Only the position is kept; the student is looked up in data again when Yes is pressed. The
     * request asks for the opposite of the stored is_present, so true becomes false. No does
     * nothing.
     */
    public void showAlert(final int position){
        Alerts.showAlertDialogWithYesNo(context, "Do you want to change the attendance of this Student?", 1, new AlertDialogClickListener() {
            @Override
            public void alertDialogClickYes(int flag) {

                // getId must hold a decimal integer, or Integer.parseInt throws
                // NumberFormatException.
                int studentId = Integer.parseInt(data.get(position).getId());
                boolean isPresent = !data.get(position).isIs_present();
                sendRequestToChangeAttendance(studentId, isPresent, position);
            }

            @Override
            public void alertDialogClickNo(int flag) {

            }
        });
    }

/*
--------------------------------------------------------------------------------------------------
|                                    RETROFIT CALL BACK                                         |
________________________________________________________________________________________________________
*/

    /**
     * Request is used to change the present and absent attendance of the student.
     */
    public void sendRequestToChangeAttendance(int id, final boolean present, final int position){
        // The student object is captured before the request, so the reply updates that object even
        // if the list was replaced meanwhile. indexOf then finds its current row, and -1 skips the
        // refresh.
        final ParseStudentListOfClass.DataBean student = data.get(position);
        CallbackContext<BaseModel2> callback = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 value) {
                Log.i("", "");
                // Only a success flag commits the new is_present locally; otherwise the row keeps
                // its state and a toast appears.
                if(value.isSuccess()){
                    student.setIs_present(present);
                    int index = data.indexOf(student);
                    if (index >= 0) {
                        notifyItemChanged(index);
                    }
                }
                else{
                    Alerts.showToastAtTop(context, "Failed to change, Please try again");
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("", ""+t.getMessage());
            }

            @Override
            public void onComplete(String message) {
                Log.i("", ""+message);

            }
        };
        callback.setContext(context);
        // The server receives the id argument, while the local update uses the student at
        // position, so both must name the same student.
        HttpImp.changeAttendance(callback, UserPref.getInstance(context).getUserAccessToken(), id, present);
    }

}
