package com.elmelix.fanyi.ui.user;

/**
 * Reply of the user info calls (action "info") and of login and register, read whole:
 * {"status":0,"msg":"...","uid":"..","gid":"..","username":"..","name":"..","sex":1,
 * "userpic":"..","endtime":".."}. username is the login name; name is the nickname (empty when
 * unset, callers then show username); sex 1 male, 2 female; endtime is the end of the VIP term as
 * text.
 */
public class UserInfoEntity {
    private int status;
    private String msg;
    private String uid;
    private String gid;
    private String username;
    private String name;
    private int sex;
    private String userpic;
    private String endtime;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }

    public String getGid() {
        return gid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getEndtime() {
        return endtime;
    }
}
