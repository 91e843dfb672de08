/*
 * Part of the backend stand-in (see BackendStub): user types, update check, sign-up, OTP,
 * log-in, password reset and log-out.
 */
package backendstub;

import com.google.gson.JsonObject;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.failure2;
import static backendstub.BackendStub.success;

final class AccountRoutes {

    private AccountRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;

        stub.route("GET content_delivery/roles_list", false, r -> success("Roles", store.roles));

        stub.route("GET CheckUpdate", false, r -> {
            JsonObject data = new JsonObject();
            data.addProperty("version", store.latestVersion);
            return success("Latest version", data);
        });

        stub.route("POST users", false, r -> {
            String email = r.param("email");
            String mobile = r.param("mobile");
            if (store.findByLogin(mobile) != null || (email != null && !email.isEmpty() && store.findByLogin(email) != null)) {
                return failure("Mobile number or email is already registered.");
            }
            Store.User user = store.addUser();
            user.email = email;
            user.mobile = mobile;
            user.password = r.param("password");
            user.firstName = r.param("first_name");
            user.lastName = r.param("last_name");
            user.category = r.param("user_category");
            user.identityType = r.param("identity_type");
            return session(store, user, "Signed up");
        });

        stub.route("POST login", false, r -> {
            Store.User user = store.findByLogin(r.param("username"));
            if (user == null || !user.password.equals(r.param("password"))) {
                return failure("Invalid login. Please verify your username/password.");
            }
            if (!user.category.equalsIgnoreCase(r.param("user_category"))) {
                return failure("This account is not registered as " + r.param("user_category") + ".");
            }
            return session(store, user, "Logged in");
        });

        stub.route("POST otp/trigger", true, r -> success("OTP sent", verification(store.sendOtp(r.user.mobile))));

        stub.route("POST otp/verify", true, r -> {
            // Without a verification id (a parent's first code), the last code sent to the user's mobile.
            String id = r.param("verification_id") != null ? r.param("verification_id") : store.lastOtp.get(r.user.mobile);
            Store.Otp otp = codeEntered(store, id, r.param("otp"));
            if (otp == null || !r.user.mobile.equals(otp.owner)) {
                return failure("Invalid OTP.");
            }
            store.otps.remove(id);
            r.user.mobileVerified = true;
            return success("Mobile number verified", verification(id));
        });

        stub.route("POST reset_passwords", false, r -> {
            String address = r.param("mobile") != null ? r.param("mobile") : r.param("email");
            if (store.findByLogin(address) == null) {
                return failure("No account with " + address + ".");
            }
            return success("OTP sent to " + address, verification(store.sendOtp(address)));
        });

        stub.route("POST reset_passwords/verify", false, r -> {
            Store.Otp otp = codeEntered(store, r.param("verification_id"), r.param("otp"));
            if (otp == null) {
                return failure("Invalid OTP.");
            }
            otp.verified = true;
            return success("OTP verified", null);
        });

        stub.route("POST reset_passwords/reset", false, r -> {
            String id = String.valueOf(r.param("verification_id"));
            Store.Otp otp = store.otps.get(id);
            if (otp == null || !otp.verified) {
                return failure2("Verify the OTP first.");
            }
            String password = r.param("password");
            if (password == null || password.isEmpty() || !password.equals(r.param("password_confirmation"))) {
                // The code stays verified, so the user can type the passwords again.
                return failure2("Passwords do not match.");
            }
            store.findByLogin(otp.owner).password = password;
            store.otps.remove(id);
            return success("Password changed successfully.", null);
        });

        stub.route("GET logout", true, r -> {
            store.endToken(r.token);
            return success("Logged out", null);
        });
    }

    /** The SignUp answer of sign-up and log-in: the account and a new access token. */
    private static JsonObject session(Store store, Store.User user, String message) {
        JsonObject o = success(message, null);
        o.addProperty("access_token", store.issueToken(user));
        o.addProperty("user_id", String.valueOf(user.id));
        o.addProperty("user_firstName", user.firstName);
        o.addProperty("user_lastName", user.lastName);
        o.addProperty("email", user.email);
        o.addProperty("mobile", user.mobile);
        o.addProperty("user_category", user.category);
        o.addProperty("sign_up_completed", user.signUpCompleted);
        return o;
    }

    /** The code sent under the verification id, when it is the code entered; else null. */
    private static Store.Otp codeEntered(Store store, String verificationId, String code) {
        Store.Otp otp = store.otps.get(String.valueOf(verificationId));
        return otp != null && otp.code.equals(code) ? otp : null;
    }

    private static JsonObject verification(String verificationId) {
        JsonObject data = new JsonObject();
        data.addProperty("verification_id", verificationId);
        return data;
    }
}
