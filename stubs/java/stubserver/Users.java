// Stand-in of the app's HTTP server for local runs and tests: the registered users.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Users {
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextId = 1;

    public synchronized User create(String userName, String phone, String openid) {
        if (phone != null && byPhone(phone) != null) throw new IllegalStateException("phone taken: " + phone);
        User u = new User(nextId++, userName, phone, openid);
        users.put(u.userId, u);
        return u;
    }

    public synchronized User byId(int userId) {
        return users.get(userId);
    }

    public synchronized User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User byOpenid(String openid) {
        for (User u : users.values()) if (openid != null && openid.equals(u.openid)) return u;
        return null;
    }

    public synchronized boolean remove(User u) {
        return u != null && users.remove(u.userId, u);
    }

    public synchronized List<User> all() {
        return new ArrayList<>(users.values());
    }
}
