/*
 * Groups the two parts of a certificate request, its attributes and its subject, as plain mutable
 * references; neither setter validates, and unset parts stay null.
 */
package com.calleza.scm.csr;

/**
 * 证书请求
 */
public class CSRInfo {

    /**
     * 属性
     */
    private AttributeInfo attributeInfo;

    /**
     * 所有者
     */
    private SubjectInfo subjectInfo;


    public AttributeInfo getAttributeInfo() {
        return attributeInfo;
    }

    public SubjectInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setAttributeInfo(AttributeInfo attributeInfo) {
        this.attributeInfo = attributeInfo;
    }

    public void setSubjectInfo(SubjectInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }
}
