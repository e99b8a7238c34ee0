/*
 * Holds the subject name fields of a certificate request, from country down to common name. Values
 * arrive in one of two ways. The plain setters and the six-argument constructor take anything. The
 * inner Builder's setters enforce a maximum length per field, and build() then passes the values
 * to the Builder-taking constructor. newBuilder() supplies the enclosing instance that the inner
 * Builder class needs and starts it from the current values.
 */
package com.calleza.scm.csr;

/**
 * 所有者信息
 */
public class SubjectInfo {

    /**
     * 国家或区域
     */
    private String country;

    /**
     * 省或直辖市
     */
    private String stateOrProvince;

    /**
     * 地区或城市
     */
    private String locality;

    /**
     * 组织或单位
     */
    private String organization;

    /**
     * 部门
     */
    private String organizationUnit;

    /**
     * 使用者通用名称
     */
    private String commonName;

    public SubjectInfo() {}

    /**
     * The argument order is country, state or province, locality, organization, unit, common name.
     * All six are stored unchecked, so a wrong order or an overlong value is not caught here.
     */
    public SubjectInfo(String country,
                       String stateOrProvince,
                       String locality,
                       String organization,
                       String organizationUnit,
                       String commonName) {
        this.country = country;
        this.stateOrProvince = stateOrProvince;
        this.locality = locality;
        this.organization = organization;
        this.organizationUnit = organizationUnit;
        this.commonName = commonName;
    }

    /**
     * Takes the six builder fields as they are; no length check is repeated here.
     */
    public SubjectInfo(final Builder builder) {
        country = builder.country;
        stateOrProvince = builder.stateOrProvince;
        locality = builder.locality;
        organization = builder.organization;
        organizationUnit = builder.organizationUnit;
        commonName = builder.commonName;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getCountry() {
        return country;
    }

    public String getLocality() {
        return locality;
    }

    public String getOrganization() {
        return organization;
    }

    public String getOrganizationUnit() {
        return organizationUnit;
    }

    public String getStateOrProvince() {
        return stateOrProvince;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setOrganizationUnit(String organizationUnit) {
        this.organizationUnit = organizationUnit;
    }

    public void setStateOrProvince(String stateOrProvince) {
        this.stateOrProvince = stateOrProvince;
    }

    public class Builder {

        /**
         * Country, state and locality are limited to 32 characters, and the organization fields
         * and common name to 64. Each is measured with String.length() and compared with a strict
         * greater-than.
         */
        public static final int STR_COUNTRY_MAX_LENGTH = 32;
        public static final int STR_STATE_OR_PROVINCE_MAX_LENGTH = 32;
        public static final int STR_LOCALITY_MAX_LENGTH = 32;
        public static final int STR_ORGANIZATION_MAX_LENGTH = 64;
        public static final int STR_ORGANIZATION_UNIT_MAX_LENGTH = 64;
        public static final int STR_COMMON_NAME_MAX_LENGTH = 64;

        /**
         * These fields are public, so assigning them directly skips the setter checks; build()
         * copies whatever they hold, null included.
         */
        public String country;
        public String stateOrProvince;
        public String locality;
        public String organization;
        public String organizationUnit;
        public String commonName;

        public Builder() {}

        /**
         * Starts from an existing subject's values, letting a caller change single fields and
         * build a new SubjectInfo without altering the source.
         */
        public Builder(final SubjectInfo subjectInfo) {
            this.country = subjectInfo.country;
            this.stateOrProvince = subjectInfo.stateOrProvince;
            this.locality = subjectInfo.locality;
            this.organization = subjectInfo.organization;
            this.organizationUnit = subjectInfo.organizationUnit;
            this.commonName = subjectInfo.commonName;
        }

        /**
         * Each call creates a fresh SubjectInfo, so one builder can produce several separate
         * objects.
         */
        public SubjectInfo build() {
            return new SubjectInfo(this);
        }

        /**
         * For example, a 64-character common name is accepted, while a 65-character one throws
         * IllegalArgumentException before the field changes. A null argument throws
         * NullPointerException from length().
         */
        public Builder setCommonName(String commonName) {
            if (commonName.length() > STR_COMMON_NAME_MAX_LENGTH) {
                throw new IllegalArgumentException("commonName.length() > " + STR_COMMON_NAME_MAX_LENGTH);
            }
            this.commonName = commonName;
            return this;
        }

        public Builder setCountry(String country) {
            if (country.length() > STR_COUNTRY_MAX_LENGTH) {
                throw new IllegalArgumentException("country.length() > " + STR_COUNTRY_MAX_LENGTH);
            }
            this.country = country;
            return this;
        }

        public Builder setLocality(String locality) {
            if (locality.length() > STR_LOCALITY_MAX_LENGTH) {
                throw new IllegalArgumentException("locality.length() > " + STR_LOCALITY_MAX_LENGTH);
            }
            this.locality = locality;
            return this;
        }

        public Builder setOrganization(String organization) {
            if (organization.length() > STR_ORGANIZATION_MAX_LENGTH) {
                throw new IllegalArgumentException("organization.length() > " + STR_ORGANIZATION_MAX_LENGTH);
            }
            this.organization = organization;
            return this;
        }

        public Builder setOrganizationUnit(String organizationUnit) {
            if (organizationUnit.length() > STR_ORGANIZATION_UNIT_MAX_LENGTH) {
                throw new IllegalArgumentException("organizationUnit.length() > " + STR_ORGANIZATION_UNIT_MAX_LENGTH);
            }
            this.organizationUnit = organizationUnit;
            return this;
        }

        /**
         * Returns the same builder so calls chain, for example
         * setCountry(...).setStateOrProvince(...).build().
         */
        public Builder setStateOrProvince(String stateOrProvince) {
            if (stateOrProvince.length() > STR_STATE_OR_PROVINCE_MAX_LENGTH) {
                throw new IllegalArgumentException("stateOrProvince.length() > " + STR_STATE_OR_PROVINCE_MAX_LENGTH);
            }
            this.stateOrProvince = stateOrProvince;
            return this;
        }
    }

}
