// Stand-in of the app's HTTP server for local runs and tests: a registered user.
package stubserver;

public class User {
    public final int userId;
    public volatile String userName;
    public volatile String phone;
    public volatile String avatar = "";
    public volatile String openid;

    public User(int userId, String userName, String phone, String openid) {
        this.userId = userId;
        this.userName = userName;
        this.phone = phone;
        this.openid = openid;
    }

    @Override
    public String toString() { return "User{" + userId + ", " + userName + ", " + phone + ", " + openid + "}"; }
}
