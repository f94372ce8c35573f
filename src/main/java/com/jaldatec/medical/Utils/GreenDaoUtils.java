package com.jaldatec.medical.Utils;

import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.UserBean;
import com.jaldatec.medical.bean.UserInfor;

/**
 * Reads the logged-in user from the store the login writes (DBManager). With nobody stored it
 * answers an empty user.
 */
public class GreenDaoUtils {

    public static UserInfor userInfor() {
        UserInfor infor = new UserInfor();
        UserBean user = DBManager.getUserBean();
        if (user != null) {
            infor.setUserId(user.getUserId());
            infor.setToken(user.getToken());
            infor.setSchoolId(user.getSchoolId());
            infor.setUserName(user.getUserName());
            infor.setUserPhone(user.getUserPhone());
            infor.setRoleId(user.getRoleId());
        }
        return infor;
    }
}
