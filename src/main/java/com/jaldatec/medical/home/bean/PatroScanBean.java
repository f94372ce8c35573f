/*
 * Plain data holder for a patrol scan response. The outer class carries the status code, message,
 * server timestamp and a DataBean, and the nested classes mirror the nested JSON objects so a JSON
 * parser can fill them by property name. Every member only reads or writes its own field, so all
 * the rules live in the chosen types. Keys that were null in the sample are typed Object, numbers
 * that were present are int, and the photo list arrives as one string of JSON text that callers
 * must parse themselves.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Top-level response wrapper. Field and accessor names must match the response keys exactly,
 * including messsage, because bean-style JSON binding matches on property names.
 */
public class PatroScanBean {

    /**
     * code : 200
     * messsage : 获取成功
     * data : {"takePhotosRetained":"[{\"url\":\"http://203.0.113.10:10086/2020021923302120072.jpg\",\"sort\":2},{\"url\":\"http://203.0.113.10:10086/2020021923302194664.jpg\",\"sort\":1}]","user":{"userId":null,"userPhone":null,"userPwd":null,"userWorkingState":null,"userName":"管理员","userIdNumber":null,"roleId":null,"schoolId":null,"updateTime":null,"registerTime":null,"departmentId":null,"loginId":null,"number":null,"landlineNumber":null,"email":null,"sex":null,"headPortrait":null,"leaderOrNot":null,"accountStatus":null,"eduId":null,"roleName":null,"departmentName":null,"diningId":null,"token":null,"officeLists":[]},"searchPositioning":"未能获取天气或位置","patrolRecordChecksList":[],"regionalPatrol":{"regionalPatrolId":null,"regionalPatrolSite":"测试点位","taskType":null,"codePictureUrl":null,"codePictureNumber":null,"qrCodeType":null,"addtime":null,"schoolId":2,"nfc":null,"routineInspectionContent":null,"nfcContent":null,"flexTime":null},"startPatrolTime":1582132222,"endPatrolTime":0,"id":2364,"actualPatrolTime":0,"supervisorsStatus":0,"patrolNote":"啥都没有","supervisorsId":24255}
     * timestamp : 1582192555
     * requestUrl : null
     */

    private int code;
    /**
     * Spelled exactly as the response key. Renaming the field or its accessors stops the message
     * from being bound.
     */
    private String messsage;
    /**
     * Null if the response has no data key, so callers should check it before reading anything
     * from DataBean.
     */
    private DataBean data;
    /**
     * A second count held in an int, which can store values up to 2147483647.
     */
    private int timestamp;
    /**
     * Typed Object because the sample only showed null. A non-null value arrives as whatever type
     * the parser builds for it.
     */
    private Object requestUrl;

