/*
 * Digest algorithms that the security module uses for signing, HMAC and digests. Each constant
 * pairs a numeric type with its own name as text.
 */
package com.calleza.scm.alg;

/**
 * 摘要算法（签名、HMAC、摘要共用）
 */
public enum HashAlgorithm {

    SCM_HASH_SHA1(0, "SCM_HASH_SHA1"),
    SCM_HASH_SHA256(1, "SCM_HASH_SHA256"),
    SCM_HASH_SM3(2, "SCM_HASH_SM3");

    private final int type;

    private final String name;

    HashAlgorithm(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
