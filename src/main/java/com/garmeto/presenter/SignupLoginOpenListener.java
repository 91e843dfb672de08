package com.garmeto.presenter;

/**
 * A user type was picked at the given position. isOpen is true when the pick should also open
 * sign-up/login (a dropdown tap), false when it only changes the shown type (a pager swipe).
 */
public interface SignupLoginOpenListener {

    void onSignupLoginOpenListener(int position, boolean isOpen);
}
