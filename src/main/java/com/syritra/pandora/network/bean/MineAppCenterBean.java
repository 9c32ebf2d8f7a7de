/*
 * Parses the "me" page reply into an errCode and six nested parts: user info, currency counts, a
 * card id, the class monitor's pay records, a study report and scholarship settings. All fields
 * are read through getters only, and any part missing from the reply comes back null, so each
 * getter's result needs a null check before its own getters are used.
 */
package com.syritra.pandora.network.bean;

import java.util.List;
import java.io.Serializable;

/**
 * The "me" page: user, currency, card, class monitor.
 */
public class MineAppCenterBean implements Serializable {
    private int errCode;
    private UserInfoBean userInfo;
    private CurrencyBean currency;
    private CardBean card;
    private ClassMonitorBean classMonitor;
    private StudyReportChooseBean studyReport;
    private ScholarshipBean scholarship;

    public int getErrCode() {
        return errCode;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public CurrencyBean getCurrency() {
        return currency;
    }

    public CardBean getCard() {
        return card;
    }

    public ClassMonitorBean getClassMonitor() {
        return classMonitor;
    }

    public StudyReportChooseBean getStudyReport() {
        return studyReport;
    }

    public ScholarshipBean getScholarship() {
        return scholarship;
    }

    public static class UserInfoBean {
        private String nickName;
        private String headimgurl;
        private String phone;
        private boolean isBinding;

        public String getNickName() {
            return nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isIsBinding() {
            return isBinding;
        }
    }

    public static class CurrencyBean {
        /**
         * Both counts read 0 when absent, the same as a sent 0.
         */
        private int coinCount;
        private int diamondCount;

        public int getCoinCount() {
            return coinCount;
        }

        public int getDiamondCount() {
            return diamondCount;
        }
    }

    public static class CardBean {
        private String _id;

        public String get_id() {
            return _id;
        }
    }

    public static class ClassMonitorBean {
        /**
         * Null when absent; each PayRecordsBeanX inside carries its own name, icon, product id,
         * state and jump flag.
         */
        private List<PayRecordsBeanX> payRecords;

        public List<PayRecordsBeanX> getPayRecords() {
            return payRecords;
        }

        public static class PayRecordsBeanX {
            private String name;
            private String iconUrl;
            private String productId;
            /**
             * An int with no range check here; an absent state reads as 0.
             */
            private int state;
            private boolean isJumpMina;

            public String getName() {
                return name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getProductId() {
                return productId;
            }

            public int getState() {
                return state;
            }

            /**
             * Doubled-"Is" getter, giving property "isJumpMina"; ScholarshipBean's getter for a
             * field of the same name is isJumpMina(), which bean introspection reads as
             * "jumpMina", so the two classes expose the flag under different property names.
             */
            public boolean isIsJumpMina() {
                return isJumpMina;
            }
        }
    }

    public static class ScholarshipBean {
        private boolean isJumpMina;
        private String scholarshipVirtualProductId;

        public boolean isJumpMina() {
            return isJumpMina;
        }

        public String getScholarshipVirtualProductId() {
            return scholarshipVirtualProductId;
        }
    }
}
