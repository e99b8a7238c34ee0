/*
 * Asymmetric key algorithms for the security module's key pairs. Each carries a numeric type, 0 to
 * 3 in declaration order, and its own name as text.
 */
package com.calleza.scm.alg;

/**
 * 非对称密钥算法
 */
public enum KeyAlgorithm {

    SCM_KEY_ALG_SM2(0, "SCM_KEY_ALG_SM2"),
    SCM_KEY_ALG_ECC_256V1(1, "SCM_KEY_ALG_ECC_256V1"),
    SCM_KEY_ALG_RSA_1024(2, "SCM_KEY_ALG_RSA_1024"),
    SCM_KEY_ALG_RSA_2048(3, "SCM_KEY_ALG_RSA_2048");

    private final int type;

    private final String name;

    KeyAlgorithm(int type, String name) {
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
