/*
 * Shows the classes a teacher has added, one row per class with its name and a subject summary.
 * The first row shows the teacher's role, and every other row shows a remove button. Removing a
 * row deletes it from the shared list and tells the host through onClassRemovedListener. Tapping
 * the subject area passes the row's position and class name to onEnterSubjectListener. The removal
 * listener is taken from the Context when the adapter attaches to a RecyclerView, while the
 * subject listener must be set through setEnterSubjectListener.
 */
package com.garmeto.bcapo.adapters.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.backend.model.Parent.TeacherAfterSignUpBody;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

public class SubjectRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Removal edits this list in place, so the caller's list shrinks too while it is the same
     * object.
     */
    private ArrayList<TeacherAfterSignUpBody.ClassSubjectAdapter> data;
    private onClassRemovedListener classRemovedListener;
    private onEnterSubjectListener enterSubjectListener;

    public SubjectRecyclerAdapter(Context context, ArrayList<TeacherAfterSignUpBody.ClassSubjectAdapter> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_course, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final TeacherAfterSignUpBody.ClassSubjectAdapter value = data.get(position);

        // size stays 0 when subjects is null, so a class with no list reads the same as one with
        // an empty list.
        int size = 0;
        if(value.getSubjects()!=null) {
            size = value.getSubjects().size();
        }

        viewHolder.mClassValue.setText(value.getClassName());

        /**
         * Setting the name of the subject.
         */
        if(size==0){
            // No subjects shows Enter Subject, one shows that subject itself, and more shows a
            // count; three subjects read 3 Subjects.
            viewHolder.mSelectSubject.setText("Enter Subject");
        }
        else if(size==1){
            // The first subject is cast to CharSequence, so it must be one, or a
            // ClassCastException is thrown.
            viewHolder.mSelectSubject.setText((CharSequence) value.getSubjects().get(0));
        }
        else if(size>1){
            viewHolder.mSelectSubject.setText(size+" Subjects");
        }
        else
        {
            viewHolder.mSelectSubject.setText("Enter Subject");
        }


        // Row 0 is chosen by its bind position. It shows the role and hides remove with INVISIBLE,
        // which keeps the button's space, while other rows hide the role with GONE.
        if(position==0){
            viewHolder.mTeacherRole.setVisibility(View.VISIBLE);
            viewHolder.mTeacherRole.setText(value.getRole());
            viewHolder.mRemoveClass.setVisibility(View.INVISIBLE);
        }
        else {
            viewHolder.mRemoveClass.setVisibility(View.VISIBLE);
            viewHolder.mTeacherRole.setVisibility(View.GONE);
        }

        viewHolder.mRemoveClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position goes stale after earlier removals; use the current one.
                int currentPosition = viewHolder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is removed before notifyItemRemoved so the count already matches, and
                // the host receives the index the class had before removal.
                data.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                classRemovedListener.onClassDeleted(currentPosition);
            }
        });

       viewHolder.mEnterSubjectLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               int currentPosition = viewHolder.getAdapterPosition();
               if (currentPosition == RecyclerView.NO_POSITION) {
                   return;
               }
               // The first argument is true on this call; the class name comes from the item
               // captured at bind, while the position is read at tap time.
               enterSubjectListener.isEnterSubject(true, currentPosition, value.getClassName());

           }
       });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView mClassValue, mTeacherRole, mSelectSubject;
        private ImageButton mSelectBtn, mRemoveClass;
        private RelativeLayout mEnterSubjectLayout;

        public MyViewHolder(View view){
            super(view);
            mClassValue = (TextView)view.findViewById(R.id.tvClassValue);
            mTeacherRole = (TextView)view.findViewById(R.id.tvRole);
            mSelectSubject = (TextView)view.findViewById(R.id.tvSelectSubject);
            mSelectBtn = (ImageButton)view.findViewById(R.id.selectBtn);
            mRemoveClass = (ImageButton)view.findViewById(R.id.removeClassBtn);
            mEnterSubjectLayout = (RelativeLayout)view.findViewById(R.id.enterSubjectLayout);
        }

    }


    /**
     * Interface is used to pass the information between the activity and the adapter.
     */
    public interface onEnterSubjectListener{
        public void isEnterSubject(boolean isSubjectEntered, int position, String className);
    }

    /**
     * Interface is used to pass the information between the activity and the adapter.
     */
    public interface onClassRemovedListener{
        public void onClassDeleted(int position);
    }

    /*
------------------------------------------------------------------------------------------------
|                                    MAKING INSTANCES OF LISTERNERS.                           |
________________________________________________________________________________________________
*/

    /**
     * Method returns the instance of the onEnterSubjectListener.
     */
    public onEnterSubjectListener getEnterSubjectListener() {
        return enterSubjectListener;
    }

    /**
     * Method is used to set the Listener in the adapter.
     */
    public void setEnterSubjectListener(onEnterSubjectListener enterSubjectListener) {
        this.enterSubjectListener = enterSubjectListener;
    }

    /*
    ------------------------------------------------------------------------------------------------
    |                                 ACTION METHODS FOR THE ADAPTER.                              |
    ________________________________________________________________________________________________
    */

    /**
     * Method is used to update the data of an adapter.
     */
    public void updateData(ArrayList<TeacherAfterSignUpBody.ClassSubjectAdapter> classSubject){
        // Replaces the list reference and redraws every row; later removals act on this new list,
        // which the caller shares.
        this.data = classSubject;
        notifyDataSetChanged();
    }




    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The Context given to the constructor must implement onClassRemovedListener, or this cast
        // throws ClassCastException on attach; until then the field is null.
        classRemovedListener = (onClassRemovedListener)context;
    }
}
