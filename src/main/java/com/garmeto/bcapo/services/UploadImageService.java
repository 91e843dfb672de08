/*
 * Uploads the files behind a list of content URIs, each sent with a year, an attachment type and a
 * group name taken from the start intent, and does the work on background AsyncTasks. The intent's
 * "from" role chooses the task: student or parent starts go to certificate-locker uploads, and
 * school, college or institute starts go to image or video uploads. Each task copies the service's
 * fields when it is constructed, resolves every URI to a file path and calls the HTTP layer with
 * the stored access token. When a request errors or completes, a local broadcast asks the locker
 * screen to refresh.
 */
package com.garmeto.bcapo.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.garmeto.backend.model.ParseUploadCertData;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.util.PathUtil;
import com.garmeto.util.UserPref;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class UploadImageService extends Service {

    /**
     * Replaced on each start command by the intent's list, and handed to the chosen task as its
     * execute argument.
     */
    ArrayList<Uri> selectedUri = new ArrayList<>();
    String year, attachment_type , certGrpName ;

    public UploadImageService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // Each upload task copies these fields when it is made, so a later start command does
            // not change the values of a task already made.
            selectedUri = intent.getParcelableArrayListExtra("selectedUris");
            year = intent.getStringExtra("year");
            attachment_type = intent.getStringExtra("attachment_type");
            certGrpName = intent.getStringExtra("certGrpName");
            String from = intent.getStringExtra("from");
            // Role matching ignores case, so "Student" and "student" both choose the certificate
            // upload.
            if(from != null && from.equalsIgnoreCase("STUDENT") || from.equalsIgnoreCase("PARENT")) {
                new uploadTask().execute(selectedUri);
            } else if(from != null && (from.equalsIgnoreCase("SCHOOL") || from.equalsIgnoreCase("COLLEGE") || from.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE"))) {
                new imgVideoUploadTask().execute(selectedUri);
            }
        } catch (Exception e) {
            // Missing or malformed extras are ignored
        }
        // START_STICKY asks the system to recreate the service after it is killed; a recreated
        // start can deliver a null intent, which ends in the catch above.
        return START_STICKY;
    }

    private void uploadSchCollImagVideo() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so clients drive the service only through start intents and their
        // extras.
        return null;
    }

    public class uploadTask extends AsyncTask<ArrayList<Uri>, Void, Void> {

        /**
         * These initializers run when the task is constructed on the calling thread, so later
         * start commands that overwrite the service fields do not change a task already made.
         */
        private final String year = UploadImageService.this.year, attachment_type = UploadImageService.this.attachment_type,
                certGrpName = UploadImageService.this.certGrpName;

        @Override
        protected Void doInBackground(ArrayList<Uri>... arrayLists) {


            // Only the first varargs list is read, and each URI becomes one request, issued in
            // list order.
            for (Uri uri : arrayLists[0]) {
                try {
                    // If path resolution throws URISyntaxException, that URI is skipped with no
                    // request and no broadcast, and the loop goes on to the next one.
                    String filePath = PathUtil.getPath(UploadImageService.this, uri);
                    File file = new File(filePath);

                    // The token is read from preferences again for each file rather than once per
                    // task.
                    String accessToken = UserPref.getInstance(UploadImageService.this).getUserAccessToken();
                    HttpImp.addCertificateInLocker(new RequestCallback<ParseUploadCertData>() {
                        @Override
                        public void onNext(ParseUploadCertData parseUploadCertData) {
                            Log.i("", "");

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("", "");

                            // A refresh is sent on failure as well as on completion, so the screen
                            // reloads whatever the outcome, once for each file that reports back.
                            notifyToActivity();

                        }

                        @Override
                        public void onComplete(String response) {
                            Log.i("", "");

                            notifyToActivity();

                        }
                    }, accessToken, file, certGrpName, attachment_type, year);


                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }


    }

    /**
     * The action string must match the filter that the receiving screen registers with
     * LocalBroadcastManager, because only receivers in this process get the broadcast.
     */
    private void notifyToActivity() {
        Intent intent = new Intent("INTENT_FILTER_LOCKER_ACTIVITY_REFRESH");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public class imgVideoUploadTask extends AsyncTask<ArrayList<Uri>, Void, Void> {

        private final String year = UploadImageService.this.year, attachment_type = UploadImageService.this.attachment_type,
                certGrpName = UploadImageService.this.certGrpName;
        // The video flag comes from preferences, as set for this upload, not from the intent.
        private final boolean isVideo = UserPref.getInstance(UploadImageService.this).isVideoToUpload();

        @Override
        protected Void doInBackground(ArrayList<Uri>... arrayLists) {


            for (Uri uri : arrayLists[0]) {
                try {
                    String filePath = PathUtil.getPath(UploadImageService.this, uri);
                    File file = new File(filePath);
                    String accessToken = UserPref.getInstance(UploadImageService.this).getUserAccessToken();
                    // Same request shape as the certificate upload, plus the video flag captured
                    // when the task was built.
                    HttpImp.addSchCollImagOrVideo(new RequestCallback<ParseUploadCertData>() {
                        @Override
                        public void onNext(ParseUploadCertData parseUploadCertData) {
                            Log.i("", "" + parseUploadCertData.success);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("", "" + e.getMessage());
                            notifyToActivity();


                        }

                        @Override
                        public void onComplete(String response) {
                            Log.i("", "");
                            notifyToActivity();
                        }
                    }, accessToken, file, certGrpName, attachment_type, year, isVideo);


                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }


    }

}
