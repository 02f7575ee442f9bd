// Stand-in of the app's HTTP server for local runs and tests: one Access-Token session.
package stubserver;

public class Session {
    public final String token;
    private String smsPhone;
    private String smsCode;
    private User user;

    public Session(String token) {
        this.token = token;
    }

    public synchronized void smsSent(String phone, String code) {
        smsPhone = phone;
        smsCode = code;
    }

    public synchronized String smsPhone() { return smsPhone; }

    public synchronized String smsCode() { return smsCode; }

    /** The phone the code was sent to when the code matches, else null. */
    public synchronized String checkCode(String code) {
        if (smsCode == null || code == null || !smsCode.equals(code.trim())) return null;
        return smsPhone;
    }

    /** Codes are used once. */
    public synchronized void useCode() {
        smsCode = null;
    }

    public synchronized User user() { return user; }

    public synchronized void logIn(User u) { user = u; }

    public synchronized void logOut() { user = null; }
}