    /**
     * An int cannot be null. If the parser never sets this field, it reads as 0, not as a failure.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    /**
     * Returns the bean the parser set, or null when the data key was absent.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same int second count as the field. If the parser leaves it unset, it reads 0.
     */
    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public Object getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(Object requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Mirrors the data object: a user object, a patrol site object, a list of check items, the
     * photo JSON text, three int times and the supervisor fields.
     */
    public static class DataBean {
        /**
         * takePhotosRetained : [{"url":"http://203.0.113.10:10086/2020021923302120072.jpg","sort":2},{"url":"http://203.0.113.10:10086/2020021923302194664.jpg","sort":1}]
         * user : {"userId":null,"userPhone":null,"userPwd":null,"userWorkingState":null,"userName":"管理员","userIdNumber":null,"roleId":null,"schoolId":null,"updateTime":null,"registerTime":null,"departmentId":null,"loginId":null,"number":null,"landlineNumber":null,"email":null,"sex":null,"headPortrait":null,"leaderOrNot":null,"accountStatus":null,"eduId":null,"roleName":null,"departmentName":null,"diningId":null,"token":null,"officeLists":[]}
         * searchPositioning : 未能获取天气或位置
         * patrolRecordChecksList : []
         * regionalPatrol : {"regionalPatrolId":null,"regionalPatrolSite":"测试点位","taskType":null,"codePictureUrl":null,"codePictureNumber":null,"qrCodeType":null,"addtime":null,"schoolId":2,"nfc":null,"routineInspectionContent":null,"nfcContent":null,"flexTime":null}
         * startPatrolTime : 1582132222
         * endPatrolTime : 0
         * id : 2364
         * actualPatrolTime : 0
         * supervisorsStatus : 0
         * patrolNote : 啥都没有
         * supervisorsId : 24255
         */

        private String takePhotosRetained;
        /**
         * Nested user object. In the sample only userName carried a value.
         */
        private UserBean user;
        /**
         * Free text, kept exactly as the server sent it.
         */
        private String searchPositioning;
        /**
         * A single nested object, not a list. In the sample only regionalPatrolSite and schoolId
         * carried values.
         */
        private RegionalPatrolBean regionalPatrol;
        /**
         * Times are int second counts. In the sample, endPatrolTime and actualPatrolTime are 0
         * while startPatrolTime is set, so 0 is a value the server really sends, and it reads the
         * same as a missing key.
         */
        private int startPatrolTime;
        private int endPatrolTime;
        private int id;
        /**
         * Typed int like the patrol times, so 0 can mean either a sent zero or an absent key.
         */
        private int actualPatrolTime;
        /**
         * An int status code whose values are not listed in this class. It is 0 in the sample.
         */
        private int supervisorsStatus;
        private String patrolNote;
        /**
         * Free text note, kept as received.
         */
        private int supervisorsId;
        /**
         * Can be an empty list, as in the sample, or null if the key is missing. Callers should
         * handle both before iterating.
         */
        private List<PatrolRecordChecksListBean> patrolRecordChecksList;

        /**
         * Returns the raw JSON array text, not parsed objects. In the sample each element has a
         * url and a sort number, and the elements are not in sort order (sort 2 comes before sort
         * 1). Sort by that value after parsing if order matters.
         */
        public String getTakePhotosRetained() {
            return takePhotosRetained;
        }

        public void setTakePhotosRetained(String takePhotosRetained) {
            this.takePhotosRetained = takePhotosRetained;
        }

        /**
         * Returns the nested user object. It is null if the key was absent, so check it before
         * calling getUserName.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getSearchPositioning() {
            return searchPositioning;
        }

        public void setSearchPositioning(String searchPositioning) {
            this.searchPositioning = searchPositioning;
        }

        /**
         * Null if the response omitted the site object, so check it before reading
         * regionalPatrolSite.
         */
        public RegionalPatrolBean getRegionalPatrol() {
            return regionalPatrol;
        }

        public void setRegionalPatrol(RegionalPatrolBean regionalPatrol) {
            this.regionalPatrol = regionalPatrol;
        }

        /**
         * Second count of the patrol start. It reads 0 if the parser never set it.
         */
        public int getStartPatrolTime() {
            return startPatrolTime;
        }

        public void setStartPatrolTime(int startPatrolTime) {
            this.startPatrolTime = startPatrolTime;
        }

        /**
         * Second count of the patrol end. The sample already shows 0 here, so 0 alone does not
         * prove the key was missing.
         */
        public int getEndPatrolTime() {
            return endPatrolTime;
        }

        public void setEndPatrolTime(int endPatrolTime) {
            this.endPatrolTime = endPatrolTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActualPatrolTime() {
            return actualPatrolTime;
        }

        public void setActualPatrolTime(int actualPatrolTime) {
            this.actualPatrolTime = actualPatrolTime;
        }

        public int getSupervisorsStatus() {
            return supervisorsStatus;
        }

        public void setSupervisorsStatus(int supervisorsStatus) {
            this.supervisorsStatus = supervisorsStatus;
        }

        public String getPatrolNote() {
            return patrolNote;
        }

        public void setPatrolNote(String patrolNote) {
            this.patrolNote = patrolNote;
        }

        /**
         * An int id. It reads 0 when unset, so 0 cannot be told apart from a sent zero.
         */
        public int getSupervisorsId() {
            return supervisorsId;
        }

        public void setSupervisorsId(int supervisorsId) {
            this.supervisorsId = supervisorsId;
        }

        /**
         * Returns the same list instance the parser set, so changes made through it also change
         * this bean.
         */
        public List<PatrolRecordChecksListBean> getPatrolRecordChecksList() {
            return patrolRecordChecksList;
        }

        public void setPatrolRecordChecksList(List<PatrolRecordChecksListBean> patrolRecordChecksList) {
            this.patrolRecordChecksList = patrolRecordChecksList;
        }

        /**
         * Mirrors the nested user object. Every field except userName is typed Object because the
         * sample held null for them. A real value from the server arrives as whatever the JSON
         * parser builds for that token, so callers must check its type before casting.
         */
        public static class UserBean {
            /**
             * userId : null
             * userPhone : null
             * userPwd : null
             * userWorkingState : null
             * userName : 管理员
             * userIdNumber : null
             * roleId : null
             * schoolId : null
             * updateTime : null
             * registerTime : null
             * departmentId : null
             * loginId : null
             * number : null
             * landlineNumber : null
             * email : null
             * sex : null
             * headPortrait : null
             * leaderOrNot : null
             * accountStatus : null
             * eduId : null
             * roleName : null
             * departmentName : null
             * diningId : null
             * token : null
             * officeLists : []
             */

            private Object userId;
            private Object userPhone;
            private Object userPwd;
            private Object userWorkingState;
            /**
             * The only String field in this class, since it was the only one with a value in the
             * sample.
             */
            private String userName;
            private Object userIdNumber;
            private Object roleId;
            private Object schoolId;
            private Object updateTime;
            private Object registerTime;
            private Object departmentId;
            private Object loginId;
            private Object number;
            private Object landlineNumber;
            private Object email;
            private Object sex;
            private Object headPortrait;
            private Object leaderOrNot;
            private Object accountStatus;
            private Object eduId;
            private Object roleName;
            private Object departmentName;
            private Object diningId;
            private Object token;
            /**
             * The element type is unknown because the sample list was empty. Items arrive as
             * whatever the parser builds for each element.
             */
            private List<?> officeLists;

            /**
             * Returns Object, so a numeric id needs a type check and a cast before use.
             */
            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(Object userPhone) {
                this.userPhone = userPhone;
            }

            public Object getUserPwd() {
                return userPwd;
            }

            public void setUserPwd(Object userPwd) {
                this.userPwd = userPwd;
            }

            public Object getUserWorkingState() {
                return userWorkingState;
            }

            public void setUserWorkingState(Object userWorkingState) {
                this.userWorkingState = userWorkingState;
            }

            /**
             * Returns the name as sent, or null if the key was absent.
             */
            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Object getUserIdNumber() {
                return userIdNumber;
            }

            public void setUserIdNumber(Object userIdNumber) {
                this.userIdNumber = userIdNumber;
            }

            public Object getRoleId() {
                return roleId;
            }

            public void setRoleId(Object roleId) {
                this.roleId = roleId;
            }

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(Object registerTime) {
                this.registerTime = registerTime;
            }

            public Object getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(Object departmentId) {
                this.departmentId = departmentId;
            }

            public Object getLoginId() {
                return loginId;
            }

            public void setLoginId(Object loginId) {
                this.loginId = loginId;
            }

            public Object getNumber() {
                return number;
            }

            public void setNumber(Object number) {
                this.number = number;
            }

            public Object getLandlineNumber() {
                return landlineNumber;
            }

            public void setLandlineNumber(Object landlineNumber) {
                this.landlineNumber = landlineNumber;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(Object headPortrait) {
                this.headPortrait = headPortrait;
            }

            public Object getLeaderOrNot() {
                return leaderOrNot;
            }

            public void setLeaderOrNot(Object leaderOrNot) {
                this.leaderOrNot = leaderOrNot;
            }

            public Object getAccountStatus() {
                return accountStatus;
            }

            public void setAccountStatus(Object accountStatus) {
                this.accountStatus = accountStatus;
            }

            public Object getEduId() {
                return eduId;
            }

            public void setEduId(Object eduId) {
                this.eduId = eduId;
            }

            public Object getRoleName() {
                return roleName;
            }

            public void setRoleName(Object roleName) {
                this.roleName = roleName;
            }

            public Object getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(Object departmentName) {
                this.departmentName = departmentName;
            }

            public Object getDiningId() {
                return diningId;
            }

            public void setDiningId(Object diningId) {
                this.diningId = diningId;
            }

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            public List<?> getOfficeLists() {
                return officeLists;
            }

            public void setOfficeLists(List<?> officeLists) {
                this.officeLists = officeLists;
            }
        }

        /**
         * Mirrors the nested patrol site object. regionalPatrolSite is the only String field, and
         * the rest are Object.
         */
        public static class RegionalPatrolBean {
            /**
             * regionalPatrolId : null
             * regionalPatrolSite : 测试点位
             * taskType : null
             * codePictureUrl : null
             * codePictureNumber : null
             * qrCodeType : null
             * addtime : null
             * schoolId : 2
             * nfc : null
             * routineInspectionContent : null
             * nfcContent : null
             * flexTime : null
             */

            private Object regionalPatrolId;
            /**
             * The only field here with a concrete type, because it was the only text value in the
             * sample.
             */
            private String regionalPatrolSite;
            private Object taskType;
            private Object codePictureUrl;
            private Object codePictureNumber;
            private Object qrCodeType;
            private Object addtime;
            /**
             * Typed Object even though the sample carried a number here. Reading it needs a check
             * against the parser's numeric type, such as Integer, before casting.
             */
            private Object schoolId;
            private Object nfc;
            private Object routineInspectionContent;
            private Object nfcContent;
            private Object flexTime;

            public Object getRegionalPatrolId() {
                return regionalPatrolId;
            }

            public void setRegionalPatrolId(Object regionalPatrolId) {
                this.regionalPatrolId = regionalPatrolId;
            }

            /**
             * Returns the site text, or null if the key was absent.
             */
            public String getRegionalPatrolSite() {
                return regionalPatrolSite;
            }

            public void setRegionalPatrolSite(String regionalPatrolSite) {
                this.regionalPatrolSite = regionalPatrolSite;
            }

            public Object getTaskType() {
                return taskType;
            }

            public void setTaskType(Object taskType) {
                this.taskType = taskType;
            }

            public Object getCodePictureUrl() {
                return codePictureUrl;
            }

            public void setCodePictureUrl(Object codePictureUrl) {
                this.codePictureUrl = codePictureUrl;
            }

            public Object getCodePictureNumber() {
                return codePictureNumber;
            }

            public void setCodePictureNumber(Object codePictureNumber) {
                this.codePictureNumber = codePictureNumber;
            }

            public Object getQrCodeType() {
                return qrCodeType;
            }

            public void setQrCodeType(Object qrCodeType) {
                this.qrCodeType = qrCodeType;
            }

            public Object getAddtime() {
                return addtime;
            }

            public void setAddtime(Object addtime) {
                this.addtime = addtime;
            }

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            public Object getNfc() {
                return nfc;
            }

            public void setNfc(Object nfc) {
                this.nfc = nfc;
            }

            public Object getRoutineInspectionContent() {
                return routineInspectionContent;
            }

            public void setRoutineInspectionContent(Object routineInspectionContent) {
                this.routineInspectionContent = routineInspectionContent;
            }

            public Object getNfcContent() {
                return nfcContent;
            }

            public void setNfcContent(Object nfcContent) {
                this.nfcContent = nfcContent;
            }

            public Object getFlexTime() {
                return flexTime;
            }

            public void setFlexTime(Object flexTime) {
                this.flexTime = flexTime;
            }
        }

        /**
         * One check item of the patrol. Its numeric ids and status are int, and a nested
         * RoutineInspectionBean holds the check text.
         */
        public static class PatrolRecordChecksListBean {


            /**
             * checksId : 234
             * patrolRecordId : null
             * routineInspectionId : 2
             * status : 0
             * routineInspection : {"id":null,"regionalPatrolId":null,"addTime":null,"updateTime":null,"content":"阿斯顿反对法"}
             */

            private int checksId;
            /**
             * Typed Object because the sample held null here, unlike the int ids on either side of
             * it.
             */
            private Object patrolRecordId;
            private int routineInspectionId;
            /**
             * An int status whose meaning is not defined in this class. The sample shows 0.
             */
            private int status;
            /**
             * Nested object, which may be null if the key is absent.
             */
            private RoutineInspectionBean routineInspection;

            /**
             * An int id. It reads 0 if the parser never set it.
             */
            public int getChecksId() {
                return checksId;
            }

            public void setChecksId(int checksId) {
                this.checksId = checksId;
            }

            public Object getPatrolRecordId() {
                return patrolRecordId;
            }

            public void setPatrolRecordId(Object patrolRecordId) {
                this.patrolRecordId = patrolRecordId;
            }

            /**
             * An int id. It reads 0 when unset, so check for that before using it as a key.
             */
            public int getRoutineInspectionId() {
                return routineInspectionId;
            }

            public void setRoutineInspectionId(int routineInspectionId) {
                this.routineInspectionId = routineInspectionId;
            }

            /**
             * Returns the raw int code, with no mapping to labels in this class.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public RoutineInspectionBean getRoutineInspection() {
                return routineInspection;
            }

            public void setRoutineInspection(RoutineInspectionBean routineInspection) {
                this.routineInspection = routineInspection;
            }

            /**
             * Mirrors the nested inspection object. content is the only String field, and the
             * others are Object because they were null in the sample.
             */
            public static class RoutineInspectionBean {
                /**
                 * id : null
                 * regionalPatrolId : null
                 * addTime : null
                 * updateTime : null
                 * content : 阿斯顿反对法
                 */

                private Object id;
                private Object regionalPatrolId;
                private Object addTime;
                private Object updateTime;
                /**
                 * Check text, kept exactly as received.
                 */
                private String content;

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getRegionalPatrolId() {
                    return regionalPatrolId;
                }

                public void setRegionalPatrolId(Object regionalPatrolId) {
                    this.regionalPatrolId = regionalPatrolId;
                }

                public Object getAddTime() {
                    return addTime;
                }

                public void setAddTime(Object addTime) {
                    this.addTime = addTime;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Returns the raw content string, or null if the response omitted it.
                 */
                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
