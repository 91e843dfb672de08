/*
 * Shows a signed-in user's pending requests and invites, with a screen that depends on the user
 * category stored in UserPref. getLayoutRes picks the layout and stores the category in
 * mUserCategory, and onViewCreated and the network callback later branch on that field, so it has
 * to run before either. Fetching starts from onViewCreated when the page is already visible, from
 * setUserVisibleHint once a view exists, and from the no-network retry button. An institution
 * account gets its profile verification requests in one list. Any other account gets several
 * server lists merged into one list of NotificationReqBean items, each tagged with its kind.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.NotificationModel;
import com.garmeto.backend.model.ParseNotification;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.VerifyStudentRecyclerAdapter;
import com.garmeto.bcapo.adapters.notification.FrndReqNotificationRecyclerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home5NotificationFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {


    private RecyclerView mRecyclerView;
    private RecyclerView recyclerViewVerifyStudent;

    private FrndReqNotificationRecyclerAdapter mFrndReqNotificationRecyclerAdapter;
    private VerifyStudentRecyclerAdapter verifyStudentRecyclerAdapter;

    private NoNetworkLayout noNetworkLayout;
    /**
     * Last value given to setUserVisibleHint. It lets onViewCreated fetch for a page that became
     * visible before its view existed, since setUserVisibleHint skips the fetch while getView() is
     * null.
     */
    private boolean isVisible;
    /**
     * User category cached by getLayoutRes; it decides both the layout and which adapter the
     * fetched data goes to.
     */
    private String mUserCategory = "";

    /**
     * Factory that attaches the given bundle as the fragment's arguments.
     */
    public static Home5NotificationFragment getInstance(Bundle bundle) {
        Home5NotificationFragment fragment = new Home5NotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        // Stays 0 for any category other than the three checked below, so no layout is chosen for
        // such a user.
        int resLayout = 0;
        // Cached here so later steps reuse the same category the layout was picked for, instead of
        // reading preferences again.
        mUserCategory = UserPref.getInstance(getActivity()).getUserCategory();
        if (mUserCategory.equals("STUDENT") || mUserCategory.equals("PARENT")) {
            resLayout = R.layout.fragment_home5_notification;
        } else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            resLayout = R.layout.fragment_home5_sch_coll;
        }

        return resLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up before the category branch, so both layouts must contain a view with this id
        // for the listener and later visibility changes to work.
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(this);

        // Each branch wires only the list that exists in its own layout; the other recycler and
        // adapter fields stay null for this fragment.
        if (mUserCategory.equals("STUDENT") || mUserCategory.equals("PARENT")) {
            mRecyclerView = view.findViewById(R.id.recyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            // Fetch now only if the page was already marked visible; otherwise the next
            // setUserVisibleHint(true) call starts it.
            if (isVisible) {
                getNotificationOfFriendsRequest();
            }
            // Starts with an empty list; the callback fills it through updateData.
            mFrndReqNotificationRecyclerAdapter = new FrndReqNotificationRecyclerAdapter(getActivity(), new ArrayList<NotificationModel.NotificationReqBean>());
            mRecyclerView.setAdapter(mFrndReqNotificationRecyclerAdapter);

        } else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            recyclerViewVerifyStudent = view.findViewById(R.id.verifyStudentRecyclerviewSchColl);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewVerifyStudent.setLayoutManager(layoutManager);
            verifyStudentRecyclerAdapter = new VerifyStudentRecyclerAdapter(getActivity(), new ArrayList<>());
            recyclerViewVerifyStudent.setAdapter(verifyStudentRecyclerAdapter);
            // Same visibility check as the student and parent branch, made here after the adapter
            // is in place.
            if (isVisible) {
                getNotificationOfFriendsRequest();
            }
        }

    }


    /**
     * Reads the access token from UserPref and asks HttpImp for the notification data, handling
     * the answer in an anonymous RequestCallback. Every call starts a new request, so the list is
     * loaded again each time the page becomes visible or retry is pressed. On success the
     * no-network layout is hidden and the data goes to whichever adapter onViewCreated built for
     * the cached category; on failure Alerts shows the no-network layout.
     */
    private void getNotificationOfFriendsRequest() {
        String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();
        HttpImp.getNotificationOfFriendsRequest(new RequestCallback<ParseNotification>() {
            @Override
            public void onNext(ParseNotification parseNotification) {
                Log.i("", "");
                noNetworkLayout.setVisibility(View.GONE);
                // Only the institution category uses the verification adapter; every other
                // category, including one that got no layout, falls through to the merged list and
                // its adapter.
                if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
                    verifyStudentRecyclerAdapter.updateData(parseNotification.getData().getProfile_verification_requests());
                } else {
                    // Items are appended in a fixed order: teacher invites, friend requests,
                    // child, partner and parent requests, then principal, founder and admin
                    // invites; a null source list is skipped. For example, one teacher invite and
                    // two friend requests give a list whose first item is the invite and whose
                    // next two are the friend requests.
                    ArrayList<NotificationModel.NotificationReqBean> listNotification = new ArrayList<>();
                    // for append Teacher Invites in list
                    ArrayList<ParseNotification.DataBean.TeacherInvitesBean> teacherInvitesBeanList = parseNotification.getData().getTeacher_invites();
                    if (teacherInvitesBeanList != null) {
                        for (int i = 0; i < parseNotification.getData().getTeacher_invites().size(); i++) {
                            ParseNotification.DataBean.TeacherInvitesBean teacherInviteBean = parseNotification.getData().getTeacher_invites().get(i);

                            NotificationModel.NotificationReqBean teacherReqBean = new NotificationModel.NotificationReqBean();
                            // The category string is what marks each item's kind in the merged
                            // list, since all kinds share the same bean type.
                            teacherReqBean.setRequestCategory("Teacher Invite");
                            // For invites from a school the name fields are reused: first name
                            // carries the school name and last name its city.
                            teacherReqBean.setFirst_name(teacherInviteBean.getSchool_details().getName());
                            teacherReqBean.setLast_name(teacherInviteBean.getSchool_details().getCity());
                            teacherReqBean.setProfile_image(teacherInviteBean.getSchool_details().getProfile_image().getUrl());
                            teacherReqBean.setSchool_url_id(teacherInviteBean.getSchool_details().getSchool_url_id());
                            // Holds at most one role, built only when the invite carries role
                            // details; otherwise an empty list is stored.
                            ArrayList<NotificationModel.NotificationReqBean.TeacherRoleDetailsBean> teacherRoleList = new ArrayList<>();
                            if (teacherInviteBean.getTeacher_role_details() != null) {
                                NotificationModel.NotificationReqBean.TeacherRoleDetailsBean classDetailBean = new NotificationModel.NotificationReqBean.TeacherRoleDetailsBean();
                                classDetailBean.setClass_or_course_id(teacherInviteBean.getTeacher_role_details().getClass_or_course_id());
                                // The role's id is filled from the school id in the role details.
                                classDetailBean.setId(teacherInviteBean.getTeacher_role_details().getSchool_id());
                                classDetailBean.setSubjects(teacherInviteBean.getTeacher_role_details().getSubjects());
                                classDetailBean.setRole(teacherInviteBean.getTeacher_role_details().getRole());
                                classDetailBean.setValue(teacherInviteBean.getTeacher_role_details().getClass_or_course_name().getValue());
                                // Education system comes from the teacher details rather than the
                                // role details, so both parts of the invite are read here.
                                classDetailBean.setEducation_system(teacherInviteBean.getTeacher_details().getEducation_system());
                                classDetailBean.setSchool_url_id(teacherInviteBean.getSchool_details().getSchool_url_id());
                                teacherRoleList.add(classDetailBean);
                            }
                            teacherReqBean.setTeacher_role_details(teacherRoleList);
                            listNotification.add(teacherReqBean);
                        }
                    }
                    // for append Friends Request in list
                    if (parseNotification.getData().getFriend_requests() != null) {
                        for (int i = 0; i < parseNotification.getData().getFriend_requests().size(); i++) {
                            ParseNotification.DataBean.FriendRequestsBean frndReqBean = parseNotification.getData().getFriend_requests().get(i);
                            NotificationModel.NotificationReqBean frndReq = new NotificationModel.NotificationReqBean();
                            frndReq.setRequestCategory("Friend Request");
                            // The request id is stored as its String.valueOf text to fit the
                            // shared bean.
                            frndReq.setId(String.valueOf(frndReqBean.getId()));
                            frndReq.setCreated_at(frndReqBean.getCreated_at());
                            frndReq.setGender(frndReqBean.getFriend_details().getGender());
                            frndReq.setFirst_name(frndReqBean.getFriend_details().getFirst_name());
                            frndReq.setLast_name(frndReqBean.getFriend_details().getLast_name());
                            frndReq.setCurrent_class(frndReqBean.getFriend_details().getCurrent_class());
                            frndReq.setProfile_image(frndReqBean.getFriend_details().getProfile_image().getUrl());
                            // Request status is copied only for friend requests; the other kinds
                            // leave it unset.
                            frndReq.setRequest_status(frndReqBean.getRequest_status());
                            listNotification.add(frndReq);
                        }
                    }
                    if (parseNotification.getData().getChild_requests() != null) {
                        for (int i = 0; i < parseNotification.getData().getChild_requests().size(); i++) {
                            // for append Child Request in list
                            ParseNotification.DataBean.ChildRequestBean childRequestBean = parseNotification.getData().getChild_requests().get(i);

                            NotificationModel.NotificationReqBean childReqBean = new NotificationModel.NotificationReqBean();
                            childReqBean.setRequestCategory("Child Request");
                            // The child request id becomes the item id.
                            childReqBean.setId(String.valueOf(childRequestBean.getChild_request_id()));
                            childReqBean.setGender(childRequestBean.getGender());
                            childReqBean.setFirst_name(childRequestBean.getFirst_name());
                            childReqBean.setLast_name(childRequestBean.getLast_name());
                            childReqBean.setProfile_image(childRequestBean.getProfile_image().getUrl());
                            listNotification.add(childReqBean);
                        }
                    }
                    if (parseNotification.getData().getPartner_request() != null) {
                        for (int i = 0; i < parseNotification.getData().getPartner_request().size(); i++) {
                            // for append Partner Request in list
                            ParseNotification.DataBean.PartnerRequestBean partnerRequestBean = parseNotification.getData().getPartner_request().get(i);

                            NotificationModel.NotificationReqBean partnerReqBean = new NotificationModel.NotificationReqBean();
                            partnerReqBean.setRequestCategory("Partner Request");
                            // Partner ids are passed as they are, while several other kinds
                            // convert theirs with String.valueOf.
                            partnerReqBean.setId(partnerRequestBean.getId());
                            partnerReqBean.setFirst_name(partnerRequestBean.getFirst_name());
                            partnerReqBean.setLast_name(partnerRequestBean.getLast_name());
                            partnerReqBean.setGender(partnerRequestBean.getGender());
                            partnerReqBean.setProfile_image(partnerRequestBean.getProfile_image().getUrl());
                            // Partner add status is the only kind-specific field set for partner
                            // requests.
                            partnerReqBean.setPartner_add_status(partnerRequestBean.getPartner_add_status());
                            listNotification.add(partnerReqBean);
                        }
                    }
                    if (parseNotification.getData().getParent_request() != null) {
                        for (int i = 0; i < parseNotification.getData().getParent_request().size(); i++) {
                            // for append Parent Request in list
                            ParseNotification.DataBean.ParentRequestBean parentRequestBean = parseNotification.getData().getParent_request().get(i);

                            NotificationModel.NotificationReqBean parentReqBean = new NotificationModel.NotificationReqBean();
                            parentReqBean.setRequestCategory("Parent Request");
                            parentReqBean.setFirst_name(parentRequestBean.getFirst_name());
                            parentReqBean.setLast_name(parentRequestBean.getLast_name());
                            parentReqBean.setGender(parentRequestBean.getGender());
                            parentReqBean.setId(parentRequestBean.getId());
                            // Parent requests keep both the id and a separate parent request id.
                            parentReqBean.setParent_request_id(parentRequestBean.getParent_request_id());
                            parentReqBean.setProfile_image(parentRequestBean.getProfile_image().getUrl());
                            listNotification.add(parentReqBean);
                        }
                    }
                    if (parseNotification.getData().getPrincipal_invites() != null) {
                        for (int i = 0; i < parseNotification.getData().getPrincipal_invites().size(); i++) {
                            // for append Principal Invites in list
                            ParseNotification.DataBean.PrincipalInvitesBean principalInvitesBean = parseNotification.getData().getPrincipal_invites().get(i);

                            NotificationModel.NotificationReqBean principalReqBean = new NotificationModel.NotificationReqBean();
                            // Principal, founder and admin invites are filled the same way: school
                            // name as first name, formatted address as last name and the school id
                            // as the item id, so only the category string tells them apart.
                            principalReqBean.setRequestCategory("Principal Invites");
                            principalReqBean.setFirst_name(principalInvitesBean.getSchool_details().getName());
                            principalReqBean.setLast_name(principalInvitesBean.getSchool_details().getFormatted_address());
                            principalReqBean.setId(String.valueOf(principalInvitesBean.getSchool_details().getId()));
                            principalReqBean.setProfile_image(principalInvitesBean.getSchool_details().getProfile_image().getUrl());
                            listNotification.add(principalReqBean);
                        }
                    }
                    if (parseNotification.getData().getFounder_invites() != null) {
                        for (int i = 0; i < parseNotification.getData().getFounder_invites().size(); i++) {
                            // for append Founder Invites in list
                            ParseNotification.DataBean.FounderInvitesBean founderInvitesBean = parseNotification.getData().getFounder_invites().get(i);

                            NotificationModel.NotificationReqBean founderReqBean = new NotificationModel.NotificationReqBean();
                            founderReqBean.setRequestCategory("Founder Invites");
                            founderReqBean.setFirst_name(founderInvitesBean.getSchool_details().getName());
                            founderReqBean.setLast_name(founderInvitesBean.getSchool_details().getFormatted_address());
                            founderReqBean.setId(String.valueOf(founderInvitesBean.getSchool_details().getId()));
                            founderReqBean.setProfile_image(founderInvitesBean.getSchool_details().getProfile_image().getUrl());
                            listNotification.add(founderReqBean);
                        }
                    }
                    if (parseNotification.getData().getAdmin_invites() != null) {
                        for (int i = 0; i < parseNotification.getData().getAdmin_invites().size(); i++) {
                            // for append Admin Invites in list
                            ParseNotification.DataBean.AdminInvitesBean adminInvitesBean = parseNotification.getData().getAdmin_invites().get(i);

                            NotificationModel.NotificationReqBean adminReqBean = new NotificationModel.NotificationReqBean();
                            adminReqBean.setRequestCategory("Admin Invites");
                            adminReqBean.setFirst_name(adminInvitesBean.getSchool_details().getName());
                            adminReqBean.setLast_name(adminInvitesBean.getSchool_details().getFormatted_address());
                            adminReqBean.setId(String.valueOf(adminInvitesBean.getSchool_details().getId()));
                            adminReqBean.setProfile_image(adminInvitesBean.getSchool_details().getProfile_image().getUrl());
                            listNotification.add(adminReqBean);
                        }
                    }
                    // Hands the whole list built from this response to the adapter in one call.
                    mFrndReqNotificationRecyclerAdapter.updateData(listNotification);

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // Alerts decides from the error how to show the no-network layout; its retry
                // button leads back here through tryAgainClick.
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            // Nothing to do on completion; all UI updates happen in onNext and onError.
            @Override
            public void onComplete(String s) {

            }
        }, accessToken);
    }

    /**
     * Records visibility and fetches when the page becomes visible, but only once a view exists,
     * because the callback writes into views set up in onViewCreated. Example: a true hint before
     * the view is created stores isVisible as true and skips the fetch, and then onViewCreated
     * sees the flag and fetches.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            getNotificationOfFriendsRequest();
        }
    }

    @Override
    public void tryAgainClick() {
        getNotificationOfFriendsRequest();
    }
}
