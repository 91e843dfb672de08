/*
 * Full-screen dialog that alerts the user to an emergency. onCreateDialog reads the user's own
 * coordinates from the arguments, builds a title-less transparent dialog, then starts
 * getEmergencyAlert and the alarm sound. The alert response fills the name, photo and class,
 * stores the caller's mobile and starting coordinates, and through getEmergencyLocationUsingLatLng
 * turns those coordinates into an address and a distance from calculationByDistance. The buttons
 * reuse the stored coordinates and mobile to open navigation or the dialer; closing, or detaching,
 * stops and releases the player and finishes the host activity.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.ParseEmergencyALert;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * This class is alert the parent/teacher in emergency situation
 */
public class FragmentDialogEmergencyConnectAll extends DialogFragment implements View.OnClickListener {

        private ImageView mEmergencyImage;
        private ImageView mVolumeImg;
        private TextView mFullNameTxt;
        private TextView mClassValue;
        private TextView mCurrentLocation;
        private TextView mDistance;
        private Button mNavigationBtn;
        private Button mCallBtn;
        private CircleImageView mProfileImg;
        private ImageButton mCloseBtn;
        /**
         * The user's own position, read from the arguments under the keys lat and lang; the
         * distance is measured from here.
         */
        private double userLat;
        private double userLong;
        /**
         * Strings split from the alert's start_coordinates; navigation, geocoding and the distance
         * all read them.
         */
        private String emergencyLatitude;
        private String emergencyLongitude;
        private String userCategory;
        private MediaPlayer mediaPlayer;
        /**
         * Starts empty and is filled only when the alert loads, so the call button before then
         * opens the dialer with no number.
         */
        private String mobile="";
        private Dialog mDialogs;

        public static FragmentDialogEmergencyConnectAll getInstance(Bundle args){
            FragmentDialogEmergencyConnectAll fragment = new  FragmentDialogEmergencyConnectAll();
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.fragment_dialog_emergency_connect_all, null, false);
            userCategory = UserPref.getInstance(getActivity()).getUserCategory();
            // getDouble returns 0.0 when a key is absent, which would put the user's own position
            // at 0,0.
            userLat = getArguments().getDouble("lat");
            userLong = getArguments().getDouble("lang");

            mEmergencyImage = (ImageView)dialogView.findViewById(R.id.emergencyImgIcon);
            mVolumeImg = (ImageView)dialogView.findViewById(R.id.volumeImg);
            mProfileImg = (CircleImageView)dialogView.findViewById(R.id.studentdp);
            mFullNameTxt = (TextView)dialogView.findViewById(R.id.emergencyStudentName);
            mClassValue = (TextView)dialogView.findViewById(R.id.studentClass);
            mCurrentLocation = (TextView)dialogView.findViewById(R.id.currentLocation);
            mDistance = (TextView)dialogView.findViewById(R.id.distanceInKM);
            mNavigationBtn = (Button)dialogView.findViewById(R.id.startNavigateBtn);
            mCallBtn = (Button)dialogView.findViewById(R.id.callBtn);
            mCloseBtn =(ImageButton)dialogView.findViewById(R.id.closeBtn);

            mEmergencyImage.setOnClickListener(this);
            mVolumeImg.setOnClickListener(this);
            mNavigationBtn.setOnClickListener(this);
            mCallBtn.setOnClickListener(this);
            mCloseBtn.setOnClickListener(this);



