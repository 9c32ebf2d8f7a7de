/*
 * Holds an errCode with two optional parts. A UserBean has string identifiers, a phone number and
 * a nested InfoBean with an avatar URL and a nickname, and a UserAccountBean has diamond and coin
 * counts and an alive flag. All fields are plain get and set values with no checks, so user,
 * userAccount and info each stay null until set, and counts default to 0.
 */
package com.syritra.pandora.network.bean;

public class ResponseUserAccountBean {

    private int errCode;
    /**
     * user and userAccount are set independently; having one does not imply the other, so check
     * each for null.
     */
    private UserBean user;
    private UserAccountBean userAccount;

    public int getErrCode() {
        return errCode;
    }

    public UserBean getUser() {
        return user;
    }

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserAccount(UserAccountBean userAccount) {
        this.userAccount = userAccount;
    }

    public static class UserBean {

        /**
         * _id and uid are separate strings; nothing here relates them or requires either one.
         */
        private String _id;
        private String uid;
        private String phone;
        private String unionid;
        /**
         * Null until setInfo, so calling getInfo().getNickName() without a check fails when no
         * info was stored.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public String getPhone() {
            return phone;
        }

        public String getUid() {
            return uid;
        }

        public String getUnionid() {
            return unionid;
        }

        public String get_id() {
            return _id;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public static class InfoBean {

            private String avatarUrl;
            private String nickName;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }

    public static class UserAccountBean {

        /**
         * Counts are plain ints with no lower bound; a negative value passed to a setter is stored
         * as is.
         */
        private int diamondCount;
        private int coinCount;
        private boolean isAlive;

        public int getCoinCount() {
            return coinCount;
        }

        public int getDiamondCount() {
            return diamondCount;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public void setDiamondCount(int diamondCount) {
            this.diamondCount = diamondCount;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }
    }
}
