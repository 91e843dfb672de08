/*
 * Renders fee payment history entries. Each row shows the order number, date and time, school
 * image, name and address, fee period, amount, bank details, and a success or failure marker. The
 * logged-in user's category from UserPref decides which extra block appears. For
 * SCHOOL_COLLEGE_INSTITUTE the bank block is hidden and the payer is shown: a student block
 * normally, or a parent block with child and parent when the entry has child details. For any
 * other category the bank block is shown and both payer blocks are hidden. Entries are supplied at
 * construction and replaced through updateData.
 */
package com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.backend.model.collectDetailsFeePayment.ParseFeesPaymentHistory;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class PaymentHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ParseFeesPaymentHistory.DataBean> data;


    public PaymentHistoryAdapter(Context context, ArrayList<ParseFeesPaymentHistory.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fee_payment_history_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        ParseFeesPaymentHistory.DataBean bean = data.get(position);

        // Optional parts start as empty strings so that a missing token, school or bank details
        // render as blank text.
        String orderNo = "", feeStructure = "", feePeriod = "", timeStamp, schoolName = "", schoolAddress = "", schoolImgUrl = "",
                branchAndArea = "", accountHolderName = "", bankName = "";

        // Without a token the label reads just "Order Number #".
        if (bean.getOrder_token() != null) orderNo = bean.getOrder_token();

        timeStamp = bean.getCreated_at();
        // May be null; the period mapping below checks for that before comparing.
        feeStructure = bean.getFees_structure();

        if (bean.getSchool_details() != null) {
            schoolName = bean.getSchool_details().getName();
            schoolAddress = bean.getSchool_details().getFormatted_address();
            // The school image URL is read only when school details exist; otherwise an empty
            // string is passed to getManagedUrl and the placeholder drawable applies.
            schoolImgUrl = bean.getSchool_details().getProfile_image().getUrl();
        }

        if (bean.getBank_details() != null) {
            branchAndArea = bean.getBank_details().getBranch_and_area();
            accountHolderName = bean.getBank_details().getAccount_in_name_of();
        }

        // The bank name comes from the entry itself, not from the bank details object.
        bankName = bean.getBank_name();


        //map the fee structure to a readable period label
        if (feeStructure != null)
            if (feeStructure.equals("YEARLY"))
                feePeriod = "Yearly";
            else if (feeStructure.equals("PARTLY"))
                feePeriod = "6 Months";
            else if (feeStructure.equals("QUARTERLY"))
                feePeriod = "3 Months";
            else if (feeStructure.equals("MONTHLY"))
                feePeriod = "Monthly";

        //create DateTime instance and update view according to date time
        DateTime dateTime = AppDateUtil.getDateTime(timeStamp);
        // The created_at value is parsed once by AppDateUtil and then split into separate date and
        // time strings for the two text views.
        String onlyDate = AppDateUtil.onlyDate_ddMMyyyy(dateTime);
        String onlyTime = AppDateUtil.onlyTime_HHmm(dateTime);

        myHolder.mOrderNumber.setText("Order Number #" + orderNo);
        myHolder.mDate.setText(onlyDate);
        myHolder.mTime.setText(onlyTime);
        GlideUtil.loadImage(context, myHolder.mSchoolImg, Util.getManagedUrl(schoolImgUrl), R.drawable.placeholder_school_college);
        // The school name gets a comma and a line break, then the address is styled by ResUtil
        // with warm grey and a 0.8 factor.
        ResUtil.doSizeAndThinSpanForSecondString(schoolName + ",\n", schoolAddress, myHolder.mSchoolName, ResUtil.getColor(myHolder.itemView.getResources(), R.color.warm_grey), 0.8f);
        myHolder.mFeePeroid.setText("Fees Payment, " + feePeriod);
        myHolder.mAmountValue.setText("₹ " + bean.getFees_amount());
        myHolder.mAccountName.setText(accountHolderName);
        // The bank name is followed by a space, then branch and area in warm grey.
        ResUtil.doColorSpanForSecondString(context, bankName + " ", branchAndArea, myHolder.mBankNameAddress, R.color.warm_grey);


        //show success or failure depending on the payment status
        if (bean.isPayment_success()) {
            myHolder.mSuccessBtn.setVisibility(View.VISIBLE);
            myHolder.mFailBtn.setVisibility(View.INVISIBLE);
            myHolder.mOrderNumber.setVisibility(View.VISIBLE);
        } else {
            myHolder.mSuccessBtn.setVisibility(View.INVISIBLE);
            myHolder.mFailBtn.setVisibility(View.VISIBLE);
            myHolder.mOrderNumber.setVisibility(View.VISIBLE);
        }



        //school_college_institute account type
        if (UserPref.getInstance(context).getUserCategory().equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE")) {
            // Institute accounts do not see the bank block.
            myHolder.rlBank.setVisibility(View.GONE);
            String paidUserUrl = "", name = "", studentClass = "";

            // This branch reads paid_user_details without a null check, so institute entries must
            // carry it.
            paidUserUrl = bean.getPaid_user_details().getProfile_image().getUrl();
            name = bean.getPaid_user_details().getFirst_name() + " " + bean.getPaid_user_details().getLast_name();
            studentClass = bean.getPaid_user_details().getCurrent_class();
            GlideUtil.loadImage(context, myHolder.mPayerProfileImg, Util.getManagedUrl(paidUserUrl), R.drawable.profile_image);
            myHolder.mPayerName.setText(name);
            // Writes "Class" plus the payer's class; the parent branch below overwrites this same
            // view with the company text.
            ResUtil.doColorSpanForSecondString(context, "Class ", studentClass, myHolder.mPayerClassValue, R.color.greyish_brown);

            //if parent
            if (bean.getChild_details() != null) {
                String url = bean.getChild_details().getProfile_image().getUrl();
                String parentCurrentClass = bean.getChild_current_class();
                String parentCompany = UserPref.getInstance(context).getParentCurrentCompany();
                // Replaces the class text set above with the parent's current company, taken from
                // preferences rather than from the entry.
                ResUtil.doColorSpanForSecondString(context, "Company ", parentCompany, myHolder.mPayerClassValue, R.color.greyish_brown);
                myHolder.mRlStudent.setVisibility(View.GONE);
                myHolder.mLlParent.setVisibility(View.VISIBLE);
                // The paying user's photo goes to mParentProfileImg, while the child's photo goes
                // to mParentPayerProfileImg.
                String parentPayerUrl = bean.getPaid_user_details().getProfile_image().getUrl();
                // The child's full name is shown in mParentPayerName, and the child's class comes
                // from child_current_class on the entry.
                String parentPayerName = bean.getChild_details().getFirst_name() + " " + bean.getChild_details().getLast_name();
                myHolder.mParentPayerName.setText(parentPayerName);


                GlideUtil.loadImage(context, myHolder.mParentPayerProfileImg, Util.getManagedUrl(url), R.drawable.profile_image);
                GlideUtil.loadImage(context, myHolder.mParentProfileImg, Util.getManagedUrl(parentPayerUrl), R.drawable.profile_image);
                ResUtil.doColorSpanForSecondString(context, "Class ", parentCurrentClass, myHolder.mParentPayerClassValue, R.color.greyish_brown);
                String gender = bean.getPaid_user_details().getGender();
                String suffix;
                // Gender "m" in any case gives " Father" and any other value gives " Mother"; a
                // null gender is not handled here.
                if (gender.equalsIgnoreCase("m")) {
                    suffix = " Father";
                } else {
                    suffix = " Mother";
                }

                // The paying user's name is followed by the suffix in perrywinkle with a 0.8
                // factor, for example a name then " Father".
                ResUtil.doSizeAndThinSpanForSecondString(name, suffix, myHolder.mParentName, ResUtil.getColor(context.getResources(), R.color.perrywinkle), 0.8f);

            } else {
                // A payment without child details shows only the student block.
                myHolder.mRlStudent.setVisibility(View.VISIBLE);
                myHolder.mLlParent.setVisibility(View.GONE);
            }


        } else {    //normal account type
            // Non-institute accounts show the bank block and hide both payer layouts, resetting
            // whatever a recycled row last showed.
            myHolder.rlBank.setVisibility(View.VISIBLE);
            myHolder.mRlStudent.setVisibility(View.GONE);
            myHolder.mLlParent.setVisibility(View.GONE);

        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mOrderNumber, mDate, mTime, mSchoolName, mFeePeroid, mAmountValue, mAccountName,
                mPayerName, mPayerClassValue, mBankNameAddress,mParentPayerName, mParentName, mParentPayerClassValue;

        private Button mSuccessBtn;

        private RelativeLayout mRlStudent,rlBank;

        private LinearLayout mLlParent;

        private String payerName,payerUrl,payerClass;

        private CircleImageView mSchoolImg, mPayerImg, mParentPayerProfileImg, mParentProfileImg, mPayerProfileImg;

        /**
         * The failure marker is a TextView, unlike the success Button.
         */
        private TextView mFailBtn;

        public MyViewHolder(View view) {
            super(view);
            mOrderNumber = (TextView) view.findViewById(R.id.orderId);
            mDate = (TextView) view.findViewById(R.id.tvDate);
            mTime = (TextView) view.findViewById(R.id.tvTime);
            mSchoolName = (TextView) view.findViewById(R.id.schoolName);
            mFeePeroid = (TextView) view.findViewById(R.id.feesPeriod);
            mAmountValue = (TextView) view.findViewById(R.id.tvAmountValue);
            mSuccessBtn = (Button) view.findViewById(R.id.btnSuccess);
            mFailBtn=(TextView) view.findViewById(R.id.failedBtn);
            mAccountName = (TextView) view.findViewById(R.id.tvAccountName);
            mBankNameAddress = (TextView) view.findViewById(R.id.tvBankName);
            mSchoolImg = (CircleImageView) view.findViewById(R.id.schoolCollegeImg);
            mPayerImg = (CircleImageView) view.findViewById(R.id.payerProfileImg);
            mPayerName = (TextView) view.findViewById(R.id.payerName);
            mPayerClassValue = (TextView) view.findViewById(R.id.payerClassValue);
            mRlStudent = (RelativeLayout) view.findViewById(R.id.rlStudent);
            rlBank=(RelativeLayout) view.findViewById(R.id.rlBank);
            mLlParent = (LinearLayout) view.findViewById(R.id.llParent);
            mParentPayerName = (TextView) view.findViewById(R.id.parentPayerName);
            mParentName = (TextView) view.findViewById(R.id.parentName);
            mParentPayerClassValue = (TextView) view.findViewById(R.id.parentPayerClassValue);
            mParentPayerProfileImg = (CircleImageView) view.findViewById(R.id.parentPayerProfileImg);
            mParentProfileImg = (CircleImageView) view.findViewById(R.id.parentProfileImg);
            // Same id as mPayerImg, so both fields refer to one view.
            mPayerProfileImg = (CircleImageView) view.findViewById(R.id.payerProfileImg);

        }

    }

    /**
     * Replaces the entry list and redraws every row.
     */
    public void updateData(ArrayList<ParseFeesPaymentHistory.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();

    }

}