            mDialogs = new Dialog(getActivity());
            // A window feature has to be requested before content is set, so this call must stay
            // ahead of setContentView.
            mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);

            mDialogs.setContentView(dialogView);
            mDialogs.setCanceledOnTouchOutside(true);
            // The transparent background and MATCH_PARENT size let the inflated layout supply the
            // whole visible dialog.
            mDialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            getEmergencyAlert();
            playNotificationTone();

            return mDialogs;
        }

    /***
     * Api call get data for emergency alert
     */
    public void getEmergencyAlert(){

        CallbackContext callback = new CallbackContext<ParseEmergencyALert>(){

            @Override
            public void onNext(ParseEmergencyALert parseEmergencyALert) {
                Log.i("", "" + parseEmergencyALert.message);

                if (parseEmergencyALert.isSuccess()){

                    if (parseEmergencyALert.getData()!=null){

                        mobile = parseEmergencyALert.getData().getUser_details().getMobile();
                        // start_coordinates is expected as latitude,longitude; for 1.5,2.5 the
                        // fields become 1.5 and 2.5.
                        String [] latLnd = parseEmergencyALert.getData().getStart_coordinates().split(",");
                        emergencyLatitude = latLnd[0];
                        emergencyLongitude = latLnd[1];
                        // Runs right after the coordinates are stored, since it parses them.
                        getEmergencyLocationUsingLatLng();

                        String name = parseEmergencyALert.getData().getUser_details().getFirst_name()+" "+parseEmergencyALert.getData().getUser_details().getLast_name();
                        String img_url = parseEmergencyALert.getData().getUser_details().getProfile_image().getUrl();
                        String currentLatLng=parseEmergencyALert.getData().getCurrent_coordinates();
                        String emergencyType = parseEmergencyALert.getData().getEmergency_type();

                        mFullNameTxt.setText(name);

                        GlideUtil.loadImage(getActivity(),mProfileImg, Util.getManagedUrl(img_url),R.drawable.profile_image);

                        mClassValue.setText(parseEmergencyALert.getData().getUser_details().getCurrent_class());

                        // The category comparison ignores case and picks the parent icon only for
                        // PARENT; any other category gets the general one.
                        if (userCategory.equalsIgnoreCase("PARENT")){
                            mEmergencyImage.setImageResource(R.drawable.emergency_connect_parents);
                        }else {
                            mEmergencyImage.setImageResource(R.drawable.emergency_connect_icon_all);
                        }


                    }

                }

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", ""+throwable.getMessage());

            }

            @Override
            public void onComplete(String s) {
                Log.i("", ""+s);

            }
        };
        callback.setContext(getActivity());
        HttpImp.getEmergencyAlertDetail(callback,UserPref.getInstance(getActivity()).getUserAccessToken());

    }

    /***
     * onClick events
     * @param view
     */
    @Override
        public void onClick(View view) {

            switch (view.getId()){

                case R.id.emergencyImgIcon:
                    // Tapping the emergency icon closes the whole host activity, like the close
                    // button.
                    getActivity().finish();
                    break;
                case R.id.volumeImg:
                    // Playback is only stopped here, and the mute icon is shown; onDetach later
                    // releases the player.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()){
                        mediaPlayer.stop();
                        mVolumeImg.setImageResource(R.drawable.mute_volume);

                    }

                    break;
                case R.id.closeBtn:

                    getActivity().finish();

                    break;

                case R.id.startNavigateBtn:

                    // The destination is latitude and longitude joined by a space; setPackage
                    // limits the view intent to Google Maps, and the chooser wraps it.
                    String uri = "http://maps.google.com/maps?f=d&daddr=" + emergencyLatitude +" "+ emergencyLongitude+ "&dirflg=d&layer=t";
                    Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(Intent.createChooser(intent, "Launch Maps"));

                    break;
                case R.id.callBtn:

                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:"+mobile));
                    startActivity(callIntent);

                    break;

            }
        }

    /***
     * change latlng to geo readable address.
     */
    public void getEmergencyLocationUsingLatLng(){

        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        List<Address>  addresses ;
        try {
            // Asks for at most one match and shows its first address line; geocoder failures, an
            // empty result or unparsable coordinates all fall to the catch and leave the location
            // text unchanged.
            addresses = geocoder.getFromLocation(Double.parseDouble(emergencyLatitude), Double.parseDouble(emergencyLongitude), 1);
            String address = addresses.get(0).getAddressLine(0);
            mCurrentLocation.setText(address);

        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Computed after the try, so the distance is shown even when no address was found.
        double distance = calculationByDistance();
        // The pattern keeps up to two decimals, so 3.14159 km is shown as 3.14.
        DecimalFormat df=new DecimalFormat("##.##");
        mDistance.setText("- "+df.format(distance) +" Kms Only");

    }
    /************
     * Distance in km between the user's location and the emergency location.
     ***/
    public double calculationByDistance() {
        int Radius=6371;// radius of earth in Km
        double lat1 =userLat;
        double lon1 = userLong;
        double lat2 = Double.parseDouble(emergencyLatitude);
        double lon2 = Double.parseDouble(emergencyLongitude);
        // Haversine formula with an earth radius of 6371 km: two points one degree of latitude
        // apart on the same longitude give dLat 0.017453, a about 0.0000762, c about 0.017453, and
        // about 111.19 km.
        double dLat = Math.toRadians(lat2-lat1);
        double dLon = Math.toRadians(lon2-lon1);
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon/2) * Math.sin(dLon/2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult= Radius*c;
        double km=valueResult/1;
        // The whole-kilometre and metre values below go only to the log; the method returns the
        // unrounded kilometres.
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec =  Integer.valueOf(newFormat.format(km));
        double meter=valueResult%1000;
        int meterInDec= Integer.valueOf(newFormat.format(meter));
        Log.i("Radius Value",""+valueResult+"   KM  "+kmInDec+" Meter   " + meterInDec);

        return valueResult;
    }


    public void playNotificationTone(){
        try {
            // MediaPlayer.create returns null when it cannot prepare the sound, so start then
            // throws and the catch only prints it.
            mediaPlayer=MediaPlayer.create(getActivity(), R.raw.alarm_sound);
            mediaPlayer.start();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // The player is stopped, then released and nulled so the volume button's null check skips
        // it afterwards.
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Detaching the dialog always ends the host activity as well.
        getActivity().finish();

    }


}
