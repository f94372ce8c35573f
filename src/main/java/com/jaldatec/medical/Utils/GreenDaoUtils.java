package com.jaldatec.medical.Utils;

import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.UserBean;

/**
 * The logged-in user from the store the login writes (DBManager); an empty user when nobody is
 * stored.
 */
public class GreenDaoUtils {

    public static UserBean userInfor() {
        UserBean user = DBManager.getUserBean();
        return user != null ? user : new UserBean();
    }
}
