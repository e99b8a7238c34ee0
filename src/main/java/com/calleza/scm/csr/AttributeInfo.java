/*
 * Holds the attribute values of a certificate request: a challenge password, a subjectAlertName
 * and a deprecated key usage string. Values arrive in one of two ways. The plain setters and the
 * three-argument constructor accept any value. The inner Builder's setters reject strings over
 * fixed lengths, and build() then hands the values to the Builder-taking constructor. Because
 * Builder is an inner (non-static) class, it needs an enclosing AttributeInfo, which newBuilder()
 * supplies.
 */
package com.calleza.scm.csr;

/**
 * 证书申请属性信息
 */
public class AttributeInfo {

    /**
     * 吊销密码
     */
    private String challengePassword;

    /**
     * 主题备用名称
     */
    private String subjectAlertName;

    /**
     * 密钥用途
     * @deprecated
     */
    @Deprecated
    private String keyUsage;

    public AttributeInfo() {}

    public AttributeInfo(String challengePassword, String subjectAlertName, String keyUsage) {
        this.challengePassword = challengePassword;
        this.subjectAlertName = subjectAlertName;
        this.keyUsage = keyUsage;
    }

    /**
     * Copies the three fields straight from the builder without checking them again, so the length
     * limits hold only where the Builder setters were used.
     */
    public AttributeInfo(final Builder builder) {
        challengePassword = builder.challengePassword;
        subjectAlertName = builder.subjectAlertName;
        keyUsage = builder.keyUsage;
    }

    public String getChallengePassword() {
        return challengePassword;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public String getKeyUsage() {
        return keyUsage;
    }

    public String getSubjectAlertName() {
        return subjectAlertName;
    }

    /**
     * Seeds a Builder with this object's current values, so a caller can change one field and
     * build a new instance while this one stays as it is.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public void setChallengePassword(String challengePassword) {
        this.challengePassword = challengePassword;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setKeyUsage(String keyUsage) {
        this.keyUsage = keyUsage;
    }

    public void setSubjectAlertName(String subjectAlertName) {
        this.subjectAlertName = subjectAlertName;
    }

    public class Builder {

        /**
         * 吊销密码
         */
        public static final int STR_CHALLENGE_PASSWORD_MAX_LENGTH = 32;


        /**
         * 主题备用名称
         */
        public static final int STR_SUBJECT_ALERT_NAME_MAX_LENGTH = 32;

        /**
         * 密钥用途
         */
        public static final int STR_KEY_USAGE_MAX_LENGTH = 128;

        private String challengePassword;

        private String subjectAlertName;

        @Deprecated
        private String keyUsage;

        public Builder() {}

        public Builder(final AttributeInfo attributeInfo) {
            this.challengePassword = attributeInfo.challengePassword;
            this.subjectAlertName = attributeInfo.subjectAlertName;
            this.keyUsage = attributeInfo.keyUsage;
        }

        public AttributeInfo build() {
            return new AttributeInfo(this);
        }

        /**
         * The limit is inclusive on String.length(): a 32-character password is kept, while 33
         * characters throw IllegalArgumentException and leave the builder unchanged. A null
         * argument throws NullPointerException at the length call.
         */
        public Builder setChallengePassword(String challengePassword) {
            if (challengePassword.length() > STR_CHALLENGE_PASSWORD_MAX_LENGTH) {
                throw new IllegalArgumentException("challengePassword.length() > " + STR_CHALLENGE_PASSWORD_MAX_LENGTH);
            }
            this.challengePassword = challengePassword;
            return this;
        }

        /**
         * @deprecated
         */
        @Deprecated
        public Builder setKeyUsage(String keyUsage) {
            if (keyUsage.length() > STR_KEY_USAGE_MAX_LENGTH) {
                throw new IllegalArgumentException("keyUsage.length() > " + STR_KEY_USAGE_MAX_LENGTH);
            }
            this.keyUsage = keyUsage;
            return this;
        }

        public Builder setSubjectAlertName(String subjectAlertName) {
            if (subjectAlertName.length() > STR_SUBJECT_ALERT_NAME_MAX_LENGTH) {
                throw new IllegalArgumentException("subjectAlertName.length() > " + STR_SUBJECT_ALERT_NAME_MAX_LENGTH);
            }
            this.subjectAlertName = subjectAlertName;
            return this;
        }
    }
}
