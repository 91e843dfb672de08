/*
 * Shows sports as tappable image-and-title tiles, and each SportsDataBean's selected flag holds
 * whether that sport is chosen. The constructor copies the ids of the already chosen sports into
 * selectedIds and marks the matching beans, and updateData refills the list and marks those ids
 * again. A tap flips the bean's flag, swaps the picture and title colour at once, hands the whole
 * list to the OnSportsSelectionListener and rebinds every row. getSelectedSports fetches the
 * user's chosen sports with the stored access token and appends them to selectedSportsList.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.ParseExtraCurriculam;
import com.garmeto.backend.model.postsModel.SportsDataBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SchColExtraCurriculamRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Integer> list;
    private Context mContext;
    ArrayList<SportsDataBean> sportsDataBeanArrayList;
    private View mSelectedView;
    private int mSelectedPosition;
    private RecyclerView mRecyclerView;
    private int currentPage = 1;
    /**
     * Filled once in the constructor and read by the constructor and updateData; later additions
     * to selectedSportsList do not change it.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Held by reference, so getSelectedSports appends to the caller's own list.
     */
    ArrayList<SportsDataBean> selectedSportsList;

    private OnSportsSelectionListener onSportsSelectionListener;

    public SchColExtraCurriculamRecyclerAdapter(Context context, ArrayList<SportsDataBean> sportsDataBeans, ArrayList<SportsDataBean> selectedSportsList) {
        mContext = context;
        sportsDataBeanArrayList = sportsDataBeans;
        this.selectedSportsList=selectedSportsList;


        if (selectedSportsList.size() >= 1) {
            for (int i = 0; i < selectedSportsList.size(); i++) {
                int selectedId = selectedSportsList.get(i).getId();
                selectedIds.add(selectedId);
            }
        }

        // mark the already selected sports
        for (SportsDataBean sportsDataBean : sportsDataBeans) {
            int id = sportsDataBean.getId();
            // contains boxes id and compares with Integer.equals, so matching is by value, and
            // each sport scans the whole id list. Beans that are not found keep whatever flag they
            // already had.
            if (selectedIds.contains(id)) {
                sportsDataBean.setSelected(true);
            }

        }

    }

    public void setOnSportsSelectionListener(OnSportsSelectionListener onSportsSelectionListener) {
        this.onSportsSelectionListener = onSportsSelectionListener;
    }


    /**
     * Receives the full list, not only the chosen sports, so the receiver has to filter on
     * isSelected.
     */
    public interface OnSportsSelectionListener {
        void onSportsSelectionListener(ArrayList<SportsDataBean> sportsDataBeans);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_curriculam_layout_list, parent, false);
        RecyclerView.ViewHolder holder = new SportsView(view);
        return holder;
    }


    public static int addSports(int num) {
        return num;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SportsView sportsView = (SportsView) holder;

        final SportsDataBean sportsDataBean = sportsDataBeanArrayList.get(position);

        final int id = sportsDataBean.getId();
        String name = sportsDataBean.getName();
        final String selected_img_url = sportsDataBean.getSelected_img_url();
        final String unselected_img_url = sportsDataBean.getUnselected_img_url();


        sportsView.tvSportsTitle.setText("" + name);
        final Resources resourcestitle = sportsView.tvSportsTitle.getResources();
        // Selected tiles use selected_img_url and ocean_blue, and other tiles use
        // unselected_img_url and greyish_brown; both URLs go through Util.getUrl with
        // profile_image as the default image.
        if (sportsDataBeanArrayList.get(position).isSelected()) {
            GlideUtil.loadImage(mContext, sportsView.circleImageView, Util.getUrl(selected_img_url), R.drawable.profile_image);
            sportsView.tvSportsTitle.setTextColor(resourcestitle.getColor(R.color.ocean_blue));

        } else {
            GlideUtil.loadImage(mContext, sportsView.circleImageView, Util.getUrl(unselected_img_url), R.drawable.profile_image);
            sportsView.tvSportsTitle.setTextColor(resourcestitle.getColor(R.color.greyish_brown));

        }

        // The listener keeps the position from this bind, and the notifyDataSetChanged at the end
        // of each tap rebinds the rows and replaces these listeners with fresh ones.
        sportsView.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Example: a tile whose flag is true becomes false, loads the unselected image and
                // turns grey; tapping it again sets the flag back to true with the selected image
                // and ocean_blue.
                if (sportsDataBeanArrayList.get(position).isSelected()) {
                    sportsDataBeanArrayList.get(position).setSelected(false);
                    GlideUtil.loadImage(mContext, sportsView.circleImageView, Util.getUrl(unselected_img_url), R.drawable.profile_image);
                    sportsView.tvSportsTitle.setTextColor(resourcestitle.getColor(R.color.greyish_brown));
                } else {
                    sportsDataBeanArrayList.get(position).setSelected(true);
                    GlideUtil.loadImage(mContext, sportsView.circleImageView, Util.getUrl(selected_img_url), R.drawable.profile_image);
                    sportsView.tvSportsTitle.setTextColor(resourcestitle.getColor(R.color.ocean_blue));

                }
                // Without a listener the tap still changes the flag, and the owner can read it
                // later through getdata.
                if (onSportsSelectionListener != null) {
                    onSportsSelectionListener.onSportsSelectionListener(sportsDataBeanArrayList);
                }


                // The tile was already redrawn above, so this rebind redraws all rows from their
                // flags, which agrees with the change just made.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return sportsDataBeanArrayList.size();
    }

    public void updateData(ArrayList<SportsDataBean> sportsDataBeans) {
        // A null list makes this a no-op with no redraw. The list object is kept and refilled, so
        // references from the constructor or getdata see the new items; the argument must be a
        // different list, since clear would empty it first.
        if (sportsDataBeanArrayList != null) {
            sportsDataBeanArrayList.clear();
            sportsDataBeanArrayList.addAll(sportsDataBeans);

            // Only ids gathered in the constructor count here, and a selected sport whose id is
            // absent from the new data is left unmarked.
            for (SportsDataBean sportsDataBean : selectedSportsList) {
                int id = sportsDataBean.getId();
                if (selectedIds.contains(id)) {
                    SportsDataBean searchSportsDataBean = new SportsDataBean();
                    searchSportsDataBean.setId(id);
                    // This lookup depends on SportsDataBean.equals matching on id. An id that is
                    // not in the new data gives -1 and is skipped.
                    int index = sportsDataBeanArrayList.indexOf(searchSportsDataBean);
                    if (index >= 0) {
                        SportsDataBean selectedSportsDataBean = sportsDataBeanArrayList.get(index);
                        selectedSportsDataBean.setSelected(true);
                    }
                }

            }

            notifyDataSetChanged();
        }
    }

    /**
     * Runs asynchronously and returns before the reply arrives. It neither marks beans nor
     * rebinds, and each reply is appended, so calling it twice can add the same sports twice.
     */
    public void getSelectedSports() {
        String oauth = UserPref.getInstance(mContext).getUserAccessToken();


        CallbackContext<ParseExtraCurriculam> callback = new CallbackContext<ParseExtraCurriculam>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ParseExtraCurriculam parseExtraCurriculam) {
                Log.i("", "");
                if (mContext == null) {
                    return;
                }

                // A reply with no data leaves the list unchanged.
                if (parseExtraCurriculam.getData() != null) {
                    selectedSportsList.addAll(parseExtraCurriculam.getData());
                }

            }

            @Override
            public void onComplete(String msg) {

            }
        };
        callback.setContext(mContext);
        HttpImp.getSelectedExtraCurriculam(callback, oauth);

    }

    class SportsView extends RecyclerView.ViewHolder {
        TextView tvSportsTitle;
        CircleImageView circleImageView;

        public SportsView(View view) {
            super(view);
            circleImageView = (CircleImageView) view.findViewById(R.id.circleImageviewSports);
            tvSportsTitle = (TextView) view.findViewById(R.id.tvSportsTitle);
        }
    }

    /**
     * Each position gets its own view type, so a recycled holder is only reused at the same
     * position; onCreateViewHolder ignores the type and inflates the same layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The id equals the position, so it names the slot rather than the sport.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list with its current selected flags, not a copy.
     */
    public ArrayList<SportsDataBean> getdata() {
        return sportsDataBeanArrayList;
    }

}
