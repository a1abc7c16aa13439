/*
 * Drives the account screens end to end through the app's UI against a test server, checking each
 * result by the latest toast text and by which activity is current. The tests cover login and
 * restoring the session, the two-step password reset, registration with OTP and resend, the order
 * of form checks, and profile editing. They rely on the static session in Common and on saved
 * preferences, and within a test a login leaves a user id and token that later steps build on.
 * OTPs are read back with lastOtp rather than fixed, so the tests hold whatever code the server
 * issues.
 */
package com.app.mumbaiveg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Spinner;

import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * Each check reads only the most recent toast, so an action that shows none leaves the
     * previous text in place, and the assertion compares against that.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * String.valueOf turns an empty selection into "null" instead of throwing, so a spinner with
     * nothing chosen fails with a readable value.
     */
    private String selected(String spinner) {
        return String.valueOf(((Spinner) app.view(spinner)).getSelectedItem());
    }

    @Test
    public void customerLogsInAndTheNextStartRestoresTheSession() {
        logIn("9876543210", "asha1234");
        assertEquals("Login Successfully", toast());
        assertEquals(MainActivity.class, app.current().getClass());
        // The stored password must not contain the typed one as plain text, whatever form it is
        // kept in.
        assertFalse(Constants.getSavedData(app.current(), "Password").contains("asha1234"));
        String token = Common.getAccessToken();

        // Blanking the in-memory session before relaunching means the user id and token checked
        // below can only come from what the first login saved.
        Common.setUserId("");
        Common.setAccessToken("");
        app.launch();
        // Runs 2000 ms of scheduled work so the launch has moved on to MainActivity before it is
        // checked.
        app.advance(2000);
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("1", Common.getUserId());
        assertEquals(token, Common.getAccessToken());
    }

    @Test
    public void deliveryBoyLandsOnTheDashboard() {
        // This account must land on the delivery dashboard rather than MainActivity.
        logIn("9123456789", "ravi1234");
        assertEquals(DeliveryBoyDashboard.class, app.current().getClass());
        assertEquals("6", Constants.getSavedData(app.current(), "Role"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        open(LoginActivity.class);
        // The checks run in a fixed order, username, then password, then the server's answer, and
        // each click stops at the first failure, so the fields are filled one at a time to reach
        // each message.
        app.type("editUserName", "");
        app.click("btnLogin");
        assertEquals("Please Enter Username", toast());
        app.type("editUserName", "9876543210");
        app.click("btnLogin");
        assertEquals("Please Enter Password", toast());
        app.type("editPassword", "wrong");
        app.click("btnLogin");
        assertEquals("The user name or password is incorrect.", toast());
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNextLoginAcceptsIt() {
        open(LoginActivity.class);
        // The reset uses one field and one button twice: first for the mobile number that requests
        // an OTP, then for the OTP itself.
        app.click("btnForgotPwd");
        app.type("editRegisteredMobileNo", "9876543210");
        app.click("btnGetOtp");
        assertEquals("Sent OTP to your phone number", toast());
        String otp = lastOtp(server);
        // Types a code sure to differ from the real one: if the OTP is "1234" it types "4321",
        // otherwise "1234".
        app.type("editRegisteredMobileNo", otp.equals("1234") ? "4321" : "1234");
        app.click("btnGetOtp");
        assertEquals("Invalid OTP", toast());
        app.type("editRegisteredMobileNo", otp);
        app.click("btnGetOtp");
        assertEquals("Otp verified Successfully", toast());
        app.type("editNewPwd", "fresh99");
        app.type("editConfirmNewPwd", "fresh99");
        app.click("btnChangePwd");
        assertEquals("Password changed successfully", toast());

        // The new password must pass a real login, not just produce a success toast.
        logIn("9876543210", "fresh99");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void eachForgotPasswordStepReportsAFailedRequest() throws Exception {
        open(LoginActivity.class);
        app.click("btnForgotPwd");
        app.type("editRegisteredMobileNo", "9876543210");
        // clickWithServerGone returns the toast shown when the request fails. After each failure
        // the same click is repeated with the server reachable, so the flow moves on to the next
        // step.
        assertEquals("Something went wrong. Please try again", clickWithServerGone("btnGetOtp"));
        app.click("btnGetOtp");
        // An OTP exists only after the repeated click above has actually sent it.
        app.type("editRegisteredMobileNo", lastOtp(server));
        assertEquals("Something went wrong. Please try again", clickWithServerGone("btnGetOtp"));
        app.click("btnGetOtp");
        app.type("editNewPwd", "fresh99");
        app.type("editConfirmNewPwd", "fresh99");
        assertEquals("Failed to change password", clickWithServerGone("btnChangePwd"));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownMobileAndAnExpiredOtp() {
        open(LoginActivity.class);
        app.click("btnForgotPwd");
        app.type("editRegisteredMobileNo", "9000000000");
        app.click("btnGetOtp");
        assertEquals("Customer Not Found", toast());

        // With a negative lifetime, the OTP is already past its expiry when it is submitted.
        server.otpLifetime = -1;
        app.type("editRegisteredMobileNo", "9876543210");
        app.click("btnGetOtp");
        app.type("editRegisteredMobileNo", lastOtp(server));
        app.click("btnGetOtp");
        assertEquals("OTP Expired. Go back and register again", toast());
    }

    @Test
    public void passwordResetValidatesTheNewPassword() {
        open(LoginActivity.class);
        // No OTP step has run here, so these messages come from the form checks alone. "abc" has 3
        // characters, one short of the minimum of 4.
        app.click("btnChangePwd");
        assertEquals("Please enter new Password", toast());
        app.type("editNewPwd", "abc");
        app.click("btnChangePwd");
        assertEquals("Password should be minimum 4 Char", toast());
        app.type("editNewPwd", "abcd");
        app.type("editConfirmNewPwd", "abce");
        app.click("btnChangePwd");
        assertEquals("New Password & Confirm Password does not match", toast());
    }

    private void fillRegistration(String phone) {
        app.type("editFirstName", "Meera");
        app.type("editLastName", "Joshi");
        app.type("editCell1", phone);
        app.type("editEmail", "meera@example.com");
        app.type("editPincode", "400069");
        // The spinners are chosen in order from the top one down, each after the one above it.
        app.choose("spinner1", "Mumbai");
        app.choose("spinner2", "Andheri");
        app.choose("spinner3", "Andheri East");
        app.choose("spinner4", "Sunrise Apartments");
        app.click("checkTerms");
    }

    @Test
    public void newCustomerRegistersWithTheOtpAndIsLoggedIn() {
        open(LoginActivity.class);
        app.click("btnRegister");
        assertEquals("Registration", text("txtNavTitle"));
        // The first spinner must already hold 3 entries before anything is chosen.
        assertEquals(3, ((Spinner) app.view("spinner1")).getCount());
        fillRegistration("9811122233");
        app.click("btnRegister");
        assertEquals("Sent OTP to your phone number", toast());
        String first = lastOtp(server);

        // Resending must work after the first OTP, and the newest code is read afterwards.
        app.click("resend_otp");
        assertEquals("OTP Sent Successfully", toast());
        String otp = lastOtp(server);
        // Submits a code that must fail. If the resend changed the OTP, it types the first code,
        // which checks that the old code no longer works; if both are the same, it types "0000".
        app.type("editOTP", first.equals(otp) ? "0000" : first);
        app.click("btnSubmit");
        assertEquals("Invalid OTP", toast());
        app.type("editOTP", otp);
        app.click("btnSubmit");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals("1", Constants.getSavedData(app.current(), "IsLogin"));
        app.click("btnMenu");
        app.click("txtChangePwd");
        // The OTP is accepted as the old password, so the new account's first password is the OTP
        // it was verified with.
        app.type("editOldPwd", otp);
        app.type("editNewPwd", "meera123");
        app.type("editConfirmNewPwd", "meera123");
        app.click("btnChangePwd");
        assertEquals("Password changed successfully", toast());

        // After logging in with the changed password, the reopened form must still show the
        // localities chosen at registration.
        logIn("9811122233", "meera123");
        assertEquals(MainActivity.class, app.current().getClass());
        open(RegisterActivity.class);
        assertEquals("Andheri East", selected("spinner3"));
        assertEquals("Sunrise Apartments", selected("spinner4"));
    }

    @Test
    public void registrationValidatesTheFormAndRefusesAKnownMobile() {
        open(LoginActivity.class);
        app.click("btnRegister");
        app.click("btnRegister");
        assertEquals("Please enter firstname", toast());
        app.type("editFirstName", "Meera");
        app.click("btnRegister");
        assertEquals("Please enter lastname", toast());
        app.type("editLastName", "Joshi");
        // "0000000000" fails the phone check outright. "98111" passes that check and is refused
        // only by the 10-digit check, which runs after the email check.
        app.type("editCell1", "0000000000");
        app.click("btnRegister");
        assertEquals("Please enter valid phone number", toast());
        app.type("editCell1", "98111");
        app.click("btnRegister");
        assertEquals("Please enter valid Email Id", toast());
        app.type("editEmail", "meera@example.com");
        app.click("btnRegister");
        assertEquals("Mobile Number should be 10 digit", toast());
        app.type("editCell1", "9876543210");
        app.click("btnRegister");
        assertEquals("Please enter pincode", toast());
        app.type("editPincode", "400028");
        app.click("btnRegister");
        assertEquals("Please Accept Terms & Conditions", toast());
        app.click("checkTerms");
        app.click("btnRegister");
        // Every field now passes, so the refusal comes from the server: this mobile belongs to the
        // account the other tests log in with.
        assertEquals("Customer already exist", toast());
    }

    @Test
    public void termsOpenFromRegistrationAndReturn() {
        open(LoginActivity.class);
        app.click("btnRegister");
        app.click("btnTerms");
        assertEquals(TermsConditionsActivity.class, app.current().getClass());
        // Cancelling the terms screen must return to registration, not to login.
        app.click("btnCancelTerms");
        assertEquals(RegisterActivity.class, app.current().getClass());
    }

    @Test
    public void profileShowsTheStoredDetailsAndKeepsAnUpdate() {
        logIn("9876543210", "asha1234");
        // Opened after login, the registration screen acts as the profile form, filled from the
        // stored customer.
        open(RegisterActivity.class);
        assertEquals("My Profile", text("txtNavTitle"));
        assertEquals("Asha", text("editFirstName"));
        assertEquals("Mumbai", selected("spinner1"));
        assertEquals("Andheri", selected("spinner2"));
        assertEquals("Andheri East", selected("spinner3"));
        assertEquals("Green Park Society", selected("spinner4"));

        app.type("editFirstName", "Asha Rani");
        app.choose("spinner3", "Andheri West");
        app.choose("spinner4", "Sea View Towers");
        // The terms box is clicked before saving, since registration refuses to go on without it.
        app.click("checkTerms");
        app.click("btnRegister");
        assertEquals("Your profile has been updated.", toast());
        // Saving returns to MainActivity, and the reopened form must show the changed name and
        // localities.
        assertEquals(MainActivity.class, app.current().getClass());
        open(RegisterActivity.class);
        assertEquals("Asha Rani", text("editFirstName"));
        assertEquals("Andheri West", selected("spinner3"));
        assertEquals("Sea View Towers", selected("spinner4"));
    }

    @Test
    public void anExpiredSessionSendsTheProfileToLogin() {
        logIn("9876543210", "asha1234");
        // A token the server does not accept must send the profile screen to login instead of
        // showing the form.
        Common.setAccessToken("stale");
        open(RegisterActivity.class);
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
