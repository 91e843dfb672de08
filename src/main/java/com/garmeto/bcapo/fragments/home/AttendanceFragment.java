/*
 * Lets a teacher view and record a class's attendance for one day. onViewCreated binds the views,
 * builds a twelve-month date strip and loads attendance for today. Picking a class from the popup,
 * or a date from the strip or the picker dialog, updates the shared fields classOrCourseId and
 * attendanceDate and calls getAttendanceForDate. That method replaces the adapter and shows either
 * the saved attendance or, through getStudentsListForClass, the bare student list. The Done button
 * submits the adapter's marks and reloads on success. Network errors bring up NoNetworkLayout,
 * whose retry reloads the same class and date.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.Parent.AttendanceBody;
import com.garmeto.backend.model.Parent.ParseAttendanceForDate;
import com.garmeto.backend.model.Parent.ParseStudentListOfClass;
import com.garmeto.backend.model.ParseTeacherClassSubjects;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.teacher.AttendanceAdapter;
import com.garmeto.bcapo.adapters.teacher.TeacherClassAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.fragments.FragmentSelectDate;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.UserPref;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The type Attendance fragment.
 */
public class AttendanceFragment extends BasicFragment  implements FragmentSelectDate.onDateSelectListener
        , NoNetworkLayout.NoNetworkListener{

    private TextView mStudentsList;
    private Button mDoneBtn;
    private ImageButton datePickerBtn;
    private RecyclerView  attendanceRecycler;
    private ImageView mBackBtn;
    private HorizontalCalendar horizontalCalendar;
    /**
     * Set only by onSelectedDate; setSelectedDate does nothing until it is true.
     */
    private boolean isDateChanged =false;
    /**
     * Id of the class sent with every fetch and submit; until a class is picked from the popup it
     * holds the int default 0.
     */
    private int classOrCourseId;
    /**
     * Replaced with a fresh, empty adapter on every getAttendanceForDate call, so the callbacks
     * and submit always use the adapter currently attached to the recycler.
     */
    private AttendanceAdapter attendanceAdapter;

    private NoNetworkLayout noNetworkLayout;
    private String classValue;
    /**
     * Becomes true only after a successful attendance response arrives while classValue is set;
     * the Done click checks it before submitting.
     */
    private boolean isClassSelected=false;
    /**
     * attendanceDate is the date being shown and submitted, defaulting to todaysDate on the first
     * load; todaysDate is read once when the view is created and compared as a string to choose
     * between Done and Missed.
     */
    private String attendanceDate=null,todaysDate =null;

    public static AttendanceFragment getInstance(Bundle args){
        AttendanceFragment attendanceFragment = new  AttendanceFragment();
        attendanceFragment.setArguments(args);
        return attendanceFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        datePickerBtn = (ImageButton) view.findViewById(R.id.calenderBtn);
        attendanceRecycler =(RecyclerView)view.findViewById(R.id.attendanceRecycler);
        mBackBtn =(ImageView) view.findViewById(R.id.backBtn);
        mStudentsList = (TextView)view.findViewById(R.id.tvStudentsList);
        mDoneBtn = (Button)view.findViewById(R.id.doneBtn);
        noNetworkLayout = (NoNetworkLayout) view.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(this);

        // Must be set before setUpCalender and getAttendanceForDate, which both read it.
        todaysDate = AppDateUtil.getTodayDate();

        mBackBtn.setVisibility(View.GONE);

        setUpCalender();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        attendanceRecycler.setLayoutManager(linearLayoutManager);

        // First load uses today's date and whatever classOrCourseId holds at this point.
        getAttendanceForDate();

        datePickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate(view);
            }
        });

        mStudentsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassList(view);

            }
        });

        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Submitting is refused until a successful load has occurred with a class chosen,
                // so the request never goes out with the default id.
                if (isClassSelected){
                    submitAttendanceOfStudent();
                }else Alerts.showToastAtTop(getActivity(),"Please select class");
            }
        });



    }

    /****
     * api's call to get student list of selected class !
     ****/
    public void getStudentsListForClass(){

        // Fills the adapter with the class roster, passing false, which getAttendanceForDate uses
        // when no attendance exists for the date.
        RequestCallback studentListClassCallback = new RequestCallback<ParseStudentListOfClass>() {
            @Override
            public void onNext(ParseStudentListOfClass parseStudentListOfClass) {
                Log.i("", "");
                if (parseStudentListOfClass.isSuccess()){
                    // updating student list !
                    attendanceAdapter.updateData(parseStudentListOfClass.getData(),false);

                }

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", ""+ throwable.getMessage());
                // The Done button is disabled only when the no-network layout is actually shown;
                // tryAgainClick re-enables it.
                if (Alerts.showNoNetworkLayout(getActivity(),throwable,noNetworkLayout))
                mDoneBtn.setEnabled(false);

            }

            @Override
            public void onComplete(String s) {
                Log.i("", ""+ s);

            }
        };

        // Targets whatever adapter is current when the response arrives, so a later reload can
        // receive this list if it finishes after the reload started.
        HttpImp.getStudentListOfClass(studentListClassCallback, UserPref.getInstance(getActivity()).getUserAccessToken(),classOrCourseId);
    }

    /***
     * api's call to get all class details of teacher
     * and show into popup !
     * @param v
     ****/
    public void showClassList(final View v){

        // The class list is fetched again on every tap rather than cached, so the popup reflects
        // the server at that moment.
        RequestCallback teacherClassListCallback = new RequestCallback<ParseTeacherClassSubjects>(){

            @Override
            public void onNext(final ParseTeacherClassSubjects parseTeacherClassSubjects) {
                Log.i("", "");
                // The response may arrive after the fragment is detached or its view destroyed;
                // building the popup then would fail without a context or anchor.
                if (getActivity() == null || getView() == null) return;

                final ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
                TeacherClassAdapter arrayAdapter= new TeacherClassAdapter(getActivity(), parseTeacherClassSubjects.getData());

                // Converts 200 dp to pixels for the popup width; on a screen with density 2.0 this
                // gives 400 px.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                listPopupWindow.setWidth(width);
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setDropDownGravity(Gravity.START);
                listPopupWindow.setAnchorView(v);
                listPopupWindow.setAdapter(arrayAdapter);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // The clicked position indexes the same list the adapter was built from,
                        // so item i and the data row i match.
                        classOrCourseId = parseTeacherClassSubjects.getData().get(i).getClass_or_course_id();
                        classValue = parseTeacherClassSubjects.getData().get(i).getCourse_details().getValue();
                        mStudentsList.setText("Student list "+ classValue);
                        // Reloads for the current attendanceDate, so changing class keeps the
                        // chosen day.
                        getAttendanceForDate();
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", ""+throwable.getMessage());
                if (Alerts.showNoNetworkLayout(getActivity(),throwable,noNetworkLayout))
               mDoneBtn.setEnabled(false);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" +s);
            }
        };

        HttpImp.getTeacherClassesAndSubjectsList(teacherClassListCallback, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    /***
     * set the calender for last 12 months up to the current date !
     ***/
    public void setUpCalender(){
        /* starts 12 months before current date */
        Calendar startDate = Calendar.getInstance();
        // The strip starts exactly twelve months back and, since adding zero months leaves endDate
        // at now, ends on today; later dates cannot be scrolled to.
        startDate.add(Calendar.MONTH, -12);

        /* ends at the current month */
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 0);

        horizontalCalendar = new HorizontalCalendar.Builder(getActivity(), R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .build();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {

            @Override
            public void onDateSelected(Calendar date, int position) {
                // Calendar months are zero-based, so one is added; a MONTH value of 2 becomes 3
                // and the string reads like year-3-day, with no zero padding, which the lenient
                // yyyy-MM-dd parse still accepts.
                int month = date.get(Calendar.MONTH);
                month = month+1;
                int year = date.get(Calendar.YEAR);
                int day =date.get(Calendar.DAY_OF_MONTH);

                String pickedDate =year+"-"+month+"-"+day;

                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                  // Future dates make no request, so the list keeps showing the previously loaded
                  // date. attendanceDate keeps that loaded date as well.
                  Date selectedDate =  myFormat.parse(pickedDate);
                  // Both strings are parsed with the same pattern so the comparison is by day, not
                  // by text format.
                  Date cDate =  myFormat.parse(todaysDate);

                  // only load attendance for today or past dates
                  if (selectedDate.equals(cDate)){
                      attendanceDate = pickedDate;
                      getAttendanceForDate();

                  }
                  else if (selectedDate.before(cDate)){
                      attendanceDate = pickedDate;
                      getAttendanceForDate();

                  }

                } catch (ParseException e) {
                    // A parse failure only logs; attendanceDate and the shown list stay as they
                    // were.
                    e.printStackTrace();
                }

                Log.i("", ""+date);



            }
        });
    }

    /***
     * select the given date in the Calender when date is changed !
     * @param year selected year
     * @param month selected month
     * @param day  selected day
     ***/
    public void setSelectedDate(int year,int month,int day){
        // Calendar.getInstance keeps the current time of day; only year, month and day are
        // replaced.
        Calendar newDate = Calendar.getInstance();
        newDate.set(year,month,day);

        if (isDateChanged){

            // Builds the strip if it has not been set up, so selectDate is never called on a null
            // calendar.
            if (horizontalCalendar==null){
                setUpCalender();
            }

            horizontalCalendar.selectDate(newDate,true);
        }


    }
    /***
     * call when select's Date from the popup date picker !
     * @param v
     ***/
    public void selectDate(View v){

        FragmentSelectDate fragmentSelectDate = new FragmentSelectDate();
        fragmentSelectDate.setListener(this);
        // The dialog reports back through onSelectedDate, since this fragment registered itself as
        // its listener.
        fragmentSelectDate.show(getActivity().getSupportFragmentManager(),"DatePicker");

    }
    /***
     * Listener triggered when date is changed by date picker !
     * @param year selected year
     * @param month selected month
     * @param day  selected day
     ***/
    @Override
    public void onSelectedDate(int year, int month, int day) {
        // Marks that a picker date exists, which lets setSelectedDate move the strip.
        isDateChanged =true;
        setSelectedDate(year,month,day);

    }

    /****
     * Api's call to get if student's attendance is taken or not
     * if present it show on screen else show student list which is present in class
     ****/
    public void getAttendanceForDate(){

        // A new empty adapter clears the old list at once, so stale rows from a previous class or
        // date never show while the request runs.
        attendanceAdapter = new AttendanceAdapter(getActivity(),new ArrayList<>());
        attendanceRecycler.setAdapter(attendanceAdapter);

        // Null only before any date is picked; later reloads reuse the last picked date.
        if (attendanceDate==null){
            attendanceDate = todaysDate;
        }

        CallbackContext adapterCallBack = new CallbackContext<ParseAttendanceForDate>(){

            @Override
            public void onNext(ParseAttendanceForDate parseAttendanceForDate) {
                Log.i("", "");
                if (parseAttendanceForDate.isSuccess()){
                    noNetworkLayout.setVisibility(View.GONE);
                    // The label and the selected flag are set only once the server accepts the
                    // class and date.
                    if (classValue !=null){
                        isClassSelected =true;
                        mStudentsList.setText("Student list "+ classValue);
                    }

                    // A non-empty result means attendance was already taken; the button shows
                    // Taken and is made non-clickable so it cannot be submitted twice.
                    if (parseAttendanceForDate.getData()!=null&& parseAttendanceForDate.getData().size()!=0){

                        mDoneBtn.setText("Taken");
                        changeDoneButtonAction(true);

                        ArrayList<ParseStudentListOfClass.DataBean> classlist = new ArrayList<>();
                        for (int i=0;i<parseAttendanceForDate.getData().size();i++){

                            // Each attendance record carries its student; the presence flag and
                            // the record id are copied onto that student object so the adapter can
                            // display them, flagged by true as saved attendance.
                            ParseStudentListOfClass.DataBean dataBean = parseAttendanceForDate.getData().get(i).getStudent_details();
                            dataBean.setIs_present(parseAttendanceForDate.getData().get(i).isIs_present());
                            dataBean.setId(String.valueOf(parseAttendanceForDate.getData().get(i).getId()));
                            classlist.add(dataBean);
                        }
                        // updating student attendance in list !
                        attendanceAdapter.updateData(classlist,true);


                    }else {

                        // No saved attendance: today stays open for marking (Done, clickable),
                        // while a past day is shown as Missed and locked.
                        if (attendanceDate.equals(todaysDate)){
                            changeDoneButtonAction(false);
                            mDoneBtn.setText("Done");

                        }else{
                            mDoneBtn.setText("Missed");
                            changeDoneButtonAction(true);
                        }


                        // The roster is fetched for both Done and Missed so the list still shows
                        // the class's students.
                        getStudentsListForClass();
                    }

                }

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", ""+throwable.getMessage());

                if (Alerts.showNoNetworkLayout(getActivity(),throwable,noNetworkLayout))
                    mDoneBtn.setEnabled(false);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", ""+s);

            }
        };
        adapterCallBack.setContext(getActivity());

        HttpImp.getAttendance(adapterCallBack, UserPref.getInstance(getActivity()).getUserAccessToken(),classOrCourseId,attendanceDate);

    }

    /**
     * Api's call to submit student's attendance to server !
     **/
    public void submitAttendanceOfStudent(){

        AttendanceBody attendanceBody = new AttendanceBody();
        attendanceBody.setAttn_date(attendanceDate);
        attendanceBody.setClass_or_course_id(String.valueOf(classOrCourseId));
        // Marks are read from the adapter at click time, so they reflect whatever the teacher
        // changed in the list.
        attendanceBody.setAttendance(attendanceAdapter.getAttendanceDetails());

       CallbackContext submitCallBack = new CallbackContext<BaseModel2>(){

            @Override
            public void onNext(BaseModel2 baseModel2) {
                Log.i("", "");
                if (baseModel2.isSuccess()){
                    Alerts.showToastAtTop(getActivity(),baseModel2.getMessage());
                    // Reloading after success makes the saved records come back, which switches
                    // the button to Taken.
                    getAttendanceForDate();
                }else{
                    Alerts.showToastAtTop(getActivity(),"Failed to submit, please try again");
                }

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", ""+throwable.getMessage());
                // Unlike the fetch callbacks, a failed submit shows the no-network layout without
                // disabling Done.
                Alerts.showNoNetworkLayout(getActivity(),throwable,noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", ""+s);

            }
        };

        submitCallBack.setContext(getActivity());

        HttpImp.submitAttendance(submitCallBack, UserPref.getInstance(getActivity()).getUserAccessToken(),attendanceBody);

    }

    /**
     * change the alpha and  state of done button
     * @param isChange when true change the alpha and make button non-clickable & when false change alpha to normal and make button clickable
     */
    public void changeDoneButtonAction(boolean isChange){

        // Only alpha and clickability change here; setEnabled is left to the network error and
        // retry paths, so the two states are tracked separately.
        if (isChange){
            mDoneBtn.setAlpha(0.5f);
            mDoneBtn.setClickable(false);
        }else{
            mDoneBtn.setAlpha(1.0f);
            mDoneBtn.setClickable(true);
        }

    }

    @Override
    public void tryAgainClick() {
        // Undoes the disable done by the error callbacks before reloading the same class and date.
        mDoneBtn.setEnabled(true);
        getAttendanceForDate();

    }
}
