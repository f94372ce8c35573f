/*
 * Holds the parsed detail of one drill plan. data nests the plan's own record,
 * DrillPlanDetailsBean, beside lists of routes, voices, people, monitors, devices and files.
 * Several list items wrap a single inner bean (a route entry holds one SafeDrillRouteBean), so
 * readers go item, then getter, then fields. Every class under DataBean implements Serializable,
 * so DataBean can be passed where Serializable is required, such as an Intent extra. The outer
 * PlanDetailBean does not implement it, so only data travels that way. Fields the answer leaves
 * out stay null or 0.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the drill plan detail (safe/iot/drill/plan/info). DataBean is the plan itself; the
 * other root's screens read the same DataBean.
 */
public class PlanDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization needs every non-transient field to be serializable. The lists are
     * declared as List, so the concrete list the parser builds must be serializable (ArrayList
     * is), and each nested bean implements Serializable for the same reason. A new nested type
     * without it would make writing this object throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * drillPlanDetails is a single object, not a list: the plan's own values sit here, while
         * everything repeating is in the lists below.
         */
        private DrillPlanDetailsBean drillPlanDetails;
        private List<SafeDrillPlanRouteBean> safeDrillPlanRoute;
        private List<SafeDrillPlanVoiceBean> safeDrillPlanVoice;
        /**
         * userInfo is a flat list of name and phone pairs, unlike the route, voice, device and
         * file lists, whose items wrap an inner bean.
         */
        private List<UserInfoBean> userInfo;
        private List<SafeDrillPlanMonitorBean> safeDrillPlanMonitor;
        private List<SafeDrillPlanDeviceBean> safeDrillPlanDevice;
        /** The plan's documents (应急演练文件). */
        private List<SafeDrillPlanFileBean> safeDrillPlanFile;

        public DrillPlanDetailsBean getDrillPlanDetails() {
            return drillPlanDetails;
        }

        public void setDrillPlanDetails(DrillPlanDetailsBean drillPlanDetails) {
            this.drillPlanDetails = drillPlanDetails;
        }

        public List<SafeDrillPlanRouteBean> getSafeDrillPlanRoute() {
            return safeDrillPlanRoute;
        }

        public void setSafeDrillPlanRoute(List<SafeDrillPlanRouteBean> safeDrillPlanRoute) {
            this.safeDrillPlanRoute = safeDrillPlanRoute;
        }

        public List<SafeDrillPlanVoiceBean> getSafeDrillPlanVoice() {
            return safeDrillPlanVoice;
        }

        public void setSafeDrillPlanVoice(List<SafeDrillPlanVoiceBean> safeDrillPlanVoice) {
            this.safeDrillPlanVoice = safeDrillPlanVoice;
        }

        /**
         * Returns the list itself, not a copy, so a caller's changes show in this DataBean.
         */
        public List<UserInfoBean> getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(List<UserInfoBean> userInfo) {
            this.userInfo = userInfo;
        }

        public List<SafeDrillPlanMonitorBean> getSafeDrillPlanMonitor() {
            return safeDrillPlanMonitor;
        }

        public void setSafeDrillPlanMonitor(List<SafeDrillPlanMonitorBean> safeDrillPlanMonitor) {
            this.safeDrillPlanMonitor = safeDrillPlanMonitor;
        }

        public List<SafeDrillPlanDeviceBean> getSafeDrillPlanDevice() {
            return safeDrillPlanDevice;
        }

        public void setSafeDrillPlanDevice(List<SafeDrillPlanDeviceBean> safeDrillPlanDevice) {
            this.safeDrillPlanDevice = safeDrillPlanDevice;
        }

        public List<SafeDrillPlanFileBean> getSafeDrillPlanFile() {
            return safeDrillPlanFile;
        }

        public void setSafeDrillPlanFile(List<SafeDrillPlanFileBean> safeDrillPlanFile) {
            this.safeDrillPlanFile = safeDrillPlanFile;
        }

        /**
         * The plan's own values. directId and viceDirectId pair with directName and
         * viceDirectName, giving an id and a text for each, so the names can be shown without a
         * lookup. status and openTime are ints exactly as the answer gives them, and 0 when left
         * out.
         */
        public static class DrillPlanDetailsBean implements Serializable {
            /**
             * recordId is the only id this object carries and reads as 0 when the answer has none.
             */
            private int recordId;
            private String directName;
            private String viceDirectName;
            private int status;
            private int openTime;
            private int directId;
            private int viceDirectId;

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public String getDirectName() {
                return directName;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public String getViceDirectName() {
                return viceDirectName;
            }

            public void setViceDirectName(String viceDirectName) {
                this.viceDirectName = viceDirectName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getOpenTime() {
                return openTime;
            }

            public void setOpenTime(int openTime) {
                this.openTime = openTime;
            }

            public int getDirectId() {
                return directId;
            }

            public void setDirectId(int directId) {
                this.directId = directId;
            }

            public int getViceDirectId() {
                return viceDirectId;
            }

            public void setViceDirectId(int viceDirectId) {
                this.viceDirectId = viceDirectId;
            }
        }

        /**
         * A route entry only wraps safeDrillRoute, so a route's image is read as
         * getSafeDrillRoute().getImg(). If the inner object is missing, that chain throws
         * NullPointerException.
         */
        public static class SafeDrillPlanRouteBean implements Serializable {
            private SafeDrillRouteBean safeDrillRoute;

            public SafeDrillRouteBean getSafeDrillRoute() {
                return safeDrillRoute;
            }

            public void setSafeDrillRoute(SafeDrillRouteBean safeDrillRoute) {
                this.safeDrillRoute = safeDrillRoute;
            }

            public static class SafeDrillRouteBean implements Serializable {
                /**
                 * img and name are texts from the answer; img is not loaded or checked here.
                 */
                private String img;
                private String name;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Wraps one SafeVoiceBean the same way a route entry wraps its route, so the same null
         * check on the inner object applies.
         */
        public static class SafeDrillPlanVoiceBean implements Serializable {
            private SafeVoiceBean safeVoice;

            public SafeVoiceBean getSafeVoice() {
                return safeVoice;
            }

            public void setSafeVoice(SafeVoiceBean safeVoice) {
                this.safeVoice = safeVoice;
            }

            /**
             * One voice: audioUrl is the text to play from, voiceName its label, and voiceType and
             * catalogId are int codes from the answer. id reads as 0 when absent.
             */
            public static class SafeVoiceBean implements Serializable {
                private int id;
                private String audioUrl;
                private String voiceName;
                private int voiceType;
                private int catalogId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public String getVoiceName() {
                    return voiceName;
                }

                public void setVoiceName(String voiceName) {
                    this.voiceName = voiceName;
                }

                public int getVoiceType() {
                    return voiceType;
                }

                public void setVoiceType(int voiceType) {
                    this.voiceType = voiceType;
                }

                public int getCatalogId() {
                    return catalogId;
                }

                public void setCatalogId(int catalogId) {
                    this.catalogId = catalogId;
                }
            }
        }

        /**
         * A name and phone of a person in the plan, both kept as text, so a phone keeps any
         * leading zero or plus sign.
         */
        public static class UserInfoBean implements Serializable {
            private String userName;
            private String userPhone;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }
        }

        /**
         * A monitor entry carries its name in safeMonitor and up to three LiveBean values, one per
         * field. Each can be null on its own, so code reading hls must check the field it uses.
         */
        public static class SafeDrillPlanMonitorBean implements Serializable {
            private SafeMonitorBean safeMonitor;
            private LiveBean safeMonitorLiveEzviz;
            private LiveBean safeMonitorLiveImou;
            private LiveBean safeMonitorLiveHik;

            public SafeMonitorBean getSafeMonitor() {
                return safeMonitor;
            }

            public void setSafeMonitor(SafeMonitorBean safeMonitor) {
                this.safeMonitor = safeMonitor;
            }

            public LiveBean getSafeMonitorLiveEzviz() {
                return safeMonitorLiveEzviz;
            }

            public void setSafeMonitorLiveEzviz(LiveBean safeMonitorLiveEzviz) {
                this.safeMonitorLiveEzviz = safeMonitorLiveEzviz;
            }

            public LiveBean getSafeMonitorLiveImou() {
                return safeMonitorLiveImou;
            }

            public void setSafeMonitorLiveImou(LiveBean safeMonitorLiveImou) {
                this.safeMonitorLiveImou = safeMonitorLiveImou;
            }

            public LiveBean getSafeMonitorLiveHik() {
                return safeMonitorLiveHik;
            }

            public void setSafeMonitorLiveHik(LiveBean safeMonitorLiveHik) {
                this.safeMonitorLiveHik = safeMonitorLiveHik;
            }

            /**
             * Holds only the monitor's name; the live values sit beside it on the entry, not
             * inside it.
             */
            public static class SafeMonitorBean implements Serializable {
                private String monitorName;

                public String getMonitorName() {
                    return monitorName;
                }

                public void setMonitorName(String monitorName) {
                    this.monitorName = monitorName;
                }
            }

            /**
             * One LiveBean class serves all three live fields, so a change here changes each of
             * them.
             */
            public static class LiveBean implements Serializable {
                private String hls;

                public String getHls() {
                    return hls;
                }

                public void setHls(String hls) {
                    this.hls = hls;
                }
            }
        }

        /**
         * Wraps one SafeDrillDeviceBean, again one level deep, read through getSafeDrillDevice().
         */
        public static class SafeDrillPlanDeviceBean implements Serializable {
            private SafeDrillDeviceBean safeDrillDevice;

            public SafeDrillDeviceBean getSafeDrillDevice() {
                return safeDrillDevice;
            }

            public void setSafeDrillDevice(SafeDrillDeviceBean safeDrillDevice) {
                this.safeDrillDevice = safeDrillDevice;
            }

            public static class SafeDrillDeviceBean implements Serializable {
                private String name;
                /**
                 * amount is text, not a number, so it shows exactly as sent. Arithmetic needs
                 * parsing, such as Integer.parseInt("3"), which throws NumberFormatException on
                 * non-digits.
                 */
                private String amount;
                private String position;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }
            }
        }

        /**
         * Wraps one SafeDrillFileBean, read as getSafeDrillFile().getName() and
         * getSafeDrillFile().getFileUrl().
         */
        public static class SafeDrillPlanFileBean implements Serializable {
            private SafeDrillFileBean safeDrillFile;

            public SafeDrillFileBean getSafeDrillFile() {
                return safeDrillFile;
            }

            public void setSafeDrillFile(SafeDrillFileBean safeDrillFile) {
                this.safeDrillFile = safeDrillFile;
            }

            public static class SafeDrillFileBean implements Serializable {
                private String name;
                /**
                 * fileUrl is kept as given; nothing here opens, downloads or checks it.
                 */
                private String fileUrl;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }
            }
        }
    }
}
