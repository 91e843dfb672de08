/*
 * Drives a RecyclerView of a user's highlights: one row per award or certificate, plus a trailing
 * row with input forms for adding either kind. Each HighlightsModel carries a view type (1 for a
 * highlight, 2 for the add row), which getItemViewType reads to pick the holder, and a bean that
 * is null on the add row. Adding a highlight, or confirming a removal in the dialog, calls
 * HttpImp; on a successful reply getAllHighlights fetches the whole list again and swaps it in
 * through updateData. The remove path passes the chosen id through the highlightsID field, so that
 * field is set before showAlert and read later by deleteHighlights.
 */
package com.garmeto.bcapo.adapters.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.HighlightsBean;
import com.garmeto.backend.model.ParseHighlights;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.model.HighlightsModel;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds the adapter's shared state: the current list, the display mode, the pending removal id and
 * the empty flag. The add row's callbacks read and write this state.
 */
public class HighlightsRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * View type values stored in each HighlightsModel, handed out by getItemViewType() and
     * getAddViewType() when getAllHighlights builds the list.
     */
    private final int VIEW_TYPE_HIGHLIGHT_ITEM = 1;
    private final int VIEW_TYPE_HIGHLIGHT_ADD = 2;
    private int currentYear;
    /**
     * True when the last server fetch returned no highlights; the add row then hides its extra
     * spacer.
     */
    boolean isEmpty = false;
    /**
     * Display mode passed to updateData; the value "sch_collage_details" switches item rows to a
     * single text line without the remove control, and any other value shows the full row.
     */
    private String from = "";
    ArrayList<HighlightsModel> data;
    /**
     * Id of the highlight the user asked to remove, kept here between the remove click and the
     * dialog's confirm button.
     */
    private String highlightsID = "";
    String userCategory = "";
    /**
     * Only used for the colour span in the "sch_collage_details" mode; the other paths take their
     * context from the clicked view.
     */
    private Context context;
    public HighlightsRecyclerAdapter(Context context, ArrayList<HighlightsModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // currentYear is refreshed whenever a holder is inflated, and the add row's year
        // validation compares against it, so it always holds a real year by the time a button can
        // be clicked.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        userCategory = UserPref.getInstance(parent.getContext()).getUserCategory();
        // Only the two known view types get a holder.
        if (viewType == VIEW_TYPE_HIGHLIGHT_ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_highlights_item, parent, false));
        }
        else if (viewType == VIEW_TYPE_HIGHLIGHT_ADD) {
            return new AddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_highlights_add, parent, false));
        }
        return null;
    }


    /**
     * Rebinding sets fresh click listeners on every call, replacing those a recycled holder
     * already had, so each listener captures the holder and position currently bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HighlightsRecyclerAdapter.AddHolder) {
            final AddHolder addHolder = (AddHolder) holder;

            // Clears the "Added Successfully" messages left from an earlier add, because the add
            // row is rebound after each reload.
            addHolder.hightlightsStatusCertificateTxt.setText("");
            addHolder.hightlightsStatusTxt.setText("");
            // The spacer shows only when there is at least one highlight above the add row.
            if(isEmpty) {
                addHolder.mExtraSpace.setVisibility(View.GONE);
            } else {
                addHolder.mExtraSpace.setVisibility(View.VISIBLE);
            }

            // Toggles the input forms open or shut. The current state is read from the form
            // layout's own visibility, not from a flag, so a recycled holder keeps whatever state
            // it was left in.
            addHolder.expandBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addHolder.highlightsInputLayout.getVisibility() == View.VISIBLE) {
                        addHolder.awardIcon1.setVisibility(View.VISIBLE);
                        addHolder.certificationIcon.setVisibility(View.VISIBLE);
                        addHolder.highlightsInputLayout.setVisibility(View.GONE);
                        addHolder.highlightsTxt.setText("Add Highlights");
                        addHolder.expandBtn.setImageResource(R.drawable.vector_smart_object_copy_2);
                    } else {
                        addHolder.awardIcon1.setVisibility(View.GONE);
                        addHolder.certificationIcon.setVisibility(View.GONE);
                        addHolder.highlightsInputLayout.setVisibility(View.VISIBLE);
                        addHolder.highlightsTxt.setText("Highlights");
                        addHolder.expandBtn.setImageResource(R.drawable.minus);
                    }
                    // Dismisses the soft keyboard on both open and close, so it does not stay up
                    // over a collapsed form.
                    CommonUtil.hideKeyboard(v);
                }
            });
            // Validates the certificate name and year, then posts them. The checks run in order:
            // both fields empty, year empty, name empty, year too late, year too early. Only the
            // first failing check shows its toast.
            addHolder.hightlightsCeritificateAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final String certificationName = addHolder.certificationNameET.getText().toString();
                    final String certificationYear = addHolder.certificationYearET.getText().toString();
                    // A year that is not a plain integer becomes 0. For example "abc" gives 0,
                    // which fails the lower bound below, so the user sees "Please Enter Valid
                    // Year" rather than a crash.
                    int numb;
                    try {
                        numb = new Integer(certificationYear);
                    } catch (NumberFormatException e) {
                        numb = 0;
                    }

                    if (ValidationUtil.isEmpty(certificationName) && ValidationUtil.isEmpty(certificationYear)) {
                        Toast toast = Toast.makeText(v.getContext(), "Please enter your highlight Name and Year", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    } else if (ValidationUtil.isEmpty(certificationYear)) {
                        Toast toast = Toast.makeText(v.getContext(), "Please enter your highlight Year", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();

                    } else if (ValidationUtil.isEmpty(certificationName)) {
                        Toast toast = Toast.makeText(v.getContext(), "Please enter your highlight Name", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();

                    } else if(numb > currentYear) {

                        // Accepted years run from currentYear - 100 to currentYear inclusive; with
                        // a current year of N, N + 1 and N - 101 are both rejected.
                        Toast toast = Toast.makeText(v.getContext(), "Please Enter Valid Year", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    } else if(numb < currentYear - 100) {

                        Toast toast = Toast.makeText(v.getContext(), "Please Enter Valid Year", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    }

                    else {
                        // The year is sent as the text the user typed, not as the parsed number.
                        String userAccessToken = UserPref.getInstance(v.getContext()).getUserAccessToken();
                        if (!ValidationUtil.isEmpty(certificationName) && !ValidationUtil.isEmpty(certificationYear)) {

                            HttpImp.addHighlightsCertificate(new RequestCallback<BaseModel>() {
                                @Override
                                public void onNext(BaseModel baseModel) {
                                    if (v != null && v.getContext() != null) {
                                        // A reply that arrives but is not marked successful
                                        // changes nothing on screen and shows no message.
                                        if (baseModel.isSuccess()) {
                                            addHolder.hightlightsStatusCertificateTxt.setText("Added Successfully");
                                            addHolder.certificationNameET.setText("");
                                            addHolder.certificationYearET.setText("");
                                            // Reloading replaces the whole data list, so the new
                                            // certificate appears as an item row above the add
                                            // row.
                                            getAllHighlights(v.getContext());

                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i("","");
                                    // Network or parsing failures surface only as this toast; the
                                    // typed values stay in the fields so the user can retry.
                                    if (v != null && v.getContext() != null) {
                                        Toast toast = Toast.makeText(v.getContext(), "Could not add highlight, please try again", Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 20);
                                        toast.show();
                                    }
                                }

                                @Override
                                public void onComplete(String s) {
                                    Log.i("","");

                                }
                            },userAccessToken,certificationName,certificationYear);
                        }
                    }

                }
            });
            // Same flow as the certificate button, but for awards: the same validation order, the
            // same year window of the last 100 years, then a post through addHighlightsAward and a
            // reload on success.
            addHolder.hightlightsAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final String awardName = addHolder.awardNameET.getText().toString();
                    final String awardYear = addHolder.awardYearET.getText().toString();
                    // Non-numeric award years parse to 0 and are then rejected by the lower year
                    // bound.
                    int numb;
                    try {
                        numb = new Integer(awardYear);
                    } catch (NumberFormatException e) {
                        numb = 0;
                    }

                    if (ValidationUtil.isEmpty(awardName) && ValidationUtil.isEmpty(awardYear)) {
                        Toast toast = Toast.makeText(v.getContext(), "Please enter your highlight Name and Year", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    } else if (ValidationUtil.isEmpty(awardYear)) {
                        Toast toast = Toast.makeText(v.getContext(), "Please enter your highlight Year", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();

                    } else if (ValidationUtil.isEmpty(awardName)) {
                        Toast toast = Toast.makeText(v.getContext(), "Please enter your highlight Name ", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();

                    }else if(numb > currentYear) {

                        Toast toast = Toast.makeText(v.getContext(), "Please Enter Valid Year", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    } else if(numb < currentYear - 100) {

                        Toast toast = Toast.makeText(v.getContext(), "Please Enter Valid Year", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    }  else {
                        String userAccessToken = UserPref.getInstance(v.getContext()).getUserAccessToken();
                        if (!ValidationUtil.isEmpty(awardName) && !ValidationUtil.isEmpty(awardYear)) {

                            HttpImp.addHighlightsAward(new RequestCallback<BaseModel>() {
                                @Override
                                public void onNext(BaseModel baseModel) {
                                    if (v != null && v.getContext() != null) {
                                        if (baseModel.isSuccess()) {
                                            // The success message goes to the award status line;
                                            // the certificate status line is cleared only when a
                                            // field is touched or the row is rebound.
                                            addHolder.hightlightsStatusTxt.setText("Added Successfully");
                                            addHolder.awardNameET.setText("");
                                            addHolder.awardYearET.setText("");
                                            getAllHighlights(v.getContext());

                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i("","");
                                    if (v != null && v.getContext() != null) {
                                        Toast toast = Toast.makeText(v.getContext(), "Could not add highlight, please try again", Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 20);
                                        toast.show();
                                    }
                                }

                                @Override
                                public void onComplete(String s) {
                                    Log.i("","");

                                }
                            },userAccessToken,awardName,awardYear);
                        }
                    }

                }
            });
        } else if (holder instanceof HighlightsRecyclerAdapter.ItemHolder) {

            String year = "";
            String highlight = "";
            String highlightType = "";
            // Item rows always have a bean when built by getAllHighlights. If the bean is null,
            // the empty-string defaults are used, so the text shows " - ".
            final HighlightsBean bean = data.get(position).getVal();
            if(bean != null) {
                highlight = bean.getHighlight();
                highlightType = bean.getHighlight_type();
                year = bean.getYear();
            }
            ItemHolder itemHolder = (ItemHolder) holder;
            // In the "sch_collage_details" mode the row becomes one text line: the year, then the
            // highlight after a space. The icon, name and remove control are hidden.
            if (from.equals("sch_collage_details")) {
                itemHolder.highlightsLayout.setVisibility(View.GONE);
                itemHolder.divider.setVisibility(View.GONE);
                itemHolder.tvHighlights.setVisibility(View.VISIBLE);
                ResUtil.doColorSpanForSecondString(context,year," " + highlight,itemHolder.tvHighlights,R.color.greyish_brown);
            } else {
                itemHolder.highlightsLayout.setVisibility(View.VISIBLE);
                itemHolder.divider.setVisibility(View.VISIBLE);
                // The icon is chosen by a case-insensitive match on the type. A type other than
                // "Certificate" or "Award" sets no image here.
                if (highlightType != null && highlightType.equalsIgnoreCase("Certificate")) {
                    itemHolder.imgView.setImageResource(R.drawable.certification_icon);
                } else if (highlightType != null && highlightType.equalsIgnoreCase("Award")) {
                    itemHolder.imgView.setImageResource(R.drawable.awards_icon);
                }
                // For example, a highlight "Best Speaker" from year 2010 reads "Best Speaker -
                // 2010".
                itemHolder.nameTxt.setText(highlight + " - " + year);
                itemHolder.frameLayoutRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is stored in the adapter before the dialog opens, because the
                        // dialog's confirm handler only receives a context and deleteHighlights
                        // reads the id from this field.
                        highlightsID = String.valueOf(bean.getId());
                        showAlert(v.getContext());
                    }
                });
            }
        }

    }

    /**
     * Returns the type stored in the model, so the add row stays last simply because
     * getAllHighlights appends it last.
     */
    @Override
    public int getItemViewType(int position) {

        return data.get(position).getVt();

    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row. Callers must not
     * keep mutating the list they pass in.
     */
    public void updateData(ArrayList<HighlightsModel> highlightsModels,String from) {
        this.data = highlightsModels;
        this.from = from;
        notifyDataSetChanged();
    }

    //Add Footer Item
    private class AddHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        ImageButton expandBtn;
        Button hightlightsAddBtn;
        Button hightlightsCeritificateAddBtn;
        TextView highlightsTxt;
        TextView hightlightsStatusTxt;
        TextView hightlightsStatusCertificateTxt;
        ImageView awardIcon1;
        ImageView certificationIcon;
        View mExtraSpace;
        TextInputEditText awardNameET;
        TextInputEditText awardYearET;
        TextInputEditText certificationNameET;
        TextInputEditText certificationYearET;
        ConstraintLayout highlightsInputLayout;
        LinearLayout highlightLayout;

        /**
         * Both add buttons start hidden; a button appears only after the user touches one of its
         * own input fields.
         */
        public AddHolder(View itemView) {
            super(itemView);
            expandBtn = itemView.findViewById(R.id.expandBtn);
            hightlightsAddBtn = itemView.findViewById(R.id.hightlightsAddBtn);
            hightlightsCeritificateAddBtn = itemView.findViewById(R.id.hightlightsAddBtnCerificate);
            highlightsTxt = itemView.findViewById(R.id.highlightsTxt);
            hightlightsStatusTxt = itemView.findViewById(R.id.hightlightsStatusTxt);
            hightlightsStatusCertificateTxt = itemView.findViewById(R.id.hightlightsStatusTxtCertificate);
            awardIcon1 = itemView.findViewById(R.id.awardIcon1);
            certificationIcon = itemView.findViewById(R.id.certificationIcon1);
            mExtraSpace = itemView.findViewById(R.id.extraSpace);
            awardNameET = itemView.findViewById(R.id.awardNameET);
            awardYearET = itemView.findViewById(R.id.awardYearET);
            certificationNameET = itemView.findViewById(R.id.certificationNameET);
            certificationYearET = itemView.findViewById(R.id.certificationYearET);
            highlightsInputLayout = itemView.findViewById(R.id.highlightsInputLayout);
            highlightLayout = itemView.findViewById(R.id.highlightViewLayout);
            hightlightsAddBtn.setVisibility(View.INVISIBLE);
            hightlightsCeritificateAddBtn.setVisibility(View.INVISIBLE);
            awardNameET.setOnTouchListener(this);
            awardYearET.setOnTouchListener(this);
            certificationNameET.setOnTouchListener(this);
            certificationYearET.setOnTouchListener(this);
        }

        /**
         * Shows the add button for the form being edited and hides the other one, so only one kind
         * can be submitted at a time. It also clears both status lines.
         */
        @Override

        public boolean onTouch(View v, MotionEvent event) {

            switch (v.getId()) {

                // Falls through to the award year case, so touching either award field has the
                // same effect.
                case R.id.awardNameET:

                case R.id.awardYearET:

                    hightlightsAddBtn.setVisibility(View.VISIBLE);
                    hightlightsCeritificateAddBtn.setVisibility(View.INVISIBLE);
                    hightlightsStatusTxt.setText("");
                    hightlightsStatusCertificateTxt.setText("");
                    break;

                case R.id.certificationNameET:
                case R.id.certificationYearET:
                    hightlightsCeritificateAddBtn.setVisibility(View.VISIBLE);
                    hightlightsAddBtn.setVisibility(View.INVISIBLE);
                    hightlightsStatusTxt.setText("");
                    hightlightsStatusCertificateTxt.setText("");
                    break;

                default:

                    break;

            }

            // Returning false lets the EditText still handle the touch, so focus and the cursor
            // behave normally.
            return false;

        }
    }


    //Item Holder For HighLights
    private class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Used only in the "sch_collage_details" mode, where it replaces highlightsLayout and
         * divider.
         */
        private LinearLayout highlightsLayout;
        private TextView tvHighlights;
        private View divider;
        ImageView imgView;
        TextView nameTxt;
        TextView removeAwardsTxt;
        FrameLayout frameLayoutRemove;
        /**
         * Looks up every view once, so binding avoids repeated findViewById calls.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            highlightsLayout = itemView.findViewById(R.id.highlightsLayout);
            tvHighlights = itemView.findViewById(R.id.tvHighlights);
            divider = itemView.findViewById(R.id.divider);
            imgView = itemView.findViewById(R.id.imgView);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            removeAwardsTxt = itemView.findViewById(R.id.removeAwardsTxt);
            frameLayoutRemove = itemView.findViewById(R.id.frameLayoutRemove);
        }
    }

    /**
     * Fetches the user's highlights with the stored access token and rebuilds the list: one item
     * row per returned bean, then the add row. It also resets the display mode to the full layout.
     */
    public void getAllHighlights(final Context context) {
        String userAccessToken = UserPref.getInstance(context).getUserAccessToken();
        HttpImp.getAllHighlights(new RequestCallback<ParseHighlights>() {
            @Override
            public void onNext(ParseHighlights parseHighlights) {
                // The flag is set before updateData so the add row, bound during the redraw,
                // already sees the new value.
                if(parseHighlights.getData().size() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                ArrayList<HighlightsBean> list = parseHighlights.getData();
                ArrayList<HighlightsModel> model = new ArrayList<>();

                for(HighlightsBean item:list) {
                    // Calls the no-argument getItemViewType, which returns the item view type
                    // constant, not the position-based override.
                    model.add(new HighlightsModel(getItemViewType(),item));
                }
                // The add row carries a null bean; onBindViewHolder never reads a bean for this
                // type.
                model.add(new HighlightsModel(getAddViewType(),null));
                // Passing "" means rows shown after any add or remove use the full layout with
                // remove controls, whatever mode was active before.
                updateData(model,"");
            }

            @Override
            public void onError(Throwable e) {

                // A failed fetch leaves the current list on screen unchanged.
                Log.i("","");
            }

            @Override
            public void onComplete(String s) {
                Log.i("","");

            }
        },userAccessToken);
    }

    /**
     * Asks for confirmation before removing the highlight whose id was stored in highlightsID.
     */
    public void showAlert(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Set the alert dialog title
        builder.setTitle("Alert");
        // Display a message on alert dialog
        builder.setMessage("Are you sure want to remove this Highlight ?");
        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("Remove", new DialogInterface.OnClickListener()
        {
            // Confirming starts the delete request; the dialog closes on its own after the click.
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Do a confirmation action
                deleteHighlights(context);

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Cancelling leaves highlightsID set; the next remove click overwrites it before
                // the dialog opens again.
                dialog.cancel();

            }
        });
        // Display the alert dialog on app interface
        builder.show();
    }

    /**
     * Sends the stored highlightsID for deletion. Only a successful reply triggers a reload, so a
     * failed delete leaves the row visible.
     */
    public void deleteHighlights(final Context context) {
        String userAccessToken = UserPref.getInstance(context).getUserAccessToken();
        HttpImp.deleteHighlights(new RequestCallback<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel2) {
                Log.i("","" + baseModel2.isSuccess());
                if(baseModel2.isSuccess()) {
                    // The list is fetched again rather than having the row removed locally, so the
                    // screen matches the server's state.
                    getAllHighlights(context);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("","" + e.getMessage());
            }

            @Override
            public void onComplete(String s) {
                Log.i("","" + s);
            }
        },userAccessToken,highlightsID);
    }

    /**
     * Public accessors for the view type constants, used when building HighlightsModel lists.
     */
    public int getAddViewType() {
        return VIEW_TYPE_HIGHLIGHT_ADD;
    }
    /**
     * Overloads the adapter's getItemViewType(int) but ignores position and always returns the
     * item type constant.
     */
    public int getItemViewType() {
        return VIEW_TYPE_HIGHLIGHT_ITEM;
    }
}
