/*
 * Shows locker groups, each a LockerInnerViewTypeModel holding LockerDataBeans, in a layout chosen
 * by user category. Each row shows the group title, plus a sheet count for students and parents,
 * the first bean's attachment as a thumbnail, and a select button. Selection is stored on the
 * models: taps flip it, notifyDataSetChanged redraws, getSelectedData collects the result, and
 * showSelectedBtn and hideSelectedBtn switch select mode without notifying. Institute users
 * instead get a video overlay and a long-press delete that calls the server and removes the group
 * on success. Lists with one or two groups are padded with a placeholder titled "dummy_title_ash",
 * which is drawn as a blank bordered tile.
 */
package com.garmeto.bcapo.adapters.locker;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.LockerDataBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.model.LockerInnerViewTypeModel;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class LockerInnerViewTypeRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Compared against "STUDENT", "PARENT" and "SCHOOL_COLLEGE_INSTITUTE"; the constructor calls
     * equals on it, so it must not be null.
     */
    private String mUserCategory;
    /**
     * Set only for the three known categories; for any other category it stays 0, which is not a
     * layout id.
     */
    private int itemLayoutRes;
    private ArrayList<LockerInnerViewTypeModel> innerModels;

    public LockerInnerViewTypeRecyclerAdapter(ArrayList<LockerInnerViewTypeModel> innerModels, String userCategory) {
        // The caller's list is used directly, so the placeholder added below also appears in the
        // caller's list.
        this.innerModels = innerModels;
        this.mUserCategory = userCategory;


        if (mUserCategory.equals("STUDENT")
                || mUserCategory.equals("PARENT")) {
            itemLayoutRes = R.layout.viewtype_locker_viewtype_item;
        } else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            itemLayoutRes = R.layout.viewtype_schcoll_imgvideo_item;
        }

        // Pad short lists with a placeholder item
        if (innerModels.size() > 0 && innerModels.size() < 3) {
            // The placeholder has an empty bean list; for example one group becomes two items and
            // two groups become three, while an empty list stays empty.
            ArrayList<LockerDataBean> list = new ArrayList<>();
            this.innerModels.add(new LockerInnerViewTypeModel("dummy_title_ash", list));
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {

        LockerInnerViewTypeModel lockerInnerViewTypeModel = innerModels.get(position);

        boolean isShowSelectIcon = lockerInnerViewTypeModel.isShowSelectIcon();
        boolean isSelected = lockerInnerViewTypeModel.isSelected();

        ArrayList<LockerDataBean> data = lockerInnerViewTypeModel.getLockerDataBeans();


        // A group with a null bean list is treated as having zero beans.
        int size = 0;

        if (data != null) {
            size = data.size();
        }


        String imgUrl = "";

        if (size > 0) {
            // Only the first bean's attachment is used as the thumbnail.
            imgUrl = data.get(0).getAttachment().getUrl();
        }
        String content_type="";
        boolean isFlag = false;
        // isFlag is overwritten on each pass, so only the last bean's content type counts; for
        // example beans typed "application/mp4" then "image/png" leave it false.
        for(int i=0; size > i ; i++)
        {
             content_type = data.get(i).getContent_type();
            isFlag = ((content_type) != null && (content_type.equalsIgnoreCase("application/mp4"))) ? true : false;
        }

        final LockerInnerViewTypeRecyclerAdapter.InnerHolder innerHolder = (LockerInnerViewTypeRecyclerAdapter.InnerHolder) holder;

        String title = lockerInnerViewTypeModel.getTitle();
        // A null title and the placeholder both take the else branch: empty text, locker
        // background and a visible border.
        if (title!=null && !title.equals("dummy_title_ash")) {

            String suffix="";
            if(mUserCategory.equals("STUDENT")
                    ||mUserCategory.equals("PARENT")) {

                // For example three beans give "3 Sheets", one gives "1 Sheet" and zero gives no
                // suffix; institute rows never get a suffix.
                if(size>1){
                    suffix = size + " Sheets";
                }else if(size == 1){
                    suffix = size + " Sheet";
                }

            }

            // The title plus a space is followed by the suffix, which ResUtil colours perrywinkle.
            ResUtil.doColorSpanForSecondString(holder.itemView.getContext(),
                    title +" ", suffix,
                    innerHolder.titleTxt, R.color.perrywinkle);
            innerHolder.titleTxt.setBackgroundColor(Color.WHITE);
            innerHolder.borderView.setVisibility(View.GONE);
        }
        else {
            innerHolder.titleTxt.setText("");
            innerHolder.titleTxt.setBackgroundColor(ResUtil.getColor(holder.itemView.getResources(), R.color.locker_item_bg));
            innerHolder.borderView.setVisibility(View.VISIBLE);
        }


        String finalUrl = imgUrl;
        // With no URL, the old image is cleared so a recycled row does not keep another group's
        // picture.
        if (finalUrl!=null && finalUrl.length()>0) {
            innerHolder.imageView.setBackgroundColor(Color.WHITE);
            GlideUtil.loadImage(innerHolder.imageView.getContext(),
                    innerHolder.imageView, Util.getManagedUrl(finalUrl),
                    R.drawable.onboarding_institute);
        } else {
            innerHolder.imageView.setImageDrawable(null);
            innerHolder.imageView.setBackgroundColor(ResUtil.getColor(holder.itemView.getResources(), R.color.locker_item_bg));
        }




        if (isShowSelectIcon) {
            innerHolder.selectBtn.setVisibility(View.VISIBLE);
        } else {
            innerHolder.selectBtn.setVisibility(View.GONE);
        }

        // Both branches leave the image enabled; only the button icon differs.
        if (isSelected) {
            innerHolder.selectBtn.setImageResource(R.drawable.selected_icon);
            innerHolder.imageView.setEnabled(true);
        } else {
            innerHolder.selectBtn.setImageResource(R.drawable.unselected_icon);
            innerHolder.imageView.setEnabled(true);
        }

        // The button flips the model's flag, and selectBtnClick redraws every row, which updates
        // this icon.
        innerHolder.selectBtn.setOnClickListener(view -> {
            selectBtnClick(lockerInnerViewTypeModel);
        });

        // "STUDENT" is matched in any case, but "PARENT" only exactly.
        if (mUserCategory.equalsIgnoreCase("STUDENT")
                || mUserCategory.equals("PARENT"))
        {
            innerHolder.imageView.setOnClickListener(view -> {
                selectBtnClick(lockerInnerViewTypeModel);
                // isSelected is the value captured at bind time, before the toggle; the rebind
                // caused by notifyDataSetChanged resets the icon anyway.
                innerHolder.selectBtn.setSelected(isSelected);
                innerHolder.imageView.setClickable(true);
            });
        }

        if(mUserCategory.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE")) {
            innerHolder.imageView.setClickable(true);
            innerHolder.imageView.setEnabled(true);
            // The video overlay appears only when the last bean is "application/mp4".
            if (isFlag == true) {
                innerHolder.overlayVideoImg.setVisibility(View.VISIBLE);
            } else {
                innerHolder.overlayVideoImg.setVisibility(View.GONE);
            }
            // Long-pressing the image only reveals the delete icon; returning true consumes the
            // press.
            innerHolder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                                                             @Override
                                                             public boolean onLongClick(View v) {
                                                                 if (mUserCategory.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE")) {
                                                                     String title = innerModels.get(position).getTitle();
                                                                     innerHolder.deleteImg.setVisibility(View.VISIBLE);
                                                                 }
                                                                 return true;
                                                             }
                                                         }
            );

            // Long-pressing the overlay reveals the delete icon and hides the overlay; returning
            // false reports the press as not consumed.
            innerHolder.overlayVideoImg.setOnLongClickListener(new View.OnLongClickListener() {
                                                                   @Override
                                                                   public boolean onLongClick(View v) {
                                                                       if (mUserCategory.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE")) {
                                                                           innerHolder.deleteImg.setVisibility(View.VISIBLE);
                                                                           innerHolder.overlayVideoImg.setVisibility(View.GONE);
                                                                       }
                                                                       return false;
                                                                   }
                                                               }
            );
            innerHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             try {
                                                                 // The first bean's id identifies the group. pos
                                                                 // is the holder's current adapter position. Any exception,
                                                                 // including an empty bean list, just hides the icon
                                                                 // again.
                                                                 int pos = innerHolder.getAdapterPosition();
                                                                 String item_id = innerModels.get(pos).getLockerDataBeans().get(0).getId();
                                                                 // The icon is hidden before the request starts, and
                                                                 // pos is resolved now rather than when the server
                                                                 // answers.
                                                                 innerHolder.deleteImg.setVisibility(View.GONE);
                                                                 deleteVideoImage(v, pos, item_id);
                                                             } catch (Exception e) {
                                                                 innerHolder.deleteImg.setVisibility(View.GONE);
                                                             }
                                                         }
                                                     }

            );

        }
    }

    /**
     * On server success the group that was at position is removed and the list redrawn. A
     * failure shows a toast near the top, and errors are only logged.
     */
    public void deleteVideoImage (View view, int position, String item_id){
            // The target object is captured before the asynchronous call, so a success removes
            // that exact group even if positions have shifted meanwhile.
            final LockerInnerViewTypeModel target = innerModels.get(position);
            CallbackContext<BaseModel2> cb = new CallbackContext<BaseModel2>() {
                @Override
                public void onNext(BaseModel2 baseModel) {
                    Log.i("", baseModel.message + "");
                    if (baseModel.isSuccess()) {
                        innerModels.remove(target);
                        notifyDataSetChanged();
                    } else {
                        Toast toast = Toast.makeText(view.getContext(), "Something went wrong!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", e.getMessage() + "");
                }

                @Override
                public void onComplete(String s) {
                    Log.i("", s + "");

                }
            };
            // The callback gets a context before the request, which is sent with the signed-in
            // user's access token from UserPref.
            cb.setContext(view.getContext());
            HttpImp.deleteVideoImg(cb, UserPref.getInstance(view.getContext()).getUserAccessToken(), item_id);
        }

    private void selectBtnClick(LockerInnerViewTypeModel lockerInnerViewTypeModel) {
        // Flipping the flag changes no positions; every row is redrawn so icons match the models.
        lockerInnerViewTypeModel.setSelected(!lockerInnerViewTypeModel.isSelected());

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return innerModels.size();
    }

    /**
     * Returns the live list, including any placeholder.
     */
    public ArrayList<LockerInnerViewTypeModel> getInnerRecyclerData() {

        return innerModels;
    }

    /**
     * The overlay and delete views are looked up only for institute users; for other categories
     * they stay null, and only the institute branch of onBindViewHolder touches them.
     */
    private class InnerHolder extends RecyclerView.ViewHolder{
        private TextView titleTxt;
        private ImageView imageView;
        private ImageButton selectBtn;
        private View borderView;
        private ImageView overlayVideoImg;
        private ImageView deleteImg;

        public InnerHolder(View view) {
            super(view);

            titleTxt = view.findViewById(R.id.titleTxt);
            imageView = view.findViewById(R.id.imageView);
            selectBtn = view.findViewById(R.id.selectBtn);
            borderView = view.findViewById(R.id.borderView);
            if (mUserCategory.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE")) {
                overlayVideoImg = view.findViewById(R.id.videoOverlayImg);
                deleteImg = view.findViewById(R.id.closeImg);
                overlayVideoImg.setVisibility(View.GONE);
                deleteImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The placeholder never gets a select icon; the caller must notify the adapter for the change
     * to show.
     */
    public void showSelectedBtn() {
        for (LockerInnerViewTypeModel lockerInnerViewTypeModel : innerModels) {
            if(!"dummy_title_ash".equals(lockerInnerViewTypeModel.getTitle()))
            lockerInnerViewTypeModel.setShowSelectIcon(true);
        }
    }

    /**
     * Clears both the selection and the icon for every model, placeholder included, again without
     * notifying.
     */
    public void hideSelectedBtn() {
        for (LockerInnerViewTypeModel lockerInnerViewTypeModel : innerModels) {
            lockerInnerViewTypeModel.setSelected(false);
            lockerInnerViewTypeModel.setShowSelectIcon(false);

        }
    }

    /**
     * Keeps list order; because the image tap toggles any row, a selected placeholder is returned
     * too.
     */
    public ArrayList<LockerInnerViewTypeModel> getSelectedData() {
        ArrayList<LockerInnerViewTypeModel> list = new ArrayList<>();
        for (LockerInnerViewTypeModel lockerInnerViewTypeModel : innerModels) {
            if (lockerInnerViewTypeModel.isSelected()){
                list.add(lockerInnerViewTypeModel);
            }
        }
        return list;
    }

}
